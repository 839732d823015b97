/*
 * Base for the app's fragments: it inflates the subclass layout, then in onViewCreated runs
 * initViews, wraps the view from getContentView in a CartPresenter that shows loading, error,
 * retry and one-off states, and finally calls afterViewCreated and loadData. The BaseView state
 * methods route to that helper and throw IllegalArgumentException when getContentView gave null,
 * since no helper then exists. The title-bar helpers find the bar in the host activity, choose
 * which of back, next and search are shown, and register this fragment as their click listener.
 * Page-opening and soft-keyboard helpers use the context stored at attach time.
 */
package net.wellarex.app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.wellarex.app.R;
import net.wellarex.app.presenter.CartPresenter;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.views.BaseView;
import net.wellarex.app.ui.views.TitleBarView;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, BaseView {
    /**
     * Created once in onViewCreated, and only when getContentView returns a view; it stays null
     * otherwise.
     */
    private CartPresenter loadingHelper = null;
    protected TitleBarView titleBarView;
    /**
     * The host activity, stored in onAttach so it is set before onViewCreated runs and before the
     * keyboard helpers use it.
     */
    protected Context context = null;
    /**
     * Copied from MainActivity on every click that reaches onClick.
     */
    protected boolean mainFlag;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 falls back to the Fragment default; any other id is inflated with no
        // parent attached.
        return getLayoutId() != 0 ? inflater.inflate(getLayoutId(), null) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first because subclasses assign the view that getContentView returns
        // there.
        initViews(view);
        if (getContentView() != null) {
            loadingHelper = new CartPresenter(getContentView());
        }
        // The subclass hooks run only after the loading helper exists, so loadData can already
        // report states.
        afterViewCreated();
        loadData();
    }

    protected void loadData() {

    }

    protected void afterViewCreated() {

    }

    @Override
    public void onClick(View v) {
        // The cast requires the host to be a MainActivity; any other host makes it fail with
        // ClassCastException.
        mainFlag = ((MainActivity) getActivity()).isMainFlag();

    }

    @Override
    public void showState(boolean isError, String msg) {
        // Null here means getContentView returned null when the view was created.
        if (loadingHelper == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        // With isError false no message is shown; the helper is switched to its loading display.
        if (isError) {
            loadingHelper.showState(msg);
        } else {
            loadingHelper.showLoading();
        }
    }

    @Override
    public abstract View getContentView();

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    @Override
    public void showLoading() {
        if (loadingHelper == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        // As in BaseActivity: presenters call this when a load ends, so it brings the content back.
        loadingHelper.restore();
    }

    @Override
    public void showStateWithAction(boolean isError, String msg, View.OnClickListener listener) {
        if (loadingHelper == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (isError) {
            loadingHelper.showStateWithAction(msg, listener);
        } else {
            loadingHelper.showLoading();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Shows msg as a one-off error state with no action listener.
        showStateOnce(true, msg, null);
    }

    @Override
    public void showStateOnce(boolean isError, String msg, View.OnClickListener listener) {
        if (loadingHelper == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (isError) {
            loadingHelper.showStateOnce(msg, listener);
        } else {
            loadingHelper.showLoading();
        }

    }

    @Override
    public void showRetry(boolean isError, View.OnClickListener listener) {
        if (loadingHelper == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (isError) {
            loadingHelper.showRetry(listener);
        } else {
            loadingHelper.showLoading();
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void openPage(Class toActivity) {
        openPage(toActivity, null);
    }

    public void openPage(Class toActivity, Bundle values) {
        Intent intent = new Intent(getActivity(), toActivity);
        // Extras are copied only when a bundle is given; openPage(Class) passes null.
        if (values != null)
            intent.putExtras(values);
        startActivity(intent);
    }

    protected void openPageForResult(Class toActivity, int requestCode) {
        openPageForResult(toActivity, null, requestCode);
    }

    protected void openPageForResult(Class toActivity, Bundle values, int requestCode) {
        Intent intent = new Intent(getActivity(), toActivity);
        if (values != null)
            intent.putExtras(values);
        // The result comes back to this fragment's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    protected void initTitleBarNextSearch() {
        // The bar is looked up among the host activity's views, not the fragment's, so the
        // activity layout must contain R.id.TitleBar.
        titleBarView = (TitleBarView) getActivity().findViewById(R.id.TitleBar);
        titleBarView.getBtnNextLayout().setOnClickListener(this);
        titleBarView.getBtnSearchLayout().setOnClickListener(this);
        titleBarView.setShowNext(true);
        titleBarView.setShowSearch(true);
        titleBarView.setShowBack(false);
    }

    protected void initTitleBarBack() {
        titleBarView = (TitleBarView) getActivity().findViewById(R.id.TitleBar);
        titleBarView.getBtnBackLayout().setOnClickListener(this);
        titleBarView.setShowSearch(false);
        titleBarView.setShowNext(false);
        titleBarView.setShowBack(true);
    }

    protected void initTitleBarNext() {
        titleBarView = (TitleBarView) getActivity().findViewById(R.id.TitleBar);
        titleBarView.getBtnNextLayout().setOnClickListener(this);
        titleBarView.setShowBack(false);
        titleBarView.setShowSearch(false);
        titleBarView.setShowNext(true);
    }

    protected void initTitleBarBackNext() {
        titleBarView = (TitleBarView) getActivity().findViewById(R.id.TitleBar);
        titleBarView.getBtnBackLayout().setOnClickListener(this);
        titleBarView.getBtnNextLayout().setOnClickListener(this);
        titleBarView.setShowSearch(false);
        titleBarView.setShowBack(true);
        titleBarView.setShowNext(true);
    }

    protected void initTitleBarAll() {
        titleBarView = (TitleBarView) getActivity().findViewById(R.id.TitleBar);
        titleBarView.getBtnBackLayout().setOnClickListener(this);
        titleBarView.getBtnNextLayout().setOnClickListener(this);
        titleBarView.getBtnSearchLayout().setOnClickListener(this);
        titleBarView.setShowSearch(true);
        titleBarView.setShowBack(true);
        titleBarView.setShowNext(true);
    }

    /**
     * Hides all three buttons and registers no listeners.
     */
    protected void initTitleBarEmpty() {
        titleBarView = (TitleBarView) getActivity().findViewById(R.id.TitleBar);
        titleBarView.setShowBack(false);
        titleBarView.setShowSearch(false);
        titleBarView.setShowNext(false);
    }

    protected void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    protected void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void showKeyboard(EditText editText) {
        // The focus flags are set before requestFocus because a view that cannot be focused cannot
        // take focus; the soft input is then requested for that focused field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    protected void hideKeyboard(EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the window that holds editText, found through its window token.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 2);
    }

}
