/*
 * Builds a settings row in code from three XML attributes: an icon resource, a title and an arrow
 * resource. The constructor reads them, then adds up to three children in order (icon, title,
 * arrow), laid out horizontally and centred vertically.
 */
package net.wellarex.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.wellarex.app.R;

/**
 * A clickable settings row: an optional icon, the title, and an optional arrow at the right
 * edge, all taken from XML attributes.
 */
public class MoreItemView extends LinearLayout {

    public MoreItemView(Context context) {
        this(context, null);
    }

    public MoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);

        // A resource id of 0 means the attribute was absent, and that child is skipped.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MoreItemView);
        int iconRes = array.getResourceId(R.styleable.MoreItemView_miv_icon, 0);
        // A missing title gives null, which the TextView shows as empty text.
        String title = array.getString(R.styleable.MoreItemView_miv_title);
        int arrowRes = array.getResourceId(R.styleable.MoreItemView_miv_arrow, 0);
        array.recycle();

        // 12 dp converted to pixels for this screen, used as the gap to the right of the icon; at
        // a density of 2 it is 24 pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            icon.setPadding(0, 0, padding, 0);
            addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        TextView titleText = new TextView(context);
        titleText.setText(title);
        titleText.setTextColor(Color.rgb(56, 56, 56));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 lets the title take all the space the icon and arrow leave, which
        // pushes the arrow to the right edge.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        if (arrowRes != 0) {
            ImageView arrow = new ImageView(context);
            arrow.setImageResource(arrowRes);
            addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
