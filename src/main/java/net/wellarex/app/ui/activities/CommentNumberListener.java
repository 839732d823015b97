/*
 * Records each rating radio check of the order-evaluate list in CommActivity.commentTexts, keyed
 * by item position. It then logs the number of rated items against goodsCount.
 */
package net.wellarex.app.ui.activities;

import net.wellarex.app.adapter.OrderEvaluateAdapter;
import net.wellarex.app.network.log.Logger;

class CommentNumberListener implements OrderEvaluateAdapter.OnRadioCheckedListener {
    private final CommActivity activity;

    CommentNumberListener(CommActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRadioChecked(int position) {
        // Putting the same position again replaces its entry, so the logged size counts distinct
        // positions.
        activity.commentTexts.put(position, String.valueOf(position));
        Logger.log("commentNumber", "commentNumber:" + activity.commentTexts.size()
                + "\ngoodsNumber:" + activity.goodsCount + "\n" + "posision:\n" + position);
    }
}
