/*
 * Lets a buyer choose goods from an order and submit a return request for them. initView reads the
 * order id from the intent, starts the goods load with a callback holding this activity, and wires
 * the page, header and footer radio buttons. onItemChecked copies each list check into the
 * matching goodsList bean. On commit, onClick validates the reason and quantities along one of two
 * paths chosen by partialMode. It then joins the checked goods' names, ids and counts into
 * '#'-terminated buffers and starts the save request with a callback that also receives this
 * activity.
 */
package net.wellarex.app.ui.activities;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.adapter.ReturnGoodsAdapter2;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.AplyReturnBean.ResultInfoBean.GoodsMapListBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.ui.views.DividerItemDecoration;
import net.wellarex.app.ui.views.PublicTitle;
import net.wellarex.app.api.Constants;

public class AplyReturnActivity extends BaseActivity implements ReturnGoodsAdapter2.OnItemCheckListener, PublicTitle.OnLeftClickListener {
    ListView returnListView; // 退货列表ListView
    RadioButton allRadio;
    RadioButton partialRadio;
    private RadioButton headerAllRadio;
    RadioButton headerPartialRadio;
    private EditText reasonEdit; // 退货原因的EditText
    private EditText footerReasonEdit;
    List<GoodsMapListBean> goodsDisplayList = new ArrayList<GoodsMapListBean>();
    /**
     * Set on each commit before the request: "1" when allSelected is true, otherwise "2".
     */
    String returnType;
    String orderId;
    ReturnGoodsAdapter2 returnAdapter;
    private View headerView;
    private View footerView;
    /**
     * Indexed by the positions passed to onItemChecked and scanned on every commit; nothing in
     * this class assigns it, so it must be non-null before an item is checked or a commit is made.
     */
    List<GoodsMapListBean> goodsList;
    int totalCount;
    /**
     * Starts true. initView applies it to allRadio after the listeners are attached, so a change
     * it causes reaches the listener.
     */
    boolean allSelected = true;
    String reason;
    /**
     * Counts checked goods during one commit; it is reset to zero at the start of each commit so
     * repeated taps do not add up.
     */
    private int selectedCount = 0;
    /**
     * Each checked good appends its value followed by '#', so ids 12 and 34 give "12#34#"; the
     * three buffers stay aligned by position and are emptied at every commit.
     */
    StringBuffer goodsIds = new StringBuffer();
    StringBuffer goodsNames = new StringBuffer();
    StringBuffer goodsCounts = new StringBuffer();
    private PublicTitle titleBar;
    private TextView commitView;
    private DividerItemDecoration loadingDialog = null;
    /**
     * Chooses the commit path: true reads the reason from the page's reasonEdit and tests every
     * item's number flags, false reads the footer's edit text and tests the changeCount of checked
     * items.
     */
    boolean partialMode = false;
    LinearLayout allRefundLayout;// 全部退货合齐的布局
    LinearLayout headerLayout;
    RelativeLayout footerLayout;

    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls below, which search it.
        setContentView(R.layout.activity_aply_return);
        // 接收传来的订单ID
        orderId = getIntent().getStringExtra("orderId");
        // 加载列表数据
        loadGoods();

        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);
        returnListView = (ListView) findViewById(R.id.bufen_return_lv);
        allRadio = (RadioButton) findViewById(R.id.radioButton_all);
        partialRadio = (RadioButton) findViewById(R.id.radioButton_bufen);
        // Header and footer are inflated without a parent and searched on their own, so their
        // radio buttons and edit text are separate views from the page's views with the same ids.
        headerView = LayoutInflater.from(context).inflate(R.layout.header, null);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer, null);

        headerAllRadio = (RadioButton) headerView.findViewById(R.id.radioButton_all);
        headerPartialRadio = (RadioButton) headerView.findViewById(R.id.radioButton_bufen);
        reasonEdit = (EditText) findViewById(R.id.edtInput_act);
        footerReasonEdit = (EditText) footerView.findViewById(R.id.edtInput);
        allRefundLayout = (LinearLayout) findViewById(R.id.liner_layout1);// 获取到布局

        footerLayout = (RelativeLayout) findViewById(R.id.footer_relativeLayout);
        headerLayout = (LinearLayout) findViewById(R.id.header_layout);

        // Added in initView, before anything here sets an adapter, which older Android releases
        // require for list headers and footers.
        returnListView.addHeaderView(headerView);
        returnListView.addFooterView(footerView);
        // Each radio button gets its own listener object that holds this activity.
        allRadio.setOnCheckedChangeListener(new AplyReturnFirstCheckListener(this));
        partialRadio.setOnCheckedChangeListener(new AplyReturnSecondCheckListener(this));
        headerAllRadio.setOnCheckedChangeListener(new AplyReturnThirdCheckListener(this));
        headerPartialRadio.setOnCheckedChangeListener(new AplyReturnFourthCheckListener(this));
        commitView = (TextView) findViewById(R.id.commit_aply);
        allRadio.setChecked(allSelected);

    }

    @Override
    protected void bindListeners() {
        titleBar.setOnLeftClickListener(this);
        // onClick is the single click handler, and only the commit id does any work in it.
        commitView.setOnClickListener(this);
    }

    /**
     * 设置5秒以内，View是disabled状态
     *
     * @param v
     */
    public static void disabledView(final View v) {

        // Blocks clicks at once; the new Handler binds to the calling thread's Looper, so this
        // must be called from a thread that has one, such as the UI thread.
        v.setClickable(false);


        // 5秒后执行Runnable中的run方法

        new Handler().postDelayed(new ViewClickableRunnable2(v), 5000);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_aply:
                // Runs before any validation, so even a tap that ends in an error toast locks the
                // button for the full delay.
                disabledView(commitView);
                // All accumulators are cleared first so a rejected or repeated commit starts from
                // empty buffers.
                selectedCount = 0;
                goodsIds.setLength(0);
                goodsNames.setLength(0);
                goodsCounts.setLength(0);
                // 如果是部分退货模式
                if (partialMode) {
                    // 获取退货原因
                    reason = reasonEdit.getText().toString();
                    // A reason must have 1 to 200 characters; both limits are checked before any
                    // goods are read.
                    if (reason.length() == 0) {
                        Toast.makeText(context, "退货原因的内容不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (reason.length() > 200) {
                        Toast.makeText(context, "退货原因不能超过两百字", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 明确出本次退货的类型
                    if (allSelected) {
                        returnType = "1";
                    } else {
                        returnType = "2";
                    }
                    // Every item, checked or not, is tested against its zero and over-quantity
                    // flags, and the first item that fails ends the commit.
                    for (int i = 0; i < goodsList.size(); i++) {
                        GoodsMapListBean bean = goodsList.get(i);
                        if (bean.is_number_zero()) {
                            Toast.makeText(context, "退货数量不可为0", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (bean.is_number_over()) {
                            Toast.makeText(context, "退货数量不可大于订单购买数量", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (bean.ischecked()) {
                            selectedCount++;
                            String goodsName = bean.getGoodsName();// 获取商品的名称
                            int goodsid = bean.getGoodsid();
                            // This path records the item's goodsCount as its quantity, while the
                            // other path uses changeCount.
                            int goodsCount = bean.getGoodsCount();// 商品选中的数量
                            goodsNames.append(goodsName + "#");
                            goodsIds.append(goodsid + "#");
                            goodsCounts.append(goodsCount + "#");
                        }
                    }
                    // An empty selection is an error only when partialRadio is checked; with it
                    // unchecked, the save request starts with empty buffers. The request passes no
                    // data from this method; its callback receives this activity.
                    if (selectedCount == 0 && partialRadio.isChecked()) {
                        // 部分退货选中的数量为0
                        Toast.makeText(context, "请至少选择一个商品", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    /**
                     * 开始提交
                     */
                    RequestManager.getInstance().request(1, ApiUrls.buyerReturnApplySaveUrl,
                            Constants.TIMEOUT_MILLIS, 0, true, new AplyReturnSubmitCallback(this));
                } else {
                    // 获取退货原因
                    reason = footerReasonEdit.getText().toString();
                    if (reason.length() == 0) {
                        Toast.makeText(context, "退货原因的内容不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (reason.length() > 200) {
                        Toast.makeText(context, "退货原因不能超过两百字", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 明确出本次退货的类型
                    if (allSelected) {
                        returnType = "1";
                    } else {
                        returnType = "2";
                    }
                    // Here only checked items need a non-zero changeCount, while the over-quantity
                    // flag is still tested on every item, after a checked item's values have been
                    // appended.
                    for (int i = 0; i < goodsList.size(); i++) {
                        GoodsMapListBean bean = goodsList.get(i);
                        if (bean.ischecked()) {
                            selectedCount++;
                            // 获取该商品的名称
                            String goodsName = bean.getGoodsName();
                            int goodsid = bean.getGoodsid();
                            // 获取商品的数量
                            int changeCount = bean.getChangeCount();
                            if (changeCount == 0) {
                                Toast.makeText(context, "退货数量不能为0", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            goodsNames.append(goodsName + "#");
                            goodsIds.append(goodsid + "#");
                            goodsCounts.append(changeCount + "#");
                        }
                        if (bean.is_number_over()) {
                            Toast.makeText(context, "退货数量不可大于订单购买数量", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Same test as the other path, but it reads headerPartialRadio, the header's
                    // copy of the partial choice.
                    if (selectedCount == 0 && headerPartialRadio.isChecked()) {
                        // 部分退货选中的数量为0
                        Toast.makeText(context, "请至少选择一个商品", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    /**
                     * 开始提交
                     */
                    RequestManager.getInstance().request(1, ApiUrls.buyerReturnApplySaveUrl,
                            Constants.TIMEOUT_MILLIS, 0, true, new AplyReturnTrimmedSubmitCallback(this));
                }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public View getContentView() {
        // Returns null; the layout comes from setContentView in initView.
        return null;
    }

    /**
     * 加载商品的具体信息
     */
    public void loadGoods() {
        // Called from initView before any view is looked up; the load callback receives this
        // activity.
        RequestManager.getInstance().request(1, ApiUrls.buyerReturnApplyUrl,
                Constants.TIMEOUT_MILLIS, 0, true, new AplyReturnLoadCallback(this));
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void leftClick(View v) {
        finish();
    }

    @Override
    public void onItemChecked(boolean isChecked, int position) {
        //拿到当前变化位置的bean对象
        GoodsMapListBean bean = goodsList.get(position);
        bean.setIschecked(isChecked);
    }
}
