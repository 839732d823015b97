package net.wellarex.app.ui.activities;

import net.wellarex.app.ui.fragments.CommodityDetailsFragment;

/**
 * Shows the detail pictures again when a refresh is requested.
 */
class RetryCallback implements CommodityDetailsFragment.OnRefreshListener {
    private final CommdityDetails2 details;

    RetryCallback(CommdityDetails2 details) {
        this.details = details;
    }

    /**
     * A refresh reuses the stored commodityArgs, so the same commodity's pictures are shown again.
     */
    @Override
    public void onRefresh() {
        details.detailFragment.showDetailPics(details.commodityArgs);
    }
}
