/*
 * Tests the viewer that web pages open through the bridge's ImagePreview and ImagePreview2 calls.
 * The viewer is a DialogFragment tagged CustomTransitionHelper.TAG and holds a ViewPager of images
 * or videos. Files are first uploaded with HTTP PUT and addressed through the returned
 * oss.coinsite.example URLs. The tests check the starting page and counter, saving to MediaStore
 * after the storage permission popup, and a call from a thread named JavaBridge. They also check
 * QR codes read on long press against a grading company whitelist stored through the DAO, and
 * video download, play and pause on paging.
 */
package com.aldenex.app.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.imagepre.CustomTransitionHelper;
import com.aldenex.app.activity.qrresult.QrResultActivity;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.db.bean.BsciCompanyBean;
import com.aldenex.app.service.OpenImageDVideoService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/** The image/video viewer that pages open, with download. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    /** Puts a file in the stand-in's OSS store, where the pages' images are. */
    static String put(String path, byte[] content) throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(AppRun.backend().url() + path).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(content);
        }
        assertEquals(200, put.getResponseCode());
        return "http://oss.coinsite.example/" + path;
    }

    static Activity page() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), V4WebActivity.class);
        // The preview is driven through the bridge, so this webUrl only serves to open a
        // V4WebActivity.
        open.putExtra("webUrl", "https://m.coinsite.example/goods.html");
        return AppRun.start(open);
    }

    static Dialog lastDialog() {
        List<Dialog> dialogs = AppRun.dialogs();
        // The newest dialog, which is the one the last tap opened.
        return dialogs.get(dialogs.size() - 1);
    }

    @Test
    public void pagePreviewOpensAtTheChosenImageAndDownloadsItAfterTheStoragePopup() throws Exception {
        AppRun.backend();
        String first = put("lots/9001-a.png", "front".getBytes(StandardCharsets.UTF_8));
        String second = put("lots/9001-b.png", "back".getBytes(StandardCharsets.UTF_8));
        FragmentActivity page = (FragmentActivity) page();
        Object bridge = AppRun.bridge(page.getWindow().getDecorView());
        // current is a 0-based index: 1 opens on the second URL, so the pager shows item 1 and the
        // counter 2/2.
        bridge.getClass().getMethod("ImagePreview", String.class)
                .invoke(bridge, "{\"current\":1,\"urls\":[\"" + first + "\",\"" + second + "\"]}");
        // run(10) lets the viewer's fragment be added before the fragment manager is searched.
        AppRun.run(10);

        DialogFragment viewer = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(CustomTransitionHelper.TAG);
        View root = viewer.getView();
        assertEquals(1, ((ViewPager) root.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(AppRun.texts(root).contains("2/2"));

        Application app = RuntimeEnvironment.getApplication();
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The save is expected at the first row the resolver hands out, .../1; its bytes land in
        // saved.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        AppRun.tap(root, "下载");
        // Granted after the tap but before tv_ok, so the explanation popup still shows first;
        // granting both the old and the per-media permissions covers whichever check runs on the
        // current SDK.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        assertTrue(AppRun.texts(lastDialog().getWindow().getDecorView()).contains("存储权限使用说明"));
        AppRun.tap(lastDialog().findViewById(R.id.tv_ok));
        // The download runs in the background, so the toast is polled for.
        assertTrue(AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        // The saved item is the one shown, the second URL: its last path part is the display name,
        // and its bytes are the "back" put earlier.
        assertEquals("9001-b.png", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("Pictures/aldenex", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("back", saved.toString("UTF-8"));
    }

    @Test
    public void lotPagePreviewCalledOnTheBridgeThreadOpensOnlyAnImageItHas() throws Exception {
        AppRun.backend();
        String image = put("lots/9002-a.png", "front".getBytes(StandardCharsets.UTF_8));
        FragmentActivity lot = (FragmentActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(),
                AuctionDetailsNewActivity.class).putExtra("itemCode", "22001solLOT000131"));
        // The lot page creates its WebView later than onCreate, so it is waited for before the
        // bridge is read.
        assertTrue(AppRun.until(() -> AppRun.webView(lot.getWindow().getDecorView()) != null));
        Object bridge = AppRun.bridge(lot.getWindow().getDecorView());
        // A one-element array lets the lambda hand the exception back, and join makes that write
        // visible to this thread before the assert.
        Throwable[] failure = {null};
        // Three calls: an empty list, current 1 past the end of a one-item list, and a valid
        // current 0; none may throw, and in the end the viewer shows 1/1.
        for (String json : new String[]{"{\"current\":0,\"urls\":[]}", "{\"current\":1,\"urls\":[\"" + image + "\"]}",
                "{\"current\":0,\"urls\":[\"" + image + "\"]}"}) {
            // WebView calls bridge methods on a thread named JavaBridge, so this reproduces a call
            // arriving off the main thread.
            Thread javaBridge = new Thread(() -> {
                try {
                    bridge.getClass().getMethod("ImagePreview", String.class).invoke(bridge, json);
                } catch (Exception e) {
                    // Reflection wraps the bridge's exception in InvocationTargetException, so its
                    // cause is kept when there is one.
                    failure[0] = e.getCause() != null ? e.getCause() : e;
                }
            }, "JavaBridge");
            javaBridge.start();
            javaBridge.join();
            // The JSON is the failure message, so a failing case names itself.
            assertNull(json, failure[0]);
            AppRun.run(10);
        }
        DialogFragment viewer = (DialogFragment) lot.getSupportFragmentManager()
                .findFragmentByTag(CustomTransitionHelper.TAG);
        assertTrue(AppRun.texts(viewer.getView()).contains("1/1"));
    }

    /** A PNG of a QR code of the text, as a page's image would be. */
    static byte[] qrPng(String text) throws Exception {
        // ZXing encodes the text as a 200 by 200 matrix; each set module becomes a black pixel and
        // each clear one white, and ImageIO writes the result as PNG.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Long-presses a viewer page once its image has loaded. */
    static void longPressWhenLoaded(ImageView photo) throws Exception {
        // Waits up to 200 rounds of run(20) plus a 20 ms sleep, at least 4 seconds, for a decoded
        // bitmap; it long-presses anyway, so a timeout shows up as a later assertion failure.
        for (int i = 0; i < 200 && !(photo.getDrawable() instanceof BitmapDrawable); i++) {
            AppRun.run(20);
            Thread.sleep(20);
        }
        photo.performLongClick();
    }

    @Test
    public void qrCodeInAPreviewedImageOpensOnlyWhitelistedGradingCompanies() throws Exception {
        AppRun.backend();
        // A whitelist row with id 3, whose JSON names a company and the URL prefixes that belong
        // to it.
        HxApplication.getDaoSession().getBsciCompanyBeanDao().insert(new BsciCompanyBean(3,
                "[{\"name\":\"华夏评级\",\"urls\":[\"https://cert.gradingco.example/\"]}]"));
        // Both codes share the path after the host, so only the prefix decides between the listed
        // host and the look-alike.
        String certified = put("lots/9002-cert.png", qrPng("https://cert.gradingco.example/c/88123"));
        String other = put("lots/9002-other.png", qrPng("https://cert.lookalike.example/c/88123"));
        FragmentActivity page = (FragmentActivity) page();
        Object bridge = AppRun.bridge(page.getWindow().getDecorView());
        bridge.getClass().getMethod("ImagePreview2", String.class)
                .invoke(bridge, "{\"current\":0,\"urls\":[\"" + certified + "\",\"" + other + "\"]}");
        AppRun.run(10);
        ViewPager pager = ((DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(CustomTransitionHelper.TAG)).getView().findViewById(R.id.view_pager);

        // a code whose address starts with a whitelisted company's prefix
        longPressWhenLoaded(pager.getChildAt(0).findViewById(R.id.photo_view));
        View popup = lastDialog().getWindow().getDecorView();
        // The whole list is compared in view order: company name, decoded address, then 保存图片 and
        // 取消, so an extra or reordered text fails.
        assertEquals("[华夏评级, https://cert.gradingco.example/c/88123, 保存图片, 取消]", AppRun.texts(popup).toString());
        // rl_accept, the company row, opens QrResultActivity on the decoded address.
        AppRun.tap(popup.findViewById(R.id.rl_accept));
        Activity result = AppRun.next(page);
        assertTrue(result instanceof QrResultActivity);
        assertTrue(AppRun.texts(result.getWindow().getDecorView()).contains("华夏评级"));
        WebView web = AppRun.webView(result.getWindow().getDecorView());
        assertEquals("https://cert.gradingco.example/c/88123", shadowOf(web).getLastLoadedUrl());
        // inside it, only the whitelisted companies' pages open
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning false lets the WebView load the whitelisted prefix; returning true blocks the
        // look-alike and shows the toast.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://cert.gradingco.example/c/88124"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://cert.lookalike.example/c/88124"));
        assertEquals("该网址不在白名单内，无法打开", ShadowToast.getTextOfLatestToast());
        AppRun.tap(result.findViewById(R.id.iv_browser));
        // iv_browser passes the current address to an outside activity as intent data.
        assertEquals(Uri.parse("https://cert.gradingco.example/c/88123"), shadowOf(result).getNextStartedActivity().getData());

        // a look-alike address is only shown, to copy
        pager.setCurrentItem(1);
        // getChildAt(1) relies on both pages existing, which the ViewPager's default offscreen
        // limit of 1 ensures for two items.
        longPressWhenLoaded(pager.getChildAt(1).findViewById(R.id.photo_view));
        popup = lastDialog().getWindow().getDecorView();
        // No company prefix matched, so the row offers 复制链接 instead of a company name.
        assertEquals("[https://cert.lookalike.example/c/88123, 复制链接, 保存图片, 取消]", AppRun.texts(popup).toString());
    }

    /**
     * Depth-first, with children in index order; returns the first view of the type, the root
     * included, or null.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aVideoInThePreviewIsDownloadedByTheServiceThenPlaysAndPausesWhenPagedAway() throws Exception {
        AppRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the page opens, so the viewer's bindService gets the binder of a
        // created OpenImageDVideoService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenImageDVideoService.class),
                Robolectric.buildService(OpenImageDVideoService.class).create().get().onBind(null));
        FragmentActivity page = (FragmentActivity) page();
        Object bridge = AppRun.bridge(page.getWindow().getDecorView());
        String video = "https://media.auction.example/Act-ss-mp4-hd/a132.mp4";
        bridge.getClass().getMethod("ImagePreview", String.class).invoke(bridge,
                "{\"current\":1,\"urls\":[\"http://oss.coinsite.example/lots/4410.png\",\"" + video + "\"]}");
        AppRun.run(10);
        ViewPager pager = ((DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(CustomTransitionHelper.TAG)).getView().findViewById(R.id.view_pager);
        VideoView player = find(pager, VideoView.class);
        ShadowVideoView shadow = shadowOf(player);
        // The path is set only once the service has the file, so it is polled for.
        assertTrue(AppRun.until(() -> shadow.getVideoPath() != null));
        File cached = new File(app.getExternalFilesDir("video"), "a132.mp4");
        assertEquals(cached.getAbsolutePath(), shadow.getVideoPath());
        // The cached file under the external video directory is named after the URL's last part
        // and holds the bytes served for it.
        assertEquals("mp4 a132.mp4", new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8));
        // Robolectric never prepares media by itself, so onPrepared is called here; the player
        // then starts.
        shadow.getOnPreparedListener().onPrepared(null);
        assertTrue(player.isPlaying());

        // Paging back to the image must pause the video.
        pager.setCurrentItem(0);
        AppRun.run(10);
        assertFalse(player.isPlaying());
    }
}
