/*
 * Full-screen QR and barcode scanner. initView starts the camera and scan box with this activity
 * as delegate. A successful scan vibrates, rewrites two known upload-page links to "pj" plus their
 * id, and returns the text in extra "data" with RESULT_OK. A camera-open failure returns
 * RESULT_CANCELED with an error JSON instead. The activity finishes in both onPause and onStop, so
 * leaving the screen ends the scan. onStop also stops the camera, and onDestroy releases the scan
 * view.
 */
package com.aldenex.app.activity.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityQrCodeBinding;

public class CaptureFragmentActivity extends BaseMvpActivity<CapturePresenterImpl> implements CaptureView.View, QRCodeView.Delegate, View.OnClickListener {

    private ActivityQrCodeBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is created before super.onCreate so that initLayoutResID can return its
        // root.
        mBinding = ActivityQrCodeBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CapturePresenterImpl initPresenter() {
        return new CapturePresenterImpl(this);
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
        // Scans all barcode formats; the null argument supplies no custom decode hints.
        mBinding.zxingview.setType(BarcodeType.ALL, null);
        mBinding.zxingview.startCamera();
        mBinding.zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
        mBinding.ivBack.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing here means the scanner never survives going to the background. Unless a result
        // was already set, the caller receives RESULT_CANCELED with no data.
        finish();
    }

    @Override
    protected void onStop() {
        mBinding.zxingview.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        // Calling finish again is harmless if onPause already called it.
        finish();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mBinding.zxingview.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow closes the scanner without setting a result.
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        String mResultStr = result;
        // A null or empty result is returned unchanged.
        if (!TextUtils.isEmpty(mResultStr)) {
            // Only text starting with one of these two prefixes is rewritten. Any other text,
            // including other links, is returned as scanned.
            if (mResultStr.startsWith("https://api.appraisal.example/upload/bjup.jsp?t=rec&id=") || mResultStr.startsWith("https://api.appraisal.example/upload/consult_up.jsp?t=rec&id=")) {
                // The id is everything after the last '='. For example, a link ending in id=5821
                // becomes pj5821.
                int i = mResultStr.lastIndexOf("=");
                String id = mResultStr.substring(i + 1);
                mResultStr = "pj" + id;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("data", mResultStr);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // When dark, the hint is appended; when bright again, the hint and everything after it are
        // cut off. The contains checks stop repeated callbacks from adding it twice or cutting
        // twice.
        String tipText = mBinding.zxingview.getScanBoxView().getTipText();
        // Hint, starting on a new line, telling the user the scene is too dark and to turn on the
        // flash.
        String ambientBrightnessTip = "\n" + "环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mBinding.zxingview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mBinding.zxingview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Intent intent = new Intent();
        // Uses the same "data" extra as a scan, but holds an error JSON that says the user
        // cancelled.
        intent.putExtra("data", " {\"error\":\"用户取消\"}");
        setResult(RESULT_CANCELED, intent);
        finish();
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A single 200 ms vibration marks a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    protected String loadingMsg() {
        return "加载中...";
    }


}
