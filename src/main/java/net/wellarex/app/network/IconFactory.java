/*
 * Builds Iconify IconDrawables in a given color resource, sized in dp or at action bar size.
 */
package net.wellarex.app.network;

import android.content.Context;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;

import net.wellarex.app.R;

/**
 * iconSize and iconColor are public and mutable statics, read on each call, so changing them
 * affects every later default icon.
 */
public abstract class IconFactory {

	// 默认的ICON大小
	public static int iconSize = 25;
	// 默认的ICON颜色资源
	public static int iconColor = R.color.title_bg;

	public static IconDrawable createIcon(Context context,
			Iconify.IconValue iconValue, int iconRes, int iconSize) {
		IconDrawable iconicsDrawable = new IconDrawable(context, iconValue)
				.colorRes(iconRes).sizeDp(iconSize);
		return iconicsDrawable;
	}

	public static IconDrawable createIconWithSize(Context context,
			Iconify.IconValue iconValue, int iconRes) {
		IconDrawable iconicsDrawable = new IconDrawable(context, iconValue).colorRes(
				iconRes).actionBarSize();
		return iconicsDrawable;
	}

	public static IconDrawable createDefaultIcon(Context context,
			Iconify.IconValue iconValue) {
		return createIcon(context, iconValue, iconColor, iconSize);
	}

	/**
	 * The size comes from the caller and the color from the static iconColor.
	 */
	public static IconDrawable createIconWithColor(Context context,
			Iconify.IconValue iconValue, int size) {
		return createIcon(context, iconValue, iconColor, size);
	}
}
