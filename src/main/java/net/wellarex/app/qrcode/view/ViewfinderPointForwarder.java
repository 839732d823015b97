/*
 * Passes each candidate point that the ZXing decoder reports through ResultPointCallback straight
 * to a ViewfinderView, which collects it for its next draw.
 */
package net.wellarex.app.qrcode.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderPointForwarder implements ResultPointCallback {

    private final ViewfinderView view;

    public ViewfinderPointForwarder(ViewfinderView view) {
        this.view = view;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        view.addPossibleResultPoint(point);
    }

}
