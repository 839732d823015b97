/*
 * Presenter contract for screens that load by keyword, parameter map, page and request code, and
 * that handle item clicks.
 */
package net.wellarex.app.presenter;

import android.view.View;

import java.util.Map;

public interface PagedCallback extends Lifecycle {
    void load(String keyword, Map params, int page, boolean showProgress, int requestCode);

    void onItemClick(View itemView, int position, Object item);
}
