/*
 * Restores the header whenever the town popup closes: the arrow image points down again,
 * townExpanded is cleared, and the title is set back to 选择自提点 (choose pickup point) and redrawn.
 */
package net.wellarex.app.ui.activities;

import android.widget.PopupWindow;

import net.wellarex.app.R;

class TakeTheirPopupDismissListener implements PopupWindow.OnDismissListener {
    final TakeTheirActivity activity;

    TakeTheirPopupDismissListener(TakeTheirActivity takeTheirActivity) {
        this.activity = takeTheirActivity;
    }

    @Override
    public void onDismiss() {
        this.activity.arrowImage.setBackgroundResource(R.drawable.btn_arrow_down);
        this.activity.townExpanded = false;
        this.activity.titleBar.setTitleName("选择自提点");
        this.activity.titleBar.updateTitle();
    }
}
