/*
 * Handles a return row's checkbox by telling the apply-return activity which position changed,
 * then storing the new checked state on that row's goods bean.
 */
package net.wellarex.app.adapter;

import android.widget.CompoundButton;

import net.wellarex.app.domain.AplyReturnBean;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ReturnGoodsAdapter2 backFrag;
    final int position;
    final AplyReturnBean.ResultInfoBean.GoodsMapListBean goodsBean;

    CheckChangeListener(ReturnGoodsAdapter2 adapter, int pos, AplyReturnBean.ResultInfoBean.GoodsMapListBean bean) {
        backFrag = adapter;
        position = pos;
        goodsBean = bean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The activity is told before the bean is updated, so during that call the bean still
        // holds the old checked value.
        backFrag.activity.onItemChecked(isChecked, position);
        goodsBean.setIschecked(isChecked);
    }
}
