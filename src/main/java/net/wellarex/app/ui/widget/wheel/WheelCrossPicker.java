/*
 * Draws the inherited data list as a vertical column scrolled by the inherited offset. Only the
 * rows near the centre are drawn. The row within half an item of the centre takes the current
 * colour, and the others fade with distance down to a floor.
 */
package net.wellarex.app.ui.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * A straight vertical wheel: the items lie in a column, the one in the centre drawn in the
 * current text colour and the others fading towards the edges.
 */
public class WheelCrossPicker extends AbstractWheelPicker {

    public WheelCrossPicker(Context context) {
        super(context);
    }

    public WheelCrossPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
        // With offset 250, itemHeight 50 and visibleItemCount 5, the centred index is 5. That
        // gives first = 2 and last = min(size − 1, 8), one spare row on each side.
        int first = Math.max(0, offset / itemHeight - visibleItemCount / 2 - 1);
        int last = Math.min(data.size() - 1, offset / itemHeight + visibleItemCount / 2 + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY);
            boolean current = distance < itemHeight / 2f;
            textPaint.setColor(current ? currentTextColor : textColor);
            // The fade reaches zero at half the visible rows plus half a row. With 5 rows of 50, a
            // row 100 away gets fade 1/3 and alpha 85, and never drops below 51.
            float fade = 1 - Math.min(1f, distance / (itemHeight * (visibleItemCount / 2f + 0.5f)));
            textPaint.setAlpha((int) (255 * Math.max(0.2f, fade)));
            canvas.drawText(data.get(i), centerX, y - textOffset, textPaint);
        }
    }
}
