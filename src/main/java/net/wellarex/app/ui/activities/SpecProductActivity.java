/*
 * Lets the user pick one value for each specification row and a purchase quantity for a product,
 * then hands the choice back to the calling activity as a result. initView binds the views and
 * sizes the square image box. loadData reads the caller's extras, builds a SpecSelectAdapter whose
 * list ends in an empty footer entry, and asks the presenter for goods details, which arrive in
 * showItems. The adapter's selection map is kept in selectedSpecs. The confirm button reads that
 * map through getSelectedSpecIds and finishes with the item id, quantity, price and promotion type
 * once every row has a value, or when nothing was selected at all.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.SpecSelectAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.DetailBean;
import net.wellarex.app.domain.DetailGoodBean;
import net.wellarex.app.domain.PricePosBean;
import net.wellarex.app.domain.SpecDetailBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.ScreenUtil;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.f.presenter.DetailGoodPresenter;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.views.ItemListView;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;
import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

/**
 * 描述: ${选择商品规格}.
 */
public class SpecProductActivity extends BaseActivity implements PublicTitle.OnLeftClickListener,
        ItemListView {

    private PublicTitle titleBar;
    private ListView specListView;
    private LinearLayout contentLayout;
    private BasicListCallback presenter;
    Button confirmButton;
    /**
     * Returned by SpecListAdapter.getItemViewType for the last position only, so getView inflates
     * the bottom layout for that row.
     */
    private static final int VIEW_TYPE_FOOTER = 131420;
    private static final int VIEW_TYPE_ITEM = 131421;
    private ImageView goodsImage;
    private TextView typeText;
    private TextView nameText;
    private TextView buyNumText;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DetailGoodBean goodsDetail;
    TextView specText;
    private FrameLayout imageContainer;
    private int screenWidth;
    private int imageSize;
    private PrefsHelper prefsHelper;
    private String regionId;
    TextView priceText;
    /**
     * Selection state, replaced in loadData by the map the adapter returns. Keys are mixed: a row
     * index (boxed Integer) maps to a string, and that string is itself a key whose value is the
     * chosen spec value. getSelectedSpecIds relies on both lookups.
     */
    Map<Object, String> selectedSpecs = new HashMap<>();
    /**
     * Starts at 1, but loadData overwrites it from the buyNum extra or from startNum.
     */
    int buyNum = 1;
    private String itemId;
    SpecDetailBean specDetail;
    String promotionType;
    private DetailBean.ValueEntity valueEntity;
    /**
     * Zero means no price is known yet. Only a nonzero price extra, or the first price entry in
     * showItems, replaces it.
     */
    double price = 0.00;
    private int limitNum;
    private int stock;
    private int startNum;
    private RecyclerView recyclerView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_spec_product);
        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);
        specListView = (ListView) findViewById(R.id.lv_spce);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        confirmButton = (Button) findViewById(R.id.btn_sure);
        goodsImage = (ImageView) findViewById(R.id.imv_commodity_icon);
        typeText = (TextView) findViewById(R.id.tv_commodity_type);
        nameText = (TextView) findViewById(R.id.tv_commodity_name);
        priceText = (TextView) findViewById(R.id.tv_commodity_price);
        buyNumText = (TextView) findViewById(R.id.tv_buy_num);
        specText = (TextView) findViewById(R.id.tv_buy_spce);
        imageContainer = (FrameLayout) findViewById(R.id.fl_commdoity_icon);
        recyclerView = (RecyclerView) findViewById(R.id.rv_spce);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter = new DetailGoodPresenter(this);
        prefsHelper = PrefsHelper.getInstance(this);
        screenWidth = ScreenUtil.getScreenWidth(WellarexApplication.getInstance());
        // The box is square and 228/720 of the screen width. Multiplying first keeps integer
        // precision: a 1080 px screen gives 1080*228/720 = 342 px.
        imageSize = screenWidth * 228 / 720;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageContainer.setLayoutParams(params);

    }

    @Override
    protected void loadData() {

        regionId = prefsHelper.getString("regionId");
        Intent intent = getIntent();
        List<SpecDetailBean.ItemSpecPosEntity> itemSpecPos;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                promotionType = bundle.getString("promotionType");
                itemId = bundle.getString("itemId");
                specDetail = (SpecDetailBean) bundle.getSerializable("value");
                limitNum = bundle.getInt("limitNum");
                stock = bundle.getInt("stock");
                startNum = bundle.getInt("startNum");
                // A zero or absent buyNum extra falls back to startNum. For example, startNum 5
                // with no buyNum gives a quantity of 5.
                int num1 = bundle.getInt("buyNum");
                if (num1 == 0) {
                    buyNum = startNum;
                } else {
                    buyNum = bundle.getInt("buyNum");
                }
                double price1 = bundle.getDouble("price");
                // A zero price leaves both the label and the field at their defaults.
                if (price1 != 0.00) {
                    price = price1;
                    priceText.setText("￥" + price);
                }
                confirmButton.setEnabled(true);
                confirmButton.setBackgroundResource(R.drawable.btn_bg_enabled);
                // Goods details are requested only when extras were passed in.
                loadGoodsDetail(promotionType, itemId);
            }

        }

        // Without a SpecDetailBean, the adapter list holds only the footer entry.
        if (specDetail == null) {
            itemSpecPos = new ArrayList<>();
        } else {
            itemSpecPos = specDetail.getItemSpecPos();
        }
        // the last entry serves as the footer row
        itemSpecPos.add(new SpecDetailBean.ItemSpecPosEntity());
        SpecSelectAdapter adapter = new SpecSelectAdapter(itemSpecPos, stock, startNum, buyNum, limitNum, promotionType);
        bindAdapterListeners(adapter);
        recyclerView.setAdapter(adapter);
        showBuyNum(buyNum);
        // Read after the adapter is built, so onClick sees the map the adapter returned.
        selectedSpecs = adapter.getSelectedSpecs();
    }



    /**
     * Both listener objects are built around this activity, so adapter events for selection and
     * count reach it.
     */
    private void bindAdapterListeners(SpecSelectAdapter adapter)
    {
        adapter.setSpecSelectListener(new SpecProductSelectListener(this));
        adapter.setCountMessageListener(new SpecProductPriceListener(this));
    }

    /**
     * Fills the quantity label by formatting the select_spec_buynum string resource with the given
     * count.
     */
    void showBuyNum(int buyNum) {
        String defaultNum = getResources().getString(R.string.select_spec_buynum);
        buyNumText.setText(String.format(defaultNum, buyNum));
    }

    /**
     * Builds the goods-detail URL from the stored regionId and the goods id and passes it to the
     * presenter; the response comes back through showItems. The promotionType parameter does not
     * go into the URL.
     */
    void loadGoodsDetail(String promotionType, String goodsId) {
        String goodsDetailUrl = ApiUrls.buildUserGoodsUrl(ApiUrls.goodsDetailUrl, regionId, goodsId, null);
        presenter.load(goodsDetailUrl, 256, true);
    }

    /**
     * 该方法,必须返回最显示内容的view
     */
    @Override
    public View getContentView() {
        return contentLayout;
    }

    @Override
    protected void bindListeners() {
        titleBar.setOnLeftClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                String[] resultStrings = getSelectedSpecIds();
                // Stays on screen when a selection exists but some row is missing a value;
                // getSelectedSpecIds has already shown a toast naming that row. With no selection
                // at all, it proceeds and returns the incoming itemId.
                if (resultStrings == null && !selectedSpecs.isEmpty()) {
                    break;
                }

                Intent intent = new Intent();
                if (resultStrings != null && resultStrings.length >0) {
                    // The joined spec-id string is the key into the item map, so the returned
                    // itemId matches that combination. The readable value string is returned as
                    // the value extra.
                    itemId = specDetail.getItemMap().get(resultStrings[0]);
                    intent.putExtra("value",  resultStrings[1]);
                }
                intent.putExtra("itemId", itemId);
                intent.putExtra("num", buyNum);
                intent.putExtra("price", price);
                intent.putExtra("promotiontype", promotionType);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public String[] getSelectedSpecIds() {
        String[] resultStrings = new String[2];
        int state = 0;
        if (!selectedSpecs.isEmpty()) {
            StringBuilder specIds = new StringBuilder();
            StringBuilder specValues = new StringBuilder();
            List<SpecDetailBean.ItemSpecPosEntity> specPosEntities = specDetail.getItemSpecPos();
            // Stopping at size()-1 skips the empty footer entry at the end of the list.
            for (int i = 0; i < specPosEntities.size()-1; i++) {
                SpecDetailBean.ItemSpecPosEntity posEntity = specPosEntities.get(i);
                // The boxed index key yields an intermediate key, which is looked up again below
                // to get the value.
                String selected = selectedSpecs.get(i);
                if (selected == null) {
                    state = 1;
                    AppUtils.showToast(this, "请选择" + posEntity.getAttrName());
                    break;
                }
                String specId = posEntity.getAttrId() + "@#@" + selectedSpecs.get(selected);
                String specValue = selectedSpecs.get(selected);
                // size()-2 is the last real row, so it gets no trailing separator.
                if (i != specPosEntities.size() - 2) {
                    specIds.append(specId + "#@#");
                    specValues.append(specValue + "、");
                } else {
                    specIds.append(specId);
                    specValues.append(specValue);
                }
            }
            if (state == 0) {
                Logger.debug("选择的结果是：  " + specIds.toString());
                resultStrings[0] = specIds.toString();
                resultStrings[1] = specValues.toString();
                return resultStrings;
            }

        }

        return null;
    }

    @Override
    public void leftClick(View v) {
        finish();
    }

    /**
     * Holds the name label and tag layout of one spec row. The footer layout fills in neither.
     */
    public final class ViewHolder {
        private TextView specNameText;
        TagFlowLayout tagLayout;
    }

    /**
     * Shows one row per name: a label plus a tag flow built by SpecTextFlowAdapter. The last
     * position uses the footer layout instead.
     */
    public class SpecListAdapter extends BaseAdapter {
        private TagAdapter<String> tagAdapter;
        List<String> names = new ArrayList<>();
        List<String> values = new ArrayList<>();

        public SpecListAdapter(List<String> names, List<String> values) {
            this.names = names;
            this.values = values;
        }


        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {

            if (position == names.size() - 1) {
                return VIEW_TYPE_FOOTER;
            }
            // All other rows fall back to BaseAdapter's default view type.
            return super.getItemViewType(position);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder viewHolder = new ViewHolder();
            View resultView = null;
            if (type != VIEW_TYPE_FOOTER) {
                resultView = View.inflate(getContext(), R.layout.item_spce, null);
                viewHolder.specNameText = (TextView) resultView.findViewById(R.id.tv_spec_name);
                viewHolder.tagLayout = (TagFlowLayout) resultView.findViewById(R.id.tfl_spce);
            } else {
                resultView = View.inflate(getContext(), R.layout.item_spce_bottom, null);
            }
            viewHolder.specNameText.setText(names.get(position));
            // Every row's tag adapter gets the whole values list.
            tagAdapter = new SpecTextFlowAdapter(this, values, viewHolder);
            viewHolder.tagLayout.setAdapter(tagAdapter);
            return resultView;
        }
    }

    @Override
    public void showItems(Object item, int page) {
        // The presenter's result. When the cast yields null, the detail display is skipped.
        goodsDetail = (DetailGoodBean) item;
        if (goodsDetail != null) {
            showGoodsDetail(goodsDetail);
        }
        // When a valueEntity is present, stock, start number and limit come from it rather than
        // from the extras, and its first price entry sets the price and label.
        if (valueEntity != null) {
            specDetail = valueEntity.getSpecDetail();
            List<PricePosBean> pricePos = valueEntity.getPricePos();
            List<SpecDetailBean.ItemSpecPosEntity> itemSpecPos;
            if (specDetail == null) {
                itemSpecPos = new ArrayList<>();
            } else {
                itemSpecPos = specDetail.getItemSpecPos();
            }

            if (pricePos != null && pricePos.size() > 0) {
                price = pricePos.get(0).getItemPrice();
                priceText.setText("￥" + price);
            }
            itemSpecPos.add(new SpecDetailBean.ItemSpecPosEntity());
            SpecSelectAdapter adapter = new SpecSelectAdapter(itemSpecPos, valueEntity.getStock(), valueEntity.getStartNum(), buyNum, valueEntity.getLimitNum(), promotionType);
            bindAdapterListeners(adapter);
        }
    }

    public void showGoodsDetail(DetailGoodBean goodsDetail) {
        // The image address is the accessory path, then the name with _small, then the extension.
        // For example, path p, name n and ext jpg give …/p/n_small.jpg.
        String pictureUrl = "http://imgs.wellarex.net/"
                + goodsDetail.getGoodsObjectApp().getAccessoryApp().getPath()
                + "/" + goodsDetail.getGoodsObjectApp().getAccessoryApp().getName()
                + "_small" + "." + goodsDetail.getGoodsObjectApp().getAccessoryApp().getExt();
        imageLoader.displayImage(pictureUrl, goodsImage);
        nameText.setText(goodsDetail.getGoodsObjectApp().getGoods_name());
        List<String> attrNames = new ArrayList<>(); //指定属性
        List<String> attrValues = new ArrayList<>(); //指定属性值
        // Names and values are collected as parallel lists. Only the first name is used, and it is
        // shown as a toast.
        List<DetailGoodBean.goodsObjectApp.goodsSpecAppProList> selectsepcs = goodsDetail.getGoodsObjectApp().getGoodsSpecAppProList();
        for (int i = 0; i < selectsepcs.size(); i++) {
            attrNames.add(selectsepcs.get(i).getName());
            attrValues.add(selectsepcs.get(i).getProValue());
        }
        if (!attrNames.isEmpty()) {
            AppUtils.showToastNow(getContext(), attrNames.get(0));
        }
    }

    public void showEmpty(Object o) {

    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initView.
        if (presenter != null) {
            presenter.release();
        }
    }

}
