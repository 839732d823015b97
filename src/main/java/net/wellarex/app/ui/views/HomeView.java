package net.wellarex.app.ui.views;

import java.util.List;

import net.wellarex.app.domain.CategoryBean;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.HybridBean;
import net.wellarex.app.ui.views.bannerview.Banner;

/**
 * The home tab: banners, categories, hybrid ads, recommended goods by page, the region and the
 * raw notice JSON.
 */
public interface HomeView extends BaseView {

    void showNotice(String notice);

    void showBanners(List<Banner> banners);

    void showCategories(List<CategoryBean> categories);

    void showHybrids(List<HybridBean> hybrids);

    void showCommodities(List<CommodityBean> commodities);

    void showCommodityPage(List<CommodityBean> commodities, int totalPages);

    void showVersion(String regionId, String regionName);
}
