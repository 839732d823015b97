/*
 * Shows a spec picker in which each entry of the items list is bound as a row with an attribute
 * name and a TagFlowLayout of its options. The exception is the last position, which
 * getItemViewType always turns into a quantity footer. Binding a spec row pre-selects options
 * flagged "1" and records them in selectedSpecs, and tag taps go through SpecTagSelectListener to
 * OnSpecSelectListener. Binding the footer stores it in footerHolder, shows the stored quantity,
 * and wires CountMinusListener, CountPlusListener and a QuantityTextWatcher. updateCountView keeps
 * the count between minCount and a store-based bound, sets the button states and reports to
 * OnCountMessageListener.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.domain.SpecDetailBean;
import net.wellarex.app.ui.views.flowlayout.TagAdapter;
import net.wellarex.app.ui.views.flowlayout.TagFlowLayout;
import net.wellarex.app.network.log.Logger;

public class SpecSelectAdapter extends BaseRecyclerAdapter {

    /**
     * A view type distinct from the 0 that the inherited getItemViewType returns for the other
     * rows.
     */
    private static final int VIEW_TYPE_FOOTER = 131420;
    private TagAdapter<SpecDetailBean.ItemSpecInfoEntity> tagAdapter;
    private OnCountMessageListener countMessageListener;
    /**
     * Holds two kinds of key: an Integer row position mapped to its attribute name, and that
     * attribute name mapped to the chosen sale name.
     */
    private Map<Object, String> selectedSpecs;
    OnSpecSelectListener specSelectListener;
    private int maxLimit;
    /**
     * The last bound footer. CountMinusListener and CountPlusListener read and write its count
     * field, and they are only attached during that bind.
     */
    CountViewHolder footerHolder;
    private int quantity = 1;
    int minCount = 1;
    /**
     * Set at footer bind to the smaller of the store-based bound and maxLimit. updateCountView
     * works from its own local bound instead of this field.
     */
    int maxCount;
    private String purchaseLimit;
    private int storeLimit = 0;
    /**
     * updateCountView sets this on each clamp: true when the clamp came from a bind, and false
     * otherwise.
     */
    boolean initialLoad = true;

    public SpecSelectAdapter(List<SpecDetailBean.ItemSpecPosEntity> items, int maxLimit, int minNum, int num, int storeLimit, String purchaseLimit) {
        super(items);
        this.maxLimit = maxLimit;
        minCount = minNum;
        quantity = num;
        this.storeLimit = storeLimit;
        this.purchaseLimit = purchaseLimit;
        selectedSpecs = new HashMap<>();

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == VIEW_TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spce_bottom, parent, false);
            holder = new CountViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spce, parent, false);
            holder = new SpecViewHolder(view);
        }
        return holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() != VIEW_TYPE_FOOTER) {
            final SpecViewHolder holder = (SpecViewHolder) viewHolder;
            List items = getItems();
            if (items == null || items.isEmpty()) {
                return;
            }

            final int groupPosition = position;
            SpecDetailBean.ItemSpecPosEntity specEntity = (SpecDetailBean.ItemSpecPosEntity) items.get(position);
            final List<SpecDetailBean.ItemSpecInfoEntity> itemSpecInfo = specEntity.getItemSpecInfo();
            holder.specName.setText(specEntity.getAttrName());
            // The tagAdapter field is replaced on each bind, so the loop below works on this row's
            // adapter.
            holder.tagLayout.setAdapter(tagAdapter = new SpecTagAdapter(this, itemSpecInfo, holder));
            for (int i = 0; i < itemSpecInfo.size(); i++) {
                SpecDetailBean.ItemSpecInfoEntity spec = itemSpecInfo.get(i);
                if ("1".equals(itemSpecInfo.get(i).getIsSelect())) {
                    tagAdapter.setSelectedPositions(new int[]{i});
                    // A row 0 named "Color" with "Red" flagged gives the entries 0 to "Color" and
                    // "Color" to "Red".
                    selectedSpecs.put(position, specEntity.getAttrName());
                    selectedSpecs.put(specEntity.getAttrName(), spec.getSaleName());
                }
            }
            holder.tagLayout.setOnSelectListener(new SpecTagSelectListener(this, groupPosition, specEntity, itemSpecInfo));
        } else {
            footerHolder = (CountViewHolder) viewHolder;
            // The old watcher is detached first, so the text set below and inside updateCountView
            // does not reach it. The new watcher is only added at the end of this bind.
            if (footerHolder.quantityWatcher != null) {
                footerHolder.countEdit.removeTextChangedListener(footerHolder.quantityWatcher);
            }
            footerHolder.countEdit.setText("" + quantity);
            String text = footerHolder.countEdit.getText().toString().trim();
            // Clamping here may rewrite the field, so a stored quantity of 0 shows as minCount.
            updateCountView(footerHolder, Integer.valueOf(text), -1);

            //减菜单按钮
            footerHolder.minusButton.setOnClickListener(new CountMinusListener(this));

            //加菜单按钮
            footerHolder.plusButton.setOnClickListener(new CountPlusListener(this));

            int defaultLimit = 99;
            // With storeLimit 20 and purchaseLimit "1", limit is 20. A storeLimit of 150, a
            // negative storeLimit or a purchaseLimit of "0" each give 99. With maxLimit 10,
            // maxCount then becomes 10.
            int limit = (this.storeLimit >= 0 && this.storeLimit < defaultLimit && !"0".equals(purchaseLimit)) ? this.storeLimit : defaultLimit;
            maxCount = Math.min(limit, maxLimit);
            footerHolder.quantityWatcher = new QuantityTextWatcher(this);
            footerHolder.countEdit.addTextChangedListener(footerHolder.quantityWatcher);
        }
    }

    // direction -1 means the call comes from binding; the message listener is only told about other changes
    public void updateCountView(CountViewHolder holder, int count, int direction) {
        String msg = "";
        int defaultLimit = 99;
        int maxCount = (this.storeLimit >= 0 && this.storeLimit < defaultLimit && !"0".equals(purchaseLimit)) ? this.storeLimit : defaultLimit;
        // With minCount 1 and a bound of 99: a count of 5 enables both buttons, 1 or 0 falls to
        // the next branch because that branch uses <=, and 120 goes to the last branch.
        if (minCount < count && count < maxCount) {
            holder.minusButton.setEnabled(true);
            holder.plusButton.setEnabled(true);
            holder.minusButton.setImageResource(R.drawable.btn_count_left);
            holder.plusButton.setImageResource(R.drawable.btn_count_right);
        } else if (count <= minCount) {
            msg = "已是最小购买数量";
            initialLoad = (direction == -1);
            // The field is written through footerHolder. The bind and both count listeners pass
            // footerHolder as holder, so this is the same view.
            footerHolder.countEdit.setText("" + minCount);
            footerHolder.countEdit.setSelection((minCount + "").length());

            holder.minusButton.setEnabled(false);
            holder.plusButton.setEnabled(true);
            holder.minusButton.setImageResource(R.drawable.btn_count_left_disabled);
            holder.plusButton.setImageResource(R.drawable.btn_count_right);
        } else if (count >= maxCount) {
            msg = "已达到最大购买数量";
            initialLoad = (direction == -1);
            footerHolder.countEdit.setText("" + maxCount);
            footerHolder.countEdit.setSelection((maxCount + "").length());

            holder.minusButton.setEnabled(true);
            holder.plusButton.setEnabled(false);
            holder.minusButton.setImageResource(R.drawable.btn_count_left);
            holder.plusButton.setImageResource(R.drawable.btn_count_right_disabled);
        }
        Logger.debug("devuser", "msg =  \t" + msg);
        if (direction != -1 && countMessageListener != null) {
            // The listener gets the count before clamping. A minus click from 1 therefore reports
            // 0 with the minimum message while the field shows 1. Inside the range, msg is empty.
            countMessageListener.onCountMessage(count, msg);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a single item, that item becomes the footer and no spec row is shown.
        if (position == getItemCount() - 1) return VIEW_TYPE_FOOTER;
        return super.getItemViewType(position);
    }

    public Map<Object, String> getSelectedSpecs() {
        return selectedSpecs;
    }

    public void setSpecSelectListener(OnSpecSelectListener specSelectListener) {
        this.specSelectListener = specSelectListener;
    }

    public void setCountMessageListener(OnCountMessageListener countMessageListener) {
        this.countMessageListener = countMessageListener;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        // The footer is rebound, and its text is set from the stored value.
        notifyItemChanged(getItemCount() - 1);
    }

    public interface OnCountMessageListener {
        void onCountMessage(int count, String msg);
    }

    public interface OnSpecSelectListener {
        void onSpecSelected(int group, String spec, String tag);

        void onSpecCleared(int group);
    }

    class SpecViewHolder extends RecyclerView.ViewHolder {
        final TagFlowLayout tagLayout;
        private final TextView specName;

        public SpecViewHolder(View itemView) {
            super(itemView);
            specName = (TextView) itemView.findViewById(R.id.tv_spec_name);
            tagLayout = (TagFlowLayout) itemView.findViewById(R.id.tfl_spce);
        }
    }

    class CountViewHolder extends RecyclerView.ViewHolder {
        final EditText countEdit;
        private final ImageView minusButton;
        private final ImageView plusButton;
        /**
         * Kept on the holder so that the next bind of this view can detach it.
         */
        QuantityTextWatcher quantityWatcher;

        public CountViewHolder(View view) {
            super(view);
            minusButton = (ImageView) view.findViewById(R.id.imv_apply_subtract);
            countEdit = (EditText) view.findViewById(R.id.et_apply_num);
            plusButton = (ImageView) view.findViewById(R.id.imv_apply_add);
        }
    }
}
