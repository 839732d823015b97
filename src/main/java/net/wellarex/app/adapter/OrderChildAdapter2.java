/*
 * Binds each OrderBean in an order's goods list to an item_myorders_child row, using
 * BaseRecyclerAdapter's create and bind hooks. Binding loads the goods picture through the shared
 * ImageLoader singleton and fills the title, price, count and spec text. It also turns the product
 * type code into a short label.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.OrderBean;
import net.wellarex.app.network.ImageOptions;
import net.wellarex.app.network.StringUtils;

public class OrderChildAdapter2 extends BaseRecyclerAdapter {

    /**
     * One ImageLoader instance serves every row, so a load for a recycled view can be cancelled or
     * replaced from any bind.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public OrderChildAdapter2(List<OrderBean> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myorders_child, parent, false);
        return new OrderChildViewHolder(rootView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderChildViewHolder childholder = (OrderChildViewHolder) holder;
        OrderBean childbean = (OrderBean) getItems().get(position);

        // If either URL part is empty, any pending load for this recycled image view is cancelled
        // first, so an image for the row this holder showed earlier cannot arrive late. The view
        // is then cleared and given the shape_4_line background.
        if (StringUtils.isEmpty(childbean.getUrlDomain()) || StringUtils.isEmpty(childbean.getImgUrl())) {
            imageLoader.cancelDisplayTask(childholder.goodsImage);
            childholder.goodsImage.setImageDrawable(null);
            childholder.goodsImage.setBackgroundResource(R.drawable.shape_4_line);
        } else {
            String urlDomain = childbean.getUrlDomain();
            String imgUrl = childbean.getImgUrl();
            // The image address is the domain and the path joined exactly as given; no separator
            // is inserted between them.
            imageLoader.
                    displayImage(urlDomain + imgUrl, childholder.goodsImage, ImageOptions.getOptions());
        }
        childholder.goodsTitle.setText(childbean.getMerItemName());
        // Double.toString prints the raw double, e.g. 12.5 shows as ￥12.5 and 10 shows as ￥10.0;
        // it does not force two decimals.
        childholder.goodsPrice.setText("￥" + Double.toString(childbean.getItemPrice()));
        // The count is converted to text explicitly; passing a bare int to setText would be taken
        // as a string resource id.
        childholder.goodsCount.setText("×" + Integer.toString(childbean.getItemNum()));
        childholder.goodsSpec.setText(childbean.getItemSpecs());

        // getProdType must not be null, since equals is called on it. Any code other than 10, 20
        // or 30 clears the label, so a recycled row never keeps an earlier row's label.
        if (childbean.getProdType().equals("10")) {
            childholder.prodTypeText.setText("批发");
        } else if (childbean.getProdType().equals("20")) {
            childholder.prodTypeText.setText("优选");
        } else if (childbean.getProdType().equals("30")) {
            childholder.prodTypeText.setText("特产");
        } else {
            childholder.prodTypeText.setText("");
        }
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    class OrderChildViewHolder extends RecyclerView.ViewHolder {
        private final ImageView goodsImage;
        private final TextView goodsTitle;
        private final TextView goodsPrice;
        private final TextView goodsCount;
        private final TextView goodsSpec;

        private final TextView commentButton;
        private final ImageView endFlag;
        private final TextView prodTypeText;

        public OrderChildViewHolder(View view) {
            super(view);
            goodsImage = (ImageView) view.findViewById(R.id.imv_goods_img);
            goodsTitle = (TextView) view.findViewById(R.id.tv_goods_title);
            goodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
            goodsCount = (TextView) view.findViewById(R.id.tv_goods_count);
            goodsSpec = (TextView) view.findViewById(R.id.tv_goods_type);
            commentButton = (TextView) view.findViewById(R.id.btn_order_comment);
            endFlag = (ImageView) view.findViewById(R.id.imv_order_end);
            prodTypeText = (TextView) view.findViewById(R.id.tv_order_child_prodType);

        }
    }
}
