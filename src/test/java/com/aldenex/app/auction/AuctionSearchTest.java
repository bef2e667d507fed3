/*
 * Drives the auction keyword search screen under Robolectric after AppRun.backend() prepares the
 * backend. The first test reaches the screen from the official list's results screen. It checks
 * that a search opens the web results with the key in the URL, that the page's bridge call reopens
 * the search with a new key, and that the earlier key is kept in the history. The second test
 * checks that history keeps each key once, that blank input is refused and that deleting empties
 * the stored history.
 */
package com.aldenex.app.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctionsearch.AuctionSearchActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.web.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The auction keyword search, opened from the query results' search bar (and by intent, as the home's
 *  search bar opens it). */
@RunWith(RobolectricTestRunner.class)
public class AuctionSearchTest {

    /**
     * Each call starts a fresh instance of the screen, which the last test uses to check that a
     * cleared history stays cleared.
     */
    private static Activity open() throws Exception {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), AuctionSearchActivity.class));
    }

    /**
     * Types the key and taps the search text; refusing a blank key is the screen's own job, as the
     * second test checks.
     */
    private static void search(Activity activity, String key) {
        ((EditText) activity.findViewById(R.id.editText)).setText(key);
        AppRun.tap(activity.findViewById(R.id.tv_search));
    }

    @Test
    public void searchOpensTheWebResultsAndIsKeptInHistory() throws Exception {
        AppRun.backend();
        // Screens.open taps the 纸币 entry of the official list and returns the results screen it
        // started, whose search bar leads here.
        Activity results = Screens.open(Screens.official(), "纸币");
        AppRun.tap(results.findViewById(R.id.tv_search));
        Activity activity = AppRun.next(results);
        assertEquals(AuctionSearchActivity.class, activity.getClass());
        View root = activity.getWindow().getDecorView();
        // Both texts arrive after the screen starts, so the test polls until they show.
        assertTrue(Screens.waitFor(root, "龙洋"));
        assertTrue(Screens.waitFor(root, "船洋"));

        search(activity, "袁大头");
        Activity web = AppRun.next(activity);
        assertEquals(V4WebActivity.class, web.getClass());
        // The key travels %u-escaped in the skey parameter of the URL handed over in the webUrl
        // extra.
        assertEquals("https://m.coinsite.example/search.html?type=auction&skey=%u8881%u5927%u5934",
                web.getIntent().getStringExtra("webUrl"));

        // Plays the results page calling goAppAuctionSearch through the web screen's bridge; the
        // search screen it starts must show that key in its input.
        Page.call(AppRun.bridge(web.getWindow().getDecorView()), "goAppAuctionSearch", "湘平壹两 银锭");
        Activity again = AppRun.next(web);
        assertEquals("湘平壹两 银锭", ((EditText) again.findViewById(R.id.editText)).getText().toString());
        View history = again.findViewById(R.id.tfl_history);
        // The new instance lists the key searched before, so the history is stored and not held by
        // one screen.
        assertTrue(AppRun.texts(history).contains("袁大头"));
        assertTrue(Screens.tap(history, "袁大头"));
        // Tapping a history entry searches it again, so the next started screen gets the same
        // escaped key at the end of its URL.
        assertTrue(shadowOf(again).getNextStartedActivity().getStringExtra("webUrl").endsWith("&skey=%u8881%u5927%u5934"));
    }

    @Test
    public void historyKeepsEachKeyOnceEmptyInputIsRefusedAndDeleteClearsIt() throws Exception {
        AppRun.backend();
        Activity activity = open();
        search(activity, "龙洋");
        search(activity, "龙洋");
        search(activity, "船洋");
        // Two searches for 龙洋 and one for 船洋 leave two rows: a repeated key is stored once.
        assertEquals(2, HxApplication.getDaoSession().getAuctionSearchHistoryBeanDao().count());

        // Empties the queue of started screens so the assertNull below sees only what the blank
        // search starts.
        shadowOf(activity).clearNextStartedActivities();
        // Two spaces count as empty: the screen shows a toast and starts nothing.
        search(activity, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        AppRun.tap(activity.findViewById(R.id.iv_delete));
        assertEquals(0, HxApplication.getDaoSession().getAuctionSearchHistoryBeanDao().count());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_history).getVisibility());
        // A newly opened screen also hides the history area, so the deletion reached the stored
        // table and not only the list on screen.
        assertTrue(open().findViewById(R.id.rl_history).getVisibility() == View.GONE);
    }
}
