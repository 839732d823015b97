/*
 * Loads the home screen through a RegionLoader, parses the JSON response into a HomeBean and
 * pushes its parts to a HomeView. load stores the keyword and request code so that
 * HomeRetryListener can resend the same request, and retryListener is attached to every error or
 * empty state shown here. Request code 276 updates only the commodity list on success and skips
 * the error states on failure and message. release cancels the loader and clears the view.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.wellarex.app.R;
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
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.ui.views.HomeView;
import net.wellarex.app.ui.views.bannerview.Banner;

public class HomePresenter implements ResultCallback, BasicListCallback {

    private Context context = null;
    /**
     * view, model, keyword and requestCode are package-private because HomeRetryListener reads
     * them directly.
     */
    HomeView view = null;
    RequestHandler model = null;

    public HomePresenter(Context context, HomeView view) {
        this.context = context;
        this.view = view;
        model = new RegionLoader(this);
    }

    /**
     * Hold the last request so a retry resends it unchanged.
     */
    String keyword;
    int requestCode;

    @Override
    public void load(String keyword, int requestCode, boolean showProgress) {

        this.keyword = keyword;
        this.requestCode = requestCode;
        view.showLoading();
        if (showProgress) {
            view.showState(true, "");
        }
        // showProgress only decides whether the state view is shown; the loader always receives
        // false.
        model.request(keyword, requestCode, false);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {

    }

    @Override
    public void start() {

    }

    @Override
    public void release() {
        model.cancel();
        view = null;
    }

    /**
     * The listener keeps this presenter, not copies of its fields, so a click resends whatever
     * keyword and requestCode are stored at that moment.
     */
    View.OnClickListener retryListener = new HomeRetryListener(this);

    @Override
    public void onSuccess(int requestCode, Object data) {
        view.showLoading();
        String ret = (String) data;
        try {
            // This local model hides the RequestHandler field of the same name inside this block.
            HomeBean model = GsonHelper.getInstance().fromJson(ret, HomeBean.class);
            // A null parse result leaves the view with only the showLoading call above.
            if (model != null) {
                // Status "0" counts as success; any other status shows the error state with the
                // retry action.
                if ("0".equals(model.getStatus())) {
                    HomeBean.ValueEntity value = model.getValue();
                    if (value != null) {
                        String regionId = value.getRegionId();
                        List<Banner> banners = value.getBannerList();
                        List<CategoryBean> categories = value.getCategoryList();
                        List<HybridBean> hybrids = value.getHybridList();
                        List<CommodityBean> commodities = value.getRecommendList();
                        // Code 276 replaces only the commodity list; any other code refreshes
                        // banners, categories, hybrids and the commodity page together with its
                        // total.
                        if (requestCode == 276) {
                            view.showCommodities(commodities);
                        } else {
                            view.showBanners(banners);
                            view.showCategories(categories);
                            view.showHybrids(hybrids);
                            view.showCommodityPage(commodities, value.getTotal());
                        }
                        // Version and notice are shown for every code once value is present;
                        // showNotice receives the raw JSON string, not the parsed bean.
                        view.showVersion(regionId, value.getHomeRegionName());
                        view.showNotice(ret);
                    } else {
                        view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), retryListener);
                    }
                } else {
                    view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
                }
            }
        } catch (Exception e) {
            // A failed cast, a parse error or an exception from the view all end here and show the
            // error state with retry.
            Logger.error(e.getMessage());
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        view.showLoading();
        // For code 276 a failure only clears loading, with no error state.
        if (requestCode != 276) {
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
        }
    }

    @Override
    public void onMessage(String errorMsg) {
        view.showLoading();
        if (requestCode != 276) {
            // errorMsg is not shown; for codes other than 276 the view offers a retry control.
            view.showRetry(true, retryListener);
        }
    }

    @Override
    public void onStart() {

    }
}
