/*
 * Dialog button handler that dials the store's contact phone directly and then shows a short
 * toast.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class StoreDetailCallClickListener implements android.content.DialogInterface.OnClickListener {

    final StoreDetailActivity activity;

    StoreDetailCallClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // ACTION_CALL places the call without the dialer step and needs the CALL_PHONE permission;
        // without it startActivity throws a SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.contactPhone));
        activity.startActivity(intent);
        Toast.makeText(activity.context, "拨打电话", Toast.LENGTH_SHORT).show();
    }
}
