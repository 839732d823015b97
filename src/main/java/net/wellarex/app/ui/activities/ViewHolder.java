/*
 * Holds the title, subtitle, status text and icon views of one list row for reuse.
 */
package net.wellarex.app.ui.activities;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public TextView statusView;
    public TextView subtitleView;
    public TextView titleView;
    public ImageView iconView;
}
