/*
 * Draws the scanner overlay: a mask around the framing rectangle taken from CameraManager, then
 * either a captured result bitmap or a live viewfinder with a border, red corner marks, a moving
 * scan line, a hint text and candidate points. In live mode each onDraw schedules another redraw
 * of the frame region after REFRESH_DELAY_MS, so the scan line moves through repeated onDraw
 * calls. Candidate points come in through addPossibleResultPoint under the view's lock. onDraw
 * swaps in a fresh set, draws the current points at full radius and the previous batch at half
 * radius. drawViewfinder and drawResultBitmap switch between the two modes and trigger a redraw.
 */
package net.wellarex.app.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

import net.wellarex.app.R;
import net.wellarex.app.qrcode.camera.CameraManager;

public final class ViewfinderView extends View {

    /**
     * Delay before each self-scheduled redraw of the frame area; it sets the pace of the scan-line
     * animation.
     */
    private static final long REFRESH_DELAY_MS = 10L;
    /**
     * 画笔对象
     */
    private Paint paint;
    /**
     * 四个边角对应的长度
     */
    private int cornerLength;
    /**
     * 扫描线当前的位置
     */
    private int scanLineY;
    private static final int SCAN_STEP = 5;
    private static final int LINE_THICKNESS = 5;
    private static final int BORDER_WIDTH = 1;
    private static final int POINT_RADIUS = 6;
    private static final int CORNER_THICKNESS = 5;
    /**
     * Static, so every new instance overwrites it; it converts the dp sizes of the hint text to
     * pixels.
     */
    private static float density;
    private static final int TEXT_SIZE_DP = 13;
    private static final int TEXT_OFFSET_DP = 40;
    /**
     * Stays false until the first onDraw that has a framing rectangle, because the scan line's
     * start depends on frame.top.
     */
    boolean scanLineInitialized;
    private final int maskColor;
    private final int resultColor;
    private final int possibleResultColor;
    private int scanCounter;
    private static final int ALPHA_OPAQUE = 255;

    private Bitmap resultBitmap;
    /**
     * The batch drawn in the previous live frame, faded on the next one; null when that frame had
     * no points.
     */
    private Collection<ResultPoint> previousResultPoints;
    /**
     * Receives new points between draws; onDraw replaces it with a new set whenever it is
     * non-empty.
     */
    private Collection<ResultPoint> resultPoints;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, for example 40 px at density 2.
        cornerLength = (int) (20 * density);

        // 初始化画笔对象
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        possibleResultColor = resources.getColor(R.color.possible_result_points);

