/*
 * Provides a Dialog whose content is a vertical panel built in code: a title, a one-pixel divider,
 * a message and a right-aligned row of two buttons, each hidden until set. The with methods fill
 * or colour those views and return the dialog so calls chain. Effectstype animates the panel when
 * show runs. Colours are strings parsed by Color.parseColor, so a malformed one throws
 * IllegalArgumentException.
 */
package net.wellarex.app.ui.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with a title, a divider, a message and up to two buttons, configured by
 * chained calls and shown with an entry effect.
 */
public class NiftyDialogBuilder {

    /**
     * The entry effects a NiftyDialog can play on its panel.
     */
    public enum Effectstype {
        /**
         * The panel swings in around its vertical axis while growing and fading in.
         */
        Slit;

        /**
         * Four animators run together for one duration, with keyframes spread evenly over it.
         * rotationY stays near edge-on (90 to 88) for the first half and turns to face the viewer
         * in the second half. Alpha rises in three equal steps, and the scales hold at 0.9 through
         * the third quarter before reaching 1.
         */
        void start(View view, long duration) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(view, "rotationY", 90, 88, 88, 45, 0),
                    ObjectAnimator.ofFloat(view, "alpha", 0, 0.4f, 0.8f, 1),
                    ObjectAnimator.ofFloat(view, "scaleX", 0, 0.5f, 0.9f, 0.9f, 1),
                    ObjectAnimator.ofFloat(view, "scaleY", 0, 0.5f, 0.9f, 0.9f, 1));
            set.setDuration(duration);
            set.start();
        }
    }

    public static class NiftyDialog extends Dialog {

        /**
         * Parent of every child view; the entry effect animates this view, not the window.
         */
        private final LinearLayout panel;
        private final TextView titleText;
        private final View divider;
        private final TextView messageText;
        private final Button button1;
        private final Button button2;
        private Effectstype effect;
        /**
         * -1 means no duration was given, and show then uses 700 ms.
         */
        private int duration = -1;

        public NiftyDialog(Context context) {
            super(context);
            // 16 dp in pixels, used for the panel padding and the button row's top margin; half of
            // it becomes each divider margin.
            int padding = dp(context, 16);
            panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setPadding(padding, padding, padding, padding);

            titleText = new TextView(context);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleText.setVisibility(View.GONE);
            panel.addView(titleText);

            divider = new View(context);
            divider.setVisibility(View.GONE);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            dividerParams.topMargin = padding / 2;
            dividerParams.bottomMargin = padding / 2;
            panel.addView(divider, dividerParams);

            messageText = new TextView(context);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageText.setVisibility(View.GONE);
            panel.addView(messageText);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            button1 = new Button(context);
            button1.setVisibility(View.GONE);
            button2 = new Button(context);
            button2.setVisibility(View.GONE);
            buttons.addView(button1);
            buttons.addView(button2);
            LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonsParams.topMargin = padding;
            panel.addView(buttons, buttonsParams);

            // Window features must be requested before setContentView, so the title bar is removed
            // first.
            requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            setContentView(panel);
            if (getWindow() != null) {
                // A transparent window background lets only the panel's rounded shape show.
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Gives the panel a white rounded background by default; any later withDialogColor
            // call replaces it.
            withDialogColor("#FFFFFF");
        }

        public static NiftyDialog getInstance(Context context) {
            return new NiftyDialog(context);
        }

        public NiftyDialog withTitle(CharSequence title) {
            titleText.setText(title);
            // Setting a title also reveals the divider under it. Without a title, both stay
            // hidden.
            titleText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            return this;
        }

        public NiftyDialog withTitleColor(String color) {
            titleText.setTextColor(Color.parseColor(color));
            return this;
        }

        public NiftyDialog withDividerColor(String color) {
            divider.setBackgroundColor(Color.parseColor(color));
            return this;
        }

        public NiftyDialog withMessage(CharSequence message) {
            messageText.setText(message);
            messageText.setVisibility(View.VISIBLE);
            return this;
        }

        public NiftyDialog withMessageColor(String color) {
            messageText.setTextColor(Color.parseColor(color));
            return this;
        }

        public NiftyDialog withDialogColor(String color) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor(color));
            // Corners are rounded by 4 dp, and each call builds a fresh background.
            background.setCornerRadius(dp(getContext(), 4));
            panel.setBackground(background);
            return this;
        }

        public NiftyDialog isCancelableOnTouchOutside(boolean cancelable) {
            // One flag controls both the back key and taps outside the panel.
            setCancelable(cancelable);
            setCanceledOnTouchOutside(cancelable);
            return this;
        }

        /**
         * The length of the entry effect in milliseconds.
         */
        public NiftyDialog withDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public NiftyDialog withEffect(Effectstype effect) {
            this.effect = effect;
            return this;
        }

        public NiftyDialog withButton1Text(CharSequence text) {
            button1.setText(text);
            button1.setVisibility(View.VISIBLE);
            return this;
        }

        public NiftyDialog withButton2Text(CharSequence text) {
            button2.setText(text);
            button2.setVisibility(View.VISIBLE);
            return this;
        }

        public NiftyDialog setButton1Click(View.OnClickListener listener) {
            // Replaces any earlier listener. Nothing here dismisses the dialog on click, so the
            // listener has to call dismiss if the dialog should close.
            button1.setOnClickListener(listener);
            return this;
        }

        public NiftyDialog setButton2Click(View.OnClickListener listener) {
            button2.setOnClickListener(listener);
            return this;
        }

        @Override
        public void show() {
            super.show();
            if (effect != null) {
                // The effect runs only after super.show has put the panel on screen.
                // withDuration(300) gives a 300 ms effect, no call gives 700 ms, and with no
                // effect set the dialog appears without animation.
                effect.start(panel, duration < 0 ? 700 : duration);
            }
        }

        private static int dp(Context context, int value) {
            // Converts dp to pixels and truncates the result, so 16 dp at a density of 1.5 is 24
            // pixels.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
