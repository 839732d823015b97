/*
 * ListView adapter for rating each item of an order. It keeps the user's choices in the
 * OrderEvaluBean list so they survive row recycling. Each row's radio group and text field carry
 * the row index as a tag, refreshed on every getView, and the listeners created once per inflated
 * row read that tag to find the bean to update. Radio clicks set the bean's rating fields and
 * notify OnRadioCheckedListener; text edits go through EvaluateContentWatcher to updateContent.
 * getEvaluateList hands the same list back so the caller can read the collected ratings.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.OrderEvaluBean;
import net.wellarex.app.ui.views.DeleteEditText;

public class OrderEvaluateAdapter extends BaseAdapter {
    private Context context;
    private List<OrderEvaluBean> evaluateList;
    /**
     * Reassigned on each getView. Each listener keeps its own holder, so nothing depends on this
     * field afterwards.
     */
    private EvaluateHolder selectedHolder = null;
    /**
     * A working field shared by getView, the radio listener and updateContent. It only holds the
     * bean touched last.
     */
    private OrderEvaluBean currentItem;

    public OrderEvaluateAdapter(List<OrderEvaluBean> evaluateList, Context context) {
        this.evaluateList = evaluateList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return evaluateList == null ? 0 : evaluateList.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Listeners are attached only here, once per inflated view. They hold the holder, not a
        // position, which is why the tags carry the row index.
        if (convertView == null) {
            selectedHolder = new EvaluateHolder();

            convertView = View.inflate(context, R.layout.item_orders_comment, null);

            selectedHolder.titleText = (TextView) convertView.findViewById(R.id.tv_goods_title);//商品名称
            selectedHolder.goodsImage = (ImageView) convertView.findViewById(R.id.imv_goods_img);//商品图片
            selectedHolder.priceText = (TextView) convertView.findViewById(R.id.tv_goods_price);//商品价格
            selectedHolder.countText = (TextView) convertView.findViewById(R.id.tv_goods_count);//商品数量×1
            selectedHolder.orderIdText = (TextView) convertView.findViewById(R.id.tv_order_id);//商品编号

            selectedHolder.radioGroup = (RadioGroup) convertView.findViewById(R.id.rg_comment);
            selectedHolder.goodRadio = (RadioButton) convertView.findViewById(R.id.goodcomment);//好评
            selectedHolder.middleRadio = (RadioButton) convertView.findViewById(R.id.middlecomment);//中评
            selectedHolder.badRadio = (RadioButton) convertView.findViewById(R.id.badcomment);//差评
            selectedHolder.contentEdit = (DeleteEditText) convertView.findViewById(R.id.et_comment_content);//评价的内容

            selectedHolder.contentEdit.setLeftDrawable(0);
            selectedHolder.contentEdit.setTag(position);
            selectedHolder.contentEdit.addTextChangedListener(new EvaluateContentWatcher(this, selectedHolder));
            selectedHolder.radioGroup.setTag(position);
            selectedHolder.goodRadio.setOnClickListener(new EvaluateRadioListener(selectedHolder));
            selectedHolder.middleRadio.setOnClickListener(new EvaluateRadioListener(selectedHolder));
            selectedHolder.badRadio.setOnClickListener(new EvaluateRadioListener(selectedHolder));
            convertView.setTag(selectedHolder);
        } else {
            selectedHolder = (EvaluateHolder) convertView.getTag();
            // A recycled view now shows a different position. Without these tags, clicks and edits
            // would update the bean of the row the view was first built for.
            selectedHolder.radioGroup.setTag(position);
            selectedHolder.contentEdit.setTag(position);
        }

        currentItem = evaluateList.get(position);
        imageLoader.displayImage(currentItem.getImagUrl(), selectedHolder.goodsImage);
        selectedHolder.titleText.setText(currentItem.getGoodsName());
        selectedHolder.priceText.setText("￥" + Double.toString(currentItem.getPrice()));
        selectedHolder.countText.setText("×" + Integer.toString(currentItem.getCount()));
        selectedHolder.orderIdText.setText(currentItem.getOrderId());
        // Restores the radio choice saved in the bean, so recycling does not carry one row's
        // choice over to another.
        selectedHolder.radioGroup.check(currentItem.getSelectRadioButtonId());
        // setText triggers the text watcher, which calls updateContent with the tag set just above
        // and writes the same text back into this bean. The tag must therefore be updated before
        // this line.
        selectedHolder.contentEdit.setText(currentItem.getContent());

        return convertView;
    }

    private class EvaluateRadioListener implements View.OnClickListener {
        private EvaluateHolder holder;

        public EvaluateRadioListener(EvaluateHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            int index = (int) holder.radioGroup.getTag();
            if (index > evaluateList.size()) {
                return;
            }
            // The listener is called before the bean changes, so code reading the bean in the
            // callback sees the old rating.
            if (listener != null) {
                listener.onRadioChecked(index);
            }


            currentItem = evaluateList.get(index);
            // Good sets comment id 1, all three scores to 5 and buyer value 1. Middle sets 2,
            // scores 3 and buyer value 0. Bad sets 3, scores 1 and buyer value -1. Each choice
            // also saves its button id for getView to restore.
            switch (v.getId()) {
                case R.id.goodcomment:
                    currentItem.setSelectRadioButtonId(R.id.goodcomment);
                    currentItem.setSelectCommentId(1);
                    currentItem.setDescriptionEvaluate(5);
                    currentItem.setServiceEvaluate(5);
                    currentItem.setShipEvaluate(5);
                    currentItem.setEvaluateBuyerVal(1);
                    break;
                case R.id.middlecomment:
                    currentItem.setSelectRadioButtonId(R.id.middlecomment);
                    currentItem.setSelectCommentId(2);
                    currentItem.setDescriptionEvaluate(3);
                    currentItem.setServiceEvaluate(3);
                    currentItem.setShipEvaluate(3);
                    currentItem.setEvaluateBuyerVal(0);
                    break;
                case R.id.badcomment:
                    currentItem.setSelectRadioButtonId(R.id.badcomment);
                    currentItem.setSelectCommentId(3);
                    currentItem.setDescriptionEvaluate(1);
                    currentItem.setServiceEvaluate(1);
                    currentItem.setShipEvaluate(1);
                    currentItem.setEvaluateBuyerVal(-1);
                    break;
            }
            // Puts the already changed bean back at the same index. The list keeps the same object
            // either way.
            evaluateList.set(index, currentItem);
        }
    }


    /**
     * Ignores the before and during callbacks. After each change it passes the final text and the
     * holder to onContentEdited.
     */
    abstract class EvaluateTextWatcher implements TextWatcher {

        private EvaluateHolder holder;

        public EvaluateTextWatcher(EvaluateHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onContentEdited(s, holder);
        }

        public abstract void onContentEdited(Editable s, EvaluateHolder holder);
    }

    /**
     * Saves the text typed in the row at position into that row's bean. It is called on every text
     * change, including the one caused by getView's setText.
     */
    public void updateContent(String content, final int position) {
        if (position > evaluateList.size()) {
            return;
        }
        currentItem = evaluateList.get(position);
        currentItem.setContent(content);
        evaluateList.set(position, currentItem);
    }

    /**
     * Returns the list given to the constructor, with the user's ratings and content applied to
     * its beans.
     */
    public List<OrderEvaluBean> getEvaluateList() {
        return evaluateList;
    }

    public void setListener(OnRadioCheckedListener listener) {
        this.listener = listener;
    }

    private OnRadioCheckedListener listener;

    public interface OnRadioCheckedListener {
        void onRadioChecked(int pisiton);
    }

    /**
     * contentEdit has package access so EvaluateContentWatcher can read its tag.
     */
    class EvaluateHolder {
        private ImageView goodsImage;
        private TextView titleText, priceText, countText, orderIdText;
        DeleteEditText contentEdit;
        private RadioGroup radioGroup;
        private RadioButton goodRadio, middleRadio, badRadio;
    }
}
