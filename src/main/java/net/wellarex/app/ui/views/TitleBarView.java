/*
 * Builds the title bar entirely in code: three icon buttons and a single-line title, placed with
 * RelativeLayout rules. The button containers are handed out through getters, so screens attach
 * their own listeners and toggle visibility. The back button is pinned left and next is pinned
 * right. Search is placed left of next by next's id, so next must have its id before search is
 * added. The title string is kept in a field and reaches the TextView only through refresh or one
 * of the four methods that call it.
 */
package net.wellarex.app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.wellarex.app.R;

/**
 * The common title bar: a back button on the left, the title in the middle, and search and next
 * buttons on the right. Screens choose which buttons show and attach their own click listeners
 * to the button layouts. setTitleName only stores the name; refresh puts it on screen.
 */
public class TitleBarView extends RelativeLayout {

    private LinearLayout btnBackLayout;
    private LinearLayout btnSearchLayout;
    private LinearLayout btnNextLayout;
    private ImageView nextImage;
    private TextView titleText;
    private String titleName;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // 48 dp in pixels for the current screen density; at density 2.0 this gives 96 px. All
        // three buttons share this width.
        int buttonWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());

        btnBackLayout = createButton(context, R.drawable.title_btn_back);
        btnBackLayout.setId(R.id.RelativeLayoutBack);
        LayoutParams backParams = new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(btnBackLayout, backParams);

        btnNextLayout = createButton(context, R.drawable.title_btn_next);
        // This id must be set before the search button's LEFT_OF rule reads btnNextLayout.getId();
        // otherwise that rule would refer to no view.
        btnNextLayout.setId(R.id.RelativeLayoutNext);
        // createButton adds the icon as the container's only child, so index 0 is the ImageView
        // that setNextGround later changes.
        nextImage = (ImageView) btnNextLayout.getChildAt(0);
        LayoutParams nextParams = new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT);
        nextParams.addRule(ALIGN_PARENT_RIGHT);
        addView(btnNextLayout, nextParams);

        btnSearchLayout = createButton(context, R.drawable.title_btn_search);
        LayoutParams searchParams = new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT);
        searchParams.addRule(LEFT_OF, btnNextLayout.getId());
        addView(btnSearchLayout, searchParams);

        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine();
        // CENTER_IN_PARENT centres the title in the whole bar rather than between the buttons, so
        // hiding a button does not move it.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);
    }

    /**
     * Taps land on the clickable container rather than on the icon, so click listeners go on the
     * layouts returned by the getters.
     */
    private LinearLayout createButton(Context context, int iconRes) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setClickable(true);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public LinearLayout getBtnBackLayout() {
        return btnBackLayout;
    }

    public LinearLayout getBtnNextLayout() {
        return btnNextLayout;
    }

    public LinearLayout getBtnSearchLayout() {
        return btnSearchLayout;
    }

    public void setShowBack(boolean show) {
        btnBackLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowNext(boolean show) {
        btnNextLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowSearch(boolean show) {
        btnSearchLayout.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Replaces the icon of the next button.
     */
    public void setNextGround(int resId) {
        nextImage.setImageResource(resId);
    }

    /**
     * Stores the title. It shows after the next refresh.
     */
    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Shows the stored title name.
     */
    public void refresh() {
        // TextView shows a null text as empty, so calling this before setTitleName clears the
        // title.
        titleText.setText(titleName);
    }

    public void setupMidText() {
        // This method, apply, build and updateTitle each only call refresh, so any of them may
        // follow setTitleName.
        refresh();
    }

    public void apply() {
        refresh();
    }

    public void build() {
        refresh();
    }

    public void updateTitle() {
        refresh();
    }
}
