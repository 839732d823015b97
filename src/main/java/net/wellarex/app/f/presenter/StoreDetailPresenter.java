/*
 * Loads the details and goods list of one store through a SimpleMapRequester and shows them in a
 * DataCallback view. onSuccess parses the JSON with GsonHelper into a NewStoreDetailBean and reads
 * the store-level values once. It then builds one CommodityBean per goods entry, holding both the
 * goods fields and a copy of those store values. The parsed StoreDetailBean is also kept in a
 * field and passed to showStoreDetail for non-refresh requests. load stores the request code, and
 * onFailure and onMessage use it to show nothing after a 276 refresh.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.NewStoreDetailBean;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request2.SimpleMapRequester;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.ui.views.DataCallback;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.log.Logger;

/**
 * 店铺详情
 */
public class StoreDetailPresenter implements ResultCallback, PagedCallback {
    /**
     * The code from the last load call. Only onFailure and onMessage read it.
     */
    private int requestCode;
    /**
     * Replaced with a new list on every success before parsing starts, so cards from earlier
     * responses are dropped even when parsing then fails.
     */
    private List<CommodityBean> commodities;
    private DataCallback view;
    private MapRequestHandler model;
    /**
     * Holds the store detail from the latest successful response for showStoreDetail. It keeps its
     * old value when a response fails or has a false success flag.
     */
    private NewStoreDetailBean.StoreDetailBean storeDetail;

    public StoreDetailPresenter(DataCallback view) {
        super();
        this.view = view;
        if (this.model == null) {
            this.model = new SimpleMapRequester(this);
        }


    }

    @Override
    public void start() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void load(String keyword, Map params, int requestCode, boolean showProgress, int context) {
        this.requestCode = requestCode;
        view.showLoading();
        if (showProgress) {
            view.showState(true, "");
        }
        // The last argument is always true. showProgress only decides whether showState is called
        // above.
        this.model.request(keyword, params, requestCode, true);
    }

