// Part of the host (the phone is not available here): the phone's back camera. Robolectric's camera
// shadow delivers a preview frame only when asked; this one also keeps the camera the app opened, so a
// test can hand it a frame as the camera would (a test names it in @Config(shadows = ...)).
package net.wellarex.stub;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
    private static Camera opened;

    @Implementation
    protected static Camera open() {
        opened = ShadowCamera.open(0);
        return opened;
    }

    /** The camera the app opened last, or null. */
    public static Camera opened() {
        return opened;
    }

    /** Hands the frame (NV21 bytes of the preview size) to the camera's waiting preview callback. */
    public static void handIn(byte[] frame) {
        ((ShadowCamera) Shadow.extract(opened)).invokePreviewCallback(frame);
    }
}
