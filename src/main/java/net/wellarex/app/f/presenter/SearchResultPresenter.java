/*
 * Runs product searches through a SimpleMapRequester, parses each response into a NominateBean and
 * turns every goods entry into a CommodityBean for a DataCallback view. Each bean carries the
 * total page count. Request code 276 sends the page as refreshed items, while other codes send it
 * as a paged result with the total. Empty or failed responses show a state without a retry action,
 * and code 276 skips failure and message feedback. Clicks open the item by the String the list
 * supplies.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.NominateBean;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request2.SimpleMapRequester;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.ui.views.DataCallback;

@SuppressWarnings("unchecked")
public class SearchResultPresenter implements ResultCallback, PagedCallback {

    private DataCallback view = null;
    private MapRequestHandler model = null;

    public SearchResultPresenter(DataCallback view) {
        this.view = view;
        if (model == null) {
            model = new SimpleMapRequester(this);
        }
    }


    /**
     * Set in load and read by onFailure and onMessage, so they act on the most recent request.
     */
    private int requestCode;
    private List<CommodityBean> goods; //搜索商品的集合

    @Override
    public void load(String url, Map params, int requestCode, boolean showProgress, int page) {
        this.requestCode = requestCode;
        view.showLoading();
        if (showProgress) {
            view.showState(true, "");
        }
        // page is not forwarded; the requester always receives true as its last flag.
        model.request(url, params, requestCode, true);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // data must be a String; any other type throws ClassCastException.
        this.view.openItem((String) data);
    }

    @Override
    public void start() {
    }

    @Override
    public void release() {
        model.cancel();
        view = null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        view.showLoading();
        // A new list for every response, so a page never includes items from earlier pages.
        goods = new ArrayList<>();
        String ret = (String) data;
        Logger.debug("SearchResultPresenterImpl", ret);
        try {
            NominateBean model = GsonHelper.getInstance().fromJson(ret, NominateBean.class);
            if (model != null) {
                // totalPage is read before the success flag and is copied into every bean built
                // below.
                int totalPage = model.getTotalPage();
                if (model.getIsSuccess()) {
                    List<NominateBean.goodsList> infoList = model.getGoodsList();
                    // A null list shows the no-product state; an empty list goes on as an empty
                    // page.
                    if (infoList != null) {
                        for (int i = 0; i < infoList.size(); i++) {
                            // Path "g/5", name "p1" and ext "jpg" give the image host followed by
                            // "g/5/p1_middle.jpg".
                            String ImageUrl = "http://img.store.example/" + infoList.get(i).getAccessoryApp().getPath() + "/" + infoList.get(i).getAccessoryApp().getName() + "_middle." + infoList.get(i).getAccessoryApp().getExt();
                            String merItemName = infoList.get(i).getGoods_name();
                            // A null accessory or store on any item throws, so no goods are shown
                            // and the error state is shown.
                            String storeName = infoList.get(i).getStoreApp().getStore_name();
                            // Prices become text with String.valueOf, so 12.5 becomes "12.5".
                            String marketPrice = String.valueOf(infoList.get(i).getGoods_price());
                            String price = String.valueOf(infoList.get(i).getShowPrice());
                            String regionId = infoList.get(i).getArea_id();
                            long itemId = infoList.get(i).getItemId();
                            //将从服务器中获取到的数据存到集合中
                            CommodityBean bean = new CommodityBean();
                            bean.setSkuImg(ImageUrl);
                            bean.setMerItemName(merItemName);
                            bean.setStoreName(storeName);
                            bean.setMarketPrice(marketPrice);
                            bean.setPrice(price);
                            bean.setRegionId(regionId);
                            bean.setItemId(itemId);
                            bean.setItemComment(infoList.get(i).getItemComment());
                            bean.setItemSales(infoList.get(i).getItemSales());
                            bean.setTotalPage(totalPage);
                            goods.add(bean);
                        }
                        // Code 276 replaces the shown items; any other code passes the page with
                        // totalPage for paging.
                        if (requestCode == 276)
                            view.showRefreshedItems(goods, requestCode);
                        else
                            view.showPagedItems(goods, requestCode, totalPage);
                    } else {
                        view.showStateWithAction(true, AppUtils.getString(R.string.no_product), null);
                    }
                } else {
                    // An unsuccessful flag shows the generic error with no retry action.
                    view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), null);
                }
            } else {
                view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), null);
            }
        } catch (Exception e) {
            Logger.error(e);
            // Cast and parse failures also end here and replace the whole result with the error
            // state.
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), null);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        view.showLoading();
        if (requestCode != 276) {
            // Failures show a fixed network-problem text instead of errorMsg.
            view.showStateOnce(true, "网络出了点问题", null);
        }
    }

    @Override
    public void onMessage(String errorMsg) {
        view.showLoading();
        if (requestCode != 276) {
            // Messages are shown as is, except for code 276.
            view.showMessage(errorMsg);
        }
    }

    @Override
    public void onStart() {
    }
}
