package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.ui.views.PublicTitle;

/**
 * Lists the provinces. Picking one returns it to the caller as "area" and "cityId" (the id the
 * city picker takes).
 */
public class ProvicActivity extends BaseActivity implements AdapterView.OnItemClickListener, PublicTitle.OnLeftClickListener {

    ListView listView;

    List<String> provinceNames;
    List<Integer> cityIds;

    private PublicTitle titleBar;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_provice);
        listView = (ListView) findViewById(R.id.listView);
        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);

        provinceNames = new ArrayList<String>();
        cityIds = new ArrayList<Integer>();
    }

    @Override
    protected void loadData() {
        RequestManager.getInstance()
                .request(
                        1,
                        ApiUrls.areaListUrl,
                        15000,
                        1,
                        true,
                        new ProvinceCallback(this)
                );
    }

    @Override
    protected void bindListeners() {
        listView.setOnItemClickListener(this);
        titleBar.setOnLeftClickListener(this);
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public View getContentView() {
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String area = provinceNames.get(position);
        Intent intent = new Intent();
        intent.putExtra("area", area);
        intent.putExtra("cityId", cityIds.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    class ViewHolder {
        public TextView text;
    }

    public class ProvinceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return provinceNames.size();
        }

        @Override
        public Object getItem(int position) {
            return provinceNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_provice_text, null);
                viewHolder.text = (TextView) convertView.findViewById(R.id.tv_provice);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.text.setText(provinceNames.get(position));
            return convertView;
        }
    }

    @Override
    public void leftClick(View view) {
        finish();
    }
}
