/*
 * Calls bridge methods on a V4WebActivity page and reads the intents it starts from Robolectric's
 * record of started activities. goAppHome maps a page URL to a home tab index and closes the page,
 * and toAppResponse picks a screen by its numeric type. The two search calls carry searchKey into
 * the search screen or into home tab 1. toolsSysBrowser sends a VIEW intent for the URL, and
 * AppCopy puts text on the clipboard only up to 128 characters. next takes the next recorded
 * intent off the queue, so each check reads the intent from the call just before it.
 */
package com.aldenex.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aldenex.app.AppRun;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.activity.v4.auctionsearch.AuctionSearchActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.ApiConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A page opens the app's own screens, the browser and the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static final String PAGE = "https://m.coinsite.example/goods-list.html";

    @Test
    public void pageLeavesForTheHomeTabs() throws Exception {
        AppRun.backend();
        Activity page = Page.open(PAGE);
        // This URL maps to no tab: nothing is started and the page stays open.
        Page.call(page, "goAppHome", "https://m.coinsite.example/about.html");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        Page.call(page, "goAppHome", "https://m.coinsite.example/mine.html");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(IndexAppActivity.class.getName(), intent.getComponent().getClassName());
        // The mine page opens the home screen at tab 3 and finishes the page; -1 is only the
        // default, which would show a missing extra.
        assertEquals(3, intent.getIntExtra("index", -1));
        assertTrue(page.isFinishing());

        // A fresh page is opened because the previous one is finishing.
        page = Page.open(PAGE);
        Page.call(page, "goAppHome", "https://m.coinsite.example/index.html");
        intent = shadowOf(page).getNextStartedActivity();
        // The index page maps to tab 0.
        assertEquals(0, intent.getIntExtra("index", -1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void toAppResponseOpensTheScreenOfItsType() throws Exception {
        AppRun.backend();
        Activity page = Page.open(PAGE);
        // Type 1 ignores its argument and opens the login screen.
        Page.call(page, "toAppResponse", 1, "");
        assertEquals(LoginActivity.class.getName(), next(page).getComponent().getClassName());

        Page.call(page, "toAppResponse", 2, "https://m.coinsite.example/rules.html");
        Intent intent = next(page);
        assertEquals(V4WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://m.coinsite.example/rules.html", intent.getStringExtra("webUrl"));

        // Type 3 treats its argument as a lot code and passes it on as itemCode.
        Page.call(page, "toAppResponse", 3, "22001solLOT000131");
        intent = next(page);
        assertEquals(AuctionDetailsNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("22001solLOT000131", intent.getStringExtra("itemCode"));

        // Type 4 opens ApiConstant.API_H5_GOODS in a web screen, whatever its argument.
        Page.call(page, "toAppResponse", 4, "ignored");
        intent = next(page);
        assertEquals(V4WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ApiConstant.API_H5_GOODS, intent.getStringExtra("webUrl"));

        // Type 5 starts nothing.
        Page.call(page, "toAppResponse", 5, "https://m.coinsite.example/rules.html");
        assertNull(next(page));
    }

    @Test
    public void pageSearchesInTheAppAndOpensTheBrowser() throws Exception {
        AppRun.backend();
        Activity page = Page.open(PAGE);
        Page.call(page, "goAppAuctionSearch", "袁大头");
        Intent intent = next(page);
        assertEquals(AuctionSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("袁大头", intent.getStringExtra("searchKey"));

        Page.call(page, "goAppHistorySearch", "光绪元宝");
        intent = next(page);
        assertEquals(IndexAppActivity.class.getName(), intent.getComponent().getClassName());
        // goAppHistorySearch opens home tab 1 instead of the search screen, with the same
        // searchKey extra.
        assertEquals(1, intent.getIntExtra("index", -1));
        assertEquals("光绪元宝", intent.getStringExtra("searchKey"));

        Page.call(page, "toolsSysBrowser", "https://www.coinsite.example/notice");
        intent = next(page);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://www.coinsite.example/notice"), intent.getData());
        // An empty URL starts no browser.
        Page.call(page, "toolsSysBrowser", "");
        assertNull(next(page));
    }

    @Test
    public void appCopyTakesAtMost128Characters() throws Exception {
        AppRun.backend();
        Activity page = Page.open(PAGE);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // 128 copies of one CJK character, which take three bytes each in UTF-8: this passes, so
        // the limit counts characters, not bytes.
        String max = "拍".repeat(128);
        Page.call(page, "AppCopy", max);
        // The toast confirms that the text was copied.
        assertEquals("内容已复制到剪切板", ShadowToast.getTextOfLatestToast());
        assertEquals(max, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // One character over the limit gets the too-long toast and leaves the clipboard holding
        // the previous copy.
        Page.call(page, "AppCopy", max + "1");
        assertEquals("字符数量超过128位，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals(max, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Takes the next activity intent the page started off the queue, or returns null when there is
     * none.
     */
    private static Intent next(Activity page) {
        return shadowOf(page).getNextStartedActivity();
    }
}
