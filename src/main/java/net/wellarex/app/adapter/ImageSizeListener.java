/*
 * Resizes a BannerAdapter row's image once its bitmap has loaded, so the row is screen wide with a
 * height that keeps the bitmap's aspect ratio. Only the completion callback does anything. Start,
 * failure and cancel are empty, so a failed load leaves the row's current height.
 */
package net.wellarex.app.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.network.ScreenUtil;

class ImageSizeListener implements ImageLoadingListener {
    final BannerAdapter adapter;
    final BannerAdapter.BannerViewHolder holder;

    ImageSizeListener(BannerAdapter adapter, BannerAdapter.BannerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The cast needs the image view's params to be RecyclerView.LayoutParams, so the image
        // view must be the row's root view.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.imageView.getLayoutParams();
        int bitmapWidth = loadedImage.getWidth();
        int bitmapHeight = loadedImage.getHeight();
        // Example: a 1080 px screen and a 750 by 300 bitmap give 1080 * 300 / 750 = 432 px.
        // Integer division drops any fraction, and a zero-width bitmap would throw
        // ArithmeticException.
        int screenWidth = ScreenUtil.getScreenWidth(WellarexApplication.getInstance());
        // Scale the height so the image keeps its aspect ratio at full screen width
        params.height = screenWidth * bitmapHeight / bitmapWidth;
        // CENTER_CROP fills the resized box and crops whatever the integer rounding leaves over.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.imageView.setLayoutParams(params);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
