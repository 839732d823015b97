/*
 * A TextView that can draw a filled red dot in its top-right corner. The dot is painted after the
 * text in onDraw when redVisibility is 1, and setRedVisibity changes that flag and redraws. The
 * dot radius is a static field shared by every instance.
 */
package net.wellarex.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import net.wellarex.app.R;
import net.wellarex.app.network.AppUtils;

public class RedTextView extends TextView {
    //红点 为1时显示
    private int redVisibility;
    //底部的红点图片
    private Bitmap redBitmap;
    //默认的红点大小
    private static float defaultRedTipSize = AppUtils.getResources().getDimension(R.dimen.px_dp_6);

    public RedTextView(Context context){
        this(context, null);
    }

    public RedTextView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public RedTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RedTextView);

        // Styleable index 1 sets the starting flag; with no attribute it is 0, so no dot.
        redVisibility = array.getInt(1, 0);
        array.getDrawable(0);

        array.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the exact value 1 shows the dot.
        if(redVisibility == 1){
            int viewWidth = this.getWidth();
            Paint paint = new Paint();
            paint.setColor(this.getContext().getResources().getColor(R.color.color_C81623));
            paint.setAntiAlias(true);//消除锯齿
            paint.setDither(true);//设置防抖动
            paint.setStyle(Paint.Style.FILL_AND_STROKE); //设置填充样式
            // The centre sits one radius in from the right and top edges, so the circle touches
            // both: a radius of 6 px on a 100 px wide view is centred at (94, 6).
            canvas.drawCircle(viewWidth - defaultRedTipSize, defaultRedTipSize, defaultRedTipSize, paint);
        }
    }

    /**
     * 设置显示红点的可见模式
     * @param mState
     *            1 :可见 ，其他值 隐藏
     */
    public void setRedVisibity(int mState) {
        this.redVisibility = mState;
        // Requests a redraw so onDraw sees the new flag.
        invalidate();
    }

    /**
     * 设置红点的大小
     */
    public static void setDefaultRedTip(int red_dp) {
        // Static, so it changes the dot for every instance. The number is converted from dp to a
        // pixel radius, and views already drawn are not invalidated.
        defaultRedTipSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, red_dp,
                AppUtils.getResources().getDisplayMetrics());
    }
}
