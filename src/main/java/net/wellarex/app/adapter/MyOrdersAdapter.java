/*
 * Binds one list row per order: store name, order number, prices, a status label, a nested goods
 * list and a set of action buttons chosen by status code. Each bind creates fresh click listener
 * objects that hold this adapter, the row's holder, its order and its position. Those listeners
 * reach back into package-private fields here such as context, reasons, reasonIndex, orderType and
 * dataChangedListener. After a server reply they change the order's status or remove it from
 * getItems() and notify. The holder forwards some clicks to the screen's OrderActionListener.
 */
package net.wellarex.app.adapter;

import android.content.BroadcastReceiver;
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
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.ui.views.CustomListView;

public class MyOrdersAdapter extends BaseRecyclerAdapter {


    /**
     * Compared with "5" by the cancel callbacks and with "30" by the receipt callback to decide
     * whether a changed order leaves this list, and passed to every OrderGoodsAdapter.
     */
    String orderType;  //用来对数据操作
    /**
     * Called by the receipt callback after a successful confirmation, when set.
     */
    DataChangedListener dataChangedListener;
    /*显示商品集合的item的点击事件*/
    ChildClickListener childClickListener;

    /**
     * Handed to every goods adapter, goods click listener and action listener call.
     */
    private MyOrderBean orderBean;

    /**
     * One index shared by every cancel dialog of every row: the reason choice listeners write it
     * and the cancel callbacks send it as "reason". It starts at 0 and is not reset when a dialog
     * opens.
     */
    int reasonIndex;  //选择原因的索引

    private int checkedIndex;

    private Button commitButton;

    private BroadcastReceiver receiver;

    PrefsHelper prefs;

    long lastClickedId = -1L;

    public void setDataChangedListener(DataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }
    //回调接口，数据改变时进行回调
    public interface DataChangedListener{
        public void onDataChanged();
    }

    /**
     * Constructor-supplied context used by the listeners to start activities, inflate dialogs,
     * read preferences and show toasts, while binding itself uses each row's context.
     */
    Context context;

   /**
    * The list goes to the base adapter, and getItems() is what binding reads and what the
    * callbacks remove from.
    */
   public MyOrdersAdapter(List<?> list, String orderType,Context myContext) {
        super(list);
       this.orderType = orderType;
       context = myContext;
       // The action listeners read the tapped order from orderBean's list at the row position, so
       // it wraps this adapter's own item list.
       orderBean = new MyOrderBean();
       orderBean.setOrderFormAppList(getItems());
    }


    /**
     * 设置待付款，待收货，交易完成等item的点击事件
     */
    private OrderActionListener actionListener;

