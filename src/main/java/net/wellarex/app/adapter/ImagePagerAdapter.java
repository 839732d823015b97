/*
 * Shows a fixed list of ImageViews as ViewPager pages. The view for a position is added to the
 * container when the page is instantiated and removed when it is destroyed, and a null list gives
 * zero pages.
 */
package net.wellarex.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<ImageView> images;

    public ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return null == images ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView(images.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity; it must be detached by destroyItem before it can be added again.
        ImageView imageView = images.get(position);
        view.addView(imageView);

        return imageView;
    }
}
