/*
 * Backs the apply-return screen's goods list. Each row shows a goods name, a checkbox wired to
 * CheckChangeListener and a quantity field watched by ReturnCountWatcher2. Both helpers reach back
 * into this adapter for the activity, context and goods list, and write the row's state into its
 * goods bean. Because of that, a row rebuilt later shows the stored check state and count.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.AplyReturnBean;
import net.wellarex.app.ui.activities.AplyReturnActivity;

/**
 * 申请退货商品列表
 */
public class ReturnGoodsAdapter2 extends BaseAdapter {
    private LayoutInflater inflater; // 布局装载器对象
    AplyReturnActivity activity;
    Context context;
    List<AplyReturnBean.ResultInfoBean.GoodsMapListBean> goodsList;

    public interface OnItemCheckListener {
        void onItemChecked(boolean ischecked, int position);
    }

    public ReturnGoodsAdapter2() {
    }

    public ReturnGoodsAdapter2(Context context, List<AplyReturnBean.ResultInfoBean.GoodsMapListBean> goodsGroupsList) {
        // The context must be an AplyReturnActivity, or this cast throws ClassCastException.
        activity = (AplyReturnActivity) context;
        this.context = context;
        this.goodsList = goodsGroupsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so a view never
        // carries listeners that were added for another row.
        convertView = inflater.inflate(R.layout.item_return_goods, null);

            final AplyReturnBean.ResultInfoBean.GoodsMapListBean goodsBean = goodsList.get(position);

            CheckBox chkCheckChild = (CheckBox) convertView.findViewById(R.id.chk_check_child);
            // The check state is restored before the listener is attached, so restoring it does
            // not call back into the activity.
            chkCheckChild.setChecked(goodsBean.ischecked());
            chkCheckChild.setOnCheckedChangeListener(new CheckChangeListener(this, position, goodsBean));

            TextView goodsNameText = (TextView) convertView.findViewById(R.id.goods_name);
            goodsNameText.setText(goodsBean.getGoodsName());

            EditText returnCountText = (EditText) convertView.findViewById(R.id.et_return_count);
            int change = goodsBean.getChangeCount();
            int count = goodsBean.getGoodsCount();
            // A stored count of 0 means nothing has been entered yet, so the field falls back to
            // the purchased count; e.g. 3 bought and nothing typed shows 3.
            if (change != 0) {
                returnCountText.setText("" + change);
            } else {
                returnCountText.setText("" + count);
            }
            // Written back so the bean holds the displayed count even if the user never edits it.
            // The watcher is added after setText, so this initial text is not checked.
            goodsBean.setChangeCount(Integer.parseInt(returnCountText.getText().toString()));
            returnCountText.addTextChangedListener(new ReturnCountWatcher2(this, position, goodsBean, returnCountText));

        return convertView;
    }
}
