/*
 * Wraps a banner carousel. The view inflates its layout, and once setData has stored a banner
 * list, showAdvertise builds one full-size ImageView per banner, hands them to a
 * CircularPagerAdapter on the BannerViewPager, and forwards banner clicks to the listener set
 * here. Two XML flags decide at construction whether the page indicator and the countdown strip
 * show. An empty list keeps the root visible but hides the pager and indicator, and a later
 * non-empty call restores them. setData must be called before showAdvertise.
 */
package net.wellarex.app.ui.views.bannerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.network.AppUtils;

public class BannerView extends RelativeLayout{
    private IndicatorView mIndicatorView;
    private BannerViewPager mBannerViewPager;
    private CircularPagerAdapter mBannerAdapter;
    private RelativeLayout mAdvertisementTotalRlayout;// 轮播广告根布局
    private RelativeLayout mAdvertisementRlayout;// 轮播广告父类布局
    private List<Banner> mBanners;
    private boolean isIndicator;// 是否显示指示器，默认显示
    private ImageView mEmptyBannerIv;// 空白banner；
    private LinearLayout mCountdown;// 倒计时
    private boolean showCountdown;// 是否显示倒计时 默认显示
    private Context mContext;

    /**
     * Skips initAttrs, so both flags keep their default false and init hides the indicator and the
     * countdown.
     */
    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init because init sets visibility from the flags they fill.
        initAttrs(context, attrs);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        // Index 0 is the indicator flag and index 1 the countdown flag, each true when the
        // attribute is absent.
        isIndicator = ta.getBoolean(0, true);
        showCountdown = ta.getBoolean(1, true);
        ta.recycle();
    }
    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.banner_view, this);
        mAdvertisementTotalRlayout = (RelativeLayout) findViewById(R.id.rlayout_total_advertisement);
        mAdvertisementRlayout = (RelativeLayout) findViewById(R.id.rlayout_advertisement);
        mBannerViewPager = (BannerViewPager) findViewById(R.id.banner_viewPager);
        mIndicatorView = (IndicatorView) findViewById(R.id.banner_indicator);
        mCountdown = (LinearLayout) findViewById(R.id.ll_countdown);
        mEmptyBannerIv = (ImageView) findViewById(R.id.iv_empty_banner);

        if (isIndicator) {
            mIndicatorView.setVisibility(VISIBLE);
        } else {
            mIndicatorView.setVisibility(GONE);
        }

        if (showCountdown) {
            mCountdown.setVisibility(VISIBLE);
        } else {
            mCountdown.setVisibility(GONE);
        }
    }

    /**
     * Each image view stretches to fill its page and carries its banner's getUrlDomain value as
     * its tag; the adapter later reads that tag as the image URL, so views and banners share the
     * same order and indices.
     */
    private void initAdvertiseViews(List<Banner> banners) {
        List<View> views = new ArrayList<>();
        ImageView imageView;
        for(Banner banner : banners) {
            imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setTag(banner.getUrlDomain());
            views.add(imageView);
        }

        // A new adapter is created on each call and binds itself to the pager and indicator in its
        // constructor.
        mBannerAdapter = new CircularPagerAdapter(mBannerViewPager, mContext, mIndicatorView);
        mBannerViewPager.setAdapter(mBannerAdapter);
        mBannerAdapter.setData(views, banners);
        // Position 0 repeats the last banner, so item 1 is the first real banner; with three
        // banners the pages are 0 to 4 and item 1 shows banner 0.
        mBannerViewPager.setCurrentItem(1,false);
        showAdvertisementView();

        mBannerAdapter.setOnBannerClickListener(new CircularPagerAdapter.OnBannerClickListener() {
            @Override
            public void onClickBanner(View view, Banner banner) {
                if(mOnBannerClickListener != null){
                    mOnBannerClickListener.onClickBanner(view, banner);
                }
            }
        });
    }

    private void showAdvertisementView() {
        mAdvertisementTotalRlayout.setVisibility(VISIBLE);
        mAdvertisementRlayout.setVisibility(VISIBLE);
        mEmptyBannerIv.setVisibility(GONE);
        mBannerViewPager.setVisibility(VISIBLE);
        // In this class only the empty-list branch of showAdvertise sets INVISIBLE, so this
        // restores the indicator afterwards while keeping it GONE when the flag is off.
        if (mIndicatorView.getVisibility() == INVISIBLE) {
            mIndicatorView.setVisibility(isIndicator ? VISIBLE : GONE);
        }
    }

    public void setData(List<Banner> banners) {
        // Only stores the list; nothing is rebuilt until showAdvertise runs.
        mBanners = banners;
    }

    public void showAdvertise() {
        // With no banners the root stays visible, while the pager and indicator are hidden but
        // keep their space.
        if(AppUtils.isEmpty(mBanners)){
            mAdvertisementTotalRlayout.setVisibility(VISIBLE);
            mBannerViewPager.setVisibility(INVISIBLE);
            mIndicatorView.setVisibility(INVISIBLE);
        }else{
            initAdvertiseViews(mBanners);
        }
    }

    /**
     * Leaves the pager's visibility unchanged; showAdvertisementView hides this image again.
     */
    public void showEmptyBanner() {
        mAdvertisementTotalRlayout.setVisibility(VISIBLE);
        mEmptyBannerIv.setVisibility(VISIBLE);
    }

    public void showCountdown(boolean show) {
        if(show){
            mCountdown.setVisibility(VISIBLE);
        }else{
            mCountdown.setVisibility(GONE);
        }
    }

    /**
     * Only stores the flag. Indicator visibility is applied from it in init, during
     * construction, and when banners are shown after an empty list.
     */
    public void setShowIndicator(boolean show) {
        isIndicator = show;
    }

    public void start() {
        if(mBannerViewPager != null){
            mBannerViewPager.startLoopingBanner();
        }

    }

    public void stop() {
        if(mBannerViewPager != null){
            mBannerViewPager.stopLoopingBanner();
        }

    }

    public interface OnBannerClickListener {
        void onClickBanner(View view, Banner banner);
    }

    /**
     * May be null; the click bridge in initAdvertiseViews checks it on each click, so it can be
     * set before or after banners are shown.
     */
    OnBannerClickListener mOnBannerClickListener;

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        mOnBannerClickListener = onBannerClickListener ;
    }
}
