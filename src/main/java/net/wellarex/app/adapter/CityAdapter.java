/*
 * Shows a list of cities, each with a row that opens or closes a panel of county tags. The open
 * state is read from each CityBean on bind, so it survives view recycling; CityClickListener flips
 * it and asks for a rebind of that one row. County taps go through CountyTagAdapter and
 * CountyClickListener to the listener set here.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.CityBean;
import net.wellarex.app.domain.CountyBean;
import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

public class CityAdapter extends BaseRecyclerAdapter {
    /**
     * Read by CountyClickListener when a county tag is tapped; it stays null until
     * setItemClickListener is called, and until then taps are ignored.
     */
    OnItemClickListener listener;
    Context context;


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // Cached here because CountyTagAdapter inflates its tag views with this context, so a view
        // holder must be created before any tag is built.
        context = viewGroup.getContext();
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_city, viewGroup, false);
        return new CityViewHolder(mView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CityViewHolder cityViewHolder = (CityViewHolder) viewHolder;
        CityBean bean = (CityBean) getItems().get(i);
        List<CountyBean> list = bean.getChildrenStoreRegionList();
        cityViewHolder.cityNameView.setText(bean.getCity_name());

        // A new tag adapter is built on every bind, so the flow layout shows this city's counties
        // and not those of the row it was recycled from.
        cityViewHolder.tagFlowLayout.setAdapter(new CountyTagAdapter(this, list,cityViewHolder));
        if(bean.isExpand()){
            cityViewHolder.tagListLayout.setVisibility(View.VISIBLE);
            cityViewHolder.arrowView.setImageResource(R.drawable.btn_arrow_up);
        }else{
            cityViewHolder.tagListLayout.setVisibility(View.GONE);
            cityViewHolder.arrowView.setImageResource(R.drawable.btn_arrow_down);
        }
        // Gets the adapter position so that a click rebinds only this row.
        cityViewHolder.addrLayout.setOnClickListener(new CityClickListener(this, bean, i));
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, Object object);
    }

     class CityViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout addrLayout;
        private final LinearLayout tagListLayout;
        private final TextView cityNameView;
        private final ImageView arrowView;
        final TagFlowLayout tagFlowLayout;

        public CityViewHolder(View itemView) {
            super(itemView);
            addrLayout = (LinearLayout) itemView.findViewById(R.id.ll_sel_addr);
            tagListLayout = (LinearLayout) itemView.findViewById(R.id.ll_sel_tagList);
            cityNameView = (TextView) itemView.findViewById(R.id.tv_city);
            arrowView = (ImageView) itemView.findViewById(R.id.imv_sel_addr);
           tagFlowLayout  = (TagFlowLayout) itemView.findViewById(R.id.sel_addr_flowlayout);
        }
    }
}
