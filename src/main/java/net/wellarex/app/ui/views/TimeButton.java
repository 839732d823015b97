package net.wellarex.app.ui.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * A button that, once clicked, runs its click listener and then counts down: it is disabled and
 * shows the seconds left followed by the suffix text, and when the time is up it is enabled
 * again with the idle text.
 */
public class TimeButton extends Button {

    private String suffixText = "";
    private String idleText = "";
    private long duration = 60000L;
    private OnClickListener clickListener;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        return this;
    }

    /**
     * The text shown before the first click and after each countdown.
     */
    public TimeButton setIdleText(String idleText) {
        this.idleText = idleText;
        if (timer == null) {
            setText(idleText);
        }
        return this;
    }

    /**
     * The countdown length in milliseconds.
     */
    public TimeButton setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                startCountdown();
            }
        });
    }

    private void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        setText(duration / 1000 + suffixText);
        timer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + suffixText);
            }

            @Override
            public void onFinish() {
                timer = null;
                setEnabled(true);
                setText(idleText);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setEnabled(true);
            setText(idleText);
        }
        super.onDetachedFromWindow();
    }
}
