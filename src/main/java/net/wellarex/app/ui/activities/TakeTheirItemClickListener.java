/*
 * Returns the chosen pickup point to the calling screen: on an item press it packs the point's
 * address under addTel, its stage id, the screen's county id and the town id into an Intent, sets
 * it as the result with TakeTheirBean.THEIR_RESULT_CODE and finishes.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.view.View;

import net.wellarex.app.domain.TakeTheirBean;
import net.wellarex.app.request3.ItemLongClickListener;

class TakeTheirItemClickListener implements ItemLongClickListener {
    final TakeTheirActivity activity;

    TakeTheirItemClickListener(TakeTheirActivity takeTheirActivity) {
        this.activity = takeTheirActivity;
    }

    @Override
    public void onItemLongClick(View v, int position) {
        TakeTheirBean takeTheirBean = (TakeTheirBean) this.activity.stageAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("addTel", takeTheirBean.getAddress());
        intent.putExtra("stageId", takeTheirBean.getStageId());
        // The county id is unboxed with intValue, so a null county id throws here before any
        // result is set.
        intent.putExtra("countyId", Integer.toString(this.activity.address.getCountyId().intValue()));
        intent.putExtra("townId", this.activity.townId);
        this.activity.setResult(TakeTheirBean.THEIR_RESULT_CODE, intent);
        this.activity.finish();
    }
}
