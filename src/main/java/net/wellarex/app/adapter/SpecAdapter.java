/*
 * Lists a product's specification groups in a ListView, each row showing the group name above a
 * TagFlowLayout of that group's values. getView builds parallel arrays of value text, id and spec
 * id for the group. It gives the texts to a new SpecTagAdapter2 and wires click and select
 * listeners. Those helpers read specClickListener and selectListener from this adapter when an
 * event fires, so listeners set after binding still get events.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.wellarex.app.R;
import net.wellarex.app.domain.DetailGoodBean;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;
import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

/**
 * 商品规格选择
 */
public class SpecAdapter extends BaseAdapter {
    /**
     * Specification groups; getCount treats null as no rows.
     */
    private List<DetailGoodBean.goodsObjectApp.goodsSpecificationApplist> specs;
    private Context context;
    /**
     * Overwritten on every getView, so it holds the adapter of the row bound most recently.
     */
    private TagAdapter<String> tagAdapter;
    /**
     * Package-private so SpecTagClickListener and SpecTagSelectListener2 can read these at event
     * time. While null, those events are dropped.
     */
    SpecClickListener specClickListener;
    SpecSelectListener selectListener;

    /**
     * Cached on the row view through setTag, so reused rows skip the view lookups.
     */
    public class SpecViewHolder {
        TextView nameText;
        TagFlowLayout tagLayout;
    }

    public SpecAdapter(List<DetailGoodBean.goodsObjectApp.goodsSpecificationApplist> specs, Context context) {
        this.specs = specs;
        this.context = context;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return specs == null ? 0 : specs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecViewHolder holder = null;
        // Inflate and cache on first use; otherwise reuse the holder stored in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_spce, null);
            holder = new SpecViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_spec_name);
            holder.tagLayout = (TagFlowLayout) convertView.findViewById(R.id.tfl_spce);
            convertView.setTag(holder);
        } else {
            holder = (SpecViewHolder) convertView.getTag();
        }

        // Any exception is printed. A null value list is bound as an empty one. The row is then returned with
        // whatever was set before the failure.
        try {
            holder.nameText.setText(specs.get(position).name);

            // 根据每一个一系列的属性，来创建一个流失布局里面的数据集合
            List<DetailGoodBean.goodsObjectApp.goodsSpecificationApplist.goodsSpecProList> goodsSpecPros = specs.get(position).getGoodsSpecProList();
            if (goodsSpecPros == null) {
                goodsSpecPros = Collections.emptyList();
            }
            // The three arrays share indexes: entry j of each describes value j, which is also the
            // tag position reported on click. Example: values "S" and "M" with ids 11 and 12 give
            // tags {S, M} and ids {"11", "12"}.
            String[] tags = new String[goodsSpecPros.size()];
            String[] ids = new String[goodsSpecPros.size()];
            int[] specIds = new int[goodsSpecPros.size()];
            for (int j = 0; j < goodsSpecPros.size(); j++) {
                String value = goodsSpecPros.get(j).getValue();
                tags[j] = value;
                ids[j] = String.valueOf(goodsSpecPros.get(j).getId());
                specIds[j] = goodsSpecPros.get(j).getSpecId();
            }
            tagAdapter = new SpecTagAdapter2(this, tags, holder);
            holder.tagLayout.setAdapter(tagAdapter);
            holder.tagLayout.setMaxSelectCount(1);
            holder.tagLayout.setOnTagClickListener(new SpecTagClickListener(this, ids, tags, specIds));
            holder.tagLayout.setOnSelectListener(new SpecTagSelectListener2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public void setSpecClickListener(SpecClickListener listener) {
        this.specClickListener = listener;
    }

    public void setSpecSelectListener(SpecSelectListener listener) {
        this.selectListener = listener;
    }

    public interface SpecClickListener {
        void onSpecClick(String id, String name, int specId);
    }

    public interface SpecSelectListener {
        void onSelected(Set<Integer> integers);
    }
}
