/*
 * Bottom sheet dialog offering two WeChat targets for one link. setLinkInfo stores url, title,
 * description and thumbnail address in the fragment arguments, and onCreateView wires the friend,
 * moments and cancel buttons. A tap on either share button passes those arguments with the
 * matching scene to WechatShare.shareLinkToWx, and every tap, cancel included, dismisses the
 * dialog.
 */
package com.aldenex.app.share;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aldenex.app.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 分享链接到微信：微信好友 / 朋友圈
 */
public class ShareWithWeChat extends DialogFragment implements View.OnClickListener {

    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESC = "desc";
    private static final String KEY_IMAGE = "image";

    /**
     * 设置分享的链接、标题、描述和缩略图地址
     */
    public void setLinkInfo(String url, String title, String desc, String image) {
        // Keeping the values in the arguments Bundle rather than in fields lets them survive when
        // the system recreates the fragment; call this before the dialog is shown, since
        // setArguments is refused once the fragment's state has been saved.
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESC, desc);
        args.putString(KEY_IMAGE, image);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_share_new, container, false);
        view.findViewById(R.id.ll_wx_person).setOnClickListener(this);
        view.findViewById(R.id.ll_wx_pyq).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 底部弹出，宽度铺满
        Window window = getDialog() == null ? null : getDialog().getWindow();
        // getDialog returns null when the fragment is not shown as a dialog, so the bottom gravity
        // and full width are only applied when a window exists; in onStart the dialog window has
        // already been created.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel button matches neither branch, so it only reaches dismiss.
        int id = v.getId();
        if (id == R.id.ll_wx_person) {
            shareTo(SendMessageToWX.Req.WXSceneSession);
        } else if (id == R.id.ll_wx_pyq) {
            shareTo(SendMessageToWX.Req.WXSceneTimeline);
        }
        // Runs after shareTo, so requireContext inside shareTo still finds the fragment attached.
        dismiss();
    }

    private void shareTo(int scene) {
        // Falls back to an empty Bundle if setLinkInfo was never called; every value then becomes
        // null, and shareLinkToWx skips the thumbnail download.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        new WechatShare(requireContext()).shareLinkToWx(args.getString(KEY_URL), args.getString(KEY_TITLE),
                args.getString(KEY_DESC), args.getString(KEY_IMAGE), scene);
    }
}
