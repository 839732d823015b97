/*
 * Shows a camera preview under a viewfinder and decodes one preview frame at a time until a code
 * is found. It then stops the preview, draws a thumbnail of the decoded area and shows the text in
 * a dialog whose OK closes the screen. The camera starts only when both the preview surface exists
 * and the camera permission is granted, so surfaceCreated, onResume and the permission result each
 * try initCamera, guarded by hasSurface. Frames arrive through CameraManager's one-shot callback,
 * so onPreviewFrame must ask for the next frame itself whenever a decode fails. onPause closes the
 * camera driver.
 */
package net.wellarex.app.qrcode;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.qrcode.camera.CameraManager;
import net.wellarex.app.qrcode.view.ViewfinderPointForwarder;
import net.wellarex.app.qrcode.view.ViewfinderView;

/**
 * The scan screen opened from the home tab: the camera preview under the viewfinder. Each preview
 * frame's framing rect is decoded with zxing until a code is found; what it read is then shown.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private ViewfinderView viewfinderView;
    private SurfaceHolder surfaceHolder;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; every caller of initCamera checks it
     * first, so the camera is never opened without a surface.
     */
    private boolean hasSurface;
    /**
     * One reader serves every frame; its hints are set once here and it is reset after each
     * attempt.
     */
    private MultiFormatReader reader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives CameraManager the context it reads the screen size from and drops any cached
        // framing rect before any camera call.
        CameraManager.init(getApplication());
        setContentView(R.layout.activity_capture);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Candidate points found while decoding are drawn by the viewfinder.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderPointForwarder(viewfinderView));
        reader = new MultiFormatReader();
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewfinderView.drawViewfinder();
        // A surface kept from before the pause lets the camera restart at once; otherwise the
        // camera waits for surfaceCreated.
        if (hasSurface) {
            initCamera();
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        CameraManager.getInstance().closeDriver();
        // With a live surface the callback stays registered, so surfaceDestroyed can still clear
        // hasSurface.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    /**
     * Starts the preview and asks for a frame; without the camera permission it is asked for first.
     */
    private void initCamera() {
        // The camera then starts from onRequestPermissionsResult once permission is granted.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            // Any failure to open the camera leads to a non-cancelable dialog whose only button
            // finishes the screen.
            new AlertDialog.Builder(this)
                    .setMessage("无法打开相机")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
            return;
        }
        // The preview must run first: requestPreviewFrame does nothing unless CameraManager's
        // previewing flag is set.
        CameraManager.getInstance().startPreview();
        CameraManager.getInstance().requestPreviewFrame(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read because one permission was asked for; with no surface yet,
        // surfaceCreated starts the camera instead.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && hasSurface) {
            initCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera itself is released in onPause.
        hasSurface = false;
    }

    /**
     * Decodes the framing rect of the frame; a frame without a code asks for the next one.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Null until the preview size and framing rect are known, in which case this frame is
        // skipped.
        PlanarYUVLuminanceSource source = CameraManager.getInstance().buildLuminanceSource(data);
        Result result = null;
        if (source != null) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // no code in this frame
            } finally {
                // Reset after every attempt, found or not, so no state from this frame reaches the
                // next decodeWithState call.
                reader.reset();
            }
        }
        // Each request delivers a single frame, so without a new one the scan would stop here.
        if (result == null) {
            CameraManager.getInstance().requestPreviewFrame(this);
            return;
        }
        // stopPreview also clears the one-shot callback, so no more frames arrive while the result
        // is shown.
        CameraManager.getInstance().stopPreview();
        viewfinderView.drawResultBitmap(Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
        showResult(result.getText());
    }

    /**
     * Not cancelable, so OK, which finishes the screen, is the only way out.
     */
    private void showResult(String text) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.scan_result_title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(R.string.scan_result_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
