/*
 * Hands a ZXing-encoded bitmap straight to the scanner view's decodeFrame in place of a camera
 * frame. The page scan runs from the bridge call, through the camera permission popup, to
 * QRCodeActivity, whose result is written back into the page's web view as JavaScript. The result
 * scan starts CaptureFragmentActivity for a result and passes its result intent back to the upload
 * screen.
 */
package com.aldenex.app.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.qrcode.QRCodeActivity;
import com.aldenex.app.activity.uploadvideo.UploadVideoActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.activity.zxing.CaptureFragmentActivity;
import com.aldenex.app.service.UploadVideoService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** Scanning a QR code for a page (QRCodeActivity) and for a result (CaptureFragmentActivity). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** What the camera would see: a QR code of the text. */
    static Bitmap qr(String text) throws Exception {
        // The UTF-8 hint is needed because ZXing otherwise encodes in ISO-8859-1, which cannot
        // hold the Chinese in the page-scan text.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // Each module maps to one pixel of a 240 by 240 ARGB bitmap, black when set and white when
        // clear.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void pageScanAfterTheCameraPopupGetsHxScaned() throws Exception {
        AppRun.backend();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), V4WebActivity.class);
        open.putExtra("webUrl", "https://m.coinsite.example/appraisal.html");
        Activity page = AppRun.start(open);
        Object bridge = AppRun.bridge(page.getWindow().getDecorView());

        // toolsScanCode takes no argument and shows the camera permission explanation before the
        // scanner opens.
        bridge.getClass().getMethod("toolsScanCode").invoke(bridge);
        List<Dialog> dialogs = AppRun.dialogs();
        Dialog popup = dialogs.get(dialogs.size() - 1);
        assertTrue(AppRun.texts(popup.getWindow().getDecorView()).contains("相机权限使用说明"));
        // The permission is granted before OK, so the check that follows OK finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.tap(popup.findViewById(R.id.tv_ok));

        Activity scanner = AppRun.next(page);
        assertTrue(scanner instanceof QRCodeActivity);
        ZXingView view = scanner.findViewById(R.id.zxingview);
        view.decodeFrame(qr("编号 A-1024"));
        AppRun.run(10);

        assertTrue(scanner.isFinishing());
        WebView web = AppRun.webView(page.getWindow().getDecorView());
        // The page receives Hx_Scaned with a single string argument: a JSON holding error 0 and
        // the decoded text, escaped once for JSON and once more for the JavaScript string literal.
        assertEquals("Hx_Scaned(\"{\\\"error\\\":\\\"0\\\",\\\"data\\\":\\\"编号 A-1024\\\"}\")",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void scanForAResultTurnsAnAppraisalUploadLinkIntoItsNumber() throws Exception {
        AppRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The upload screen binds UploadVideoService, and the binder of a service built in process
        // answers that bind.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadVideoService.class),
                Robolectric.buildService(UploadVideoService.class).create().get().onBind(null));
        Activity upload = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), UploadVideoActivity.class));
        AppRun.tap(upload.findViewById(R.id.iv_scan));
        // The request intent is kept from the peek so that receiveResult can match it when the
        // scanner's result is handed back.
        Intent started = shadowOf(upload).peekNextStartedActivityForResult().intent;
        Activity scanner = AppRun.next(upload);
        assertTrue(scanner instanceof CaptureFragmentActivity);

        ((ZXingView) scanner.findViewById(R.id.zxingview))
                .decodeFrame(qr("https://api.appraisal.example/upload/bjup.jsp?t=rec&id=7788"));
        AppRun.run(10);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The scanner's result is handed to the upload screen by hand. The screen turns id=7788 in
        // the scanned link into pj7788.
        shadowOf(upload).receiveResult(started, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("pj7788", ((TextView) upload.findViewById(R.id.et_expressNumber)).getText().toString());
    }
}
