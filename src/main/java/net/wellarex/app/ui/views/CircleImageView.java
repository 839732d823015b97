/*
 * Draws the view's drawable as a circle. onDraw gets a bitmap through getBitmap, scales it to
 * cover the circle that fits inside the padding, and paints that circle with a bitmap shader. When
 * no bitmap can be had, drawing falls back to the ordinary ImageView.
 */
package net.wellarex.app.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image cropped to the largest centred circle.
 */
public class CircleImageView extends ImageView {

    /**
     * Reused across draws, though its shader is replaced on every onDraw; anti-aliasing smooths
     * the circle's edge.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The diameter is the smaller side of the padded area, so a 200 by 120 content area gives
        // a radius of 60.
        float radius = Math.min(width, height) / 2f;
        // A zero or negative padded size leaves the view blank instead of falling back to super.
        if (radius <= 0) {
            return;
        }
        // Scale so the bitmap covers the circle, centred on it.
        float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        shaderMatrix.setScale(scale, scale);
        // Centres the scaled bitmap on the circle: a 100 by 50 bitmap with radius 60 gets scale
        // max(1.2, 2.4) = 2.4, becomes 240 by 120, and overflows sideways but leaves no gap.
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // CLAMP only matters outside the bitmap, which the covering scale keeps off the circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size, which such drawables report as -1, yields null, so
        // onDraw falls back to super.
        if (w <= 0 || h <= 0) {
            return null;
        }
        // Other drawable types are rendered at their intrinsic size into a new bitmap on each
        // call.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
