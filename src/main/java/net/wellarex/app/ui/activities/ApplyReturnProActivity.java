/*
 * Collects one returned item's quantity, description, return-or-exchange choice, contact details
 * and photos, and submits them as a return application. loadData fills the item card and contact
 * fields from the "value" extra. setCount keeps the plus and minus buttons in step with the
 * quantity, measured against the returnable count. Photos arrive through the action sheet and
 * onActivityResult, which uploads each picked file. On commit, onClick validates the form and
 * buildRequestParams packs it as JSON for the presenter, whose answer reaches showItems with flag
 * 256 and closes the screen on success.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.ReturnPicAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.api.Constants;
import net.wellarex.app.domain.ApplyRequestBean;
import net.wellarex.app.domain.BaseResultBean;
import net.wellarex.app.domain.OrderBean;
import net.wellarex.app.domain.RequestReturnProBean;
import net.wellarex.app.domain.TradeBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.ColorTextBuilder;
import net.wellarex.app.network.FileUtils;
import net.wellarex.app.network.ImagePickerUtil;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.f.presenter.BaseResultPresenter;
import net.wellarex.app.f.presenter.LoadingPresenter;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.ui.views.ActionSheetDialog;
import net.wellarex.app.ui.views.ItemListView;
import net.wellarex.app.ui.views.PublicTitle;

public class ApplyReturnProActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PublicTitle.OnLeftClickListener, ActionSheetDialog.OnSheetItemListener, ItemListView {


    private PublicTitle titleBar;
    private ScrollView scrollView;
    private ImageView subtractButton;//减数
    private ImageView addButton;
    private EditText numberEdit;//数量
    private EditText descriptionEdit;
    private GridView imageGrid;
    /**
     * A sixth of the screen width; it is used both as the icon frame's side and in the size
     * segment of the icon URL.
     */
    private int imageSize;

    private RelativeLayout.LayoutParams imageLayoutParams;

    private FrameLayout iconFrame;
    private ImageView commodityIcon;
    private TextView commodityName;//名称
    private TextView commodityPrice;//价格
    private TextView commoditySpec;
    private TextView commodityNum;

    private RequestReturnProBean.ValueEntity returnValue;//退货数据
    private EditText addressEdit;
    private EditText consigneeEdit;
    private EditText contactEdit;
    private RadioGroup returnTypeGroup;
    private RadioButton returnTypeButton;
    private RadioButton returnByRadio;
    private RadioButton exchangeRadio;
    private Button commitButton;
    private TradeBean tradeBean;
    private OrderBean orderBean;
    /**
     * The returnable count from the order; setCount compares the quantity with it to choose which
     * of the plus and minus buttons are enabled.
     */
    private int maxCount;
    ReturnPicAdapter imageAdapter;
    private PagedCallback requestManager;
    private LoadingPresenter imageHelper;

    //图片加载
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Starts at 20, the value onCheckedChanged sets for radioButton1, and becomes 10 for
     * radioButton2; buildRequestParams sends it as the service type.
     */
    private Integer serviceType = 20;

    private PrefsHelper spUtils;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_return_pro);
        titleBar = (PublicTitle) findViewById(R.id.public_title_bar);
        scrollView = (ScrollView) findViewById(R.id.sv_apply_content);
        subtractButton = (ImageView) findViewById(R.id.imv_apply_subtract);
        addButton = (ImageView) findViewById(R.id.imv_apply_add);
        numberEdit = (EditText) findViewById(R.id.et_apply_num);
        descriptionEdit = (EditText) findViewById(R.id.et_describle);
        imageGrid = (GridView) findViewById(R.id.gv_updata_pic);

        iconFrame = (FrameLayout) findViewById(R.id.fl_commdoity_icon);
        commodityIcon = (ImageView) findViewById(R.id.imv_commodity_icon);
        commodityName = (TextView) findViewById(R.id.tv_commodity_name);
        commodityPrice = (TextView) findViewById(R.id.tv_commodity_price);
        commoditySpec = (TextView) findViewById(R.id.tv_commodity_spec);
        commodityNum = (TextView) findViewById(R.id.tv_commodity_num);

        addressEdit = (EditText) findViewById(R.id.et_address);
        consigneeEdit = (EditText) findViewById(R.id.et_name);
        contactEdit = (EditText) findViewById(R.id.et_contact_way);

        returnTypeGroup = (RadioGroup) findViewById(R.id.radioGroup_return);
        returnTypeButton = (RadioButton) findViewById(R.id.radioButton_returnType);
        returnByRadio = (RadioButton) findViewById(R.id.radioButton1);
        exchangeRadio = (RadioButton) findViewById(R.id.radioButton2);
        commitButton = (Button) findViewById(R.id.btn_commit);
        //初始化图片的宽度
        imageSize = Constants.SCREEN_WIDTH / 6;
        //初始化图片的layout
        imageLayoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        // The icon frame gets square params of imageSize, e.g. 180 by 180 on a 1080-pixel-wide
        // screen.
        iconFrame.setLayoutParams(imageLayoutParams);
        // The presenter is created with this activity as its view, so its results come back
        // through showItems; onDestroy releases it.
        requestManager = new BaseResultPresenter(this);
        imageHelper = new LoadingPresenter(this);
        spUtils = PrefsHelper.getInstance(this);

    }

    @Override
    protected void loadData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, no order fields are filled and returnValue, orderBean and tradeBean stay
        // null; the picture grid below is set up in either case.
        if (bundle != null) {
            //获取退货数据实体类
            returnValue = (RequestReturnProBean.ValueEntity) bundle.get("value");
            //订单详情数据
            orderBean = returnValue.getOrderItemVo();
            // Builds the icon URL with a size segment, e.g. an imageSize of 180 gives domain +
            // "180x180/" + imgUrl.
            String url = orderBean.getUrlDomain() + imageSize + "x" + imageSize + "/" + orderBean.getImgUrl();
            String isRe = orderBean.getIsRe();
            // An isRe of "0" hides the exchange choice; any other value, null included, shows it.
            if ("0".equals(isRe)) {
                exchangeRadio.setVisibility(View.GONE);
            } else {
                exchangeRadio.setVisibility(View.VISIBLE);
            }

            //原实付款
            double itemAmount = orderBean.getItemAmount();
            //可退数量
            maxCount = orderBean.getBackNum();
            //商品购买数量
            int itemNum = orderBean.getItemNum();
            //用户申请的退款
            CharSequence sequence = ColorTextBuilder.from("实付款：{" + "￥" + itemAmount * maxCount / itemNum + "}")
                    .delimiters("{}").innerColor(-3664349).outerColor(-9803158).build();
            //1.图片
            imageLoader.displayImage(url, commodityIcon);
            //2.商品名称
            commodityName.setText(orderBean.getMerItemName());
            //3.商品价格:实付款
            commodityPrice.setText(sequence);
            //4.可退数量
            commodityNum.setText("x" + orderBean.getBackNum());
            //5.商品规格
            String itemSpecs = orderBean.getItemSpecs();
            // The price line set above shows the paid amount scaled to the returnable count,
            // itemAmount * backNum / itemNum in double arithmetic, e.g. 90.0 * 2 / 3 = 60.0; an
            // itemNum of 0 yields Infinity or NaN instead of an exception. Specs are shown trimmed
            // when present; otherwise the view is hidden but keeps its space.
            if (!StringUtils.isEmpty(itemSpecs)) {
                commoditySpec.setVisibility(View.VISIBLE);
                commoditySpec.setText(itemSpecs.trim());
            } else {
                commoditySpec.setVisibility(View.INVISIBLE);
            }
            // Starts the quantity at 1 and sets the button states from maxCount.
            setCount(1);//初始化数量

            tradeBean = returnValue.getTrade();//得到交易信息
            returnTypeButton.setText("\t" + returnValue.getReturnTypeName());//获取退货类型
            addressEdit.setText(tradeBean.getAddress());//地址
            consigneeEdit.setText(tradeBean.getConsignee());//收货人
            contactEdit.setText(tradeBean.getConsigneeTel());//联系电话
        }
        // The picture adapter starts with an empty list, and its click listener holds this
        // activity.
        ArrayList<Bitmap> datas = new ArrayList<>();
        imageAdapter = new ReturnPicAdapter(datas);
        imageAdapter.setPicClickListener(new ApplyReturnProThemeCallback(this));
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    protected void bindListeners() {
        titleBar.setOnLeftClickListener(this);
        addButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        returnTypeGroup.setOnCheckedChangeListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This runs on every click, commit included. The value is null if the field is empty or
        // not a number.
        Integer value;
        try {
            value = Integer.valueOf(numberEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            value = null;
        }
        switch (v.getId()) {
            case R.id.imv_apply_subtract:
                //减
                setCount(value == null ? 1 : value - 1);
                break;
            case R.id.imv_apply_add:
                //加
                setCount(value == null ? 1 : value + 1);
                break;
            //提交申请处理
            case R.id.btn_commit:
                String contactWay = contactEdit.getText().toString().trim();
                String consigenName = consigneeEdit.getText().toString().trim();
                String address = addressEdit.getText().toString().trim();
                // The count is checked first (it must be a number; its range is left to the server),
                // then fields in the order contact, name, address; only the first problem is reported.
                if (value == null) {
                    AppUtils.showToast(getContext(), "请输入正确的数量");
                } else if (StringUtils.isEmpty(contactWay)) {
                    AppUtils.showToast(getContext(), "请填写收货人联系方式");
                } else if (StringUtils.isEmpty(consigenName)) {
                    AppUtils.showToast(getContext(), "请填写收货人姓名");
                } else if (StringUtils.isEmpty(address)) {
                    AppUtils.showToast(getContext(), "请填写收货地址");
                } else {
                    String requestUrl = ApiUrls.returnApplyCommitUrl;
                    // Flag 256 tags this request so that showItems can pick out its result.
                    requestManager.load(requestUrl, buildRequestParams(), 256, true, 0);
                }
            default:
                break;
        }
    }

    /**
     * Status 0 enables both buttons, 1 disables add, 2 disables subtract, and any other value
     * disables both; each disabled button also gets its _disabled image.
     */
    private void updateCountButtons(int status) {
        switch (status) {
            case 0:
                addButton.setEnabled(true);
                addButton.setImageResource(R.drawable.btn_count_right);
                subtractButton.setEnabled(true);
                subtractButton.setImageResource(R.drawable.btn_count_left);
                break;
            case 1:
                addButton.setEnabled(false);
                addButton.setImageResource(R.drawable.btn_count_right_disabled);
                subtractButton.setEnabled(true);
                subtractButton.setImageResource(R.drawable.btn_count_left);
                break;
            case 2:
                subtractButton.setEnabled(false);
                subtractButton.setImageResource(R.drawable.btn_count_left_disabled);
                addButton.setEnabled(true);
                addButton.setImageResource(R.drawable.btn_count_right);
                break;
            default:
                addButton.setEnabled(false);
                addButton.setImageResource(R.drawable.btn_count_right_disabled);
                subtractButton.setEnabled(false);
                subtractButton.setImageResource(R.drawable.btn_count_left_disabled);
                break;
        }
    }

    private void setCount(int v) {
        // Picks the state from v and maxCount, e.g. with maxCount 3: a v of 1 disables subtract, 2
        // enables both, and 3 or more disables add; with maxCount 1, a v of 1 disables both.
        if (v < maxCount && v > 1) {
            updateCountButtons(0);
        } else if (v <= 1 && v < maxCount) {
            updateCountButtons(2);
        } else if (v >= maxCount && v > 1) {
            updateCountButtons(1);
        } else {
            updateCountButtons(-1);
        }
        // The field is written after the buttons and shows v unclamped.
        numberEdit.setText("" + v);
    }


    @Override
    public void leftClick(View v) {
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only if initView created it.
        if (requestManager != null) {
            requestManager.release();
        }
    }


    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

    //构建请求参数
    public Map buildRequestParams() {
        ApplyRequestBean bean = new ApplyRequestBean();
        bean.setServiceType(serviceType);//设置服务类型
        // Parsed again from the field; onClick calls this only after the same text has parsed as
        // an integer.
        bean.setSubmitNumber(Integer.valueOf(numberEdit.getText().toString().trim()));
        bean.setDescription(descriptionEdit.getText().toString().trim());

        // Each id is turned into a BigInteger through its decimal string form.
        bean.setReturnId(new BigInteger("" + orderBean.getReturnId()));//退款ID
        bean.setParentOrderId(new BigInteger("" + orderBean.getOrderId()));
        bean.setParentTradeId(new BigInteger("" + orderBean.getTradeId()));
        bean.setItemId(new BigInteger("" + orderBean.getItemId()));//商品ID
        bean.setProdType(Integer.valueOf(orderBean.getProdType()));//商品类型
        bean.setProdName(orderBean.getMerItemName());//商品名称
        bean.setPurchaseQuantity(orderBean.getItemNum());//商品购买数量
        // The payment type is fixed at 30, while serviceType follows the radio choice.
        bean.setPaymentType(30);
        bean.setUserName(tradeBean.getBuyName());//用户名称
        bean.setPurchaseTime(orderBean.getCreateTime());//购买时间
        bean.setReturnType(returnValue.getReturnType());

        bean.setRegionId(new BigInteger("" + tradeBean.getRegionId()));//区域ID

        //获取联系方式
        bean.setConsigneeTel(contactEdit.getText().toString().trim());
        bean.setConsigneeName(consigneeEdit.getText().toString().trim());
        bean.setConsigneeAddress(addressEdit.getText().toString().trim());
        Map params = new HashMap();
        Gson gson = new Gson();
        // The whole bean is serialized with Gson into one JSON string sent under returnPoStr; the
        // images go under imgUrl as a JSON array only when the list has entries.
        String param = gson.toJson(bean);
        Logger.debug("toJson :  " + param);
        params.put("returnPoStr", param);
        if (imageList != null && !imageList.isEmpty()) {
            String imgParam = gson.toJson(imageList);
            Logger.debug("图片信息：  " + imgParam);
            params.put("imgUrl", imgParam);
        }
        return params;
    }

    /**
     * Each entry is a string-to-string map. In this class the list is read only by
     * buildRequestParams, and an empty list sends no imgUrl.
     */
    List<Map<String, String>> imageList = new ArrayList<>();

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves serviceType unchanged.
        if (checkedId == R.id.radioButton1) {
            serviceType = 20;
        } else if (checkedId == R.id.radioButton2) {
            serviceType = 10;
        }
    }

    public void showEmpty(Object data) {
    }

    @Override
    public void showItems(Object data, int flag) {
        // Only flag 256, the commit request, is handled; results with other flags are ignored.
        if (flag == 256) {
            //请求完成,可以给出点击提示
            BaseResultBean baseResult = (BaseResultBean) data;
            // A null result counts as a failure. On success the caller gets RESULT_OK with an
            // "apply" extra before the screen finishes.
            if (baseResult != null && baseResult.isSuccess()) {
                //返回申请成功标记
                Intent intent = new Intent();
                intent.putExtra("apply", "apply");
                setResult(RESULT_OK, intent);
                finish();
                //退货申请提交成功
                AppUtils.showToast(getContext(), "申请成功!");
            } else {
                //退货申请提交失败
                AppUtils.showToast(getContext(), "提交申请失败");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is treated as a picked image, whatever the request code; ImagePickerUtil
        // supplies the path.
        if (resultCode == RESULT_OK) {
            //获取图片路径
            String imgPath = ImagePickerUtil.getImagePath(this, requestCode, resultCode, data);
            int sw = Constants.SCREEN_WIDTH;
            int sh = Constants.SCREEN_HEIGHT;
            //加载图片展示
            int targetWidth = Constants.SCREEN_WIDTH / 5;
            // The preview is decoded using the square of a fifth of the screen width, e.g. 1080
            // gives 216 * 216 = 46656.
            Bitmap bitmap = FileUtils.decodeSampledBitmap(imgPath, targetWidth * targetWidth);
            //上传图片(文件路径, Cookie)
            Map<String, Object> params = new HashMap<>();
            params.put("imgFile", new File(imgPath));
            // The file and the saved cookie go out together; the loading state is shown before the
            // upload starts, and the upload callback receives this activity and the decoded
            // bitmap.
            params.put("Cookie", spUtils.getString("cookie"));
            //开启写图片加载等待
            showState(true, "正在上传...");
            //进行文件上传
            new com.android.volley.a.b(WellarexApplication.getInstance()).c(ApiUrls.uploadFileUrl, params, new ReturnProPicUploadCallback(this, bitmap));
        }
    }

    public void showPhotoDialog() {
        // The two titles are listed in the order that the cases 0 and 1 in onSheetItemSelected
        // handle, and a touch outside the sheet closes it.
        ActionSheetDialog.createBuilder(ApplyReturnProActivity.this, getSupportFragmentManager())
                .setCancelButtonTitle("取消").setOtherButtonTitles("拍照", "相册").setCancelableOnTouchOutside(true).setListener(this)
                .show();
    }

    @Override
    public void onSheetDismiss(ActionSheetDialog dialog, boolean isCancel) {
        Logger.debug("是否关闭： " + isCancel);
    }

    @Override
    public void onSheetItemSelected(ActionSheetDialog dialog, int which) {
        Logger.debug("选择的是： " + which);
        // Any index other than 0 or 1 does nothing.
        switch (which) {
            case 0:
                //拍照
                ImagePickerUtil.takePhoto(this);
                break;
            case 1:
                //相册
                ImagePickerUtil.pickFromAlbum(this);
                break;
            default:
                break;
        }
    }

    @Override
    public View getContentView() {
        // Returns the scroll view found in initView.
        return scrollView;
    }

}
