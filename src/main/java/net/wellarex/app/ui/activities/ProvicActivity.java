/*
 * Reuses CityAreaActivity's list, item click and title handling, but fills the list with
 * provinces. They are requested from areaListUrl, and ProvinceCallback gets the answer. A pick
 * returns that row's name and id with RESULT_OK and closes the screen.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.api.Constants;

/**
 * Lists the provinces. Picking one returns it to the caller as "area" and "cityId" (the id the
 * city picker takes). The list and its rows are the city picker's.
 */
public class ProvicActivity extends CityAreaActivity {

    List<String> provinceNames;
    List<Integer> cityIds;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_provice);
        listView = (ListView) findViewById(R.id.listView);

        // The same lists the city picker's adapter reads.
        provinceNames = areaNames = new ArrayList<String>();
        cityIds = areaIds = new ArrayList<Integer>();
    }

    @Override
    protected void loadData() {
        // Requested once each time the screen is created.
        RequestManager.getInstance()
                .request(
                        1,
                        ApiUrls.areaListUrl,
                        Constants.TIMEOUT_MILLIS,
                        1,
                        true,
                        new ProvinceCallback(this)
                );
    }

    @Override
    protected void bindListeners() {
        listView.setOnItemClickListener(this);
        ((PublicTitle) findViewById(R.id.public_title_bar)).setOnLeftClickListener(this);
    }

    @Override
    public View getContentView() {
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists are read at the same position, so they must stay equal in length and order,
        // e.g. position 2 returns the third name with the third id.
        String area = provinceNames.get(position);
        Intent intent = new Intent();
        intent.putExtra("area", area);
        intent.putExtra("cityId", cityIds.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    public class ProvinceAdapter extends AreaAdapter {
    }
}