    @Override
    public void onItemClick(View itemView, int position, Object item) {
        // Items must be Strings. Any other type throws ClassCastException.
        view.openItem((String) item);
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        view.showLoading();
        commodities = new ArrayList<>();
        String jsonstr = (String) object;
        Logger.debug("SearchStorePresenterImpl", jsonstr);
        GsonHelper gsonHelper = GsonHelper.getInstance();
        try {
            NewStoreDetailBean resultBean = gsonHelper.fromJson(jsonstr, NewStoreDetailBean.class);
            if (resultBean != null) {
                int totalpages = resultBean.getTotalPage();
                Boolean isSuccess = resultBean.isIsSuccess();
                // Unboxing throws if the flag is absent. The catch then logs the error and shows a state.
                if (isSuccess) {
                    storeDetail = resultBean.getStoreDetail();
                    NewStoreDetailBean.StoreDetailBean.StoreLogoBean store_logo1;
                    // getStoreDetail() must be non-null on success. Otherwise the exception is
                    // caught, logged and reported to the view as a state.
                    List<NewStoreDetailBean.StoreDetailBean.GoodsListBean> goodsList
                            = resultBean.getStoreDetail().getGoodsList();
                    // PrefsHelper is initialised with the view's context on every successful
                    // response, before the store values are read.
                    PrefsHelper.init(view.getContext());
                    String store_telephone = resultBean.getStoreDetail().getStore_telephone();

                    // These store-level values are read once here and copied into every goods card
                    // below, so each card in the list holds the same store values.
                    long addTime = resultBean.getStoreDetail().getAddTime();
                    double description_evaluate = resultBean.getStoreDetail().getDescription_evaluate();
                    int favorite_count = resultBean.getStoreDetail().getFavorite_count();
                    String generic_area_info = resultBean.getStoreDetail().getGeneric_area_info();
                    int goods_list_count = resultBean.getStoreDetail().getGoods_list_count();
                    double service_evaluate = resultBean.getStoreDetail().getService_evaluate();
                    double ship_evaluate = resultBean.getStoreDetail().getShip_evaluate();
                    double store_evaluate1 = resultBean.getStoreDetail().getStore_evaluate1();
                    String store_name = resultBean.getStoreDetail().getStore_name();
                    String store_ower = resultBean.getStoreDetail().getStore_ower();
                    store_logo1 = resultBean.getStoreDetail().getStore_logo();
                    List<NewStoreDetailBean.StoreDetailBean.UserGoodsClassListBean> userGoodsClassListBeen
                            = resultBean.getStoreDetail()
                            .getUserGoodsClassList();
                    // A null goods list shows the no-product state. An empty list still reaches
                    // the view as an empty refresh or page.
                    if (goodsList != null) {
                        for (int i = 0; i < goodsList.size(); i++) {
                            NewStoreDetailBean.StoreDetailBean.GoodsListBean.AccessoryAppBean accessoryApp = goodsList.get(i).getAccessoryApp();
                            // For example, path a, name b and ext png give a URL ending in
                            // a/b_middle.png. A null accessory throws here, and the catch shows
                            // the no-goods message.
                            String goddsimg = "http://imgs.shop.example/" + accessoryApp.getPath() + "/" + accessoryApp.getName()
                                    + "_middle." + accessoryApp.getExt();
                            String goodst_name = goodsList.get(i).getGoods_name();
                            double show_price = goodsList.get(i).getShowPrice();
                            double goods_price = goodsList.get(i).getGoods_price();
                            long goodID = goodsList.get(i).getId();
                            CommodityBean commodity = new CommodityBean();
                            commodity.setStore_phone(store_telephone);
                            commodity.setSkuImg(goddsimg);
                            commodity.setMerItemName(goodst_name);
                            commodity.setCurrentPrice(show_price);
                            commodity.setNativePrice(goods_price);
                            commodity.setGoodsId(goodID);


                            commodity.setAddTime(addTime);
                            commodity.setDescription_evaluate(description_evaluate);
                            commodity.setFavorite_count(favorite_count);
                            commodity.setGeneric_area_info(generic_area_info);
                            commodity.setGoods_list_count(goods_list_count);
                            commodity.setService_evaluate(service_evaluate);
                            commodity.setShip_evaluate(ship_evaluate);
                            commodity.setStore_evaluate1(store_evaluate1);
                            commodity.setStoreName(store_name);
                            commodity.setStore_ower(store_ower);
                            commodity.setStore_logo(store_logo1);
                            commodity.setUserGoodsClassList(userGoodsClassListBeen);
                            commodities.add(commodity);
                        }
                        // 276 marks a refresh request
                        if (requestCode == 276) {
                            this.view.showRefreshedItems(commodities, requestCode);
                        } else {
                            // Non-refresh responses send both the goods page and the store detail,
                            // with the same request code and total pages. A refresh updates only
                            // the goods list.
                            this.view.showPagedItems(commodities, requestCode, totalpages);
                            this.view.showStoreDetail(storeDetail, requestCode, totalpages);
                        }
                    } else {
                        this.view.showStateWithAction(true, AppUtils.getString(R.string.no_product), null);
                    }
                } else {
                    // A false success flag shows this fixed text and uses no reason from the
                    // response.
                    this.view.showStateOnce(true, "暂无相关商品", null);
                }
            } else {
                this.view.showStateOnce(true, AppUtils.getString(R.string.common_nogoods_msg), null);
            }
        } catch (Exception e) {
            Logger.error(e);
            // Parse and mapping errors end in the same no-goods message as a null bean.
            this.view.showStateOnce(true, AppUtils.getString(R.string.common_nogoods_msg), null);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        view.showLoading();
        // Failures that follow a 276 refresh show nothing beyond showLoading.
        if (requestCode != 276) {
            this.view.showStateOnce(true, errorMessage, null);
        }
    }

    @Override
    public void onMessage(String errorMessage) {
        view.showLoading();
        if (requestCode != 276) {
            this.view.showMessage(errorMessage);
        }
    }


    @Override
    public void release() {
        // Cancels the requester, then drops the view. A callback that arrives later would fail on
        // the null view.
        model.cancel();
        view = null;
    }
}
