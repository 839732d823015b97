/*
 * Checks the QR scanner end to end: the scan button starts the capture screen, whose camera is the
 * PhoneCamera shadow instead of hardware. frame builds preview frames in memory and draws a QR
 * code from the ZXing writer into the area the scanner reads. PhoneCamera.handIn then feeds each
 * frame to the open camera, so decoding runs on real image data.
 */
package net.wellarex.app.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import net.wellarex.app.AppTestBase;
import net.wellarex.app.R;
import net.wellarex.app.qrcode.CaptureActivity;
import net.wellarex.app.qrcode.camera.CameraManager;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.stub.PhoneCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneCamera.class)
public class ScanTest extends AppTestBase {

    /** A camera frame (NV21, white) with the QR code of the text (none for null) in the part the viewfinder frames. */
    static byte[] frame(String text, int width, int height, Rect area) throws Exception {
        // An NV21 frame holds a full-size luma plane followed by half as many bytes of chroma. A
        // 640x480 preview therefore needs 640*480*3/2 = 460800 bytes. Filling with 255 makes every
        // luma byte white.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        if (text == null) return frame;
        // Leaves a 5-pixel margin on each side inside the area. A 240x240 area gives a 230-pixel
        // code that starts 5 pixels in from area.left and area.top.
        int side = Math.min(area.width(), area.height()) - 10;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = area.left + (area.width() - side) / 2;
        int top = area.top + (area.height() - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Only luma bytes are written, one per pixel at row top+y and column left+x. Each
                // dark module becomes 0.
                if (code.get(x, y)) frame[(top + y) * width + left + x] = 0;
            }
        }
        return frame;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanButtonOpensTheScannerWhichShowsWhatTheCodeSays() throws Exception {
        MainActivity main = toMain();
        main.findViewById(R.id.imv_to_scan).performClick();
        Intent scan = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // the user has allowed the camera; the preview's surface comes up
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = open(scan, CaptureActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(capture.findViewById(R.id.preview_view)))
                .getFakeSurfaceHolder();
        // Copies the callbacks into an array before calling them, so a callback that changes the
        // holder's list does not disturb the loop.
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
        // the viewfinder dims the screen around the centre square it frames (320x470 screen)
        assertEquals(new Rect(40, 115, 280, 355), CameraManager.getInstance().getFramingRect());
        // The native graphics mode on this test lets the view really draw into this bitmap, so its
        // pixels can be read back.
        Bitmap drawn = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        capture.findViewById(R.id.viewfinder_view).draw(new Canvas(drawn));
        // (10,10) lies outside the 240x240 square at (40,115)-(280,355), because (320-240)/2 = 40
        // and (470-240)/2 = 115, so it carries the mask colour. (160,300) lies inside the square
        // and stays transparent.
        assertEquals(0x60000000, drawn.getPixel(10, 10));
        assertEquals(0, drawn.getPixel(160, 300));

        Camera.Size size = PhoneCamera.opened().getParameters().getPreviewSize();
        // Frames are in preview coordinates, so the code is placed using the framing rectangle
        // mapped into the preview rather than the on-screen one.
        Rect area = CameraManager.getInstance().getFramingRectInPreview();
        // a frame without a code shows nothing and the scanner waits for the next one
        PhoneCamera.handIn(frame(null, size.width, size.height, area));
        // Pumping gives the scanner time to handle the blank frame. No dialog afterwards means it
        // showed nothing for that frame.
        pump(100);
        assertNull(ShadowDialog.getLatestDialog());
        PhoneCamera.handIn(frame("http://b2b.shop.example/goods/9001", size.width, size.height, area));
        // The second frame's code decodes to the text that appears as the dialog's message.
        AlertDialog shown = waitForDialog();
        assertEquals("http://b2b.shop.example/goods/9001", shadowOf(shown).getMessage().toString());
    }
}
