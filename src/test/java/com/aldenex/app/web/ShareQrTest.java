/*
 * Tests the share flow a page starts with shareWxImgOpen. The poster list, given as JSON, opens
 * ShareQrActivity with one tab and one pager page per poster. Saving writes the selected poster
 * into the MediaStore images collection and shows a toast. Tapping the moments option finishes the
 * screen and shows a toast, since no WeChat package is installed. The poster PNGs are first put on
 * the test backend under the paths the poster URLs use.
 */
package com.aldenex.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.shareqr.ShareQrActivity;
import com.aldenex.app.popup.ShareQrPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendServer;

/** A page shares its poster images: tabs per poster, save to the gallery, WeChat friend or moments. */
@RunWith(RobolectricTestRunner.class)
public class ShareQrTest {

    /**
     * Two posters, with "images" values "1" and "4"; the test expects the tabs 首图 and 4宫格 for
     * them.
     */
    private static final String POSTERS = "[{\"images\":\"1\",\"url\":\"https://img.coinsite.example/poster/22001-1.png\"},"
            + "{\"images\":\"4\",\"url\":\"https://img.coinsite.example/poster/22001-4.png\"}]";

    @Test
    public void pageOpensItsPostersToSaveOrShare() throws Exception {
        BackendServer backend = AppRun.backend();
        upload(backend, "/poster/22001-1.png");
        upload(backend, "/poster/22001-4.png");
        Activity page = Page.open("https://m.coinsite.example/goods-detail.html?itemcode=22001solLOT000131");
        Page.call(page, "shareWxImgOpen", POSTERS);
        Activity share = AppRun.next(page);
        assertTrue(share instanceof ShareQrActivity);
        View screen = share.getWindow().getDecorView();
        List<String> texts = AppRun.texts(screen);
        assertTrue(texts.toString(), texts.contains("首图") && texts.contains("4宫格"));
        // One pager page for each of the two posters.
        assertEquals(2, ((ViewPager) share.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Selects the second poster's tab before saving, so the saved file must be 22001-4.png.
        Page.tap(screen, "4宫格");
        Page.tap(screen, "保存");
        assertTrue(AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // Robolectric's content resolver records each insert. Exactly one is expected, into the
        // external images URI, named after the poster file.
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(share.getContentResolver()).getInsertStatements();
        assertEquals(1, saved.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.get(0).getUri());
        assertEquals("22001-4.png", saved.get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));

        // the poster popup has a page for each of its tabs
        ShareQrPopup popup = new ShareQrPopup(share);
        assertEquals(4, ((ViewPager) popup.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Tapping the moments option finishes the share screen, and a toast follows because no
        // WeChat package is installed here.
        Page.tap(screen, "朋友圈");
        assertTrue(share.isFinishing());
        assertTrue(AppRun.until(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Encodes a blank 8 by 8 RGB image as PNG in memory and PUTs it to the backend. The path's
     * leading slash is dropped before it is appended to backend.url().
     */
    private static void upload(BackendServer backend, String path) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path.substring(1)).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(png.toByteArray());
        }
        // Any answer other than HTTP 200 fails the test at the upload.
        assertEquals(200, connection.getResponseCode());
    }
}
