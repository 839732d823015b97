/*
 * Shows the seller contact layout and nothing more; it reports no content view and ignores network
 * changes.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;

public class ContactsSellerActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_contacts_seller);
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType state) {

    }

    @Override
    public void onDisconnected() {

    }
}
