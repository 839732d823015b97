/*
 * Searches goods through a SimpleMapRequester and converts each result into a CommodityBean for a
 * DataCallback view. load records the page in requestType, shows loading and sends the request;
 * forceRefresh is not read. onSuccess parses a StoreSearchBean and builds one bean per goods item
 * with image URL, name, shown price, original price and id. It sends the list to
 * showRefreshedItems when the callback's request type is 88, otherwise to showPagedItems with the
 * total page count. Failure and message callbacks are skipped after a load with page 276.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.StoreSearchBean;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request2.SimpleMapRequester;
import net.wellarex.app.ui.views.DataCallback;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

public class StoreSearchPresenter implements ResultCallback, PagedCallback {
    private DataCallback view;
    private MapRequestHandler model;
    /**
     * Replaced with a new list on every successful response.
     */
    private List<CommodityBean> commodities;
    /**
     * The page of the latest load, read by onFailure and onMessage; onSuccess has a parameter of
     * the same name that shadows it.
     */
    private int requestType;

    public StoreSearchPresenter(DataCallback view) {
        this.view = view;
        // model is always null in the constructor, so the requester is always created.
        if (model == null) {
            model = new SimpleMapRequester(this);
        }
    }

    @Override
    public void load(String searchApi, Map params, int page, boolean forceRefresh, int initialLoadKey) {
        requestType = page;
        view.showLoading();
        model.request(searchApi, params, page, true);
    }

    @Override
    public void start() {

    }

    @Override
    public void onItemClick(View v, int position, Object data) {
        // Item data must be a String id, or the cast throws ClassCastException.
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
        try {
            StoreSearchBean storeSearchBean = GsonHelper.getInstance().fromJson(json, StoreSearchBean.class);
            if (storeSearchBean != null) {
                int TotalPage = storeSearchBean.getTotalPage();
                if (storeSearchBean.isIsSuccess()) {
                    List<StoreSearchBean.GoodsListBean> goodsList = storeSearchBean.getGoodsList();
                    if (goodsList != null) {
                        for (int i = 0; i < goodsList.size(); i++) {
                            // A goods item with no accessory object throws NullPointerException on
                            // the next line, and the catch shows the no-goods message.
                            StoreSearchBean.GoodsListBean.AccessoryAppBean accessory_app = goodsList.get(i).getAccessoryApp();
                            // For path p, name n and ext jpg, the URL is the fixed host followed
                            // by p/n_middle.jpg.
                            String imageUrl = "http://imgs.mall.example/" + accessory_app.getPath() + "/" + accessory_app.getName() + "_middle." + accessory_app.getExt();
                            String goods_name = goodsList.get(i).getGoods_name();
                            double currentPrice = goodsList.get(i).getShowPrice();
                            double goods_price = goodsList.get(i).getGoods_price();
                            long goodsId = goodsList.get(i).getId();
                            CommodityBean bean = new CommodityBean();
                            bean.setSkuImg(imageUrl);
                            bean.setMerItemName(goods_name);
                            bean.setCurrentPrice(currentPrice);
                            bean.setNativePrice(goods_price);
                            bean.setGoodsId(goodsId);
                            commodities.add(bean);
                        }
                        // This requestType is the callback parameter, not the field set by load.
                        if (requestType== 88){
                            view.showRefreshedItems(commodities, requestType);
                        }else {
                            view.showPagedItems(commodities, requestType,TotalPage);
                        }
                    } else {
                        view.showStateWithAction(true, AppUtils.getString(R.string.no_product), null);
                    }
                } else {
                    // An unsuccessful reply shows a fixed literal message, not a resource string
                    // or the server's reason.
                    view.showStateOnce(true, "暂无相关商品", null);
                }
            } else {
                // A null bean and any exception both end in the same no-goods resource message.
                view.showStateOnce(true, AppUtils.getString(R.string.common_nogoods_msg), null);
            }
        } catch (Exception e) {
            Logger.logException(e);
            view.showStateOnce(true, AppUtils.getString(R.string.common_nogoods_msg), null);
        }
    }

    @Override
    public void onFailure(String msg) {
        view.showLoading();
        // After a load with page 276, only showLoading runs and the failure text is dropped.
        if (requestType != 276) {
            view.showStateOnce(true, msg, null);
        }
    }

    @Override
    public void onMessage(String msg) {
        view.showLoading();
        if (requestType != 276) {
            view.showMessage(msg);
        }
    }

    @Override
    public void onStart() {

    }
}
