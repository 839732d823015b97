/*
 * Shows delivery-address beans as RecyclerView rows, filling in name, phone, address and detail
 * text and switching markers and buttons on or off from the bean's string flags. Visibility is
 * decided in a fixed order: first the selected flag, then the default flag, then the register
 * flag, so a later check can hide a delete button that an earlier one showed. When the public
 * selectedMap is non-empty, its "position" entry picks the row whose check icon gets the checked
 * background. Clicks on three of each row's buttons go to one listener, along with the row's
 * position and bean.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.GoodsAddressBean;
import net.wellarex.app.network.log.Logger;

public class AddressAdapter extends BaseRecyclerAdapter {

    private OnAddressClickListener listener;
    /**
     * Callers fill this map. Binding reads only its "position" key and compares it with the bound
     * position through equals. A stored Integer 3 therefore marks row 3, and an empty map gives
     * every row the enabled background.
     */
    public HashMap<String, Object> selectedMap = new HashMap<>();

    /**
     * 构造方法
     *
     * @param itemsData
     */
    public AddressAdapter(List<?> itemsData) {
        super(itemsData);
    }

    public void setListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orders_goods_address, parent, false);
        return new AddressHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressHolder addressHolder = (AddressHolder) holder;
        // This cast is unchecked and the constructor accepts any list, so the items must be
        // GoodsAddressBean or the assignment at the next line throws ClassCastException.
        List<GoodsAddressBean> addresList = (List<GoodsAddressBean>) getItems();
        GoodsAddressBean addressBean = addresList.get(position);
        Logger.log("ssz", addresList);
        // Holders are recycled, so position and bean are rewritten on every bind. This lets
        // onClick report the row it currently shows.
        addressHolder.position = position;
        addressHolder.addressBean = addressBean;
        addressHolder.nameText.setText(addressBean.getName());
        addressHolder.phoneText.setText(addressBean.getMobile());
        addressHolder.addressText.setText(addressBean.getAddressName());
        addressHolder.detailText.setText(addressBean.getAddressDetail());
        // Only the exact string "1" counts as selected: the cover is hidden and the check icon is
        // shown. Any other value, including null, takes the else branch.
        if ("1".equals(addressBean.getIsSelected())) {//当前选中地址
            hideView(addressHolder.coverLayout);
            showView(addressHolder.checkedIcon);
        } else {
            showView(addressHolder.coverLayout);
            hideView(addressHolder.checkedIcon);
        }
        // A default address shows its tag and hides both the edit and delete buttons. Any other
        // address hides the tag and shows both buttons.
        if (addressBean.getIsDefalut().equals("1")) {//默认地址
            showView(addressHolder.defaultTag);
            hideView(addressHolder.editButton);
            hideView(addressHolder.deleteButton);
        } else {//其余地址
            hideView(addressHolder.defaultTag);//隐藏默认地址标识
            showView(addressHolder.deleteButton);//显示删除按钮
            showView(addressHolder.editButton);//显示设置默认按钮
        }
        if(addressBean.getIsRegister().equals("1")) {//如果地址是注册时填写的地址，则不能删除
            hideView(addressHolder.deleteButton);
        } else {
            showView(addressHolder.deleteButton);
            if(addressBean.getIsDefalut().equals("1")){//默认地址不能删除
                hideView(addressHolder.deleteButton);
            }
        }
        //审核状态
        if (addressBean.getAuditing()) {
            hideView(addressHolder.auditView);
        } else {
            showView(addressHolder.auditView);
        }
        //修改地址状态
        if (selectedMap.size() > 0) {
            if (selectedMap.get("position").equals(position)) {
                addressHolder.checkedIcon.setBackgroundResource(R.drawable.btn_coup_checked);
            } else {
                addressHolder.checkedIcon.setBackgroundResource(R.drawable.btn_coup_enabled);
            }
        } else {
            addressHolder.checkedIcon.setBackgroundResource(R.drawable.btn_coup_enabled);
        }
    }

    /**
     * Removes the entry at index args from the list returned by getItems. No notify call is made
     * here.
     */
    public void removeItem(int args) {
        List<?> list = getItems();
        list.remove(args);
    }

    /**
     * Caches the row's views. Click handling is registered on deleteButton, auditView and
     * editButton only; defaultButton is looked up but gets no listener.
     */
    class AddressHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView nameText;
        private final TextView phoneText;
        private final TextView defaultTag;
        private final TextView addressText;
        private final TextView detailText;
        private final ImageView checkedIcon;
        private final TextView deleteButton;
        private final TextView auditView;
        private final TextView editButton;
        private final TextView defaultButton;
        private final LinearLayout coverLayout;
        private GoodsAddressBean addressBean;
        private int position;

        public AddressHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_user_name);//收件人名称
            phoneText = (TextView) itemView.findViewById(R.id.tv_user_phone);//电话号码
            defaultTag = (TextView) itemView.findViewById(R.id.tv_addres_default);//默认地址标识
            addressText = (TextView) itemView.findViewById(R.id.tv_addres);//收件地址
            detailText = (TextView) itemView.findViewById(R.id.tv_addres_info);//详细地址
            checkedIcon = (ImageView) itemView.findViewById(R.id.imv_goods_checked);//选中标识
            deleteButton = (TextView) itemView.findViewById(R.id.btn_addres_del);//删除按钮
            auditView = (TextView) itemView.findViewById(R.id.btn_addres_edit);//等待审核
            editButton = (TextView) itemView.findViewById(R.id.btn_addres_default);//设置默认按钮
            defaultButton = (TextView) itemView.findViewById(R.id.btn_addres_sh);
            coverLayout = (LinearLayout) itemView.findViewById(R.id.ll_cover);//遮盖图
            deleteButton.setOnClickListener(this);
            auditView.setOnClickListener(this);
            editButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored. The receiver tells the three buttons apart
            // by the id of v, and position and bean come from the last bind.
            if (listener != null) {
                listener.onAddressClick(v, position, addressBean);
            }
        }
    }

    public interface OnAddressClickListener {
        void onAddressClick(View view, int position, GoodsAddressBean bean);
    }

}
