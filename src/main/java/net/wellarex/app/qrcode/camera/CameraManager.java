package net.wellarex.app.qrcode.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Knows the scan screen's geometry. The framing rect is the centred square the viewfinder draws
 * and the decoder reads: 5/8 of the screen width, at least 240 and at most 675 pixels a side.
 * Until init is called there is no screen size and no framing rect.
 */
public final class CameraManager {

    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 675;

    private static CameraManager cameraManager;

    private Context context;
    private Rect framingRect;

    private CameraManager() {
    }

    public static void init(Context context) {
        getInstance().context = context.getApplicationContext();
        getInstance().framingRect = null;
    }

    public static CameraManager getInstance() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public Rect getFramingRect() {
        if (framingRect == null && context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int size = metrics.widthPixels * 5 / 8;
            size = Math.max(MIN_FRAME_SIZE, Math.min(size, MAX_FRAME_SIZE));
            int left = (metrics.widthPixels - size) / 2;
            int top = (metrics.heightPixels - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }
}
