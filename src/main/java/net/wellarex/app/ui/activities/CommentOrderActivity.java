/*
 * Lets the user rate and review an order. initView parses the order JSON passed in the "data"
 * extra, lists its cart items in a ListView and keeps the order id, while the star bar, three
 * category checkboxes, anonymous checkbox and text box hold the rest of the form. On submit the
 * text length is checked, a loading state is shown and the request goes out through RequestManager
 * with a CommentPostCallback carrying the comment. buildParams turns the current form state into a
 * map holding the single inputJsonStr parameter.
 */
package net.wellarex.app.ui.activities;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.GoodsCommentAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.domain.OrderBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.MessageView;

import org.json.JSONException;
import org.json.JSONObject;
import net.wellarex.app.api.Constants;

public class CommentOrderActivity extends BaseActivity implements MessageView {

    Button submitButton;
    private CheckBox anonymousBox;
    private RatingBar ratingBar;
    private CheckBox goodsCheckBox;
    private CheckBox shipCheckBox;
    private CheckBox serviceCheckBox;
    private EditText commentEdit;

    private double descriptionScore;
    private double shipScore;
    private double serviceScore;
    /**
     * Starts at 0 and is sent as evaluate_buyer_val.
     */
    private int buyerRating = 0;
    private long orderId = 0L;
    private String orderNo;

    private ImageView goodsImage;
    private OrderBean orderBean;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private ScrollView contentScroll;
    int position = 0;

    TextWatcher commentTextWatcher = new CommentTextWatcher(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_commentorder);
        initToolbar();
        // The "data" extra must hold a JSON order object, which Gson maps onto
        // OrderFormAppListBean.
        String date = getIntent().getStringExtra("data");

        Gson gson = new Gson();
        MyOrderBean.OrderFormAppListBean orderFormAppListBean = gson.fromJson(date, MyOrderBean.OrderFormAppListBean.class);
        List<MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean> data = new ArrayList<>();
        // The cart items are copied into a fresh list for the adapter, one entry per item in the
        // order.
        for (int i =0;i<orderFormAppListBean.getGoodsCartAppList().size();i++) {
            data.add(orderFormAppListBean.getGoodsCartAppList().get(i));
        }
        ListView listView = (ListView)findViewById(R.id.comment_lv);
        GoodsCommentAdapter adapter = new GoodsCommentAdapter(data,this);
        listView.setAdapter(adapter);
        // This order id is what the evaluation JSON sends as its id field.
        orderId = orderFormAppListBean.getId();
        contentScroll = (ScrollView) findViewById(R.id.sv_comment_content);
        anonymousBox = (CheckBox) findViewById(R.id.cb_comment_anonymous);
        ratingBar = (RatingBar) findViewById(R.id.rb_comment_star);
        goodsCheckBox = (CheckBox) findViewById(R.id.cb_comment_goods);
        shipCheckBox = (CheckBox) findViewById(R.id.cb_comment_ship);
        serviceCheckBox = (CheckBox) findViewById(R.id.cb_comment_service);
        commentEdit = (EditText) findViewById(R.id.et_comment_text);
        submitButton = (Button) findViewById(R.id.btn_comment_submit);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void bindListeners() {
        anonymousBox.setOnCheckedChangeListener(new CheckedFlagListener(this));
        commentEdit.addTextChangedListener(commentTextWatcher);
        submitButton.setOnClickListener(this);
    }

    private void initToolbar(){
        setupTitleBar();
        titleBar.setShowBack(true);
        titleBar.setTitleName("评价晒单");
        titleBar.refresh();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_comment_submit) {
            submitComment();
        } else if (v.getId() == R.id.RelativeLayoutBack) {
            finish();
        }
    }

    /**
     * The single rating bar value is applied to each category whose checkbox is ticked, and 0 to
     * the rest; a 4.0 rating with goods and service ticked sends description 4.0, ship 0 and
     * service 4.0.
     */
    Map<String, Object> buildParams(String evaluateInfo) {
        Map<String, Object> params = new HashMap<>();
        PrefsHelper helper = PrefsHelper.getInstance(this);
        JSONObject jo = new JSONObject();
        descriptionScore = goodsCheckBox.isChecked() ? ratingBar.getRating() : 0;
        shipScore = shipCheckBox.isChecked() ? ratingBar.getRating() : 0;
        serviceScore = serviceCheckBox.isChecked() ? ratingBar.getRating() : 0;
        // The fields go into one JSON object wrapped in brackets, so inputJsonStr holds a
        // one-element JSON array; user_id is read from the saved preference "userId".
        try {
            jo.put("id", orderId);
            jo.put("user_id", helper.getString("userId"));
            jo.put("evaluate_info", evaluateInfo);
            jo.put("evaluate_buyer_val", buyerRating);
            jo.put("description_evaluate", descriptionScore);
            jo.put("service_evaluate", serviceScore);
            jo.put("ship_evaluate", shipScore);
            params.put("inputJsonStr", "[" + jo.toString() + "]");
        } catch (JSONException e) {
            // On a failed put the exception is only printed and the returned map lacks
            // inputJsonStr.
            e.printStackTrace();
        }
        return params;
    }

    private void submitComment() {

        // The keyboard is hidden first, whatever the validation result.
        hideKeyboard(commentEdit);
        String comment = commentEdit.getText().toString().trim();

        // Length is checked on the trimmed text: empty gets one toast and under 10 or over 500
        // characters another, so 9 characters is rejected while 10 and 500 pass.
        if (StringUtils.isEmpty(comment)) {
            Toast.makeText(this, "输入评价内容", Toast.LENGTH_SHORT).show();
        } else if (!(comment.length() >= 10 && comment.length() <= 500)) {
            Toast.makeText(this, "输入字数范围 10~500", Toast.LENGTH_SHORT).show();
        } else {
            // The loading state goes up before the request, and CommentPostCallback receives the
            // trimmed comment.
            showState(true, "");
            RequestManager.getInstance().request(1, ApiUrls.orderEvaluateUrl,
                    Constants.TIMEOUT_MILLIS, 2, true, new CommentPostCallback(this, comment));
        }
    }


    @Override
    public View getContentView() {
        return contentScroll;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType state) {
        // A network change hides the retry view, and a disconnect shows it.
        showRetry(false, null);
    }

    @Override
    public void onDisconnected() {
        showRetry(true, null);
    }

    @Override
    public void showMessage(String text) {

    }

    public void showError(String error) {

    }
}
