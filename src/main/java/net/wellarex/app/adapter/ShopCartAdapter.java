/*
 * Shows the shopping cart as an expandable list with one group per store and one child per cart
 * item. Check state lives on the store and item beans, so the click listeners created here change
 * the beans and call back into setGroupChecked or updateTotal, which recompute the checked count
 * and price and report them to OnTotalChangeListener. Unit prices come from calcUnitPrice, which
 * chooses among the item's quantity tiers. setTotalChangeListener must be called before the list
 * binds any child, because each child bind recomputes the totals.
 */
package net.wellarex.app.adapter;

import android.content.Context;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.domain.ShopTrolleyBean.storeCartList;
import net.wellarex.app.domain.ShopTrolleyBean.storeCartList.goodsCartList;
import net.wellarex.app.domain.ShopTrolleyBean.storeCartList.goodsCartList.goodsApp.accessoryApp;
import net.wellarex.app.domain.ShopTrolleyBean.storeCartList.goodsSpecPropertyList;
import net.wellarex.app.presenter.CartPresenter;
import net.wellarex.app.ui.views.ViewFinder;
import net.wellarex.app.network.ImageOptions;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.StringUtils;

public class ShopCartAdapter extends BaseExpandableListAdapter {
    private IntentFilter intentFilter;
    private CartPresenter cartPresenter;
    private boolean flagA;
    private OnCheckChangeListener checkChangeListener;
    private OnChildClickListener childClickListener;
    private OnTotalChangeListener totalChangeListener;
    public ArrayList<Boolean> checkedStates = new ArrayList<>();
    /**
     * Package-visible so that ChildCheckClickListener can set a store's flag directly; the adapter
     * keeps the list it is given and reads it on every call, so changes to it show on the next
     * redraw.
     */
    List<storeCartList> storeCarts;
    private int stateA = 1;
    private int stateB = 2;
    private int stateC = 0;
    /**
     * Overwritten by every calcUnitPrice call, so it holds the unit price of whichever item was
     * priced last.
     */
    public double unitPrice = 0;
    private int totalCount = 0;
    private double totalPrice = 0;

    public ShopCartAdapter(Context context, List<storeCartList> dataList, PrefsHelper prefs) {
        // Two preference helpers are kept: the one from getInstance, which DetailClickListener
        // reads, and the one passed in, held in userPrefs.
        this.prefs = PrefsHelper.getInstance(context);
        this.storeCarts = dataList;
        this.context = context;
        this.userPrefs = prefs;
    }

    OnAllCheckedListener allCheckedListener;

    public void setAllCheckedListener(OnAllCheckedListener allCheckedListener) {
        this.allCheckedListener = allCheckedListener;
    }

    public static int typeOne = 1;
    public static int typeTwo = 2;
    public static int typeNone = 0;
    public static int typeThree = 3;
    private int groupIndexA;

    private int groupIndexB;

    private int groupIndexC;

    PrefsHelper prefs;

    /**
     * Used to inflate rows and, in DetailClickListener, to start the detail activity and to name
     * the calling screen.
     */
    Context context;
    private PrefsHelper userPrefs;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public CheckBox checkAllBox;


    /**
     * Each group is one store, and its child count is the size of that store's goods list, which
     * must not be null.
     */
    public int getGroupCount() {
        return storeCarts.size();
    }

    public int getChildrenCount(int groupPosition) {
        return storeCarts.get(groupPosition).getGoodsCartList().size();
    }

    public Object getGroup(int groupPosition) {
        return storeCarts.get(groupPosition);
    }

