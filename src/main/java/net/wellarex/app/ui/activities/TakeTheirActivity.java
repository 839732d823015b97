/*
 * Lets the user pick a pickup point (自提点) within a town. loadData reads the delivery address, any
 * earlier stage parameters and a preselected stageId from the Intent, chooses a town id, and asks
 * OrderPresenter for that town's pickup points under SELECT_THEIR_CODE. showStageList fills the
 * RecyclerView, or swaps in the empty layout when no results come back. Tapping the town row flips
 * an arrow, and when it opens it requests the county's towns under SELECT_TOWN_CODE and retitles
 * the bar; showTownPopup then shows those towns in a full-screen drop-down. The presenter is
 * released in onDestroy.
 */
package net.wellarex.app.ui.activities;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.TakeTheirAdapter;
import net.wellarex.app.adapter.TownAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.GoodsAddressBean;
import net.wellarex.app.domain.TakeTheirBean;
import net.wellarex.app.f.presenter.OrderPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.MessageView;

public class TakeTheirActivity extends BaseActivity implements MessageView {
    /**
     * Codes for showListState. Only stateEmpty is compared against, so any other value shows the
     * list.
     */
    private int stateEmpty = 1;
    private int stateList = 2;

    private OrderPresenter presenter;
    private LinearLayout emptyLayout, townLayout;
    TextView townText;
    ImageView arrowImage;
    PopupWindow townPopup;
    private RecyclerView popupList;

    /**
     * Tracks which way the arrow points. It is flipped only in toggleTownPanel, and only the
     * collapsed-to-open transition triggers a town request.
     */
    boolean townExpanded = false;
    TakeTheirAdapter stageAdapter;
    private RecyclerView takeTheirList;
    TownAdapter popupAdapter;

    GoodsAddressBean address;
    String townId;
    /**
     * Taken from the Intent. When it has entries, its "townId" overrides the address's town, and
     * together with a non-zero stageId it turns on preselection in showStageList.
     */
    private Map<String, String> stageParams;
    private int stageId;

    private void initTitle() {
        setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("选择自提点");
        titleBar.apply();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_take_their);
        initTitle();
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null_orders_data);
        townLayout = (LinearLayout) findViewById(R.id.ll_taketheir_town);
        townText = (TextView) findViewById(R.id.tv_taketheir_town);
        arrowImage = (ImageView) findViewById(R.id.imv_taketheir_arrow);
        takeTheirList = (RecyclerView) findViewById(R.id.rv_take_their_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        takeTheirList.setLayoutManager(manager);
        takeTheirList.setHasFixedSize(true);

        presenter = new OrderPresenter(context, this);
    }

    @Override
    public View getContentView() {
        return takeTheirList;
    }

    @Override
    public void loadData() {
        // Both address and stageParams are dereferenced unconditionally below, so the caller must
        // always supply "sGab" and "stageParams", with stageParams at least empty. A missing
        // "stageId" defaults to 0.
        address = (GoodsAddressBean) getIntent().getSerializableExtra("sGab");
        stageParams = (Map<String, String>) getIntent().getSerializableExtra("stageParams");
        stageId = getIntent().getIntExtra("stageId", 0);

        // A non-empty map wins, for example {"townId":"88"} gives "88", and a map without that key
        // yields null. Otherwise the address's numeric town id is converted, so 4201 becomes
        // "4201".
        if (stageParams.size() > 0) {
            townId = stageParams.get("townId");
        } else {
            townId = Integer.toString(address.getTownId());
        }
        // An empty town name falls back to the "all streets (town/village)" label.
        townText.setText(StringUtils.isEmpty(address.getTownName()) ? "全部街道（镇/乡）" : address.getTownName());

        requestTakeTheirList(townId);
    }

    void requestTakeTheirList(String townId) {
        Map<String, String> params = new HashMap<>();
        params.put("townId", townId);

        // The code in the last argument separates this pickup-point request from the town request
        // in toggleTownPanel, which uses the same presenter.
        presenter.load(ApiUrls.stageRegionsUrl, params, 0x100, true, TakeTheirBean.SELECT_THEIR_CODE);
    }

    @Override
    protected void bindListeners() {
        townLayout.setOnClickListener(this);
    }

    public void showStageList(List data) {
        // Each result set gets a new adapter and click listener. Preselection only happens when
        // earlier stage parameters exist and stageId is not 0, the default when the extra is
        // absent.
        if (data.size() > 0) {
            showListState(stateList);
            stageAdapter = new TakeTheirAdapter(data);
            takeTheirList.setAdapter(stageAdapter);
            stageAdapter.setItemClickListener(new TakeTheirItemClickListener(this));

            if (stageParams.size() > 0 && stageId != 0) {
                stageAdapter.selectedStageId = stageId;
                stageAdapter.refresh();
            }
        } else {
            showListState(stateEmpty);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.RelativeLayoutBack:
                this.finish();
                break;
            case R.id.ll_taketheir_town:
                toggleTownPanel(view);
                break;
        }
    }

    private void toggleTownPanel(View view) {
        // Collapsing only flips the arrow and the flag. It does not dismiss the popup or restore
        // the original title.
        if (townExpanded) {
            arrowImage.setBackgroundResource(R.drawable.btn_arrow_down);
            townExpanded = false;
        } else {//切换成向上的arrow
            arrowImage.setBackgroundResource(R.drawable.btn_arrow_up);
            townExpanded = true;
            Map<String, String> params = new HashMap<>();
            params.put("countyId", Integer.toString(address.getCountyId()));
            presenter.load(ApiUrls.addressChangeUrl, params, 0x100, true, TakeTheirBean.SELECT_TOWN_CODE);

            titleBar.setTitleName("选择街道（镇/乡）");
            titleBar.apply();
        }

    }

    public void showTownPopup(List data) {
        // The popup, its list and adapter are built on the first call only. Later calls reuse
        // them, so the data passed in after the first call does not reach the town list.
        if (townPopup == null) {
            View popup = View.inflate(this, R.layout.activity_select_town, null);
            Display display = getWindowManager().getDefaultDisplay();
            popupList = (RecyclerView) popup.findViewById(R.id.rv_select_town_list);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            popupList.setLayoutManager(manager);
            popupList.setHasFixedSize(true);
            popupAdapter = new TownAdapter(data);
            popupList.setAdapter(popupAdapter);

            // The popup is sized to the full display width and height, using the older Display
            // getters.
            townPopup = new PopupWindow(popup, display.getWidth(), display.getHeight());
        }

        townPopup.setAnimationStyle(R.style.PopAnimation);
        townPopup.setFocusable(true);
        townPopup.setOutsideTouchable(true);
        // With outside touch enabled, PopupWindow needs a non-null background so that a touch
        // outside it dismisses it.
        townPopup.setBackgroundDrawable(new BitmapDrawable());
        townPopup.showAsDropDown(townLayout);

        // The dismiss and item-click listeners are attached again on every show, replacing the
        // previous ones.
        townPopup.setOnDismissListener(new TakeTheirPopupDismissListener(this));
        popupAdapter.setItemClickListener(new TakeTheirAddressClickListener(this));
    }

    public void showListState(int state) {
        takeTheirList.setVisibility(state == stateEmpty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(state == stateEmpty ? View.VISIBLE : View.GONE);
    }

    public void showError(String error) {

    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {

    }

    @Override
    public void onDisconnected() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that happens before initView has created the presenter.
        if (presenter != null) {
            presenter.release();
        }
    }

}
