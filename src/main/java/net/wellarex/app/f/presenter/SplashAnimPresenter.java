package net.wellarex.app.f.presenter;

import android.content.Context;
import android.view.animation.Animation;

import net.wellarex.app.presenter.Lifecycle;
import net.wellarex.app.request.SplashProvider;
import net.wellarex.app.request2.SplashProviderImpl;
import net.wellarex.app.ui.views.AnimationView;

public class SplashAnimPresenter implements Lifecycle {
    /**
     * 上下文
     */
    private Context context = null;
    /**
     * 视图
     */
    AnimationView view = null;
    /**
     * 模型
     */
    private SplashProvider model = null;
    /**
     * 在这里可以做一些初始化任务
     * @param context 上下文
     */
    public SplashAnimPresenter(Context context, AnimationView view) {
        this.context = context;
        this.view = view;
        model = new SplashProviderImpl();
    }
    @Override
    public void start() {
        view.showSplash(model.getFooter(context),
                model.getCopyright(context),
                model.getImageResId());
        Animation animIn = model.getAnimation(context);
        // The listener is attached before playback starts, so the end event reaches it.
        animIn.setAnimationListener(new AnimationEndListener(this));
        view.playAnimation(animIn);

    }

    @Override
    public void release() {
        context = null;
        view = null;
        model = null;
    }
}
