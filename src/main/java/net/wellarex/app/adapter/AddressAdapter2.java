/*
 * Binds a list of GoodsAddressBean shipping addresses into RecyclerView rows and reports button
 * clicks to one registered listener. bindItemViewHolder fills the texts and uses the bean's
 * default, register and auditing flags to set which buttons and badges are visible. It also stores
 * the row position and bean in the holder. The holder's click handler passes those stored values
 * and the clicked view to the AddressClickListener, so the listener tells delete, edit and
 * set-default apart by the view. removeItem changes the backing list only.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.GoodsAddressBean;

/**
 * 商品收货地址列表
 */
public class AddressAdapter2 extends BaseRecyclerAdapter {

    /**
     * Single receiver for all row button clicks. It is null until setOnAddressClickListener is
     * called, and clicks are dropped while it is null.
     */
    private AddressClickListener listener;

    public void setOnAddressClickListener(AddressClickListener listener) {
        this.listener = listener;
    }

    public AddressAdapter2(List<?> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_address, parent, false);
        return new AddressViewHolder(view);
    }


    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder h = (AddressViewHolder) holder;
        // Unchecked cast: the list given to the constructor must hold GoodsAddressBean items, or
        // this get throws ClassCastException.
        List<GoodsAddressBean> goodsAddressBeans = (List<GoodsAddressBean>) getItems();
        GoodsAddressBean bean = goodsAddressBeans.get(position);
        // Saved so the click handler reports the position and bean from the last bind of this
        // holder.
        h.position = position;
        h.address = bean;
        h.nameText.setText(bean.getName());
        h.phoneText.setText(bean.getMobile());
        h.addressText.setText(bean.getAddressName());
        h.detailText.setText(bean.getAddressDetail());
        // The delete button shows only for an address that is neither the registration address nor
        // the default one.
        hideView(h.deleteButton);

        // The flags are compared by calling equals on the returned value, so getIsDefalut and
        // getIsRegister must not return null. A default address shows the icon and hides
        // set-default.
        if (bean.getIsDefalut().equals("1")) {
            showView(h.defaultIcon);
            hideView(h.setDefaultButton);
            hideView(h.deleteButton);
        } else {
            hideView(h.defaultIcon);
            showView(h.setDefaultButton);
            hideView(h.deleteButton);
        }

        // Register flag "1" shows the tag and hides delete. Example: register "0" with default "1"
        // shows delete here, and the inner check then hides it again.
        if (bean.getIsRegister().equals("1")) {
            hideView(h.deleteButton);
            showView(h.defaultTag);
        } else {
            showView(h.deleteButton);
            hideView(h.defaultTag);
            if (bean.getIsDefalut().equals("1")) {
                hideView(h.deleteButton);
            }
        }

        // Both branches end the same for sign and edit: sign is always hidden and edit always
        // shown. The non-auditing default case hides set-default again, which the default check
        // above already did.
        if (bean.getAuditing()) {
            hideView(h.signButton);
            showView(h.editButton);
        } else {
            hideView(h.signButton);
            showView(h.editButton);
            if (bean.getIsDefalut().equals("1")) {
                hideView(h.setDefaultButton);
            }
        }
    }

    /**
     * Removes from the backing list without any notify call, so the caller must notify the
     * adapter. Holders keep the position saved at their last bind until they are rebound.
     */
    public void removeItem(int position) {
        getItems().remove(position);
    }

    public interface AddressClickListener {
        /**
         * v is the clicked button, p the position and b the bean saved at the last bind.
         */
        void onAddressClick(View v, int p, GoodsAddressBean b);
    }

    /**
     * Only the delete, edit and set-default buttons are wired to onClick; the sign button gets no
     * click handler.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView editButton;
        private final TextView setDefaultButton;
        private final TextView nameText;
        private final TextView phoneText;
        private final TextView addressText;
        private final TextView defaultTag;
        private final TextView detailText;
        private final ImageView defaultIcon;
        private final TextView deleteButton;
        private final TextView signButton;

        private int position;
        private GoodsAddressBean address;

        public AddressViewHolder(View view) {
            super(view);

            nameText = (TextView) view.findViewById(R.id.tv_user_name);
            phoneText = (TextView) view.findViewById(R.id.tv_user_phone);
            addressText = (TextView) view.findViewById(R.id.tv_addres);
            defaultTag = (TextView) view.findViewById(R.id.tv_addres_default);
            detailText = (TextView) view.findViewById(R.id.tv_addres_info);
            defaultIcon = (ImageView) view.findViewById(R.id.imv_address_default);
            deleteButton = (TextView) view.findViewById(R.id.btn_addres_del);
            editButton = (TextView) view.findViewById(R.id.btn_addres_edit);
            setDefaultButton = (TextView) view.findViewById(R.id.btn_addres_default);
            signButton = (TextView) view.findViewById(R.id.btn_addres_sh);

            deleteButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
            setDefaultButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAddressClick(v, position, address);
            }
        }
    }
}
