/*
 * Builds one text tag per county in a city's flow layout, each wired to report taps through
 * CountyClickListener to the owning CityAdapter's listener.
 */
package net.wellarex.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.CountyBean;
import net.wellarex.app.ui.views.flowlayout.FlowLayout;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;

class CountyTagAdapter extends TagAdapter<CountyBean>{
    final CityAdapter parent;
    final CityAdapter.CityViewHolder holder;

    CountyTagAdapter(CityAdapter context, List datas, CityAdapter.CityViewHolder cHolder) {
        super(datas);
        parent = context;
        holder = cHolder;
    }

    @Override
    public View getView(FlowLayout parent, int position, CountyBean countyBean) {

        // Uses the context that CityAdapter cached when creating holders, and passes the flow
        // layout only for layout params since attach is false.
        TextView textView = (TextView)LayoutInflater.from(this.parent.context).inflate(R.layout.class_cate, holder.tagFlowLayout, false);

        textView.setText(countyBean.getRegion_name());
        textView.setTextColor(this.parent.context.getResources().getColor(R.color.color_252525));
        textView.setOnClickListener(new CountyClickListener(this, countyBean));
        return textView;
    }
}
