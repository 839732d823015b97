package net.wellarex.app.ui.views;

import android.view.animation.Animation;

/**
 * The splash screen: shows footer, copyright and image, plays the entry animation, and is told
 * when it has finished.
 */
public interface AnimationView {

    void showSplash(String footer, String copyright, int imageResId);

    void playAnimation(Animation animation);

    void onSplashFinished();
}
