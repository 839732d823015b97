/*
 * Groups two callback interfaces reporting the clicked or long-pressed view with its position.
 */
package net.wellarex.app.request3;

import android.view.View;

public class ItemClickListeners {

    public interface ItemClickListener {

        public void onItemClick(View view, int postion);

    }

    public interface ItemLongClickListener {

        public void onItemLongClick(View view, int postion);

    }
}
