/*
 * Shows a centered privacy-policy prompt that the user can leave only through its two buttons,
 * because back press and outside taps are turned off. The body text comes from string resources,
 * and two key phrases inside it are coloured, resized and made clickable. Tapping a phrase sends
 * the matching ApiConstant address and a title to the click listener. The agree and disagree
 * buttons send true or false to a second listener and do not dismiss the popup themselves, so the
 * caller decides what happens next. Both listeners are optional.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aldenex.app.R;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.listener.PrivacyPolicyClickListener;
import com.aldenex.app.listener.PrivacyPolicyListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 隐私协议提示
 */
public class PrivacyPolicyPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView mTvContent;
    private TextView mTvNo;
    private TextView mTvYes;
    private Context mContext;
    private PrivacyPolicyListener mPrivacyPolicyListener;
    private PrivacyPolicyClickListener mPrivacyPolicyClickListener;

    public PrivacyPolicyPopup(Context context) {
        super(context);
        mContext = context;
        setPopupGravity(Gravity.CENTER);
        setBackPressEnable(false);
        setOutSideDismiss(false);
        mTvContent = findViewById(R.id.tv_content);
        mTvNo = findViewById(R.id.tv_agreement_no);
        mTvYes = findViewById(R.id.tv_agreement_yes);

        mTvNo.setOnClickListener(this);
        mTvYes.setOnClickListener(this);

        // setContent runs last because it needs mTvContent, which is looked up just above.
        setContent();
    }

    private void setContent() {
        String content = mContext.getResources().getString(R.string.privacy_tips);
        String key1 = mContext.getResources().getString(R.string.privacy_tips_key1);
        String key2 = mContext.getResources().getString(R.string.privacy_tips_key2);

        // Both key phrases must occur in content. Otherwise indexOf returns -1, and setSpan throws
        // on a negative start. Only the first occurrence of each phrase is styled.
        int key1StartIndex = content.indexOf(key1);
        int key2StartIndex = content.indexOf(key2);

        SpannableString spanAbleString = new SpannableString(content);

        // Each range runs from the phrase start for its length. For example, a phrase at index 10
        // with length 6 covers characters 10 to 15. SPAN_EXCLUSIVE_INCLUSIVE would only matter if
        // text were inserted at the end of a phrase, and this text is never edited.
        spanAbleString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)),
                key1StartIndex, key1StartIndex + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spanAbleString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)),
                key2StartIndex, key2StartIndex + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The true argument makes 14 a dp value, so the phrases scale with screen density rather
        // than being fixed pixels.
        spanAbleString.setSpan(new AbsoluteSizeSpan(14,true),
                key1StartIndex, key1StartIndex + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spanAbleString.setSpan(new AbsoluteSizeSpan(14,true),
                key2StartIndex, key2StartIndex + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // A tap on the first phrase reports the service agreement address. If no click listener is
        // set, the tap does nothing.
        spanAbleString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mPrivacyPolicyClickListener != null){
                    mPrivacyPolicyClickListener.onPrivacyPolicyClick(ApiConstant.APP_SERVICE_AGREEMENT,"服务协议");
                }
            }

            // Overriding without calling super skips the default link colour and underline. The
            // accent colour from the ForegroundColorSpan stays, and the underline is switched off
            // explicitly.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, key1StartIndex, key1StartIndex + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);



        spanAbleString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mPrivacyPolicyClickListener != null) {
                    mPrivacyPolicyClickListener.onPrivacyPolicyClick(ApiConstant.APP_PRIVACY_POLICY,"隐私政策");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, key2StartIndex, key2StartIndex + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mTvContent.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明
        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the two
        // phrases would not respond to taps.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setText(spanAbleString);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_privacy_policy);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agreement_no:
                if (mPrivacyPolicyListener != null) {
                    mPrivacyPolicyListener.onPrivacyPolicy(false);
                }
                break;
            case R.id.tv_agreement_yes:
                if (mPrivacyPolicyListener != null) {
                    mPrivacyPolicyListener.onPrivacyPolicy(true);
                }
                break;

        }
    }

    public void setPrivacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
        this.mPrivacyPolicyListener = privacyPolicyListener;
    }

    public void setPrivacyPolicyClickListener(PrivacyPolicyClickListener privacyPolicyClickListener){
        this.mPrivacyPolicyClickListener = privacyPolicyClickListener;
    }

}
