/*
 * Shows a region's type-1 promotion goods in a two-column XRecyclerView whose header holds the
 * banner image and the countdown. initViews inflates the header and wires the recycler for
 * pull-to-refresh through RefreshListener, with load-more switched off; it also reads userId and
 * regionId from preferences. Each load sends one JSON request through PromotionPresenter with an
 * event code. showPromotion stores the banner URL and end time, redraws the banner, and replaces
 * or extends the adapter according to that code. onResume reloads page 1 and redraws the banner
 * from the stored values.
 */
package net.wellarex.app.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.PromotionAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.RegionPromotionBean;
import net.wellarex.app.request3.ItemClickListeners.ItemLongClickListener;
import net.wellarex.app.f.presenter.PromotionPresenter;
import net.wellarex.app.ui.pulltorefreshrecyclerview.PullLoadMoreRecyclerView;
import net.wellarex.app.ui.views.ListDataView;
import net.wellarex.app.ui.views.countdowntime.CountDownView;
import net.wellarex.app.ui.views.switchbutton.SwitchButtonListener;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.log.Logger;

import org.json.JSONObject;

public class RegionPromotionListFragment extends BaseFragment implements
		PullLoadMoreRecyclerView.PullLoadListener, ListDataView,
		SwitchButtonListener {
	private PromotionPresenter presenter;
	PromotionAdapter adapter;
	int page = 1;
	private int totalPages = 0;
	private int loadedCount = 0;
	private int firstPage = 1;
	private int pageSize = 8;
	private ImageView bannerImage;
	public XRecyclerView recyclerView;
	private CountDownView countDownView;
	private long lastCountDownTime;
	private String lastImageUrl;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LinearLayout countDownLayout, haveDataLayout, nullDataLayout,
			spareLayout;
	private String regionId;
	private View headerView;
	PrefsHelper userInfo;
	Bundle extras;
	private String userId;
	int offset = 0;
	ItemLongClickListener itemListener = new RegionPromotionListClickListener(
			this);
	private View headerContainer;

	@Override
	protected void initViews(View view) {
		// The header is inflated with no parent and handed to the recycler with addHeaderView. The
		// banner, countdown and countdown row are therefore looked up in the header, while the
		// data layouts and the list come from the fragment's own view.
		headerContainer = LayoutInflater.from(context).inflate(
				R.layout.region_promition_header, null);
		bannerImage = (ImageView) headerContainer
				.findViewById(R.id.promotion_banner_image);
		countDownView = (CountDownView) headerContainer
				.findViewById(R.id.timerView);
		haveDataLayout = (LinearLayout) view
				.findViewById(R.id.ll_have_orders_data);
		nullDataLayout = (LinearLayout) view
				.findViewById(R.id.ll_null_orders_data);
		recyclerView = (XRecyclerView) view
				.findViewById(R.id.region_promotion_list);
		countDownLayout = (LinearLayout) headerContainer
				.findViewById(R.id.ll_countdown);
		presenter = new PromotionPresenter(this);
		userInfo = PrefsHelper.getInstance(context);
		userId = userInfo.getString("userId");
		regionId = userInfo.getString("regionId");
		recyclerView.setHasFixedSize(true);
		// Two columns; the header is added before the layout manager is set.
		GridLayoutManager layout = new GridLayoutManager(getContext(), 2);
		recyclerView.addHeaderView(headerContainer);
		recyclerView.setLayoutManager(layout);
		// Loading more is switched off, so from the list itself only pull-to-refresh, handled by
		// RefreshListener, starts a reload.
		recyclerView.setLoadingMoreEnabled(false);
		recyclerView.setPullRefreshEnabled(true);
		recyclerView.setRefreshProgressStyle(22);
		recyclerView.setLoadingListener(new RefreshListener(this));
	}

	@Override
	protected void loadData() {
		// Code 256 is the first load and shows a progress indicator; refresh and resume use 266
		// without one.
		page = 1;
		loadData(256, true);

	}

	@Override
	protected int getLayoutId() {

		return R.layout.fragment_region_promotion;
	}

	@Override
	public View getContentView() {
		return null;
	}

	@Override
	public void showItems(List items, Map<String, Object> kvp) {

	}

	/**
	 * The body is one JSON object wrapped in an array, e.g.
	 * [{"user_id":…,"area_id":…,"type":"1","page":1,"pageSize":8}], sent as "inputJsonStr"; an
	 * empty string is sent if building the JSON throws. showPromotion branches on the same event
	 * code.
	 */
	public void loadData(int event, boolean isShowProgress) {
		Logger.debug("event", "event:" + event);

		JSONObject jsonObject = null;
		Map<String, Object> params = new HashMap<>();
		String inputJsonStr = "";

		try {
			jsonObject = new JSONObject();
			jsonObject.put("user_id", userId);
			jsonObject.put("area_id", regionId);
			jsonObject.put("type", "1");
			jsonObject.put("page", page);
			jsonObject.put("pageSize", pageSize);
			inputJsonStr = "[" + jsonObject.toString() + "]";
			Logger.debug("Json", "jsonObject:" + jsonObject.toString());
		} catch (Exception e) {
			Logger.error(e);
		}

		params.put("inputJsonStr", inputJsonStr);

		if (presenter == null) {
			presenter = new PromotionPresenter(this);
		}
		presenter.load(ApiUrls.areaActivityUrl, params,
				event, isShowProgress, 0);

	}

	@Override
	public void showEmpty(Object event) {

	}

	@Override
	public void onRefresh() {
		page = 1;
		loadData(266, false);
	}

	@Override
	public void onResume() {
		// Reloads page 1 as a refresh, and redraws the banner from the last response's URL and end
		// time before the new response arrives.
		page = 1;
		loadData(266, false);
		showBanner(lastImageUrl, lastCountDownTime);
		super.onResume();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void showPromotion(long startTime, long endTime, String imageUrl,
			List<RegionPromotionBean> items, int event, int totalPages) {

		// Kept so that onResume can redraw the banner without waiting for a response.
		lastImageUrl = imageUrl;
		lastCountDownTime = endTime;
		showBanner(imageUrl, endTime);

		this.totalPages = totalPages;
		Logger.debug("totalPage:", totalPages + "");
		switch (event) {
		// For 276 the long-press listener is set again on the existing adapter and the page is
		// appended to it.
		case 276:
			if (items.size() > 0) {
				adapter.setItemClickListener(itemListener);
			}
			adapter.addItems(items);
			break;
		// Otherwise a non-empty result replaces the adapter, emptying the old adapter's list first
		// on 266. An empty result shows the no-product state and keeps the old adapter.
		default:
			if (items.size() > 0) {

				if (event == 266 && adapter != null) {
					adapter.getItems().clear();
				}

				if (items.size() >= 1) {
					adapter = new PromotionAdapter(items, recyclerView,
							context, this, endTime);
				}
				adapter.setItemClickListener(itemListener);
				recyclerView.setAdapter(adapter);
			} else {
				showStateWithAction(
						true, AppUtils.getString(R.string.no_product),
						null);
			}
			break;
		}
	}

	/**
	 * Loads the banner without caching and restarts the countdown. The time left is taken from
	 * endTime minus the current time.
	 */
	public void showBanner(String bannerUrl, long endTime) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false)
				.showImageOnLoading(R.drawable.shop_grey)
				.showImageOnFail(R.drawable.shop_grey)
				.showImageForEmptyUri(R.drawable.shop_grey)
				.delayBeforeLoading(1000)
				.cacheInMemory(false).cacheOnDisk(false)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// The random query parameter keeps a cached banner from being shown
		imageLoader.displayImage(bannerUrl + "?t=" + Math.random(),
				bannerImage, options);
		// An end time of 0 leaves the countdown untouched. Example: an end 90000 ms after now
		// gives the view 90000 ms left.
		if (endTime != 0) {
			try {
				// The view is given the time left; once the end has passed, setTime throws and
				// the countdown is left as it is.
				countDownView.setTimeLeft(endTime - System.currentTimeMillis());
				countDownView.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void openGoods(String error) {

	}

	@Override
	public void prepareList() {
		countDownLayout.setVisibility(View.VISIBLE);
	}
}
