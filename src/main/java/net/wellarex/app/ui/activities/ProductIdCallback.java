/*
 * Records each spec pick of CommdityDetails in specMap under its position as a string, so a second
 * pick at the same position replaces the first. specGroupName is not used.
 */
package net.wellarex.app.ui.activities;

import net.wellarex.app.adapter.SpecAdapter;
import net.wellarex.app.network.log.Logger;

class ProductIdCallback implements SpecAdapter.SpecClickListener {
    private final CommdityDetails details;

    ProductIdCallback(CommdityDetails details) {
        this.details = details;
    }

    @Override
    public void onSpecClick(String specPro, String specGroupName, int position) {
        details.specMap.put(String.valueOf(position), specPro);
        Logger.log("id", position + "");
        Logger.log("proId", specPro);
    }
}
