package net.wellarex.app.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Knows the scan screen's geometry and drives the back camera. The framing rect is the centred
 * square the viewfinder draws and the decoder reads: 5/8 of the screen width, at least 240 and at
 * most 675 pixels a side. Until init is called there is no screen size and no framing rect.
 */
public final class CameraManager {

    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 675;

    private static CameraManager cameraManager;

    private Context context;
    private Rect framingRect;
    private Camera camera;
    private Point previewSize;
    private boolean previewing;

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

    /**
     * Opens the camera, picks the preview size nearest the screen's shape and shows the preview
     * on the holder's surface.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            previewSize = bestPreviewSize(parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(previewSize.x, previewSize.y);
            camera.setParameters(parameters);
            // The camera's frames are landscape; the scan screen is portrait.
            camera.setDisplayOrientation(90);
        }
        camera.setPreviewDisplay(holder);
    }

    /**
     * Of the camera's sizes, the one whose shape is closest to the screen's (long side over short
     * side), the larger one on a tie; the screen's own size when the camera lists none.
     */
    private Point bestPreviewSize(List<Camera.Size> sizes) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        Point best = new Point(longSide, shortSide);
        if (sizes != null) {
            float screenRatio = (float) longSide / shortSide;
            float bestDiff = Float.MAX_VALUE;
            for (Camera.Size size : sizes) {
                float diff = Math.abs((float) size.width / size.height - screenRatio);
                if (diff < bestDiff || (diff == bestDiff && size.width > best.x)) {
                    bestDiff = diff;
                    best = new Point(size.width, size.height);
                }
            }
        }
        return best;
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the callback, once.
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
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

    /**
     * The framing rect in the camera frame's coordinates. A landscape frame shown on a portrait
     * screen is turned a quarter: the screen's y runs along the frame's x.
     */
    public Rect getFramingRectInPreview() {
        Rect frame = getFramingRect();
        if (frame == null || previewSize == null) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if (height > width && previewSize.x > previewSize.y) {
            return new Rect(frame.top * previewSize.x / height, frame.left * previewSize.y / width,
                    frame.bottom * previewSize.x / height, frame.right * previewSize.y / width);
        }
        return new Rect(frame.left * previewSize.x / width, frame.top * previewSize.y / height,
                frame.right * previewSize.x / width, frame.bottom * previewSize.y / height);
    }

    /**
     * The part of a preview frame (NV21: its first width * height bytes are the luminance) that
     * lies in the framing rect.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, previewSize.x, previewSize.y, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
