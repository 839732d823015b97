/*
 * Requests a promotion activity through a SimpleMapRequester, parses the JSON into a PromotionBean
 * and turns each activity goods entry into a RegionPromotionBean for a SwitchButtonListener view.
 * onSuccess builds the activity logo URL and each goods image URL from a path and a name. It then
 * passes the cards to showPromotion along with the activity begin and end times, the request code
 * and the total page count. Item clicks open goods by the String the list supplies. Only onMessage
 * reports errors, and it skips request code 276.
 */
package net.wellarex.app.f.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.wellarex.app.R;
import net.wellarex.app.domain.PromotionBean;
import net.wellarex.app.domain.RegionPromotionBean;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request.MapRequestHandler;
import net.wellarex.app.request2.SimpleMapRequester;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.ui.views.switchbutton.SwitchButtonListener;

@SuppressWarnings("unchecked")
public class PromotionPresenter implements ResultCallback, PagedCallback {

    private SwitchButtonListener view = null;
    private MapRequestHandler model = null;

    public PromotionPresenter(SwitchButtonListener view) {
        this.view = view;
        if (model == null) {
            model = new SimpleMapRequester(this);
        }
    }


    /**
     * Set in load and read by onMessage, so it always names the most recent request.
     */
    private int requestCode;
    private List<RegionPromotionBean> cardlist; //活动商品的集合


    @Override
    public void load(String url, Map params, int requestCode, boolean showProgress, int page) {
        // Every load is sent, refreshes and next pages (showProgress false) as well; the promotion
        // views have no progress state to show.
        this.requestCode = requestCode;
        model.request(url, params, requestCode, true);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // data must be a String; any other type throws ClassCastException.
        this.view.openGoods((String) data);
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
        // A new list for every response, so each page's cards reach showPromotion on their own.
        cardlist = new ArrayList<>();
        String ret = (String) data;
        try {
            // This local model hides the requester field inside the try block.
            PromotionBean model = GsonHelper.getInstance().fromJson(ret, PromotionBean.class);
            if (model.isIsSuccess()){
                int totalPage = model.getTotalPage();
                long ac_begin_time = model.getActivityApp().getAc_begin_time();
                long ac_end_time = model.getActivityApp().getAc_end_time();
                // The logo URL is the fixed image host, then the logo path, a slash and the logo
                // name; for example path "act/1" and name "logo.png" end in "act/1/logo.png".
                String logo_url = "http://img.store.example/"+model.getActivityApp().getAct_logo().getPath()+"/"+model.getActivityApp().getAct_logo().getName();

                if(model.isIsSuccess()){
                    // prepareList runs before the goods list is checked, so it is called even when
                    // the list turns out to be null.
                    view.prepareList();
                    List<PromotionBean.ActivityAppBean.ActivityGoodsListBean> listBeen = model.getActivityApp().getActivityGoodsList();
                    if(listBeen != null){
                        for (int i = 0; i < listBeen.size(); i++) {
                            Random random = new Random();
                            // Each goods image URL joins path and name the same way as the logo,
                            // with no size suffix.
                            String imgUrl = "http://img.store.example/"+listBeen.get(i).getGoods_logo().getPath()+"/"+listBeen.get(i).getGoods_logo().getName();
                            double ag_price = listBeen.get(i).getAg_price();
                            double store_pirce = listBeen.get(i).getStore_price();

                            int goods_id = listBeen.get(i).getGoods_id();
                            String Goods_name = listBeen.get(i).getGoods_name();
                            RegionPromotionBean bean = new RegionPromotionBean();
                            bean.setStore_price(store_pirce);
                            bean.setAg_price(ag_price);
                            bean.setGoods_id(goods_id);
                            bean.setImgUrl(imgUrl);
                            bean.setGoods_name(Goods_name);
                            cardlist.add(bean);
                        }
                        // An empty goods list still goes to showPromotion; only a null list shows
                        // the no-product state.
                        view.showPromotion(ac_begin_time,ac_end_time,logo_url,cardlist,requestCode,totalPage);
                    }else{
                        view.showStateWithAction(true,AppUtils.getString(R.string.no_product),null);
                    }

                }else{
                    view.showStateOnce(true, model.getReason().toString(), null);
                }

            }else{
                // The server reason is shown through toString with no retry action.
                view.showStateOnce(true,model.getReason().toString(),null);
            }
        } catch(Exception e){
            // Parse errors and null activity, logo or reason values are only logged, and the view
            // gets no state change.
            Logger.error(e);
        }
    }


    @Override
    public void onFailure(String errorMsg) {

    }

    @Override
    public void onMessage(String errorMsg) {
        // Messages for code 276 are dropped; for other codes errorMsg is shown as is.
        if (requestCode != 276){
            view.showMessage(errorMsg);
        }
    }

    @Override
    public void onStart() {

    }

}
