/*
 * Watches an EditText and, depending on the constructor used, either shows a remaining-character
 * count in a TextView or toggles a button that empties the field. The constructor sets the
 * button's click listener but does not register the watcher, so the caller must pass this object
 * to the EditText's addTextChangedListener. onTextChanged drives the clear button and the optional
 * TextChangeListener, and afterTextChanged drives the counter.
 */
package net.wellarex.app.request3;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.wellarex.app.R;

public class CharCounter implements TextWatcher, View.OnClickListener {
    private ImageView clearButton;
    private EditText editText;
    private TextView counterView;
    /**
     * Static, so every instance shares one limit; the public constructors pass the current value
     * back in, so it stays whatever it already was, 200 initially.
     */
    static int maxLength = 200;
    private TextChangeListener listener;

    public CharCounter(EditText et, TextView tv) {
        this(null, et, tv, maxLength);
    }

    public CharCounter(ImageView iv, EditText et) {
        this(iv, et, null, maxLength);
    }

    private CharCounter(ImageView iv, EditText et, TextView tv, int maxlength) {
        clearButton = iv;
        editText = et;
        counterView = tv;
        if (iv != null) {
            clearButton.setOnClickListener(this);
        }
        maxLength = maxlength;
        if (counterView != null) {
            // Shows the full limit before any text is typed, for example 200.
            counterView.setText(maxLength + "");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearButton != null) {
            if (editText.getText() != null && !editText.getText().toString().equals("")) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                // 此处相当于监听EditText是否被输入，从而显示或隐藏右边清除按钮
                clearButton.setVisibility(View.GONE);
            }

            // Sits inside the clear-button branch, so the listener is only notified in
            // clear-button mode, never in counter mode.
            if(listener!=null){
                listener.onTextChanged2(s.toString());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (counterView != null) {
            Resources resources = counterView.getContext().getResources();
            // remaining characters; shown as an absolute value once the limit is exceeded
            int wordCount2 = maxLength - s.length();
            counterView.setText("" + wordCount2);
            if (wordCount2 <= -1) {
                int temp = Math.abs(wordCount2);
                counterView.setText("" + temp);
            }
            // Zero also turns red: with a limit of 200, 150 characters show 50 in hui1, 200
            // characters show 0 in red, and 205 characters show 5 in red.
            if (wordCount2 <= 0) {
                counterView.setTextColor(Color.RED);
            } else {
                counterView.setTextColor(resources.getColor(R.color.hui1));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Emptying the text fires the watcher again when this object is attached, so onTextChanged
        // then hides the button.
        editText.setText("");
    }

    public TextChangeListener getListener() {
        return listener;
    }

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public interface TextChangeListener{
        public void onTextChanged2(String s);
    }
}
