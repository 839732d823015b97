/*
 * Shows search keyword suggestions in a RecyclerView: each row inflates item_search_hint and
 * displays the keyword of one SearchHintBean.ValueEntity. The base adapter supplies the list
 * through getItems, and bindItemViewHolder casts each element, so the list has to hold only
 * ValueEntity objects.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.SearchHintBean;

public class SearchHintAdapter extends BaseRecyclerAdapter {

    public SearchHintAdapter(List<?> data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hint, parent, false);
        return new SearchHintViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHintViewHolder viewHolder = (SearchHintViewHolder) holder;
        List<?> list = getItems();
        // A list element of any other type throws ClassCastException here, and position must lie
        // within the list's size.
        String searchHint = ((SearchHintBean.ValueEntity) list.get(position)).getKeywork();
        viewHolder.keywordView.setText(searchHint);
    }

    class SearchHintViewHolder extends RecyclerView.ViewHolder {
        private final TextView keywordView;
        public SearchHintViewHolder(View itemView) {
            super(itemView);
            keywordView = (TextView) itemView.findViewById(R.id.tv_search_item);
        }
    }
}
