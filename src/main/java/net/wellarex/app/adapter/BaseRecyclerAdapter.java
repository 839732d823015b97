/*
 * Base for RecyclerView adapters that keeps a list of items, can play an entry animation on rows,
 * and attaches a click and a long-click listener to every bound row. onCreateViewHolder and
 * onBindViewHolder hand off to the subclass's createItemViewHolder and bindItemViewHolder, and the
 * animation and listeners are applied before binding. The constructor copies the given items into
 * its own ArrayList. addItems appends and notifies, while setItems stores the caller's list itself
 * and does not notify, so setData or refresh has to follow for the view to update.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.request3.ItemClickListeners;
import net.wellarex.app.ui.WellarexApplication;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    ItemClickListeners.ItemLongClickListener itemClickListener;
    ItemClickListeners.ItemClickListener itemLongClickListener;
    private boolean animated = false;
    /**
     * Highest position already animated. Starting at -1 lets position 0 animate, and a row only
     * animates when it goes past this value: after rows 0 to 5 have animated, binding row 3 again
     * on scroll-up plays nothing.
     */
    private int lastAnimatedPosition = -1;
    private List items = new ArrayList();

    public BaseRecyclerAdapter(List<?> items) {
        if (items != null) {
            // The elements are copied, so a null argument leaves an empty list and later changes
            // to the caller's list are not seen here.
            this.items.addAll(items);
        }
    }

    public BaseRecyclerAdapter() {
        this(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (animated) {
            animateView(holder.itemView, position);
        }
        // New listeners are made on each bind so that they carry the position of this bind.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position));
        bindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // setItems can store null, which counts as zero rows here.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing stops an entry animation that is still running when the row leaves the window.
        holder.itemView.clearAnimation();
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public Object getItem(int position) {
        return items.get(position);
    }

    public void addItems(List<?> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public List getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public List getData() {
        return getItems();
    }

    public void addData(List<?> items) {
        addItems(items);
    }

    /**
     * Replaces the list like setItems, then redraws it.
     */
    public void setData(List<?> items) {
        setItems(items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Nothing is notified here, so refresh or notifyDataChanged must follow.
        items.remove(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListeners.ItemLongClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    private void animateView(View v, int position) {
        if (position > lastAnimatedPosition) {
            v.setAnimation(AnimationUtils.loadAnimation(WellarexApplication.getInstance().getApplicationContext(), R.anim.item_bottom_in));
            lastAnimatedPosition = position;
        }
    }

    public void setItemLongClickListener(ItemClickListeners.ItemClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void showView(View v) {
        v.setVisibility(View.VISIBLE);
    }

    public void hideView(View v) {
        v.setVisibility(View.GONE);
    }

    public void makeInvisible(View v) {
        v.setVisibility(View.INVISIBLE);
    }
}
