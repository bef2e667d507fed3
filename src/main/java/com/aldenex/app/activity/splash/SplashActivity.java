/*
 * Runs the launch screen. On first launch it shows a privacy-policy popup and continues only after
 * agreement. It then requests a token, and once that arrives, a cid. It picks today's promotion
 * from ads already stored in preferences, rotating through them across launches, and shows it as
 * an image, GIF or muted looping video under a skip countdown; with no ad it moves on after one
 * second. The server's ad list is fetched in parallel and only hands new files to DownLoadService
 * for later launches. Flags shared by the timer, the skip button and ad clicks decide which of
 * them leaves the screen, and each exit ends with finish().
 */
package com.aldenex.app.activity.splash;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.aldenex.app.R;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.main.MainActivity;
import com.aldenex.app.activity.privacypolicy.PrivacyPolicyActivity;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.ActivitySplashBinding;
import com.aldenex.app.entity.ADEntity;
import com.aldenex.app.entity.AdvertisingEntity;
import com.aldenex.app.entity.CidEntity;
import com.aldenex.app.entity.DownLoadEntity;
import com.aldenex.app.entity.TokenEntity;
import com.aldenex.app.listener.PrivacyPolicyClickListener;
import com.aldenex.app.listener.PrivacyPolicyListener;
import com.aldenex.app.popup.NetworkPopup;
import com.aldenex.app.popup.PrivacyPolicyPopup;
import com.aldenex.app.service.DownLoadService;
import com.aldenex.app.util.AppUtils;
import com.aldenex.app.util.DataUtils;
import com.aldenex.app.util.ScreenUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.Utils;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.smtt.sdk.QbSdk;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SplashActivity extends BaseMvpActivity<SplashPresenterImpl> implements SplashContract.View, View.OnClickListener {
    public static final String TAG = "hxCoins_SplashActivity";
    private ActivitySplashBinding mBinding;
    private CountDownTimer mCountDownTimer;
    private String imageUrl;
    /**
     * Countdown length in seconds; stays 3 unless the chosen ad's playTime is 3 or more.
     */
    private int adPlayTime = 3;
    //跳过
    private boolean isSkip = false;
    /**
     * Set once the countdown starts; keeps haveAds from starting a second timer and lets onFinish
     * act only for a started timer.
     */
    private boolean isStart = false;
    /**
     * Set by onError for the three listed error codes; while true, goMain neither navigates nor
     * finishes, so the network popup stays on screen.
     */
    private boolean isNetwork = false;
    //================================广告推广================================
    private List<AdvertisingEntity> entityList;
    /**
     * Subset of entityList whose start and end dates cover today according to
     * Utils.currentTimeJudge; allocated in initInfo before getLocalAdvertisingInfo fills it.
     */
    private List<AdvertisingEntity> todayEntityList;
    /**
     * True when a stored ad is shown; selects the timer path in haveAds and the advertisingToMain
     * path in goMain.
     */
    private boolean isShowAdvertising = false;
    /**
     * Set by any ad click so the timer's onFinish leaves navigation to openFollowUs.
     */
    private boolean isClickAdvertising = false;
    private NetworkPopup mNetworkPopup;
    private PrivacyPolicyPopup mPrivacyPolicyPopup;
    private TXVodPlayer mTXVodPlayer;
    private AudioManager mAudioManager;
    /**
     * webUrl, flag and jumpInfo come from the launching intent and are forwarded to MainActivity
     * only when flag is "otherApp".
     */
    private String webUrl = "";
    /**
     * Version name cached by initInfo; getLoginUrl and getAppVersion read it, so both see null
     * before initInfo runs.
     */
    private String VERSION_2;
    private String flag = "";
    private String jumpInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        AppUtils.getInstance().setAppStatus(2);
        // The binding and intent extras are set before super.onCreate, so they already exist if
        // the base onCreate calls initLayoutResID or initView.
        mBinding = ActivitySplashBinding.inflate(getLayoutInflater());
        webUrl = getIntent().getStringExtra("webUrl");
        flag = getIntent().getStringExtra("flag");
        jumpInfo = getIntent().getStringExtra("jumpInfo");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected SplashPresenterImpl initPresenter() {
        return new SplashPresenterImpl(this);
    }

    /**
     * Nothing loads here; requests start from initInfo, after the privacy policy has been
     * accepted.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        // Stores the night-mode bits and the screen size in preferences before the privacy check,
        // so this happens on every launch.
        int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        SharedPreferencesUtil.putData("uiMode", uiMode);
        SharedPreferencesUtil.putData("screenWidth", ScreenUtils.getScreenWidth());
        SharedPreferencesUtil.putData("screenHeight", ScreenUtils.getScreenHeight());
        // Agreement is stored, so later launches skip the popup and go straight to initInfo.
        boolean isPrivacyPolicy = (boolean) SharedPreferencesUtil.getData("isPrivacyPolicy", false);
        if (isPrivacyPolicy) {
            initInfo();
            return;
        }
        //显示隐私政策弹框
        if (mPrivacyPolicyPopup == null) {
            mPrivacyPolicyPopup = new PrivacyPolicyPopup(this);
            mPrivacyPolicyPopup.setPrivacyPolicyListener(new PrivacyPolicyListener() {
                @Override
                public void onPrivacyPolicy(boolean isAgree) {
                    if (mPrivacyPolicyPopup.isShowing()) {
                        mPrivacyPolicyPopup.dismiss();
                    }
                    if (isAgree) {
                        initTBS();
                        SharedPreferencesUtil.putData("isPrivacyPolicy", true);
                        initInfo();
                    } else {
                        SharedPreferencesUtil.putData("isPrivacyPolicy", false);
                        finish();
                    }
                }
            });
            // Policy links open PrivacyPolicyActivity with the link's url and title.
            mPrivacyPolicyPopup.setPrivacyPolicyClickListener(new PrivacyPolicyClickListener() {
                @Override
                public void onPrivacyPolicyClick(String url, String title) {
                    Intent intent = new Intent(SplashActivity.this, PrivacyPolicyActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            });
        }
        mPrivacyPolicyPopup.showPopupWindow();
    }

    private void initInfo() {
        // VERSION_2 must be set first, because getLoginUrl and getAppVersion read it.
        // todayEntityList must exist before getLocalAdvertisingInfo adds to it, and the skip
        // listener is attached before the countdown can be shown.
        VERSION_2 = Utils.getAppVersionName(this);
        //================初始化广告集合===============
        todayEntityList = new ArrayList<>();
        //================初始化控件===============
        initListener();
        //================用户的唯一ID===============
        presenter.getToken();
        //================广告推广===============
        getLocalAdvertisingInfo();
    }

    /**
     * 拼接地址的公共参数
     */
    private String getLoginUrl(boolean isQMark) {
        // Builds the shared query string. For example, with isQMark true and version 1.0 it gives
        // "?app=android&v=1.0&date=" followed by the current time as yyyy-MM-dd HH:mm:ss; with
        // false the leading ? is left off.
        StringBuffer urlRegion = new StringBuffer();
        if (isQMark) {
            urlRegion.append("?");
        }
        urlRegion.append("app=android&v=" + VERSION_2);
        urlRegion.append("&date=" + DataUtils.longTimeToString("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        return urlRegion.toString();
    }

    @Override
    public String getVersionName() {
        // Reads the version name directly, so unlike getAppVersion it is available before
        // initInfo.
        return Utils.getAppVersionName(this);
    }

    @Override
    public String getCid() {
        // Empty until onGetCidSuccess has stored a cid.
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    @Override
    public String getCode() {
        // The value mixed into the digest depends on the version name: names starting with "4" use
        // the "ms" preference, others use "code".
        String cid = (String) SharedPreferencesUtil.getData("cid", "");
        String code = "";
        if (Utils.getAppVersionName(this).startsWith("4")) {
            code = (String) SharedPreferencesUtil.getData("ms", "");
        } else {
            code = (String) SharedPreferencesUtil.getData("code", "");
        }
        // A missing cid, or one shorter than 13 characters, gives an empty code instead of a
        // digest.
        if (cid == null || cid.length() < 13) {
            return "";
        }
        // The value is placed before the cid's first 8 characters and again before the rest, then
        // passed to Utils.md5; value k and cid ABCDEFGHIJKLM give md5 of "kABCDEFGHkIJKLM".
        String subStringBefore = cid.substring(0, 8);
        String subStringAfter = cid.substring(8);
        code = code + subStringBefore + code + subStringAfter;
        code = Utils.md5(code);
        return code;
    }

    @Override
    public String getToken() {
        return (String) SharedPreferencesUtil.getData("token", "");
    }

    @Override
    public String getAppVersion() {
        return VERSION_2;
    }

    @Override
    public String getRes() {
        return "android";
    }

    @Override
    public void onAdvertisingSuccess(ADEntity adEntity) {
        // Turns the server's loading list into download jobs for DownLoadService; nothing here
        // changes the ad shown on this launch.
        if (adEntity != null) {
            List<ADEntity.LoadingsBean> loadings = adEntity.getLoadings();
            if (loadings != null && loadings.size() > 0) {
                ADEntity.LoadingsBean loadingsBean = null;
                List<DownLoadEntity> downLoadEntityList = new ArrayList<>();
                List<AdvertisingEntity> advertisingList = new ArrayList<>();
                for (int i = 0; i < loadings.size(); i++) {
                    loadingsBean = loadings.get(i);
                    if (loadingsBean != null) {
                        String lastDate = loadingsBean.getLastdate();
                        String startDate = loadingsBean.getStartdate();
                        // Only entries that Utils.downImage accepts for today's yyyy-MM-dd date
                        // are queued, each with its URL, a file name taken from the URL, link,
                        // play time and size.
                        boolean isCurrent = Utils.downImage(startDate, lastDate, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        if (isCurrent) {
                            DownLoadEntity downLoadEntity = new DownLoadEntity();
                            String downLoadUrl = loadingsBean.getRes();
                            downLoadEntity.setLastDate(lastDate);
                            downLoadEntity.setStartDate(startDate);
                            downLoadEntity.setDownLoadUrl(downLoadUrl);
                            downLoadEntity.setFileName(Utils.getFileName(downLoadUrl));
                            downLoadEntity.setLink(loadingsBean.getLink());
                            downLoadEntity.setPlayTime(loadingsBean.getPlay());
                            downLoadEntity.setSize(loadingsBean.getSize());
                            downLoadEntityList.add(downLoadEntity);
                        }
                    }
                }
                String adVersion = adEntity.getVersion();
                // "-1" is the default when no ad version has been stored yet, so on a fresh
                // install any other server version goes on to the download step.
                String localVersion = (String) SharedPreferencesUtil.getData("adVersion", "-1");
                //获取到的版本号，与本地的广告推广版本号一样
                if (adVersion.equals(localVersion)) {
                    return;
                }
                //下载不为零
                if (downLoadEntityList.size() > 0) {
                    //判断是否有加载文件本地存储权限，如果有，就启动downLoadService
                    if (XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // Without storage permission nothing is downloaded, and no permission is
                        // requested here.
                        Intent intent = new Intent(this, DownLoadService.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("adVersion", adVersion);
                        bundle.putSerializable("downInfo", (Serializable) downLoadEntityList);
                        bundle.putSerializable("advertisingInfo", (Serializable) advertisingList);
                        intent.putExtras(bundle);
                        // From Android O, a service started this way must use
                        // startForegroundService, which obliges the service to call
                        // startForeground shortly after it starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * 首先判断是否有广告推广
     */
    private void getLocalAdvertisingInfo() {
        // Uses only ads already saved locally; a null or empty list leaves isShowAdvertising
        // false, so haveAds takes the one-second normal path.
        entityList = SharedPreferencesUtil.getListData("advertising", AdvertisingEntity.class);
        String startDate;
        String endDate;
        if (entityList != null && entityList.size() > 0) {
            for (int i = 0; i < entityList.size(); i++) {
                AdvertisingEntity entity = entityList.get(i);
                startDate = entity.getStartDate();
                endDate = entity.getEndDate();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String now = format.format(new Date());
                boolean isCurrent = Utils.currentTimeJudge(startDate, endDate, now);
                if (isCurrent) {
                    todayEntityList.add(entity);
                }
            }
            if (todayEntityList.size() > 0) {
                // Rotation: after the day's first launch, the stored adIndex plus one is used
                // while adIndex is below the last position; otherwise it restarts at 0. With 3
                // ads, stored 0 gives 1, stored 1 gives 2, and stored 2 gives 0.
                int index = 0;
                int adIndex = (int) SharedPreferencesUtil.getData("adIndex", -1);
                //如果不是今天第一次运行，就看下标
                if (!Utils.isTodayFirstOpenApp() && adIndex != -1 && adIndex < (todayEntityList.size() - 1)) {
                    index = adIndex + 1;
                }
                AdvertisingEntity advertisingEntity = todayEntityList.get(index);
                // An empty play time, or one under 3, keeps the 3-second default; "5" makes the
                // countdown 5 seconds.
                String playTime = advertisingEntity.getPlayTime();
                if (!TextUtils.isEmpty(playTime)) {
                    if (Integer.parseInt(playTime) >= 3) {
                        adPlayTime = Integer.parseInt(playTime);
                    }
                }
                isShowAdvertising = true;
                // imageUrl keeps the ad's URL for the adUrl extra and for choosing the transition
                // view in advertisingToMain.
                imageUrl = advertisingEntity.getAdvertisingUrl();
                update(advertisingEntity, index);
            } else {
                // Stored ads exist but none covers today, so the ad area is hidden.
                isShowAdvertising = false;
                mBinding.rlAdvertising.setVisibility(View.GONE);
            }
        }
        //获取服务器的数据
        presenter.getAdvertisingInfo();
        // haveAds runs right after the request is sent, without waiting for a reply, so the path
        // taken depends only on the stored ads.
        haveAds();
    }

    /**
     * 如果有广告推广，就显示，如果没有，就走正常流程
     */
    private void haveAds() {
        // isStart keeps a second call from creating and starting another timer.
        if (isShowAdvertising) {
            if (!isStart) {
                initTimer();
                mBinding.tvTimer.setVisibility(View.VISIBLE);
                mCountDownTimer.start();
                isStart = true;
            }
        } else {
            // With no ad, this goes to the main screen after a one-second delay and closes; this
            // path does not check isNetwork.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    normalToMain(HxApplication.API_MAIN_BASE + getLoginUrl(true));
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * =================================判断广告的类型渲染数据================================================
     */
    private void update(AdvertisingEntity entity, int index) {
        String adUrl = entity.getAdvertisingUrl();
        // The index is saved here so the next launch moves on to the following ad.
        SharedPreferencesUtil.putData("adIndex", index);
        // The URL's ending picks the renderer: .jpg or .png as a still image, .gif as an animated
        // GIF, and anything else as a video.
        if (adUrl.endsWith(".jpg") || adUrl.endsWith(".png")) {
            //加载图片
            mBinding.rlAdvertising.setVisibility(View.VISIBLE);
            mBinding.ivAdvertisement.setVisibility(View.VISIBLE);
            mBinding.videoView.setVisibility(View.GONE);
            Glide.with(this).load(entity.getAdvertisingUrl()).into(mBinding.ivAdvertisement);
            mBinding.ivAdvertisement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClickAdvertising = true;
                    openFollowUs(entity.getLinkUrl());
                }
            });
        } else if (adUrl.endsWith(".gif")) {
            mBinding.rlAdvertising.setVisibility(View.VISIBLE);
            mBinding.ivAdvertisement.setVisibility(View.VISIBLE);
            mBinding.videoView.setVisibility(View.GONE);
            //加载gif
            Glide.with(this).asGif().diskCacheStrategy(DiskCacheStrategy.DATA).load(entity.getAdvertisingUrl()).into(mBinding.ivAdvertisement);
            mBinding.ivAdvertisement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClickAdvertising = true;
                    openFollowUs(entity.getLinkUrl());
                }
            });
        } else {
            //加载视频
            mBinding.rlAdvertising.setVisibility(View.VISIBLE);
            mBinding.ivAdvertisement.setVisibility(View.GONE);
            mBinding.videoView.setVisibility(View.VISIBLE);
            // For video, the click target is flContent rather than the video view.
            mBinding.flContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClickAdvertising = true;
                    openFollowUs(entity.getLinkUrl());
                }
            });
            initVideo(entity.getAdvertisingUrl());
        }
    }

    /**
     * 初始化播放视频
     *
     * @param videoUrl url
     */
    private void initVideo(String videoUrl) {
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mTXVodPlayer = new TXVodPlayer(this);
        // Muted and looping, so the video keeps playing silently for the whole countdown.
        mTXVodPlayer.setMute(true);
        mTXVodPlayer.setLoop(true);
        mTXVodPlayer.setPlayerView(mBinding.videoView);//视频播放控件
        mBinding.videoView.setRenderMode(0);
        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
        mPlayConfig.setMaxCacheItems(0);
        mTXVodPlayer.setConfig(mPlayConfig);
        mTXVodPlayer.startPlay(videoUrl);
    }

    /**
     * 打开关注我们链接
     *
     * @param url url
     */
    private void openFollowUs(String url) {
        // The two app URI schemes open an external app. The main screen is started first, so it
        // lies underneath once this screen finishes. If no app handles the URI, startActivity
        // throws and a toast asks the user to install it.
        if (url.startsWith("snssdk1128://")) {
            advertisingToMain(HxApplication.API_MAIN_BASE + getLoginUrl(true));
            try {
                Intent intent = new Intent();
                Uri content_url = Uri.parse(url);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(content_url);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "请安装抖音", Toast.LENGTH_SHORT).show();
            }
        } else if (url.startsWith("kwai://")) {
            advertisingToMain(HxApplication.API_MAIN_BASE + getLoginUrl(true));
            try {
                Intent intent = new Intent();
                Uri content_url = Uri.parse(url);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(content_url);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "请安装快手", Toast.LENGTH_SHORT).show();
            }
        } else if (url.startsWith("https://")) {
            Intent intent;
            if (Utils.getAppVersionName(this).startsWith("4")) {
                intent = new Intent(this, IndexAppActivity.class);
                intent.putExtra("adverUrl", url);
            } else {
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("flag", "advertising");
                intent.putExtra("webUrl", url);
                intent.putExtra("adUrl", imageUrl);
            }
            startActivity(intent);
        } else {
            advertisingToMain(HxApplication.API_MAIN_BASE + getLoginUrl(true));
        }
        // Every branch ends the splash screen.
        finish();
    }

    /**
     * 初始化播放广告倒计时
     */
    private void initTimer() {
        // The extra 500 ms makes the first tick show the full count. With 3 seconds, the timer
        // lasts 3500 ms and the label shows 3, 2 and 1 as millisUntilFinished/1000 drops.
        mCountDownTimer = new CountDownTimer((adPlayTime * 1000) + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mBinding.tvTimer != null) {
                    mBinding.tvTimer.setText(String.format("跳过%ds", (millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                // onFinish also runs when the skip button calls it directly; because isSkip is
                // set, it then only clears the field. An earlier ad click likewise stops
                // navigation here.
                if (isStart) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer = null;
                    }
                    if (!isSkip) {
                        if (!isClickAdvertising) {
                            goMain(HxApplication.API_MAIN_BASE + getLoginUrl(true));
                        }
                    }
                }
            }
        };
    }

    private void goMain(String url) {
        // While the network popup is up after a listed error, nothing navigates from here.
        if (!isNetwork) {
            if (isShowAdvertising) {
                advertisingToMain(url);
            } else {
                normalToMain(url);
            }
            finish();
        }
    }

    /**
     * 跳转mainActivity
     * 通过广告页跳转
     */
    private void advertisingToMain(String url) {
        // Names starting with "4" open IndexAppActivity with no extras; others open MainActivity
        // with the stored token.
        if (Utils.getAppVersionName(this).startsWith("4")) {
            Intent intent = new Intent(this, IndexAppActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("Token", (String) SharedPreferencesUtil.getData("token", ""));
            // A launch flagged "otherApp" forwards its own webUrl and jumpInfo; any other or
            // missing flag sends flag "main" with the built URL.
            if (flag != null) {
                if ("otherApp".equals(flag)) {
                    intent.putExtra("flag", flag);
                    intent.putExtra("webUrl", webUrl);
                    intent.putExtra("jumpInfo", jumpInfo);
                } else {
                    intent.putExtra("flag", "main");
                    intent.putExtra("webUrl", url);
                }
            } else {
                intent.putExtra("flag", "main");
                intent.putExtra("webUrl", url);
            }
            intent.putExtra("adUrl", imageUrl);
            // The view shared with the next screen under the transition name "advertisement" is
            // the image view for image URLs and the video view otherwise; if that view is null,
            // the empty bundle is passed.
            Bundle option = new Bundle();
            if (imageUrl.endsWith(".jpg") || imageUrl.endsWith(".png") || imageUrl.endsWith(".gif")) {
                if (mBinding.ivAdvertisement != null) {
                    option = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mBinding.ivAdvertisement, "advertisement").toBundle();
                }
            } else {
                if (mBinding.videoView != null) {
                    option = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mBinding.videoView, "advertisement").toBundle();
                }
            }
            startActivity(intent, option);
        }
    }

    /**
     * 走正常主页面
     */
    private void normalToMain(String url) {
        // Same routing as advertisingToMain, except that adUrl is empty and no shared-element
        // transition is used.
        if (Utils.getAppVersionName(this).startsWith("4")) {
            Intent intent = new Intent(this, IndexAppActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("Token", (String) SharedPreferencesUtil.getData("token", ""));
            if (flag != null) {
                if ("otherApp".equals(flag)) {
                    intent.putExtra("flag", flag);
                    intent.putExtra("webUrl", webUrl);
                    intent.putExtra("jumpInfo", jumpInfo);
                } else {
                    intent.putExtra("flag", "main");
                    intent.putExtra("webUrl", url);
                }
            } else {
                intent.putExtra("flag", "main");
                intent.putExtra("webUrl", url);
            }
            intent.putExtra("adUrl", "");
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the countdown label is registered to this listener.
        switch (v.getId()) {
            case R.id.tv_timer:
                //记录手动点击标记
                isSkip = true;
                if (mCountDownTimer != null) {
                    // Calling onFinish directly does not cancel the timer. With isSkip set, it
                    // only clears mCountDownTimer, goMain below does the navigation, and when the
                    // real timer later reaches zero, isSkip again stops it from navigating.
                    mCountDownTimer.onFinish();
                }
                goMain(HxApplication.API_MAIN_BASE + getLoginUrl(true));
                break;
            default:
                break;
        }
    }

    private void initListener() {
        mBinding.tvTimer.setOnClickListener(this);
    }

    @Override
    public void onTokenSuccess(TokenEntity entity) {
        // Saves the token and the time it arrived, then chains the cid request; a null entity ends
        // the chain.
        if (entity != null) {
            SharedPreferencesUtil.putData("token", entity.getToken());
            SharedPreferencesUtil.putData("tokenDate", System.currentTimeMillis());
            presenter.getAppCid();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Only these three codes show the network popup and set isNetwork; other codes are
        // ignored. The popup is created once and reused.
        if (errorCode == 1002 || errorCode == 1006
                || errorCode == 1009) {
            if (mNetworkPopup == null) {
                mNetworkPopup = new NetworkPopup(this);
                mNetworkPopup.setContext(getString(R.string.network_no));
            }
            mNetworkPopup.showPopupWindow();
            isNetwork = true;
        }
    }

    @Override
    public void onGetCidSuccess(CidEntity cidEntity) {
        // The cid is stored only when the error field is "0"; getCid and getCode read it from
        // preferences.
        if ("0".equals(cidEntity.getError())) {
            SharedPreferencesUtil.putData("cid", cidEntity.getCid());
        }
    }

    @Override
    protected String loadingMsg() {
        return "加载中...";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad video resumes and pauses along with the activity.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown, dismisses the network popup and stops the player when the
        // activity is torn down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mNetworkPopup != null) {
            if (mNetworkPopup.isShowing()) {
                mNetworkPopup.dismiss();
            }
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(true);
            mTXVodPlayer = null;
        }
        if (mBinding.videoView != null) {
            mBinding.videoView.onDestroy();
        }
    }

    /**
     * A failed ad fetch changes nothing, because this launch's ad was already chosen from stored
     * data.
     */
    @Override
    public void onAdvertisingError(int errorCode, String msg) {
    }

    private void initTBS() {
        // The settings map is applied before initX5Environment starts the core, downloads are
        // allowed without Wi-Fi, and both callbacks ignore the result. Only the agree branch of
        // the privacy popup calls this.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean result) {
            }
        });
    }
}
