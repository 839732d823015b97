package net.wellarex.app.ui.customDialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's dialog; its Builder builds it like an AlertDialog with the app's own content view.
 */
public class CustomDialog extends AlertDialog {

    protected CustomDialog(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
