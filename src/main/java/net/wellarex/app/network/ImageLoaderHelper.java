/*
 * Provides one app-wide helper that produces Universal Image Loader display options and a loader
 * configuration. All option builders share one base: RGB_565 bitmaps, EXACTLY scaling, EXIF
 * orientation and memory caching. They differ in placeholder image, corner rounding and disk
 * caching. createConfig uses the context and memory size captured by the first getInstance call
 * and sets defaultOptions as the default display settings.
 */
package net.wellarex.app.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

import net.wellarex.app.R;
import net.wellarex.app.network.log.Logger;

public class ImageLoaderHelper {
	private static volatile ImageLoaderHelper instance = null;
	private Context context = null;
	/**
	 * The constructor replaces this with a tenth of the heap limit; for example, a 256 MiB limit
	 * gives about 25.6 MiB.
	 */
	private int memoryCacheSize = 1024 * 1024 * 2;

	private ImageLoaderHelper(Context context) {
		this.context = context;
		long maxMemory = Runtime.getRuntime().maxMemory();
		memoryCacheSize = (int) (maxMemory / 10);
	}

	public static ImageLoaderHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (ImageLoaderHelper.class) {
				// The second null check under the lock keeps two racing threads from both
				// constructing; the context from the first call is kept and later ones are
				// ignored.
				if (instance == null) {
					instance = new ImageLoaderHelper(context);
				}
			}
		}
		return instance;
	}

	public DisplayImageOptions defaultOptions() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.plist_img_bg)
				.showImageForEmptyUri(R.drawable.plist_img_bg)
				.showImageOnFail(R.drawable.plist_img_bg).cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
				.considerExifParams(true).build();
		return options;
	}

	public DisplayImageOptions optionsWithDrawable(Drawable drawable) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(drawable).showImageForEmptyUri(drawable)
				.showImageOnFail(drawable).cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
				.considerExifParams(true).build();
		return options;
	}

	/**
	 * The corner radius is given in dp and converted to pixels with ScreenUtil.dp2px against the
	 * stored context; no placeholder images are set here.
	 */
	public DisplayImageOptions optionsRounded(int cornerRadiusDP) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(ScreenUtil.dp2px(context, cornerRadiusDP)))
				.build();
		return options;
	}

	public DisplayImageOptions optionsRoundedWithDrawable(int cornerRadiusDP,
			Drawable drawable) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(drawable).showImageForEmptyUri(drawable)
				.showImageOnFail(drawable).cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(ScreenUtil.dp2px(context, cornerRadiusDP)))
				.build();
		return options;
	}

	public DisplayImageOptions optionsWithDiskCache(boolean diskCache) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.plist_img_bg)
				.showImageForEmptyUri(R.drawable.plist_img_bg)
				.showImageOnFail(R.drawable.plist_img_bg).cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(diskCache)
				.considerExifParams(true).build();
		return options;
	}

	/**
	 * 创建配置
	 * 
	 * @param dirName
	 *            为空的情况获取默认路径
	 * @return ImageLoader配置
	 */
	public ImageLoaderConfiguration createConfig(String dirName) {
		File diskCache = null;
		// An empty dirName uses the app's default cache directory, otherwise a named one from
		// StorageUtils.getOwnCacheDirectory.
		if (StringUtils.isEmpty(dirName)) {
			diskCache = StorageUtils.getCacheDirectory(context);
		} else {
			diskCache = StorageUtils.getOwnCacheDirectory(context, dirName);
		}
		ImageLoaderConfiguration.Builder configuration = new ImageLoaderConfiguration.Builder(
				context);
		configuration.denyCacheImageMultipleSizesInMemory();
		configuration.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		configuration.diskCacheExtraOptions(720, 1280, null);
		try {
			// The LRU disk cache holds up to 50 MiB with MD5-hashed file names; if it cannot be
			// created, the error is only logged and the build continues with the remaining disk
			// settings.
			configuration.diskCache(new LruDiskCache(diskCache,
					new Md5FileNameGenerator(), 50 * 1024 * 1024));
		} catch (IOException e) {
			Logger.log("zhangsan", "def imageLoader disk cache: " + e);
		}
		configuration.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		configuration.memoryCacheSizePercentage(14);
		configuration.memoryCacheSize(memoryCacheSize);
		configuration.memoryCacheExtraOptions(720, 1280);
		configuration.memoryCache(new WeakMemoryCache());
		Logger.log("zhangsan", "def imageLoader memory=   "
				+ memoryCacheSize);
		// Three loader threads run at NORM_PRIORITY - 2, i.e. priority 3.
		configuration.threadPoolSize(3);
		configuration.threadPriority(Thread.NORM_PRIORITY - 2);
		configuration.defaultDisplayImageOptions(defaultOptions());
		return configuration.build();
	}
}
