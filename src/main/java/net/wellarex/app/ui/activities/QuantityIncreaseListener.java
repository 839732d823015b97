/*
 * Raises the quantity in DialogActivity's number field by one per click, with no upper bound here;
 * e.g. 5 becomes 6, reparsed from the field each time.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

class QuantityIncreaseListener implements View.OnClickListener {
    private final DialogActivity activity;

    QuantityIncreaseListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int number = Integer.valueOf(activity.numberEdit.getText().toString().trim());
        number = number + 1;
        activity.numberEdit.setText(number + "");
    }
}
