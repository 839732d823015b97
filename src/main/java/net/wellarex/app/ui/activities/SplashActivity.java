/*
 * Splash screen that plays an entry animation through SplashAnimPresenter while a
 * VersionCheckThread checks for a newer app version; initView starts both. Version data comes as
 * XML, which parseAppInfo turns into an UpdataInfo. The optional and mandatory update dialogs,
 * ApkDownloadThread with downloadApk, and installApk make up the update path. checkLoginState
 * either logs in with the saved credentials or opens LoginActivity. A SplashHandler bound to this
 * activity is kept in handler, next to the MSG_ constants.
 */
package net.wellarex.app.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.UpdataInfo;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.FileUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.presenter.Lifecycle;
import net.wellarex.app.f.presenter.SplashAnimPresenter;
import net.wellarex.app.ui.views.AnimationView;

import org.xmlpull.v1.XmlPullParser;
import net.wellarex.app.api.Constants;

/**
 * 描述: ${启动页 }.
 */
public class SplashActivity extends BaseActivity implements AnimationView {
    public static final int MSG_INIT = 0;
    public static final int MSG_UPDATE = 1;
    public static final int MSG_LOGIN = 2;
    public static final int MSG_EXIT = 3;
    public static String TAG = "SplashActivity";
    private RelativeLayout rootLayout;
    private Lifecycle presenter;
    UpdataInfo appInfo;
    String versionName;
    int mustUpdate;
    String apkUrl;
    int retryCount;
    long startTime;
    long endTime;
    InputStream inputStream;
    Handler handler = new SplashHandler(this);


    /**
     * Optional-update dialog. It cannot be cancelled, so the user must pick a button: confirm goes
     * to SplashRetryClickListener and cancel to SplashLoginClickListener. appInfo must already be
     * set.
     */
    protected void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本升级");
        builder.setMessage(appInfo.getDescription());

        builder.setCancelable(false);
        builder.setPositiveButton("确定", new SplashRetryClickListener(this));
        builder.setNegativeButton("取消", new SplashLoginClickListener(this));
        builder.create().show();
    }

    /**
     * Mandatory-update form of the same dialog, with confirm handled by SplashCancelClickListener
     * and cancel by SplashExitClickListener.
     */
    protected void showMustUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本升级");
        builder.setMessage(appInfo.getDescription());

        builder.setCancelable(false);
        builder.setPositiveButton("确定", new SplashCancelClickListener(this));
        builder.setNegativeButton("取消", new SplashExitClickListener(this));
        builder.create().show();
    }

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
        setContentView(R.layout.activity_splash);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_splash);

        // Records when the splash began, before the animation and the version check start.
        startTime = new Date().getTime();
        presenter = new SplashAnimPresenter(SplashActivity.this, this);
        presenter.start();
        checkVersion();

    }

    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

    }

    protected void checkLoginState() {
        String user = PrefsHelper.getInstance(this).getString("Luser");
        String pwd = PrefsHelper.getInstance(this).getString("Lpwd");
        // Logs in automatically only when both the saved user and password are non-empty, and
        // passes them to LoginCallback. Otherwise the login screen opens.
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pwd)) {
            int requestMethod = 1;
            RequestManager.getInstance().request(requestMethod,
                    ApiUrls.loginUrl, Constants.TIMEOUT_MILLIS, 1, true,
                    new LoginCallback(this, user, pwd));
        } else {
            openActivity(LoginActivity.class, null);
        }
    }

    /**
     * Starts the update download.
     */
    void enterMain() {
        downloadUpdate();
    }

    /**
     * Removing the stored cookie drops the saved session.
     */
    void clearSession() {
        PrefsHelper.getInstance(this).remove("cookie");
    }

    protected void downloadUpdate() {
        // A horizontal progress dialog that cannot be cancelled. ApkDownloadThread receives it
        // together with this activity.
        final ProgressDialog dlg = new ProgressDialog(SplashActivity.this);
        dlg.setCancelable(false);
        dlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dlg.setMessage("正在下载更新");
        dlg.show();

        new ApkDownloadThread(this, dlg).start();
    }

    protected void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Asks the system to open the file with the package-archive MIME type, then closes the
        // splash. setFlags replaces the flags from addFlags with the same single flag.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");


        PrefsHelper.getInstance(context);
        startActivity(intent);
        finish();

    }

    public File downloadApk(String path, ProgressDialog dlg)
            throws Exception {
        // 授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        //判断sd卡是否准备好
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return null;
        }

        URL url = new URL(path);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        InputStream is = null;
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        try {
            con.setConnectTimeout(5 * 1000);

            // The progress maximum is the content length the server reports, and the loop below
            // reports the running byte total against it.
            dlg.setMax(con.getContentLength());

            is = con.getInputStream();

            // Always writes to the same file name at the root of external storage, replacing any
            // earlier download.
            File file = new File(Environment.getExternalStorageDirectory(),
                    "updata.apk");
            fos = new FileOutputStream(file);
            bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                dlg.setProgress(total);

            }
            // On success the streams are closed here. The finally block closes them again quietly
            // and disconnects on every outcome, including exceptions.
            fos.close();
            bis.close();
            is.close();
            return file;
        } finally {
            FileUtils.closeQuietly(fos);
            FileUtils.closeQuietly(bis);
            FileUtils.closeQuietly(is);
            con.disconnect();
        }
    }

    public void checkVersion() {
        new VersionCheckThread(this).start();
    }

    final String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
        return info.versionName;
    }

    /**
     * Walks the XML events. For each start tag named version, url, description or isMustUpate, it
     * reads the element text into the matching field and ignores all other tags. The isMustUpate
     * text must be an integer, or Integer.valueOf throws NumberFormatException. Fields missing
     * from the XML keep UpdataInfo's defaults.
     */
    public static UpdataInfo parseAppInfo(InputStream is) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");
        int type = parser.getEventType();
        UpdataInfo info = new UpdataInfo();
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_TAG:
                    if ("version".equals(parser.getName())) {
                        info.setVersion(parser.nextText());
                    } else if ("url".equals(parser.getName())) {
                        info.setUrl(parser.nextText());
                    } else if ("description".equals(parser.getName())) {
                        info.setDescription(parser.nextText());
                    } else if ("isMustUpate".equals(parser.getName())) {
                        info.setIsMustUpate(Integer.valueOf(parser.nextText()));
                    }
                    break;
            }
            type = parser.next();
        }
        return info;
    }

    @Override
    public View getContentView() {
        return rootLayout;
    }

    @Override
    public void playAnimation(Animation anim) {
        rootLayout.startAnimation(anim);
    }

    /**
     * Called when the splash ends; releases the presenter.
     */
    @Override
    public void onSplashFinished() {
        presenter.release();
    }

    @Override
    public void showSplash(String footer, String copyright, int imageResId) {
        ((ImageView) findViewById(R.id.iv_splash)).setImageResource(imageResId);
        ((TextView) findViewById(R.id.tv_splash_copyright)).setText(copyright);
        ((TextView) findViewById(R.id.tv_splash_footer)).setText(footer);
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

}
