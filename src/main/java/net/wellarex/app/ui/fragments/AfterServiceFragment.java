/*
 * Order-list page for after-service that supplies only its layout, sets up no views and returns no
 * content view.
 */
package net.wellarex.app.ui.fragments;

import android.view.View;

import net.wellarex.app.R;

public class AfterServiceFragment extends BaseFragment {

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_after_service;
    }

    @Override
    public View getContentView() {
        return null;
    }
}
