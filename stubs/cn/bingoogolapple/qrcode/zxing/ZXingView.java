// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode), which isn't served: the scanner view that decodes with
// ZXing. There is no camera feed; decodeFrame(Bitmap) is the one way in for a frame (what the camera would deliver,
// or a test's generated QR bitmap): it decodes the pixels with ZXing's MultiFormatReader and, while spotting, hands
// the text to the Delegate's onScanQRCodeSuccess on the main thread.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 识别一帧画面（可在任意线程调用）；识别出的内容在主线程交给 Delegate.onScanQRCodeSuccess
     */
    public void decodeFrame(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // mBarcodeType is never read, so every ZXing format is tried; the library narrows the
        // formats by the BarcodeType.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (mHintMap != null) {
            for (Map.Entry<?, ?> entry : mHintMap.entrySet()) {
                if (entry.getKey() instanceof DecodeHintType) {
                    hints.put((DecodeHintType) entry.getKey(), entry.getValue());
                }
            }
        }
        MultiFormatReader reader = new MultiFormatReader();
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
            onScanResult(text);
        } catch (ReaderException e) {
            // 这一帧没有可识别的码，继续等下一帧
        }
    }
}
