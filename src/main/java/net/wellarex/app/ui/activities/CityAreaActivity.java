/*
 * Reads cityId and the parent area from the starting intent's extras and requests the area list
 * through RequestManager with a CityAreaCallback. A picked row starts CountyAreaActivity for a
 * result and keeps a partial result intent; when an OK result comes back, its extras are merged
 * in, the whole is returned to the caller and this screen closes. getContentView returns null, so
 * this screen has no presenter and the inherited state methods would throw.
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

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.api.Constants;

/**
 * Lists the areas of one city. Picking one opens CountyAreaActivity; once a county is picked there,
 * the choice of both goes back to the caller.
 */
public class CityAreaActivity extends BaseActivity implements AdapterView.OnItemClickListener, PublicTitle.OnLeftClickListener {

    ListView listView;

    /**
     * Parallel lists: the name at an index belongs to the id at the same index, and onItemClick
     * relies on that.
     */
    List<String> areaNames;
    List<Integer> areaIds;

    private PublicTitle titleBar3;
    private String parentArea;
    int cityId;
    /**
     * Replaced on each pick, so the area picked last is the one returned.
     */
    private Intent cityResult;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_city);
        listView = (ListView) findViewById(R.id.listView);
        titleBar3 = (PublicTitle) findViewById(R.id.public_title_bar);

        areaNames = new ArrayList<String>();
        areaIds = new ArrayList<Integer>();
    }

    @Override
    protected void loadData() {
        // The caller must supply extras, or bundle is null; a missing cityId reads as 0.
        Bundle bundle = getIntent().getExtras();
        cityId = bundle.getInt("cityId");
        parentArea = bundle.getString("area");
        RequestManager.getInstance()
                .request(
                        1,
                        ApiUrls.areaListUrl,
                        Constants.TIMEOUT_MILLIS,
                        1,
                        true,
                        new CityAreaCallback(this)
                );
    }

    @Override
    protected void bindListeners() {
        listView.setOnItemClickListener(this);
        titleBar3.setOnLeftClickListener(this);
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType mNetState) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String area1 = (String) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("countId", areaIds.get(position));
        // The parent area and the picked name are passed on to the county screen.
        bundle.putString("area", parentArea);
        bundle.putString("area1", area1);
        openActivityForResult(CountyAreaActivity.class, bundle, 5);
        // The caller gets area1 and countId together with the county's result.
        Intent intent = new Intent();
        intent.putExtra("area1", area1);
        intent.putExtra("countId", areaIds.get(position));
        cityResult = intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only an OK result after a pick closes this screen. The
        // county's extras are added over area1 and countId, so a key of the same name from it
        // replaces ours.
        if (RESULT_OK == resultCode && cityResult != null) {
            if (data != null) {
                cityResult.putExtras(data);
            }
            setResult(RESULT_OK, cityResult);
            finish();
        }
    }


    /**
     * Caches the row's TextView so recycled rows skip findViewById.
     */
    class ViewHolder {
        public TextView text;
    }

    public class AreaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return areaNames.size();
        }

        @Override
        public Object getItem(int position) {
            return areaNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is offered.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getContext(),
                        R.layout.item_provice_text, null);
                viewHolder.text = (TextView) convertView
                        .findViewById(R.id.tv_provice);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.text.setText(areaNames.get(position));
            return convertView;
        }
    }


    @Override
    public void leftClick(View leftContainer) {
        // Closing without setResult returns RESULT_CANCELED to the caller.
        finish();
    }
}