    public void setActionListener(OrderActionListener actionListener) {
        this.actionListener = actionListener;
        // Rebinds every row; the holder reads actionListener at click time.
        notifyDataSetChanged();
    }

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myorders,parent,false);
        return new OrderViewHolder(itemView);
    }

    private String[] deliveryTypes = {"商家配送","示范速递"};

    /**
     * 取消订单的理由
     */
    String[] reasons = {"改买其他商品", "从其他店铺购买", "其他原因"};


    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // createItemViewHolder only makes OrderViewHolder, so the cast holds.
        OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;

        // Stored so the holder's own onClick reports this row's index.
        orderViewHolder.position = position;
        final MyOrderBean.OrderFormAppListBean items = (MyOrderBean.OrderFormAppListBean) getItems().get(position);

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // "0.00" keeps two decimals, so 12.5 is shown as ￥12.50.
        orderViewHolder.totalPriceView.setText("￥"+ decimalFormat.format(items.getTotal_price()));

        // With no store or no store name the text is left as is, so a recycled view keeps its
        // previous store name.
        if (items != null) {
            if (items.getStoreApp() != null) {
                if (items.getStoreApp().getStore_name() != null) {
                    orderViewHolder.storeNameView.setText("供货商: " + items.getStoreApp().getStore_name());
                }
            }
        }
        // The shipping price is appended without the two-decimal format.
        orderViewHolder.shipPriceView.setText("含运费￥"+items.getShip_price());
        orderViewHolder.orderIdView.setText("订单号 - "+items.getOrder_id());

        // Every action button starts hidden, so a status the chain below does not match, such as
        // 15, 16 or an unknown code, shows no buttons.
        orderViewHolder.cancelButton.setVisibility(View.GONE);
        orderViewHolder.payButton.setVisibility(View.GONE);
        orderViewHolder.receiveButton.setVisibility(View.GONE);
        orderViewHolder.commentButton.setVisibility(View.GONE);
        orderViewHolder.askReturnButton.setVisibility(View.GONE);
        orderViewHolder.writeEmsButton.setVisibility(View.GONE);

        // Stays null for a code missing from the switch, and the label is then shown empty.
        String statusName = null;
        prefs = PrefsHelper.getInstance(orderViewHolder.itemView.getContext());

        // Maps each numeric status code to its display label; e.g. 46 gives 待配送 and 42 gives
        // 待卖家确认取消订单.
        switch (items.getOrder_status()) {
            case 0:
                statusName = "已取消";
                break;
            case 10:
                statusName = "待付款";
                break;
            case 20:
                statusName = "已付款";
                break;
            case 30:
                statusName = "已发货";
                break;
            case 40:
                statusName = "已收货";
                break;
            case 45:
                statusName = "申请退货";
                break;
            case 46:
                statusName = "待配送";
                break;
            case 50:
                statusName = "已完成,已评价";
                break;
            case 60:
                statusName = "已结束";
                break;
            case 15:
                statusName = "线下支付待审核";
                break;
            case 16:
                statusName = "货到付款待发货";
                break;
            case 41:
                statusName = "退款完成";
                break;
            case 42:
                statusName = "待卖家确认取消订单";
                break;
            case 43:
                statusName = "已确认取消订单,退款处理中";
                break;
            case 47:
                statusName = "退货完成,等待退款";
                break;
            case 48:
                statusName = "卖家拒绝退货";
                break;
            case 49:
                statusName = "卖家退货失败";
                break;
            default:
                break;
        }

        orderViewHolder.statusView.setText(statusName);

        // The same goods list feeds both the nested list and the item count.
        List<MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean> goodsList = items
                .getGoodsCartAppList();

        bindChildList(orderViewHolder, goodsList,orderBean,position);

        // Writes the summed item count into the goods-count view.
        showTotalCount(orderViewHolder, goodsList);

        // 根据订单状态显示或隐藏底部按钮
        if (items.getOrder_status() == 0) {
            // Cancelled orders have nothing to act on.
            hideView(orderViewHolder.cancelButton);
            hideView(orderViewHolder.payButton);
            hideView(orderViewHolder.receiveButton);
            hideView(orderViewHolder.commentButton);
            hideView(orderViewHolder.askReturnButton);
            hideView(orderViewHolder.writeEmsButton);
        } else if (items.getOrder_status() == 10) {
            // Awaiting payment allows cancel and pay.
            hideView(orderViewHolder.receiveButton);
            showView(orderViewHolder.cancelButton);
            showView(orderViewHolder.payButton);
            hideView(orderViewHolder.askReturnButton);
            hideView(orderViewHolder.writeEmsButton);
        } else if (items.getOrder_status() == 20 ) {
            // Paid allows cancel only, and that cancel takes the Shipped path because the status
            // is not 10.
            showView(orderViewHolder.cancelButton);
            hideView(orderViewHolder.payButton);
            hideView(orderViewHolder.receiveButton);
            hideView(orderViewHolder.askReturnButton);
            hideView(orderViewHolder.writeEmsButton);
        } else if (items.getOrder_status() == 30) {
            // Shipped allows confirming receipt only.
            showView(orderViewHolder.receiveButton);
            hideView(orderViewHolder.payButton);
            hideView(orderViewHolder.cancelButton);
            hideView(orderViewHolder.askReturnButton);
            hideView(orderViewHolder.writeEmsButton);
        } else if (items.getOrder_status() == 50) {
            // Finished orders show no buttons, the comment button included.
            hideView(orderViewHolder.cancelButton);
            hideView(orderViewHolder.payButton);
            hideView(orderViewHolder.receiveButton);
            hideView(orderViewHolder.commentButton);
            hideView(orderViewHolder.askReturnButton);
            hideView(orderViewHolder.writeEmsButton);
        } else if (items.getOrder_status() == 40){
            // Received allows commenting and asking for a return.
            hideView(orderViewHolder.cancelButton);
            hideView(orderViewHolder.payButton);
            hideView(orderViewHolder.receiveButton);
            showView(orderViewHolder.commentButton);
            showView(orderViewHolder.askReturnButton);
            hideView(orderViewHolder.writeEmsButton);
        } else if (items.getOrder_status() == 41 || items.getOrder_status() == 42
                || items.getOrder_status() == 43 || items.getOrder_status() == 45
                || items.getOrder_status() == 47
                || items.getOrder_status() == 48 || items.getOrder_status() == 49){
            // Refund and return states show no buttons.
            hideView(orderViewHolder.cancelButton);
            hideView(orderViewHolder.payButton);
            hideView(orderViewHolder.receiveButton);
            hideView(orderViewHolder.askReturnButton);
            hideView(orderViewHolder.writeEmsButton);
        } else if(items.getOrder_status() == 60){
            hideView(orderViewHolder.cancelButton);
            hideView(orderViewHolder.payButton);
            hideView(orderViewHolder.receiveButton);
            hideView(orderViewHolder.askReturnButton);
            hideView(orderViewHolder.commentButton);
            hideView(orderViewHolder.writeEmsButton);
        } else if (items.getOrder_status() == 46 ) {
            // Status 46 shows only the logistics-entry button.
            hideView(orderViewHolder.cancelButton);
            hideView(orderViewHolder.payButton);
            hideView(orderViewHolder.receiveButton);
            hideView(orderViewHolder.askReturnButton);
            hideView(orderViewHolder.commentButton);
            showView(orderViewHolder.writeEmsButton);
        }

        // Each bind builds new listener objects holding this row's order and its position at bind
        // time.
        orderViewHolder.receiveButton.setOnClickListener(new ReceiptConfirmClickListener(this, orderViewHolder, items, position));

        orderViewHolder.askReturnButton.setOnClickListener(new AskReturnClickListener(this, items));
        // The cancel listener picks its dialog by the order's status when tapped, not when bound.
        orderViewHolder.cancelButton.setOnClickListener(new CancelOrderClickListener(this, items, orderViewHolder, position));

