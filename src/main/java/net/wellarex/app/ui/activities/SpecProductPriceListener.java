/*
 * Applies a count change from the spec adapter: a non-empty status message is toasted, then
 * buyNum, the price label and the shown count are updated.
 */
package net.wellarex.app.ui.activities;

import net.wellarex.app.adapter.SpecSelectAdapter;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.StringUtils;

class SpecProductPriceListener implements SpecSelectAdapter.OnCountMessageListener {

    final SpecProductActivity activity;

    SpecProductPriceListener(SpecProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountMessage(int count, String states) {
        if (!StringUtils.isEmpty(states))
            AppUtils.showToast(activity,states);
        activity.buyNum = count;
        // The label shows the stored price prefixed with ￥; the new count does not alter the price
        // shown.
        activity.priceText.setText("￥"+activity.price);
        activity.showBuyNum(count);
    }
}
