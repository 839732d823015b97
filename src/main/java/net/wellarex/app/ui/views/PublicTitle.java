/*
 * A title bar built in code. The constructor that takes attributes reads every styleable entry
 * into fields, then initViews creates a left image, a right image, a right text, a middle text and
 * a middle edit box. initViews adds to the layout only those whose visible flag is set and
 * registers click handlers on them. The handlers read the listener fields at click time, so
 * listeners set after construction still receive clicks. The one- and three-argument constructors
 * read no attributes, so every visible flag stays false and no child is added.
 */
package net.wellarex.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.wellarex.app.R;

/**
 * Suppresses warnings for Resources.getColor(int), which the middle edit box setup calls.
 */
@SuppressWarnings("deprecation")
public class PublicTitle extends RelativeLayout {

    /**
     * Layout params are built only for children that are shown; an unshown child's params stay
     * null.
     */
    private LayoutParams leftImvParams;
    private LayoutParams rightImvParams;
    private LayoutParams rightTextParams;
    private LayoutParams midTextParams;
    private LayoutParams midEditParams;

    /**
     * All five child views are created in initViews whatever the flags, so the getters below never
     * return null after construction.
     */
    private ImageView leftImv;
    private ImageView rightImv;
    private TextView rightText;
    private TextView midText;
    private DeleteEditText midEdit;

    /**
     * Fallback colour for the three colour attributes when they are absent.
     */
    private int defaultColor = 0xFFFFFF;

    // 左侧的图片
    private int leftImgRes;
    private boolean leftImgVisible;
    /**
     * Paddings are pixel sizes from getDimensionPixelSize, kept as floats and cast back to int
     * when applied.
     */
    private float leftPaddingStart;
    private float leftPaddingEnd;

    // 右侧图片

    private int rightImgRes;
    private boolean rightImgVisible;
    private float rightPaddingStart;
    private float rightPaddingEnd;

    // 右侧文字
    private int rightTextColor;
    private String rightTextString;
    private float rightTextSize;
    private boolean rightTextVisible;
    private float rightTextPaddingStart;
    private float rightTextPaddingEnd;

    // 中间文字

    private String midTextString;
    private int midTextColor;
    private float midTextSize;
    private boolean midTextVisible;

    // 中间编辑框

    private String midEditHint;
    private int midEditTextColor;
    private float midEditTextSize;
    private boolean midEditVisible;
    private float midEditPaddingStart;
    private float midEditPaddingEnd;
    private float midEditHeight;

    /**
     * Package-private listener fields; a null field makes the matching click do nothing.
     */
    OnLeftClickListener leftClickListener;
    OnMidClickListener midClickListener;
    TitleRightClickListener rightClickListener;

    public PublicTitle(Context context) {
        super(context);
        initViews(context);
    }

    public PublicTitle(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The numeric indices are positions in the R.styleable.PublicTitle array, so they must
        // follow the order of that declaration, not the order read here.
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.PublicTitle);

        // 获取左图片的资源
        leftImgRes = array.getResourceId(0, 0);
        // 获取左图片是否显示
        leftImgVisible = array.getBoolean(1, false);
        // 获取左侧图片的边距
        leftPaddingStart = array.getDimensionPixelSize(3, 0);
        // Index 3 feeds the start padding and index 2 the end padding, the reverse of their index
        // order.
        leftPaddingEnd = array.getDimensionPixelSize(2, 0);

        // 获取右侧本图片资源
        rightImgRes = array.getResourceId(15, 0);

        // 获取右侧图片是否显示
        rightImgVisible = array.getBoolean(16, false);
        // 获取右侧图片边距
        rightPaddingStart = array.getDimensionPixelSize(17, 0);
        rightPaddingEnd = array.getDimensionPixelSize(18, 0);

        // 获取右侧文字颜色
        rightTextColor = array.getColor(21, defaultColor);
        // 获取右侧文字内容
        rightTextString = array
                .getString(19);
        // 获取右侧文字大小
        rightTextSize = array.getDimensionPixelSize(22, 0);
        // 获取右侧文字是否显示
        rightTextVisible = array.getBoolean(20, false);

        rightTextPaddingStart = array.getDimensionPixelSize(23, 0);
        rightTextPaddingEnd = array.getDimensionPixelSize(24, 0);

