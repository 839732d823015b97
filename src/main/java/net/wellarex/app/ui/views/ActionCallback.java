package net.wellarex.app.ui.views;

import net.wellarex.app.domain.ReturnProBean;

/**
 * The return list screen: a page of returns, the detail of one return for a request code, the
 * item to open, and the login prompt.
 */
public interface ActionCallback extends BaseView {

    void showReturnList(ReturnProBean returns, int requestCode);

    void showDetail(Object detail, int requestCode);

    void openItem(Object item);

    void showLoginRequired(String message, int requestCode);
}
