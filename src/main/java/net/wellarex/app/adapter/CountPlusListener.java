/*
 * Plus button of the spec picker's quantity footer. It raises the number in footerHolder's count
 * field by one and passes the result to updateCountView with direction 0. Text that is not a
 * number makes the click do nothing.
 */
package net.wellarex.app.adapter;

import android.view.View;

final class CountPlusListener implements View.OnClickListener {

    final SpecSelectAdapter adapter;

    CountPlusListener(SpecSelectAdapter specSelectAdapter) {
        this.adapter = specSelectAdapter;
    }

    @Override
    public void onClick(View view) {
        int count;
        try {
            // A field at the bound, such as "99", becomes 100, which updateCountView sets back to
            // that bound.
            count = Integer.valueOf(adapter.footerHolder.countEdit.getText().toString().trim()) + 1;
        } catch (NumberFormatException e) {
            return;
        }
        adapter.footerHolder.countEdit.setText("" + count);
        String text = adapter.footerHolder.countEdit.getText().toString().trim();
        adapter.updateCountView(adapter.footerHolder, Integer.valueOf(text), 0);
    }

}
