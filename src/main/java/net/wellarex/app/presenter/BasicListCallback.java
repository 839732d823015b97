/*
 * Presenter contract for list screens that load by keyword and request code and that handle item
 * clicks.
 */
package net.wellarex.app.presenter;

import android.view.View;

public interface BasicListCallback extends Lifecycle {
    void load(String keyword, int requestCode, boolean showProgress);

    void onItemClick(View itemView, int position, Object item);
}
