/*
 * Provides the common lifecycle for the app's screens. onCreate registers each instance with
 * SessionUtil, a static activity list and NetStateReceiver, then runs the subclass hooks initView,
 * loadData and bindListeners, building a CartPresenter around getContentView's view between
 * initView and loadData; onDestroy undoes the registrations. The BaseView state methods forward to
 * that presenter and throw when the screen gave no content view. The rest are helpers for starting
 * screens, setting up the title bar, the soft keyboard and view visibility, plus a touch filter
 * that may swallow down events that follow each other closely.
 */
package net.wellarex.app.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChat;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.presenter.CartPresenter;
import net.wellarex.app.netstate.NetStateCallback;
import net.wellarex.app.netstate.NetStateReceiver;
import net.wellarex.app.network.RequestHelper;
import net.wellarex.app.network.SessionUtil;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.NetStateListener;
import net.wellarex.app.ui.views.BaseView;
import net.wellarex.app.ui.views.TitleBarView;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, NetStateListener, BaseView {

    /**
     * Built in onCreate only when getContentView returns a view; it stays null otherwise, and then
     * every state method below throws IllegalArgumentException.
     */
    public CartPresenter presenter;
    /**
     * Same object as the activity itself, assigned in onCreate.
     */
    public Context context;
    protected RequestHelper requestHelper;
    protected TitleBarView titleBar;
    /**
     * Created at the end of onCreate and used by both touch methods below.
     */
    private GestureDetector mGestureDetector;
    /**
     * 存放已启动的Activity的集合
     */
    private static final List<Activity> activityStack = new LinkedList<Activity>();

    /**
     * Returns loaded, which this class never sets, so it stays false unless a subclass assigns it.
     */
    public boolean isLoaded() {
        return loaded;
    }

    protected boolean loaded;

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        // The list is static, so it holds the screens of the whole process; an empty list takes
        // the activity directly, otherwise the contains check keeps one entry per instance.
        if (activityStack != null && activityStack.size() > 0) {
            if (!activityStack.contains(activity)) {
                activityStack.add(activity);
            }
        } else {
            activityStack.add(activity);
        }
    }

    /**
     * 判断是否还有Activity
     */
    public static boolean hasActivities() {
        return activityStack.size() > 0;
    }

    /**
     * 遍历所有Activity并finish
     */
    public static void finishAll() {
        if (hasActivities()) {
            List<Activity> copy;
            // The list is copied under its lock and screens are finished from the copy, so entries
            // removed from the list while screens finish cannot disturb the loop.
            synchronized (activityStack) {
                copy = new ArrayList<Activity>(activityStack);
            }
            for (Activity activity : copy) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Finishes every listed activity except the given one, compared by reference; the given screen
     * stays open whether or not it is in the list.
     */
    public static void finishOthers(BaseActivity activity) {
        List<Activity> copy;
        synchronized (activityStack) {
            copy = new ArrayList<Activity>(
                    activityStack);
        }
        for (Activity scopy : copy) {
            if (scopy != activity) {
                scopy.finish();
            }
        }
    }

    /**
     * 退出应用，销毁所有的Activity
     */
    public void exitApp() {
        finishAll();
        System.gc();
        MobclickAgent.onKillProcess(this);
        // Ends the process at once, so nothing placed after this call would run; the analytics
        // call before it is the last chance to report.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void finish() {
        // Every finish, including those made by finishAll and finishOthers, plays the slide-left
        // enter and slide-right exit animation.
        super.finish();
        overridePendingTransition(R.anim.slide_left_enter,
                R.anim.slide_right_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SessionUtil.register(this);
        addActivity(this);

        context = this;

        // initNetState must fill netStateListener before it is registered on the next line, or a
        // null observer would be registered.
        initNetState();

        NetStateReceiver.registerObserver(netStateListener);

        NetStateReceiver.registerReceiver(this);

        // requestHelper is ready before initView, so subclasses may use it there.
        requestHelper = RequestHelper.getInstance(context);

        // initView must set the layout and find the view that getContentView returns, since the
        // presenter is built from that view right after.
        initView();

        // Screens without a target view get no presenter, as in BaseFragment.
        if (getContentView() != null) {
            presenter = new CartPresenter(getContentView());
        }

        EMChat.getInstance().setDebugMode(false);

        // Runs after the presenter exists, so loadData may call showState; earlier it would throw.
        loadData();

        // Runs after initView and loadData, so the views it wires already exist.
        bindListeners();
        //获取手势识别器对象
        GestureListener listener = new GestureListener();
        // Created last; dispatchTouchEvent and onTouchEvent both rely on it.
        mGestureDetector = new GestureDetector(this, listener);

    }

    /**
     * Reports only single tap-ups as handled; downs, scrolls and flings report unhandled, and the
     * press callbacks do nothing.
     */
    class GestureListener implements GestureDetector.OnGestureListener {

        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        public void onShowPress(MotionEvent motionEvent) {

        }

        public boolean onSingleTapUp(MotionEvent motionEvent) {
            //单机时处理此时间
            return true;
        }

        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        public void onLongPress(MotionEvent motionEvent) {

        }

        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean isFastDoubleClick = false;
        // Only down events are checked, and each one updates the shared lastClickTime. A down is
        // swallowed only when it comes within 500 ms of the previous down and the detector reports
        // it handled; every other event goes through normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isFastDoubleClick = isFastDoubleClick();

            if (isFastDoubleClick && mGestureDetector.onTouchEvent(event)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumed go to the detector, which reports single tap-ups as
        // handled.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Static, so all screens share one clock for the double-click check.
     */
    private static long lastClickTime = 0l;


    /**
     * Returns whether this call comes within 500 ms of the previous one, and records the current
     * time either way. With calls at 1000 and 1400 ms the gap of 400 gives true; a next call at
     * 2000 ms has a gap of 600 and gives false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 500;
    }

    /**
     * Subclasses may override this to supply their own callback; onCreate registers whatever is
     * left in netStateListener.
     */
    protected void initNetState() {
        netStateListener = new BaseActivityNetCallback(this);
    }

    /**
     * Registered in onCreate and removed from NetStateReceiver in onDestroy.
     */
    protected NetStateCallback netStateListener = null;

    /**
     * Set by the net callback: true after a connect, false after a disconnect.
     */
    protected boolean netConnected;


    /**
     * Must call setContentView and prepare the view that getContentView returns.
     */
    protected abstract void initView();

    /**
     * Optional hook, called after loadData.
     */
    protected void bindListeners() {

    }

    /**
     * Optional hook, called once the presenter exists.
     */
    protected void loadData() {

    }

    /**
     * Shows the presenter's loading overlay, or restores the content view when show is false.
     * msg is not shown by the overlay.
     */
    public void showLoading(boolean show, String msg) {
        if (presenter == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (show) {
            presenter.showLoading();
        } else {
            presenter.restore();
        }
    }

    /**
     * Restores the content view; like the other state methods, it throws when there is no
     * presenter.
     */
    public void hideLoading() {
        showLoading(false, null);
    }

    @Override
    public void showState(boolean isShow, String msg) {
        if (presenter == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        // With isShow false the content view is restored and msg is ignored.
        if (isShow) {
            presenter.showState(msg);
        } else {
            presenter.restore();
        }
    }

    @Override
    public void showLoading() {
        if (presenter == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        presenter.restore();
    }

    @Override
    public void showStateWithAction(boolean isShow, String msg, View.OnClickListener listener) {
        if (presenter == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        // With isShow true the listener goes to the presenter's state view; false restores the
        // content and ignores msg and listener.
        if (isShow) {
            presenter.showStateWithAction(msg, listener);
        } else {
            presenter.restore();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Shows msg through showStateOnce with no click listener.
        showStateOnce(true, msg, null);
    }

    @Override
    public void showStateOnce(boolean isShow, String msg, View.OnClickListener listener) {
        if (presenter == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (isShow) {
            presenter.showStateOnce(msg, listener);
        } else {
            presenter.restore();
        }
    }

    @Override
    public void showRetry(boolean isShow, View.OnClickListener listener) {
        if (presenter == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (isShow) {
            presenter.showRetry(listener);
        } else {
            presenter.restore();
        }
    }

    @Override
    public abstract View getContentView();

    @Override
    public Context getContext() {
        // Returns the activity itself.
        return this;
    }

    @Override
    public void onClick(View arg0) {

    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        // A null bundle starts the screen with no extras.
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * openPage and startPage only forward to openActivity.
     */
    protected void openPage(Class<?> pClass) {
        openActivity(pClass);
    }

    protected void openPage(Class<?> pClass, Bundle pBundle) {
        openActivity(pClass, pBundle);
    }

    protected void startPage(Class<?> pClass, Bundle pBundle) {
        openActivity(pClass, pBundle);
    }

    protected void openPageForResult(Class<?> pClass, Bundle pBundle, int requestCode) {
        openActivityForResult(pClass, pBundle, requestCode);
    }

    protected void openActivityForResult(Class<?> pClass, Bundle pBundle,
                                         int requestCode) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        // The result comes back through onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the push SDK informed of each pause and resume of every screen.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the onCreate registrations and drops this screen from the static list, so
        // finishAll no longer sees it.
        NetStateReceiver.removeObserver(netStateListener);
        SessionUtil.unregister(this);
        activityStack.remove(this);
    }

    /**
     * Finds the title bar only; the screen then sets what it shows. Call after setContentView.
     */
    protected void setupTitleBar() {
        titleBar = (TitleBarView) findViewById(R.id.TitleBar);
        // The screens' onClick handles the title bar's back and next buttons.
        titleBar.getBtnBackLayout().setOnClickListener(this);
        titleBar.getBtnNextLayout().setOnClickListener(this);
    }

    /**
     * Each setTitle method looks the bar up again and registers listeners only for the buttons it
     * shows; the layout must contain R.id.TitleBar, or the null lookup throws
     * NullPointerException.
     */
    protected void setTitleSearchNext() {
        titleBar = (TitleBarView) findViewById(R.id.TitleBar);
        titleBar.getBtnNextLayout().setOnClickListener(this);
        titleBar.getBtnSearchLayout().setOnClickListener(this);
        titleBar.setShowNext(true);
        titleBar.setShowSearch(true);
        titleBar.setShowBack(false);
    }

    protected void setTitleBack() {
        titleBar = (TitleBarView) findViewById(R.id.TitleBar);
        titleBar.getBtnBackLayout().setOnClickListener(this);
        titleBar.setShowSearch(false);
        titleBar.setShowNext(false);
        titleBar.setShowBack(true);
    }

    protected void setTitleNext() {
        titleBar = (TitleBarView) findViewById(R.id.TitleBar);
        titleBar.getBtnNextLayout().setOnClickListener(this);
        titleBar.setShowBack(false);
        titleBar.setShowSearch(false);
        titleBar.setShowNext(true);
    }

    protected void setTitleBackNext() {
        titleBar = (TitleBarView) findViewById(R.id.TitleBar);
        titleBar.getBtnBackLayout().setOnClickListener(this);
        titleBar.getBtnNextLayout().setOnClickListener(this);
        titleBar.setShowSearch(false);
        titleBar.setShowBack(true);
        titleBar.setShowNext(true);
    }

    protected void setTitleBackNextSearch() {
        titleBar = (TitleBarView) findViewById(R.id.TitleBar);
        titleBar.getBtnBackLayout().setOnClickListener(this);
        titleBar.getBtnNextLayout().setOnClickListener(this);
        titleBar.getBtnSearchLayout().setOnClickListener(this);
        titleBar.setShowSearch(true);
        titleBar.setShowBack(true);
        titleBar.setShowNext(true);

    }

    /**
     * Hides all three buttons without registering any listener.
     */
    protected void setTitleHidden() {
        titleBar = (TitleBarView) findViewById(R.id.TitleBar);
        titleBar.setShowBack(false);
        titleBar.setShowSearch(false);
        titleBar.setShowNext(false);
    }

    protected void showKeyboard(EditText etInput) {
        // The field is made focusable first, so requestFocus can take effect before the soft input
        // is asked for.
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etInput, 0);
    }

    protected void hideKeyboard(EditText etInput) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with a forced request.
        inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public boolean hasText(EditText editText) {
        // True when StringUtils.isEmpty reports the field's text as not empty.
        return !(StringUtils.isEmpty(editText.getText()));
    }

    protected void resetError(EditText editText) {
        editText.setError(null);
    }

    public void setButtonState(int state, Button button) {
        // State 0 picks the enabled background and any other value the disabled one; only the
        // background changes, not whether the button responds.
        button.setBackgroundResource(state == 0 ? R.drawable.btn_bg_enabled
                : R.drawable.btn_bg_diabled);
    }

    protected void hideView(View view) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    protected void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
