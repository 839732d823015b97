/*
 * A vertical, scrolling list of category tabs. init reads the colours and backgrounds for the
 * selected and normal states and puts an empty vertical LinearLayout inside the ScrollView.
 * setData fills it with one inflated row per CategoryBean and keeps each row and its text view in
 * parallel arrays indexed by position. The first row is then selected and scrolled to. Clicks pass
 * the row and its list item to OnClassNavigationListener, and every layout pass of the container
 * calls OnUpdateNavigationListener.
 */
package net.wellarex.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.CategoryBean;

public class ScrollClassifyView extends ScrollView {
    private LinearLayout container;// 容器
    private LayoutInflater inflater;// 布局填充器
    /**
     * Parallel arrays indexed by list position; both are null until setData receives a non-empty
     * list.
     */
    private TextView[] navTexts;
    private View[] navViews;
    private int selectedTextColor;// 选中的文字颜色
    private int normalTextColor;// 正常的文字颜色
    /**
     * Backgrounds are resource ids, applied with setBackgroundResource.
     */
    private int selectedBackground;// 选中的背景
    private int normalBackground;// 正常的背景
    private Context context;
    OnClassNavigationListener classNavigationListener;
    OnUpdateNavigationListener updateNavigationListener;

    /**
     * Cached height; 0 means not yet measured.
     */
    private int scrollViewHeight = 0;

    public ScrollClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScrollClassifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attributeSet,
                R.styleable.ScrollClassifyView);
        // Styleable indices 0 to 3 give the selected and normal text colours and backgrounds, each
        // with a default.
        selectedTextColor = array.getColor(0, 0xffff5d5e);
        normalTextColor = array.getColor(1, 0xff000000);
        selectedBackground = array.getResourceId(2,
                android.R.color.white);
        normalBackground = array.getResourceId(3,
                R.color.color_EAEAEA);
        array.recycle();// 释放资源
        // 设置滚动条是否可用
        setVerticalScrollBarEnabled(false);

        container = new LinearLayout(context);
        // 设置高度和宽度
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置布局方法为纵向
        container.setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(context);

        // A global layout listener fires on every layout pass, not once, so onUpdate can run many
        // times.
        ViewTreeObserver vto = container.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(updateNavigationListener != null){
                    updateNavigationListener.onUpdate();
                }
            }
        });
        // A ScrollView holds a single child, so every row goes into this container.
        addView(container);// 添加view
    }

    public void setData(List<?> datas) {
        // A null or empty list keeps the rows already shown.
        if (datas != null && datas.size() > 0) {
            populate(datas);
        }
    }

    /**
     * Earlier children are removed before the items are added, so the container and the arrays
     * hold the same items.
     */
    private void populate(List<?> datas) {// 匹配数据 进行数据装填
        container.removeAllViews();
        navTexts = new TextView[datas.size()];
        navViews = new View[datas.size()];
        //遍历将数据add
        for (int i = 0; i < datas.size(); i++) {
            // Inflated with no parent, so the container gives each row its default vertical
            // params: full width, wrapped height.
            View itemview = inflater.inflate(
                    R.layout.item_class_nav_layout, null);
            // Row ids are the list positions 0 to size - 1.
            itemview.setId(i);
            final Object item = datas.get(i);
            itemview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {// 点击监听
                    if (classNavigationListener != null) {
                        // Selection is not changed here; the listener must call selectItem or
                        // scrollToItem itself.
                        classNavigationListener.onItemClick(v, item);
                    }
                }
            });
            TextView textView = (TextView) itemview.findViewById(R.id.text);
            // Every item is cast to CategoryBean, so any other type throws ClassCastException; the
            // leading spaces indent the name.
            textView.setText("   " + ((CategoryBean) datas.get(i)).getCateName());
            container.addView(itemview);
            navTexts[i] = textView;
            navViews[i] = itemview;
        }
        selectItem(0);// 默认选中第一个
        // Called before layout, the row's top and height are 0, and the scroll target is clamped
        // to the top.
        scrollToItem(0);
    }



    private int getScrollViewheight() {
        // Measures only while the cached value is 0, so a call before layout returns 0 and retries
        // next time.
        if (scrollViewHeight == 0) {
            scrollViewHeight = getBottom() - getTop();
        }
        return scrollViewHeight;
    }

    private int getViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    public void setOnClassNavigationListener(
            OnClassNavigationListener listener) {
        this.classNavigationListener = listener;
    }

    public void setOnUpdateNavigationListener(OnUpdateNavigationListener listener){
        this.updateNavigationListener = listener;
    }
    /**
     * Needs setData to have run with a non-empty list, and a position inside it; otherwise the
     * arrays are null or the index is out of range.
     */
    public void selectItem(int position) {
        for (int i = 0; i < navTexts.length; i++) {
            if (i != position) {// 非选中项
                navTexts[i].setBackgroundResource(normalBackground);
                navTexts[i].setTextColor(normalTextColor);// 文本颜色设置
            }
        }
        // Applied after the loop, which skips this position, so exactly one row has the selected
        // style.
        navTexts[position].setBackgroundResource(selectedBackground);// 选中项背景
        navTexts[position].setTextColor(selectedTextColor);// 选中项文本颜色
    }
    public void scrollToItem(int position) {// 滚动到项目
        // The offset is a dimension resource converted to pixels.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.px_dp_98);
        // 滚动到第 position 个 view
        smoothScrollTo(0, navViews[position].getTop() + 0 - margin + getViewHeight(navViews[position]));
    }

    public interface OnClassNavigationListener {
        public void onItemClick(View view, Object item);
    }

    public interface OnUpdateNavigationListener{
        public void onUpdate();
    }
}
