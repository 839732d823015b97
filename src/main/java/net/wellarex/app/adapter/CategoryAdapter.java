/*
 * Lists categories in a RecyclerView, each row showing a parent name plus its children as tags in
 * a TagFlowLayout. Row 0 has its own view type and is bound with both its image and its category
 * block hidden. Clicks on a parent title or on a child tag both reach the single
 * CategorySelectListener through small listener classes that read this adapter's package-level
 * fields. The context field is captured when a view holder is created and is later used by
 * ChildCategoryAdapter to inflate tags.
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

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.CategoryBean;
import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;

public class CategoryAdapter extends BaseRecyclerAdapter {
    /**
     * Evaluates to 131420; any value other than 0 keeps row 0's holders separate from those of the
     * other rows.
     */
    private static final int FIRST_VIEW_TYPE = 131419+1;
    private ImageLoader imageLoader= ImageLoader.getInstance();
    Context context;
    CategorySelectListener listener;

    public CategoryAdapter(List<?> items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Set on every holder creation; ChildCategoryAdapter relies on it being non-null, which
        // holds once any holder exists.
        context = parent.getContext();
        View view = null;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_data, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder,int position) {
        CategoryViewHolder categoryViewHolder= (CategoryViewHolder) holder;
        // Items must be CategoryBean instances.
        CategoryBean categoryBean= (CategoryBean) getItems().get(position);
        // Row 0 hides both its image and its category block, so it shows no category content even
        // though its bean is read.
        if (0==position){
            // first
            hideView(categoryViewHolder.firstImage);
            hideView(categoryViewHolder.categoryLayout);
        }else{
            // Other rows set both visibilities explicitly, so every bind leaves the same state
            // whatever the holder showed before.
            hideView(categoryViewHolder.firstImage);
            showView(categoryViewHolder.categoryLayout);
            categoryViewHolder.titleText.setText(categoryBean.getCateName());
            // A new listener on each bind captures this row's bean, so a recycled holder reports
            // the category it currently shows.
            categoryViewHolder.titleText.setOnClickListener(new CategoryClickListener(this,categoryBean));
            // set children category
            categoryViewHolder.tagLayout.setAdapter(new ChildCategoryAdapter(this,categoryBean.getChildCates(), categoryViewHolder, categoryBean));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return FIRST_VIEW_TYPE;
        }
        return 0;
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder{
        private final TextView titleText;
        final TagFlowLayout tagLayout;
        private final View dividerLine;
        private final LinearLayout categoryLayout;
        private final ImageView firstImage;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            firstImage= (ImageView) itemView.findViewById(R.id.imv_first);
            categoryLayout= (LinearLayout) itemView.findViewById(R.id.ll_category);
            titleText= (TextView) itemView.findViewById(R.id.tv_class_title);
            tagLayout=(TagFlowLayout)itemView.findViewById(R.id.id_flowlayout);
            dividerLine=itemView.findViewById(R.id.v_line_class);
        }
    }

    /**
     * Can be set at any time, since clicks read this field when they happen; while it is null,
     * clicks do nothing.
     */
    public void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    public interface  CategorySelectListener{
        public void  onCategorySelected(CategoryBean categoryBean);
    }
}
