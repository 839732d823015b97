/*
 * Tracks spec picks from the spec adapter and turns a full pick into a price lookup. Each pick is
 * recorded in selectedSpecs, the activity resolves the selected ids, and specDetail's item map
 * decides whether the combination exists; only then is the goods detail loaded and confirm
 * enabled.
 */
package net.wellarex.app.ui.activities;

import net.wellarex.app.R;
import net.wellarex.app.adapter.SpecSelectAdapter;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.network.log.Logger;

class SpecProductSelectListener implements SpecSelectAdapter.OnSpecSelectListener {

    final SpecProductActivity activity;

    SpecProductSelectListener(SpecProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpecSelected(int panl_index, String k, String v) {
        // promotionType is reset to "0" on every pick before the price is loaded.
        activity.promotionType = "0";
        // selectedSpecs is written twice, keyed by panel index and by spec key, so lookups by
        // either find the pick.
        activity.selectedSpecs.put(panl_index,k);
        activity.selectedSpecs.put(k,v);
        String[] specIds;
        specIds = activity.getSelectedSpecIds();
        String specValue;
        // A null result from getSelectedSpecIds leaves the confirm button as it was.
        if (specIds != null) {
            // specIds[0] is the key into the item map, and specIds[1] is the text shown in
            // specText.
            specValue = activity.specDetail.getItemMap().get(specIds[0]);
            Logger.debug("选择监听： "+specValue);
            if (specValue != null && !StringUtils.isEmpty(specValue)) {
                activity.specText.setText(specIds[1]);
                activity.loadGoodsDetail(activity.promotionType, specValue);
                activity.confirmButton.setEnabled(true);
                activity.confirmButton.setBackgroundResource(R.drawable.btn_bg_enabled);
            } else {
                activity.confirmButton.setEnabled(false);
                activity.confirmButton.setBackgroundResource(R.drawable.btn_bg_diabled);
            }
        }
    }

    @Override
    public void onSpecCleared(int pasn) {
        // Clearing stores an empty string for that panel and disables confirm in all cases.
        activity.selectedSpecs.put(pasn,"");
        activity.confirmButton.setEnabled(false);
        activity.confirmButton.setBackgroundResource(R.drawable.btn_bg_diabled);
    }
}
