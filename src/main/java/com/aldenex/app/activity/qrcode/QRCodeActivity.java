/*
 * Runs a full-screen camera scanner that accepts every barcode type and reports the outcome to the
 * rest of the app by posting a QRResultEvent with a small JSON string on EventBus. A successful
 * read wraps the text as data with error "0", vibrates for 200 ms and closes the screen. A
 * camera-open failure posts an error-only object and closes. The scan box tip gains or loses a
 * low-light hint as ambient brightness changes.
 */
package com.aldenex.app.activity.qrcode;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.core.BarcodeType;

import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityQrCodeBinding;
import com.aldenex.app.event.QRResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QRCodeActivity extends BaseMvpActivity<QRCodePresenterImpl> implements QRCodeView.View, cn.bingoogolapple.qrcode.core.QRCodeView.Delegate, View.OnClickListener {

    private ActivityQrCodeBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding is created before super.onCreate so mBinding is already set if the base
        // class reaches initLayoutResID or initView during that call.
        mBinding = ActivityQrCodeBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected QRCodePresenterImpl initPresenter() {
        return new QRCodePresenterImpl(this);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.colorWhite)
                .navigationBarDarkIcon(true)
                .init();

        mBinding.zxingview.setDelegate(this);
        mBinding.zxingview.setType(BarcodeType.ALL, null);
        mBinding.zxingview.startCamera();
        mBinding.zxingview.startSpotAndShowRect();

        mBinding.ivBack.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    protected String loadingMsg() {
        return "加载中...";
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        // JSONObject.quote escapes the scanned text, so a result of a"b becomes
        // {"error":"0","data":"a\"b"} and the string stays valid JSON.
        String json = "{\"error\":\"" + "0" + "\",\"data\":" + JSONObject.quote(result) + "}";
        EventBus.getDefault().post(new QRResultEvent(json));
        vibrate();
        finish();

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mBinding.zxingview.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The contains check keeps repeated dark callbacks from appending the hint more than
            // once.
            if (!tipText.contains(ambientBrightnessTip)) {
                mBinding.zxingview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Everything from the first occurrence of the hint onward is cut, so a tip of
                // "Scan" that became "Scan" plus the hint goes back to "Scan".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mBinding.zxingview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // This object carries only an error field and no data key.
        EventBus.getDefault().post(new QRResultEvent(" {\"error\":\"用户取消\"}"));
        finish();
    }

    @Override
    protected void onStop() {
        // The camera is stopped and the activity finished here, so leaving the screen ends the
        // scan instead of pausing it.
        mBinding.zxingview.stopCamera();
        finish();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mBinding.zxingview.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

}