//弹出填写快递单号
        orderViewHolder.writeEmsButton.setOnClickListener(new EmsPopupClickListener(this, orderViewHolder, items));

        orderViewHolder.commentButton.setOnClickListener(new OpenDetailClickListener(this, orderViewHolder, items));

        orderViewHolder.payButton.setOnClickListener(new PayClickListener(this, items));

    }





    /**
     * 显示商品总数
     *
     * @param orderViewHolder
     * @param list            订单下的商品集合
     */
    private void showTotalCount(OrderViewHolder orderViewHolder, List<MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean> list) {
        // Sums getCount over the order's goods; counts 2 and 3 give "5", and an empty list gives
        // "0".
        int totalCount = 0;
        double totalPrice = 0;
        for (int i = 0; i < list.size(); i++) {
            MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean goods = list
                    .get(i);
            totalCount += goods.getCount();
            totalPrice += goods.getPrice() * goods.getCount();
        }
        orderViewHolder.goodsCountView.setText(Integer.toString(totalCount));
    }

    /***
     * 绑定多层list item
     */
    private void bindChildList(OrderViewHolder orderViewHolder,
                               List<MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean> goodsList, final MyOrderBean orderBean, final int position) {
        // A new OrderGoodsAdapter per bind gets this order's goods, and the item click listener
        // gets the row position together with the goods list, the wrapper and that adapter.
        CustomListView listview = orderViewHolder.childList;

        final OrderGoodsAdapter adapter = new OrderGoodsAdapter(orderViewHolder.itemView.getContext(),orderType,orderBean);
        adapter.setItems(goodsList);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listview.setOnItemClickListener(new OrderItemClickListener(this, goodsList, position, orderBean, adapter));

    }

    /**
     * 存储列表中item里面的view的引用
     */

    class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView shipPriceView;
        private final TextView storeNameView;

        /**
         * Set in bindItemViewHolder, read in onClick.
         */
        private int position;

        private final TextView orderIdView;

        private final TextView statusView;

        private final TextView goodsCountView;

        private final TextView totalPriceView;

        private final CustomListView childList;  //订单下的商品列表

        /**
         * Package-private so the cancel callbacks can pass it to onClick.
         */
        final TextView cancelButton;  //取消订单

        private final TextView payButton;   //付款

        private  final TextView commentButton;  //评价
        /**
         * Package-private so the receipt callback can hide it directly.
         */
        final TextView receiveButton;   //确认签收
        private final TextView askReturnButton;
        private final TextView writeEmsButton;  //填写物流信息


        /**
         * Looks the views up once per holder. bindItemViewHolder later sets its own listeners on
         * these buttons, and those replace the ones set here; the cancel callbacks call onClick
         * once a cancel went through, so the screen's action listener follows it up.
         */
        public OrderViewHolder(View itemView) {
            super(itemView);
            /**找到在自定义的view的标签*/

            shipPriceView = (TextView) itemView.findViewById(R.id.ship_price);

            statusView = (TextView) itemView.findViewById(R.id.tv_myorders_statusname);

            storeNameView = (TextView) itemView.findViewById(R.id.shopper_owner);

            orderIdView = (TextView) itemView.findViewById(R.id.tv_myorders_orderid);

            goodsCountView = (TextView) itemView
                    .findViewById(R.id.tv_goods_totalcount);
            /**总价*/
            totalPriceView = (TextView) itemView
                    .findViewById(R.id.tv_total_price);

            cancelButton = (TextView) itemView
                    .findViewById(R.id.btn_order_cancel);
            payButton = (TextView) itemView.findViewById(R.id.btn_order_pay);

            commentButton = (TextView)itemView.findViewById(R.id.btn_order_comment);

            receiveButton = (TextView) itemView
                    .findViewById(R.id.btn_ok_receiving);

            askReturnButton = (TextView)itemView.findViewById(R.id.btn_ask_return);
            writeEmsButton = (TextView)itemView.findViewById(R.id.btn_write_ems);

            // Registers the holder on the cancel, pay, comment and return buttons; the receive and
            // logistics buttons do not get it here.
            cancelButton.setOnClickListener(this);
            payButton.setOnClickListener(this);
            commentButton.setOnClickListener(this);
            payButton.setOnClickListener(this);
            askReturnButton.setOnClickListener(this);

            childList = (CustomListView) itemView
                    .findViewById(R.id.rv_myorder_child_list);

        }

        /**
         * Forwards the clicked view, the row's stored position and the shared order wrapper, and
         * does nothing when no action listener is set.
         */
        @Override
        public void onClick(View v) {

            if (actionListener != null) {

                actionListener.onOrderAction(v, position,orderBean);

            }

        }

    }

    /**
     * Told which button of which row was acted on, with the wrapper holding the list of orders.
     */
    public interface OrderActionListener {
        public void onOrderAction(View v,int position, MyOrderBean orderBean);
    }

    /**
     * 点击列表字段监听器
     */
    public interface ChildClickListener {
        /**
         * Receives the tapped goods view, the PPosition and position indexes, the wrapper, the
         * goods entry and the goods adapter.
         */
        void onChildClick(View childView,int PPosition, int position,MyOrderBean orderBean, MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean bean, OrderGoodsAdapter orderGoodsAdapter);
    }

    long pendingTime;

    Display display;
    PopupWindow popupWindow;
    WindowManager.LayoutParams popupLayoutParams;
    /**
     * Set by EmsPopupClickListener to the title and input of the newest logistics popup.
     */
    TextView emsTitle;
    EditText emsInput;
}
