package net.wellarex.app.request2;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Calendar;

import net.wellarex.app.R;
import net.wellarex.app.request.SplashProvider;

public class SplashProviderImpl implements SplashProvider {

    @Override
    public Animation getAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.splash);
    }

    @Override
    public int getImageResId() {
        Calendar ca = Calendar.getInstance();
        int isDayTime = ca.get(Calendar.HOUR_OF_DAY);
        return R.drawable.splash;
    }

    @Override
    public String getFooter(Context context) {
        // Callers receive null for the footer and must handle it.
        return null;
    }

    @Override
    public String getCopyright(Context context) {
        return context.getResources().getString(R.string.splash_copyright);
    }

}
