package net.wellarex.app.ui.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter. Tapping a tag reports it to the OnTagClickListener and
 * toggles its selection. With a max select count of 1 a tap moves the selection; with a higher
 * count, taps beyond it are ignored; below 1 the count is unlimited. Each change reports the
 * selected positions to the OnFlowSelectListener.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnFlowSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new HashSet<>();
    private OnFlowSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            // A tag that handles its own click (the adapter set a listener) keeps it.
            if (!tagView.hasOnClickListeners()) tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tagView, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
        applySelection(adapter.getSelectedPositions());
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnSelectListener(OnFlowSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    void applySelection(Set<Integer> positions) {
        selected.clear();
        for (int i = 0; i < getChildCount(); i++) {
            boolean isSelected = positions.contains(i);
            getChildAt(i).setSelected(isSelected);
            if (isSelected) {
                selected.add(i);
            }
        }
    }

    private void toggle(View tagView, int position) {
        if (selected.contains(position)) {
            tagView.setSelected(false);
            selected.remove(position);
        } else if (maxSelectCount == 1) {
            for (Integer old : selected) {
                getChildAt(old).setSelected(false);
            }
            selected.clear();
            tagView.setSelected(true);
            selected.add(position);
        } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
            return;
        } else {
            tagView.setSelected(true);
            selected.add(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<Integer>(selected));
        }
    }
}
