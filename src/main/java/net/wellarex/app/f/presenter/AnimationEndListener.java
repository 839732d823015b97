/*
 * Forwards the end of an animation to the splash presenter's view so that onSplashFinished runs
 * when the animation stops. Start and repeat events are ignored.
 */
package net.wellarex.app.f.presenter;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final SplashAnimPresenter presenter;

    AnimationEndListener(SplashAnimPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        presenter.view.onSplashFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
