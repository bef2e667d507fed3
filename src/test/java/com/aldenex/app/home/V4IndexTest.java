/*
 * Robolectric tests of the home screen's first tab against a local backend started by
 * AppRun.backend. The first checks that the search bar opens the auction search and that the tab
 * strip is built from the cid reply. It also checks that a nav tab's page loads only once
 * selected, and that its JavaScript bridge reports app info and opens an auction lot. The second
 * swaps the cid route for an error reply, expects only the home tab, and restores the original
 * route afterwards.
 */
package com.aldenex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.activity.v4.auctionsearch.AuctionSearchActivity;
import com.aldenex.app.fragment.label.LabelFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import backend.BackendServer;

/** The first tab's own tabs: the home page, then one web page per nav tab of the cid reply. */
@RunWith(RobolectricTestRunner.class)
public class V4IndexTest {

    @Test
    public void navTabsOfTheCidReplyEachLoadTheirPageWithTheBridge() throws Exception {
        AppRun.backend();
        IndexAppActivity home = Home.open();
        View root = home.getWindow().getDecorView();
        AppRun.tap(root.findViewById(R.id.rl_search));   // the search bar on top opens the auction search
        assertEquals(AuctionSearchActivity.class.getName(), Home.started(home).getComponent().getClassName());

        SlidingTabLayout titles = root.findViewById(R.id.slidingTabLayout);
        // Four tabs come from the cid reply; tab 2's title is not asserted, only its badge.
        assertEquals(4, titles.getTabCount());
        assertEquals("微钱币", titles.getTitleView(0).getText().toString());
        assertEquals("拍卖", titles.getTitleView(1).getText().toString());
        assertEquals("鉴定", titles.getTitleView(3).getText().toString());
        assertEquals(View.VISIBLE, titles.getMsgView(2).getVisibility());   // 商城 has its red dot

        ViewPager pager = root.findViewById(R.id.viewPager);
        LabelFragment auction = (LabelFragment) label(home, 1);
        // Before its tab is selected the auction page has loaded no URL, so the page is loaded
        // only on selection.
        assertNull(shadowOf(AppRun.webView(auction.requireView())).getLastLoadedUrl());
        Home.tap(root, "拍卖");
        assertEquals(1, pager.getCurrentItem());
        assertEquals("https://m.coinsite.example/auction.html",
                shadowOf(AppRun.webView(auction.requireView())).getLastLoadedUrl());

        // The bridge comes back as Object, so its methods are called by name through reflection.
        Object bridge = AppRun.bridge(auction.requireView());
        assertEquals("{\"app\":\"android\",\"v\":\"4.0.0\"}", bridge.getClass().getMethod("getAppInfo").invoke(bridge));
        // Type 3 with an item code is expected to open the auction details page with that code as
        // itemCode.
        bridge.getClass().getMethod("toAppResponse", int.class, String.class).invoke(bridge, 3, "22001solLOT000131");
        AppRun.settle();
        Intent lot = Home.started(home);
        assertEquals(AuctionDetailsNewActivity.class.getName(), lot.getComponent().getClassName());
        assertEquals("22001solLOT000131", lot.getStringExtra("itemCode"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCidReplyWithAnErrorStillShowsTheHomeTab() throws Exception {
        BackendServer backend = AppRun.backend();
        // The private routes map is read by reflection only to keep the original cid handler for
        // restoring later.
        Field field = BackendServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, BackendServer.Route> routes = (Map<String, BackendServer.Route>) field.get(backend);
        BackendServer.Route cid = routes.get("/v3/app/cid.jsp");
        // The replacement reply carries only an error field and no nav tabs.
        backend.route("/v3/app/cid.jsp", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("error", "系统维护中");
            return reply;
        });
        try {
            View root = Home.open().getWindow().getDecorView();
            SlidingTabLayout titles = root.findViewById(R.id.slidingTabLayout);
            // With the error reply the tab strip and the pager both hold just the home page.
            assertEquals(1, titles.getTabCount());
            assertEquals("微钱币", titles.getTitleView(0).getText().toString());
            assertEquals(1, ((ViewPager) root.findViewById(R.id.viewPager)).getAdapter().getCount());
        } finally {
            // Restored in finally so later tests get the normal cid reply even when an assertion
            // fails.
            backend.route("/v3/app/cid.jsp", cid);
        }
    }

    /** The page fragment of the first tab's pager at this position. */
    private static Fragment label(IndexAppActivity home, int position) {
        // Scans the child fragments of the shown home fragment for a LabelFragment whose position
        // argument matches, and fails the test when there is none.
        for (Fragment fragment : Home.shown(home).getChildFragmentManager().getFragments()) {
            if (fragment instanceof LabelFragment && fragment.requireArguments().getInt("position") == position) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + position);
    }
}
