// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode), which isn't served: the scanner view. The camera is a
// device the stand-in doesn't drive: startCamera() shows no preview and stopCamera() has nothing to close.
// startSpotAndShowRect() shows the scan box and starts looking at frames; a frame decoded while spotting is handed to
// the Delegate's onScanQRCodeSuccess on the main thread (frames come in through ZXingView.decodeFrame).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.Map;

public abstract class QRCodeView extends RelativeLayout {

    protected BarcodeType mBarcodeType = BarcodeType.ALL;
    protected Map<?, ?> mHintMap;
    private final ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    private boolean mSpotAble;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(INVISIBLE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * @param barcodeType 识别的码类型
     * @param hintMap     额外的识别参数，可为 null
     */
    public void setType(BarcodeType barcodeType, Map<?, ?> hintMap) {
        mBarcodeType = barcodeType;
        mHintMap = hintMap;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** 打开摄像头（没有可驱动的摄像头，不显示预览） */
    public void startCamera() {
    }

    /** 显示扫描框，并开始识别 */
    public void startSpotAndShowRect() {
        mSpotAble = true;
        mScanBoxView.setVisibility(VISIBLE);
    }

    /** 关闭摄像头预览，并且隐藏扫描框 */
    public void stopCamera() {
        mSpotAble = false;
        mScanBoxView.setVisibility(INVISIBLE);
    }

    /** 销毁二维码扫描控件 */
    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** 一帧识别出结果后调用：识别中则在主线程交给 Delegate */
    protected void onScanResult(final String result) {
        if (result == null || !mSpotAble) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mSpotAble && mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    /**
     * This stub never calls onCameraAmbientBrightnessChanged or onScanQRCodeOpenCameraError, which
     * the library calls when the preview's brightness changes and when the camera fails to open.
     */
    public interface Delegate {
        /** 处理扫描结果 */
        void onScanQRCodeSuccess(String result);

        /** 摄像头环境亮度发生变化 */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        /** 处理打开相机出错 */
        void onScanQRCodeOpenCameraError();
    }
}
