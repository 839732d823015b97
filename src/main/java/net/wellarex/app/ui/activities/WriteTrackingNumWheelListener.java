/*
 * Links the company wheel to the tracking-number screen: the confirm button is enabled only while
 * the reported scroll state is 0, and each selected item's text is kept as companyName.
 */
package net.wellarex.app.ui.activities;

import net.wellarex.app.ui.widget.wheel.AbstractWheelPicker;

class WriteTrackingNumWheelListener extends AbstractWheelPicker.WheelPickerListener {
    final WriteTrackingNumActivity activity;

    WriteTrackingNumWheelListener(WriteTrackingNumActivity writeTrackingNumActivity) {
        this.activity = writeTrackingNumActivity;
    }

    @Override
    public void onScrollStateChanged(int index) {
        if (index != 0) {
            this.activity.sureCompanyButton.setEnabled(false);
        } else {
            this.activity.sureCompanyButton.setEnabled(true);
        }
    }

    @Override
    public void onItemSelected(int position, String value) {
        this.activity.companyName = value;
    }
}
