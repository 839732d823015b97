/*
 * Loads pages of recommended goods through a PagedAreaLoader and shows them in a HomeView as
 * CommodityBean cards. loadPaged stores its arguments, and NominateRetryClickListener reads the
 * stored keyword and request code to repeat a request. onSuccess parses the JSON with GsonHelper
 * into a NominateBean and maps each goods entry to a CommodityBean. Request code 276 replaces the
 * list, and any other code adds a page together with the total page count. onFailure and onMessage
 * show an error or retry state unless the last loadPaged call used code 276.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.NominateBean;
import net.wellarex.app.request.ExtendedRequestHandler;
import net.wellarex.app.request2.PagedAreaLoader;
import net.wellarex.app.presenter.ExtendedListCallback;
import net.wellarex.app.ui.views.HomeView;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

public class NominatePresenter implements ResultCallback, ExtendedListCallback {
    private Context context = null;
    /**
     * Set by loadPaged. onFailure and onMessage check this field, while onSuccess uses the code
     * that the requester passes back.
     */
    int requestCode;
    HomeView view = null;
    String keyword;
    private String sort;
    private int limit;
    private int offset;
    ExtendedRequestHandler model = null;
    /**
     * Created together with the presenter and shared by every error state. Each retry goes through
     * NominateRetryClickListener and uses the field values current at click time.
     */
    View.OnClickListener retryListener = new NominateRetryClickListener(this);


    public NominatePresenter(Context context, HomeView view) {
        this.context = context;
        this.view = view;
        model = new PagedAreaLoader(this);

    }

    @Override
    public void start() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void loadPaged(String keyword, int requestCode, boolean showProgress, String sort, int limit, int offset) {
        this.keyword = keyword;
        this.requestCode = requestCode;
        this.sort = sort;
        this.limit = limit;
        this.offset = offset;

        view.showLoading();
        if (showProgress) {
            view.showState(true, "");
        }
        // The loader always gets false for its progress argument. Any progress state is shown here
        // by the showState call above.
        this.model.requestPage(keyword, requestCode, false, sort, limit, offset);

    }

    /**
     * This overload sends no request. Only loadPaged talks to the loader.
     */
    @Override
    public void load(String keyword, int requestCode, boolean showProgress, String sort) {
    }

    @Override
    public void onItemClick(View itemView, int position, Object item) {

    }


    @Override
    public void release() {
        model.cancel();
        view = null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        view.showLoading();
        String jsonstr = (String) object;
        List<CommodityBean> commodities = new ArrayList<>();

        Logger.debug("NominatePresenterImpl", jsonstr);
        GsonHelper gsonHelper = GsonHelper.getInstance();
        try {
            NominateBean resultBean = gsonHelper.fromJson(jsonstr, NominateBean.class);
            // A null bean leaves the view with only the showLoading call and no state.
            if (resultBean != null) {
                // A null success flag throws when the if below unboxes it, and the catch then
                // shows the error state with retry.
                Boolean isSuccess = resultBean.getIsSuccess();
                int totalpages = resultBean.getTotalPage();
                List<NominateBean.goodsList> recommendBeanList = resultBean.getGoodsList();
                if (isSuccess) {
                    for (int i = 0; i < recommendBeanList.size(); i++) {
                        // For example, path a/b, name c and ext jpg give a URL ending in
                        // a/b/c_middle.jpg. A null accessory throws here, and the catch handles
                        // it.
                        String imgUrl = "http://imgs.shop.example/" + recommendBeanList.get(i).getAccessoryApp().getPath() + "/"
                                + recommendBeanList.get(i).getAccessoryApp().getName() + "_middle." + recommendBeanList
                                .get(i).getAccessoryApp().getExt();
                        String goodName = recommendBeanList.get(i).getGoods_name();
                        String storName = recommendBeanList.get(i).getStoreApp().getStore_name();
                        String marketPrice = String.valueOf(recommendBeanList.get(i).getGoods_price());
                        String price = String.valueOf(recommendBeanList.get(i).getShowPrice());
                        String regionId = recommendBeanList.get(i).getArea_id();
                        long enid = recommendBeanList.get(i).getItemId();
                        CommodityBean commodity = new CommodityBean();
                        commodity.setSkuImg(imgUrl);
                        commodity.setMerItemName(goodName);
                        commodity.setStoreName(storName);
                        commodity.setMarketPrice(marketPrice);
                        commodity.setPrice(price);
                        commodity.setRegionId(regionId);
                        commodity.setItemId(enid);
                        commodity.setItemComment(recommendBeanList.get(i).getItemComment());
                        commodity.setItemSales(recommendBeanList.get(i).getItemSales());
                        commodities.add(commodity);
                    }
                    // 276 marks a refresh request
                    if (requestCode == 276) {
                        this.view.showCommodities(commodities);
                    } else {
                        this.view.showCommodityPage(commodities, totalpages);
                    }

                } else {
                    view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
                }
            }

        } catch (Exception e) {
            Logger.error(e.getMessage());
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
            e.printStackTrace();
        }
    }


    @Override
    public void onFailure(String errorMessage) {
        view.showLoading();
        // Failures that follow a 276 refresh request show nothing beyond the showLoading call.
        if (requestCode != 276) {
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
        }

    }

    @Override
    public void onMessage(String errorMessage) {
        view.showLoading();
        if (requestCode != 276) {
            view.showRetry(true, retryListener);
        }
    }

}
