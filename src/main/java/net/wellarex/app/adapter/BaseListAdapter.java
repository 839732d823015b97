/*
 * Base for ListView adapters that keep items in an in-memory list and leave row building to
 * subclasses through createItemView. The mutators change the list directly and do not call
 * notifyDataSetChanged, so callers must do that before the list view shows the change. getView
 * passes a LayoutInflater built from the stored context, the recycled convertView, the item and
 * its position, and returns whatever the subclass builds.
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

import net.wellarex.app.event.listener.CheckListener;
import net.wellarex.app.event.listener.SelectionListener;
import net.wellarex.app.network.ImageOptions;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Starts empty; setItems can replace it with the caller's list or with null.
     */
    protected List<T> items = new ArrayList<T>();

    /**
     * Leaves context and displayOptions null, and getView passes that null context to
     * LayoutInflater.from.
     */
    protected BaseListAdapter() {
    }

    protected Context context;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    protected DisplayImageOptions displayOptions;

    private boolean selectable = false;
    private int selectedIndex = -1;
    private CheckListener checkListener;
    private SelectionListener selectionListener;

    public BaseListAdapter(Context context) {
        super();
        this.context = context;
        this.displayOptions = ImageOptions.getDefaultOptions();
    }

    /**
     * Later items shift down by one; an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void removeAt(int index) {
        this.items.remove(index);
    }

    /**
     * Removes only the first element equal to item; with no match the list is unchanged.
     */
    public void removeItem(T item) {
        this.items.remove(item);
    }

    public void clearItems() {
        this.items.clear();
    }

    public void addItem(T item) {
        this.items.add(item);
    }

    public void insertItem(int index, T item) {
        this.items.add(index, item);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the given reference, so later changes the caller makes to that list show up here too.
     */
    public void setItems(List<T> itemList) {
        this.items = itemList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a null passed to setItems does not crash the count
        // query.
        return (null == items) ? 0 : items.size();
    }


    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View itemView = createItemView(LayoutInflater.from(context),
                convertView, getItem(position), position);

        return itemView;
    }

    protected abstract View createItemView(LayoutInflater layoutInflater,
            View convertView, Object item, int position);


    /**
     * GONE frees the view's layout space, while invisibleView keeps the space and only hides the
     * content.
     */
    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void hideView(View view) {
        view.setVisibility(View.GONE);
    }



    public void invisibleView(View view) {
        view.setVisibility(View.INVISIBLE);
    }


}
