/*
 * Lets the user write a note for a merchant and delivers it to the screen that asked for it.
 * loadData fills the box from the "msg" extra and reads "tag". submitMessage rejects text over 200
 * characters, then delivers it in one of three ways: through the static MessageListener when the
 * screen was started without a result request, as result code 2 when the caller is
 * SubmitOrdersActivity, or as a broadcast when the caller is SubmitOderActivity. Typing is watched
 * by MerchantMsgLengthWatcher.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.ui.views.MessageView;

public class MerchantMsgActivity extends BaseActivity implements MessageView {

    private LinearLayout rootLayout;
    private EditText contentEdit;
    private Button submitButton;

    private int tag;

    /**
     * Static, though set through an instance method, so it is shared by every instance and stays
     * set after this screen finishes until it is replaced.
     */
    public static MessageListener listener;

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    private void initTitleBar() {
        super.setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("给商家留言");
        titleBar.refresh();
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_merchantmsg);
        initTitleBar();
        rootLayout = (LinearLayout) findViewById(R.id.ll_merchantmsg);
        contentEdit = (EditText) findViewById(R.id.et_merchantmsg_content);
        submitButton = (Button) findViewById(R.id.btn_merchantmsg);

    }

    @Override
    protected void loadData() {
        submitButton.setBackgroundResource(R.drawable.btn_bg_enabled);
        // The "msg" extra must be present; one marker value leaves the box empty instead of
        // showing that value as text.
        String msg = getIntent().getStringExtra("msg");
        // Defaults to -1 when absent; the value is passed back unchanged to the listener.
        tag = getIntent().getIntExtra("tag", -1);
        if(! msg.equals("hedanzhifu_msg")) {
            contentEdit.setText(msg);
            // Puts the cursor at the end of the prefilled text.
            contentEdit.setSelection(msg.length());
        }
    }

    @Override
    protected void bindListeners() {
        contentEdit.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(this);
    }
    TextWatcher textWatcher = new MerchantMsgLengthWatcher(this);


    private void disableSubmitButton() {
        submitButton.setBackgroundResource(R.drawable.btn_bg_diabled);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_merchantmsg:
                submitMessage();
                break;
            case R.id.RelativeLayoutBack:
                finish();
                break;
            default:
                break;
        }
    }
    private void submitMessage() {
        hideKeyboard(contentEdit);
        String msg = contentEdit.getText().toString().trim();
        // Counted after trimming: exactly 200 characters passes, while 201 shows the toast and
        // keeps the screen open.
        if(msg.length() > 200) {
            AppUtils.showToastNow(this, "字数不能超过200");
            return;
        } else {
            // the listener is the cart's store row, which starts this screen without a result
            if(listener != null && getCallingActivity() == null) {
                listener.onMessage(msg, tag);
                finish();
            }
            // The caller is known only when it started this screen for a result.
            String caller = getCallingActivity() == null ? "" : getCallingActivity().getClassName();
            // After the listener path the caller is empty, so neither branch matches and nothing
            // else is sent. With no listener and a caller other than these two classes, the screen
            // stays open.
            if(SubmitOrdersActivity.class.getName().equals(caller)) {
                Intent intent = new Intent();
                // 把返回数据存入Intent
                intent.putExtra("msg", msg);
                // 设置返回数据
                setResult(2, intent);
                finish();
            } else if(SubmitOderActivity.class.getName().equals(caller)) {
                // Receivers must register for this action string to get the note.
                Intent intent = new Intent("wellarex_broadcast_message");
                intent.putExtra("msg", msg);
                sendBroadcast(intent);
                finish();
            }

        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public View getContentView() {
        return rootLayout;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType type) {

    }

    @Override
    public void onDisconnected() {

    }

    /**
     * Receives the trimmed note and the tag taken from the starting intent.
     */
    public interface MessageListener {
        void onMessage(String msg, int tag);
    }

    public void showError(String message) {

    }
}
