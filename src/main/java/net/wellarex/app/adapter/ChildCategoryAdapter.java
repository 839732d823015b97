/*
 * Builds one tag view per child category for a row's TagFlowLayout, inflating it with the parent
 * adapter's captured context and attaching a click listener that reports that child.
 */
package net.wellarex.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.CategoryBean;
import net.wellarex.app.ui.views.flowlayout.FlowLayout;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;

class ChildCategoryAdapter extends TagAdapter<CategoryBean> {
    final CategoryAdapter adapter;
    final CategoryAdapter.CategoryViewHolder holder;
    final CategoryBean category;

    ChildCategoryAdapter(CategoryAdapter adapter, List<CategoryBean> datas, CategoryAdapter.CategoryViewHolder holder, CategoryBean category) {
        super(datas);
        this.adapter = adapter;
        this.holder = holder;
        this.category = category;
    }

    @Override
    public View getView(FlowLayout parent, int position, CategoryBean cateBean) {
        // Inflated against the flow layout but not attached, so layout params come from the XML
        // while the flow layout adds the view itself.
        View view = LayoutInflater.from(this.adapter.context).inflate(R.layout.item_class_cate, this.holder.tagLayout, false);
        TextView mTextView = (TextView) view.findViewById(R.id.tv_class_cate);
        mTextView.setText(cateBean.getCateName());

        View line = view.findViewById(R.id.v_line_class);
        // The divider is hidden only on the last tag: with 3 children it is hidden at position 2.
        // Each call inflates a fresh view, so a hidden divider never carries over to another tag.
        if (this.category.getChildCates().size() == (position + 1)) {
            this.adapter.hideView(line);

        }
        view.setOnClickListener(new ChildCategoryClickListener(this, cateBean));
        return view;
    }
}
