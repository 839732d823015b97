package net.wellarex.app.ui.views;

import android.util.SparseArray;
import android.view.View;

import net.wellarex.app.R;

/**
 * View holder for adapter rows: the child views found in a convertView are cached in its tag, so
 * a recycled row is searched only once per id.
 */
public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag(R.id.view_finder_holder);
        if (holder == null) {
            holder = new SparseArray<View>();
            convertView.setTag(R.id.view_finder_holder, holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
