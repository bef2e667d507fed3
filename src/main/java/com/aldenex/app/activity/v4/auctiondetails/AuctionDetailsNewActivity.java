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
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.iwgang.countdownview.CustomCountDownTimer;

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
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.officialaction.OfficialActionActivity;
import com.aldenex.app.activity.v4.speciallist.SpecialListActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.adapter.AuctionDetailsAdapter;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.ActivityAuctionDetailsNewBinding;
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
import com.aldenex.app.event.WebSocketEvent;
import com.aldenex.app.listener.AuctionBidSuccessListener;
import com.aldenex.app.listener.AuctionBidWebRefreshListener;
import com.aldenex.app.listener.CurrentAttentionItemClickListener;
import com.aldenex.app.listener.PreviewDownloadClickListener;
import com.aldenex.app.popup.AuctionBidPopup;
import com.aldenex.app.popup.AuctionBidPricePopup;
import com.aldenex.app.popup.AuctionBidWebPopup;
import com.aldenex.app.popup.CurrentPeriodAttentionPopup;
import com.aldenex.app.popup.PermissionPopup;
import com.aldenex.app.popup.Share4Popup;
import com.aldenex.app.share.ShareWithWeChat;
import com.aldenex.app.share.WechatShare;
import com.aldenex.app.util.DarkModeUtils;
import com.aldenex.app.util.DataUtils;
import com.aldenex.app.util.FileUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.util.UpdateAppUtils;
import com.aldenex.app.util.Utils;
import com.aldenex.app.web.X5WebView;
import com.stx.xhb.androidx.XBanner;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view and as the listener for the price popup, the confirm popup, the
 * attention list popup and the web bid popup, so all of their callbacks arrive on this one
 * instance and share its fields.
 */
