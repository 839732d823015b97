package net.wellarex.app.ui.views;

import java.util.List;

import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.NewStoreDetailBean;

/**
 * A goods search or store screen: pages of goods, the next page appended, the store header, and
 * the goods id to open when an item is clicked.
 */
public interface DataCallback extends BaseView {

    void showPagedItems(List<CommodityBean> items, int requestCode, int totalPage);

    void showRefreshedItems(List<CommodityBean> items, int requestCode);

    void showStoreDetail(NewStoreDetailBean.StoreDetailBean storeDetail, int requestCode, int totalPage);

    void openItem(String id);
}
