/*
 * Puts the cart fragment into its empty state when the cart adapter fires its all-changed
 * callback, with the same three view changes as ShopCartFragment.showEmptyView.
 */
package net.wellarex.app.ui.fragments;

import android.view.View;

import net.wellarex.app.adapter.ShopCartAdapter;

class CartEmptyListener implements ShopCartAdapter.OnAllCheckedListener {
    final ShopCartFragment fragment;

    CartEmptyListener(ShopCartFragment shopCartFragment) {
        this.fragment = shopCartFragment;
    }

    @Override
    public void onAllChanged() {
        fragment.haveCartsLayout.setVisibility(View.GONE);
        fragment.nullCartsLayout.setVisibility(View.VISIBLE);
        fragment.totalBar.setVisibility(View.GONE);
    }
}
