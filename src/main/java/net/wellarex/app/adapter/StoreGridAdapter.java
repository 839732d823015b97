/*
 * Grid adapter with a fixed four cells inflated from item_store_gridview and recycled through a
 * view holder kept in each view's tag. getItem returns null and getItemId returns 0 for every
 * position.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.wellarex.app.R;

public class StoreGridAdapter extends BaseAdapter {

    private Context context;
    public StoreGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count does not depend on any data, and getView does not use the position.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_store_gridview, null);
            holder = new GridViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_item_goods);
            holder.nameView = (TextView) view.findViewById(R.id.tv_goods_name);
            holder.priceView = (TextView) view.findViewById(R.id.tv_goods_price);
            view.setTag(holder);
        } else {
            // The holder's views are looked up once per inflated view and not written afterwards,
            // so each cell shows what the layout itself defines.
            holder = (GridViewHolder) view.getTag();
        }
        return view;
    }

    class GridViewHolder {
        private ImageView image;
        private TextView nameView;
        private TextView priceView;
    }
}
