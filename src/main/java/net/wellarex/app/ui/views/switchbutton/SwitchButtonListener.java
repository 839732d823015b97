package net.wellarex.app.ui.views.switchbutton;

import java.util.List;

import net.wellarex.app.domain.RegionPromotionBean;
import net.wellarex.app.ui.views.BaseView;

/**
 * A promotion screen: the promotion's time span, banner and goods by page, a call to reset the
 * list before a reply is applied, and the goods id to open.
 */
public interface SwitchButtonListener extends BaseView {

    void prepareList();

    void showPromotion(long beginTime, long endTime, String imageUrl, List<RegionPromotionBean> promotions,
                       int requestCode, int totalPage);

    void openGoods(String id);
}
