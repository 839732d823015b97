/*
 * Personal center screen. It switches its header between login/register and the logged-in user
 * according to the "isLogin" preference, and asks PersonCenterPresenter for favorite and
 * often-bought counts on every resume and after a login result. Taps go to other activities, and
 * users who are not logged in are sent to LoginActivity first. It also runs the self-update:
 * checkUpdate starts VersionCheckThread, which fills updateInfo and posts to updateHandler; the
 * dialog's confirm button calls downloadUpdate, whose DownloadThread calls downloadFile and then
 * installApk.
 */
package net.wellarex.app.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.PersonCenterBean;
import net.wellarex.app.domain.UpdataInfo;
import net.wellarex.app.f.presenter.PersonCenterPresenter;
import net.wellarex.app.network.FileUtils;
import net.wellarex.app.network.ImageOptions;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.SessionUtil;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.activities.AboutActivity;
import net.wellarex.app.ui.activities.AccountSecurityActivity;
import net.wellarex.app.ui.activities.CouponActivity;
import net.wellarex.app.ui.activities.GoodsAddressActivity;
import net.wellarex.app.ui.activities.LoginActivity;
import net.wellarex.app.ui.activities.MyCollectActivity;
import net.wellarex.app.ui.activities.MyOftenBuyActivity;
import net.wellarex.app.ui.activities.MyOrdersActivity;
import net.wellarex.app.ui.activities.RegistActivity;
import net.wellarex.app.ui.activities.ReturnProductsActivity;
import net.wellarex.app.ui.activities.ShopCarActivity;
import net.wellarex.app.ui.activities.SystemMessageActivity;
import net.wellarex.app.ui.activities.UserInfoActivity;
import net.wellarex.app.ui.views.CircleImageView;
import net.wellarex.app.ui.views.ItemListView;
import net.wellarex.app.ui.views.MoreItemView;
import net.wellarex.app.ui.views.NiftyDialogBuilder.Effectstype;
import net.wellarex.app.ui.views.NiftyDialogBuilder.NiftyDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 个人中心
 */
public class UserCenterFragment extends BaseFragment implements ItemListView<PersonCenterBean> {
	private LinearLayout loginRegisterLayout; // 登录注册布局
	private LinearLayout loginUserLayout; // 登录用户布局
	private LinearLayout browseLayout; // 我经常买的
	private LinearLayout collectLayout; // 我的收藏
	private LinearLayout serviceTelLayout; //客服电话
	private TextView loginText; // 登录
	private TextView registerText; // 注册
	private TextView loginUsername; // 登录用户名
	private TextView loginUserPhone; // 登录用户电话
	private TextView collectCount; // 收藏的商品数

	private TextView browseCount; // 经常买的商品数
	// 我的订单布局
	private RelativeLayout rlOrder; // 查看全部订单
	private RelativeLayout rlNoReceiving; // 待收货订单
	private RelativeLayout rlNoComment; // 待评价订单
	private RelativeLayout rlChangeGoods; // 换货/退货订单
	// 本地数据加载
	private PrefsHelper prefs;
	// 个人中心
	private PersonCenterPresenter requester;
	private ScrollView scrollView;
	// 我的订单待付款，待发货，待收货，待评价商品数
	private TextView nopayCount; // 待付款
	private TextView nodeliveryCount; // 待发货
	private TextView noshareCount; // 待收货
	private TextView pendingCount; // 待评价
	// 显示布局
	private MoreItemView orderItem;
	private MoreItemView updateVersionItem;
	private MoreItemView aboutItem;
	private MoreItemView goodsAddressItem;
	private MoreItemView userSafeItem;
	private MoreItemView shopCartItem;
	private MoreItemView couponItem;
	private MoreItemView clearCacheItem;
	private Button logoutButton; // 退出登陆

