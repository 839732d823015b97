/*
 * Pages a list of banner image views in a loop by adding two fake pages: position 0 repeats the
 * last banner and position n+1 the first, where n is the number of banners. The constructor hooks
 * the pager with a listener that maps each selected position to a real index for the indicator
 * and, once scrolling stops on a fake page, jumps without animation to its real twin.
 * instantiateItem loads each page's image from the URL in its view's tag and wires clicks to the
 * matching Banner. setData must be called with a non-empty list before the pager asks for pages.
 */
package net.wellarex.app.ui.views.bannerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircularPagerAdapter extends PagerAdapter {
    private List<View> mBannersViews;
    private IndicatorView mIndicatorView;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    List<Banner> bannerList = new ArrayList<>();
    private Map<Integer,View> mMap = new HashMap<>();
    /**
     * Page count including the two fake pages, that is the banner count plus 2; set by setData.
     */
    int fakeSize;

    public interface OnBannerClickListener {
        void onClickBanner(View view, Banner banner);
    }

    OnBannerClickListener mOnBannerClickListener;

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        mOnBannerClickListener = onBannerClickListener ;
    }

    /**
     * 轮播图
     */
    public CircularPagerAdapter(final ViewPager pager, final Context context, IndicatorView indicatorView) {
        this.mIndicatorView = indicatorView;
        if (mIndicatorView != null) {
            mIndicatorView.setViewPagerInfo(pager, true);
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mIndicatorView != null) {
                    // Maps a pager position to a banner index; for n = 3, position 0 gives -1 % 3
                    // = -1, corrected to 2, and position 4 gives 0.
                    int circularPosition = (position - 1) % (fakeSize - 2);
                    if (circularPosition < 0) {
                        circularPosition += (fakeSize - 2);
                    }

                    mIndicatorView.selectPage(circularPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE, so the jump happens only after the swipe
                // has settled. For n = 3 the count is 5: resting on 0 jumps to 3 and resting on 4
                // jumps to 1.
                if (state == 0) {// 0 停止 1滑动中 2缓慢滑动
                    int count = getCount();
                    int currentItem = pager.getCurrentItem();
                    if (currentItem == 0) {
                        pager.setCurrentItem(count - 2, false);
                    } else if (currentItem == count - 1) {
                        pager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setData(List<View> views, List<Banner> advertisements) {
        // The position cache is cleared because its views belong to the previous list.
        mMap.clear();
        mBannersViews = views;
        bannerList = advertisements;
        fakeSize = views.size() + 2;

        if (mIndicatorView != null) {
            mIndicatorView.refreshView();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With a single banner fakeSize is 3, and only one page is offered, so there are no fake
        // pages and nothing to swipe to.
        return fakeSize == 3 ? 1 : fakeSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Same position-to-index mapping as in onPageSelected.
        int circularPosition = (position - 1) % (fakeSize - 2);
        if (circularPosition < 0) {
            circularPosition += (fakeSize - 2);
        }

        ImageView imageView ;
        String url;
        // A fake page and its real page show the same banner; a copy is made when its view is
        // already attached. For example, positions 0 and n both show the last banner.
        if(mMap.containsKey(position)){
            imageView = (ImageView) mMap.get(position);
            url = (String) imageView.getTag();
        }else{
            imageView = (ImageView) mBannersViews.get(circularPosition);
            url = (String) imageView.getTag();
            if (imageView.getParent() != null) {
                ImageView copy = new ImageView(container.getContext());
                copy.setScaleType(imageView.getScaleType());
                copy.setTag(url);
                imageView = copy;
            }
            mMap.put(position,imageView);
        }
        // The URL comes from the tag BannerView set; the image is loaded on each instantiation,
        // whether the view was cached or not.
        imageLoader.displayImage(url,imageView);
        final int finalCircularPosition = circularPosition;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnBannerClickListener != null){
                    // finalCircularPosition indexes bannerList, whose order matches the view list
                    // BannerView built.
                    mOnBannerClickListener.onClickBanner(v, bannerList.get(finalCircularPosition));
                }
            }
        });
        // addView throws when the view already has a parent. This happens for a view
        // instantiated again, because destroyItem never removes it. The view is returned
        // either way.
        try {
            container.addView(imageView);
        } catch (Exception e) {
        }
        return imageView;
    }

    /**
     * Pages stay in the container and in mMap, so a revisited position gets its cached view back.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    }
}
