/*
 * Shows one auction item natively (title, issue name, current price, bid button, image/video
 * banner) and embeds a web page for the rest of the item detail, bridged to Java through
 * JavaScriptInterfaceImpl. The flow starts in onCreate and initView, which request the details
 * from the presenter; onSuccess fills the views, builds the banner and preview lists, and on the
 * first success creates the web view after a delay. Bidding goes price popup, then onBidPrice,
 * then confirm popup, then onAuctionBid, then onAuctionBidSuccess. Web calls start payments,
 * share, copy, preview images and save login data in SharedPreferences. Payment results return to
 * the page through evaluateJavascript.
 */
package com.aldenex.app.activity.v4.auctiondetails;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.github.iielse.imageviewer.core.Photo;
import com.github.iielse.imageviewer.utils.Config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.aldenex.app.R;
import com.aldenex.app.activity.chooseres.ChooseResActivity;
import com.aldenex.app.activity.imagepre.CustomTransitionHelper;
import com.aldenex.app.activity.imagepre.MyData;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.qrcode.QRCodeActivity;
import com.aldenex.app.activity.shareqr.ShareQrActivity;
import com.aldenex.app.activity.v4.speciallist.SpecialListActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.ActivityAuctionDetailsBinding;
import com.aldenex.app.db.AliPayBeanDao;
import com.aldenex.app.db.BsciCompanyBeanDao;
import com.aldenex.app.db.bean.AliPayBean;
import com.aldenex.app.db.bean.BsciCompanyBean;
import com.aldenex.app.entity.AlipayResultEvent;
import com.aldenex.app.entity.AuctionBidEntity;
import com.aldenex.app.entity.AuctionDetailsEntity;
import com.aldenex.app.entity.CompanyEntity;
import com.aldenex.app.entity.CurrentPeriodAttentionEntity;
import com.aldenex.app.entity.ImageEntity;
import com.aldenex.app.entity.PayResult;
import com.aldenex.app.entity.TokenEntity;
import com.aldenex.app.listener.PreviewDownloadClickListener;
import com.aldenex.app.popup.AuctionBidPopup;
import com.aldenex.app.popup.AuctionBidPricePopup;
import com.aldenex.app.popup.PermissionPopup;
import com.aldenex.app.popup.Share4Popup;
import com.aldenex.app.share.ShareWithWeChat;
import com.aldenex.app.share.WechatShare;
import com.aldenex.app.util.FileUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.util.UpdateAppUtils;
import com.aldenex.app.util.Utils;
import com.aldenex.app.web.X5WebView;
import com.stx.xhb.androidx.XBanner;
import com.tencent.smtt.sdk.ValueCallback;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍卖详情v4
 */