        resultPoints = new HashSet<ResultPoint>(5);
    }

    /**
     * 绘制时调用
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 获取取景框的位置
        Rect frame = CameraManager.getInstance().getFramingRect();
        // Returning here also skips the redraw scheduling at the end, so the animation only starts
        // after some later invalidate.
        if (frame == null) {
            return;
        }
        if (!scanLineInitialized) {
            scanLineInitialized = true;
            scanLineY = frame.top - LINE_THICKNESS;
        }

        // 获取屏幕的宽和高
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 绘制取景框外的阴影部分
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Top, left, right and bottom bands together cover everything outside the frame grown by
        // BORDER_WIDTH on each side.
        canvas.drawRect(0, 0, width, frame.top - BORDER_WIDTH, paint);
        canvas.drawRect(0, frame.top - BORDER_WIDTH, frame.left - BORDER_WIDTH,
                frame.bottom + BORDER_WIDTH, paint);
        canvas.drawRect(frame.right + BORDER_WIDTH, frame.top - BORDER_WIDTH, width,
                frame.bottom + BORDER_WIDTH, paint);
        canvas.drawRect(0, frame.bottom + BORDER_WIDTH, width, height, paint);
        if (resultBitmap != null) {
            // 如果有二维码结果的Bitmap，在扫取景框内绘制不透明的result Bitmap
            paint.setAlpha(ALPHA_OPAQUE);
            // The bitmap is drawn unscaled with its top-left corner on the frame's top-left
            // corner.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // 绘制取景框边框
            paint.setColor(Color.GRAY);
            // The four 1-px border lines lie just inside the frame edges.
            canvas.drawRect(frame.left, frame.top, frame.right, frame.top
                    + BORDER_WIDTH, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + BORDER_WIDTH,
                    frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - BORDER_WIDTH,
                    frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - BORDER_WIDTH, frame.top,
                    frame.right, frame.bottom, paint);

            // 绘制四个角
            paint.setColor(Color.RED);
            // Each corner is a horizontal bar cornerLength by 5 px plus a vertical bar 5 by
            // cornerLength, pushed out by a fixed 20 px that is not scaled by density; with
            // frame.left 100, frame.top 200 and cornerLength 40, this top-left bar spans x 80 to
            // 120 and y 180 to 185.
            canvas.drawRect(frame.left - 20, frame.top - 20,
                    frame.left - 20 + cornerLength,
                    frame.top + LINE_THICKNESS - 20, paint); // 左上
            canvas.drawRect(frame.left - 20, frame.top - 20,
                    frame.left + LINE_THICKNESS - 20,
                    frame.top + cornerLength - 20, paint);
            // Top-right corner, mirrored: it ends 20 px right of frame.right.
            canvas.drawRect(frame.right - cornerLength + 20,
                    frame.top - 20, frame.right + 20,
                    frame.top + LINE_THICKNESS - 20, paint);
            canvas.drawRect(frame.right - LINE_THICKNESS + 20,
                    frame.top - 20, frame.right + 20,
                    frame.top + cornerLength - 20, paint);
            // The bottom corners mirror the top ones, offset 20 px below frame.bottom.
            canvas.drawRect(frame.left - 20,
                    frame.bottom - LINE_THICKNESS + 20,
                    frame.left + cornerLength - 20, frame.bottom + 20, paint);
            canvas.drawRect(frame.left - 20,
                    frame.bottom - cornerLength + 20,
                    frame.left + LINE_THICKNESS - 20, frame.bottom
                            + 20, paint); // 左下
            canvas.drawRect(frame.right - cornerLength + 20,
                    frame.bottom - LINE_THICKNESS + 20,
                    frame.right + 20, frame.bottom + 20, paint);
            canvas.drawRect(frame.right - LINE_THICKNESS + 20,
                    frame.bottom - cornerLength + 20, frame.right
                            + 20, frame.bottom + 20, paint);

            // 绘制扫描线
            scanLineY += SCAN_STEP;
            if (scanLineY >= frame.bottom - 2 * LINE_THICKNESS) {
                scanLineY = frame.top - LINE_THICKNESS;
            }
            Rect scanLineRect = new Rect();
            scanLineRect.left = frame.left;
            scanLineRect.right = frame.right;
            scanLineRect.top = scanLineY;
            // The line image is stretched into an 18-px strip across the frame width, and the
            // drawable is looked up again on every draw.
            scanLineRect.bottom = scanLineY + 18;
            BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(
                    R.drawable.qrcode_scan_line);
            Bitmap bitmap = bd.getBitmap();
            canvas.drawBitmap(bitmap, null, scanLineRect, paint);

            // 画提示文字
            paint.setColor(Color.WHITE);
            // 13 dp, for example 39 px at density 3.
            paint.setTextSize(TEXT_SIZE_DP * density);
            paint.setTypeface(Typeface.create("System", Typeface.BOLD));
            String string = "将条码/二维码放入框内,即可自动扫描";
            // Centred across the whole canvas width, with the baseline 40 dp below the frame's
            // bottom edge.
            canvas.drawText(string, (width - paint.measureText(string)) / 2.0f,
                    frame.bottom + (TEXT_OFFSET_DP * density), paint);

            // 绘制扫描结果点
            Collection<ResultPoint> currentPossible = resultPoints;
            Collection<ResultPoint> currentLast = previousResultPoints;
            // With no new points, clearing previousResultPoints means the next frame draws no
            // faded points either.
            if (currentPossible.isEmpty()) {
                previousResultPoints = null;
            } else {
                // Points added by addPossibleResultPoint from now on go into this fresh set, not
                // into the one being drawn. The swap takes the lock the decoder thread adds under.
                synchronized (this) {
                    resultPoints = new HashSet<ResultPoint>(5);
                }
                // The points drawn now become the faded batch on the next frame.
                previousResultPoints = currentPossible;
                paint.setAlpha(ALPHA_OPAQUE);
                paint.setColor(possibleResultColor);
                for (ResultPoint point : currentPossible) {
                    // Point coordinates are offset by the frame's left and top, so they are taken
                    // as relative to the frame.
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), POINT_RADIUS, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(ALPHA_OPAQUE / 2);
                paint.setColor(possibleResultColor);
                // The previous batch is drawn at radius POINT_RADIUS / 2, which is 3 px.
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), POINT_RADIUS / 2, paint);
                }
            }

            // 只刷新扫描框的内容，其他地方不刷新
            postInvalidateDelayed(REFRESH_DELAY_MS, frame.left, frame.top,
                    frame.right, frame.bottom);
        }
    }

    /**
     * Returns to live mode; the invalidate is needed because redraws stop scheduling themselves
     * while a result bitmap is shown.
     */
    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * Once this bitmap is set, the next draw takes the result branch, which does not reschedule
     * itself, so the scan animation stops.
     */
    public void drawResultBitmap(Bitmap barcode) {
        this.resultBitmap = barcode;
        invalidate();
    }

    /**
     * Points go into a HashSet, so a point equal to one already collected in this batch is stored
     * only once.
     */
    public synchronized void addPossibleResultPoint(ResultPoint point) {
        resultPoints.add(point);
    }

}
