package net.wellarex.app.adapter;

import android.text.Editable;
import android.widget.Toast;

import net.wellarex.app.domain.AplyReturnBean;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class ReturnCountWatcher extends SimpleTextWatcher {
    final ReturnGoodsAdapter outer;
    final int position;
    final AplyReturnBean.ResultInfoBean.GoodsMapListBean bean;
    final int maxCount;

    ReturnCountWatcher(ReturnGoodsAdapter outer, int position, AplyReturnBean.ResultInfoBean.GoodsMapListBean bean) {
        this.outer = outer;
        this.position = position;
        this.bean = bean;
        this.maxCount = outer.goodsList.get(position).getGoodsCount();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is skipped. Any other text must parse as an int, or parseInt throws.
        String str = s.toString();
        if (str.length() != 0) {
            // The limit is the goodsCount captured when this watcher was created, so an accepted
            // entry does not lower it. An over-limit entry only sets the flag and keeps the
            // stored count.
            if (Integer.parseInt(str) > maxCount) {
                bean.setIs_number_over(true);
                Toast.makeText(outer.context, "退货数量不可大于订单购买数量", Toast.LENGTH_SHORT).show();
            } else {
                bean.setIs_number_over(false);
                bean.setGoodsCount(Integer.parseInt(s.toString()));
            }
        }
    }
}
