/*
 * Reports a tap on a county tag to the city adapter's item listener, passing the tapped view and
 * its CountyBean; nothing happens when no listener has been set.
 */
package net.wellarex.app.adapter;

import android.view.View;

import net.wellarex.app.domain.CountyBean;

class CountyClickListener implements View.OnClickListener {
    final CountyTagAdapter tagAdapter;
    final CountyBean bean;

    CountyClickListener(CountyTagAdapter countyTagAdapter, CountyBean countyBean) {
        tagAdapter = countyTagAdapter;
        bean = countyBean;
    }

    @Override
    public void onClick(View view) {
        if (tagAdapter.parent.listener != null) {
            tagAdapter.parent.listener.onItemClick(view, bean);
        }
    }
}
