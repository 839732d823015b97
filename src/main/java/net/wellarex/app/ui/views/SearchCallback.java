package net.wellarex.app.ui.views;

import java.util.List;

/**
 * A search input screen: hot keywords, hints for the typed text, and the hint chosen.
 */
public interface SearchCallback extends BaseView {

    void showHotSearch(List hotKeywords);

    void showHints(List hints);

    void selectHint(String keyword);
}
