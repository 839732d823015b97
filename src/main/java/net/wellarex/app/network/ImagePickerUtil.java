/*
 * Starts the camera or the gallery with startActivityForResult, then turns the result the activity
 * receives into a file path through getImagePath. For the camera, the path is chosen before the
 * camera starts and kept in a static field. For the gallery, the path is read from the returned
 * uri. The caller must pass onActivityResult's three arguments unchanged.
 */
package net.wellarex.app.network;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the camera or the gallery for a picture and turns the result into a file path. The
 * request code tells the two apart in getImagePath.
 */
public class ImagePickerUtil {
    /**
     * The two codes differ, so getImagePath can tell a camera result from a gallery result by
     * request code alone.
     */
    public static final int REQUEST_CAMERA = 0x101;
    public static final int REQUEST_ALBUM = 0x102;

    /** Where the camera writes the last photo asked for. */
    private static String photoPath;

    /**
     * Must come before getImagePath for a camera result, since that call returns the photoPath set
     * here.
     */
    public static void takePhoto(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to the internal cache directory when external storage gives no pictures
        // directory.
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each call a fresh file name, for example
        // IMG_1700000000000.jpg.
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void pickFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * The picked or taken picture's path, or null when the result is not a successful pick.
     */
    public static String getImagePath(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera's data intent is not read. The path is the one fixed in takePhoto, held
            // only for the latest call in this process.
            return photoPath;
        }
        if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            return getPathFromUri(activity, data.getData());
        }
        return null;
    }

    /**
     * A file uri gives its path directly. Any other uri is resolved through the DATA column of a
     * content query.
     */
    private static String getPathFromUri(Activity activity, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            // Any failure of the query or the column lookup yields null, the same as an empty
            // cursor.
            path = null;
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
