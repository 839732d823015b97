package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.listener.item.OnItemClickListener;
import net.wellarex.app.listener.item.OnItemLongClickListener;
import net.wellarex.app.ui.WellarexApplication;

/**
 * Base list adapter. It keeps its own item list, attaches click and long-click listeners on every
 * bind, and can play an entry animation.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.a {

    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    private boolean animated = false;
    private int lastAnimatedPosition = -1;
    /**
     * The constructors copy into this list, so later changes to the caller's list are not seen.
     * setItems instead keeps the caller's reference.
     */
    private List items = new ArrayList();

    /**
     * A null list leaves the adapter empty.
     */
    public BaseRecyclerAdapter(List<?> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public BaseRecyclerAdapter() {
        this(null);
    }

    @Override
    public RecyclerView.u a(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void a(final RecyclerView.u holder, final int position) {
        if (animated) {
            animateView(holder.a, position);
        }
        // New listeners are created on every bind so that each one carries the position being
        // bound.
        holder.a.setOnClickListener(new ItemClickListener(this, position));
        holder.a.setOnLongClickListener(new ItemLongClickListener(this, position));
        bindViewHolder(holder, position);
    }

    @Override
    public int a() {
        // items is null after setItems(null), and the count is then 0.
        return items == null ? 0 : items.size();
    }

    @Override
    public void d(RecyclerView.u holder) {
        super.d(holder);
    }

    @Override
    public void c(RecyclerView.u holder) {
        super.c(holder);
        holder.a.clearAnimation();
    }

    public abstract RecyclerView.u createViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindViewHolder(RecyclerView.u holder, int position);

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * A null list is ignored and nothing else happens.
     */
    public void addItems(List<?> items) {
        if (items != null) {
            this.items.addAll(items);
            d();
        }
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    private void animateView(View v, int position) {
        // A row animates only the first time a higher position is bound. After position 5 has
        // animated, binding position 3 plays nothing, so scrolling back up never replays it.
        if (position > lastAnimatedPosition) {
            v.setAnimation(AnimationUtils.loadAnimation(WellarexApplication.getInstance().getApplicationContext(), R.anim.item_bottom_in));
            lastAnimatedPosition = position;
        }
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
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