    /**
     * Both getters index straight into the lists, so positions out of range throw
     * IndexOutOfBoundsException.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return storeCarts.get(groupPosition).getGoodsCartList().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so the list view cannot track rows
     * by id across data changes.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // View reuse: the holder is stored as the view's tag the first time and fetched from it
        // when the view is recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_name, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_vendor_name);
            groupViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_check_all);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.nameView.setText(storeCarts.get(groupPosition).getStore_name());

        // The bind-time state goes into the listener, which sets the opposite; this stays correct
        // because setGroupChecked and ChildCheckClickListener both call notifyDataSetChanged,
        // which rebinds rows with fresh listeners.
        boolean ischecked = storeCarts.get(groupPosition).ischecked();
        groupViewHolder.checkBox.setChecked(storeCarts.get(groupPosition).ischecked());
        groupViewHolder.checkBox.setOnClickListener(new GroupCheckClickListener(this, ischecked, groupPosition));

        return convertView;
    }


    private double lastPrice;
    public Map<Integer, String> nameMap = new HashMap<>();
    public Map<Integer, String> countMap = new HashMap<>();

    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcarts_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_shopcarts_child_title);
            childViewHolder.image = (ImageView) convertView.findViewById(R.id.imv_shopcarts_child_headimg);
            childViewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_shopcarts_child_price);
            childViewHolder.specView = (TextView) convertView.findViewById(R.id.tv_shopcarts_child_spec);
            childViewHolder.countEdit = (EditText) convertView.findViewById(R.id.et_shopcarts_child_count);
            childViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_check_child);
            childViewHolder.checkClickLayout = (LinearLayout) convertView.findViewById(R.id.chk_onclick);
            childViewHolder.addButton = (ImageView) convertView.findViewById(R.id.imv_shopcarts_child_addcou);
            childViewHolder.removeButton = (ImageView) convertView.findViewById(R.id.imv_shopcarts_child_removecou);
            childViewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.imv_shopcarts_child_del);
            childViewHolder.prodTypeView = (TextView) convertView.findViewById(R.id.tv_shopcarts_child_prodType);
            childViewHolder.clickLayout = (LinearLayout) convertView.findViewById(R.id.onclick_layout);
            childViewHolder.notOnLineView = (TextView) ViewFinder.findView(convertView, R.id.tv_not_onLine);
            childViewHolder.notOnLineLayout = (LinearLayout) ViewFinder.findView(convertView, R.id.not_on_line);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Read from storeCarts by position on each bind, so a recycled row always shows the
        // current bean.
        final goodsCartList goodsCartList = storeCarts.get(groupPosition).getGoodsCartList().get(childPosition);
        // Status 0 means the item can be checked; any other status hides the check area and shows
        // the notOnLine layout instead.
        int goods_status = goodsCartList.getGoodsApp().getGoods_status();
        if (goods_status == 0) {
            childViewHolder.checkClickLayout.setVisibility(View.VISIBLE);
            childViewHolder.notOnLineLayout.setVisibility(View.GONE);
        } else {
            childViewHolder.checkClickLayout.setVisibility(View.GONE);
            childViewHolder.notOnLineLayout.setVisibility(View.VISIBLE);
        }
        accessoryApp accessoryApp = storeCarts.get(groupPosition).getGoodsCartList().get(childPosition)
                .getGoodsApp().getAccessoryApp();
        // Builds the small image URL from the accessory's path, name and extension; for example,
        // path a/b, name x and ext jpg give .../a/b/x_small.jpg.
        String path = "http://images.shop.example/" + accessoryApp.getPath() + "/" + accessoryApp.getName() + "_small."
                + accessoryApp.getExt();
        if (!StringUtils.isEmpty(path)) {
            imageLoader.displayImage(path, childViewHolder.image, ImageOptions.getDefaultOptions());
        } else {
            childViewHolder.image.setBackgroundResource(R.drawable.shape_4_line);
        }
        childViewHolder.titleView.setText(goodsCartList.getGoodsApp().getGoods_name());
        final int count = goodsCartList.getCount();
        childViewHolder.countEdit.setText(Integer.toString(count));
        List<goodsSpecPropertyList> goodsSpecProper = goodsCartList.getGoodsSpecPropertyList();
        String specProper;
        StringBuffer stringBuffer = new StringBuffer();
        // Each spec becomes name:value followed by two spaces, so Color with Red and Size with M
        // give "Color:Red  Size:M  "; with no specs the text is empty and hidden.
        if (goodsSpecProper.size() == 0) {
            childViewHolder.specView.setVisibility(View.GONE);
        } else {
            childViewHolder.specView.setVisibility(View.VISIBLE);
            for (int j = 0; j < goodsSpecProper.size(); j++) {
                String value = goodsSpecProper.get(j).getValue();
                specProper = goodsSpecProper.get(j).getName() + ":" + value;
                stringBuffer.append(specProper + "  ");
            }
        }
        // The price shown is the tier unit price for the current count, not count times price.
        lastPrice = calcUnitPrice(goodsCartList,count);
        childViewHolder.priceView.setText(StringUtils.isEmpty(Double.toString(lastPrice)) ? "￥0" : Double.toString(lastPrice));
        childViewHolder.specView.setText(stringBuffer.toString());
        childViewHolder.clickLayout.setOnClickListener(new DetailClickListener(this, goodsCartList));

        childViewHolder.checkBox.setChecked(goodsCartList.ischecked());
        // The child check listener gets the group position so it can update the store's
        // all-checked flag.
        childViewHolder.checkBox.setOnClickListener(new ChildCheckClickListener(this, goodsCartList, groupPosition));
        childViewHolder.removeButton.setOnClickListener(new CartMinusListener(this, childViewHolder, goodsCartList));

        childViewHolder.addButton.setOnClickListener(new CartPlusListener(this,childViewHolder,goodsCartList));
        childViewHolder.countEdit.setOnClickListener(new CartEditDialogListener(this, childViewHolder,goodsCartList));
        // Runs on every child bind, so totals are recomputed and reported each time a row is
        // drawn; a null totalChangeListener here throws NullPointerException.
        updateTotal();
        childViewHolder.deleteButton.setOnClickListener(new CartDeleteListener(this, goodsCartList, groupPosition, childPosition));

        return convertView;
    }



    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    public void setCheckChangeListener(OnCheckChangeListener listener) {
        this.checkChangeListener = listener;
    }

    /**
     * Returns false at the first unchecked item, and a store with no items counts as all checked.
     * Off-sale items are included but setGroupChecked leaves them unchanged, so a store that holds
     * an unchecked off-sale item is never reported as all checked.
     */
    public boolean isGroupAllChecked(int groupPosition) {
        boolean allHasChecked = false;
        List<goodsCartList> goodsCartLists = storeCarts.get(groupPosition).getGoodsCartList();
        for (int j = 0; j < goodsCartLists.size(); j++) {

            if (!goodsCartLists.get(j).ischecked()) {
                return allHasChecked;
            }
        }
        allHasChecked = true;
        return allHasChecked;
    }

