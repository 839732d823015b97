/*
 * Lists the goods of a return, showing each row's name and count in an item_return_list view; the
 * rows are read-only.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.ReturnListBean;

/**
 * 申请退货商品列表
 */
public class ReturnListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater; // 布局装载器对象
    private List<ReturnListBean.GoodsMapListBean> goodsList;

    public ReturnListAdapter(Context context, List<ReturnListBean.GoodsMapListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, with a null root, so the
        // root's XML layout params are not applied.
        convertView = inflater.inflate(R.layout.item_return_list, null);

        ReturnListBean.GoodsMapListBean goodsBean = goodsList.get(position);
        TextView goodsNameText = (TextView) convertView.findViewById(R.id.goods_name);
        goodsNameText.setText(goodsBean.getGoodsName());

        TextView returnCountText = (TextView) convertView.findViewById(R.id.et_return_count);
        int count = goodsBean.getGoodsCount();
        // The count is concatenated into text, because setText with a bare int would be read as a
        // string resource id.
        returnCountText.setText("" + count);

        return convertView;
    }
}
