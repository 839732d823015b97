package net.wellarex.app.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import net.wellarex.app.R;

/**
 * An EditText with an optional left icon and a right icon that shows while the field has focus
 * and text. Tapping the right icon empties the field, or, when a ClearListener is set, calls it
 * instead.
 */
public class DeleteEditText extends EditText {

    /**
     * Called when the right icon is tapped, in place of emptying the field.
     */
    public interface ClearListener {
        void onClear();
    }

    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private ClearListener clearListener;

    public DeleteEditText(Context context) {
        this(context, null);
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Drawable[] drawables = getCompoundDrawables();
        leftDrawable = drawables[0];
        rightDrawable = drawables[2] != null ? drawables[2]
                : context.getResources().getDrawable(R.drawable.icon_delete);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcons();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateIcons();
    }

    /**
     * 0 removes the left icon.
     */
    public void setLeftDrawable(int resId) {
        leftDrawable = resId == 0 ? null : getResources().getDrawable(resId);
        updateIcons();
    }

    /**
     * 0 removes the right icon, so taps on that side do nothing.
     */
    public void setRightDrawable(int resId) {
        rightDrawable = resId == 0 ? null : getResources().getDrawable(resId);
        updateIcons();
    }

    public void setOnRightIconListener(ClearListener listener) {
        clearListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcons();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int iconStart = getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width();
            if (event.getX() >= iconStart && event.getX() <= getWidth()) {
                if (clearListener != null) {
                    clearListener.onClear();
                } else {
                    setText("");
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateIcons() {
        boolean showRight = rightDrawable != null && hasFocus() && getText() != null && getText().length() > 0;
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, showRight ? rightDrawable : null, null);
    }
}
