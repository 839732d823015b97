/*
 * Supplies a list or grid with one cell per CategoryBean, showing an icon loaded through the
 * shared ImageLoader and a short name. The constructor copies the given beans into the adapter's
 * own list, so later adds or removes on the caller's list are not seen until a new adapter is
 * built. getView reuses cells through a holder kept in the view tag. The last position always
 * shows a fixed "more" drawable and label in place of its bean's data.
 */
package net.wellarex.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.CategoryBean;

/**
 * Adapter for a fixed set of category cells whose final cell is always drawn as the "more" entry.
 */
public class CategoryAdapter2 extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private List<CategoryBean> categories = new ArrayList<>();


    public CategoryAdapter2(List<CategoryBean> categories){

        // Only the elements are copied into a list created at construction, so the field is never
        // null. A null argument makes addAll throw.
        this.categories.addAll(categories);
    }
    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories == null ? null : categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        // A recycled view already carries its holder in the tag, so findViewById runs only once
        // per inflated cell.
        if (convertView == null){
            holder = new CategoryViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imv_category);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_category_name);
            convertView.setTag(holder);
        }else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        CategoryBean item = categories.get(position);
        // Icon address is the bean's domain joined directly to its relative icon path, with no
        // separator added. It is built before the branch, so it is also computed for the last
        // cell, which does not use it.
        String url = item.getUrlDomain() + item.getAppIcon();
        // 最后一项固定显示"更多"
        if (position == getCount() - 1){
            // With three beans, positions 0 and 1 load their icons and names while position 2 gets
            // this drawable, so the third bean's own icon and name are never shown.
            holder.imageView.setImageResource(R.drawable.btn_index_category_more);
            holder.nameView.setText("更多");
        }else {
            imageLoader.displayImage(url, holder.imageView);
            holder.nameView.setText(item.getCateNameAbb());
        }

        return convertView;
    }

    /**
     * Holds the two looked-up child views of one cell.
     */
    class  CategoryViewHolder{
        ImageView imageView;
        TextView nameView;
    }
}
