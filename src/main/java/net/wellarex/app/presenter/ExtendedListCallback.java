/*
 * Presenter contract for list screens that load with a sort key, either in full or paged by limit
 * and offset, and that handle item clicks.
 */
package net.wellarex.app.presenter;

import android.view.View;

public interface ExtendedListCallback extends Lifecycle {
    void load(String keyword, int requestCode, boolean showProgress, String sort);

    void loadPaged(String keyword, int requestCode, boolean showProgress, String sort, int limit, int offset);

    void onItemClick(View itemView, int position, Object item);
}
