/*
 * Walks the courier flow on UploadVideoActivity. The courier enters an activation code in the
 * popup, fills the express number by decoding a generated QR code in CaptureFragmentActivity,
 * picks two photos and uploads them through the bound UploadVideoService. While the test holds the
 * backend object's monitor, the first put's answer is held back. This lets the test read the
 * queued rows and open UploadDetailsActivity, which shows one file sent and one waiting. After
 * release, it checks both objects' bytes in the store and that the rows and local files are gone.
 * Its static photo and ossObject helpers are also used by UploadVideoServiceTest.
 */
package com.aldenex.app.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.uploaddetails.UploadDetailsActivity;
import com.aldenex.app.activity.uploadvideo.UploadVideoActivity;
import com.aldenex.app.activity.zxing.CaptureFragmentActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.db.bean.UploadResBean;
import com.aldenex.app.service.UploadVideoService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** A courier uploads the photos of a parcel to the stand-in OSS, one after the other. */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoTest {

    /** Registers the upload service for bindService (Robolectric doesn't create bound services). */
    static void bindUploadService() {
        // Creates the service and hands its binder to the shadow application, so a bindService for
        // that component receives this binder.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadVideoService.class),
                Robolectric.buildService(UploadVideoService.class).create().get().onBind(null));
    }

    /** A small JPEG photo in the app's files. */
    static File photo(String name, int color) throws Exception {
        // A 64 by 48 bitmap filled with one colour and compressed to JPEG at quality 90. Different
        // colours give the two files different bytes, so a swapped upload order fails the byte
        // comparison.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Written into the app's external files under DCIM, where the service later deletes it
        // after a successful upload.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** What the stand-in OSS holds under the url (null if nothing). */
    static byte[] ossObject(String url) throws Exception {
        // getResponseCode reports a 4xx status without throwing, so a missing object comes back as
        // null here. getInputStream is only reached on 200.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static Bitmap qrCode(String text) throws Exception {
        // Encodes the text as a 240 by 240 QR matrix, then copies it pixel by pixel, set bits
        // black and others white, so ZXingView can decode the bitmap as if it were a camera frame.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void courierEntersCodeScansParcelPicksPhotosAndUploadsThem() throws Exception {
        BackendServer backend = AppRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        bindUploadService();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = AppRun.start(new Intent(app, UploadVideoActivity.class));

        // no activation code yet: the code popup asks for one, its keys come from the stand-in
        View popup = AppRun.dialogs().get(AppRun.dialogs().size() - 1).getWindow().getDecorView();
        assertTrue(AppRun.texts(popup).contains("填写激活码"));
        ((EditText) popup.findViewById(R.id.editText)).setText("KD8866");
        // After "确定", every dialog must close and the code label must show the entered code.
        AppRun.tap(popup, "确定");
        assertTrue(AppRun.until(() -> AppRun.dialogs().isEmpty()));
        assertEquals("激活码：KD8866（点击修改）", text(activity, R.id.tv_code));

        // the express number comes from the scanner, which turns an appraisal upload link into "pj" + id
        AppRun.tap(activity.findViewById(R.id.iv_scan));
        // Peeked, so the intent remains for AppRun.next to start the capture screen, and kept so
        // the capture result can be returned to this activity by hand.
        Intent scan = shadowOf(activity).peekNextStartedActivity();
        Activity capture = AppRun.next(activity);
        assertTrue(capture instanceof CaptureFragmentActivity);
        ((ZXingView) capture.findViewById(R.id.zxingview))
                .decodeFrame(qrCode("https://api.appraisal.example/upload/bjup.jsp?t=rec&id=20240518"));
        assertTrue(AppRun.until(capture::isFinishing));
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The link's id parameter, prefixed with "pj", becomes the express number.
        assertEquals("pj20240518", text(activity, R.id.et_expressNumber));

        // two photos picked from the album
        File first = photo("parcel-front.jpg", Color.RED);
        File second = photo("parcel-label.jpg", Color.BLUE);
        // rb_image selects photos before tv_photo opens the picker. The picker request is answered
        // with a ClipData holding both files in order.
        AppRun.tap(activity.findViewById(R.id.rb_image));
        AppRun.tap(activity.findViewById(R.id.tv_photo));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(first));
        clip.addItem(new ClipData.Item(Uri.fromFile(second)));
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        // tv_no is hidden once the list holds the picked files.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no).getVisibility());
        // The bytes are read now because the originals are deleted after a successful upload.
        List<byte[]> contents = List.of(Files.readAllBytes(first.toPath()), Files.readAllBytes(second.toPath()));

        // upload; while the stand-in is held, the details screen lists the queued files
        List<String> urls = new ArrayList<>();
        // Holding the backend's monitor keeps the first put's answer pending, so the hint stays at
        // 1/2. The preview urls are gathered while the rows still exist, since each row is deleted
        // once its file is uploaded.
        synchronized (backend) {
            AppRun.tap(activity.findViewById(R.id.tv_upload));
            assertTrue(AppRun.until(() -> text(activity, R.id.tv_upload_hint).startsWith("正在上传中1/2")));
            for (UploadResBean bean : HxApplication.getDaoSession().getUploadResBeanDao().loadAll()) {
                urls.add(bean.getPreviewUrl());
            }
            AppRun.tap(activity.findViewById(R.id.tv_upload_hint));
            Activity details = AppRun.next(activity);
            assertTrue(details instanceof UploadDetailsActivity);
            RecyclerView list = details.findViewById(R.id.recycler);
            // the first file is sent (the stand-in holds its answer), the second waits its turn
            List<String> rows = List.of("快递单号：pj20240518", "上传中 100%", "快递单号：pj20240518", "等待上传 0%");
            assertTrue(AppRun.until(() -> {
                AppRun.run(20);
                return rows.equals(AppRun.texts(list));
            }));
        }
        // Leaving the synchronized block lets the backend answer, and the hint reaches "全部上传完成"
        // after both files are done.
        assertTrue(AppRun.until(() -> "全部上传完成".equals(text(activity, R.id.tv_upload_hint))));

        // both files are in the OSS store, their rows and the originals are gone
        assertEquals(2, urls.size());
        // The comparison by index relies on the rows having been loaded in pick order, front photo
        // first.
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(contents.get(i), ossObject(urls.get(i)));
        }
        assertEquals(0, HxApplication.getDaoSession().getUploadResBeanDao().count());
        assertFalse(first.exists());
        assertFalse(second.exists());
    }
}
