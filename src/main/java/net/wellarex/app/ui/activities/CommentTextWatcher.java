/*
 * Runs on every edit of the comment field of CommentOrderActivity, so the button background tracks
 * whether the field is empty and no newline survives an edit.
 */
package net.wellarex.app.ui.activities;

import android.text.Editable;

import net.wellarex.app.R;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

/**
 * Text watcher for CommentOrderActivity: switches the submit button
 * background and replaces line breaks with spaces.
 */
class CommentTextWatcher extends SimpleTextWatcher {
    private final CommentOrderActivity activity;

    CommentTextWatcher(CommentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isEmpty(s.toString()))
            activity.submitButton.setBackgroundResource(R.drawable.btn_bg_diabled);
        else
            activity.submitButton.setBackgroundResource(R.drawable.btn_bg_enabled);

        // disallow newline
        int selectionStart = s.length();
        // Walking backwards with a one-for-one replacement keeps the length unchanged, so every
        // index still to be visited stays valid; e.g. "a\nb" becomes "a b".
        for (int i = selectionStart; i > 0; --i) {
            if (s.subSequence(i - 1, i).toString().equals("\n")) {
                s.replace(i - 1, i, " ");
            }
        }
    }
}
