package net.wellarex.app.ui.views;

import net.wellarex.app.domain.DetailGoodBean;

/**
 * The goods detail screen: the loaded goods, a result for a request code, and the cart after an
 * add.
 */
public interface DetailView extends BaseView {

    void showItem(Object item, int requestCode);

    void showGoodDetail(DetailGoodBean bean);

    void showCart();
}
