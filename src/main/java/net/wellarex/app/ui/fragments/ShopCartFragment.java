/*
 * Shows the logged-in user's cart grouped by store and leads on to checkout. loadData either shows
 * the login prompt, or registers two broadcast receivers and asks ShopCartsPresenter for the cart.
 * The cart arrives in showItems, which rebuilds ShopCartAdapter and hooks up CartEmptyListener and
 * CartTotalListener to update the empty view, the total price and the checkout label. The checkout
 * button prunes the cart to the checked goods, stops on stock or minimum-order problems, and
 * starts the order screen. Its result, or any matching broadcast, triggers a reload.
 */
package net.wellarex.app.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.ShopCartAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.ShopTrolleyBean;
import net.wellarex.app.f.presenter.ShopCartsPresenter;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.ui.activities.LoginActivity;
import net.wellarex.app.ui.activities.MainActivity;
import net.wellarex.app.ui.activities.SubmitOderActivity;
import net.wellarex.app.ui.views.ListDataView;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartFragment extends BaseFragment implements
        ListDataView {

    /**
     * These are static, so they are shared by every instance of this fragment.
     */
    public static LinearLayout shopCartLayout;
    public static LinearLayout shopCartLayoutG;
    TextView payView;
    private List<ShopTrolleyBean.storeCartList> storeCarts;
    public LinearLayout loginLayout;
    public LinearLayout haveCartsLayout;
    public LinearLayout nullCartsLayout;
    RelativeLayout totalBar;

    private ExpandableListView cartList;
    TextView totalPriceView;
    private Button goShopCartButton;
    private Button secondaryButton;
    private TextView tipView;
    private ShopCartsPresenter presenter;
    private ShopCartAdapter cartAdapter;
    private SwipeRefreshLayout refreshLayout;
    private int page = 1;
    private int loadState = 0;
    private int refreshMode = 0;
    private int tabIndex = 0;
    private IntentFilter receiverFilter;
    private CartReceiver userReceiver;
    private CartReceiver appReceiver;

    private int pendingRequest;

    private PrefsHelper prefs;

    private double totalAmount = 0.00;
    private int checkedCount = 0;
    /**
     * After a checkout tap this refers to the same list object as storeCarts, not to a copy.
     */
    private List<ShopTrolleyBean.storeCartList> checkedStores = new ArrayList<ShopTrolleyBean.storeCartList>();
    private StringBuffer buffer = new StringBuffer();
    /**
     * hasChecked is set during a checkout tap and put back to false on each path that ends the tap
     * after the check.
     */
    private boolean hasChecked = false, pending = false;

    private void initTitle() {
        initTitleBarEmpty();
        titleBarView.setTitleName("进货单");
        titleBarView.refresh();
    }

    @Override
    public void initViews(View view) {
        initTitle();
        shopCartLayoutG = (LinearLayout) view
                .findViewById(R.id.ll_shopcart_layout_g);
        shopCartLayout = (LinearLayout) view
                .findViewById(R.id.ll_shopcart_layout);
        haveCartsLayout = (LinearLayout) view
                .findViewById(R.id.ll_have_carts_data);
        nullCartsLayout = (LinearLayout) view
                .findViewById(R.id.ll_null_carts_data);
        totalBar = (RelativeLayout) view.findViewById(R.id.rl_tatol);
        loginLayout = (LinearLayout) view.findViewById(R.id.ll_shopcart_login);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_shopcart_refresh);
        goShopCartButton = (Button) view.findViewById(R.id.btn_go_shopcart);
        totalPriceView = (TextView) view
                .findViewById(R.id.tv_shopcarts_totalprice);
        payView = (TextView) view.findViewById(R.id.btn_shopcarts_pay);

        cartList = (ExpandableListView) view
                .findViewById(R.id.rv_shopcarts_list);
        presenter = new ShopCartsPresenter(context, this);

        prefs = PrefsHelper.getInstance(context);
    }

    @Override
    public void afterViewCreated() {
        goShopCartButton.setOnClickListener(this);
        payView.setOnClickListener(this);
    }

    /**
     * Builds the cart query parameters: the stored login name in a one-element JSON array, for
     * example [{"username":"..."}]. If building the JSON fails, the error is logged and
     * inputJsonStr is sent without the object.
     */
    private Map<String, String> buildParams() {
        String inputJsonStr = "";
        Map<String, String> params = new HashMap<String, String>();
        try {
            JSONObject object = new JSONObject();
            object.put("username", PrefsHelper.getInstance(context).getString("loginName"));
            inputJsonStr = "[" + object.toString() + "]";
        } catch (JSONException e) {
            Logger.d(e);
        }
        params.put("inputJsonStr", inputJsonStr);
        return params;
    }

    /**
     * When logged out, it shows the empty view and registers no receivers, which is why onDestroy
     * checks them for null. When logged in, the first call registers the receiver pair.
     */
    @Override
    public void loadData() {
        // Marks a normal load, so showItems leaves the swipe refresh indicator alone; only
        // refreshMode 1 stops it.
        refreshMode = 0;
        if (!PrefsHelper.getInstance(context).getBoolean("isLogin", false)) {
            showEmptyView();
            showView(loginLayout);
        } else {
            // The null check keeps later calls, such as those from onActivityResult, from
            // registering the pair again.
            if (appReceiver == null) {
            appReceiver = new CartReceiver();
            IntentFilter appFilter = new IntentFilter();
            appFilter.addAction("net.wellarex.app");
            context.registerReceiver(appReceiver, appFilter);
            userReceiver = new CartReceiver();
            IntentFilter userFilter = new IntentFilter("net.wellarex.app.android.USER_ACTION");
            context.registerReceiver(userReceiver, userFilter);
            }
            page = 1;
            presenter.load(ApiUrls.queryCartGoodsUrl, buildParams(),
                    256, true, 0);
        }
    }

    @Override
    public void showItems(List listData, Map<String, Object> payload) {
        // The list is kept for checkout even when the event tag below means nothing else is done.
        storeCarts = listData;
        if (refreshMode == 1) {
            refreshLayout.setRefreshing(false);
        }
        // The payload must hold event_tag, or unboxing fails. Tag 276 updates only storeCarts, and
        // tag 266 also shows a total of 0.
        int eventTag = (Integer) payload.get("event_tag");
        if (eventTag != 276) {
            if (listData.size() <= 0) {
                showEmptyView();
            } else {
                showCartView();
                totalBar.setVisibility(View.VISIBLE);
                if (eventTag == 266) {
                    totalPriceView.setText(String.valueOf(0));
                }
                payView.setText("去结算");
                // A new adapter is built on every delivery, so the two listeners below are
                // attached again each time.
                cartAdapter = new ShopCartAdapter(getActivity(), listData,
                        prefs);
                cartList.setAdapter(cartAdapter);
                // Every store group is expanded, so all goods show without a tap.
                for (int i = 0; i < listData.size(); i++) {
                    cartList.expandGroup(i);
                }

                cartAdapter.setAllCheckedListener(new CartEmptyListener(this));
                cartAdapter.setTotalChangeListener(new CartTotalListener(this));

            }
        } else if (listData.size() > 0) {

        }
    }

    @Override
    public void showEmpty(Object result) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen reloads the cart only after a non-empty cart has been shown
        // once; notifyDataSetChanged also redraws the current rows at once.
        if (cartAdapter != null) {
            presenter.load(ApiUrls.queryCartGoodsUrl, buildParams(),
                    256, true, 0);
            cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_shopcart:
                // Inside MainActivity, switching tabs is enough; from anywhere else, MainActivity
                // is opened and this activity is closed.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectTab(0);
                    break;
                }
                openPage(MainActivity.class);
                getActivity().finish();
                break;
            case R.id.btn_shopcarts_pay:
                // No cart has arrived yet, so there is nothing to check out.
                if (storeCarts == null) {
                    break;
                }
                for (ShopTrolleyBean.storeCartList storeCart : storeCarts) {
                    List<ShopTrolleyBean.storeCartList.goodsCartList> data = storeCart.getGoodsCartList();
                    for (ShopTrolleyBean.storeCartList.goodsCartList child : data) {
                        if (child.ischecked()) {
                            hasChecked = true;
                        }
                    }
                }
                if (!hasChecked) {
                    Toast.makeText(context, "请至少选择一个商品", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, SubmitOderActivity.class);
                    // This is an assignment, not a copy. The removals below prune storeCarts
                    // itself, so after checkout the fragment's list holds only checked stores
                    // until the next reload.
                    checkedStores = storeCarts;
                    for (ShopTrolleyBean.storeCartList storeData : checkedStores) {
                        List<ShopTrolleyBean.storeCartList.goodsCartList> children = new ArrayList<ShopTrolleyBean.storeCartList.goodsCartList>();
                        children = storeData.getGoodsCartList();
                        Iterator<ShopTrolleyBean.storeCartList.goodsCartList> iter = children.iterator();
                        while (iter.hasNext()) {
                            ShopTrolleyBean.storeCartList.goodsCartList childData = iter.next();
                            // Stock check: a count of 5 against an inventory of 3 stops checkout,
                            // reloads through onResume and returns. Stores visited before this one
                            // have already been pruned by then.
                            if (childData.ischecked() && childData.getCount() > childData.getGoodsApp().getGoods_inventory()) {
                                AppUtils.showToastNow(context, "库存不足,抱歉,无法结算");
                                onResume();
                                hasChecked = false;
                                return;
                            }
                            try {
                                // Minimum order: a checked count of 2 with store_count1_begin 10
                                // stops checkout the same way. An exception here is only logged,
                                // and the loop goes on with the same goods.
                                if (childData.ischecked() && (childData.getCount() < childData.getGoodsApp().getStore_count1_begin())) {
                                    // 订货数量不足起订量则提示并刷洗
                                    AppUtils.showToastNow(context,
                                            "起订量不足,请修改商品数量!");
                                    onResume();
                                    hasChecked = false;
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.log("ssz", "" + e);
                            }
                            // Unchecked goods are removed through the iterator so the loop can go
                            // on. A store that keeps any checked goods is marked checked for the
                            // filter below.
                            if (!childData.ischecked()) {
                                iter.remove();
                            } else {
                                storeData.setIschecked(true);
                            }
                        }
                        storeData.setGoodsCartList(children);
                    }
                    // Drops the stores not marked checked, leaving only stores with goods to
                    // order.
                    Iterator<ShopTrolleyBean.storeCartList> iter2 = checkedStores.iterator();
                    while (iter2.hasNext()) {
                        if (!iter2.next().ischecked()) {
                            iter2.remove();
                        }
                    }
                    // The cast needs the list's runtime class to be Serializable.
                    intent.putExtra("shopCartData", (Serializable) checkedStores);
                    hasChecked = false;

                    // started from the fragment, so its result comes back to onActivityResult here
                    startActivityForResult(intent, 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopcar;
    }

    @Override
    public View getContentView() {
        return shopCartLayout;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View root = getView();
        // Another instance may have put its own layouts in the static fields, so they are cleared
        // only when they still come from this view.
        if (root != null && shopCartLayout == root.findViewById(R.id.ll_shopcart_layout)) {
            shopCartLayout = null;
            shopCartLayoutG = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receivers are only registered once the user is logged in
        if (userReceiver != null) {
            context.unregisterReceiver(userReceiver);
        }
        if (appReceiver != null) {
            context.unregisterReceiver(appReceiver);
        }
    }

    public void showEmptyView() {
        // These are the same three changes CartEmptyListener makes when the adapter reports an
        // empty cart.
        haveCartsLayout.setVisibility(View.GONE);
        nullCartsLayout.setVisibility(View.VISIBLE);
        totalBar.setVisibility(View.GONE);
    }

    public void showCartView() {
        showView(haveCartsLayout);
        hideView(nullCartsLayout);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the checkout screen started from onClick. Result 2 redraws the rows, 3
        // reloads the cart, and the login result code hides the login prompt and loads the cart.
        if (requestCode == 1) {
            if (resultCode == 2) {
                cartAdapter.notifyDataSetChanged();
            }
            if (resultCode == 3) {
                loadData();
            }
            if (resultCode == LoginActivity.loginRequestCode) {
                hideView(loginLayout);
                showCartView();
                loadData();
            }
        }
    }

    /**
     * loadData registers one instance for each of the two actions. Any matching broadcast queries
     * the cart again with the current login name.
     */
    class CartReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.load(ApiUrls.queryCartGoodsUrl, buildParams(),
                    256, true, 0);
        }

    }
}
