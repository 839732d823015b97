package net.wellarex.app.ui.views;

import android.content.Context;
import android.view.View;

/**
 * The state display every screen offers to its presenter: loading, message and retry states
 * shown over the content view.
 */
public interface BaseView {

    void showState(boolean isShow, String msg);

    void showLoading();

    void showStateWithAction(boolean isShow, String msg, View.OnClickListener listener);

    void showMessage(String msg);

    void showStateOnce(boolean isShow, String msg, View.OnClickListener listener);

    void showRetry(boolean isShow, View.OnClickListener listener);

    View getContentView();

    Context getContext();
}
