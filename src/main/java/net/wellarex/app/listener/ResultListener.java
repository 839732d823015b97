package net.wellarex.app.listener;

/**
 * Receives the outcome of a request made on a screen's behalf (see DetailPresenter).
 */
public interface ResultListener {

    void onSuccess(int requestCode, Object result);

    void onFailure(String message);
}
