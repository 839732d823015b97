/*
 * When a picture slot is clicked, applies the ActionSheetStyleiOS7 theme to the activity first and
 * then opens the photo dialog.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.adapter.ReturnPicAdapter;

class ApplyReturnProThemeCallback implements ReturnPicAdapter.OnPicClickListener {
    private final ApplyReturnProActivity activity;

    ApplyReturnProThemeCallback(ApplyReturnProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicClick(View view) {
        this.activity.setTheme(R.style.ActionSheetStyleiOS7);
        this.activity.showPhotoDialog();
    }
}
