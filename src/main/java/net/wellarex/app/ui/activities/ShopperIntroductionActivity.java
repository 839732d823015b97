/*
 * Displays a store profile from a ShopperIntroductionBean passed as the serializable extra "data":
 * name, owner, goods and favourite counts, good-comment rate, region, creation date, three scores,
 * contact phone and logo. initView finds the views and then calls fillStoreInfo once to fill them
 * all, and the back button finishes the activity.
 */
package net.wellarex.app.ui.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.domain.CommodityBean;
import net.wellarex.app.domain.ShopperIntroductionBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.PrefsHelper;

public class ShopperIntroductionActivity extends BaseActivity {
    private ShopperIntroductionBean shopperBean;
    private ImageView backButton, storeLogoView;
    private PrefsHelper prefs;
    private TextView  storeNameView,storeOwnerView, goodsCountView,
               favoriteCountView, commentRateView, regionView, createTimeView, 
              evaluateView,serviceView,deliverSpeedView, contactsPhoneView;
    private List<CommodityBean> goodsList;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shopper_introduction);
        // The "data" extra must be present, or fillStoreInfo fails on the null bean.
        shopperBean = (ShopperIntroductionBean) this.getIntent().getSerializableExtra("data");
        backButton = (ImageView) this.findViewById(R.id.store_backBtn);
        storeNameView = (TextView) this.findViewById(R.id.store_name);
        storeOwnerView = (TextView) this.findViewById(R.id.store_owner);
        goodsCountView = (TextView) this.findViewById(R.id.goods_list_count);
        favoriteCountView = (TextView) this.findViewById(R.id.favorite_count);
        commentRateView = (TextView) this.findViewById(R.id.good_comment_rate);
        regionView = (TextView) this.findViewById(R.id.shopper_region);
        createTimeView = (TextView) this.findViewById(R.id.shopper_create_time);
        evaluateView = (TextView) this.findViewById(R.id.description_evaluate);
        serviceView = (TextView) this.findViewById(R.id.tv_service);
        deliverSpeedView = (TextView) this.findViewById(R.id.btn_deliver_speed);
        contactsPhoneView = (TextView) this.findViewById(R.id.contacts_phone);
        storeLogoView = (ImageView) this.findViewById(R.id.shopper_logo);
        prefs = PrefsHelper.getInstance(context);
        this.fillStoreInfo();
    }

    @Override
    protected void bindListeners() {
        this.backButton.setOnClickListener(this);
    }

    public void fillStoreInfo() {
        storeNameView.setText(this.shopperBean.getStore_name());
        storeOwnerView.setText(this.shopperBean.getStore_owner());
        // Appending "" turns the numeric counts into text for setText.
        goodsCountView.setText(this.shopperBean.getGoods_list_count() + "");
        favoriteCountView.setText(this.shopperBean.getFavorite_count() + "");
        double good_comment_rate = this.shopperBean.getGood_comment_rate();
        // The "0.0%" pattern multiplies by 100, so the rate must be a fraction: 0.956 shows as
        // "95.6%".
        DecimalFormat decimalFormat = new DecimalFormat("0.0%");
        String rateText = decimalFormat.format(good_comment_rate);
        commentRateView.setText(rateText);
        regionView.setText(this.shopperBean.getGeneric_area_info());
        long shopper_create_time = this.shopperBean.getShopper_create_time();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        // The value is taken as milliseconds since the epoch and formatted in the device's default
        // time zone; for example, 0 shows as "1970/01/01" in UTC.
        String createTimeText = formatter.format(shopper_create_time);
        createTimeView.setText(createTimeText);
        evaluateView.setText(this.shopperBean.getDescription_evaluate() + "");
        serviceView.setText(this.shopperBean.getTv_service() + "");
        deliverSpeedView.setText(this.shopperBean.getBtn_deliver_speed() + "");
        contactsPhoneView.setText(this.shopperBean.getContacts_phone());

        String store_logo = this.shopperBean.getStore_logo();
        // Loading, failure and empty URIs all show the grey shop image. With memory and disk
        // caching off, the logo is fetched each time, and RGB_565 uses two bytes per pixel.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false).showImageOnLoading(R.drawable.shop_grey)
                .showImageOnFail(R.drawable.shop_grey).showImageForEmptyUri(R.drawable.shop_grey)
                .delayBeforeLoading(100).cacheInMemory(false).cacheOnDisk(false)
                .considerExifParams(false).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader.displayImage(store_logo, storeLogoView, options);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_backBtn:
                finish();
                break;
        }
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }
}
