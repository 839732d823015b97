/*
 * Searches stores through a SimpleMapRequester and shows the matches in a DataCallback view as
 * CommodityBean cards. load stores the request code and sends the request. onSuccess parses the
 * JSON with GsonHelper into a NewStoreShowBean and maps each store entry to a card holding the
 * logo URL, name, class name, owner, goods count and id. Request code 276 replaces the list, and
 * any other code adds a page together with the total page count. A false flag shows the reason
 * from the response, and failures or messages that follow a 276 request are not shown.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.NewStoreShowBean;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request2.SimpleMapRequester;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.ui.views.DataCallback;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

public class SearchStorePresenter implements ResultCallback, PagedCallback {
    /**
     * The code from the last load call. onFailure and onMessage read it, while onSuccess uses the
     * code that the requester passes back.
     */
    private int requestCode;
    private MapRequestHandler model;
    /**
     * Assigned a new list at the start of each success, so cards from earlier responses are never
     * carried over.
     */
    private List<CommodityBean> commodities;
    private DataCallback view;

    public SearchStorePresenter(DataCallback view) {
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
        // The requester always gets true as its last argument. showProgress only decides whether
        // showState is called above.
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
            NewStoreShowBean resultBean = gsonHelper.fromJson(jsonstr, NewStoreShowBean.class);
            if (resultBean != null) {
                int totalpages = resultBean.getTotalPage();
                Boolean isSuccess = resultBean.isIsSuccess();
                // Unboxing throws if the flag is absent. The catch then logs it and shows an error state.
                if (isSuccess) {
                    List<NewStoreShowBean.OrderFormAppListBean> recommendBeanList = resultBean.getOrderFormAppList();
                    // A null list shows the no-product state. An empty list still reaches the view
                    // as an empty refresh or page.
                    if (recommendBeanList != null) {
                        for (int i = 0; i < recommendBeanList.size(); i++) {
                            // The logo URL is the path, a slash and the name, with no size suffix
                            // or extension added. For example, path a and name b give a URL ending
                            // in a/b.
                            String imgUrl = "http://imgs.shop.example/" + recommendBeanList
                                    .get(i).getStore_logo().getPath() + "/" + recommendBeanList
                                    .get(i).getStore_logo().getName();
                            String stname = recommendBeanList.get(i).getStore_name();
                            String storeClassName = recommendBeanList.get(i).getStoreClassName();
                            String store_ower = recommendBeanList.get(i).getStore_ower();

                            long storeId = recommendBeanList.get(i).getId();
                            int amount = recommendBeanList.get(i).getGoods_list_count();
                            CommodityBean commodity = new CommodityBean();
                            commodity.setImageUrl(imgUrl);
                            commodity.setStoreName(stname);
                            commodity.setMajorBusiness(storeClassName);
                            commodity.setShopKeeper(store_ower);
                            commodity.setAmount(amount);
                            commodity.setStoreId(storeId);
                            commodities.add(commodity);
                        }

                        // 276 marks a refresh request
                        if (requestCode == 276) {
                            this.view.showRefreshedItems(commodities, requestCode);
                        } else {
                            this.view.showPagedItems(commodities, requestCode, totalpages);
                        }
                    } else {
                        this.view.showStateWithAction(true, AppUtils.getString(R.string.no_product), null);
                    }
                } else {
                    // A null reason throws here, and the catch shows the common error message
                    // instead.
                    this.view.showStateOnce(true, resultBean.getReason().toString(), null);
                }
            } else {
                this.view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), null);
            }
        } catch (Exception e) {
            // Parse and mapping errors are logged, and the view gets an error state.
            Logger.error(e);
            this.view.showStateOnce(true, AppUtils.getString(R.string.common_error_msg), null);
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
        // Cancels the requester before dropping the view. A callback that arrives after this would
        // fail on the null view.
        model.cancel();
        view = null;
    }
}
