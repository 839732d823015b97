/*
 * Shows one store's page: a header with the name, keeper, number and logo taken from the launching
 * intent, above a paged, pull-to-refresh list of the store's goods. StoreDetailPresenter loads
 * pages by store id, and StoreSearchPresenter runs keyword searches and class filters within the
 * store. Both send a one-object JSON array under inputJsonStr, and their answers come back through
 * the DataCallback methods. There, showPagedItems uses the event code to decide whether to keep
 * the result as the store's commodities, replace the adapter or append to it. The first kept
 * commodity, or the stored store detail, supplies the phone, the introduction data and the class
 * list used by the three header links.
 */
package net.wellarex.app.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.CommodityAdapter2;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.NewStoreDetailBean;
import net.wellarex.app.domain.SearchResultBaean;
import net.wellarex.app.domain.ShopperIntroductionBean;
import net.wellarex.app.f.presenter.StoreDetailPresenter;
import net.wellarex.app.f.presenter.StoreSearchPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.ItemClickListeners.ItemLongClickListener;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.DataCallback;
import net.wellarex.app.ui.views.PublicTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailActivity
        extends BaseActivity
        implements PullLoadMoreRecyclerView.PullLoadListener,
        PublicTitle.OnLeftClickListener,
        PublicTitle.OnMidClickListener,
        PublicTitle.TitleRightClickListener,
        DataCallback {
    Bundle savedArgs;

    /**
     * Recreated for every keyword search, refresh and class filter; the field holds the most
     * recent one, which onDestroy releases.
     */
    private StoreSearchPresenter listRequest;

    private PrefsHelper prefs;

    /**
     * While true, onKeyDown consumes the back key so the page cannot be left with it.
     */
    private boolean keyBlocked = false;
    /**
     * Overwritten by every paged response, search results included, and compared with currentPage
     * in onLoadMore.
     */
    private int totalPages = 0;
    /**
     * One-based page counter sent by loadCommodities; reset to 1 by every request except event
     * 276.
     */
    private int currentPage = 1;
    private int pageSize = 8;
    private String filterKeyword = "";
    private String filterSort = "";
    private String filterBrand = "";
    private String filterCategory = "";
    private String filterPrice = "";
    private String filterTag = "";
    private String storeType = "store";
    /**
     * Filled by the classify click, one slot per shop class, in the same order as the list
     * GoodsClassessActivity gets; onActivityResult maps the returned index back through classIds.
     * Room for 64 classes at first; grown when a store has more.
     */
    private String[] classNames = new String[64];
    private int[] classIds = new int[64];
    private PublicTitle titleBar;
    private PullLoadMoreRecyclerView recyclerView;
    private PublicTitle searchTitle;
    private String storeTitle;
    CommodityAdapter2 adapter;
    private EditText searchEdit;
    private long storeId;
    private Button myStoreButton;
    private ImageView backButton;
    private StoreDetailPresenter detailRequest;
    /**
     * Set only from event 256 responses, so a search or class filter never changes it; its first
     * item feeds the phone, introduction and class links in onClick.
     */
    private List<CommodityBean> commodities;
    /**
     * Fallback source for the phone and introduction when commodities is null or empty.
     */
    private NewStoreDetailBean.StoreDetailBean storeDetail;
    private TextView goodsNameText;
    private TextView goodsHeadText;
    private TextView numberText;
    /**
     * Refilled on each contacts click; if neither source has a phone, the value from the previous
     * click stays.
     */
    String contactPhone = "";
    private TextView goodsClassifyText;
    private TextView introductionText;
    private TextView contactsSellerText;
    private ImageView goodsImage;
    private String regionId;
    private ImageLoader imageLoader;



    /**
     * Built once and handed to every adapter that showPagedItems creates, so all lists share one
     * listener.
     */
    ItemLongClickListener itemClickListener = new StoreDetailItemClickListener(this);

    /**
     * Binds the views and creates the detail presenter; loadData and bindListeners dereference the
     * fields set here.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_shop_details);
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.rv_search_result);
        titleBar = (PublicTitle) findViewById(R.id.public_title);
        searchEdit = titleBar.getMidEdit();



        goodsNameText = (TextView) findViewById(R.id.tv_goods_name);
        goodsHeadText = (TextView) findViewById(R.id.tv_goods_head);
        numberText = (TextView) findViewById(R.id.tv_number);

        goodsImage= (ImageView) findViewById(R.id.iv_goods);

        introductionText= (TextView) findViewById(R.id.shopper_introduction);
        goodsClassifyText= (TextView) findViewById(R.id.goods_classify);
        contactsSellerText= (TextView) findViewById(R.id.contacts_seller);


        imageLoader = ImageLoader.getInstance();

        recyclerView.initLayout();
        detailRequest = new StoreDetailPresenter(this);
        prefs = PrefsHelper.getInstance(this);
        regionId = PrefsHelper.getInstance(this).getString("regionId");


    }

    @Override
    protected void loadData() {
        // Header values and the store id come only from the intent extras; Bundle.getLong gives 0
        // when storeId is absent.
        Bundle args = getIntent().getExtras();
        String storeName = args.getString("storeName");
        String storeKeeper = args.getString("storeKeeper");
        String storeNumber = args.getString("storeNumber");
        String storeImagUrl = args.getString("storeImagUrl");
        storeId =  args.getLong("storeId");


        backButton = (ImageView) findViewById(R.id.storeDetail_back_btn);
        myStoreButton = (Button) findViewById(R.id.search_mystore_btn);
        // First page, with event 256 and a loading indicator; showPagedItems keeps this response
        // as the store's commodities.
        loadCommodities(256, true, filterKeyword,
                filterBrand, filterCategory, filterPrice, filterTag);

            goodsNameText.setText(storeName);
            goodsHeadText.setText("店主:"+storeKeeper);
            numberText.setText(""+storeNumber);

           loadStoreImage(storeImagUrl);
    }


    /**
     * Shows the grey shop drawable while loading, on failure and for an empty URI, and waits 1000
     * ms before starting. With memory and disk caching off, every call downloads again. RGB_565
     * stores two bytes per pixel instead of four.
     */
    private void loadStoreImage(String storeImagUrl) {
        DisplayImageOptions storeLogoOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .showImageOnLoading(R.drawable.shop_grey)
                .showImageOnFail(R.drawable.shop_grey)
                .showImageForEmptyUri(R.drawable.shop_grey)
                .delayBeforeLoading(1000)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        imageLoader.displayImage(storeImagUrl,goodsImage,storeLogoOptions);
    }

    @Override
    protected void bindListeners() {
        // The activity itself handles clicks on the three header links, and onClick tells them
        // apart by view id.
        recyclerView.setPullLoadMoreListener(this);
        goodsClassifyText.setOnClickListener(this);
        introductionText.setOnClickListener(this);
        contactsSellerText.setOnClickListener(this);
        titleBar.setOnrightClickListener(this);
        titleBar.setOnLeftClickListener(this);

    }


    @Override
    public View getContentView() {
        return recyclerView;
    }

    /**
     * A pull-to-refresh runs a keyword search with the edit text's current content rather than
     * reloading detail pages. Event 266 makes showPagedItems clear the old adapter's items and
     * install a new adapter. The page, pageSize and gc_id fields are sent empty.
     */
    @Override
    public void onRefresh() {
        // Stops the refresh spinner before the request goes out, not when it returns.
        recyclerView.finishLoading();
        currentPage = 1;
        Map<String, String> map = new HashMap<>();
        String jsonString = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("store_id", "" + storeId);
            jsonObject.put("page", "");
            jsonObject.put("keyword", "" + searchEdit.getText());
            jsonObject.put("gc_id", "");
            jsonObject.put("pageSize", "");
            // Wraps the object in a JSON array; with storeId 42 and the text "tea", the keyword
            // search sends [{"store_id":"42","page":"","keyword":"tea","gc_id":"","pageSize":""}]
            // (key order may differ).
            jsonString = "[" + jsonObject.toString() + "]";


            Logger.debug("Json", "jsonObject:" + jsonObject.toString());
        } catch (Exception e) {
            // If building the JSON fails, jsonString stays empty and the request is still sent
            // with that empty value.
            Logger.error(e);
        }

        map.put("inputJsonStr", jsonString);
        listRequest = new StoreSearchPresenter(this);
        listRequest.load(ApiUrls.searchGoodsByStoreIdUrl, map, 266, true, 0);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPages 3 and currentPage 3, a toast is shown and no request is made;
        // with currentPage 2 the page becomes 3 and is requested.
        if (currentPage >= totalPages) {
            AppUtils.showToast(this, "没有更多数据了");
            recyclerView.finishLoading();
        } else {
            // Incremented before the call because loadCommodities reads currentPage, and event 276
            // stops it from resetting to 1.
            currentPage += 1;
            loadCommodities(276, false, filterKeyword,
                    filterBrand, filterCategory, filterPrice, filterTag);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyBlocked) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void leftClick(View v) {
        this.finish();
    }

    @Override
    public void showPagedItems(List<CommodityBean> commodities, int event, int totalPages) {
        recyclerView.finishLoading();
        this.totalPages = totalPages;
        if (event == 256) {
            this.commodities = commodities;
        }
        // 88 appends to the current list; any other event replaces the adapter
        if (event != 88) {
            // An empty result shows the no-product state and leaves any existing adapter
            // untouched, so for event 266 the old items are not cleared.
            if (commodities.size() <= 0) {
                showStateWithAction(true, AppUtils.getString(R.string.no_product), null);
            } else {
                // Empties the previous adapter's list before it is replaced, so only the new
                // results remain.
                if (event == 266 && adapter != null){
                    adapter.getItems().clear();
                }
                adapter = new CommodityAdapter2(commodities,recyclerView);
                adapter.setItemClickListener(itemClickListener);
                recyclerView.setAdapter(adapter);
                adapter.refresh();
            }
        } else {
            // The append branch reuses the current adapter, so a non-append response must have
            // created one first.
            if (commodities.size() > 0) {
                adapter.setItemClickListener(itemClickListener);
            }
            adapter.addItems(commodities);
        }
    }

    @Override
    public void showStoreDetail(NewStoreDetailBean.StoreDetailBean storeDetail, int eventId, int totalPages) {
        this.totalPages = totalPages;
        this.storeDetail = storeDetail;

    }

    @Override
    public void showRefreshedItems(List<CommodityBean> items, int attentionItemCount) {
        adapter.addItems(items);
        recyclerView.finishLoading();
    }

    @Override
    public void openItem(String message) {

    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

    public void onSearchItemAdded(SearchResultBaean.ValueEntity.SearchProductVoEntity item, int itemCount) {

    }

    public void onSearchItemRemoved(SearchResultBaean.ValueEntity.SearchProductVoEntity item, int itemCount) {

    }

    @Override
    public void midClick(View v) {
        openActivity(SearchMediumActivity.class);

    }

    @Override
    public void rightClick(View v) {
        ((InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        ((Activity) context).getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        currentPage = 1;
        Map<String, String> map = new HashMap<>();
        String jsonString = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("store_id", "" + storeId);
            jsonObject.put("page", "");
            jsonObject.put("keyword", "" + searchEdit.getText());
            jsonObject.put("gc_id", "");
            jsonObject.put("pageSize", "");
            jsonString = "[" + jsonObject.toString() + "]";


            Logger.debug("Json", "jsonObject:" + jsonObject.toString());
        } catch (Exception e) {
            Logger.error(e);
        }

        map.put("inputJsonStr", jsonString);
        // This presenter is kept in the field, so onDestroy releases it.
        listRequest = new StoreSearchPresenter(this);
        listRequest.load(ApiUrls.searchGoodsByStoreIdUrl, map, 266, true, 0);



    }

    /**
     * Sends a one-object JSON array with the store id as id, the current page and a fixed page
     * size of 8 to newStoreDetailPageUrl. The event is passed to the presenter unchanged so that
     * showPagedItems can tell first loads from later pages.
     */
    public void loadCommodities(int event, boolean withLoading, String keyword, String brand,
                                String category, String price, String tag) {
        Logger.debug("event", "event:" + event);
        // 276 is load-more and keeps the current page
        if (event != 276) {
            currentPage = 1;
        }
        Map<String,String> map = new HashMap<>();
        String json = "";
        try {
            JSONObject o = new JSONObject();
            o.put("id", "" + storeId);
            o.put("page", "" + currentPage);
            o.put("pageSize","8");
            json = "[" + o.toString() + "]";


            Logger.debug("Json", "jsonObject:" + o.toString());
        } catch (Exception e) {
            Logger.error(e);
        }

            map.put("inputJsonStr", json);
            // withLoading is true only for the first load from loadData and false for load-more.
            detailRequest.load(ApiUrls.newStoreDetailPageUrl, map, event, withLoading, 0);

    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.storeDetail_back_btn:
                this.finish();
                break;
            case R.id.contacts_seller:
                // 拨打卖家电话
                if (commodities != null && commodities.size() > 0) {
                    contactPhone =commodities.get(0).getStore_phone();

                }else if(storeDetail != null && storeDetail.getStore_telephone() != null) {
                    contactPhone = storeDetail.getStore_telephone();
                }


                AlertDialog.Builder callBuilder = new AlertDialog.Builder(context);
                if (contactPhone != null && contactPhone.length() > 0) {
                    // If CALL_PHONE is not granted, a permission request with request code 0 is
                    // made, and the confirm dialog is still built and shown.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                    }
                    callBuilder.setMessage("确认拨打卖家电话："+contactPhone+" ？");
                    callBuilder.setPositiveButton("确认", new StoreDetailCallClickListener(this));
                    callBuilder.setNegativeButton("取消", new DismissDialogListener(this));
                } else {
                    // Without a phone, the dialog gets only a message and no buttons.
                    callBuilder.setMessage("卖家没有填写联系电话");

                }
                callBuilder.show();
                break;
            case R.id.shopper_introduction:
                // With no commodities, the introduction is built from storeDetail; if that is null
                // too, the click does nothing.
                if (commodities == null || commodities.size() == 0) {
                    CommodityBean commodityBean = new CommodityBean();

                    ArrayList<CommodityBean> list = new ArrayList<>();

                    if (storeDetail != null) {

                        String store_telephone = storeDetail.getStore_telephone();
                        long addTime = storeDetail.getAddTime();
                        double description_evaluate = storeDetail.getDescription_evaluate();
                        int favorite_count = storeDetail.getFavorite_count();
                        String generic_area_info = storeDetail.getGeneric_area_info();
                        int goods_list_count = storeDetail.getGoods_list_count();
                        double service_evaluate = storeDetail.getService_evaluate();
                        double ship_evaluate = storeDetail.getShip_evaluate();
                        double store_evaluate1 = storeDetail.getStore_evaluate1();
                        String store_name = storeDetail.getStore_name();
                        String store_ower = storeDetail.getStore_ower();
                        NewStoreDetailBean.StoreDetailBean.StoreLogoBean store_logo = storeDetail.getStore_logo();

                        ShopperIntroductionBean shopperIntroductionBean = new ShopperIntroductionBean();
                        shopperIntroductionBean.setStore_name(store_name);
                        shopperIntroductionBean.setStore_owner(store_ower);
                        shopperIntroductionBean.setGoods_list_count(goods_list_count);
                        shopperIntroductionBean.setFavorite_count(favorite_count);
                        shopperIntroductionBean.setGood_comment_rate(store_evaluate1);
                        shopperIntroductionBean.setGeneric_area_info(generic_area_info);
                        shopperIntroductionBean.setShopper_create_time(addTime);
                        shopperIntroductionBean.setDescription_evaluate(description_evaluate);
                        shopperIntroductionBean.setTv_service(service_evaluate);
                        shopperIntroductionBean.setBtn_deliver_speed(ship_evaluate);
                        shopperIntroductionBean.setContacts_phone(store_telephone);
                        // The logo URL joins the fixed host, the logo path and the file name with
                        // slashes; path "a/b" and name "c.png" give host + "a/b/c.png".
                        shopperIntroductionBean.setStore_logo("http://imgs.store.example/" + store_logo.getPath() + "/" + store_logo.getName());
                        intent.putExtra("data", shopperIntroductionBean);
                        intent.setClass(this,ShopperIntroductionActivity.class);
                        startActivity(intent);
                    }
                }else {
                    // Each commodity carries its store's fields, so the first one is enough to
                    // fill the introduction.
                    ShopperIntroductionBean shopperIntroductionBean = new ShopperIntroductionBean();
                    shopperIntroductionBean.setStore_name(commodities.get(0).getStoreName());
                    shopperIntroductionBean.setStore_owner(commodities.get(0).getStore_ower());
                    shopperIntroductionBean.setGoods_list_count(commodities.get(0).getGoods_list_count());
                    shopperIntroductionBean.setFavorite_count(commodities.get(0).getFavorite_count());
                    shopperIntroductionBean.setGood_comment_rate(commodities.get(0).getStore_evaluate1());
                    shopperIntroductionBean.setGeneric_area_info(commodities.get(0).getGeneric_area_info());
                    shopperIntroductionBean.setShopper_create_time(commodities.get(0).getAddTime());
                    shopperIntroductionBean.setDescription_evaluate(commodities.get(0).getDescription_evaluate());
                    shopperIntroductionBean.setTv_service(commodities.get(0).getService_evaluate());
                    shopperIntroductionBean.setBtn_deliver_speed(commodities.get(0).getShip_evaluate());
                    shopperIntroductionBean.setContacts_phone(commodities.get(0).getStore_phone());
                    shopperIntroductionBean.setStore_logo("http://imgs.store.example/" + commodities.get(0).getStore_logo().getPath()+"/"+commodities.get(0).getStore_logo().getName());
                    intent.putExtra("data",shopperIntroductionBean);
                    intent.setClass(this,ShopperIntroductionActivity.class);
                    startActivity(intent);
                }



                break;
            case R.id.goods_classify:
                if (commodities != null && commodities.size() > 0) {
                    // The class list is taken from the first commodity only, and its order sets
                    // the indexes that onActivityResult receives.
                    List<NewStoreDetailBean.StoreDetailBean.UserGoodsClassListBean>  objects= commodities.get(0).getUserGoodsClassList();
                    // The arrays grow to fit when a store has more classes than their length, and
                    // they never shrink.
                    if (objects.size() > classNames.length) {
                        classNames = new String[objects.size()];
                        classIds = new int[objects.size()];
                    }
                    for (int i=0;i<objects.size();i++) {
                        String className = objects.get(i).getClassName();
                        int id = objects.get(i).getId();
                        classNames[i]=className;
                        classIds[i]=id;
                    }
                    // The whole commodity list goes to the class screen as one Serializable extra.
                    intent.putExtra("data", (Serializable) commodities);
                    intent.setClass(this, GoodsClassessActivity.class);
                    // Request code 1; onActivityResult switches on the result code, not on this
                    // value.
                    startActivityForResult(intent,1);

                }else {
                    Toast.makeText(context,"该店铺暂无商品",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 1:
                int index = data.getExtras().getInt("data");
                Map<String, String> map = new HashMap<>();
                int classId = 0;
                if (index != -1) {
                     classId = classIds[index];
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("store_id", "" + storeId);
                    jsonObject.put("page", "");
                    jsonObject.put("keyword", "");
                    jsonObject.put("gc_id", "" + classId);
                    jsonObject.put("pageSize", "");
                    String jSonStr = "[" + jsonObject.toString() + "]";
                    map.put("inputJsonStr", jSonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listRequest = new StoreSearchPresenter(this);
                listRequest.load(ApiUrls.searchGoodsByStoreIdUrl, map, 266, true, 0);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listRequest != null) {
            listRequest.release();
            listRequest = null;
        }
        if (detailRequest !=null) {
            detailRequest.release();
            detailRequest = null;
        }
    }
}
