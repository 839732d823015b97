/*
 * Opens or closes a city's county panel by flipping the flag on its CityBean and rebinding only
 * that row, whose bind code reads the flag to show or hide the panel and set the arrow.
 */
package net.wellarex.app.adapter;

import android.view.View;

import net.wellarex.app.domain.CityBean;

class CityClickListener implements View.OnClickListener {
    final CityAdapter adapter;
    final CityBean city;
    final int position;

    CityClickListener(CityAdapter cityAdapter, CityBean cityBean, int i) {
        adapter = cityAdapter;
        city = cityBean;
        position = i;
    }

    @Override
    public void onClick(View view) {
        boolean isExpand = city.isExpand();
        city.setIsExpand(!isExpand);
        adapter.notifyItemChanged(position);
    }
}
