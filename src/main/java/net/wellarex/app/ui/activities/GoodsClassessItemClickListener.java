/*
 * Handles a tap on a category list entry by handing the tapped view and its list position to the
 * activity's selection return.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.widget.AdapterView;

class GoodsClassessItemClickListener
        implements AdapterView.OnItemClickListener {
    private final GoodsClassessActivity activity;

    GoodsClassessItemClickListener(GoodsClassessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int typeId, long id) {
        // The list position, named typeId here, is passed on as the selected type.
        activity.returnSelection(view, typeId);
    }
}
