/*
 * Shows a bottom sheet for a scanned QR result, attached to a fragment. setUrl chooses the layout.
 * An empty url hides the result area. A url that Utils.whiteListCompany matches against the
 * company list shows the accept row with the company name. Any other url shows the deny row with
 * the raw text. Tapping the accept row opens QrResultActivity with the name and url and closes the
 * popup. Download hands off to the listener and closes, copy passes the url to Utils.copyText, and
 * cancel just closes.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldenex.app.R;
import com.aldenex.app.activity.qrresult.QrResultActivity;
import com.aldenex.app.entity.CompanyEntity;
import com.aldenex.app.listener.DownImageListener;
import com.aldenex.app.util.Utils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class QRPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView mTvCancel;
    private RelativeLayout mRlDownload;
    private TextView mTvResult;
    private TextView mTvCopy;
    private Context mContext;
    private RelativeLayout mRlAccept;
    private TextView mTvAcceptResult;
    private RelativeLayout mRlDeny;
    private TextView mTvCompany;
    private RelativeLayout mRlQr;
    private DownImageListener mDownImageListener;
    private String webUrl;
    private List<CompanyEntity> entityList;
    private String companyName;

    public void setDownImageListener(DownImageListener downImageListener) {
        this.mDownImageListener = downImageListener;
    }

    /**
     * Must be called before setUrl, because setUrl reads this list when it looks up the company
     * name.
     */
    public void setEntityList(List<CompanyEntity> entityList){
        this.entityList = entityList;
    }

    public QRPopup(Fragment fragment) {
        super(fragment);
        // The context comes from the fragment, so it is null if the fragment is not attached when
        // the popup is built.
        mContext = fragment.getContext();
        setPopupGravity(Gravity.BOTTOM);

        mTvCancel = findViewById(R.id.tv_cancel);
        mRlDownload = findViewById(R.id.rl_download);
        mTvResult = findViewById(R.id.tv_result);
        mTvCopy = findViewById(R.id.tv_copy);
        mRlAccept = findViewById(R.id.rl_accept);
        mTvAcceptResult = findViewById(R.id.tv_accept_result);
        mRlDeny = findViewById(R.id.rl_deny);
        mTvCompany = findViewById(R.id.tv_company);
        mRlQr = findViewById(R.id.rl_qr);

        mRlAccept.setOnClickListener(this);
        mRlDeny.setOnClickListener(this);
        mTvCopy.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mRlDownload.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_qr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_accept:
                Intent intent = new Intent(mContext, QrResultActivity.class);
                // companyName and webUrl hold the values from the last setUrl call. The accept row
                // is visible only when that call found a non-empty company name.
                intent.putExtra("name", companyName);
                intent.putExtra("url", webUrl);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.rl_download:
                if (mDownImageListener != null) {
                    mDownImageListener.onDownImage();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_copy:
                // Copying leaves the popup open, unlike the other handled actions.
                Utils.copyText(mContext, webUrl);
                break;
        }
    }

    public void setUrl(String url) {
        this.webUrl = url;
        if (TextUtils.isEmpty(url)) {
            mRlQr.setVisibility(View.GONE);
        }else{
            mRlQr.setVisibility(View.VISIBLE);
           // An empty result from the lookup means the url matches no listed company, which
           // selects the deny layout below.
           companyName = Utils.whiteListCompany(url,entityList);
            if (TextUtils.isEmpty(companyName)){
                mTvResult.setText(url);
                mRlDeny.setVisibility(View.VISIBLE);
                mRlAccept.setVisibility(View.GONE);
            }else{
                mTvCompany.setText(companyName);
                mTvAcceptResult.setText(url);
                mRlDeny.setVisibility(View.GONE);
                mRlAccept.setVisibility(View.VISIBLE);
            }
        }

    }
}
