package net.wellarex.app.ui.views;

/**
 * Receives the parsed reply of a config request: showData for the main request, showOtherData
 * for any other.
 */
public interface NetCallback extends BaseView {

    void showData(Object data);

    void showOtherData(Object data);
}
