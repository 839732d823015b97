/*
 * Loads home-page data for a region through RegionLoader and hands the parsed HomeBean to a
 * HomeView. load stores regionCode and requestType so HomeRetryListener2 can repeat the request.
 * onSuccess splits on the request code: 276 only passes the recommended commodities, any other
 * code refreshes banners, categories, hybrids and the commodity page with its total.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.CategoryBean;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.HomeBean;
import net.wellarex.app.domain.HybridBean;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.BasicListCallback;
import net.wellarex.app.request.RequestHandler;
import net.wellarex.app.request2.RegionLoader;
import net.wellarex.app.ui.views.HomeView;
import net.wellarex.app.ui.views.bannerview.Banner;

public class HomePresenter2 implements ResultCallback, BasicListCallback {

    private Context context = null;
    /**
     * Package-private, like homeModel, regionCode and requestType, because HomeRetryListener2
     * reads them.
     */
    HomeView view = null;
    RequestHandler homeModel = null;

    public HomePresenter2(Context context, HomeView view){
        this.context = context;
        this.view = view;
        homeModel = new RegionLoader(HomePresenter2.this);
    }

    String regionCode;
    int requestType;

    @Override
    public void load(String regionCode, int requestType, boolean cache) {
        this.regionCode = regionCode;
        this.requestType = requestType;
        view.showLoading();
        if (cache) {// 是否需要显示加载中
            view.showState(true, "");
        }
        homeModel.request(regionCode, requestType, false);
    }

    @Override
    public void onItemClick(View v, int pos, Object item) {
    }

    @Override
    public void start() {
    }

    @Override
    public void release() {
        homeModel.cancel();
        view = null;
    }

    View.OnClickListener retryListener = new HomeRetryListener2(this);

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        view.showLoading();
        String data = (String)response;

        try {
            HomeBean homeBean = GsonHelper.getInstance()
                    .fromJson(data, HomeBean.class);
            // A null HomeBean, as Gson returns for empty input, leaves the view with nothing but
            // the showLoading call above.
            if (null != homeBean) {
                // Status "0" is the only success value; any other status shows the error with
                // retry.
                if ("0".equals(homeBean.getStatus())) { // 请求成功
                    HomeBean.ValueEntity value = homeBean.getValue();
                    if (value != null) {
                        String homeRegionId = value.getRegionId();
                        List<Banner>  banners = value.getBannerList();
                        List<CategoryBean> categoryList = value.getCategoryList();
                        List<HybridBean> hybridList = value.getHybridList();
                        List<CommodityBean> commodityList = value.getRecommendList();
                        // requestCode is the code the loader reports for this reply, not the
                        // stored requestType.
                        if (requestCode == 276) {
                            view.showCommodities(commodityList);
                        } else {
                            view.showBanners(banners);
                            view.showCategories(categoryList);
                            view.showHybrids(hybridList);
                            view.showCommodityPage(commodityList, value.getTotal());
                        }
                        // Region id and name, and the whole raw reply as the notice, go to the
                        // view for both request codes.
                        view.showVersion(homeRegionId, value.getHomeRegionName());
                        view.showNotice(data);
                    } else {
                        // A success status without a value is shown as the empty state, with
                        // retry.
                        view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), retryListener);
                    }
                } else { //error
                    view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
                }
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        view.showLoading();
        // These checks use the stored requestType rather than a reply code; when it is 276,
        // failures and messages only call showLoading and show no error or retry.
        if (this.requestType != 276) {
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
        }
    }

    @Override
    public void onMessage(String message) {
        view.showLoading();
        if (this.requestType != 276) {
            view.showRetry(true, retryListener);
        }
    }

}
