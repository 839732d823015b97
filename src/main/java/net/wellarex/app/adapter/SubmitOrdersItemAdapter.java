/*
 * Fills ListView rows built from item_submit_orders with SubmitOrdersBean data, using the same
 * picture, price, quantity and label rules as SubmitOrdersAdapter. Items come from BaseListAdapter
 * through getItem, and rows are reused through convertView.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.wellarex.app.R;
import net.wellarex.app.domain.SubmitOrdersBean;
import net.wellarex.app.ui.views.ViewFinder;
import net.wellarex.app.network.ImageOptions;
import net.wellarex.app.network.StringUtils;

public class SubmitOrdersItemAdapter extends BaseListAdapter<SubmitOrdersBean> {

    /**
     * Kept from the constructor; createItemView builds the same layout for every row.
     */
    private int viewType;

    protected ImageLoader imageLoader4 = ImageLoader.getInstance();

    public SubmitOrdersItemAdapter(Context mContext, int viewType) {
        super(mContext);
        this.viewType = viewType;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, View convertView,
                                  Object data, int position) {
        // Only a missing convertView is inflated, and this uses the context kept by
        // BaseListAdapter rather than the inflater argument; reused rows are looked up again by id
        // on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_submit_orders, null);
        }
        ImageView goodsIcon = ViewFinder.findView(convertView,
                R.id.imv_suborder_headimg);
        TextView goodsName = ViewFinder.findView(convertView,
                R.id.tv_suborder_name);
        TextView goodsPrice = ViewFinder.findView(convertView,
                R.id.tv_suborder_price);
        TextView goodsCount = ViewFinder.findView(convertView,
                R.id.tv_suborder_count);
        TextView prodType = ViewFinder.findView(convertView,
                R.id.tv_shopcarts_child_prodType);

        final SubmitOrdersBean SubmitOrdersData = getItem(position);

        // Both the domain and the image path must be non-empty, and they are joined directly.
        // Otherwise the pending load on the reused ImageView is cancelled and its picture cleared,
        // so an earlier row's image cannot show.
        if (!StringUtils.isEmpty(SubmitOrdersData.getUrlDomain()) && !StringUtils.isEmpty(SubmitOrdersData.getItemImg())) {
            imageLoader4.displayImage(SubmitOrdersData.getUrlDomain() + SubmitOrdersData.getItemImg(), goodsIcon, ImageOptions.getDefaultOptions());
        } else {
            imageLoader4.cancelDisplayTask(goodsIcon);
            goodsIcon.setImageDrawable(null);
            goodsIcon.setBackgroundResource(R.drawable.shape_4_line);
        }

        goodsName.setText(SubmitOrdersData.getMerItemName());
        goodsPrice.setText("￥" + Double.toString(SubmitOrdersData.getItemPrice()));
        goodsCount.setText(Integer.toString(SubmitOrdersData.getItemNum()));
        prodType.setText("");
        // Promotion type 0 falls back to the product type, where "10" is wholesale, "20" preferred
        // and "30" local specialty; promotion types 10 and 20 are group-buy and limited-time. Any
        // other combination keeps the empty text set just above.
        if (SubmitOrdersData.getPromotionType() == 0) {

            if (SubmitOrdersData.getProdType().equals("10")) {
                prodType.setText("批发");
            } else if (SubmitOrdersData.getProdType().equals("20")) {
                prodType.setText("优选");
            } else if (SubmitOrdersData.getProdType().equals("30")) {
                prodType.setText("特产");
            }
        } else if (SubmitOrdersData.getPromotionType() == 10) {
            prodType.setText("团购");
        } else if (SubmitOrdersData.getPromotionType() == 20) {
            prodType.setText("限时");
        }
        return convertView;
    }
}
