/*
 * A plus/minus stepper. It inflates a layout with a minus image, an editable number and a plus
 * image, and keeps an int count that the images lower or raise between minValue and maxValue.
 * onClick calls decrease or increase, which change the cached field and write it back to the text
 * box, then hand the new count to an optional OnImageViewClickListener.
 */
package net.wellarex.app.ui.views;

import android.content.Context;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.wellarex.app.R;

public class NumberAddSubView extends LinearLayout implements View.OnClickListener {
    private ImageView subtractImv;
    private ImageView addImv;
    private EditText numberEdit;

    private LayoutInflater inflater;

    /**
     * Cached count used by the step methods; text typed into the box reaches it only when getValue
     * parses it.
     */
    private int value;
    private int minValue;
    private OnImageViewClickListener clickListener;

    private int maxValue;

    public NumberAddSubView(Context context){
        this(context, null);
    }

    public NumberAddSubView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public NumberAddSubView(Context context, AttributeSet attrs,
                            int defStyle){
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        initViews();
        if (attrs != null){
            TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(context, attrs,
                    R.styleable.NumberAddSubView, defStyle, 0);
            // Styleable indices 2, 1 and 0 feed the value, the minimum and the maximum, in that
            // order; an absent attribute gives 0, and setValue runs before either bound is set.
            setValue(typedArray.getInt(2, 0));
            setMinValue(typedArray.getInt(1, 0));
            setMaxValue(typedArray.getInt(0, 0));
            typedArray.recycle();
        }
    }

    private void initViews() {
        // Passing this view with attachToRoot true puts the inflated children inside this
        // LinearLayout, so the lookups below find them.
        View view = inflater.inflate(R.layout.wieght_number_add_sub,this,true);

        subtractImv = (ImageView) view.findViewById(R.id.imv_apply_subtract);
        addImv = (ImageView) view.findViewById(R.id.imv_apply_add);
        numberEdit = (EditText) view.findViewById(R.id.et_apply_num);

        subtractImv.setOnClickListener(this);
        addImv.setOnClickListener(this);
    }


    public int getValue() {
        String value = numberEdit.getText().toString().trim();
        // An empty box keeps the cached count; text that is not an int makes Integer.parseInt
        // throw NumberFormatException.
        if(value != null && !"".equals(value)){
            this.value = Integer.parseInt(value);
        }

        return this.value;
    }

    public void setValue(int value) {
        this.numberEdit.setText(value+"");
        this.value = value;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue(){return maxValue;}

    public void setMaxValue(int maxValue){this.maxValue = maxValue;}

    public void setOnImagViewClickListener(OnImageViewClickListener clickListener){
        this.clickListener = clickListener;
    }


    /**
     * 增加的逻辑
     */
    private void increase(){
        // Steps only while below maxValue, so with the maximum left at 0 a count of 0 stays 0; the
        // text is rewritten either way.
        if(value < maxValue){
            value++;
        }
        numberEdit.setText(value+"");
    }

    /**
     * 减少的逻辑
     */
    private void decrease(){
        if(value > minValue){
            value--;
        }
        numberEdit.setText(value+"");
    }

    @Override
    public void onClick(View view) {
        // The listener gets the count after the step: with minimum 0, a count of 3 becomes 2 and 2
        // is passed; at the bound the unchanged count is passed.
        if (view.getId() == R.id.imv_apply_subtract){
            decrease();
            if (clickListener != null){
                clickListener.onSubtractClicked(view, value);
            }
        }else if (view.getId() == R.id.imv_apply_add){
            increase();
            if (clickListener != null){
                clickListener.onAddClicked(view, value);
            }
        }
    }

    /**
     *点击回调监听
     */
    public interface OnImageViewClickListener{
        public void onAddClicked(View view, int value);
        public void onSubtractClicked(View view, int value);
    }
}
