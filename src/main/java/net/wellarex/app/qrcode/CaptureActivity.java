package net.wellarex.app.qrcode;

import android.app.Activity;
import android.os.Bundle;

import net.wellarex.app.qrcode.camera.CameraManager;
import net.wellarex.app.qrcode.view.ViewfinderView;

/**
 * The scan screen opened from the home tab. It shows the viewfinder over the framing rect.
 */
public class CaptureActivity extends Activity {

    private ViewfinderView viewfinderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(getApplication());
        viewfinderView = new ViewfinderView(this, null);
        setContentView(viewfinderView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewfinderView.drawViewfinder();
    }
}
