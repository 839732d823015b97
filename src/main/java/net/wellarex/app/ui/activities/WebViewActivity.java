/*
 * Activity that sets the activity_web_view layout; loadData and both network callbacks do nothing.
 * WebJsInterface holds the methods that page scripts can call.
 */
package net.wellarex.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.StringUtils;

public class WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public View getContentView() {
        return webView;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

    // Bridge for calls from page JavaScript into the app
    class WebJsInterface {
        private Context context;

        public WebJsInterface(Context context){
            this.context = context;
        }

        @JavascriptInterface
        public void showToast(String msg) {
            Toast.makeText(context, StringUtils.isEmpty(msg) ? "谈一个不？" : msg, Toast.LENGTH_SHORT).show();
        }

        /**
         * Starts LoginActivity from the outer activity; the stored context is used only to build
         * the intent.
         */
        @JavascriptInterface
        public void openLogin() {
            startActivity(new Intent(this.context, LoginActivity.class));
        }
    }
}
