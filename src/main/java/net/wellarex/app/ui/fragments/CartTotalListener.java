/*
 * Copies the cart adapter's running totals into the fragment's price text and checkout button
 * label.
 */
package net.wellarex.app.ui.fragments;

import java.text.DecimalFormat;

import net.wellarex.app.adapter.ShopCartAdapter;

class CartTotalListener implements ShopCartAdapter.OnTotalChangeListener {
    final ShopCartFragment fragment;

    CartTotalListener(ShopCartFragment shopCartFragment) {
        this.fragment = shopCartFragment;
    }

    @Override
    public void onTotalChanged(int totalCount, double totalPrice) {
        // The pattern 0.00 always gives two decimals, so 12.5 shows as 12.50, and a count of 3
        // makes the button read 去结算(共3件).
        DecimalFormat fnum = new DecimalFormat("0.00");
        String result = fnum.format(totalPrice);
        fragment.totalPriceView.setText("" + result);
        fragment.payView.setText("去结算(" + "共"
                + String.valueOf(totalCount) + "件" + ")");
    }
}
