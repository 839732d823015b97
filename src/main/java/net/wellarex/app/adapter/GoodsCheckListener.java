/*
 * Copies a row checkbox's state onto the return-goods bean it was bound to, so each toggle writes
 * the new checked flag into that list item.
 */
package net.wellarex.app.adapter;

import android.widget.CompoundButton;

import net.wellarex.app.domain.AplyReturnBean;

class GoodsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ReturnGoodsAdapter outer;
    final AplyReturnBean.ResultInfoBean.GoodsMapListBean bean;

    GoodsCheckListener(ReturnGoodsAdapter outer, AplyReturnBean.ResultInfoBean.GoodsMapListBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        bean.setIschecked(isChecked);
    }
}
