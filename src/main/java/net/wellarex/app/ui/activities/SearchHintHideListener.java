/*
 * Applies a clicked option's trimmed text as the search type label at 14sp, closes typePopup and
 * hides hotSearchLayout; SearchHintSelectListener does the same but shows that layout.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.widget.TextView;

class SearchHintHideListener implements View.OnClickListener {

    final SearchActivity activity;
    final TextView text;

    SearchHintHideListener(SearchActivity activity, TextView text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        String text_01 = text.getText().toString().trim();
        activity.typeLabel.setText(text_01);
        activity.typeLabel.setTextSize(14f);
        activity.typePopup.dismiss();
        activity.hotSearchLayout.setVisibility(View.GONE);
    }
}
