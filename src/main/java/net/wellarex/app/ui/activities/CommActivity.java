/*
 * Lets the user rate every goods item of one order and submits all the ratings in one request.
 * loadData decodes the order, passed as JSON in the "data" intent extra, with Gson and turns each
 * goods entry into an OrderEvaluBean shown by OrderEvaluateAdapter. On commit, submitComments
 * reads the list back from the adapter and joins each field across the items into a
 * comma-separated string. It posts them only when commentTexts has as many entries as the order
 * has goods.
 */
package net.wellarex.app.ui.activities;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.wellarex.app.R;
import net.wellarex.app.adapter.OrderEvaluateAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.domain.OrderEvaluBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

public class CommActivity extends BaseActivity {

	
	/**
	 * Result codes; RESULT_BACK is set when the back area is clicked.
	 */
	public static int RESULT_SUBMITTED = 1;
	public static int RESULT_BACK = 2;
	public Button commitButton;
	public ListView commentList;
	private OrderEvaluateAdapter commentAdapter;
	private List<OrderEvaluBean> evaluates;
	private OrderEvaluBean currentEvaluate;
	/**
	 * Overwritten for each goods item, so it ends up holding the last item's order form id.
	 */
	long orderFormId;
	PrefsHelper preferences;
	// 商品数量
	int goodsCount;
	
	// 用于缓存用户所输入的评论
	SparseArray<String> commentTexts;

	/**
	 * 初始化ui
	 */

	@Override
	protected void initView() {
		setContentView(R.layout.activity_orders_comment);
		initTitleBar();
		commentList = (ListView) findViewById(R.id.rv_orders_comment);
		commitButton = (Button) findViewById(R.id.commit_comment_btn);
		preferences = PrefsHelper.getInstance(this);	
		commentTexts = new SparseArray<>();
		evaluates = new ArrayList<>();
	}

	@Override
	protected void loadData() {
		// 拿数据渲染界面
		evaluates.clear();
		commentTexts.clear();
		String datas = getIntent().getStringExtra("data");

		Gson gson = new Gson();
		MyOrderBean.OrderFormAppListBean orderFormAppListBean = gson.fromJson(datas,MyOrderBean.OrderFormAppListBean.class);
		List<MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean> goods = new ArrayList<>();
		goodsCount= orderFormAppListBean.getGoodsCartAppList().size();
		for (int i = 0 ; i < orderFormAppListBean.getGoodsCartAppList().size();i++){
			MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean orderList = (MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean) orderFormAppListBean.getGoodsCartAppList().get(i);
			// The small image URL is built from the accessory's path, name and extension. For
			// example, path a/b, name x and ext jpg give .../a/b/x_small.jpg.
			String goodsImgUrl="http://imgs.mall.example/"+orderList.getGoodsApp().getAccessoryApp().getPath()+"/"+orderList.getGoodsApp().getAccessoryApp().getName()+"_small."+orderList.getGoodsApp().getAccessoryApp().getExt();
			orderFormId = orderList.getOrderform_id();
			String orderId = orderList.getOrder_id();
			double price = orderList.getPrice();
			int count = orderList.getCount();
			String goodsName = orderList.getGoodsApp().getGoods_name();
			OrderEvaluBean orderEvalu = new OrderEvaluBean();
			orderEvalu.setImagUrl(goodsImgUrl);
			orderEvalu.setOrderId(orderId);
			orderEvalu.setPrice(price);
			orderEvalu.setCount(count);
			orderEvalu.setGoodsName(goodsName);
			evaluates.add(orderEvalu);
			goods.add(orderList);
		}
	


		commentAdapter = new OrderEvaluateAdapter(evaluates, CommActivity.this);
		commentAdapter.setListener(new CommentNumberListener(CommActivity.this));
		commentList.setAdapter(commentAdapter);
		commentList.setSelection(0);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		setupTitleBar();
		titleBar.setShowBack(true);
		titleBar.setTitleName("订单评价");
		titleBar.refresh();
	}

	@Override
	public View getContentView() {
		return null;
	}


	@Override
	protected void bindListeners() {
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.commit_comment_btn:
				submitComments();
				break;
			case R.id.RelativeLayoutBack:
				setResult(RESULT_BACK,null);

				finish();

				break;
		}
	}

	/**
	 * 提交评论的处理逻辑
	 */
	private void submitComments() {
		StringBuffer sbContent = new StringBuffer();
		StringBuffer sbDescription = new StringBuffer();
		StringBuffer sbService = new StringBuffer();
		StringBuffer sbShip = new StringBuffer();
		StringBuffer sbBuyerVal = new StringBuffer();
		List<OrderEvaluBean> orderEvaluateLists = commentAdapter.getEvaluateList();
		for (int i = 0; i < orderEvaluateLists.size(); i++) {
			OrderEvaluBean bean = orderEvaluateLists.get(i);
			// String.valueOf below sends a null content as the text null.
			String itemContent = bean.getContent();
			int descriptionScore = bean.getDescriptionEvaluate();//商品描述评分
			int serviceScore = bean.getServiceEvaluate();//服务态度评分
			int shipScore = bean.getShipEvaluate();//送货速度评分
			int buyerVal = bean.getEvaluateBuyerVal();
			// A comma typed in the comment would split it; it goes as the full-width ，.
			sbContent.append(String.valueOf(itemContent).replace(',', '，') + ",");
			// Each value is followed by a comma. Two items scored 5 and 4 give "5,4,", which
			// joinValues cuts to "5,4".
			sbDescription.append(descriptionScore + ",");
			sbService.append(serviceScore + ",");
			sbShip.append(shipScore + ",");
			sbBuyerVal.append(buyerVal + ",");
		}
		String content = joinValues(sbContent);//商品评论内容
		String description = joinValues(sbDescription);//商品描述
		String service = joinValues(sbService);//服务态度
		String ship = joinValues(sbShip);//送货速度
		String evaluateBuyerVal = joinValues(sbBuyerVal);//评价值
		// The check runs after the strings are built. It compares the count of cached comments
		// with goodsCount from loadData.
		if (commentTexts.size() != goodsCount)
			AppUtils.showToastNow(CommActivity.this, "您没有评论完");
		else
			postEvaluation(content,evaluateBuyerVal, description, service, ship);

	}

	private void postEvaluation(String content,String evaluateBuyerVal,String description, String service, String ship) {
		// POST with the shared timeout, two retries and caching on. CommentSubmitCallback carries
		// the joined strings.
		int method = 1; // POST
		int timeOut = Constants.TIMEOUT_MILLIS;
		int retryCount = 2;
		boolean shouldCache = true;
		String url = ApiUrls.orderEvaluateUrl;
		RequestManager.getInstance().request(method, url, timeOut, retryCount,

				shouldCache, new CommentSubmitCallback(this, content,evaluateBuyerVal , description, service, ship));
	}




	/**
	 * Drops the last character, which is always the comma appended after each item, and returns ""
	 * for an empty buffer. The passed buffer itself is shortened.
	 */
	public String joinValues(StringBuffer sb) {
		int len = sb.length();
		String values = "";
		if (len != 0)
			values = sb.deleteCharAt(len - 1).toString();
		return values;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNetStateChanged(NetUtils.NetType type) {

	}

	@Override
	public void onDisconnected() {
		// A disconnect rebuilds the list from the intent data and clears the cached comments.
		loadData();

	}

}
