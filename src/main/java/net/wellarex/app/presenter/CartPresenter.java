package net.wellarex.app.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Swaps a content view with a state overlay (loading, message, retry) at the same place in its
 * parent, and swaps it back with restore(). The parent is looked up on first use, so the content
 * view may still be unattached when this is built.
 */
public class CartPresenter {
    public static final String DEFAULT_ERROR_MSG = "加载失败，点击重试";
    public static final String DEFAULT_RETRY_TEXT = "重试";

    private final View contentView;
    private ViewGroup parentView;
    private ViewGroup.LayoutParams params;
    private int index;
    private View currentView;

    public CartPresenter(View contentView) {
        if (contentView == null) {
            throw new IllegalArgumentException("content view must not be null");
        }
        this.contentView = contentView;
        this.currentView = contentView;
    }

    private boolean attach() {
        if (parentView == null) {
            if (!(contentView.getParent() instanceof ViewGroup)) {
                return false;
            }
            parentView = (ViewGroup) contentView.getParent();
            params = contentView.getLayoutParams();
            index = parentView.indexOfChild(contentView);
        }
        return true;
    }

    public Context getContext() {
        return contentView.getContext();
    }

    private void showView(View view) {
        if (!attach() || currentView == view) {
            return;
        }
        parentView.removeView(currentView);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parentView.addView(view, index, params);
        currentView = view;
    }

    private LinearLayout newStateLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setClickable(true);
        return layout;
    }

    private TextView newMessage(String msg) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        text.setText(msg == null ? "" : msg);
        return text;
    }

    /**
     * Shows a spinner in place of the content.
     */
    public void showLoading() {
        LinearLayout layout = newStateLayout();
        layout.addView(new ProgressBar(getContext()));
        showView(layout);
    }

    /**
     * Shows the message in place of the content.
     */
    public void showState(String msg) {
        LinearLayout layout = newStateLayout();
        layout.addView(newMessage(msg));
        showView(layout);
    }

    /**
     * Shows the message; every tap on it goes to the listener, and the message stays until the
     * listener or a later call changes the state.
     */
    public void showStateWithAction(String msg, View.OnClickListener listener) {
        LinearLayout layout = newStateLayout();
        layout.addView(newMessage(msg));
        layout.setOnClickListener(listener);
        showView(layout);
    }

    /**
     * Shows the message; the first tap brings the content back and then goes to the listener (if
     * any).
     */
    public void showStateOnce(String msg, final View.OnClickListener listener) {
        LinearLayout layout = newStateLayout();
        layout.addView(newMessage(msg));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setOnClickListener(null);
                restore();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        showView(layout);
    }

    /**
     * Shows the load error with a retry button that goes to the listener.
     */
    public void showRetry(View.OnClickListener listener) {
        showRetry(DEFAULT_ERROR_MSG, listener);
    }

    public void showRetry(String msg, View.OnClickListener listener) {
        LinearLayout layout = newStateLayout();
        layout.addView(newMessage(TextUtils.isEmpty(msg) ? DEFAULT_ERROR_MSG : msg));
        Button button = new Button(getContext());
        button.setText(DEFAULT_RETRY_TEXT);
        button.setOnClickListener(listener);
        layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showView(layout);
    }

    /**
     * Puts the content view back.
     */
    public void restore() {
        showView(contentView);
    }
}
