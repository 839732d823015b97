/*
 * Loads banner adverts for a home screen. load stores the url, the request type and the tag, then
 * asks an AreaLoader to fetch the data. The loader answers through onSuccess, onFailure or
 * onMessage on this same object. onSuccess parses the JSON into a BannerBean and builds one Banner
 * per advert. Error and empty states carry the shared BannerRetryListener, which reads the stored
 * url and requestType back from this presenter.
 */
package net.wellarex.app.f.presenter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.BannerBean;
import net.wellarex.app.presenter.ExtendedListCallback;
import net.wellarex.app.request.ExtendedRequestHandler;
import net.wellarex.app.request2.AreaLoader;
import net.wellarex.app.ui.views.HomeView;
import net.wellarex.app.ui.views.bannerview.Banner;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

public class BannerPresenter implements ResultCallback, ExtendedListCallback {
    private Context context = null;
    HomeView view = null;
    /**
     * Created in the constructor with this presenter as its callback; release cancels it.
     */
    ExtendedRequestHandler model = null;

    String url;
    private String tag;
    private List<Banner> banners;
    /**
     * Reads url and requestType from this presenter at click time, so it repeats whatever load
     * stored last.
     */
    View.OnClickListener retryListener = new BannerRetryListener(this);
    /**
     * Holds load's currentPage argument; onFailure and onMessage show nothing more than
     * showLoading when it is 276.
     */
    int requestType;

    public BannerPresenter(Context context, HomeView view) {
        this.context = context;
        this.view = view;
        this.model = new AreaLoader(this);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {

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
    public void onSuccess(int type, Object result) {
        view.showLoading();
        // A fresh list is built on every success, so earlier banners are never merged in.
        banners = new ArrayList<Banner>();
        String json = (String) result;
        try {
            BannerBean bean = GsonHelper.getInstance().fromJson(json, BannerBean.class);
            if (bean != null) {
                if (bean.getIsSuccess()) {
                    List<BannerBean.advertPosition.advs> list = bean.getAdvertPosition().getAdvs();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // The image address joins a fixed host prefix, the attachment path and
                            // the file name with slashes; a null ad_acc throws here and lands in
                            // the catch below.
                            String urlDomain = "http://images.example/" + list.get(i).getAd_acc().getPath() + "/" + list.get(i).getAd_acc().getName();
                            String area_id = list.get(i).getArea_id();
                            String adDesc = list.get(i).getAd_title();
                            String ad_url = list.get(i).getAd_url();
                            Banner banner = new Banner();
                            banner.setAd_url(ad_url);
                            banner.setAdDesc(adDesc);
                            banner.setArea_id(area_id);
                            banner.setUrlDomain(urlDomain);
                            banners.add(banner);
                        }
                        // Banners are built for every type, but only a type of 256 passes them to
                        // showBanners; showNotice gets the raw JSON either way.
                        if (type == 256) {
                            view.showBanners(banners);
                        }
                        view.showNotice(json);
                    } else {
                        view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), retryListener);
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
    public void onFailure(String msg) {
        view.showLoading();
        if (requestType != 276) {
            view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), retryListener);
        }
    }

    @Override
    public void onMessage(String msg) {
        view.showLoading();
        if (requestType != 276) {
            view.showRetry(true, retryListener);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void load(String url, int currentPage, boolean show, String tag) {
        this.url = url;
        // currentPage doubles as the request type, and the retry listener sends it back as the
        // page argument.
        this.requestType = currentPage;
        this.tag = tag;
        view.showLoading();
        if (show)
            view.showState(true, "");
        model.request(url, currentPage, false, tag);
    }

    @Override
    public void loadPaged(String url, int currentPage, boolean show, String tag, int page, int size) {

    }
}