    class GroupViewHolder {
        public TextView nameView;
        public CheckBox checkBox;

    }

    class ChildViewHolder {
        public ImageView image;
        public TextView titleView;
        public TextView priceView;
        public TextView specView;
        public EditText countEdit;
        public LinearLayout clickLayout;
        public CheckBox checkBox;
        public ImageView removeButton;
        public ImageView addButton;
        public ImageView deleteButton;
        public TextView prodTypeView;
        public TextView notOnLineView;
        public LinearLayout notOnLineLayout;
        private LinearLayout checkClickLayout;
    }

    // Only goods that are on sale (status 0) follow the store's check state
    void setGroupChecked(boolean hasChecked, int groupPosition) {
        storeCartList storeCart = storeCarts.get(groupPosition);
        // The store flag is set even when some of its items are skipped for being off sale.
        storeCart.setIschecked(hasChecked);
        for (int childIndex = 0; childIndex < storeCart.getGoodsCartList().size(); ++childIndex) {
            goodsCartList goodsCart = storeCart.getGoodsCartList().get(childIndex);
            int goods_status = goodsCart.getGoodsApp().getGoods_status();
            if (goods_status == 0) {
                goodsCart.setIschecked(hasChecked);
            }

        }
        // Redraws first, then recomputes the totals; both read the beans just changed.
        notifyDataSetChanged();
        updateTotal();
    }

