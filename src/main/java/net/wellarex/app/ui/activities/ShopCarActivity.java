/*
 * Hosts ShopCartFragment inside the ll_content container and overlays a title bar with a back
 * button at the top centre. The resumed flag makes the fragment reload its data each time the
 * screen returns to the foreground, but not on the first onResume after creation.
 */
package net.wellarex.app.ui.activities;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.ui.fragments.ShopCartFragment;

public class ShopCarActivity extends BaseActivity {
    private LinearLayout contentLayout;
    private android.support.v4.app.FragmentManager fragmentManager;
    private ShopCartFragment cartFragment;
    private LinearLayout backLayout;
    private boolean resumed = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shop_car);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        fragmentManager = getSupportFragmentManager();
        // A fragment already in the container is reused, so recreating the activity does not add a
        // second copy.
        cartFragment = (ShopCartFragment) fragmentManager.findFragmentById(R.id.ll_content);
        if (cartFragment == null) {
            cartFragment = new ShopCartFragment();
            fragmentManager.beginTransaction().add(R.id.ll_content, cartFragment).commit();
        }
        // Set false so the onResume that follows creation does not call the fragment's loadData.
        this.resumed = false;
        this.addCartTitle();
    }

    private void addCartTitle() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_car_title, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 0;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // addContentView puts the title above the existing content instead of replacing it; it is
        // placed at the top and centred horizontally.
        addContentView(layout, layoutParams);
        backLayout = (LinearLayout) layout.findViewById(R.id.ll_back);
    }

    @Override
    protected void bindListeners() {
        // The base listeners are bound before the back button's.
        super.bindListeners();
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public View getContentView() {
        return contentLayout;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set true by onPause, so only returns from the background reload the cart.
        if(this.resumed) {
            cartFragment.loadData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = true;
    }
}
