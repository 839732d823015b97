/*
 * Shows a dialog pinned to the bottom of the screen, built in code from arguments that the Builder
 * packs into a Bundle. It holds one full-width button per option title and then a cancel button
 * set apart by a margin. The Builder also gives the listener straight to the new instance before
 * showing it under the tag "actionSheet". isCancel starts true and is set false only by an option
 * button. onDismiss therefore reports every other way of closing, such as the cancel button, back
 * or a touch outside, as a cancel.
 */
package net.wellarex.app.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A sheet of buttons at the bottom of the screen, one per option and a cancel button below them.
 * The listener hears which option was chosen, and on dismissal whether the sheet was cancelled.
 */
public class ActionSheetDialog extends DialogFragment {

    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_OTHER_TITLES = "other_titles";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";

    public interface OnSheetItemListener {
        void onSheetDismiss(ActionSheetDialog dialog, boolean isCancel);

        void onSheetItemSelected(ActionSheetDialog dialog, int which);
    }

    private OnSheetItemListener listener;
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Context context = getActivity();
        // 8dp is converted to pixels for the current screen density; at density 2.0 that is 16 px.
        // The result serves as the panel padding and the cancel button's top margin.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(margin, margin, margin, margin);

        // If setOtherButtonTitles was never called, this is null and only the cancel button is
        // shown.
        String[] titles = args.getStringArray(ARG_OTHER_TITLES);
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                // A final copy is captured by the click handler, so the second title reports which
                // = 1.
                final int which = i;
                Button button = new Button(context);
                button.setText(titles[i]);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is cleared before dismiss() so that onDismiss reports a choice
                        // rather than a cancel.
                        isCancel = false;
                        dismiss();
                        if (listener != null) {
                            listener.onSheetItemSelected(ActionSheetDialog.this, which);
                        }
                    }
                });
                panel.addView(button, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        Button cancelButton = new Button(context);
        // If setCancelButtonTitle was never called, the stored value is null.
        cancelButton.setText(args.getString(ARG_CANCEL_TITLE));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is reset to true, since only an option click clears it.
                isCancel = true;
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = margin;
        panel.addView(cancelButton, cancelParams);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        // This is false unless setCancelableOnTouchOutside(true) was called, because the Builder
        // field defaults to false.
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE));
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves only the buttons and the padding around
            // them visible. Bottom gravity and match-parent width hold the sheet along the lower
            // edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Without setListener, a dismissal reports nothing.
        if (listener != null) {
            listener.onSheetDismiss(this, isCancel);
        }
    }

    public static class Builder {

        private final FragmentManager fragmentManager;
        private String cancelButtonTitle;
        private String[] otherButtonTitles;
        private boolean cancelableOnTouchOutside;
        private OnSheetItemListener listener;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(OnSheetItemListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Titles and the touch-outside flag travel in the Bundle. The listener goes into the
         * private field directly, which the nested Builder can reach.
         */
        public ActionSheetDialog show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, cancelButtonTitle);
            args.putStringArray(ARG_OTHER_TITLES, otherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, cancelableOnTouchOutside);
            ActionSheetDialog dialog = new ActionSheetDialog();
            dialog.setArguments(args);
            dialog.listener = listener;
            // The FragmentManager given to createBuilder or the constructor is used here, and the
            // dialog is returned so the caller can dismiss it later.
            dialog.show(fragmentManager, "actionSheet");
            return dialog;
        }
    }
}