    /**
     * Resets both totals, then adds count and count times the tier unit price for each checked
     * item of every store. For example, checked items of 2 at 5.0 and 1 at 3.0 give 3 and 13.0,
     * and unchecked items add nothing. Requires totalChangeListener to be set.
     */
    final void updateTotal() {
        totalCount = 0;
        totalPrice = 0;

        for (int groupIndex = 0; groupIndex < storeCarts.size(); ++groupIndex) {
            storeCartList storeCart = storeCarts.get(groupIndex);
            for (int childIndex = 0; childIndex < storeCart.getGoodsCartList().size(); ++childIndex) {
                goodsCartList goodsCart = storeCart.getGoodsCartList().get(childIndex);
                int count = goodsCart.getCount();
                // Priced before the check test, so every item's call also overwrites the public
                // unitPrice field.
                double unitPrice = calcUnitPrice(goodsCart,count);
                if (goodsCart.ischecked()) {
                    totalCount += count;
                    totalPrice += unitPrice * count;
                }
            }
        }
        totalChangeListener.onTotalChanged(totalCount, totalPrice);

    }

    // Picks the unit price from the store's quantity tiers
    private double calcUnitPrice(goodsCartList goodsCart, int count) {
        // Later rules override earlier ones. Tier 1 applies for begin1 <= count <= end1, or for
        // count >= begin1 when end1 is 0; tier 2 works the same way unless both its bounds are 0,
        // in which case it is skipped. Tier 3 applies for count >=
        // begin3 when begin3 is nonzero. A tier 1 of 0 to 0 uses the cart price, and a count below
        // begin1 always uses price 1.
        int store_count1_begin = goodsCart.getGoodsApp().getStore_count1_begin();
        int store_count1_end = goodsCart.getGoodsApp().getStore_count1_end();
        int store_count2_begin = goodsCart.getGoodsApp().getStore_count2_begin();
        int store_count2_end = goodsCart.getGoodsApp().getStore_count2_end();
        int store_count3_begin = goodsCart.getGoodsApp().getStore_count3_begin();
        goodsCart.getGoodsApp().getStore_count3_end();
        // Worked example with tier 1 from 1 to 9, tier 2 from 10 with end 0 and tier 3 begin 0:
        // count 12 fails tier 1 because 12 > 9 and end1 is nonzero, matches tier 2 and skips tier
        // 3, giving price2; count 5 gives price1.
        unitPrice = goodsCart.getPrice();
        // && binds tighter than ||, so each test reads "in range" or "at least begin with an open
        // end". A tier 1 with begin 0 and end 0 matches every count >= 0.
        if (count >= store_count1_begin && count <= store_count1_end || (count >= store_count1_begin && store_count1_end == 0)) {
            unitPrice = goodsCart.getGoodsApp().getStore_price1();
        }
        if ((store_count2_begin != 0 || store_count2_end != 0)
                && (count >= store_count2_begin && count <= store_count2_end || (count >= store_count2_begin && store_count2_end == 0))) {
            unitPrice = goodsCart.getGoodsApp().getStore_price2();
        }
        if (count >= store_count3_begin && store_count3_begin != 0) {
            unitPrice = goodsCart.getGoodsApp().getStore_price3();

        }
        // Runs after the tier checks, so when tier 1 is unset it replaces even a tier 2 or tier 3
        // match with the cart price.
        if (store_count1_begin == 0 && store_count1_end == 0) {
            unitPrice = goodsCart.getPrice();
        }

        // Runs last, so for a count below begin1, price 1 wins over any earlier match; for
        // example, begin1 3 and count 2 give price1.
        if (count < store_count1_begin) {
            unitPrice = goodsCart.getGoodsApp().getStore_price1();
        }
        // When no rule matches, the cart price is returned.
        return unitPrice;
    }

    /**
     * Must be set before the list shows any item, since child binds and check changes call
     * updateTotal, which calls this listener without a null check.
     */
    public void setTotalChangeListener(OnTotalChangeListener listener) {
        this.totalChangeListener = listener;
    }

    public interface OnCheckChangeListener {

        public void onCheckChanged(CompoundButton container, boolean checked, int groupPosition, String specName,
                                   double price, int count);
    }

    public interface OnChildClickListener {

        public void onChildClick(View view, int groupPosition);
    }

    public interface OnAllCheckedListener {
        public void onAllChanged();
    }

    /**
     * Receives the count and price of all checked goods after each recalculation.
     */
    public interface OnTotalChangeListener {
        public void onTotalChanged(int totalCount, double totalPrice);
    }

}
