package net.wellarex.app.network;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import net.wellarex.app.R;

/**
 * Shared universal-image-loader display options, built once.
 */
public class ImageOptions {
    private static DisplayImageOptions defaultOptions;
    private static DisplayImageOptions displayOptions;

    /**
     * Goods pictures: the list placeholder while loading, for an empty uri and on failure; memory
     * and disk cache.
     */
    public static synchronized DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.plist_img_bg)
                    .showImageForEmptyUri(R.drawable.plist_img_bg)
                    .showImageOnFail(R.drawable.plist_img_bg)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .considerExifParams(true).build();
        }
        return defaultOptions;
    }

    public static DisplayImageOptions getOptions() {
        return getDefaultOptions();
    }

    /**
     * Like the default options but without a placeholder, so the view keeps what it shows until
     * the picture arrives.
     */
    public static synchronized DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .considerExifParams(true).build();
        }
        return displayOptions;
    }
}