	private ImageView headImage; // 用户头像
	/**
	 * Message codes for updateHandler. VersionCheckThread sends 0 when the server version differs
	 * and 1 when the check fails; DownloadThread sends 2 when the download fails.
	 */
	public static final int STATUS_IDLE = 0;
	public static final int STATUS_LOADING = 1;
    // 图片加载类
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Request code for every startActivityForResult and openPageForResult call in this class.
	 * onActivityResult reads it as this.requestCode because its parameter of the same name shadows
	 * the static field.
	 */
	public static int requestCode = 1;
	public static final int STATUS_DONE = 2;
	/**
	 * The no-argument Handler constructor binds it to the Looper of the thread that creates the
	 * fragment, so messages from the worker threads are handled on that thread.
	 */
	Handler updateHandler = new UserCenterHandler(this);
	/**
	 * Written by VersionCheckThread; showUpdateDialog reads its description and DownloadThread
	 * reads its URL after the handler message arrives.
	 */
	UpdataInfo updateInfo;
	String currentVersion;

	/**
	 * 版本升级信息提示
	 */
	protected void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("版本升级");
		builder.setMessage(updateInfo.getDescription());
		// Not cancelable, so back presses and outside taps do not close it; the user has to pick
		// one of the two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new UpdateConfirmListener(this));
		builder.setNegativeButton("取消", new UpdateCancelListener(this));
		builder.show();
	}

	/**
	 * 更新下载
	 */
	protected void downloadUpdate() {
		// Non-cancelable horizontal bar. downloadFile sets its maximum from the content length and
		// advances it by bytes read, and DownloadThread dismisses it after success or failure.
		ProgressDialog pd = new ProgressDialog(context);
		pd.setCancelable(false);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		new DownloadThread(this, pd).start();
	}

	/**
	 * 安装apk
	 *
	 * @param file
	 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
		// Clears the stored login name and password before the installer opens, so both are empty
		// the next time they are read.
		prefsHelper.putString("Luser", "");
		prefsHelper.putString("Lpwd", "");
		startActivity(intent);
	}

	/**
	 * 下载更新文件updata.apk
	 * @param url
	 * @param pd
	 * @return
	 * @throws Exception
	 */
	public File downloadFile(String url, ProgressDialog pd) throws Exception {
		// requestPermissions is asynchronous, so the download below goes ahead without waiting for
		// the user's answer; context has to be an Activity for this cast.
		if (Build.VERSION.SDK_INT >= 23) {
			ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
		// 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			URL url1 = new URL(url);
			// 下载内容部分
			HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
			InputStream is = null;
			FileOutputStream fos = null;
			BufferedInputStream bis = null;
			File file;
			try {
				conn.setConnectTimeout(5 * 1000);
				int length = conn.getContentLength();

				// The Content-Length becomes the bar's maximum and the running byte total becomes
				// its progress. For a 2,048,000-byte file the loop makes at least 2,000 reads of
				// up to 1024 bytes and ends with progress equal to the maximum.
				pd.setMax(length);

				// 建立链接
				is = conn.getInputStream();
				// sdcard目录
				file = new File(Environment.getExternalStorageDirectory(), "updata.apk");
				// The file has a fixed name in the external storage root, so each download
				// overwrites the previous updata.apk.
				fos = new FileOutputStream(file);
				bis = new BufferedInputStream(is);
				byte[] buffer = new byte[1024];
				int len;
				int total = 0;
				while ((len = bis.read(buffer)) != -1) {
					// 写入到文件中
					fos.write(buffer, 0, len);
					total += len;
					pd.setProgress(total);
				}
				// Closes the streams on success; the finally block closes them again quietly, so a
				// failure inside the loop still releases the streams and disconnects.
				fos.close();
				bis.close();
				is.close();
			} finally {
				FileUtils.closeQuietly(fos);
				FileUtils.closeQuietly(bis);
				FileUtils.closeQuietly(is);
				conn.disconnect();
			}
			// A package that fails the signature check is deleted, and the exception reaches
			// DownloadThread's catch, which shows the download-failed toast instead of installing.
			if (!isSignedLikeCurrentApp(file)) {
				file.delete();
				throw new Exception("update package signature mismatch");
			}
			return file;
		} else {
			// Reached when external storage is not mounted: nothing is downloaded and
			// DownloadThread receives null.
			return null;
		}
	}

	/**
	 * Accepts the archive only if all of these hold: the package manager can parse it, it carries
	 * at least one signature, its package name equals this app's, and its signature array equals
	 * the installed one element by element in the same order.
	 */
	private boolean isSignedLikeCurrentApp(File file) throws Exception {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		Signature[] installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
		return installed != null && Arrays.equals(installed, archive.signatures);
	}

	/**
	 * Runs the version check off the calling thread; the result comes back through updateHandler.
	 */
	public void checkUpdate() {
		// 检查更新多线程
		new VersionCheckThread(this).start();
	}

	/**
	 * 得到版本名称
	 * @return
	 * @throws Exception
	 */
	final String getVersionName() throws Exception {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		// This is the string that VersionCheckThread compares with the server's version tag.
		String version = packageInfo.versionName;
		return version;
	}

	/**
	 * 解析UpdataInfo
	 * @param is
	 * @return
	 * @throws Exception
	 */
	public static UpdataInfo parseUpdataInfo(InputStream is) throws Exception {
		// Looks at every start tag in the document, so the three tags may sit at any depth. If a
		// tag repeats, the last value wins, and fields whose tag is absent stay as a new
		// UpdataInfo leaves them. For <info><version>2.0</version><url>u</url></info> it yields
		// version "2.0" and url "u".
		XmlPullParser xpp = Xml.newPullParser();
		xpp.setInput(is, "utf-8");
		int type = xpp.getEventType();
		UpdataInfo info = new UpdataInfo();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
				case XmlPullParser.START_TAG:
					if ("version".equals(xpp.getName())) {
						info.setVersion(xpp.nextText()); // 版本号
					} else if ("url".equals(xpp.getName())) {
						info.setUrl(xpp.nextText()); // 下载路径
					} else if ("description".equals(xpp.getName())) {
						info.setDescription(xpp.nextText()); // 描述
					}
					break;
			}
			type = xpp.next();
		}
		return info;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_usercenter;
	}

    @Override
    public View getContentView() {
        return scrollView;
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached. Dialogs here
        // and toasts in UserCenterHandler take their context from it.
        return getActivity();
    }

	/**
	 * 初始化TitleBar
	 */
	private void initTitleBar() {
		initTitleBarEmpty();

		titleBarView.setTitleName("个人中心");
		titleBarView.setShowNext(true);
		titleBarView.setNextGround(R.drawable.icon_consultation);
		// 客服点击事件
		titleBarView.getBtnNextLayout().setOnClickListener(this);
		titleBarView.refresh();
	}

	@Override
	public void initViews(View view) {
		initTitleBar();
		scrollView = (ScrollView) view.findViewById(R.id.sv_content);
		// 初始化图片
		headImage = (CircleImageView) view.findViewById(R.id.imv_head_img);
		// 初始化登录文本
		loginText = (TextView) view.findViewById(R.id.imv_login);
		registerText = (TextView) view.findViewById(R.id.imv_register);
		loginRegisterLayout = (LinearLayout) view.findViewById(R.id.ll_login_register);
		// 初始化登录后布局
		loginUserLayout = (LinearLayout) view.findViewById(R.id.ll_login_user);
		// 初始化登录用户名和登录用户电话
		loginUsername = (TextView) view.findViewById(R.id.tv_login_username);
		loginUserPhone = (TextView) view.findViewById(R.id.tv_login_userphone);

		// 初始化我的订单
		rlOrder = (RelativeLayout) view.findViewById(R.id.rl_order);
		rlNoReceiving = (RelativeLayout) view.findViewById(R.id.rl_noreceiving);
		rlNoComment = (RelativeLayout) view.findViewById(R.id.rl_nocomm);
		rlChangeGoods = (RelativeLayout) view.findViewById(R.id.rl_change_goods);
		// 浏览布局
		browseLayout = (LinearLayout) view.findViewById(R.id.ll_browse);
		collectLayout = (LinearLayout) view.findViewById(R.id.ll_collect);
		// 查看跟多的订单
		orderItem = (MoreItemView) view.findViewById(R.id.miv_order);
		// 收货地址
		goodsAddressItem = (MoreItemView) view.findViewById(R.id.miv_goods_address);
		// 安全中心
		userSafeItem = (MoreItemView) view.findViewById(R.id.miv_user_safe);
		// 版本更新
		updateVersionItem = (MoreItemView) view.findViewById(R.id.miv_update_version);
		// 关于我们
		aboutItem = (MoreItemView) view.findViewById(R.id.miv_about);
		// 购物车
		shopCartItem = (MoreItemView) view.findViewById(R.id.miv_shopcart);
		// 优惠券
		couponItem = (MoreItemView) view.findViewById(R.id.miv_coupon);
		// 清除缓存
		clearCacheItem = (MoreItemView) view.findViewById(R.id.clear_appCache);

		// 初始化待付款，待发货，待收货，待评价类型
		serviceTelLayout = (LinearLayout) view.findViewById(R.id.tv_service_tel);
		collectCount = (TextView) view.findViewById(R.id.tv_collect_count);
		browseCount = (TextView) view.findViewById(R.id.tv_browse_count);
		nopayCount = (TextView) view.findViewById(R.id.tv_nopay_count);
		nodeliveryCount = (TextView) view.findViewById(R.id.tv_nodelivery_count);
		noshareCount = (TextView) view.findViewById(R.id.tv_noshare_count);
		logoutButton = (Button) view.findViewById(R.id.btn_loginout);

		// 初始化本地数据
		prefs = PrefsHelper.getInstance(context);
		// prefs, used by onResume, onClick and openPageWithLogin, and requester, used by
		// requestPersonCenter, stay null until this method has run.
		requester = new PersonCenterPresenter(this);
	}

    @Override
    protected void loadData() {
        super.loadData();
		// 图片默认显示
		Bitmap bmps = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.personal_center_elephant);
		headImage.setImageBitmap(bmps);
    }
	
	/**
	 * 个人中心
	 */
	private void requestPersonCenter() {
		// 得到本地的userId
		Map<String, Object> map = new HashMap<String, Object>();
		PrefsHelper prefs = PrefsHelper.getInstance(context);
		JSONObject orderObject = new JSONObject();
		try {
			orderObject.put("user_id", prefs.getString("userId", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sends the stored userId as a one-element JSON array string. For example, userId "42"
		// gives inputJsonStr [{"user_id":"42"}]; with no stored id the value is "".
		map.put("inputJsonStr", "[" + orderObject.toString() + "]");
		requester.load(ApiUrls.oftenGoodsCountUrl, map, 256, true, 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Header visibility follows the stored login flag. The counts request below runs in both
		// branches, so a logged-out user sends an empty user_id.
		if (prefs.getBoolean("isLogin", false)) {
			// 设置登录用户名，电话
			hideView(loginRegisterLayout);
			showView(loginUserLayout);
			showView(headImage);

			loginUsername.setText(prefs.getString("loginName"));
			loginUserPhone.setText(prefs.getString("telePhone"));
		} else {
			hideView(loginUserLayout);
			// 显示登录和注册文本
			showView(loginRegisterLayout);
		}
        requestPersonCenter();
	}

	/**
	 * Every clickable view uses this fragment as its listener, and onClick dispatches on the view
	 * id.
	 */
	@Override
	public void afterViewCreated() {
		// 头像添加点击事件
		headImage.setOnClickListener(this);
		// 登录，注册点击事件
		loginText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		// 用户登录后布局
		collectLayout.setOnClickListener(this);
		browseLayout.setOnClickListener(this);
		// 查看跟多订单
		rlOrder.setOnClickListener(this);
		rlNoReceiving.setOnClickListener(this);
		rlNoComment.setOnClickListener(this);
		rlChangeGoods.setOnClickListener(this);
		// 查看所有订单
		orderItem.setOnClickListener(this);
		// 收货地址点击事件
		goodsAddressItem.setOnClickListener(this);
		// 用户安全
		userSafeItem.setOnClickListener(this);
		// 版本更新
		updateVersionItem.setOnClickListener(this);
		// 清除缓存
		clearCacheItem.setOnClickListener(this);
		// 关于我们
		aboutItem.setOnClickListener(this);
		// 购物车
		shopCartItem.setOnClickListener(this);
		couponItem.setOnClickListener(this);
		// 退出登录
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		Bundle bundle;
		switch (v.getId()) {
            case R.id.imv_head_img: // 头像
                // Logged-in users go to their profile and others go to login. Both use
                // requestCode, so onActivityResult can refresh the header.
                if (prefs.getBoolean("isLogin", false)) {
                    intent = new Intent(context, UserInfoActivity.class);
                    startActivityForResult(intent, requestCode);
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), requestCode);
                }
                break;
            case R.id.btn_loginout: // 退出登陆
                showLogoutDialog();
                break;
            case R.id.imv_login: // 点击登录文本进行登录
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), requestCode);
                break;
            case R.id.imv_register: // 点击注册跳转到注册界面
                Intent intent2 = new Intent(getActivity(), RegistActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_collect: // 我的收藏
                // openPageWithLogin stores the third argument as the "index" extra for the target
                // page or for LoginActivity.
                openPageWithLogin(MyCollectActivity.class, null, 5);
                break;
            case R.id.ll_browse: // 经常买的
                openPageWithLogin(MyOftenBuyActivity.class, null, 10);
                break;
            case R.id.miv_order: // 查看全部订单
                openPageWithLogin(MyOrdersActivity.class, null, 1);
                break;
            case R.id.rl_order: // 查看全部订单
                bundle = new Bundle();
                bundle.putInt("tab", 1); // 全部订单
                openPageWithLogin(MyOrdersActivity.class, bundle, 1);
                break;
            case R.id.rl_noreceiving: // 待收货订单
                bundle = new Bundle();
                bundle.putInt("tab", 3); // 待收货
                openPageWithLogin(MyOrdersActivity.class, bundle, 1);
                break;
            case R.id.rl_nocomm: // 待评价订单
                bundle = new Bundle();
                bundle.putInt("tab", 4); // 待评价
                openPageWithLogin(MyOrdersActivity.class, bundle, 1);
                break;
            case R.id.rl_change_goods: // 换货退货
                openPageWithLogin(ReturnProductsActivity.class, new Bundle(), 1);
                break;
            case R.id.miv_shopcart: // 购物车点击事件
                openPage(ShopCarActivity.class);
                break;
            case R.id.miv_coupon:
                openPageWithLogin(CouponActivity.class, null, 2);
                break;
            case R.id.miv_goods_address: // 收货地址管理
                openPageWithLogin(GoodsAddressActivity.class, null, 3);
                break;
            case R.id.miv_user_safe: // 账户安全
                openPageWithLogin(AccountSecurityActivity.class, null, 6);
                break;
            case R.id.miv_update_version: // 版本更新
                checkUpdate();
                break;
            case R.id.clear_appCache: // 清除缓存
                // Clearing all preferences also removes isLogin, so this acts as a logout.
                // LoginActivity opens with isCancleLogin and the session ends, as in
                // LogoutConfirmListener but without the chat logout.
                prefs.clear();
                Intent i = new Intent(getActivity(), LoginActivity.class);
                i.putExtra("isCancleLogin", true);
                startActivity(i);
                SessionUtil.logout();
                break;
            case R.id.miv_about: // 关于我们
                Intent intent3 = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent3);
                break;
            case R.id.RelativeLayoutNext: // 系统消息
                openPageWithLogin(SystemMessageActivity.class, null, 7);
                break;
        }
	}

	// 退出登录
	private void showLogoutDialog() {
		// Touching outside closes the dialog without logging out. Confirm goes to
		// LogoutConfirmListener and cancel goes to DialogDismissListener.
		final NiftyDialog dialog = NiftyDialog.getInstance(getActivity());
		String title = "退出登录";
		String msg = "您确定要退出登录吗？";
		String confirmText = "确定";
		String cancleText = "取消";
		dialog.withTitle(title)//
			  .withTitleColor("#000000")//
			  .withDividerColor("#11000000")//
			  .withMessage(msg)//
			  .withMessageColor("#000000")//
			  .withDialogColor("#FFFFFF")//
			  .isCancelableOnTouchOutside(true)//
			  .withDuration(700)//
			  .withEffect(Effectstype.Slit)//
			  .withButton1Text(confirmText)//
			  .withButton2Text(cancleText)//
			  .setButton1Click(new LogoutConfirmListener(this, dialog))//
			  .setButton2Click(new DialogDismissListener(this, dialog))//
			  .show();
	}
	
	
	/**
	 * Adds the "index" extra to the given bundle or a new one. When logged in, the target page
	 * opens with that bundle. Otherwise only LoginActivity opens, for a result with requestCode
	 * and the same bundle, and the target page is not opened here. For example, tapping favorites
	 * while logged out starts LoginActivity with index 5.
	 */
	private void openPageWithLogin(Class<?> page, Bundle bundle,int index) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putInt("index", index);
		if (prefs.getBoolean("isLogin", false)) {
			openPage(page, bundle);
		} else {
			openPageForResult(LoginActivity.class, bundle, requestCode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The two result checks are separate ifs. A result code equal to
		// UserInfoActivity.requestCode resets the header and avatar to the logged-out state. A
		// login result shows the stored name and phone, loads the avatar from urlDomain plus
		// imgUrl when imgUrl is set, and then reloads the counts.
		if (requestCode == this.requestCode) {
			if(resultCode == UserInfoActivity.requestCode){
				hideView(loginUserLayout);
				showView(loginRegisterLayout);
				headImage.setImageResource(R.drawable.personal_center_elephant);
			}

			if(resultCode == LoginActivity.loginRequestCode){
				hideView(loginRegisterLayout);
				showView(loginUserLayout);
				// 从本地获取用户信息
				loginUsername.setText(prefs.getString("loginName"));
				loginUserPhone.setText(prefs.getString("telePhone"));
				if (!StringUtils.isEmpty(prefs.getString("imgUrl"))) {
					imageLoader.displayImage(prefs.getString("urlDomain")
							+ prefs.getString("imgUrl"), headImage, ImageOptions.getDisplayOptions());
				}

                // 请求用户个人中心信息
                requestPersonCenter();
			}
		}
	}

	@Override
	public void showItems(PersonCenterBean personCenterBean, int operate_type) {
		// Only a successful response updates the counts, and a negative count is shown as "0": -1
		// displays "0" and 7 displays "7". operate_type is not used.
		if(personCenterBean != null && personCenterBean.isIsSuccess()) {
			int collectData = personCenterBean.getFavoriteGoodsCount();
			int browseData = personCenterBean.getOftenGoodsCount();
			collectCount.setText(collectData < 0 ? "0" : collectData + "");
			browseCount.setText(browseData < 0 ? "0" : browseData +"");
		}
	}

	public void showEmpty(Object data) {

	}
}
