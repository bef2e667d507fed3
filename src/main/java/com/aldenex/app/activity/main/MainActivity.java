/*
 * Shows the app's main web page in a web view and links it to a bound audio playback service. Page
 * script calls native code through a JavaScript bridge. It can store share link details, which the
 * share menu item later passes to a share dialog. It can also ask for live audio, which is posted
 * as message 2001 to a main-thread handler. That handler starts playback once the player
 * configuration has downloaded and the service is bound; if the service connects later, a pending
 * flag makes the connection callback start playback then. The live menu item's icon and visibility
 * follow the service's play status, and the back key walks the web history.
 */
package com.aldenex.app.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.NonNull;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.aldenex.app.R;
import com.aldenex.app.share.ShareWithWeChat;
import com.aldenex.app.web.TWeb;
import com.aldenex.app.weiqianbi.HxPlayConfig;
import com.aldenex.app.weiqianbi.HxPlayService;

public class MainActivity extends AppCompatActivity {
    public static final String MainPageUrl="http://app.collector-site.example/index.html";
    private static String TAG = "MainActivity";

    private TWeb mWebView;
    ProgressBar pb;
    Button btReload;
    /**
     * Set right after bindService in initVoice and cleared in onDestroy after unbinding, so
     * unbinding runs at most once for each bind.
     */
    private boolean isBind;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected, so each use below
     * checks for null first.
     */
    private HxPlayService mBoundService;
    /**
     * Null until onCreateOptionsMenu runs, which may happen after the service connects, so
     * UpdatePlayStatusShow checks for null.
     */
    private MenuItem menuLiving = null;
    private MenuItem menuShare = null;
    /**
     * Set when live audio is requested before the service is bound; ActivePlayShow clears it.
     */
    private boolean blNeedShowPlay = false;

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // This is called when the connection with the service has been
            // established, giving us the service object we can use to
            // interact with the service.
            Log.v(TAG, "service connected");
            // getService hands back the service instance itself through the binder.
            HxPlayService.SimpleBinder tmpB = (HxPlayService.SimpleBinder) service;
            mBoundService = tmpB.getService();
            // If the page asked for live audio before binding finished, playback starts now with
            // isGo false; otherwise only the menu icon is refreshed.
            if (blNeedShowPlay) {
                ActivePlayShow(false);
            } else {
                UpdatePlayStatusShow();
            }
            Log.v(TAG, "mBoundService.getPlayStatus curent:" + mBoundService.getPlayStatus());
        }

        public void onServiceDisconnected(ComponentName className) {
            mBoundService = null;
        }
    };
    private int Playi=0;
    /**
     * Created while the activity is built on the main thread, so bridge calls that arrive on a web
     * view thread are handled on the UI thread before they touch the service or the menu.
     */
    private Handler doActionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.v(TAG, "MESSAGE:"+msg.what);
            Playi++;
            super.handleMessage(msg);

            switch (msg.what) {
                // Sent by the live menu item when the service is muted; isGo true lets
                // ActivePlayShow resume a muted player.
                case 1001:
                    ActivePlayShow(true);
                    break;
                // Sent by the page's liveauction call; isGo false here means a muted player stays
                // muted.
                case 2001:
                    final HxPlayConfig pc = HxPlayConfig.getConfig();
                    if (pc.isDownFinish()) {
                        if (mBoundService == null) {
                            blNeedShowPlay = true;
                            Log.v(TAG, "播放实时拍卖语音," +  "status");
                        } else {
                            ActivePlayShow( false);
                            Log.v(TAG, "播放实时拍卖语音," + "改服务状态");
                        }
                    } else {
                        // The configuration has not downloaded yet, so fetch it and run the same
                        // bound-or-pending check in the success callback.
                        pc.geconfig(new HxPlayConfig.OnConfigDownListener() {
                            @Override
                            public void onSuccess() {
                                if (mBoundService == null) {
                                    blNeedShowPlay = true;
                                    Log.v(TAG, "播放实时拍卖语音," + "status");
                                } else {
                                    ActivePlayShow( false);
                                    Log.v(TAG, "播放实时拍卖语音," + "改服务状态");
                                }
                            }
                        });
                    }
                    break;
                // Codes 1 and 10, and any other code, only add to the count above.
                case 1:
                case 10:
                    break;
                default:

                    break;
            }
        }
    };


    private int isLiving = 0;



    /**
     * Defaults for the share dialog; each shareWx call from the page replaces them.
     */
    private String url = "http://app.collector-site.example";
    private String title = "示例应用,示例收藏网";
    private String desc = "www.sample-gallery.example";
    private String image = "";
    @SuppressLint("setJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        pb = findViewById(R.id.progressBar);
        btReload = findViewById(R.id.button_web_reload);
        // Reloads the page and shows the web view again in place of the reload button.
        btReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
                mWebView.setVisibility(View.VISIBLE);
                btReload.setVisibility(View.INVISIBLE);

            }
        });
        setSupportActionBar(toolbar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWebView.reload();
            }
        });

        initWeb();
        initVoice();
        // Request code 100 ties this request to the matching case in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请WRITE_EXTERNAL_STORAGE权限
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // An empty result is skipped, so permissions[0] is never read out of range.
                if (permissions.length == 0) {
                    break;
                }
                switch (permissions[0]) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        // Only one permission is requested, so only the first result is checked.
                        // The request is repeated only when a rationale should be shown, so a
                        // permanent denial does not loop.
                        if (grantResults.length > 0 && grantResults[0]
                                != PackageManager.PERMISSION_GRANTED) {
                            Toast toast = Toast.makeText(this, "必须赋予存储权限才能正常运行", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            }
                        }
                        break;
                }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The live item stays hidden until the service reports Mute or Playing.
        menuLiving = menu.findItem(R.id.action_live);
        menuLiving.setVisible(false);
        menuShare = menu.findItem(R.id.action_share);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        } else if (id == R.id.action_share) {
            ShareWithWeChat dialog = new ShareWithWeChat();
            dialog.setLinkInfo(this.url, this.title,  this.desc, this.image);
            dialog.show(getSupportFragmentManager(),  ShareWithWeChat.class.getSimpleName());
            return true;
        } else if (id == R.id.action_live) {
            // With no service bound, the item is hidden and the tap does nothing else.
            if (mBoundService == null) {
                item.setVisible(false);
                return super.onOptionsItemSelected(item);
            }
            // Mute is sent through the handler as 1001 so that resuming goes through
            // ActivePlayShow. Playing stops the player and refreshes the icon. Any other status is
            // ignored.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBind) {
            Log.v(TAG, "unbound");
            unbindService(mConnection);
            isBind = false;
        }
    }

    private void initWeb() {
        mWebView = findViewById(R.id.forum_context);

        // Page script reaches the bridge under the name "aldenex"; it is registered before loadUrl
        // so the first page can already call it.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "aldenex");
        mWebView.loadUrl(MainPageUrl);

        mWebView.setReloadButton(pb,btReload);
    }
    private void initVoice() {
        Intent intent = new Intent(this, HxPlayService.class);
        // Binding is asynchronous, so mBoundService stays null until onServiceConnected runs;
        // BIND_AUTO_CREATE creates the service if it is not running.
        bindService(intent, mConnection, BIND_AUTO_CREATE);
        isBind = true;
    }

    /**
     * Its annotated methods can be called from page script, and they run on a thread other than
     * the UI thread.
     */
    final private class InJavaScriptLocalObj {
        @JavascriptInterface
        public void loaded() {
        }

        @JavascriptInterface
        public void appGo(String action) {
            if ("LOGINED".equals(action)) {
            }
            if ("BACKANDRELOAD".equals(action) ) {
            }
            if ("RELOAD".equals(action)) {
            }
            Log.v(TAG, "web call appGo");

        }

        @JavascriptInterface
        public void shareWx(String url, String title, String desc, String img) {
            // Runs before the fields change, so it logs the old url, title and desc next to the
            // new image.
            Log.v(TAG, "shareWx= url:" + MainActivity.this.url + "\t title:" + MainActivity.this.title + "\t desc:" + MainActivity.this.desc + "\t img:" + img);

            MainActivity.this.url = url;
            MainActivity.this.title = title;
            MainActivity.this.desc = desc;
            MainActivity.this.image = img;
        }

        @JavascriptInterface
        public void liveauction() {
            isLiving = 1;
            // Posts a message instead of acting here, so playback and menu changes happen on the
            // main thread.
            doActionHandler.sendEmptyMessage(2001);
        }

    }


    /**
     * Acts on the play status. None starts the service and plays. Mute plays only when isGo is
     * true. Anything else is skipped; for example, a page request while muted leaves the player
     * muted. The pending flag is always cleared and the menu refreshed, even with no service.
     */
    private void ActivePlayShow(boolean isGo) {
        if (mBoundService == null) {
            Log.v(TAG, "Can't Play.");
        } else {
            int st=mBoundService.getPlayStatus();
            if (st == HxPlayService.PlayStatusNone) {
                Intent in = new Intent(this, HxPlayService.class);

                // Starting the service as well as binding it keeps it running after onDestroy
                // unbinds.
                startService(in);
                mBoundService.Play();
                Log.v(TAG, "startService HxPlaying");
            } else if (st == HxPlayService.PlayStatusMute && isGo) {
                mBoundService.Play();
            } else {
                Log.v(TAG, "startService HxPlayinging skip :" + st);
            }
        }
        blNeedShowPlay = false;
        UpdatePlayStatusShow();
    }

    /**
     * None hides the live item, Mute shows it with music_no, and Playing shows it with music2;
     * other values leave it unchanged.
     */
    private void UpdatePlayStatusShow() {
        if (mBoundService == null) {
            Log.v(TAG, "Can't Play.");
        } else {
            int st = mBoundService.getPlayStatus();
            if (menuLiving != null) {
                if (st == HxPlayService.PlayStatusNone) {
                    menuLiving.setVisible(false);
                    Log.v(TAG, "状态None:" + menuLiving.isVisible());
                } else if (st == HxPlayService.PlayStatusMute) {
                    menuLiving.setIcon(R.drawable.music_no);
                    menuLiving.setVisible(true);
                    Log.v(TAG, "状态Mute:" + menuLiving.isVisible());
                } else if (st == HxPlayService.PlayStatusPlaying) {
                    menuLiving.setIcon(R.drawable.music2);
                    menuLiving.setVisible(true);
                    Log.v(TAG, "状态Play:" + menuLiving.isVisible());
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isgo= false;
        // Only back key presses are handled here.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            int currentIndex = mWebView.copyBackForwardList().getCurrentIndex();
            Log.v(TAG,"gogogo,:"+currentIndex);

            // step back through history until a reachable entry is found
            for(int i=-1;i>= currentIndex*-1;i--) {
                if (mWebView.canGoBackOrForward(i)) {
                    mWebView.goBackOrForward(i);
                    isgo = true;
                    Log.d(TAG, "gogogo,iii:" + i);
                    break;
                }else {
                    Log.d(TAG, "gogogo,skip:" + i);

                }
            }
            // Returning false after navigating skips super.onKeyDown, so the activity stays open;
            // if no entry was reachable, the default back handling runs.
            if(isgo){
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

}
