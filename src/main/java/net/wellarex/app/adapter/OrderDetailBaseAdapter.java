/*
 * Base for ListView adapters over a mutable list of OrderDetailBean. Subclasses implement
 * getItemView, and getView passes it an inflater, the recycled view, the bean and its position.
 * The mutators change the list without calling notifyDataSetChanged, so callers must do so.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.domain.OrderDetailBean;
import net.wellarex.app.network.ImageOptions;
import net.wellarex.app.request3.ItemClickListeners;

public abstract class OrderDetailBaseAdapter<T> extends BaseAdapter {
    /**
     * Starts as an empty list; setItems replaces it with the caller's own list object.
     */
    protected List<OrderDetailBean> items = new ArrayList<>();
    private ItemClickListeners.ItemLongClickListener itemListener;
    private ItemClickListeners.ItemClickListener itemLoadListener;
    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }



    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private boolean selectable = false;

    private int selectedPosition = -1;
    protected Context context;
    protected DisplayImageOptions displayOptions;

    /**
     * Leaves context and displayOptions null, and getView inflates from context, so a subclass
     * using this constructor must set context first.
     */
    protected OrderDetailBaseAdapter() {
    }

    public OrderDetailBaseAdapter(Context context) {
        this.context = context;
        this.displayOptions = ImageOptions.getDefaultOptions();
    }

    public void removeAt(int position) {
        items.remove(position);
    }

    /**
     * Removes the first element equal to the given object, if any.
     */
    public void remove(T item) {
        items.remove(item);
    }

    public void clear() {
        items.clear();
    }

    public void add(OrderDetailBean item) {
        items.add(item);
    }

    public void insert(int position, OrderDetailBean item) {
        items.add(position, item);
    }

    public List<OrderDetailBean> getItems() {
        return items;
    }

    public void setItems(List<OrderDetailBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a position in it.
        return items == null ? 0 : items.size();
    }

    public OrderDetailBean getItemAt(int position) {
        return items.get(position);
    }

    public void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // getItemAt throws IndexOutOfBoundsException for a position at or past the list size.
        return getItemView(inflater, convertView, getItemAt(position), position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items are removed or inserted.
        return position;
    }

    protected abstract View getItemView(LayoutInflater inflater, View itemView, Object item, int position);
}
