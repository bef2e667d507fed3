/*
 * Covers the generic web screen. It loads the webUrl extra and shows loading text, then the page
 * title, as a page starts and finishes. The back key walks the WebView history, while the back
 * icon closes the screen. The second test posts scan, upload and Alipay result events on EventBus
 * and checks the script each one makes the page evaluate.
 */
package com.aldenex.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.entity.AlipayResultEvent;
import com.aldenex.app.event.QRResultEvent;
import com.aldenex.app.event.UploadResToWebEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The generic in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class V4WebActivityTest {

    private static final String NEWS = "https://m.coinsite.example/news.html";

    @Test
    public void loadsThePageShowsItsTitleAndGoesBackInIt() throws Exception {
        AppRun.backend();
        Activity activity = Page.open(NEWS);
        WebView web = Page.web(activity);
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals(NEWS, shadowOf(web).getLastLoadedUrl());

        // the page links on to an article
        String article = "https://m.coinsite.example/news-1.html";
        // Two history entries are needed so the back key has a page to go back to.
        shadowOf(web).pushEntryToHistory(NEWS);
        shadowOf(web).pushEntryToHistory(article);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, article, null);
        // While a page loads, the title bar shows the loading text.
        assertEquals("加载中...", title.getText().toString());
        client.onPageFinished(web, article);
        assertEquals(web.getTitle(), title.getText().toString());

        // With history behind it, the back key goes back in the WebView and leaves the screen
        // open.
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(NEWS, web.getUrl());
        assertFalse(activity.isFinishing());
        // The back icon, unlike the back key, finishes the screen here.
        AppRun.tap(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanUploadAndPayResultsReachThePage() throws Exception {
        AppRun.backend();
        Activity activity = Page.open(NEWS);

        EventBus.getDefault().post(new QRResultEvent("{\"error\":\"0\",\"data\":\"abc\"}"));
        // The scan result reaches Hx_Scaned as one JSON string literal with its quotes escaped.
        assertEquals("Hx_Scaned(\"{\\\"error\\\":\\\"0\\\",\\\"data\\\":\\\"abc\\\"}\")", Page.lastScript(activity));

        EventBus.getDefault().post(new UploadResToWebEvent("a/2024/01-02/x1.jpg"));
        assertEquals("Hx_Uploaded('a/2024/01-02/x1.jpg')", Page.lastScript(activity));

        // The AlipayResultEvent's code reaches the page through Hx_Union_Payed, the same callback
        // the mini-program deep link uses.
        EventBus.getDefault().post(new AlipayResultEvent("-2", "用户取消支付"));
        assertEquals("javascript:Hx_Union_Payed('-2');", Page.lastScript(activity));
    }
}
