/*
 * Hosts the auction site in a WebView and connects it to native features: login and payment
 * callbacks, sharing, image preview and saving, and live auction audio. Page JavaScript calls into
 * the inner MyJavaScriptInterface under the name "aldenex", and results from other components come
 * back as broadcasts to PageResultReceiver, which passes them to the page through
 * evaluateJavascript. Live audio goes through a bound HxPlayService: JS requests and toolbar taps
 * post messages to doActionHandler, which calls ActivePlayShow; UpdatePlayStatusShow then mirrors
 * the service status in the audio menu item. initView wires everything in a fixed order, and
 * onDestroy releases the binding, the receiver and the update timer.
 */
package com.aldenex.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.aldenex.app.R;
import com.aldenex.app.activity.main.MainActivity;
import com.aldenex.app.base.BaseActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.share.ShareWithWeChat;
import com.aldenex.app.share.WechatShare;
import com.aldenex.app.util.GlideSimpleLoader;
import com.aldenex.app.util.UpdateAppUtils;
import com.aldenex.app.util.Utils;
import com.aldenex.app.util.WebSettingUtils;
import com.aldenex.app.weiqianbi.HxPlayService;
import com.aldenex.app.weiqianbi.HxServerInfo;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuctionMainActivity extends BaseActivity {

    private static String TAG = "AuctionMainActivity";

    /**
     * Set in onCreate from the installed app version and read by the login query, the user-agent
     * suffix, getAppInfo and the delayed update check.
     */
    public static String VERSION;

    private static final String MAIN_DIR = Environment.getExternalStorageDirectory().getPath();

    private static final String LOG_FILE = MAIN_DIR + "/hxgqwlog.txt";
    private static final String APP_NAME_UA = " aldenexCoins/";
    private ImageWatcherHelper mImageWatcherHelper;
    private WebView mWebView;
    private volatile String mCurrentUrl;//当前页面的网址，供JS接口判断页面来源
    private Toolbar mToolbar;
    private ActionBar mActionBar;
    private PageResultReceiver pageResultReceiver;
    private MenuItem menuShare;
    private MenuItem menuLiving;
    private ImageView mIvAudio;
    private String picUrl;
    private HxPlayService mBoundService;
    /**
     * True once bindService has been called; onDestroy unbinds only when it is set, then clears it
     * so it never unbinds twice.
     */
    private boolean isBind;
    /**
     * Set when the page asks for live audio before the service is bound; onServiceConnected reads
     * it to start playback late, and ActivePlayShow clears it.
     */
    private boolean blNeedShowPlay = false;
    private int Playi = 0;

    /**
     * Default share link, title, description and image used by the share menu item; shareWx and
     * shareWxOpen overwrite all four with values supplied by the page.
     */
    private String url = "https://m.coinsite.example/";
    private String title = "示例藏品,示例收藏网";
    private String desc = "www.collect.example";
    private String image = "";
    private boolean blShareDefault = true;
    /**
     * Time of the last pause, or of creation before any pause; onResume compares the current time
     * against it to find long absences.
     */
    private long timePause = 0;
    private Timer mTimer;
    private int isLiving = 0;

    /**
     * Created on the activity's thread, so calls posted from the JS bridge thread or from the menu
     * run UI and service work on the main thread.
     */
    private Handler doActionHandler = new Handler() {//监听消息变化更新UI的代码。
        @Override
        public void handleMessage(Message msg) {
            Log.v(TAG, "MESSAGE:" + msg.what);
            ++Playi;
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by liveauction: when the service is not yet bound it only records the
                // request, otherwise it starts playback without unmuting.
                case 2001:
                    if (mBoundService == null) {
                        blNeedShowPlay = true;
                        Log.v(TAG, "播放实时拍卖语音,status");
                    } else {
                        ActivePlayShow(false);
                        Log.v(TAG, "播放实时拍卖语音,改服务状态");
                    }
                    break;
                // Sent when the user taps the muted audio icon: ActivePlayShow(true) resumes
                // playback from the mute state.
                case 1001:
                    ActivePlayShow(true);
                default:
                    break;
            }
        }
    };
    private ServiceConnection mConnection = new ServiceConnection() {
        // 连接建立时保存服务对象，连接断开时清除引用。
        @Override
        public void onServiceConnected(ComponentName className, IBinder mservice) {
            Log.v(TAG, "service connected");
            // The binder comes from HxPlayService in this process, so it can be
            // cast to its concrete class to access the service directly.
            HxPlayService.SimpleBinder binder = (HxPlayService.SimpleBinder) mservice;
            mBoundService = binder.getService();
            // A liveauction request that arrived before binding is carried out now; otherwise only
            // the menu item is refreshed to the service's current status.
            if (blNeedShowPlay) {
                ActivePlayShow(false);
            } else {
                UpdatePlayStatusShow();
            }
            Log.v(TAG, "mBoundService.getPlayStatus curent:" + mBoundService.getPlayStatus());
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            mBoundService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this activity is visible, so a live auction is not
        // interrupted by screen timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON);
        // Starts the absence clock at creation so the first onResume measures from here instead of
        // from zero.
        timePause = System.currentTimeMillis();
        VERSION = Utils.getAppVersionName(this);
    }

    /**
     * Waits 5000 ms on a Timer thread, then moves to the UI thread to run the update check against
     * the current VERSION; onDestroy cancels the timer if the activity ends first.
     */
    private void initVersion() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UpdateAppUtils.updateApp(AuctionMainActivity.this, "https://api.coinsite" +
                                ".example/v3/app/ver.jsp", VERSION
                        );
                    }
                });
            }
        }, 5000);
    }

    /**
     * Asks for external storage write permission only when it is missing, and only on API 23 or
     * higher, where runtime requests exist; request code 100 ties the answer to
     * onRequestPermissionsResult.
     */
    private void initPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {
            String[] mPermissionList = new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(mPermissionList, 100);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // Handles only request code 100 and checks only the first permission; a denial shows a
        // centred toast.
        if (requestCode == 100 && permissions.length > 0) {
            switch (permissions[0]) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    if (grantResults.length > 0) {
                        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            // Permission Denied
                            Toast toast = Toast.makeText(this, "必须赋予存储权限才能正常运行", Toast
                                    .LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            String[] mPermissionList = new String[]{Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE,};
                            // Asks again only while the system still offers a rationale, so once
                            // the user has chosen not to be asked again the request loop stops.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                    && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                requestPermissions(mPermissionList, 100);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Listens for the login callback ("hx-weiqianbi.jscall") and the payment callback
     * ("hx-weiqianbi.cb_wx_payed") and forwards both to the page; onDestroy unregisters the
     * receiver.
     */
    private void initReceiver() {
        pageResultReceiver = new PageResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("hx-weiqianbi.cb_wx_payed");
        filter.addAction("hx-weiqianbi.jscall");
        // From API 33 the receiver is registered as not exported; on older versions delivery is
        // limited to senders that hold the app's permission named by package name plus the suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pageResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pageResultReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed; mBoundService stays null until
     * onServiceConnected runs asynchronously, so callers must check it.
     */
    private void initVoice() {
        Intent intent = new Intent(AuctionMainActivity.this, HxPlayService.class);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        isBind = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Time away since the last pause; with 3600000 ms as one hour, a gap of 3600001 ms
        // restarts the app and 3599999 ms does not.
        long sleep = System.currentTimeMillis() - timePause;
        if (sleep > 3600000) {
            Log.d(TAG, "onResume sleeping to long:" + sleep);
            // Relaunches the launcher activity, closes all tracked activities and ends the
            // process, so the app starts fresh with a new page load and login query.
            Intent mainActivity = getApplicationContext().getPackageManager()
                    .getLaunchIntentForPackage(getApplicationContext().getPackageName());
            mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainActivity);
            HxApplication.getApp().removeAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            Log.d(TAG, "onResume sleeping OK:" + sleep);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records the pause time that onResume uses to measure the absence.
        timePause = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // Releases the service binding, broadcast receiver and update timer before the base class
        // finishes destroying the activity.
        if (isBind) {
            Log.v(TAG, "unbound");
            unbindService(mConnection);
            isBind = false;
        }
        if (pageResultReceiver != null) {
            unregisterReceiver(pageResultReceiver);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * The service is bound first so it can connect while the page loads; the receiver is
     * registered before the page that triggers logins or payments; the update check is scheduled
     * last.
     */
    @Override
    protected void initView() {
        initVoice();
        initReceiver();
        initWeb();
        initPermission();
        initVersion();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        mWebView = (WebView) findViewById(R.id.webView);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        // The up arrow starts hidden; setBackButton shows it after each page that is not the main
        // page.
        mActionBar.setDisplayHomeAsUpEnabled(false);
        // The toolbar arrow steps back in web history only away from the main page, so it never
        // leaves the home page.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOnMainPage()) {
                    mWebView.goBack();
                }
            }
        });
        initWebViewSettings();
    }

    /**
     * Treats three URL forms as the home page: the site root, root plus index.html, and the root
     * followed by a query string such as the startup login query.
     */
    private boolean isOnMainPage() {
        if (mWebView.getUrl().equals("https://m.coinsite.example/")) {
            return true;
        } else if (mWebView.getUrl().equals("https://m.coinsite.example/index.html")) {
            return true;
        } else if (mWebView.getUrl().startsWith("https://m.coinsite.example/?")) {
            return true;
        }
        return false;
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void initWebViewSettings() {
        // Page scripts reach MyJavaScriptInterface through the global name aldenex; each bridge
        // method runs on a WebView background thread, not the UI thread.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "aldenex");
        WebViewClient webviewclient = new WebViewClient() {
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records the page being loaded so the bridge's login and logout handlers can
                // check which page is calling.
                mCurrentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.v(TAG, "加载结束" + url);
                // Refreshes the up-arrow visibility after each page load, because history changes
                // only show in the URL once loading ends.
                setBackButton();
                super.onPageFinished(view, url);
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e(TAG, "onReceivedSslError: ---------------------------------");
                handler.proceed();
            }
        };
        mWebView.setWebViewClient(webviewclient);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Only a long press on an image opens the save dialog and consumes the event; other
        // targets return false and keep the default behaviour.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AuctionMainActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The image address from the hit test is stored in picUrl, because
                            // save2Album later reads the file name from that field.
                            picUrl = hitTestResult.getExtra();
                            // The download runs on a new thread because network access is not
                            // allowed on the main thread; toasts from it are posted back to the UI
                            // thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    url2bitmap(picUrl);
                                }
                            }).start();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                    return true;
                }
                return false;
            }
        });
        WebSettings webviewsettings = mWebView.getSettings();
        //启动javascript功能
        webviewsettings.setJavaScriptEnabled(true);
        webviewsettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webviewsettings.setAllowFileAccess(true);
        webviewsettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webviewsettings.setUseWideViewPort(true);
        webviewsettings.setSupportMultipleWindows(true);
        webviewsettings.setAppCacheEnabled(true);
        webviewsettings.setDomStorageEnabled(true);
        webviewsettings.setGeolocationEnabled(true);
        webviewsettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webviewsettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webviewsettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Appends the app name and version to the browser user agent so the site can tell requests
        // come from this app and whether night mode is on.
        webviewsettings.setUserAgentString(webviewsettings.getUserAgentString() + getAppendUA());
        // The first page is the site root plus the login query; with VERSION 1.2 and token abc the
        // path ends in ?app=android&v=1.2&token=abc.
        String loadurl = "https://m.coinsite.example/" + getLoginUrl(true);
        Log.v(TAG, "loadUrl app=android&v=" + VERSION);
        // Set before loading so bridge calls made before onPageStarted still see the expected
        // page.
        mCurrentUrl = loadurl;
        mWebView.loadUrl(loadurl);
    }


    /**
     * Shows the up arrow on any page except the main page, matching the toolbar click handler,
     * which also refuses to go back from the main page.
     */
    public void setBackButton() {
        if (isOnMainPage()) {
            mActionBar.setDisplayHomeAsUpEnabled(false);
        } else {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Adds "Dark/" when the system night mode is on; with VERSION 2.0 the suffix is "
     * aldenexCoins/2.0" or " aldenexCoins/Dark/2.0".
     */
    private String getAppendUA() {
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration
                .UI_MODE_NIGHT_YES) {
            return APP_NAME_UA + VERSION;
        } else {
            return APP_NAME_UA + "Dark/" + VERSION;
        }

    }

    /**
     * Called from the JS bridge thread, so the viewer is created and shown on the UI thread; it is
     * created lazily on first use and then reused.
     */
    public void show(final List<Uri> uris, final int current) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mImageWatcherHelper == null) initImageWatcher();
                mImageWatcherHelper.show(uris, current);
            }
        });
    }

    /**
     * Builds the full-screen image viewer with Glide loading and an error placeholder;
     * onBackPressed gives the viewer the first chance to handle back.
     */
    private void initImageWatcher() {
        mImageWatcherHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher vm, ImageView imageView, int position, Uri uri,
                                                    float animatedValue, int state) {

                    }

                    @Override
                    public void onStateChanged(ImageWatcher vm, int position, Uri uri, int state) {
                    }
                });
    }

    /**
     * Stores the login pair in the private "aldenex" preferences; commit writes synchronously, so
     * the values are on disk when the call returns.
     */
    private void saveLoginedTokey(String cid, String code) {
        Log.v(TAG, "saveLoginedTokey cid=" + cid);
        SharedPreferences mSharedPreferences = getSharedPreferences("aldenex", Context.MODE_PRIVATE);
        SharedPreferences.Editor tokeyEditor = mSharedPreferences.edit();
        tokeyEditor.putString("cid", cid);
        tokeyEditor.putString("code", code);
        tokeyEditor.commit();
    }

    /**
     * Removes the same two keys that saveLoginedTokey writes, leaving any other preferences in the
     * file.
     */
    private void clearLoginedTokey() {
        SharedPreferences mSharedPreferences = getSharedPreferences("aldenex", Context.MODE_PRIVATE);
        SharedPreferences.Editor tokeyEditor = mSharedPreferences.edit();
        tokeyEditor.remove("cid");
        tokeyEditor.remove("code");
        tokeyEditor.commit();
    }

    /**
     * Builds the login query, with a leading "?" when withQ is true; StringBuffer.append writes a
     * missing Token extra as the text null.
     */
    private String getLoginUrl(boolean withQ) {
        StringBuffer sb = new StringBuffer();
        if (withQ) sb.append("?");
        return sb.
                append("app=android&v=" + VERSION).
                append("&token=").
                append(getIntent().getStringExtra("Token")).
                toString();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The live audio item stays hidden until UpdatePlayStatusShow sees the service muted or
        // playing.
        menuLiving = menu.findItem(R.id.action_live);
        menuLiving.setVisible(false);
        menuShare = menu.findItem(R.id.action_share);
        // The item shows a custom image view whose background animates during playback; its tap
        // handler repeats the logic of the live menu branch in onOptionsItemSelected.
        View actionView = LayoutInflater.from(this).inflate(R.layout.action_view, null, false);
        mIvAudio = (ImageView) actionView.findViewById(R.id.iv_audio);
        mIvAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBoundService.getPlayStatus() == HxPlayService.PlayStatusMute) {
                    Message msg = new Message();
                    msg.what = 1001;
                    doActionHandler.sendMessage(msg);
                } else if (mBoundService.getPlayStatus() == HxPlayService.PlayStatusPlaying) {
                    mBoundService.stop();
                    UpdatePlayStatusShow();
                }
            }
        });
        menuLiving.setActionView(mIvAudio);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Opens a fixed list page from the API host inside the same WebView.
        if (id == R.id.action_settings) {
            mWebView.loadUrl("https://api.coinsite.example/v3test/list.jsp");
            return true;
        } else if (id == R.id.action_share) {
            ShareWithWeChat sharewithwechat = new ShareWithWeChat();
            // 设置分享的url,也可自己生成;
            sharewithwechat.setLinkInfo(url, title, desc, image);
            sharewithwechat.show(getSupportFragmentManager(), ShareWithWeChat.class.getSimpleName());
            return true;
        } else if (id == R.id.action_live) {
            // Without a bound service there is nothing to control, so the item hides itself.
            if (mBoundService == null) {
                item.setVisible(false);
                return super.onOptionsItemSelected(item);
            }
            // A tap toggles playback: muted becomes playing through the handler, and playing stops
            // at once and updates the icon.
            if (mBoundService.getPlayStatus() == HxPlayService.PlayStatusMute) {
                Message msg = new Message();
                msg.what = 1001;
                doActionHandler.sendMessage(msg);
            } else if (mBoundService.getPlayStatus() == HxPlayService.PlayStatusPlaying) {
                mBoundService.stop();
                UpdatePlayStatusShow();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Decides whether to start audio from the service status: with no session it starts the
     * service and plays; when muted it plays only if blNeedMute is true; any other case is logged
     * and left alone. The UI is refreshed in every case.
     */
    private void ActivePlayShow(boolean blNeedMute) {
        if (mBoundService == null) {
            Log.v(TAG, "Can't Play.");
        } else {
            int statu = mBoundService.getPlayStatus();
            if (statu == HxPlayService.PlayStatusNone) {
                // Starting the service as well as binding it lets playback continue after the
                // activity unbinds.
                startService(new Intent(AuctionMainActivity.this, HxPlayService.class));
                mBoundService.Play();
                Log.v(TAG, "startService HxPlaying");
            } else if (statu == HxPlayService.PlayStatusMute && blNeedMute) {
                mBoundService.Play();
            } else {
                Log.v(TAG, "startService HxPlayinging skip :" + statu);
            }
        }
        // Cleared even when the service is missing, so a pending request is never replayed twice.
        blNeedShowPlay = false;
        UpdatePlayStatusShow();
    }

    /**
     * Maps the service status to the audio item: no session hides it, muted shows a static icon,
     * playing shows the animation; before the menu exists there is nothing to update.
     */
    private void UpdatePlayStatusShow() {
        if (mBoundService == null) {
            Log.v(TAG, "Can't Play.");
        } else {
            int statu = mBoundService.getPlayStatus();
            if (menuLiving != null) {
                if (statu == HxPlayService.PlayStatusNone) {
                    menuLiving.setVisible(false);
                    Log.v(TAG, "状态None:" + menuLiving.isVisible());
                } else if (statu == HxPlayService.PlayStatusMute) {
                    audioStopAnim();
                    menuLiving.setVisible(true);
                    Log.v(TAG, "状态Mute:" + menuLiving.isVisible());
                } else if (statu == HxPlayService.PlayStatusPlaying) {
                    audioPlayingAnim();
                    menuLiving.setVisible(true);
                    Log.v(TAG, "状态Play:" + menuLiving.isVisible());
                }
            }
        }
    }

    public void audioPlayingAnim() {
        mIvAudio.setBackground(getResources().getDrawable(R.drawable.play_audio));
        // The play_audio drawable must be an animation list, because the background is cast to
        // AnimationDrawable before starting it.
        AnimationDrawable mAnimation = (AnimationDrawable) mIvAudio.getBackground();
        if (mAnimation != null) {
            mAnimation.start();
        }
    }

    /**
     * Stops any running frame animation before replacing the background with the static muted
     * icon.
     */
    public void audioStopAnim() {
        Drawable background = mIvAudio.getBackground();
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).stop();
        }
        mIvAudio.setBackground(getResources().getDrawable(R.drawable.music_no));
    }

    @Override
    public void onBackPressed() {
        // An open image viewer consumes back first; otherwise back steps through web history and
        // the activity is left only when no earlier entry can be reached.
        if (mImageWatcherHelper != null) {
            if (!mImageWatcherHelper.handleBackPressed()) {
                WebBackForwardList webViewState = mWebView.copyBackForwardList();
                int currentIndex = webViewState.getCurrentIndex();
                Log.v(TAG, "gogogo,:" + currentIndex);
                int i = currentIndex * -1;
                // Tries offsets -1 down to -currentIndex and jumps to the first reachable entry;
                // with currentIndex 2 it tries -1, then -2.
                for (i = -1; i >= currentIndex * -1; i--) {
                    if (mWebView.canGoBackOrForward(i)) {
                        mWebView.goBackOrForward(i);
                        Log.d(TAG, "gogogo,iii:" + i);
                        break;
                    } else {
                        Log.d(TAG, "gogogo,skip:" + i);
                        continue;
                    }
                }
                // The loop ends below -currentIndex only when no jump happened, for example i is
                // -1 when currentIndex is 0, so back then goes to the system.
                if (i < currentIndex * -1) {
                    super.onBackPressed();
                }
            }
        } else {
            // Same history walk as above, for when the image viewer has never been created.
            WebBackForwardList webViewState = mWebView.copyBackForwardList();
            int currentIndex = webViewState.getCurrentIndex();
            Log.v(TAG, "gogogo,:" + currentIndex);
            int i = currentIndex * -1;
            for (i = -1; i >= currentIndex * -1; i--) {
                if (mWebView.canGoBackOrForward(i)) {
                    mWebView.goBackOrForward(i);
                    Log.d(TAG, "gogogo,iii:" + i);
                    break;
                } else {
                    Log.d(TAG, "gogogo,skip:" + i);
                    continue;
                }
            }
            if (i < currentIndex * -1) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Calls the page's HxLogined with both values quoted as JS string literals by
     * JSONObject.quote; code abc and state xyz give javascript:HxLogined("abc","xyz"); and a null
     * value becomes the string "null".
     */
    public void webJsLogined(String code, String state) {
        StringBuffer sb = new StringBuffer();
        // 参数作为 JS 字符串字面量转义后传入
        sb.append("javascript:HxLogined(")
                .append(JSONObject.quote(String.valueOf(code)))
                .append(",")
                .append(JSONObject.quote(String.valueOf(state)))
                .append(");");
        mWebView.evaluateJavascript(sb.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Passes the payment result code to the page's Hx_WX_Payed, quoted the same way as in
     * webJsLogined.
     */
    public void webJsPayed(String status) {
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:Hx_WX_Payed(")
                .append(JSONObject.quote(String.valueOf(status)))
                .append(");");
        mWebView.evaluateJavascript(sb.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Runs on the worker thread from the long-press dialog: it downloads and decodes the image and
     * hands a decoded bitmap to save2Album; any exception shows a failure toast on the UI thread.
     */
    public void url2bitmap(String urlPath) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(urlPath);
            URLConnection urlConnection = url.openConnection();
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
            // The content length is -1 when the server does not send one, so it only sizes the
            // buffer when positive.
            int fileLength = httpURLConnection.getContentLength();
            urlConnection.connect();
            //获取到文件流
            InputStream inputStream = urlConnection.getInputStream();
            // 长度未知时使用默认缓冲大小
            BufferedInputStream bufferedInputStream = fileLength > 0
                    ? new BufferedInputStream(inputStream, fileLength)
                    : new BufferedInputStream(inputStream);
            bitmap = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            inputStream.close();
            // A body that cannot be decoded gives a null bitmap and is skipped with no message.
            if (bitmap != null) {
                save2Album(bitmap);
            }
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AuctionMainActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap into a folder at the external storage root, creating the folder on first
     * use.
     */
    private void save2Album(Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "相册名称");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        //获取图片名称
        String[] split = picUrl.split("/");
        String fileName = split[split.length - 1];
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            onSaveSuccess(file);
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AuctionMainActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner to index the new file so it appears in the gallery, then confirms on
     * the UI thread.
     */
    private void onSaveSuccess(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //发送广播扫描，显示相册
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                sendBroadcast(intent);
                Toast.makeText(AuctionMainActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_auction_main;
    }

    @Override
    protected void loadData() {

    }

    private class MyJavaScriptInterface {
        @JavascriptInterface
        public void appGo(String state) {
            if ("LOGINED".equals(state) || "BACKANDRELOAD".equals(state)) {
            } else if ("RELOAD".equals(state)) {
            }
            Log.v(TAG, "web call appGo");
        }

        @JavascriptInterface
        public void LoginWx(String state) {
            // Starts the external login with the page's state value; the result comes back as the
            // jscall broadcast and reaches the page through webJsLogined.
            WechatShare mWX = new WechatShare(AuctionMainActivity.this);
            mWX.LoginWx(state);
        }

        /**
         * Only stores the page's share content for the toolbar share button, without opening any
         * dialog.
         */
        @JavascriptInterface
        public void shareWx(String link, String title, String desc, String img) {
            Log.v(TAG, "shareWx= url:" + url + "\t title:" + AuctionMainActivity.this.title + "\t desc:" + AuctionMainActivity.this.desc + "\t img:" + img);
            url = link;
            AuctionMainActivity.this.title = title;
            AuctionMainActivity.this.desc = desc;
            AuctionMainActivity.this.image = img;
            blShareDefault = false;
        }

        @JavascriptInterface
        public void Logging(String msg) {
            Log.v(TAG, msg);
        }

        /**
         * Stores the content like shareWx and opens the share dialog right away.
         */
        @JavascriptInterface
        public void shareWxOpen(String link, String title, String desc, String img) {
            Log.v(TAG, "shareWxOpen= url:" + url + "\t title:" + AuctionMainActivity.this.title + "\t desc:" + AuctionMainActivity.this.desc + "\t img:" + img);
            url = link;
            AuctionMainActivity.this.title = title;
            AuctionMainActivity.this.desc = desc;
            AuctionMainActivity.this.image = img;
            ShareWithWeChat sharewithwechat = new ShareWithWeChat();
            sharewithwechat.setLinkInfo(url, AuctionMainActivity.this.title, AuctionMainActivity.this.desc,
                    AuctionMainActivity.this.image);
            sharewithwechat.show(getSupportFragmentManager(), ShareWithWeChat.class.getSimpleName());
            return;
        }

        /**
         * Hands the page's payment fields to WechatShare; the outcome comes back as the
         * cb_wx_payed broadcast and is passed to the page by webJsPayed.
         */
        @JavascriptInterface
        public void payWx(String partnerId, String prepayId, String nonceStr, String timeStamp,
                          String sign) {
            Log.v(TAG, "payWx=" + partnerId + "," + prepayId + "," + nonceStr + "," + timeStamp + "," + sign);
            WechatShare mWX = new WechatShare(AuctionMainActivity.this);
            mWX.PayByWx(partnerId, prepayId, nonceStr, timeStamp, sign);
        }

        @JavascriptInterface
        public void AppLogout() {
            // Does nothing unless WebSettingUtils.isSitePage accepts the page recorded in
            // mCurrentUrl.
            if (!WebSettingUtils.isSitePage(mCurrentUrl)) {
                return;
            }
            clearLoginedTokey();
        }

        @JavascriptInterface
        public void AppLoginedSave(String cid, String code) {
            // The same page check as AppLogout guards writing the login pair.
            if (!WebSettingUtils.isSitePage(mCurrentUrl)) {
                return;
            }
            saveLoginedTokey(cid, code);
        }

        /**
         * Returns JSON the page can parse; with VERSION 1.2 it is {"app":"android","v":"1.2"}.
         */
        @JavascriptInterface
        public String getAppInfo() {
            return "{\"app\":\"android\",\"v\":\"" + VERSION + "\"}";
        }

        @JavascriptInterface
        public void loaded() {
        }

        /**
         * Sets isLiving, asks the handler to start audio, and loads the server fields into the
         * shared HxServerInfo object.
         */
        @JavascriptInterface
        public void liveauction(final String ServerID, String DNS, final String ServerAddr, final String
                AnchorHost) {
            Log.v(TAG, "LiveAuctionPlay");
            isLiving = 1;

            doActionHandler.sendEmptyMessage(2001);
            HxServerInfo hxinfo = HxServerInfo.getServerInfo();
            hxinfo.init(ServerID, ServerAddr, AnchorHost);
        }

        /**
         * Expects JSON such as {"current":1,"urls":["a","b"]}, which opens the viewer on the
         * second of two images; an empty string is ignored.
         */
        @JavascriptInterface
        public void ImagePreview(String parText) {
            if (!TextUtils.isEmpty(parText)) {
                List<Uri> uris = new ArrayList<>();
                int current = 0;
                try {
                    JSONObject object = new JSONObject(parText);
                    current = object.optInt("current");
                    JSONArray jsonArray = object.optJSONArray("urls");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            uris.add(Uri.parse(jsonArray.optString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                show(uris, current);
            }
        }
    }

    /**
     * Receives the registered callback actions and forwards their code and state extras to the
     * page's JS functions; any other action is logged only.
     */
    public class PageResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            // 匹配对应的广播Action
            if (intentAction.equals("hx-weiqianbi.jscall")) {
                Log.v(TAG, "state:" + intent.getStringExtra("state"));
                // 数据返回调用js的方法
                webJsLogined(intent.getStringExtra("code"), intent.getStringExtra("state"));
            } else if (intentAction.equals("hx-weiqianbi.cb_wx_payed")) {
                Log.v(TAG, "hx-weiqianbi.cb_wx_payed:" + intent.getStringExtra("code"));
                webJsPayed(intent.getStringExtra("code"));
            } else {
                Log.v(TAG, "intentAction unknown:" + intentAction);
            }
        }
    }
}
