/*
 * Keeps a return row's typed quantity between 1 and the purchased count. After each edit it parses
 * the text and stores it as the bean's change count, and it rewrites the field when the value is
 * too high or zero.
 */
package net.wellarex.app.adapter;

import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import net.wellarex.app.domain.AplyReturnBean;
import net.wellarex.app.request3.watcher.SimpleTextWatcher;

class ReturnCountWatcher2 extends SimpleTextWatcher {
    final ReturnGoodsAdapter2 backAdapter;
    final int position;
    final AplyReturnBean.ResultInfoBean.GoodsMapListBean goodsBean;
    final EditText countEdit;

    ReturnCountWatcher2(ReturnGoodsAdapter2 adapter, int pos, AplyReturnBean.ResultInfoBean.GoodsMapListBean bean, EditText editText) {
        backAdapter = adapter;
        position = pos;
        goodsBean = bean;
        countEdit = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        //获取edittext中的值
        String num = s.toString();
        // An empty field is ignored, so the bean keeps its last count. Any non-digit text makes
        // parseInt throw NumberFormatException.
        if(num.length()!=0) {
            //判断输入的值
            if ((Integer.parseInt(num) > backAdapter.goodsList.get(position).getGoodsCount())) {
                // If the value is over the limit, e.g. 7 when 5 were bought, the over flag is set,
                // the count is capped at 5 and the text is reset to 5. That new text runs this
                // watcher again, which clears the flag.
                goodsBean.setIs_number_over(true);
                Toast.makeText(backAdapter.context, "退货数量不可大于订单购买数量", Toast.LENGTH_SHORT).show();
                goodsBean.setChangeCount(backAdapter.goodsList.get(position).getGoodsCount());
                countEdit.setText("" + backAdapter.goodsList.get(position).getGoodsCount());
            }else{
                goodsBean.setIs_number_over(false);
                goodsBean.setChangeCount(Integer.parseInt(countEdit.getText().toString()));
                // A value of 0 is replaced by 1. The new text runs the watcher again and stores 1.
                if(Integer.parseInt(countEdit.getText().toString()) == 0){
                    Toast.makeText(backAdapter.context, "退货数量不可为0", Toast.LENGTH_SHORT).show();
                    countEdit.setText("1");
                    goodsBean.setChangeCount(1);
                }

            }
        }
    }
}