public class AuctionDetailsActivity extends BaseMvpActivity<AuctionDetailsPresenterImpl> implements AuctionDetailsContract.AuctionDetailsView, View.OnClickListener,
        AuctionBidPricePopup.BidPriceListener, AuctionBidPricePopup.RefreshPriceListener, AuctionBidPopup.AuctionBidListener {

    private ActivityAuctionDetailsBinding mBinding;
    private boolean isInit = false;                 //页面是否初始化了
    private String itemCode;
    private boolean isSpecial;                      //是否是专场
    private BsciCompanyBeanDao mBsciCompanyBeanDao;         //用于获取开通业务权限
    private BsciCompanyBean mBsciCompanyBean;               //用于获取开通业务权限
    private List<CompanyEntity> entityList = new ArrayList<>();    //用于获取开通业务权限
    /**
     * Set by onRefreshPrice and cleared by onSuccess or by onTokenError with a non-"token" tag, so
     * a second refresh tap is ignored while a details request is pending.
     */
    private boolean isRefresh = false;              //是否在刷新数据

    /**
     * Share defaults that shareWx and shareWxOpen overwrite with values from the web page; the
     * iv_share click passes whatever values are current to Share4Popup.
     */
    private String url = "https://m.shop.example/";             //分享链接标识
    private String title = "示例藏品,示例收藏网";                     //分享标题标识
    private String desc = "www.collect.example";                //分享描述标识
    private String image = "";                                  //分享图标标识
    private boolean blShareDefault = true;                      //分享是否使用默认参数
    /**
     * Array handed over by the web page through setAppforbiddenBack and stored as given.
     */
    private String[] backUrl;                                   //回退页面地址

    /**
     * Payment state written by hxPayUnion from the web thread and read by payPermission on the UI
     * thread.
     */
    private String payFlag = "";                   //支付flag
    private String payType;                        //支付类型
    private String payParams;                      //支付参数
    /**
     * Holds at most one pending mini-program payment row: payAliPayMiniPro deletes all rows before
     * inserting, and onTokenSuccess and webJsPayResult delete them after use.
     */
    private AliPayBeanDao mAliPayBeanDao;                   //发起支付临时数据保存
    private String token = "";                      //token
    /**
     * True when onCreate received a saved state, meaning the activity was recreated;
     * onTokenSuccess uses this to recover a stored payment request once, then clears it.
     */
    private boolean isPageReset = false;            //页面是否重置过

    private Share4Popup mShare4Popup;               //底部分享弹窗
    private PermissionPopup mStorePopup;            //下载弹窗
    private PermissionPopup mScanPopup;             //扫码弹窗
    private AuctionBidPricePopup mAuctionBidPricePopup;     //竞价价格弹窗
    private AuctionBidPopup mAuctionBidPopup;               //竞价弹窗

    /**
     * Last entity from onSuccess, kept even when its error is not "0"; showPopup passes it to the
     * price popup.
     */
    private AuctionDetailsEntity mAuctionDetailsEntity;     //详情数据
    private String bid_price;                       //出价价格
    private String bid_describe;                    //出价描述
    private String ins;                             //委托ID
    private String gid;                             //拍卖ID

    private String price_current;                   //当前价
    private String price_start;                     //起拍价

    private String number;                          //编号
    /**
     * imgUrls and photoList are rebuilt together in onSuccess and share indexes, so banner
     * position i opens photoList entry i in the viewer.
     */
    private List<ImageEntity.GuangaoBean> imgUrls;          //图片地址集合
    private List<Photo> photoList;          //图片地址集合
    /**
     * Stays null until initWeb runs, which is 500 ms after the first successful details load;
     * bridge calls and payment callbacks all go through it.
     */
    private X5WebView mX5WebView;
    /**
     * Tag that the payment thread in payAli sets on its Message so doActionHandler can pick out
     * the payment result.
     */
    private static final int SDK_PAY_FLAG = 10009;
    private static final String LOG_FILE = Environment.getExternalStorageDirectory().getPath()+"/hxgqwlog.txt";
    /**
     * Gson serialization of the latest entity whose error is "0"; the web page reads it through
     * getAuctionDetail.
     */
    private String dataJson;
    //支付宝支付结果回调
    private Handler doActionHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the looper of the thread that built the activity, which is the main thread.
            // The pay thread posts here so the web view is called from the thread it belongs to.
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Map<String, String> payObj = (Map<String, String>) msg.obj;
                PayResult payResult = new PayResult(payObj);
                // Only the result status is passed on, wrapped as a one-field JSON string inside a
                // quoted JS argument to Hx_ALI_Payed.
                String sJson = "{\"resultStatus\":\""+payResult.getResultStatus()+"\"}";
                mX5WebView.evaluateJavascript("Hx_ALI_Payed('"+sJson+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.app_color_white)
                .navigationBarColor(R.color.app_color_white)
                .init();
        // The binding and intent extras are set before super.onCreate, so they are ready if the
        // base class's onCreate calls initLayoutResID or initView.
        mBinding = ActivityAuctionDetailsBinding.inflate(getLayoutInflater());
        itemCode = getIntent().getStringExtra("itemCode");
        isSpecial = getIntent().getBooleanExtra("isSpecial", false);
        // A non-null state bundle means the system recreated this activity, for example while an
        // external payment app was in front.
        if( savedInstanceState != null ){
            isPageReset = true;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        // The lists are created before initBanner so the banner click listener and onSuccess never
        // see null lists; the details request runs last, after the listeners exist.
        imgUrls = new ArrayList<>();
        photoList = new ArrayList<>();
        initBanner();                                   //初始化图片轮播
        initDB();                                       //初始化数据库
        initDao();                                      //初始化数据库参数
        mBinding.ivShare.setColorFilter(getResources().getColor(R.color.app_color_black));
        initListener();                                 //初始化点击事件监听
        //刷新详情
        presenter.getAuctionDetails();
    }

    private void initDB() {
        mAliPayBeanDao = HxApplication.getDaoSession().getAliPayBeanDao();
    }

    private void initDao(){
        //获取开通业务权限
        mBsciCompanyBeanDao = HxApplication.getDaoSession().getBsciCompanyBeanDao();
        // Only the first stored company row is used; its groups field holds a JSON array of
        // CompanyEntity that is later handed to the image viewer.
        List<BsciCompanyBean> beanList = mBsciCompanyBeanDao.loadAll();
        if (beanList != null && !beanList.isEmpty()) {
            mBsciCompanyBean = beanList.get(0);
            String groups = mBsciCompanyBean.getGroups();
            // Gson returns null for a null groups string, so the null check below keeps entityList
            // empty instead of failing.
            List<CompanyEntity> holderEntities = new Gson().fromJson(groups, new TypeToken<List<CompanyEntity>>() {}.getType());

            if( holderEntities != null ){
                entityList.addAll(holderEntities);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initWeb() {
        // The web view is built in code and added to llContent. It is not part of the layout, so
        // it exists only after this method runs.
        mX5WebView = new X5WebView(this, null);
        // Pages reach every @JavascriptInterface method of JavaScriptInterfaceImpl under this
        // name.
        mX5WebView.addJavascriptInterface(new JavaScriptInterfaceImpl(), "aldenex");
        mX5WebView.setPageFinishListener(new X5WebView.PageFinishListener() {
            @Override
            public void onPageFinish() {
                // Reveals the content container once the first page finishes loading; later page
                // loads find it already visible and do nothing.
                if( mBinding.llContent.getVisibility() == View.GONE ){
                    mBinding.llContent.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.llContent.addView(mX5WebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The item code from the launching intent is appended as the itemcode query parameter of
        // the detail page.
        mX5WebView.loadUrl(HxApplication.API_MAIN_BASE + "goods-detail.html?itemcode=" + itemCode);
    }

    //轮播图
    private void initBanner() {
        // Banner position indexes photoList directly, so the viewer opens on the tapped picture or
        // video.
        mBinding.banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                showImageOrVideo(photoList, position);
            }
        });

        mBinding.banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView banner_image = view.findViewById(R.id.imageView);
                ImageView ivVideoIcon = view.findViewById(R.id.iv_video);
                ImageEntity.GuangaoBean xBanner = (ImageEntity.GuangaoBean) model;
                String url = (String) xBanner.getXBannerUrl();

                // A URL ending in ".mp4" marks a banner entry as video, which only shows the play
                // icon; Glide still loads the URL into the image view.
                if (url.endsWith(".mp4")) {
                    ivVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    ivVideoIcon.setVisibility(View.GONE);
                }

                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.ic_image_loading);
                Glide.with(AuctionDetailsActivity.this).load(url).apply(options).into(banner_image);
            }
        });
    }

    //点击查看大图
    private void showImageOrVideo(List<Photo> photoList, int index) {
        // Guards against an empty list or a page-supplied index out of range, for example current
        // 5 with three URLs, by showing nothing.
        if (index < 0 || index >= photoList.size()) {
            return;
        }
        // The viewer's vertical transition offset is set to the status bar height before each show
        // so the opening animation lines up with the banner.
        Config.INSTANCE.setTRANSITION_OFFSET_Y(Utils.getStatusBarHeight(this));
        new CustomTransitionHelper().show(mBinding.banner, (MyData) photoList.get(index), photoList, index, AuctionDetailsActivity.this, new PreviewDownloadClickListener() {
            @Override
            public void onPreviewDownloadClick(Fragment fragment, int position) {
                // The position comes from the viewer and indexes the same list that was shown,
                // which may be the banner list or a list built by ImagePreview.
                MyData myData = (MyData) photoList.get(position);
                downloadFile(fragment, myData);
            }
        }, entityList);
    }

    //下载图片/视频
    private void downloadFile(Fragment fragment, MyData myData) {
        // Downloads directly only when all three storage and media permissions are already
        // granted; otherwise the explanation popup runs first and the system request comes after
        // it.
        if (XXPermissions.isGranted(this, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            String url = myData.getResUrl();
            if( !TextUtils.isEmpty(url) ){
                FileUtils.downloadFile(AuctionDetailsActivity.this, url);
            }
        } else {
            //请求权限
            showStorePopup(fragment, "store", getString(R.string.perm_external_storage_title), getString(R.string.perm_external_storage), myData);
        }
    }


    //存储卡存储弹窗
    private void showStorePopup(Fragment fragment, String type, String title, String content, MyData myData) {
        // The popup is created once, attached to the first fragment passed in, and reused on later
        // calls.
        if (mStorePopup == null) {
            mStorePopup = new PermissionPopup(fragment);
        }
        // The listener is replaced on every call so the callback captures the current myData
        // rather than the one from the first call.
        mStorePopup.setPermissionOkListener(new PermissionPopup.PermissionOkListener() {
            @Override
            public void onPermissionOk(String type, String value) {
                popupImpl(type, myData);
            }
        });
        mStorePopup.setType(type, "");
        mStorePopup.setInfo(title, content);
        mStorePopup.showPopupWindow();
    }

    //权限提示弹窗回调
    private void popupImpl(String type, MyData myData) {
        if ("camera".equals(type)) {
            //待定
        } else if ("store".equals(type)) {
            // All three permissions are requested together; onGranted downloads only when every
            // one was granted.
            XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .permission("android.permission.READ_MEDIA_VIDEO")

                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                String url = myData.getResUrl();
                                if( !TextUtils.isEmpty(url) ){
                                    FileUtils.downloadFile(AuctionDetailsActivity.this, url);
                                }
                            } else {
                                ToastUtils.s(AuctionDetailsActivity.this, "存储权限未获取，无法下载");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // The settings dialog appears only when a permission was permanently
                            // denied; a plain denial shows nothing.
                            if (never) {
                                new AlertDialog.Builder(context)
                                        .setTitle(R.string.common_permission_description_title)
                                        .setMessage(getString(R.string.common_permission_store_fail_hint))
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                                            dialog.dismiss();
                                            // 跳转到系统设置列表页
                                            XXPermissions.startPermissionActivity(context, permissions);
                                        })
                                        .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> dialog.dismiss())
                                        .show();
                            }
                        }
                    });
        } else if ("scan".equals(type)) {
            /**
             * 扫码
             */
            XXPermissions.with(this)
                    .permission("android.permission.CAMERA")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                // Camera granted: opens the scanner. If only part of the request
                                // was granted, a toast is shown instead.
                                Intent intent = new Intent(AuctionDetailsActivity.this, QRCodeActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtils.s(AuctionDetailsActivity.this, "相机权限未获取，无法下载");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Unlike the storage branch, the scan branch shows the settings dialog
                            // on any denial, permanent or not.
                            new AlertDialog.Builder(context)
                                    .setTitle(R.string.common_permission_description_title)
                                    .setMessage(getString(R.string.common_permission_scan_fail_hint))
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                                        dialog.dismiss();
                                        // 跳转到系统设置列表页
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    })
                                    .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    });
        }
    }

    private void initListener() {
        // All five buttons share onClick below, which branches on the view id.
        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvHome.setOnClickListener(this);
        mBinding.tvBrowser.setOnClickListener(this);
        mBinding.btnPrice.setOnClickListener(this);
        mBinding.ivShare.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * 显示加载图片
     */
    @Override
    public void showLoadDialog() {

    }

    /**
     * 隐藏加载图片
     */
    @Override
    public void hideLoadDialog() {

    }

    /**
     * 显示加载文本
     */
    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    /**
     * 初始化presenter
     */
    @Override
    protected AuctionDetailsPresenterImpl initPresenter() {
        return new AuctionDetailsPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        // Home clears back to the index screen at tab 0; browse opens the special listing for the
        // current gid only when this page was not already opened as special, and finishes in both
        // cases.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_home:
                //跳回首页
                Intent intent = new Intent(this, IndexAppActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_browser:
                // When isSpecial is true, no activity is started and the page only finishes, so
                // the previous screen in the back stack shows again.
                if( !isSpecial ) {
                    //跳转至专场页面
                    intent = new Intent(this, SpecialListActivity.class);
                    intent.putExtra("gid", gid);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.btn_price:
                showPopup();
                break;
            case R.id.iv_share:
                //打开分享弹窗
                if (mShare4Popup == null) {
                    mShare4Popup = new Share4Popup(this);
                }
                mShare4Popup.setParams(url, title, desc, image);
                mShare4Popup.showPopupWindow();
                break;
            default:
                break;
        }
    }

    private void showPopup() {
        // Listeners are attached once, when the popup is created; initText runs on every show so
        // the popup reflects the latest details, including after a refresh.
        if( mAuctionBidPricePopup == null ) {
            mAuctionBidPricePopup = new AuctionBidPricePopup(this);
            mAuctionBidPricePopup.setBidPriceListener(this);
            mAuctionBidPricePopup.setRefreshPriceListener(this);
        }
        mAuctionBidPricePopup.initText(mAuctionDetailsEntity);
        mAuctionBidPricePopup.showPopupWindow();
    }

    //详情数据回调
    @Override
    public void onSuccess(AuctionDetailsEntity mAuctionDetailsEntity) {
        this.mAuctionDetailsEntity = mAuctionDetailsEntity;
        // Views and lists update only when error is "0"; the entity is stored and isRefresh
        // cleared in every case.
        if ("0".equals(mAuctionDetailsEntity.getError())) {
            dataJson = new Gson().toJson(mAuctionDetailsEntity);
            // The web view is created 500 ms after the first successful load. isInit becomes true
            // only when that delayed task runs, so later refreshes don't add a second web view.
            if( !isInit ){
                //延迟加载网页
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initWeb();
                        isInit = true;
                    }
                }, 500);
            }

            // Prices come as strings and are parsed to long below, so they must hold plain integer
            // text once trimmed.
            price_current = mAuctionDetailsEntity.getItemcprice().trim();
            price_start = mAuctionDetailsEntity.getItemsprice().trim();
            number = mAuctionDetailsEntity.getItemcode();
            ins = mAuctionDetailsEntity.getIns();

            mBinding.tvTitle.setText(mAuctionDetailsEntity.getItemname().trim());
            mBinding.tvIssue.setText(mAuctionDetailsEntity.getGname().trim());

            gid = mAuctionDetailsEntity.getGid();
            //重新加载时清空之前的图片
            imgUrls.clear();
            photoList.clear();
            /**
             * 视频
             */
            String video = mAuctionDetailsEntity.getVideo();    //视频id
            // A video, when present, becomes the first banner entry, built from a fixed media
            // prefix plus the video id.
            if (!TextUtils.isEmpty(video)) {
                ImageEntity.GuangaoBean imageBean = new ImageEntity.GuangaoBean();
                String url = "https://media.shop.example/Act-ss-mp4-hd/" + video;
                imageBean.setImgurl(url);
                imgUrls.add(imageBean);
            }

            /**
             * 图片
             */
            List<String> pics = mAuctionDetailsEntity.getPics();
            // Each picture URL is trimmed and mapped through getMiddleImageUrl before display;
            // banner data is set only in this branch.
            if (!pics.isEmpty() && pics.size() > 0) {
                for (int i = 0; i < pics.size(); i++) {
                    ImageEntity.GuangaoBean imageBean = new ImageEntity.GuangaoBean();
                    String url = pics.get(i).trim();
                    imageBean.setImgurl(Utils.getMiddleImageUrl(url));
                    imgUrls.add(imageBean);
                }
                mBinding.banner.setBannerData(R.layout.layout_auction_details, imgUrls);
                mBinding.squareRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.squareRelativeLayout.setVisibility(View.VISIBLE);
            }

            if( imgUrls.size() > 0 ){
                // Each entry gets a position label of index+1 over the total. For example, a video
                // plus two pictures gives "1/3", "2/3", "3/3".
                for(int i = 0;i<imgUrls.size();i++){
                    photoList.add(new MyData(i, imgUrls.get(i).getImgurl(), (i+1)+"/"+imgUrls.size(), false));
                }
            }

            // A current price of exactly "0" means no bids yet, so the start price is shown. With
            // itemcprice "0" and itemsprice "1500", 1500 is passed to getFormatData and shown
            // after "¥".
            if ("0".equals(price_current)) {
                long itemsprice = Long.parseLong(price_start);
                mBinding.tvCurrentPrice.setText("¥" + Utils.getFormatData(itemsprice));
            } else {
                long itemcprice = Long.parseLong(price_current);
                mBinding.tvCurrentPrice.setText("¥" + Utils.getFormatData(itemcprice));
            }

            // Only the status "拍卖中" enables bidding; any other status text becomes the button
            // label and the button is made non-clickable.
            String status = mAuctionDetailsEntity.getStatus().trim();
            if( "拍卖中".equals(status) ){
                mBinding.btnPrice.setText("马上出价");
                mBinding.btnPrice.setBackground(ContextCompat.getDrawable(AuctionDetailsActivity.this, R.drawable.btn_special_bid));
                mBinding.btnPrice.setClickable(true);
            } else {
                mBinding.btnPrice.setText(status);
                mBinding.btnPrice.setBackground(ContextCompat.getDrawable(AuctionDetailsActivity.this, R.drawable.btn_bid_price_no));
                mBinding.btnPrice.setClickable(false);
            }
        }
        // Cleared after every response, success or error, so onRefreshPrice can ask again.
        isRefresh = false;
    }



    //获取竞价出价
    @Override
    public void onAuctionBidSuccess(AuctionBidEntity mAuctionBidEntity) {
        // On success the web page reloads to show the new bid and the price popup closes;
        // setErrorInfo below runs whether or not the bid succeeded.
        if ("0".equals(mAuctionBidEntity.getError())) {
            Toast.makeText(AuctionDetailsActivity.this, "出价成功", Toast.LENGTH_SHORT).show();
            //刷新页面
            mX5WebView.reload();
            if( mAuctionBidPricePopup != null && mAuctionBidPricePopup.isShowing() ){
                mAuctionBidPricePopup.dismiss();
            }
        }

        if( mAuctionBidPricePopup != null ) {
            mAuctionBidPricePopup.setErrorInfo(mAuctionBidEntity);
        }
    }

    //token
    @Override
    public void onTokenSuccess(TokenEntity mTokenEntity) {
        // Sends the token, app version and any recovered mini-program prepay id to the page
        // through HxLoginToken. An exception, for example from parsing the stored request, is
        // caught and the JS call is skipped.
        try {
            if( mTokenEntity != null ){
                token = mTokenEntity.getToken();
            }
            String aLiMiniPayResult = "";
            // The recovery runs only on the first token response after a recreate: the stored
            // request's prepayid field is read, every row is deleted and the flag is cleared.
            if( isPageReset ){
                List<AliPayBean> list = mAliPayBeanDao.loadAll();
                if( list != null && !list.isEmpty() ){
                    AliPayBean aliPayBean = list.get(0);
                    if( aliPayBean != null ){
                        String appPayRequest = aliPayBean.getAppPayRequest();
                        JSONObject jsonObject = new JSONObject(appPayRequest);
                        aLiMiniPayResult = jsonObject.optString("prepayid");
                    }
                    mAliPayBeanDao.deleteAll();
                }
                isPageReset = false;
            }
            // With version "4.0", token "t" and no stored payment, the page receives
            // {"app":"android","v":"4.0","token":"t","aLiMiniPayResult":""}.
            String json = "{\"app\":\"android\",\"v\":\""+Utils.getAppVersionName(context)+"\",\"token\":\""+token+"\",\"aLiMiniPayResult\":\""+aLiMiniPayResult+"\"}";
            mX5WebView.evaluateJavascript("HxLoginToken('"+json+"')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } catch ( Exception e ){

        }
    }

    //token err
    @Override
    public void onTokenError(int httpCode, String err, String tag) {
        // For the "token" tag the page still gets HxLoginToken, but with the last known token
        // string only (empty at first), not the JSON object; other tags reset isRefresh and show
        // the error text.
        if( "token".equals(tag) ){
            mX5WebView.evaluateJavascript("HxLoginToken('"+token+"')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            if( isRefresh ){
                isRefresh = false;
            }
            Toast.makeText(AuctionDetailsActivity.this, err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getGid() { return null; }
    @Override
    public String getCid() {
        // Reads the cid saved by the bridge methods, or "" when none was saved.
        return (String) SharedPreferencesUtil.getData("cid", "");
    }
    @Override
    public String getItemCode() { return itemCode; }
    @Override
    public String getPrice() {
        // Holds the price chosen in onBidPrice, which the presenter reads when auctionBid runs.
        return bid_price;
    }
    @Override
    public String getVersionName() {
        return Utils.getAppVersionName(context);
    }
    //获取 code
    @Override
    public String getCode() {
        // A hash is built only when cid has at least 13 characters. cid "1234567890123" and code
        // "ab" give md5 of "ab12345678ab90123": code, the first eight cid characters, code again,
        // then the rest of cid. Shorter cids return "".
        String cid = (String) SharedPreferencesUtil.getData("cid", "");
        String code = (String) SharedPreferencesUtil.getData("code", "");
        String vcode = "";
        if( cid != null && cid.length() >= 13 ) {
            vcode = cid.substring(0, 8);
            String _cid = cid.substring(8);
            vcode = code+vcode+code+_cid;
            vcode = Utils.md5(vcode);
        }
        return vcode;
    }

    @Override
    public void onRefreshPrice() {
        // Ignores the request while a details load is already pending; onSuccess or onTokenError
        // resets the flag.
        if( !isRefresh ) {
            isRefresh = true;
            //刷新出价
            presenter.getAuctionDetails();
        }
    }

    @Override
    public void onBidPrice(String bidPrice) {
        // Stores the chosen price for getPrice, then opens the confirm popup, which is created
        // once and listens through onAuctionBid.
        bid_price = bidPrice;
        if( mAuctionBidPopup == null ) {
            mAuctionBidPopup = new AuctionBidPopup(this);
            mAuctionBidPopup.setAuctionBidListener(this);
        }
        mAuctionBidPopup.setContent(bid_price, bid_describe, ins);
        mAuctionBidPopup.showPopupWindow();
    }

    /**
     * Called when the confirm popup is accepted; the presenter reads getPrice, getItemCode and
     * getCode, and its result arrives in onAuctionBidSuccess.
     */
    @Override
    public void onAuctionBid() {
        //出价
        presenter.auctionBid();
    }

    //开始扫码
    private void goQRCode() {
        //检查是否已有相机权限
        if (XXPermissions.isGranted(this, "android.permission.CAMERA")) {
            // Camera already granted: the scanner opens without the explanation popup.
            Intent intent = new Intent(this, QRCodeActivity.class);
            startActivity(intent);
        } else {
            showScanPopup("scan", getString(R.string.perm_camera_title), getString(R.string.perm_camera));
        }
    }

    //相机弹窗
    private void showScanPopup(String type, String title, String content) {
        // Unlike the storage popup, this listener is set once at creation; it passes null myData,
        // which the scan branch of popupImpl does not read.
        if (mScanPopup == null) {
            mScanPopup = new PermissionPopup(this);
            mScanPopup.setPermissionOkListener(new PermissionPopup.PermissionOkListener() {
                @Override
                public void onPermissionOk(String type, String value) {
                    popupImpl(type, null);
                }
            });
        }
        mScanPopup.setType(type, "");
        mScanPopup.setInfo(title, content);
        mScanPopup.showPopupWindow();
    }

    /**
     * Methods here are called from the web page on a background thread, so those that touch views
     * or start activities post to the UI thread. Several methods return early when isSitePage() is
     * false.
     */
    public class JavaScriptInterfaceImpl {

        //更新APP（弹窗）
        @JavascriptInterface
        public void checkNewVersion() {
            // Runs the update check against ApiConstant.API_UPDATE with the current version name
            // and the final argument true.
            UpdateAppUtils.updateApp(AuctionDetailsActivity.this, ApiConstant.API_UPDATE, Utils.getAppVersionName(context), true);
        }

        //发起支付
        @JavascriptInterface
        public void hxPayUnion(String type, String params) {
            // Stores the payment request in fields, then runs payPermission on the UI thread,
            // which branches on payType.
            payFlag = "Cloud";
            payType = type;
            payParams = params;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    payPermission();
                }
            });
        }

        //保存客户端Key
        @JavascriptInterface
        public void AppLoginedSave2(String cid, String code, String ms) {
            // Stores cid and code, the pair that getCode later hashes, but only when isSitePage()
            // is true.
            if (!mX5WebView.isSitePage()) {
                return;
            }
            SharedPreferencesUtil.putData("cid", cid);
            SharedPreferencesUtil.putData("code", code);
        }

        //分享页面（微信朋友圈）
        @JavascriptInterface
        public void shareWxImgOpen(String json) {
            // Forwards the page's JSON unchanged to ShareQrActivity and turns off the transition
            // animation.
            Intent intent = new Intent(AuctionDetailsActivity.this, ShareQrActivity.class);
            intent.putExtra("data", json);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

        //打开第三方浏览器
        @JavascriptInterface
        public void toolsSysBrowser(String url) {
            // Opens the URL in an external app through ACTION_VIEW; an empty URL or a page that
            // fails isSitePage() does nothing.
            if (!mX5WebView.isSitePage()) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

        //上传图片相册
        @JavascriptInterface
        public void toolsUploadFile(String cid) {
            AuctionDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the resource chooser for the given cid with isDelay true;
                    // toolsUploadFile2 differs only by also passing the business value as "yewu".
                    Intent intent = new Intent(AuctionDetailsActivity.this, ChooseResActivity.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("isDelay", true);
                    startActivity(intent);
                }
            });
        }

        //上传图片相册
        @JavascriptInterface
        public void toolsUploadFile2(String cid, String business) {
            AuctionDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AuctionDetailsActivity.this, ChooseResActivity.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("yewu", business);
                    intent.putExtra("isDelay", true);
                    startActivity(intent);
                }
            });
        }

        //唤醒二维码扫描
        @JavascriptInterface
        public void toolsScanCode() {
            AuctionDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The permission check and popup must run on the UI thread, so the scan is
                    // posted there.
                    goQRCode();
                }
            });
        }

        //支付宝支付
        @JavascriptInterface
        public void payAli(String orderstr) {
            AuctionDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Without an installed app a toast is shown; otherwise the order string goes
                    // to PayTask on a new thread.
                    if (Utils.isAliPayInstalled(context)) {
                        final String orderInfo = orderstr;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the payment flow returns, so it runs on its
                                // own thread and hands the result map to doActionHandler.
                                PayTask alipay = new PayTask(AuctionDetailsActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                doActionHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToastUtils.s(context, "请安装支付宝客户端App");
                    }
                }
            });
        }

        //防止方向键返回
        @JavascriptInterface
        public void setAppforbiddenBack(String[] backUrl) {
            // Replaces the stored array each time the page calls, with no copy or check.
            AuctionDetailsActivity.this.backUrl = backUrl;
        }

        //获取客户端Token
        @JavascriptInterface
        public void AppToken() {
            // The result arrives in onTokenSuccess or onTokenError, which pass it back to the page
            // through HxLoginToken.
            presenter.getToken();
        }

        //手机剪贴板
        @JavascriptInterface
        public void AppCopy(String text) {
            // Texts longer than 128 characters are refused with a toast; for example, 129
            // characters return before the clipboard is touched.
            if (text.length() > 128) {
                Toast.makeText(AuctionDetailsActivity.this, "字符数量超过128位，请重新选择", Toast.LENGTH_SHORT).show();
                return;
            }
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) AuctionDetailsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", text);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            Toast.makeText(AuctionDetailsActivity.this, "内容已复制到剪切板", Toast.LENGTH_SHORT).show();
        }

        //获取H5页面登录参数
        @JavascriptInterface
        public String getUserLoginInfo() {
            // Pages that fail isSitePage() get empty cid and code values instead of the saved
            // login.
            if (!mX5WebView.isSitePage()) {
                return "{\"cid\":\"\",\"code\":\"\"}";
            }
            String cid = (String) SharedPreferencesUtil.getData("cid", "");
            String ms = (String) SharedPreferencesUtil.getData("ms", "");
            // The "code" key here carries the saved "ms" value, not the "code" preference used by
            // getCode.
            return "{\"cid\":\""+cid+"\",\"code\":\""+ms+"\"}";
        }

        //安卓APP客户端相关信息参数
        @JavascriptInterface
        public String getAppInfo() {
            // Returns only the platform and the version name, built as a JSON string.
            return "{\"app\":\"android\",\"v\":\""+Utils.getAppVersionName(context)+"\"}";
        }

        //获取细节
        @JavascriptInterface
        public String getAuctionDetail() {
            // Null until the first details response with error "0" has been serialized.
            return dataJson;
        }

        //图片预览
        @JavascriptInterface
        public void ImagePreview(String json) {
            // Expects JSON with "current" and "urls"; a missing current becomes 0, and malformed
            // JSON is logged and leaves an empty list, which showImageOrVideo ignores.
            if( TextUtils.isEmpty(json) ){
                return;
            }

            int current = 0;

            List<Uri> uris = new ArrayList<>();
            List<String> urlStrings = new ArrayList<>();
            List<Photo> photos = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                current = jsonObject.optInt("current");
                JSONArray urlsJsonArray = jsonObject.optJSONArray("urls");
                if( urlsJsonArray != null ){
                    for (int i = 0;i<urlsJsonArray.length();i++){
                        uris.add(Uri.parse(urlsJsonArray.optString(i)));
                        urlStrings.add(urlsJsonArray.optString(i));
                        photos.add(new MyData(i, urlsJsonArray.optString(i), (i+1)+"/"+urlsJsonArray.length(), false));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A final copy is needed because current is reassigned inside the try block and cannot
            // be captured by the Runnable.
            int finalCurrent = current;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showImageOrVideo(photos, finalCurrent);
                }
            });
        }

        //图片预览2
        @JavascriptInterface
        public void ImagePreview2(String json) {
            if( TextUtils.isEmpty(json) ){
                return;
            }

            int current = 0;

            // Same parsing as ImagePreview, building only the Photo list; each entry is labelled
            // index+1 over the URL count.
            List<Photo> photos = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                current = jsonObject.optInt("current");
                JSONArray urlsJsonArray = jsonObject.optJSONArray("urls");
                if( urlsJsonArray != null ){
                    for (int i = 0;i<urlsJsonArray.length();i++){
                        photos.add(new MyData(i, urlsJsonArray.optString(i), (i+1)+"/"+urlsJsonArray.length(), false));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int finalCurrent = current;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showImageOrVideo(photos, finalCurrent);
                }
            });
        }

        //日志
        @JavascriptInterface
        public void Logging(String json) {
        }

        //客户端登录授权
        @JavascriptInterface
        public void AppLoginedSave(String cid, String ms) {
            // Saves cid and ms and marks the user logged in, but only when isSitePage() is true.
            if (!mX5WebView.isSitePage()) {
                return;
            }
            saveLoginedTokey(cid, ms);
        }

        //客户端退出授权
        @JavascriptInterface
        public void AppLogout() {
            // Clears cid, ms and code and sets isLogin false, again only when isSitePage() is
            // true.
            if (!mX5WebView.isSitePage()) {
                return;
            }
            clearLoginedTokey();
        }

        //微信分享
        @JavascriptInterface
        public void shareWx(String url, String title, String desc, String image) {
            // Only stores the share values for the next share-button tap and marks the defaults as
            // replaced; nothing is shown.
            AuctionDetailsActivity.this.url = url;
            AuctionDetailsActivity.this.title = title;
            AuctionDetailsActivity.this.desc = desc;
            AuctionDetailsActivity.this.image = image;
            blShareDefault = false;
        }

        //直接打开微信分享页面
        @JavascriptInterface
        public void shareWxOpen(String url, String title, String desc, String image) {
            AuctionDetailsActivity.this.url = url;
            AuctionDetailsActivity.this.title = title;
            AuctionDetailsActivity.this.desc = desc;
            AuctionDetailsActivity.this.image = image;

            // Stores the values like shareWx, then shows the share dialog at once under the tag
            // "ShareWithWeChat".
            ShareWithWeChat mShareWithWeChat = new ShareWithWeChat();
            mShareWithWeChat.setLinkInfo(url, title, desc, image);
            mShareWithWeChat.show(getSupportFragmentManager(), "ShareWithWeChat");
        }

        //微信支付
        @JavascriptInterface
        public void payWx(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
            // Passes the five payment fields unchanged to WechatShare.PayByWx.
            WechatShare mWechatShare = new WechatShare(context);
            mWechatShare.PayByWx(partnerId, prepayId, nonceStr, timeStamp, sign);
        }
    }

    //客户端登录授权（适用于客户端如未登陆的情况下，登录后提交此接口传递身份数据）
    private void saveLoginedTokey(String cid, String ms) {
        // Writes the three keys that getUserLoginInfo and getCid read back; clearLoginedTokey
        // resets the same keys and "code".
        SharedPreferencesUtil.putData("cid", cid);
        SharedPreferencesUtil.putData("ms", ms);
        SharedPreferencesUtil.putData("isLogin", true);
    }
    //客户端退出时服务端提交此接口清除保存的数据
    private void clearLoginedTokey() {
        SharedPreferencesUtil.putData("cid", "");
        SharedPreferencesUtil.putData("ms", "");
        SharedPreferencesUtil.putData("code", "");
        SharedPreferencesUtil.putData("isLogin", false);
    }

    //支付验证
    private void payPermission() {
        // Dispatches on the code set by hxPayUnion: "01", "02", "03", "04", "05" and "21" each map
        // to one payment method below, and any other code does nothing.
        if( payType.equals("01") ) {
            payWX(payParams);
        } else if( payType.equals("02") ) {
            payAliPay(payParams);
        } else if( payType.equals("03") ) {
            payCloudQuickPay(payParams);
        } else if( payType.equals("04") ) {
            payAliPayMiniPro(payParams);
        } else if( payType.equals("05") ) {
            payWxMini(payParams);
        } else if( payType.equals("21") ) {
            payWxMiniTest(payParams);
        }
    }

    //微信支付
    private void payWX(String params) {
        // Sends the page's parameters unchanged through UnifyPayPlugin on channel "01" after
        // checking that the app is installed.
        if( Utils.isWeixinAvilible(context) ){
            UnifyPayRequest msg = new UnifyPayRequest();
            msg.payChannel = "01";// 微信支付渠道
            msg.payData = params;// 将获取的支付控件参数设置到payData
            Log.d("ddebug", "payWX ===> "+msg.payData);
            UnifyPayPlugin.getInstance(context).sendPayRequest(msg);
        } else {
            ToastUtils.s(context, "请先安装微信");
        }
    }

    private void payWxMiniTest(String params) {
        // payWxMiniTest and payWxMini differ only in which WechatShare method they call; both need
        // the app installed.
        if( Utils.isWeixinAvilible(context) ){
            WechatShare mWechatShare = new WechatShare(context);
            mWechatShare.payByWxMiniTest(params);
        } else {
            ToastUtils.s(context, "请先安装微信");
        }
    }

    private void payWxMini(String params) {
        if( Utils.isWeixinAvilible(context) ){
            WechatShare mWechatShare = new WechatShare(context);
            mWechatShare.payByWxMini(params);
        } else {
            ToastUtils.s(context, "请先安装微信");
        }
    }

    //支付宝支付
    private void payAliPay(String params) {
        // Same as payWX on channel "02", gated on the other app being installed.
        if( Utils.isAliPayInstalled(context) ){
            UnifyPayRequest msg = new UnifyPayRequest();
            msg.payChannel = "02";// 支付宝支付渠道
            msg.payData = params;// 将获取的支付控件参数设置到payData
            UnifyPayPlugin.getInstance(context).sendPayRequest(msg);
        } else {
            ToastUtils.s(context, "请先安装支付宝");
        }
    }

    //支付宝小程序支付
    private void payAliPayMiniPro(String params) {
        // After sending the request, the params are saved so a recreated activity can read their
        // prepayid in onTokenSuccess.
        if( Utils.isAliPayInstalled(context) ){
            UnifyPayRequest msg = new UnifyPayRequest();
            msg.payChannel = "04";// 支付宝小程序支付渠道
            msg.payData = params;
            UnifyPayPlugin.getInstance(context).sendPayRequest(msg);

            // Reuses the first stored row if one exists, refreshes its request, time and pay code,
            // then deletes every row and inserts it, leaving one row.
            List<AliPayBean> list = mAliPayBeanDao.loadAll();
            AliPayBean aliPayBean;
            if( list != null && !list.isEmpty() ){
                aliPayBean = list.get(0);
            } else {
                aliPayBean = new AliPayBean();
            }
            aliPayBean.setAppPayRequest(params);
            aliPayBean.setTime(System.currentTimeMillis());
            aliPayBean.setPayCode("1000");
            mAliPayBeanDao.deleteAll();
            mAliPayBeanDao.insert(aliPayBean);
        } else {
            ToastUtils.s(context, "请先安装支付宝");
        }
    }

    //云闪付
    private void payCloudQuickPay(String json) {
        // Parses the transaction number from the "tn" field; if parsing fails, the initial value
        // is passed to startPay unchanged.
        if( !Utils.isUniopayInstalled(context) ){
            ToastUtils.s(context, "请先安装云闪付");
            return;
        }
        String tn = "空";
        try {
            JSONObject jsonObject = new JSONObject(json);
            tn = jsonObject.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UPPayAssistEx.startPay(context, null, null, tn, "00");
    }

    //接收支付宝支付消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPayResultEvent(AlipayResultEvent event) {
        // EventBus delivers this on the main thread; only the code is forwarded to the page, and
        // the message from getMsg is not used.
        String code = event.getCode();
        event.getMsg();
        webJsPayResult(code);
    }

    //发送支付结果
    private void webJsPayResult(String code) {
        // Builds a "javascript:" call to Hx_Union_Payed with the code as a quoted argument; when
        // the page returns a value, every stored payment row is deleted.
        StringBuffer callback = new StringBuffer();
        callback.append("javascript:Hx_Union_Payed('");
        callback.append(code);
        callback.append("');");
        mX5WebView.evaluateJavascript(callback.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                mAliPayBeanDao.deleteAll();
            }
        });
    }

    @Override
    public void onAttentionSuccess(CurrentPeriodAttentionEntity mCurrentPeriodAttentionEntity) {

    }
}
