/*
 * Static helpers for file copying and deletion, image scaling and saving, and view intents on
 * Android. Copying runs copyFile → copyFileWithProgress → copyStream, which creates the target's
 * parent folder through createDirectory and may post progress to a Handler. compressImage chains
 * getImageRotation, getScreenSize, decodeSampledBitmap and saveProcessedBitmap.
 * saveProcessedBitmap uses scaleBitmap and rotateBitmap to fit a photo to the screen and turn it
 * upright. Deletion goes from deletePath to deleteFile or the recursive deleteDirectory. The class
 * keeps no state beyond the buffer size, and many methods report failure by returning false, null
 * or the source path instead of throwing.
 */
package net.wellarex.app.network;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class FileUtils {
	/**
	 * Size of the read buffer in copyStream, 4096 bytes, and so the largest step between two
	 * progress messages.
	 */
	private static final int BUFFER_SIZE = 1024 * 4;

	/**
	 * @param path
	 *            要创建的文件夹path
	 * @return true 创建成功 || false 创建失败
	 */
	public static boolean createDirectory(String path) {
		boolean result = false;
		try {
			File file = new File(path);

			// An existing directory counts as success; an existing plain file falls through to
			// mkdir, which fails and yields false.
			if (file.isDirectory()) {
				result = true;
			} else {
				// Recursion below creates missing ancestors first, so mkdir only has to add the
				// last level; a path with no parent makes getParentFile return null, and the
				// resulting exception is caught, giving false.
				File parent = file.getParentFile();
				if (!parent.exists()) {
					createDirectory(parent.getAbsolutePath());
				}
				result = file.mkdir();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * @param in
	 *            输入流
	 * @param totalLength
	 *            流所有数据的总长度
	 * @param path
	 *            要复制到的path
	 * @param uiHandler
	 *            进度handler
	 * @param what
	 *            进度handler发送消息的what
	 * @return true 复制成功 || false 复制失败
	 */
	public static boolean copyStream(InputStream in, long totalLength,
			String path, Handler uiHandler, int what) {
		OutputStream out = null;
		boolean result = false;

		// The result of creating the parent folder is ignored; if it failed, the FileOutputStream
		// below throws and the method returns false. An existing file at path is overwritten.
		createDirectory(new File(path).getParentFile().getAbsolutePath());
		try {
			out = new BufferedOutputStream(new FileOutputStream(path));
			byte[] buffer = new byte[BUFFER_SIZE];

			int len;
			// Running byte count sent as arg1; with full 4096-byte reads a 10000-byte stream posts
			// 4096, 8192 and then 10000.
			int complate = 0;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				complate = complate + len;
				// Progress is posted only when a handler is given and what is non-zero, so
				// copyFile's call with null and 0 sends nothing; arg2 carries the total cast to
				// int.
				if (uiHandler != null && what != 0) {
					Message message = new Message();
					message.arg1 = complate;
					message.arg2 = (int) totalLength;
					message.what = what;

					uiHandler.sendMessage(message);
				}
			}

			out.flush();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The input stream is closed here on every path, so callers hand ownership of in to
			// this method and must not reuse it.
			try {
				in.close();
			} catch (IOException e) {
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}

		return result;
	}

	/**
	 * 复制文件，带进度功能
	 * 
	 * @param inPath
	 *            复制的源文件
	 * @param outPath
	 *            复制的目标文件
	 * @param uiHandler
	 *            进行通知的handler
	 * @param what
	 *            进度handler的what
	 * @return true 复制成功 || false 复制失败
	 */
	public static boolean copyFileWithProgress(String inPath, String outPath,
			Handler uiHandler, int what) {
		boolean result = false;
		try {
			File inFile = new File(inPath);
			// The source length becomes the progress total, and the stream opened here is closed
			// by copyStream; a missing source makes FileInputStream throw, which is caught and
			// gives false.
			long totalLength = inFile.length();
			InputStream in = new BufferedInputStream(new FileInputStream(
					inPath));
			result = copyStream(in, totalLength, outPath, uiHandler, what);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * @param inPath
	 *            需要复制的源文件路径的path
	 * @param outPath
	 *            要复制文件到path
	 * @return true 复制成功 || false 复制失败
	 */
	public static boolean copyFile(String inPath, String outPath) {
		return copyFileWithProgress(inPath, outPath, null, 0);
	}

	/**
	 * 将传入的bitmap进行缩放为 540x960，再存入指定路径.
	 * 
	 * @param bitmap
	 *            传入的原图
	 * @param outPath
	 *            文件存放的路径
	 * @return true 保存成功 || false 保存失败
	 */
	public static boolean saveScaledBitmap(Bitmap bitmap, String outPath) {
		boolean result = false;
		try {
			File file = new File(outPath);
			createDirectory(file.getParentFile().getAbsolutePath());
			int oWidth = bitmap.getWidth();
			int oHeight = bitmap.getHeight();
			int nWidth = 540;
			int nHeight = 960;
			float oScale = 0;
			float sX = (float) nWidth / (float) oWidth;
			float sY = (float) nHeight / (float) oHeight;
			// The larger factor is used so the result covers at least 540x960: 1080x1920 gives 0.5
			// both ways and becomes 540x960, while 1000x1000 gives 0.54 and 0.96 and becomes
			// 960x960.
			if (sX > sY) {
				oScale = sX;
			} else {
				oScale = sY;
			}
			Matrix matrix = new Matrix();

			matrix.postScale(oScale, oScale);
			Bitmap rBitmap = Bitmap.createBitmap(bitmap, 0, 0, oWidth, oHeight,
					matrix, true);

			FileOutputStream fos = new FileOutputStream(file);
			try {
				// Saved as JPEG at quality 100; the stream is closed even if compress throws, and
				// that exception reaches the outer catch, so the result stays false.
				rBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} finally {
				fos.close();
			}

			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 列出该传入文件夹下所有的zip压缩文件
	 * 
	 * @param path
	 *            需要扫描所有zip压缩文件的目录
	 * @return 列出所有zip绝对路径的列表
	 */
	public static List<String> listZipFiles(String path) {
		List<String> zipList = new ArrayList<String>();
		File file = new File(path);

		// Only direct children are checked, with a case-sensitive .zip suffix; a missing or
		// unlistable path gives an empty list.
		if (file != null && file.exists()) {
			File[] files = file.listFiles();

			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if ((files[i].getName()).endsWith(".zip")) {
						zipList.add(files[i].getAbsolutePath());
					}
				}
			}
		}

		return zipList;
	}

	/**
	 * 删除文件或者文件夹
	 * 
	 * @param path
	 *            需要删除的文件或者文件夹的绝对路径
	 * @return true 删除成功 || false 删除失败
	 */
	public static boolean deletePath(String path) {
		boolean result = false;
		File file = new File(path);

		// A missing path returns false instead of counting as already deleted.
		if (file.exists()) {

			if (file.isFile()) {
				result = deleteFile(path);
			} else {
				result = deleteDirectory(path);
			}

		}// endif exist

		return result;
	}

	/**
	 * 只能删除文件
	 * 
	 * @param path
	 *            需要删除的文件绝对路径
	 * @return true 删除成功 || false 删除失败
	 */
	public static boolean deleteFile(String path) {
		boolean result = false;
		File file = new File(path);
		// A directory is refused here and gives false; deleteDirectory handles those.
		if (file.isFile() && file.exists()) {
			result = file.delete();
		}// endif isFile

		return result;

	}

	/**
	 * 删除文件夹以及文件夹下的所有文件
	 * 
	 * @param path
	 *            需要删除的文件夹的绝对路径
	 * @return true 删除成功 || false 删除失败
	 */
	public static boolean deleteDirectory(String path) {
		boolean result = false;
		// 如果path不以文件分隔符结尾，自动添加文件分隔符
		if (!path.endsWith(File.separator)) {
			path = path + File.separator;
		}

		File dirFile = new File(path);
		// A missing path or a plain file gives false before anything is touched.
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}

		File[] files = dirFile.listFiles();

		// Stays true for an empty directory, which is then deleted directly; the first child that
		// cannot be removed stops the loop, and children removed before it stay deleted.
		boolean isAllDelete = true;

		// 删除文件夹下的所有文件(包括子目录)
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				// 删除子文件
				isAllDelete = deleteFile(files[i].getAbsolutePath());
				if (!isAllDelete) {
					break;
				}
			} else {
				// 删除子目录
				isAllDelete = deleteDirectory(files[i].getAbsolutePath());
				if (!isAllDelete) {
					break;
				}
			}
		}

		// The directory itself is removed only after every child is gone, because File.delete
		// refuses a non-empty directory.
		if (isAllDelete) {
			// 删除当前目录
			if (dirFile.delete()) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * 自适应屏幕压缩图片
	 * 
	 * @param bitmap
	 *            需要压缩的bitmap
	 * @param destPath
	 *            保存的文件路径
	 * @param degree
	 *            图片的角度
	 * @param width
	 *            要压缩到的宽度
	 * @param height
	 *            要压缩到的高度
	 * @param quality
	 *            压缩比例 1 - 100(100为原质量)
	 * @return true 保存成功
	 * @throws IOException
	 */
	public static boolean saveProcessedBitmap(Bitmap bitmap,
			String destPath, int degree, int width, int height, int quality)
			throws IOException {
		Bitmap scaledBt = null;
		Bitmap rotateBt = null;
		FileOutputStream fos = null;

		// Scaling comes before rotation, so the rotate step works on the smaller bitmap. An
		// IOException from opening the output file goes to the caller.
		scaledBt = scaleBitmap(bitmap, degree, width, height);
		System.gc();

		// Only a non-zero angle triggers rotateBitmap; for example, 90 turns a 1440x1080 bitmap
		// into 1080x1440.
		if (degree != 0) {
			rotateBt = rotateBitmap(scaledBt, degree);
			System.gc();
		} else {
			rotateBt = scaledBt;
		}

		File myCaptureFile = new File(destPath);
		FileUtils.createDirectory(myCaptureFile.getParentFile()
				.getAbsolutePath());
		// 开始保存图片到文件
		fos = new FileOutputStream(myCaptureFile);

		// 保存压缩之后的图片
		rotateBt.compress(Bitmap.CompressFormat.JPEG, quality, fos);
		fos.close();
		// The caller's input bitmap is recycled too, so it must not be drawn or reused after this
		// call.
		if (!bitmap.isRecycled()) {
			bitmap.recycle();
		}
		// When degree was 0, rotateBt is the same object as scaledBt, so the isRecycled check
		// below skips a second recycle.
		if (!scaledBt.isRecycled()) {
			scaledBt.recycle();
		}
		if (!rotateBt.isRecycled()) {
			rotateBt.recycle();
		}
		// 垃圾回收下
		System.gc();
		return true;
	}

	/**
	 * 适配分辨率
	 */
	private static Bitmap scaleBitmap(Bitmap bitmap, int degree, int width,
			int height) throws IOException {
		// 得到图片的宽，高
		int bWidth = bitmap.getWidth();
		int bHeight = bitmap.getHeight();
		float sX = 0;
		float sY = 0;
		// 以最窄边作为标准进行缩放
		if (bWidth > bHeight) {
			// For a landscape bitmap the targets are swapped so its long side meets height:
			// 4000x3000 against 1080x1920 gives 1920/4000 = 0.48 and 1080/3000 = 0.36.
			sX = (float) height / (float) bWidth;
			sY = (float) width / (float) bHeight;
		} else {
			sX = (float) width / (float) bWidth;
			sY = (float) height / (float) bHeight;
		}
		// 得到缩放比例
		if (sX > sY) {
			// Keeping the smaller factor fits both sides inside the bounds: 4000x3000 at 0.36
			// becomes 1440x1080, and a portrait 3000x4000 also gets 0.36 and becomes 1080x1440.
			sX = sY;
		}
		Matrix matrix = new Matrix();

		matrix.postScale(sX, sX);
		Bitmap rBitmap = Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight,
				matrix, true);
		return rBitmap;
	}

	/**
	 * 旋转 0,90,180,270
	 */
	private static Bitmap rotateBitmap(Bitmap bitmap, int degree)
			throws IOException {
		Bitmap rBitmap;
		// 得到图片的宽，高
		int bWidth = bitmap.getWidth();
		int bHeight = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// createBitmap shifts the rotated result back into view, so 90 or 270 swaps width and
		// height.
		matrix.postRotate(degree);
		rBitmap = Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight, matrix,
				true);
		return rBitmap;
	}

	/**
	 * @param destPath
	 *            源文件路径
	 * @param maxPixels
	 *            产生的最大图片像素
	 * @return 解码后的图片
	 * @throws OutOfMemoryError
	 */
	public static Bitmap decodeSampledBitmap(String destPath, int maxPixels)
			throws OutOfMemoryError {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bt = null;

		// With inJustDecodeBounds set, decodeFile fills outWidth and outHeight and returns null,
		// so the null branch is the normal way into the real decode.
		bt = BitmapFactory.decodeFile(destPath, options);
		if (bt == null) {
			// minSideLength of -1 leaves only the pixel budget to choose the sample size.
			options.inSampleSize = calculateInSampleSize(options, -1, maxPixels);
			options.inJustDecodeBounds = false;
			bt = BitmapFactory.decodeFile(destPath, options);
		}
		return bt;
	}

	/**
	 * Rounds computeSampleSize's result up to a power of two while it is at most 8, e.g. 3 to 4
	 * and 5 to 8, and above 8 up to a multiple of 8, e.g. 10 to 16.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = computeSampleSize(options, minSideLength,
				maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * Picks the smallest whole factor that brings the pixel count under maxNumOfPixels: 4000x3000
	 * with a 2073600-pixel budget gives ceil(sqrt(5.79)) = 3; a budget of -1 starts from 1.
	 */
	private static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize;
		double w = options.outWidth;
		double h = options.outHeight;
		if (maxNumOfPixels == -1)
			initialSize = 1;
		else
			initialSize = (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int lowerBound;
		if (minSideLength == -1)
			lowerBound = 128;
		else
			lowerBound = (int) Math.min(Math.floor(w / minSideLength),
					Math.floor(h / minSideLength));

		// lowerBound replaces the estimate only when a minimum side length is given and the bound
		// is at least the estimate; with minSideLength -1 the estimate of 3 above is kept, and
		// with both arguments -1 the result is 1.
		if (lowerBound >= initialSize)
			if (maxNumOfPixels == -1 && minSideLength == -1)
				initialSize = 1;
			else if (minSideLength != -1)
				initialSize = lowerBound;
		return initialSize;
	}

	/**
	 * 获取文件大小
	 * 
	 * @param destPath
	 *            文件的绝对路径
	 * @return 文件大小(字节为单位)
	 * @throws IOException
	 */
	public static int getFileSize(String destPath) throws IOException {
		File file = new File(destPath);
		FileInputStream fis = new FileInputStream(file);
		// The size is what available() reports on a freshly opened stream, as an int; a missing
		// file throws from the FileInputStream constructor.
		int fileSize = fis.available();
		fis.close();
		return fileSize;
	}

	/**
	 * 获取图片的角度
	 * 
	 * @param destPath
	 *            图片的路径
	 * @return 角度
	 * @throws IOException
	 */
	public static int getImageRotation(String destPath) throws IOException {
		int degree = 0;
		ExifInterface exifInterface = new ExifInterface(destPath);
		// -1 is returned when the tag is absent; it and every orientation other than the three
		// rotations, flipped ones included, map to 0.
		int orientation = exifInterface.getAttributeInt(
				ExifInterface.TAG_ORIENTATION, -1);
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			degree = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			degree = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			degree = 270;
			break;
		}
		return degree;
	}

	/**
	 * 获取屏幕大小
	 * 
	 * @param context
	 *            上下文
	 * @return list的第一个是像素宽度 第二个是像素高度
	 */
	public static List<Integer> getScreenSize(Activity context) {
		List<Integer> result = new ArrayList<Integer>();

		DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int mPixelW = metrics.widthPixels;
		int mPixelH = metrics.heightPixels;

		result.add(mPixelW);
		result.add(mPixelH);

		return result;
	}

	/**
	 * Returns destPath after the photo is decoded, fitted to the screen, turned upright and saved,
	 * and srcPath on any Throwable, including OutOfMemoryError or a null bitmap from
	 * decodeSampledBitmap.
	 */
	public static String compressImage(String srcPath, String destPath,
			int quality, Activity context) {
		try {
			int degree = FileUtils.getImageRotation(srcPath);
			int pixelW = 0;
			int pixelH = 0;

			List<Integer> wh = getScreenSize(context);
			pixelW = wh.get(0);
			pixelH = wh.get(1);

			// The pixel budget is the screen area, e.g. 1080x1920 = 2073600, so decoding samples
			// the photo down to about screen size before the exact scaling.
			int maxPixels = pixelW * pixelH;
			Bitmap bt = FileUtils.decodeSampledBitmap(srcPath, maxPixels);
			saveProcessedBitmap(bt, destPath, degree, pixelW, pixelH,
					quality);
			return destPath;
		} catch (Throwable e) {
		}
		return srcPath;
	}

	/**
	 * 打开文件
	 * 
	 * @return 打开该文件的intent，文件不存在或类型不支持时为null
	 */
	public static Intent createOpenIntent(String filePath) {

		File file = new File(filePath);

		if (!file.exists()) {
			return null;
		}

		String extFile = StringUtils.getFileExtension(filePath);
		Intent intent = null;
		// The value from StringUtils.getFileExtension is compared with these exact strings; any
		// other value, pptx among them, leaves intent null.
		if (extFile.equals("ppt")) {
			intent = FileUtils.createPptIntent(filePath);
		} else if (extFile.equals("xls") || extFile.equals("xlsx")) {
			intent = FileUtils.createExcelIntent(filePath);
		} else if (extFile.equals("doc") || extFile.equals("docx")) {
			intent = FileUtils.createWordIntent(filePath);
		} else if (extFile.equals("pdf")) {
			intent = FileUtils.createPdfIntent(filePath);
		} else if (extFile.equals("txt")) {
			intent = FileUtils.createTextIntent(filePath, false);
		}
		return intent;
	}

	// Android获取一个用于打开PPT文件的intent
	public static Intent createPptIntent(String param) {

		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		// FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(new File(param));
		intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
		return intent;
	}

	// Android获取一个用于打开Excel文件的intent
	public static Intent createExcelIntent(String param) {

		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(new File(param));
		intent.setDataAndType(uri, "application/vnd.ms-excel");
		return intent;
	}

	// Android获取一个用于打开Word文件的intent
	public static Intent createWordIntent(String param) {

		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(new File(param));
		intent.setDataAndType(uri, "application/msword");
		return intent;
	}

	// Android获取一个用于打开文本文件的intent
	public static Intent createTextIntent(String param, boolean paramBoolean) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// With paramBoolean true the string is parsed as a URI as given; otherwise it is a file
		// path wrapped by Uri.fromFile. createOpenIntent passes false.
		if (paramBoolean) {
			Uri uri1 = Uri.parse(param);
			intent.setDataAndType(uri1, "text/plain");
		} else {
			Uri uri2 = Uri.fromFile(new File(param));
			intent.setDataAndType(uri2, "text/plain");
		}
		return intent;
	}

	// Android获取一个用于打开PDF文件的intent
	public static Intent createPdfIntent(String param) {

		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(new File(param));
		intent.setDataAndType(uri, "application/pdf");
		return intent;
	}

	/**
	 * 传进来的image返回只有圆角的。圆角为普通显示的
	 * 
	 * @param bitmap
	 *            图片
	 * @param pixels
	 *            弧度
	 * @return 圆角图片
	 */
	public static Bitmap toRoundedCorners(Bitmap bitmap, float pixels) {
		Bitmap output = null;
		output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect src = null;
		src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final Rect dst = new Rect(0, 0, bitmap.getWidth(),
				bitmap.getHeight());
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		// The output starts fully transparent, and an opaque rounded rectangle is drawn with
		// pixels as both the x and y radius.
		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		// SRC_IN paints the source only where the rectangle left alpha, so the corners stay
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/** Closes c if it is not null, ignoring a failure to close. */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
