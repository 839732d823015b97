package net.wellarex.app.ui.views.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout, one per data item, and the positions to show as
 * selected.
 */
public abstract class TagAdapter<T> {

    private List<T> datas;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private TagFlowLayout flowLayout;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        this(new ArrayList<T>(Arrays.asList(datas)));
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Replaces the selection; a layout already showing this adapter is updated at once.
     */
    public void setSelectedPositions(int[] positions) {
        selectedPositions.clear();
        for (int position : positions) {
            selectedPositions.add(position);
        }
        if (flowLayout != null) {
            flowLayout.applySelection(selectedPositions);
        }
    }

    Set<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    void attach(TagFlowLayout layout) {
        flowLayout = layout;
    }
}
