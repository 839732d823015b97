/*
 * Each listener is tied to one activity and writes only its animating field. If it is attached to
 * several animations, the flag follows whichever one started or ended last.
 */
package net.wellarex.app.ui.activities;

import android.view.animation.Animation;

/**
 * Mirrors the running state of an animation into activity.animating.
 */
class WriteTrackingNumAnimListener implements Animation.AnimationListener {
    private final WriteTrackingNumActivity activity;

    WriteTrackingNumAnimListener(WriteTrackingNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Ignore
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.animating = false;
    }
}
