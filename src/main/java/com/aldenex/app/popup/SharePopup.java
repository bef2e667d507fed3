/*
 * Bottom-anchored popup that offers sharing a link card to WeChat chat or Moments, plus rows for
 * an app update action, a video upload screen and an app version action. The constructor wires the
 * cancel text and every row to the single onClick handler, then sets row visibility from a stored
 * flag and hides the version row. Callers may replace the share content with setParams and
 * register optional listeners before the user taps. Each tap runs its action and then closes the
 * popup.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenex.app.R;
import com.aldenex.app.activity.uploadvideo.UploadVideoActivity;
import com.aldenex.app.listener.AppUpdateListener;
import com.aldenex.app.listener.AppVersionListener;
import com.aldenex.app.listener.ShareQrListener;
import com.aldenex.app.share.WechatShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.aldenex.app.util.SharedPreferencesUtil;

import razerdp.basepopup.BasePopupWindow;

public class SharePopup extends BasePopupWindow implements View.OnClickListener {

    private LinearLayout mLlWx, mLlWxPyq,mLlUpdate,mLlUpload,mLlAppVersion;
    private TextView mTvCancel;
    WechatShare ws;

    private Context mContext;

    /**
     * Default share card content, used until setParams overwrites it.
     */
    private String share_link ="https://share.app.example/";
    private String share_title ="微钱币";
    private String share_image ="https://img.app.example/app/v3/images/icon/logo-square.jpg";
    private String share_des ="点我了解示例网最新拍卖信息";
    private ShareQrListener mShareQrListener;
    private AppUpdateListener mAppUpdateListener;
    private AppVersionListener mAppVersionListener;

    public SharePopup(Context context) {
        super(context);
        mContext = context;
        // One WechatShare is built per popup and reused by both share rows.
        ws=new WechatShare(mContext);
        setPopupGravity(Gravity.BOTTOM);

        // Views are looked up after super(context), relying on the content view from
        // onCreateContentView already being in place.
        mTvCancel = findViewById(R.id.tv_cancel);
        mLlWx = findViewById(R.id.ll_wx_person);
        mLlWxPyq = findViewById(R.id.ll_wx_pyq);
        mLlUpdate = findViewById(R.id.ll_update);
        mLlUpload = findViewById(R.id.ll_upload);
        mLlAppVersion = findViewById(R.id.ll_appVersion);

        mTvCancel.setOnClickListener(this);
        mLlWx.setOnClickListener(this);
        mLlWxPyq.setOnClickListener(this);
        mLlUpdate.setOnClickListener(this);
        mLlUpload.setOnClickListener(this);
        mLlAppVersion.setOnClickListener(this);

        // Visibility is set only here, so the upload row keeps this state unless setUpload is
        // called again after the stored flag changes.
        setUpload();
        setShowAppChange();
    }
    public void setShareQrListener(ShareQrListener shareQrListener){
        this.mShareQrListener=shareQrListener;
    }
    public void setAppUpdateListener(AppUpdateListener appUpdateListener){
        this.mAppUpdateListener=appUpdateListener;
    }
    public void setAppVersionListener(AppVersionListener appVersionListener){
        this.mAppVersionListener=appVersionListener;
    }
    private void setShowAppChange() {
        mLlAppVersion.setVisibility(View.GONE);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_share);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_wx_person:
                // WXSceneSession sends the card to a chat, while WXSceneTimeline in the next case
                // posts it to Moments; both send the same four fields.
                ws.shareLinkToWx(share_link,share_title,share_des,share_image,SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.ll_wx_pyq:
                ws.shareLinkToWx(share_link,share_title,share_des,share_image,SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.ll_update:
                // Listeners are optional; with none registered, the tap only closes the popup.
                if (mAppUpdateListener!=null){
                    mAppUpdateListener.onAppUpdate();
                }
                break;
            case R.id.ll_upload:
                Intent intent = new Intent(mContext, UploadVideoActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.ll_appVersion:
                if (mAppVersionListener!=null){
                    mAppVersionListener.onAppVersion();
                }
                break;

        }
        // Reached for every clicked id, including cancel, which has no case of its own, so tapping
        // cancel just dismisses.
        dismiss();
    }

    /**
     * Link, title and description are replaced as given, even when null or empty, but the image
     * only when non-empty, so setParams(link, title, des, "") keeps the previous image.
     */
    public void setParams(String shareLink,String shareTitle,String shareDes,String shareImage){
        share_link =shareLink;
        share_title =shareTitle;
        share_des=shareDes;
        if (!TextUtils.isEmpty(shareImage)){
            share_image =shareImage;
        }
    }

    public void setUpload() {
        // Reads the stored "isUploadVideo" flag with a default of false, so the upload row stays
        // hidden until the flag is saved as true.
        Boolean uploadVideo = (Boolean) SharedPreferencesUtil.getData("isUploadVideo",false);
        if (uploadVideo) {
            mLlUpload.setVisibility(View.VISIBLE);
        } else {
            mLlUpload.setVisibility(View.GONE);
        }
    }
}