        // 获取中间文字内容
        midTextString = array.getString(4);
        // 获取中间文字颜色
        midTextColor = array.getColor(6,
                defaultColor);
        // 获取中间文字大小
        midTextSize = array.getDimensionPixelSize(7, 0);
        // 获取中间文字是否显示
        midTextVisible = array.getBoolean(5, false);

        // 获取中间编辑框的提示文字
        midEditHint = array.getString(12);
        // 获取中间编辑框的文字颜色
        midEditTextColor = array.getColor(8, defaultColor);
        // 获取中间编辑框默认的字体大小
        midEditTextSize = array.getDimensionPixelSize(9, 0);
        // 获取中间编辑的显示状态
        midEditVisible = array.getBoolean(13, false);

        midEditPaddingStart = array.getDimensionPixelSize(10, 0);
        midEditPaddingEnd = array.getDimensionPixelSize(11, 0);

        midEditHeight = array.getDimensionPixelSize(14, 0);

        // 释放资源
        array.recycle();
        // Runs after recycle because setup only uses the copied fields, never the TypedArray.
        initViews(context);
    }

    public PublicTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // Ids are set so the middle edit box's RelativeLayout rules can point at these siblings;
        // midEdit itself gets no id.
        leftImv = new ImageView(context);
        leftImv.setId(R.id.left_title);

        rightImv = new ImageView(context);
        rightImv.setId(R.id.right_title);

        rightText = new TextView(context);
        rightText.setId(R.id.tv_rightTv);

        midText = new TextView(context);
        midText.setId(R.id.tv_midTv);

        midEdit = new DeleteEditText(context);
        midEdit.setSingleLine();

        // The middle edit box is set up last, after the views its rules refer to.
        setupLeftImv();

        setupRightImv();

        setupRightText();

        setupMidText();

        setupMidEdit(context);
    }

    private void setupMidEdit(Context context) {
        // 设置中间编辑框
        if (midEditVisible) {
            // Height comes from the edit-height attribute in pixels; the width fills what the side
            // rules leave.
            midEditParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, (int) midEditHeight);
            // Anchors the box to the right of the left image by its id.
            midEditParams.addRule(RelativeLayout.RIGHT_OF, R.id.left_title);

            // RelativeLayout keeps one anchor per rule verb, so each later LEFT_OF replaces the
            // earlier one: with middle text, right image and right text all shown, only the right
            // text anchor remains.
            if (midTextVisible) {
                midEditParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_midTv);
            }
            if (rightImgVisible) {
                midEditParams.addRule(RelativeLayout.LEFT_OF, R.id.right_title);
            }
            if (rightTextVisible) {
                midEditParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_rightTv);
            }
            midEditParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // Keeps a fixed gap on the box's right side, read from a dimension resource.
            midEditParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.px_dp_20);

            midEdit.setHint(midEditHint);
            midEdit.setHintTextColor(context.getResources().getColor(R.color.Gray));
            midEdit.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.px_dp_10));
            midEdit.setBackgroundColor(context.getResources().getColor(R.color.white));
            midEdit.setPadding((int) midEditPaddingStart, 0, (int) midEditPaddingEnd, 0);
            midEdit.setTextColor(midEditTextColor);
            // The size is in pixels, matching getDimensionPixelSize, so no further scaling
            // applies.
            midEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, midEditTextSize);

            addView(midEdit, midEditParams);

            // The edit box reports through the same middle listener as the middle text.
            midEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (midClickListener != null) {
                        midClickListener.midClick(v);
                    }
                }
            });
        }
    }

    /**
     * 设置中间文字Text
     */
    private void setupMidText() {
        // 设置中间文字Text
        if (midTextVisible) {
            midTextParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so this switches
            // CENTER_IN_PARENT on.
            midTextParams.addRule(RelativeLayout.CENTER_IN_PARENT,
                    LayoutParams.MATCH_PARENT);
            // A null string from an absent attribute leaves the text empty.
            midText.setText(midTextString);
            midText.setTextColor(midTextColor);
            midText.setTextSize(TypedValue.COMPLEX_UNIT_PX, midTextSize);
            midText.setGravity(Gravity.CENTER);
            addView(midText, midTextParams);
            midText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (midClickListener != null) {
                        midClickListener.midClick(v);
                    }
                }
            });
        }
    }


    /**
     * Does nothing unless the middle text was shown at construction; the flag is only set from
     * attributes.
     */
    public void setMidText(String middleText) {
        // 设置中间文字Text
        if (midTextVisible) {
            midTextParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            midTextParams.addRule(RelativeLayout.CENTER_IN_PARENT,
                    LayoutParams.MATCH_PARENT);
            midText.setText(middleText);
            midText.setTextColor(midTextColor);
            midText.setTextSize(TypedValue.COMPLEX_UNIT_PX, midTextSize);
            midText.setGravity(Gravity.CENTER);
            // 已添加过则不再重复添加
            if (midText.getParent() == null) {
                addView(midText, midTextParams);
            }
            // Replaces the handler set in setupMidText; it still calls the middle listener.
            midText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (midClickListener != null) {
                        midClickListener.midClick(v);
                    }
                }
            });
        }
    }
    /**
     * 右侧的text
     */
    private void setupRightText() {
        // 设置右侧文字
        if (rightTextVisible) {
            rightTextParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Pinned to the right edge, the same rule the right image uses when shown.
            rightTextParams
                    .addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                            LayoutParams.MATCH_PARENT);
            rightText.setText(rightTextString);
            rightText.setTextColor(rightTextColor);
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
            // Padding is set on the left and right sides only, from the two right-text padding
            // attributes.
            rightText.setPadding((int) rightTextPaddingStart, 0,
                    (int) rightTextPaddingEnd, 0);
            rightText.setGravity(Gravity.CENTER);
            addView(rightText, rightTextParams);
            // Text and image on the right both report to the same right listener.
            rightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.rightClick(v);
                    }
                }
            });
        }
    }

    /**
     * 设置右边图片
     */
    private void setupRightImv() {
        // 设置右侧图片
        if (rightImgVisible) {
            // Like the left image: full height, right edge, vertically centred, with padding on
            // both sides.
            rightImvParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            rightImvParams
                    .addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                            LayoutParams.MATCH_PARENT);
            rightImvParams.addRule(RelativeLayout.CENTER_VERTICAL,
                    LayoutParams.MATCH_PARENT);
            rightImv.setPadding((int) rightPaddingStart, 0,
                    (int) rightPaddingEnd, 0);
            // A resource id of 0 from an absent attribute sets no image.
            rightImv.setImageResource(rightImgRes);
            addView(rightImv, rightImvParams);
            rightImv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.rightClick(v);
                    }
                }
            });
        }
    }

    /**
     * 设置左边图片
     */
    private void setupLeftImv() {
        // 设置左侧图片
        if (leftImgVisible) {
            // Full height and pinned to the left edge, with CENTER_VERTICAL switched on through
            // the same -1 value.
            leftImvParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            leftImvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                    LayoutParams.MATCH_PARENT);
            leftImvParams.addRule(RelativeLayout.CENTER_VERTICAL,
                    LayoutParams.MATCH_PARENT);
            leftImv.setImageResource(leftImgRes);
            leftImv.setPadding((int) leftPaddingStart, 0, (int) leftPaddingEnd,
                    0);
            addView(leftImv, leftImvParams);
            // Clicks go to leftClickListener only if one is set when the click happens.
            leftImv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (leftClickListener != null) {
                        leftClickListener.leftClick(v);
                    }
                }
            });
        }
    }


    /**
     * Returns the view even when it was never added, so changes to it do not show unless the
     * middle text is visible.
     */
    public TextView getMidText() {
        return midText;
    }


    public ImageView getRightImv() {
        return rightImv;
    }


    public TextView getRightText() {
        return rightText;
    }


    public ImageView getLeftImv() {
        return leftImv;
    }


    /**
     * DeleteEditText is the project's edit box type; here it is single-line and shown only when
     * its flag is set.
     */
    public DeleteEditText getMidEdit() {
        return midEdit;
    }

    /**
     * 设置左图片的监听
     */
    public void setOnLeftClickListener(OnLeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    /**
     * 中间的监听
     */
    public void setOnMidClickListener(OnMidClickListener midClickListener) {
        this.midClickListener = midClickListener;
    }

    /**
     * 设置点击右边按钮的监听
     */
    public void setOnrightClickListener(TitleRightClickListener rightClickListener) {
        // Serves both the right image and the right text.
        this.rightClickListener = rightClickListener;
    }


    /**
     * 设置左监听的接口
     */
    public interface OnLeftClickListener {
        public void leftClick(View view);
    }

    /**
     * 设置中间监听的接口
     */
    public interface OnMidClickListener {
        public void midClick(View view);
    }

    /**
     * 设置右监听的接口
     */
    public interface TitleRightClickListener {
        public void rightClick(View view);
    }
}
