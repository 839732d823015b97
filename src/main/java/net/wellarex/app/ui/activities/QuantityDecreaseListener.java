/*
 * Lowers the quantity in DialogActivity's number field by one per click, stopping at 1: e.g. 3
 * becomes 2, 1 stays 1, and values under 1 are written back unchanged.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

class QuantityDecreaseListener implements View.OnClickListener {
    private final DialogActivity activity;

    QuantityDecreaseListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int number = Integer.valueOf(activity.numberEdit.getText().toString().trim());
        if (number > 1) {
            number = number - 1;
        }
        activity.numberEdit.setText(number + "");
    }
}
