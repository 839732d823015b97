/*
 * Lets the user pick a district within a province and city already chosen on earlier screens.
 * loadData reads the ids and names from the extras and requests the area list with
 * CountyAreaCallback. A pick is sent out twice, as an AreanNameBean posted on the default EventBus
 * and as a RESULT_OK intent for the caller, and then the screen closes. onItemClick reads
 * districtIds at the same position as the chosen name, so areaNames and districtIds must stay
 * aligned.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.AreanNameBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.api.Constants;

public class CountyAreaActivity extends BaseActivity implements AdapterView.OnItemClickListener, PublicTitle.OnLeftClickListener {

    private PublicTitle titleBar;
    /**
     * District names shown in the list; AreaAdapter reads them directly.
     */
    List<String> areaNames;
    /**
     * District ids, indexed by the same position as areaNames.
     */
    List<Integer> districtIds;
    int countId;
    private String provinceName;
    private String cityName;

    ListView listView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_county);
        listView = (ListView) findViewById(R.id.listView);
        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);
        areaNames = new ArrayList<String>();
        districtIds = new ArrayList<Integer>();
    }

    @Override
    protected void loadData() {
        Bundle bundle = getIntent().getExtras();
        // The extras must be present. "area" holds the province name and "area1" the city name.
        countId = bundle.getInt("countId");

        provinceName = bundle.getString("area");

        cityName = bundle.getString("area1");
        RequestManager.getInstance().request(1, ApiUrls.areaListUrl, Constants.TIMEOUT_MILLIS, 1, true, new CountyAreaCallback(this));
    }


    @Override
    protected void bindListeners() {
        listView.setOnItemClickListener(this);
        titleBar.setOnLeftClickListener(this);
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType state) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name comes from the list's adapter, and the id from districtIds at the same
        // position.
        String area = (String) parent.getAdapter().getItem(position);

        AreanNameBean areanNameBean = new AreanNameBean();

        areanNameBean.setCityName(cityName);
        areanNameBean.setProviceName(provinceName);
        areanNameBean.setDowntownName(area);
        areanNameBean.setDistrictId(districtIds.get(position));
        // Subscribers on the default bus get the full province, city and district selection.
        EventBus.getDefault().post(areanNameBean);

        Intent intent = new Intent();
        // The caller's result carries only the district name under "area2" and its id under
        // "districtId".
        intent.putExtra("area2", area);
        intent.putExtra("districtId", districtIds.get(position));

        setResult(RESULT_OK, intent);
        finish();
    }

    /*返回按钮*/
    @Override
    public void leftClick(View v) {

        finish();
    }

    /**
     * Adapter over areaNames. Rows recycle convertView and keep their TextView in an
     * AreaViewHolder tag, so findViewById runs only when a row is first inflated.
     */
    public class AreaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return areaNames.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AreaViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new AreaViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_provice_text, null);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_provice);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AreaViewHolder) convertView.getTag();
            }
            viewHolder.nameView.setText(areaNames.get(position));
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return areaNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    class AreaViewHolder {
        public TextView nameView;
    }
}
