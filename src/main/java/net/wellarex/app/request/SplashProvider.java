package net.wellarex.app.request;

import android.content.Context;
import android.view.animation.Animation;

/**
 * <ul>
 * <li>描述：用于提供启动动画的信息</li>
 * </ul>
 */
public interface SplashProvider {

    /**
     * Supplies the image, texts and animation for the launch screen.
     */
    int getImageResId();

    String getCopyright(Context context);

    String getFooter(Context context);

    Animation getAnimation(Context context);

}
