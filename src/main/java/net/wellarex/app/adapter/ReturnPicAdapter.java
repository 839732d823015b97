/*
 * Backs a grid of return pictures. The constructor copies the given bitmaps and appends a trailing
 * null entry used as the add slot. getView shows a bitmap for each real entry and the placeholder
 * for the last one. addPicture inserts at the front, so the add slot stays last.
 */
package net.wellarex.app.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;

public class ReturnPicAdapter extends BaseAdapter {
    private List<Bitmap> bitmaps = new ArrayList<>();

    public ReturnPicAdapter(List<Bitmap> bitmaps) {
        super();
        // addAll copies the caller's elements into this adapter's own list, so later changes to
        // the caller's list do not reach it.
        this.bitmaps.addAll(bitmaps);
        this.bitmaps.add(null);
    }

    @Override
    public int getCount() {
        return bitmaps == null ? 0 : bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps == null ? null : bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PicViewHolder holder = null;
        if (convertView == null) {
            holder = new PicViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_return_pic, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.imv_commodity_icon);
            holder.placeholder = (ImageView) convertView.findViewById(R.id.imv_commodity_def);
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }
        // only the first five slots are shown; the last slot is the add button
        if (position < 5) {
            if (position == getCount() - 1) {
                holder.placeholder.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
            } else {
                holder.placeholder.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageBitmap(bitmaps.get(position));
            }
        } else {
            holder.placeholder.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
        }
        // A new CallbackClickListener is attached on every getView call, including rows whose
        // placeholder is hidden.
        holder.placeholder.setOnClickListener(new CallbackClickListener(ReturnPicAdapter.this));
        return convertView;
    }

    public void addPicture(Bitmap bitmap) {
        if (bitmap != null) {
            // Inserting at index 0 keeps the null add slot last. A null bitmap adds nothing but
            // still refreshes the grid.
            bitmaps.add(0, bitmap);
        }
        notifyDataSetChanged();
    }

    class PicViewHolder {
        ImageView icon;
        ImageView placeholder;
    }

    OnPicClickListener listener;

    public void setPicClickListener(OnPicClickListener listener) {
        this.listener = listener;
    }

    public interface OnPicClickListener {
        void onPicClick(View v);
    }

}
