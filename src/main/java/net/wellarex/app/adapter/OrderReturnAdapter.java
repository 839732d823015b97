/*
 * Shows the user's after-sale orders in a RecyclerView. Each ReturnProBean order row gets its
 * order number, supplier name and shipping fee, a status label taken from the numeric order
 * status, the summed item count, the total price and a nested list of its goods. Among the listed
 * statuses, 46 shows the tracking-number button and the others hide it; the apply and track
 * buttons depend on status 45 and on a nonzero return id. Fields are package-visible so helper
 * listeners such as EmsDialogClickListener can reach this adapter's state. The screen registers
 * its two callbacks through the setters.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.api.Constants;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.domain.ReturnProBean;
import net.wellarex.app.ui.views.CustomListView;
import net.wellarex.app.network.PrefsHelper;

public class OrderReturnAdapter extends BaseRecyclerAdapter {
    private String[] cancelReasons = {"改买其他商品", "从其他店铺购买", "其他原因"};
    private String[] deliveryMethods = {"商家配送", "湘村快线"};
    private int selectedIndex;
    private int pendingIndex;
    long selectedId = -1;
    PrefsHelper prefs;
    private RelativeLayout.LayoutParams itemParams;
    Display display;
    PopupWindow popupWindow;
    WindowManager.LayoutParams popupParams;
    OnItemActionListener actionListener;
    OnEmsSubmitListener submitListener;
    /**
     * Assigned by EmsDialogClickListener each time its popup is inflated, so these hold the latest
     * popup's views and stay null until the first tap.
     */
    EditText emsEdit;
    TextView emsTitle;
    long lastClickTime;
    private MyOrderBean currentOrder;
    private String stateKey;
    private Button actionButton;

    /**
     * 定义回调接口
     */
    public interface OnItemActionListener {
        /**
         * Receives a row position together with a code for the action taken on that row.
         */
        void onItemAction(int position, int actionType);
    }

    public interface OnEmsSubmitListener {
        /**
         * Carries the tracking number and company entered for one order, along with the order id,
         * the shopper id and the row position.
         */
        void onEmsSubmit(View view, String ems, String company, long orderId, long shopperId, int position);
    }

    private Context context;
    private int itemSize;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public OrderReturnAdapter(List<?> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myorders, parent, false);
        // Recomputed for every new holder as one sixth of Constants.SCREEN_WIDTH by integer
        // division, e.g. 1080 px gives square 180 × 180 params.
        itemSize = Constants.SCREEN_WIDTH / 6;
        itemParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
        return new OrderReturnViewHolder(rootView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderReturnViewHolder orderholder = (OrderReturnViewHolder) holder;

        //商品信息
        final ReturnProBean.OrderFormAppListBean bean = (ReturnProBean.OrderFormAppListBean) getItem(position);
        // The goods list must not be null here, because it is iterated for the count and handed to
        // the nested adapter.
        List<ReturnProBean.OrderFormAppListBean.GoodsCartAppListBean> childList = bean.getGoodsCartAppList();
        //订单号
        if (bean.getOrder_id() != null)
            orderholder.orderIdText.setText("订单号" + bean.getOrder_id());
        if (bean != null && bean.getStoreApp() != null && bean.getStoreApp().getStore_name() != null)
            orderholder.shopperOwner.setText("供货商-" + bean.getStoreApp().getStore_name());
        orderholder.shipPriceText.setText("(含运费￥" + bean.getShip_price() + ")");
        //状态
        String statusText = "";
        // Statuses 0, 41, 42, 43, 45, 47, 48 and 49 hide the tracking-number button and 46 shows
        // it. Any other status leaves the label empty and does not touch the button, so a recycled
        // holder keeps whatever visibility it had before.
        switch (bean.getOrder_status()) {
            case 47: {
                statusText = "退货完成,等待退款";
                hideView(orderholder.emsButton);
                break;
            }
            case 41: {
                statusText = "退款完成";
                hideView(orderholder.emsButton);
                break;
            }
            case 48: {
                statusText = "卖家拒绝退货";
                hideView(orderholder.emsButton);
                break;
            }
            case 43: {
                statusText = "退款处理中";
                hideView(orderholder.emsButton);
                break;
            }
            case 46: {
                statusText = "待配送";
                showView(orderholder.emsButton);
                break;
            }
            case 45: {
                statusText = "申请退货";
                hideView(orderholder.emsButton);
                break;
            }

            case 49: {
                statusText = "卖家退货失败";
                hideView(orderholder.emsButton);
                break;
            }
            case 0: {
                statusText = "已取消";
                hideView(orderholder.emsButton);
                break;
            }
            case 42: {
                statusText = "待卖家确认取消订单";
                hideView(orderholder.emsButton);
                break;
            }
            default: {
                break;
            }
        }
        orderholder.statusText.setText(statusText);

        // Pay and cancel come from the shared item_myorders layout and are hidden on every bind,
        // because return rows never use them.
        orderholder.payButton.setVisibility(View.GONE);
        orderholder.cancelButton.setVisibility(View.GONE);

        // Sums the count of each goods line, e.g. lines of 2 and 3 give 5; an empty list gives 0.
        int totalCount = 0;
        for (int i = 0; i < childList.size(); i++) {
            totalCount += ((ReturnProBean.OrderFormAppListBean.GoodsCartAppListBean) (bean.getGoodsCartAppList().get(i))).getCount();
        }
        orderholder.totalPriceText.setText("¥" + bean.getTotal_price());
        orderholder.totalCountText.setText("" + totalCount);
        // A new nested adapter is built on every bind, so nested rows always reflect the order now
        // bound to this holder.
        setupChildList(orderholder, childList, position);

        // The row's after-sale actions go to the screen's listeners: the application form while the
        // return is applied (45), its tracking once a return exists, the tracking number (46).
        orderholder.commentButton.setText(R.string.returns_apply);
        orderholder.receivingButton.setText(R.string.returns_track);
        orderholder.commentButton.setVisibility(bean.getOrder_status() == 45 ? View.VISIBLE : View.GONE);
        orderholder.receivingButton.setVisibility(bean.getReturn_id() != 0 ? View.VISIBLE : View.GONE);
        // Each bind installs new listeners carrying this row's order and position, replacing those
        // left from the order a recycled holder showed before. The third argument tells the
        // buttons apart: "1" for apply, "2" for track and null for the tracking-number button.
        orderholder.commentButton.setOnClickListener(new ReturnActionClickListener(this, bean, "1", position));
        orderholder.receivingButton.setOnClickListener(new ReturnActionClickListener(this, bean, "2", position));
        orderholder.emsButton.setOnClickListener(new ReturnActionClickListener(this, bean, null, position));
    }

    /**
     * 列表项下方列表处理
     *
     * @param holder
     * @param bean
     * @param position
     */
    private void setupChildList(OrderReturnViewHolder holder, List<ReturnProBean.OrderFormAppListBean.GoodsCartAppListBean> bean, int position) {
        CustomListView listChild = holder.childList;
        // The nested adapter receives this adapter and the row's holder as well as the order's
        // goods lines.
        ReturnProductAdapter childAdapter = new ReturnProductAdapter(holder.itemView.getContext(), this, holder);
        childAdapter.setItems(bean);
        listChild.setAdapter(childAdapter);
    }

    /**
     * Both setters only store the callback in a package-visible field and do not check it for
     * null.
     */
    public void setActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    public void setItemClickListener(OnEmsSubmitListener listener) {
        this.submitListener = listener;
    }

    /**
     * Caches the views of one item_myorders row; its goods are shown in a CustomListView nested
     * inside the RecyclerView row.
     */
    class OrderReturnViewHolder extends RecyclerView.ViewHolder {

        private final TextView statusText;
        private final TextView orderIdText;
        private final TextView totalCountText;
        private final TextView totalPriceText;
        private final TextView cancelButton;
        private final TextView shipPriceText;
        private final TextView shopperOwner;
        private final TextView commentButton;
        private final TextView payButton;
        private final TextView receivingButton;
        private final TextView emsButton;
        private final CustomListView childList;
        private int rowIndex;

        public OrderReturnViewHolder(View view) {
            super(view);
            shopperOwner = (TextView) view.findViewById(R.id.shopper_owner);
            orderIdText = (TextView) view.findViewById(R.id.tv_myorders_orderid);
            statusText = (TextView) view.findViewById(R.id.tv_myorders_statusname);
            totalCountText = (TextView) view.findViewById(R.id.tv_goods_totalcount);
            totalPriceText = (TextView) view.findViewById(R.id.tv_total_price);
            cancelButton = (TextView) view.findViewById(R.id.btn_order_cancel);
            payButton = (TextView) view.findViewById(R.id.btn_order_pay);
            commentButton = (TextView) view.findViewById(R.id.btn_order_comment);
            receivingButton = (TextView) view.findViewById(R.id.btn_ok_receiving);
            emsButton = (TextView) view.findViewById(R.id.btn_write_ems);
            shipPriceText = (TextView) view.findViewById(R.id.ship_price);
            childList = (CustomListView) view.findViewById(R.id.rv_myorder_child_list);
        }
    }
}