public class AuctionDetailsNewActivity extends BaseMvpActivity<AuctionDetailsPresenterImpl> implements AuctionDetailsContract.AuctionDetailsView, View.OnClickListener,
        AuctionBidPricePopup.BidPriceListener, AuctionBidPricePopup.RefreshPriceListener, AuctionBidPopup.AuctionBidListener, CurrentAttentionItemClickListener, AuctionBidWebRefreshListener, AuctionBidSuccessListener {
    /**
     * Inflated in onCreate before super.onCreate runs; initLayoutResID hands its root to the base
     * class, and the click handlers and onSuccess reach the views through it.
     */
    private ActivityAuctionDetailsNewBinding mBinding;
    /**
     * Lives inside the header view built in initRv; it shows the imgUrls entries, and a tap opens
     * the preview at the same position in photoList.
     */
    private XBanner mXBanner;
    /**
     * Banner entries for the current item: the video first when there is one, then one entry per
     * picture. onSuccess clears and rebuilds it on each good load.
     */
    private List<ImageEntity.GuangaoBean> imgUrls;
    /**
     * Assigned only when the adapter reports its row web view through onUpdatePage; the script
     * calls, the reload after a bid and the isSitePage checks below all go through it.
     */
    private X5WebView mWebView;

    //支付宝
    private AliPayBeanDao mAliPayBeanDao;
    /**
     * The what value that tags the result message posted by the pay thread in payAli, so
     * doActionHandler can tell it apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 10009;

    /**
     * 当前拍项ID
     */
    private String itemCode;
    /**
     * Group id of the loaded item; the presenter reads it through getGid and the browse button
     * passes it to the special list screen.
     */
    private String gid;

    /**
     * Last entity delivered to onSuccess, stored even when its error is not "0";
     * onAuctionBidSuccess patches its leader flag and current price in place.
     */
    private AuctionDetailsEntity mAuctionDetailsEntity;
    /**
     * Holds just the current entity, so the adapter is given a one-item list for the detail row.
     */
    private List<AuctionDetailsEntity> dataList;
    private AuctionDetailsAdapter mAuctionDetailsAdapter;
    /**
     * True while a price refresh asked for by the price popup is in flight; it makes
     * showLoadDialog show the dialog and stops onRefreshPrice from sending a second request.
     */
    private boolean isRefresh = false;
    /**
     * Gson form of the last good entity, passed to the web bid popup and returned to the page by
     * getAuctionDetail; it stays null until the first load whose error is "0".
     */
    private String dataJson;
    /**
     * Set before a reload for another item or a refresh; the next onSuccess scrolls the list to
     * the top and then clears it.
     */
    private boolean isUpdate;
    /**
     * Preview entries built from the high-resolution urls in imgUrls, index-aligned with the
     * banner so a banner position maps straight to a photo.
     */
    private List<Photo> photoList;
    /**
     * Created on the first tap of the bid button and reused afterwards with fresh JSON.
     */
    private AuctionBidWebPopup mAuctionBidWebPopup;
    /**
     * Set by onRefresh; on the next good load an open web bid popup receives the new JSON.
     * onSuccess and onTokenError both clear it.
     */
    private boolean isUpdateBidPopup;

    /**
     * onAuctionBidSuccess checks it for null before dismissing it or handing it the bid result.
     */
    private AuctionBidPricePopup mAuctionBidPricePopup;
    /**
     * Read from the intent; when true the browse button only closes this screen instead of opening
     * the special list first.
     */
    private boolean isSpecial;
    /**
     * Item code shown as the web bid popup's title.
     */
    private String bidPopupTitle;

    /**
     * Confirm popup, created on the first onBidPrice and reused with new content each time.
     */
    private AuctionBidPopup mAuctionBidPopup;
    /**
     * Current and start prices are stored trimmed because onSuccess parses them with
     * Long.parseLong, which does not accept surrounding spaces.
     */
    private String price_current;
    private String price_start;
    private String number;
    /**
     * Item description and ins are shown in the confirm popup next to the chosen price.
     */
    private String bid_describe;
    private String ins;
    /**
     * Price chosen in the price popup, stored by onBidPrice and read by the presenter through
     * getPrice when it places the bid.
     */
    private String bid_price;
    /**
     * Countdown to the item's end; startTime replaces it, and it is stopped when the status is no
     * longer bidding and in onDestroy.
     */
    private CustomCountDownTimer mCustomCountDownTimer;
    /**
     * Company groups come from the first saved row of this table; initDao decodes them into
     * entityList, which the image preview receives.
     */
    private BsciCompanyBeanDao mBsciCompanyBeanDao;
    private BsciCompanyBean mBsciCompanyBean;
    private List<CompanyEntity> entityList = new ArrayList<>();
    /**
     * Path under the external storage root, computed once when the class is loaded.
     */
    private static final String LOG_FILE = Environment.getExternalStorageDirectory().getPath() + "/hxgqwlog.txt";

    /**
     * Popups created on first use and reused, so each keeps a single instance for the activity's
     * life.
     */
    private CurrentPeriodAttentionPopup mCurrentPeriodAttentionPopup;
    private Share4Popup mShare4Popup;
    private PermissionPopup mStorePopup;
    private PermissionPopup mScanPopup;

    /**
     * When true, onTokenSuccess reads the prepay id from the saved pay request, empties the table
     * and resets the flag.
     */
    private boolean isPageReset = false;
    /**
     * True between onResume and onPause; onWebSocketEvent reads its event only while this is set.
     */
    private boolean isFront;

    //分享
    private String url = "https://m.auction.example/";
    /**
     * Share values used by the share button. initWeb replaces the url with the detail page,
     * onSuccess sets the title to the item name, the description to ins and the image to the first
     * picture, and the page's shareWx and shareWxOpen can replace all four.
     */
    private String title = "示例收藏,示例拍卖网";
    private String desc = "www.auction.example";
    private String image = "";
    /**
     * Cleared once the page supplies its own share values through shareWx.
     */
    private boolean blShareDefault = true;

    //支付
    private String payFlag = "";
    /**
     * Written by hxPayUnion on the bridge thread and read by payPermission after it is posted to
     * the UI thread.
     */
    private String payType;
    private String payParams;
    /**
     * Last token received by onTokenSuccess; it stays empty until one arrives, and onTokenError
     * sends whatever is held.
     */
    private String token = "";
    /**
     * Urls the page asks to block going back from, stored by setAppforbiddenBack.
     */
    private String[] backUrl;

    /**
     * Created while the activity is built on the main thread, so it runs on the main looper and
     * lets the pay thread's result reach the web view safely on that thread.
     */
    private Handler doActionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                // Wraps the result map and sends only its resultStatus to the page as a one-field
                // JSON string; a status S becomes Hx_ALI_Payed('{"resultStatus":"S"}').
                PayResult payResult = new PayResult((Map) msg.obj);
                String result = "{\"resultStatus\":\"" + payResult.getResultStatus() + "\"}";
                mWebView.evaluateJavascript("Hx_ALI_Payed('" + result + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Bar style is set before super.onCreate; dark status and navigation icons are chosen only
        // when the app is not in dark mode, so they stay readable on the light bar colour.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(!DarkModeUtils.isDarkMode(this))
                .navigationBarDarkIcon(!DarkModeUtils.isDarkMode(this))
                .statusBarColor(R.color.app_search_price_bg)
                .navigationBarColor(R.color.app_search_price_bg)
                .init();

        // The binding is inflated and the intent extras read before super.onCreate, so the binding
        // and the item code are in place before any base-class setup runs.
        mBinding = ActivityAuctionDetailsNewBinding.inflate(getLayoutInflater());
        itemCode = getIntent().getStringExtra("itemCode");
        isSpecial = getIntent().getBooleanExtra("isSpecial", false);
        // Without an itemCode extra the item code stays null and the presenter is asked for that
        // null code.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    /**
     * Handles a loaded item. Error "0" means success: it fills the title, banner, price, detail
     * row and bottom button, and acts on the update flags. An error containing the parameter-check
     * text shows an empty view for an unknown item. Any other error changes nothing on screen.
     * Whatever the result, the refresh and update flags are cleared at the end.
     */
    @Override
    public void onSuccess(AuctionDetailsEntity mAuctionDetailsEntity) {
        this.mAuctionDetailsEntity = mAuctionDetailsEntity;
        if ("0".equals(mAuctionDetailsEntity.getError())) {
            mBinding.rlBottom.setVisibility(View.VISIBLE);
            mBinding.rlAttention.setVisibility(View.VISIBLE);

            // The JSON snapshot is taken here, before any field below is derived, and is what the
            // web bid popup and getAuctionDetail see.
            dataJson = new Gson().toJson(mAuctionDetailsEntity);
            bidPopupTitle = mAuctionDetailsEntity.getItemcode();
            price_current = mAuctionDetailsEntity.getItemcprice().trim();
            price_start = mAuctionDetailsEntity.getItemsprice().trim();
            number = mAuctionDetailsEntity.getItemcode();
            ins = mAuctionDetailsEntity.getIns();

            title = mAuctionDetailsEntity.getItemname().trim();
            bid_describe = mAuctionDetailsEntity.getItemdesc().trim();
            // The share description becomes ins, replacing the default text set at construction.
            desc = ins;
            mBinding.tvTitle.setText(mAuctionDetailsEntity.getItemname().trim());
            mBinding.tvIssue.setText(mAuctionDetailsEntity.getGname().trim());
            gid = mAuctionDetailsEntity.getGid();

            //轮播图
            imgUrls.clear();
            // Both lists are emptied first so a reload for another item does not keep the previous
            // item's media.
            photoList.clear();
            //视频:
            String video = mAuctionDetailsEntity.getVideo();
            if (!TextUtils.isEmpty(video)) {
                ImageEntity.GuangaoBean videoGuangaoBean = new ImageEntity.GuangaoBean();
                // The video entry uses the same url for thumbnail and preview; the banner loader
                // shows the play icon because this url ends in .mp4 when video does.
                videoGuangaoBean.setImgurl("https://media.auction.example/Act-ss-mp4-hd/" + video);
                videoGuangaoBean.setHighUrl("https://media.auction.example/Act-ss-mp4-hd/" + video);
                imgUrls.add(videoGuangaoBean);
            }
            //图片
            List<String> pics = mAuctionDetailsEntity.getPics();
            // The first picture also becomes the share image; setBannerData runs only inside this
            // branch, so with no pictures the banner is not updated here.
            if (!pics.isEmpty() && pics.size() > 0) {
                image = Utils.getMiddleImageUrl(pics.get(0).trim());
                for (int i = 0; i < pics.size(); i++) {
                    ImageEntity.GuangaoBean bean = new ImageEntity.GuangaoBean();
                    bean.setImgurl(Utils.getMiddleImageUrl(pics.get(i).trim()));
                    bean.setHighUrl(Utils.getHighImageUrl(pics.get(i).trim()));
                    imgUrls.add(bean);
                }

                mXBanner.setBannerData(R.layout.layout_auction_details, imgUrls);
            }
            if (imgUrls.size() > 0) {
                for (int i = 0; i < imgUrls.size(); i++) {
                    // One preview entry per banner entry, labelled position over total; with three
                    // entries the second reads 2/3.
                    photoList.add(new MyData(i, imgUrls.get(i).getHighUrl(), (i + 1) + "/" + imgUrls.size(), false));
                }
            }
            //当前价
            if ("0".equals(price_current)) {
                // A current price of "0" is treated as no current price, so the start price is
                // shown instead; current "0" with start "500" shows ¥ followed by the formatted
                // 500.
                long price_start_long = Long.parseLong(price_start);
                mBinding.tvCurrentPrice.setText("¥" + Utils.getFormatData(price_start_long));
            } else {
                long price_current_long = Long.parseLong(price_current);
                mBinding.tvCurrentPrice.setText("¥" + Utils.getFormatData(price_current_long));
            }

            //详情
            dataList.clear();
            // The adapter receives a one-item list holding this entity, which it renders as the
            // detail row.
            dataList.add(mAuctionDetailsEntity);
            mAuctionDetailsAdapter.setList(dataList);

            //底部
            String status = mAuctionDetailsEntity.getStatus().trim();
            // Only the bidding status enables the button and starts a countdown; any other status
            // text becomes the label of a disabled button and stops a running timer.
            if ("拍卖中".equals(status)) {
                mBinding.btnPrice.setText("马上出价");
                mBinding.btnPrice.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_special_bid));
                mBinding.btnPrice.setClickable(true);

                //刷新倒计时
                String itemdate = mAuctionDetailsEntity.getItemdate();
                // Remaining time is the end time parsed from itemdate minus now, in milliseconds;
                // an end of 10:00:00 read at 09:59:30 gives 30000. A past end time gives zero or
                // less, which startTime ignores.
                Long time = DataUtils.getStringToDate(itemdate, "yyyy-MM-dd HH:mm:ss") - new Date().getTime();
                startTime(time);
            } else {
                mBinding.btnPrice.setText(status);
                mBinding.btnPrice.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bid_price_no));
                mBinding.btnPrice.setClickable(false);
                //结束倒计时
                if (mCustomCountDownTimer != null) {
                    mCustomCountDownTimer.stop();
                    mCustomCountDownTimer = null;
                }
            }


            //重新拉拍项后，列表滚动置顶
            if (isUpdate) {
                // Set by a switch to another item or a refresh, so the new item is shown from the
                // top.
                mBinding.recyclerView.scrollToPosition(0);
            }

            //重新刷新出价弹窗webview出价记录
            if (isUpdateBidPopup) {
                // The popup only receives new JSON while it is on screen; a hidden popup is
                // refreshed in showPopup instead.
                if (mAuctionBidWebPopup != null && mAuctionBidWebPopup.isShowing()) {
                    mAuctionBidWebPopup.setDataJson(dataJson, bidPopupTitle);
                }
            }

        } else if (mAuctionDetailsEntity.getError().indexOf("检查参数是否异常") != -1) {
            // The item was not found: the title is reset and the empty view names the requested
            // code and links to the official list or to the home tab, closing this screen either
            // way.
            mBinding.tvTitle.setText("拍项详情");
            View view = LayoutInflater.from(this).inflate(R.layout.auction_details_empty, null);
            TextView tv_errHint = view.findViewById(R.id.tv_errHint);
            tv_errHint.setText("您查询的拍项" + itemCode + "不存在");
            view.findViewById(R.id.tv_list).setOnClickListener(view1 -> {
                startActivity(new Intent(AuctionDetailsNewActivity.this, OfficialActionActivity.class));
                finish();
            });
            view.findViewById(R.id.tv_home).setOnClickListener(view1 -> {
                Intent intent = new Intent(AuctionDetailsNewActivity.this, IndexAppActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                finish();
            });
            // Rows are cleared before the empty view is set so the empty layout is what the list
            // shows.
            mAuctionDetailsAdapter.setList(null);

            //设置空布局
            mAuctionDetailsAdapter.setEmptyView(view);
        }

        // Ends a refresh started by onRefreshPrice so the next one can be sent.
        if (isRefresh) {
            isRefresh = false;
        }

        // Both flags are cleared at the end of onSuccess whatever the result, so a flag set for
        // one request does not carry into a later one.
        isUpdate = false;
        isUpdateBidPopup = false;
    }

    /**
     * On error "0" it patches the cached entity's leader flag and current price, shows the new
     * price string as received (without the ¥ and formatting onSuccess applies), reloads the web
     * view and dismisses an open price popup. The price popup, when it exists, is handed the bid
     * result whatever the error.
     */
    @Override
    public void onAuctionBidSuccess(AuctionBidEntity auctionBidEntity) {
        if ("0".equals(auctionBidEntity.getError())) {
            mAuctionDetailsEntity.setIsleaderprice(auctionBidEntity.getIsleaderprice());
            mAuctionDetailsEntity.setItemcprice(auctionBidEntity.getItemcprice());
            mBinding.tvCurrentPrice.setText(auctionBidEntity.getItemcprice());
            mWebView.reload();
            if (mAuctionBidPricePopup != null && mAuctionBidPricePopup.isShowing()) {
                mAuctionBidPricePopup.dismiss();
            }
        }

        if (mAuctionBidPricePopup != null) {
            mAuctionBidPricePopup.setErrorInfo(auctionBidEntity);
        }
    }

    /**
     * Sends the page a JSON string with platform, app version, token and a prepay id through
     * HxLoginToken; with no page reset it looks like
     * {"app":"android","v":"<version>","token":"<token>","aLiMiniPayResult":""}. Any exception is
     * swallowed, and the page then gets no call.
     */
    @Override
    public void onTokenSuccess(TokenEntity tokenEntity) {
        try {
            // A null entity keeps the previously held token.
            if (tokenEntity != null) {
                token = tokenEntity.getToken();
            }

            String prepayid = "";
            // After a page reset, the saved request's prepayid goes into aLiMiniPayResult and the
            // table is emptied so the id is sent once. If the saved text is not JSON, the
            // exception skips the delete and the flag reset, so both stay as they were.
            if (isPageReset) {//页面重置
                List<AliPayBean> mAliPayBeans = mAliPayBeanDao.loadAll();
                if (mAliPayBeans != null && !mAliPayBeans.isEmpty()) {
                    AliPayBean mAliPayBean = mAliPayBeans.get(0);
                    if (mAliPayBean != null) {
                        String appPayRequest = mAliPayBean.getAppPayRequest();
                        prepayid = new JSONObject(appPayRequest).optString("prepayid");
                    }
                    mAliPayBeanDao.deleteAll();
                }
                isPageReset = false;
            }

            // Values are pasted into the JSON and the script call without escaping, so a quote in
            // the token or version ends the string early.
            String json = "{\"app\":\"android\",\"v\":\"" + Utils.getAppVersionName(context) + "\",\"token\":\"" + token + "\",\"aLiMiniPayResult\":\"" + prepayid + "\"}";
            mWebView.evaluateJavascript("HxLoginToken('" + json + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } catch (Exception ignore) {

        }
    }

    /**
     * On error "0" the attention popup is created once with this activity as its click listener,
     * then filled with the items and shown; other results are ignored.
     */
    @Override
    public void onAttentionSuccess(CurrentPeriodAttentionEntity currentPeriodAttentionEntity) {
        if ("0".equals(currentPeriodAttentionEntity.getError())) {
            List<CurrentPeriodAttentionEntity.ItemsBean> items = currentPeriodAttentionEntity.getItems();
            if (mCurrentPeriodAttentionPopup == null) {
                mCurrentPeriodAttentionPopup = new CurrentPeriodAttentionPopup(this);
                mCurrentPeriodAttentionPopup.setCurrentAttentionItemClickListener(this);
            }
            mCurrentPeriodAttentionPopup.setData(items);
            mCurrentPeriodAttentionPopup.showPopupWindow();
        }
    }

    /**
     * Tag "token" means the token request failed: the page still gets HxLoginToken, but with the
     * held token as a bare string instead of the JSON sent on success. Any other tag ends a
     * pending price refresh and toasts the message. isUpdateBidPopup is cleared in both cases.
     */
    @Override
    public void onTokenError(int err, String errInfo, String tag) {
        if ("token".equals(tag)) {
            mWebView.evaluateJavascript("HxLoginToken('" + token + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } else {
            if (isRefresh) {
                isRefresh = false;
            }
            Toast.makeText(this, errInfo, Toast.LENGTH_SHORT).show();
        }
        isUpdateBidPopup = false;
    }

    /**
     * Stored cid, or an empty string when none is saved.
     */
    @Override
    public String getCid() {
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    @Override
    public String getItemCode() {
        return itemCode;
    }

    @Override
    public String getPrice() {
        return bid_price;
    }

    @Override
    public String getVersionName() {
        return Utils.getAppVersionName(context);
    }

    /**
     * Signed code for requests: md5 of the stored code, the first 8 cid characters, the stored
     * code again, then the rest of cid. With cid "1234567890123" and code "k" it hashes
     * "k12345678k90123". A cid shorter than 13 characters, or none, gives an empty string.
     */
    @Override
    public String getCode() {
        String cid = (String) SharedPreferencesUtil.getData("cid", "");
        String ms = (String) SharedPreferencesUtil.getData("code", "");
        if (cid != null && cid.length() >= 13) {
            return Utils.md5(ms + cid.substring(0, 8) + ms + cid.substring(8));
        } else {
            return "";
        }
    }

    @Override
    public String getGid() {
        return gid;
    }


    /**
     * Shows the loading dialog only for refreshes asked for by the price popup; other loads rely
     * on the adapter's loading view.
     */
    @Override
    public void showLoadDialog() {
        if (isRefresh) {
            showLoading();
        }
    }

    @Override
    public void hideLoadDialog() {
        hideLoading();
    }

    /**
     * Hands the base class the root of the binding made in onCreate.
     */
    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    /**
     * Stopping the timer keeps onFinish from asking the presenter for details after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
            mCustomCountDownTimer = null;
        }
    }

    /**
     * Order matters: the lists exist before onSuccess clears them, the tables are read before
     * entityList reaches the preview, and the adapter and click listeners are ready before the
     * first request. The loading layout stays as the empty view until onSuccess replaces it.
     */
    @Override
    protected void initView() {
        // The preview transition is offset by the status bar height so opening images lines up
        // with the banner below the bar.
        Config.INSTANCE.setTRANSITION_OFFSET_Y(Utils.getStatusBarHeight(this));

        imgUrls = new ArrayList<>();
        photoList = new ArrayList<>();
        dataList = new ArrayList<>();

        initDB();
        initDao();
        initRv();
        initListener();
        mAuctionDetailsAdapter.setEmptyView(R.layout.layout_loading);
        presenter.getAuctionDetails();
    }

    @Override
    protected void loadData() {

    }

    /**
     * A time of zero or less returns without touching any timer. Otherwise any running timer is
     * stopped first so only one counts at a time, and a new one ticks each second.
     */
    private void startTime(long time) {
        if (time <= 0) {
            return;
        }
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
            mCustomCountDownTimer = null;
        }
        mCustomCountDownTimer = new CustomCountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                reSetTime(l);
            }

            @Override
            public void onFinish() {
                // When time runs out the item is reloaded, and onSuccess then picks the button
                // state from the new status.
                presenter.getAuctionDetails();
            }
        };
        mCustomCountDownTimer.start();
    }

    /**
     * Splits the remaining milliseconds into days, hours, minutes and seconds and only logs them;
     * 90061000 ms gives 1 day 1 hour 1 minute 1 second.
     */
    private void reSetTime(long l) {
        // 天
        int day = (int) (l / (24 * 60 * 60 * 1000));
        // 时
        int hour = (int) (l % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        // 分
        int min = (int) (l % (60 * 60 * 1000) / (60 * 1000));
        // 秒
        int second = (int) (l % (60 * 1000) / 1000);
        // 毫秒（可忽略）
        long ms = (l % 1000);
        Log.e("倒计时：", day + "天" + hour + "小时" + min + "分" + second + "秒");
    }

    /**
     * This activity's onClick handles all six views, dispatching by view id.
     */
    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvHome.setOnClickListener(this);
        mBinding.tvBrowser.setOnClickListener(this);
        mBinding.btnPrice.setOnClickListener(this);
        mBinding.ivShare.setOnClickListener(this);
        mBinding.rlAttention.setOnClickListener(this);
    }

    /**
     * The adapter gets its own JavaScriptInterfaceImpl, and the web view it creates comes back
     * through onUpdatePage, which stores it and loads the page. The banner is added as a header
     * view so it scrolls with the detail row.
     */
    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(manager);

        mAuctionDetailsAdapter = new AuctionDetailsAdapter(new JavaScriptInterfaceImpl());
        mAuctionDetailsAdapter.setUpdatePageListener(new AuctionDetailsAdapter.UpdatePageListener() {
            @Override
            public void onUpdatePage(WebView webView) {
                // The cast needs the adapter to supply an X5WebView; initWeb relies on it being
                // stored first.
                mWebView = (X5WebView) webView;
                initWeb();
            }
        });

        mBinding.recyclerView.setAdapter(mAuctionDetailsAdapter);

        View bannerContainer = LayoutInflater.from(this).inflate(R.layout.header_auction_details, null);
        mXBanner = bannerContainer.findViewById(R.id.banner);
        mAuctionDetailsAdapter.addHeaderView(bannerContainer);
        initBanner();
    }

    private void initBanner() {
        //XBanner
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                showImageOrVideo(photoList, position);
            }
        });
        // Each banner page shows the play overlay only for .mp4 urls, and Glide loads the url
        // either way with a loading placeholder.
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.imageView);
                ImageView iv_video = view.findViewById(R.id.iv_video);
                String imgUrl = (String) ((ImageEntity.GuangaoBean) model).getXBannerUrl();
                if (imgUrl.endsWith(".mp4")) {
                    iv_video.setVisibility(View.VISIBLE);
                } else {
                    iv_video.setVisibility(View.GONE);
                }
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.ic_image_loading);
                Glide.with(AuctionDetailsNewActivity.this).load(imgUrl).apply(options).into(imageView);
            }
        });
    }

    //初始化Web
    private void initWeb() {
        // The detail page url is built from the current item code and also becomes the share url,
        // so sharing before the page supplies its own values shares this page.
        url = HxApplication.API_MAIN_BASE + "goods-detail.html?itemcode=" + itemCode;
        // Page script calls the bridge methods under the name "aldenex".
        mWebView.addJavascriptInterface(new JavaScriptInterfaceImpl(), "aldenex");
        mWebView.loadUrl(url);
    }

    /**
     * The pay request table that payAliPayMiniPro writes and onTokenSuccess and webJsPayResult
     * clear.
     */
    private void initDB() {
        mAliPayBeanDao = HxApplication.getDaoSession().getAliPayBeanDao();
    }

    /**
     * Only the first saved row is read; its groups JSON is decoded and appended to entityList. An
     * empty table or a null decode adds nothing. The local list shadows the field, hence
     * this.entityList.
     */
    private void initDao() {
        mBsciCompanyBeanDao = HxApplication.getDaoSession().getBsciCompanyBeanDao();
        List<BsciCompanyBean> mBsciCompanyBeans = mBsciCompanyBeanDao.loadAll();
        if (mBsciCompanyBeans != null && !mBsciCompanyBeans.isEmpty()) {
            mBsciCompanyBean = mBsciCompanyBeans.get(0);
            String groups = mBsciCompanyBean.getGroups();
            List<CompanyEntity> entityList = new Gson().fromJson(groups, new TypeToken<List<CompanyEntity>>() {
            }.getType());
            if (entityList != null) {
                this.entityList.addAll(entityList);
            }
        }
    }


    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    @Override
    protected AuctionDetailsPresenterImpl initPresenter() {
        return new AuctionDetailsPresenterImpl(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_price:
                showPopup();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (mShare4Popup == null) {
                    mShare4Popup = new Share4Popup(this);
                }
                mShare4Popup.setParams(url, title, desc, image);
                mShare4Popup.showPopupWindow();
                break;
            case R.id.tv_home:
                Intent intent = new Intent(this, IndexAppActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_browser:
                // The special list for the item's group opens only when isSpecial is false; this
                // screen closes in both cases.
                if (!isSpecial) {
                    Intent intent1 = new Intent(this, SpecialListActivity.class);
                    intent1.putExtra("gid", gid);
                    startActivity(intent1);
                }
                finish();
                break;
            case R.id.rl_attention:
                boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
                if (isLogin) {
                    presenter.getCurrentAttention();
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs login, otherwise opens the login screen. The web bid popup is created once with the
     * current JSON, title and this activity as refresh and success listener, and later taps only
     * hand it the latest JSON; dataJson is null until the first good load.
     */
    private void showPopup() {
        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
        if (!isLogin) {
            Intent intent = new Intent(AuctionDetailsNewActivity.this, LoginActivity.class);
            startActivity(intent);
            return;
        }

        //webview出价弹窗
        if (mAuctionBidWebPopup == null) {
            mAuctionBidWebPopup = new AuctionBidWebPopup(this, dataJson, bidPopupTitle, "details");
            mAuctionBidWebPopup.setAuctionBidWebRefreshListener(this);
            mAuctionBidWebPopup.setAuctionBidSuccessListener(this);
        } else {
            mAuctionBidWebPopup.setDataJson(dataJson, bidPopupTitle);
        }
        mAuctionBidWebPopup.showPopupWindow();
    }

    /**
     * Called when the confirm popup is accepted; the presenter places the bid with the price read
     * through getPrice and answers in onAuctionBidSuccess.
     */
    @Override
    public void onAuctionBid() {
        presenter.auctionBid();
    }

    /**
     * Ignores the request while a refresh is already in flight, so repeated taps send one request;
     * onSuccess or onTokenError clears the flag.
     */
    @Override
    public void onRefreshPrice() {
        if (isRefresh) return;
        isRefresh = true;
        presenter.getAuctionDetails();
    }

    /**
     * Stores the chosen price for getPrice, then shows the confirm popup with price, description
     * and ins; without login the login screen opens instead.
     */
    @Override
    public void onBidPrice(String price) {
        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
        if (isLogin) {
            this.bid_price = price;
            if (mAuctionBidPopup == null) {
                mAuctionBidPopup = new AuctionBidPopup(this);
                mAuctionBidPopup.setAuctionBidListener(this);
            }
            mAuctionBidPopup.setContent(bid_price, bid_describe, ins);
            mAuctionBidPopup.showPopupWindow();
        } else {
            Intent intent = new Intent(AuctionDetailsNewActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Switches this screen to another item: the popup closes, the item code changes, the loading
     * view returns and the new item is requested, with isUpdate making the next onSuccess scroll
     * to the top.
     */
    @Override
    public void onCurrentAttentionItemClick(String itemCode) {
        if (mCurrentPeriodAttentionPopup != null) {
            mCurrentPeriodAttentionPopup.dismiss();
        }
        this.itemCode = itemCode;
        mAuctionDetailsAdapter.setEmptyView(R.layout.layout_loading);
        presenter.getAuctionDetails();
        isUpdate = true;
    }

    /**
     * Called by the web bid popup; besides scrolling to the top, the next good load hands the
     * popup fresh JSON.
     */
    @Override
    public void onRefresh() {
        presenter.getAuctionDetails();
        isUpdate = true;
        isUpdateBidPopup = true;
    }

    /**
     * After a bid placed from the web popup the item is reloaded to show the new price and status.
     */
    @Override
    public void onAuctionBidSuccess(String errInfo) {
        presenter.getAuctionDetails();
    }

    //图片/视频预览
    private void showImageOrVideo(List<Photo> photos, int position) {
        // Positions outside the list are ignored, which covers an empty list and a page-supplied
        // current beyond its urls. Each list passed here is built from MyData, which the casts
        // need.
        if (position < 0 || position >= photos.size()) {
            return;
        }
        // The download callback resolves its index in the same list that is being previewed.
        new CustomTransitionHelper().show(mXBanner, (MyData) photos.get(position), photos, position, this, new PreviewDownloadClickListener() {
            @Override
            public void onPreviewDownloadClick(Fragment fragment, int index) {
                MyData myData = (MyData) photos.get(index);
                downloadFile(fragment, myData);
            }
        }, entityList);
    }

    //下载资源，无存储权限时先弹出权限说明
    private void downloadFile(Fragment fragment, MyData myData) {
        // All three media permissions must already be held to download at once; an empty resource
        // url downloads nothing. Otherwise the explanation popup of type store comes first.
        if (XXPermissions.isGranted(this, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            String resUrl = myData.getResUrl();
            if (!TextUtils.isEmpty(resUrl)) {
                FileUtils.downloadFile(this, resUrl);
            }
        } else {
            showStorePopup(fragment, "store", getString(R.string.perm_external_storage_title),
                    getString(R.string.perm_external_storage), myData);
        }
    }

    /**
     * The popup is built once on the first fragment passed in, but its ok listener is replaced on
     * each call so it downloads the item the user tapped last.
     */
    private void showStorePopup(Fragment fragment, String type, String permTitle, String permInfo, MyData myData) {
        if (mStorePopup == null) {
            mStorePopup = new PermissionPopup(fragment);
        }
        mStorePopup.setPermissionOkListener(new PermissionPopup.PermissionOkListener() {
            @Override
            public void onPermissionOk(String okType, String extra) {
                popupImpl(okType, myData);
            }
        });
        mStorePopup.setType(type, "");
        mStorePopup.setInfo(permTitle, permInfo);
        mStorePopup.showPopupWindow();
    }

    /**
     * Its listener is set once because scan carries no per-call data; it is passed a null item.
     */
    private void showScanPopup(String type, String permTitle, String permInfo) {
        if (mScanPopup == null) {
            mScanPopup = new PermissionPopup(this);
            mScanPopup.setPermissionOkListener(new PermissionPopup.PermissionOkListener() {
                @Override
                public void onPermissionOk(String okType, String extra) {
                    popupImpl(okType, null);
                }
            });
        }
        mScanPopup.setType(type, "");
        mScanPopup.setInfo(permTitle, permInfo);
        mScanPopup.showPopupWindow();
    }

    //权限说明确认后申请对应权限
    private void popupImpl(String type, MyData myData) {
        // Camera returns at once. Store asks for three permissions and downloads only when all are
        // granted; scan asks for the camera and opens the scanner. A store denial shows the
        // settings dialog only when it is permanent, while a scan denial shows it on every denial.
        if ("camera".equals(type)) {
            return;
        }
        if ("store".equals(type)) {
            XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .permission("android.permission.READ_MEDIA_VIDEO")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                String resUrl = myData.getResUrl();
                                if (!TextUtils.isEmpty(resUrl)) {
                                    FileUtils.downloadFile(AuctionDetailsNewActivity.this, resUrl);
                                }
                            } else {
                                ToastUtils.s(AuctionDetailsNewActivity.this, "存储权限未获取，无法下载");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                new AlertDialog.Builder(context)
                                        .setTitle(R.string.common_permission_description_title)
                                        .setMessage(getString(R.string.common_permission_store_fail_hint))
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                                            dialog.dismiss();
                                            // Opens the settings screen for the denied permissions
                                            // so the user can grant them there.
                                            XXPermissions.startPermissionActivity((Context) context, permissions);
                                        })
                                        .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> dialog.dismiss())
                                        .show();
                            }
                        }
                    });
        } else if ("scan".equals(type)) {
            XXPermissions.with(this)
                    .permission("android.permission.CAMERA")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Intent intent = new Intent(AuctionDetailsNewActivity.this, QRCodeActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtils.s(AuctionDetailsNewActivity.this, "相机权限未获取，无法下载");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            new AlertDialog.Builder(context)
                                    .setTitle(R.string.common_permission_description_title)
                                    .setMessage(getString(R.string.common_permission_scan_fail_hint))
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                                        dialog.dismiss();
                                        XXPermissions.startPermissionActivity((Context) context, permissions);
                                    })
                                    .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    });
        }
    }

    //扫码
    private void goQRCode() {
        // With the camera already allowed the scanner opens directly; otherwise the explanation
        // popup of type scan asks first.
        if (XXPermissions.isGranted(this, "android.permission.CAMERA")) {
            startActivity(new Intent(this, QRCodeActivity.class));
        } else {
            showScanPopup("scan", getString(R.string.perm_camera_title), getString(R.string.perm_camera));
        }
    }

    /**
     * getUserInfo-style reads pick these up: getUserLoginInfo returns cid and ms, and the login
     * checks read isLogin.
     */
    private void saveLoginedTokey(String cid, String ms) {
        SharedPreferencesUtil.putData("cid", cid);
        SharedPreferencesUtil.putData("ms", ms);
        SharedPreferencesUtil.putData("isLogin", true);
    }

    /**
     * Empties cid and ms and marks the user logged out, so the login checks send later bid and
     * attention taps to the login screen.
     */
    private void clearLoginedTokey() {
        SharedPreferencesUtil.putData("cid", "");
        SharedPreferencesUtil.putData("ms", "");
        SharedPreferencesUtil.putData("isLogin", false);
    }

    //按支付类型分发
    private void payPermission() {
        // Type codes pick the channel method; a code other than the six listed does nothing.
        if (payType.equals("01")) {
            payWX(payParams);
        } else if (payType.equals("02")) {
            payAliPay(payParams);
        } else if (payType.equals("03")) {
            payCloudQuickPay(payParams);
        } else if (payType.equals("04")) {
            payAliPayMiniPro(payParams);
        } else if (payType.equals("05")) {
            payWxMini(payParams);
        } else if (payType.equals("21")) {
            payWxMiniTest(payParams);
        }
    }

    //微信支付
    private void payWX(String payData) {
        // Needs the app checked by isWeixinAvilible; payData goes unchanged through the unified
        // pay plugin on channel 01, and a toast asks for the install otherwise.
        if (Utils.isWeixinAvilible(context)) {
            UnifyPayRequest request = new UnifyPayRequest();
            request.payChannel = "01";
            request.payData = payData;
            Log.d("ddebug", "payWX ===> " + request.payData);
            UnifyPayPlugin.getInstance(context).sendPayRequest(request);
        } else {
            ToastUtils.s(context, "请先安装微信");
        }
    }

    /**
     * Same install check as payWX; the data is handed to WechatShare's test mini-program payment.
     */
    private void payWxMiniTest(String payData) {
        if (Utils.isWeixinAvilible(context)) {
            new WechatShare(context).payByWxMiniTest(payData);
        } else {
            ToastUtils.s(context, "请先安装微信");
        }
    }

    //微信小程序支付
    private void payWxMini(String payData) {
        // Same install check as payWX; the data is handed to WechatShare's mini-program payment.
        if (Utils.isWeixinAvilible(context)) {
            new WechatShare(context).payByWxMini(payData);
        } else {
            ToastUtils.s(context, "请先安装微信");
        }
    }

    //支付宝支付
    private void payAliPay(String payData) {
        // Sends payData unchanged through the unified plugin on channel 02 when the Alipay app is
        // installed.
        if (Utils.isAliPayInstalled(context)) {
            UnifyPayRequest request = new UnifyPayRequest();
            request.payChannel = "02";
            request.payData = payData;
            UnifyPayPlugin.getInstance(context).sendPayRequest(request);
        } else {
            ToastUtils.s(context, "请先安装支付宝");
        }
    }

    //支付宝小程序支付，保存请求以便页面重置后回传结果
    private void payAliPayMiniPro(String payData) {
        // After sending on channel 04, the request text is saved with the time and a pay code as
        // the table's only row, so onTokenSuccess can read its prepayid after a page reset. An
        // existing first row is reused, the table emptied, and the row inserted again.
        if (Utils.isAliPayInstalled(context)) {
            UnifyPayRequest request = new UnifyPayRequest();
            request.payChannel = "04";
            request.payData = payData;
            UnifyPayPlugin.getInstance(context).sendPayRequest(request);
            List<AliPayBean> aliPayBeans = mAliPayBeanDao.loadAll();
            AliPayBean aliPayBean;
            if (aliPayBeans != null && !aliPayBeans.isEmpty()) {
                aliPayBean = aliPayBeans.get(0);
            } else {
                aliPayBean = new AliPayBean();
            }
            aliPayBean.setAppPayRequest(payData);
            aliPayBean.setTime(System.currentTimeMillis());
            aliPayBean.setPayCode("1000");
            mAliPayBeanDao.deleteAll();
            mAliPayBeanDao.insertOrReplace(aliPayBean);
        } else {
            ToastUtils.s(context, "请先安装支付宝");
        }
    }

    //云闪付
    private void payCloudQuickPay(String payData) {
        // Reads tn from payData; if payData is not JSON with a tn, tn becomes the fixed text 空 and
        // startPay still runs with it.
        if (!Utils.isUniopayInstalled(context)) {
            ToastUtils.s(context, "请先安装云闪付");
            return;
        }
        String tn;
        try {
            tn = new JSONObject(payData).getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
            tn = "空";
        }
        UPPayAssistEx.startPay(context, null, null, tn, "00");
    }

    /**
     * EventBus delivers it on the main thread, so the script call below runs where the web view
     * expects it; only the code is forwarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPayResultEvent(AlipayResultEvent event) {
        String code = event.getCode();
        event.getMsg();
        webJsPayResult(code);
    }

    //支付结果回传给网页
    private void webJsPayResult(String code) {
        // Builds the script call with the code in quotes; code X becomes
        // javascript:Hx_Union_Payed('X');
        StringBuffer js = new StringBuffer().append("javascript:Hx_Union_Payed('").append(code).append("');");
        mWebView.evaluateJavascript(js.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // The saved pay request is cleared once the script has returned, so a finished
                // payment is not reported again after a page reset.
                mAliPayBeanDao.deleteAll();
            }
        });
    }

    /**
     * Reads the event's message only while this screen is in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(WebSocketEvent event) {
        if (isFront) {
            event.getMessage();
        }
    }

    public class JavaScriptInterfaceImpl {
        /**
         * JS日志，不做处理
         */
        @JavascriptInterface
        public void Logging(String msg) {

        }

        /**
         * 跳转到某个页面
         */
        @JavascriptInterface
        public void goAppHome(String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A url containing index.html opens the home tab 0 and one containing
                    // mine.html opens tab 3, closing this screen; any other url is ignored.
                    if (url.indexOf("index.html") != -1) {
                        Intent intent = new Intent(context, IndexAppActivity.class);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                        finish();
                    } else if (url.indexOf("mine.html") != -1) {
                        Intent intent = new Intent(context, IndexAppActivity.class);
                        intent.putExtra("index", 3);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }

        /**
         * Html<->Native 跳转
         * 1 跳转登录页
         * 2 跳转网页
         * 3 刷新数据
         * 4 跳转拍品页
         */
        @JavascriptInterface
        public void toAppResponse(int code, String info) {
            // Code 1 opens login, 2 opens info as a web url, 3 reloads this screen with info as
            // the new item code and scrolls to the top, 4 opens the goods page; other codes do
            // nothing.
            runOnUiThread(() -> {
                if (1 == code) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else if (2 == code) {
                    Intent intent = new Intent(context, V4WebActivity.class);
                    intent.putExtra("webUrl", info);
                    startActivity(intent);
                } else if (3 == code) {
                    itemCode = info;
                    isUpdate = true;
                    presenter.getAuctionDetails();
                } else if (4 == code) {
                    Intent intent = new Intent(context, V4WebActivity.class);
                    intent.putExtra("webUrl", ApiConstant.API_H5_GOODS);
                    startActivity(intent);
                }
            });
        }

        /**
         * Html<->Native 登录信息获取
         */
        @JavascriptInterface
        public boolean getUserIsLogin() {
            // Returns the stored login flag, false when none is saved.
            return (boolean) SharedPreferencesUtil.getData("isLogin", false);
        }

        /**
         * 获取拍品详情数据
         */
        @JavascriptInterface
        public String getAuctionDetail() {
            // Returns null to the page until the first good load.
            return dataJson;
        }

        /**
         * Html<->Native检查更新
         */
        @JavascriptInterface
        public void checkNewVersion() {
            // Runs the app update check with the current version name.
            UpdateAppUtils.updateApp(AuctionDetailsNewActivity.this, ApiConstant.API_UPDATE, Utils.getAppVersionName(context), true);
        }

        /**
         * Html<->Native 支付（按类型分发）
         */
        @JavascriptInterface
        public void hxPayUnion(String Type, String Params) {
            // The fields are set on the bridge thread before payPermission is posted, so the UI
            // thread reads this call's values.
            payFlag = "Cloud";
            payType = Type;
            payParams = Params;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    payPermission();
                }
            });
        }

        /**
         * 保存用户的认证值
         */
        @JavascriptInterface
        public void AppLoginedSave2(String cid, String code, String account) {
            // Stores cid and code only while the web view reports a site page; getCode combines
            // these two values.
            if (!mWebView.isSitePage()) {
                return;
            }
            SharedPreferencesUtil.putData("cid", cid);
            SharedPreferencesUtil.putData("code", code);
        }

        /**
         * 分享海报
         */
        @JavascriptInterface
        public void shareWxImgOpen(String params) {
            // Opens the poster screen with the page's data and no transition animation.
            Intent intent = new Intent(AuctionDetailsNewActivity.this, ShareQrActivity.class);
            intent.putExtra("data", params);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

        /**
         * 用系统浏览器打开链接
         */
        @JavascriptInterface
        public void toolsSysBrowser(String url) {
            // Opens the url in an outside browser only for a site page with a non-empty url.
            if (!mWebView.isSitePage()) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

        /**
         * 选择资源上传
         */
        @JavascriptInterface
        public void toolsUploadFile(String cid) {
            // Opens the resource picker for cid with isDelay set.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AuctionDetailsNewActivity.this, ChooseResActivity.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("isDelay", true);
                    startActivity(intent);
                }
            });
        }

        /**
         * 选择资源上传（带业务类型）
         */
        @JavascriptInterface
        public void toolsUploadFile2(String cid, String business) {
            // Same as toolsUploadFile, with business passed under the yewu extra.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AuctionDetailsNewActivity.this, ChooseResActivity.class);
                    intent.putExtra("cid", cid);
                    intent.putExtra("yewu", business);
                    intent.putExtra("isDelay", true);
                    startActivity(intent);
                }
            });
        }

        /**
         * Native 调用相机扫描
         */
        @JavascriptInterface
        public void toolsScanCode() {
            // Camera permission is checked on the UI thread before the scanner opens.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goQRCode();
                }
            });
        }

        /**
         * Html<->Native 支付宝支付
         */
        @JavascriptInterface
        public void payAli(String orderstr) {
            // PayTask.payV2 blocks until payment finishes, so it runs on a new thread; the result
            // map returns to the main thread through doActionHandler. Without the Alipay app a
            // toast is shown instead.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Utils.isAliPayInstalled(context)) {
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(AuctionDetailsNewActivity.this);
                            Map<String, String> result = alipay.payV2(orderstr, true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            doActionHandler.sendMessage(msg);
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToastUtils.s(context, "请安装支付宝客户端App");
                    }
                }
            });
        }

        /**
         * Html<->Native 保存禁止返回的地址
         */
        @JavascriptInterface
        public void setAppforbiddenBack(String[] urls) {
            // Keeps the page's array as given in backUrl.
            backUrl = urls;
        }

        /**
         * Html<->Native 设置Token
         */
        @JavascriptInterface
        public void AppToken() {
            // Asks the presenter for a token; the page later gets HxLoginToken from onTokenSuccess
            // or onTokenError.
            presenter.getToken();
        }

        /**
         * Web<->Native 设置系统剪切板内容
         * 不允许超过128位
         */
        @JavascriptInterface
        public void AppCopy(String key) {
            // Text over 128 characters is refused with a toast, so 129 characters fail and 128 are
            // copied as plain text.
            if (key.length() > 128) {
                Toast.makeText(AuctionDetailsNewActivity.this, "字符数量超过128位，请重新选择", Toast.LENGTH_SHORT).show();
            } else {
                ClipboardManager clipboardManager = (ClipboardManager) AuctionDetailsNewActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", key);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(AuctionDetailsNewActivity.this, "内容已复制到剪切板", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Html<->Native 获取用户登录信息
         */
        @JavascriptInterface
        public String getUserLoginInfo() {
            // A non-site page gets empty values; otherwise cid and the stored ms are returned, the
            // latter under the key code, e.g. {"cid":"c1","code":"m1"}.
            if (!mWebView.isSitePage()) {
                return "{\"cid\":\"\",\"code\":\"\"}";
            }
            return "{\"cid\":\"" + (String) SharedPreferencesUtil.getData("cid", "") + "\",\"code\":\"" + (String) SharedPreferencesUtil.getData("ms", "") + "\"}";
        }

        /**
         * Html<->Native 获取App版本
         */
        @JavascriptInterface
        public String getAppInfo() {
            // Returns platform and version as JSON, e.g. {"app":"android","v":"<version>"}.
            return "{\"app\":\"android\",\"v\":\"" + Utils.getAppVersionName(context) + "\"}";
        }

        /**
         * 保存用户登录的cid和ms
         */
        @JavascriptInterface
        public void AppLoginedSave(String cid, String ms) {
            // Saves cid and ms and marks login only while the web view reports a site page.
            if (!mWebView.isSitePage()) {
                return;
            }
            saveLoginedTokey(cid, ms);
        }

        /**
         * 登出
         */
        @JavascriptInterface
        public void AppLogout() {
            // Clears the login values only while the web view reports a site page.
            if (!mWebView.isSitePage()) {
                return;
            }
            clearLoginedTokey();
        }

        /**
         * Html<->Native 显示分享
         */
        @JavascriptInterface
        public void shareWx(String url2, String title2, String desc2, String image2) {
            // Replaces the share values the share button uses, marks them as page-supplied and
            // shows the share button on the UI thread.
            url = url2;
            title = title2;
            desc = desc2;
            image = image2;

            blShareDefault = false;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.ivShare.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * 打开微信分享
         */
        @JavascriptInterface
        public void shareWxOpen(String url2, String title2, String desc2, String image2) {
            // Replaces the share values and opens the share sheet at once with them.
            url = url2;
            title = title2;
            desc = desc2;
            image = image2;

            ShareWithWeChat mShareWithWeChat = new ShareWithWeChat();
            mShareWithWeChat.setLinkInfo(url, title, desc, image);
            mShareWithWeChat.show(getSupportFragmentManager(), "ShareWithWeChat");
        }

        /**
         * 微信支付
         */
        @JavascriptInterface
        public void payWx(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
            // Passes the five payment fields from the page unchanged to WechatShare.
            new WechatShare(context).PayByWx(partnerId, prepayId, nonceStr, timeStamp, sign);
        }

        /**
         * 图片预览
         */
        @JavascriptInterface
        public void ImagePreview(String urls2) {
            // Expects JSON like {"current":1,"urls":["a","b"]}, which opens b labelled 2/2. Bad
            // JSON or a missing urls array leaves the list empty and current 0, which
            // showImageOrVideo ignores.
            if (!TextUtils.isEmpty(urls2)) {
                List<Uri> uris = new ArrayList<>();
                List<String> images = new ArrayList<>();
                List<Photo> photos = new ArrayList<>();

                int current = 0;
                JSONArray jsonArray;
                try {
                    JSONObject jsonObject = new JSONObject(urls2);
                    current = jsonObject.optInt("current");
                    jsonArray = jsonObject.optJSONArray("urls");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            uris.add(Uri.parse(jsonArray.optString(i)));
                            images.add(jsonArray.optString(i));

                            photos.add(new MyData(i, jsonArray.optString(i), (i + 1) + "/" + jsonArray.length(), false));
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
        }

        /**
         * 图片预览
         */
        @JavascriptInterface
        public void ImagePreview2(String urls2) {
            // Same input and result as ImagePreview, building only the preview list.
            if (!TextUtils.isEmpty(urls2)) {
                List<Photo> photos = new ArrayList<>();

                int current = 0;
                JSONArray jsonArray;
                try {
                    JSONObject jsonObject = new JSONObject(urls2);
                    current = jsonObject.optInt("current");
                    jsonArray = jsonObject.optJSONArray("urls");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            photos.add(new MyData(i, jsonArray.optString(i), (i + 1) + "/" + jsonArray.length(), false));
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
        }
    }
}
