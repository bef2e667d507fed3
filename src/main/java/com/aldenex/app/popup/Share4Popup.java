/*
 * Shows a bottom sheet that shares a link to WeChat through WechatShare, either to a chat or to
 * Moments. The link, title, description and image start with built-in defaults. setParams can
 * replace them before the user taps.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenex.app.R;
import com.aldenex.app.share.WechatShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分享类型提示
 */
public class Share4Popup extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private TextView mTvCancel;
    private LinearLayout mLlWx;
    private LinearLayout mLlWxPyq;
    private String share_link = "https://mobile.example/";
    private String share_title = "微钱币";
    private String share_image = "https://images.example/app/v3/images/icon/logo-square.jpg";
    private String share_des = "点我了解示例藏品网最新拍卖信息";
    /**
     * Created once per popup with its context and reused for every share.
     */
    WechatShare ws;

    public Share4Popup(Context context){
        super(context);
        mContext = context;
        ws = new WechatShare(mContext);
        setPopupGravity(Gravity.BOTTOM);
        mTvCancel = findViewById(R.id.tv_cancel);
        mLlWx = findViewById(R.id.ll_wx_person);
        mLlWxPyq = findViewById(R.id.ll_wx_pyq);

        mTvCancel.setOnClickListener(this);
        mLlWx.setOnClickListener(this);
        mLlWxPyq.setOnClickListener(this);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_share_new);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_wx_person:
                // 0：微信好友
                ws.shareLinkToWx(share_link, share_title, share_des, share_image, SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.ll_wx_pyq:
                // 1：朋友圈
                ws.shareLinkToWx(share_link,share_title,share_des,share_image,SendMessageToWX.Req.WXSceneTimeline);
                break;
        }
        // Dismiss runs after the switch for every click, so cancel, which has no case of its own,
        // still closes the popup.
        dismiss();

    }

    public void setParams(String link, String title, String content,String imageUrl){
        share_link = link;
        share_title = title;
        share_des = content;
        // An empty image url keeps the current image, while link, title and content are replaced
        // even when they are empty.
        if(!TextUtils.isEmpty(imageUrl)){
            share_image = imageUrl;
        }
    }

}
