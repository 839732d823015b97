/*
 * Fetches a page of stores through a SimpleMapRequester and turns each store into a CommodityBean
 * for a DataCallback view. load records the page in requestType, shows loading, optionally shows
 * an empty state, and sends the request. onSuccess parses the JSON into a StoreShowBean and builds
 * one bean per store with logo URL, name, class, owner, goods count and id. It then hands the list
 * to showPagedItems with the total page count. Every other branch ends in a state message, and
 * errors and messages are suppressed when the latest load used page 276.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.StoreShowBean;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request2.SimpleMapRequester;
import net.wellarex.app.ui.views.DataCallback;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

public class SearchStorePresenter2 implements ResultCallback,PagedCallback{
    private DataCallback view;
    private MapRequestHandler model;
    /**
     * Replaced with a new list on each successful response, so it only holds the latest page's
     * stores.
     */
    private List<CommodityBean> commodities;
    /**
     * The page passed to the latest load. onFailure and onMessage read this field, while onSuccess
     * uses its own parameter of the same name.
     */
    private int requestType;

    public SearchStorePresenter2(DataCallback view) {
        this.view = view;
        // model is always null in the constructor, so the requester is always created.
        if (model == null) {
            model = new SimpleMapRequester(this);
        }
    }
    @Override
    public void load(String pagingUrl, Map params, int page, boolean forceReload, int initialLoadKey) {
        requestType = page;
        view.showLoading();
        if (forceReload) {
            view.showState(true, "");
        }
        model.request(pagingUrl, params, page, true);
    }

    @Override
    public void start() {

    }

    @Override
    public void onItemClick(View v, int position, Object data) {
        // Item data must be a String id; any other type throws ClassCastException.
        final String id = (String) data;
        view.openItem(id);
    }

    @Override
    public void release() {
        //取消请求分页数据
        model.cancel();
        view = null;
    }

    @Override
    public void onSuccess(int requestType, Object data) {
        view.showLoading();
        commodities = new ArrayList<>();
        String json = (String) data;
        Logger.logWithTag("SearchStorePresenterImpl", json);
        try {
            // Gson returns null for an empty body, which leads to the outer else and the common
            // error message.
            StoreShowBean storeShowBean = GsonHelper.getInstance().fromJson(json, StoreShowBean.class);
            if (storeShowBean != null) {
                // Read before isIsSuccess is checked, but only the success path passes it on.
                int TotalPage = storeShowBean.getTotalPage();
                if (storeShowBean.isIsSuccess()) {
                    List<StoreShowBean.StoreAppListBean> shopList = storeShowBean.getStoreAppList();
                    if (shopList != null) {
                        for (int i = 0; i < shopList.size(); i++) {
                            // The logo URL is a fixed host, then the logo's path, a slash and its
                            // name. A store whose logo object is null throws NullPointerException,
                            // and the catch turns it into the common error state.
                            String logoUrl = "http://imgs.mall.example/" + shopList.get(i).getStore_logo().getPath() + "/" + shopList.get(i).getStore_logo().getName();
                            String store_name = shopList.get(i).getStore_name();
                            String storeClassName = shopList.get(i).getStoreClassName();
                            String store_ower = shopList.get(i).getStore_ower();
                            long shopId = shopList.get(i).getId();
                            int goods_list_count = shopList.get(i).getGoods_list_count();//获取商品
                            CommodityBean bean = new CommodityBean();
                            bean.setImageUrl(logoUrl);
                            bean.setStoreName(store_name);
                            bean.setMajorBusiness(storeClassName);//经营范围,主营商品
                            bean.setShopKeeper(store_ower);
                            bean.setAmount(goods_list_count);
                            bean.setStoreId(shopId);
                            commodities.add(bean);
                        }
                        // An empty but non-null list still goes to showPagedItems, with zero
                        // items.
                        view.showPagedItems(commodities, requestType, TotalPage);
                    } else {
                        // Only a null store list gets the no-product state with an action.
                        view.showStateWithAction(true, AppUtils.getString(R.string.no_product), null);
                    }
                } else {
                    // If getReason returns null, toString throws and the catch shows the common
                    // error message instead.
                    view.showStateOnce(true, storeShowBean.getReason().toString(), null);
                }
            } else {
                view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), null);
            }
        } catch (Exception e) {
            Logger.logException(e);
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), null);
        }
    }

    @Override
    public void onFailure(String msg) {
        view.showLoading();
        // The field set by load decides here, not a callback argument; after a load with page 276,
        // the failure only triggers showLoading.
        if (requestType != 276) {
            view.showStateOnce(true, msg, null);
        }
    }

    @Override
    public void onMessage(String msg) {
        view.showLoading();
        // Same page check as onFailure: with page 276, the message is dropped.
        if (requestType != 276) {
            view.showMessage(msg);
        }
    }

    @Override
    public void onStart() {

    }
}
