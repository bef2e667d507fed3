package com.aldenex.app.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.officialaction.OfficialActionActivity;
import com.aldenex.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A lot's details and bidding, opened from a query result (others by intent with itemCode, as results and
 *  the web pages open it). */
@RunWith(RobolectricTestRunner.class)
public class AuctionDetailsTest {

    /**
     * Goes through AppRun.start as a real launch would, so a details activity declared singleTask
     * and already running gets the intent through onNewIntent instead of a new instance.
     */
    private static Activity open(String itemCode) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionDetailsNewActivity.class);
        intent.putExtra("itemCode", itemCode);
        return AppRun.start(intent);
    }

    private static void login(String cid) {
        SharedPreferencesUtil.putData("isLogin", true);
        SharedPreferencesUtil.putData("cid", cid);
    }

    /**
     * AppRun.dialogs lists showing dialogs oldest first, so this is the newest; on an empty list
     * get(-1) throws IndexOutOfBoundsException.
     */
    private static Dialog lastDialog() {
        List<Dialog> dialogs = AppRun.dialogs();
        return dialogs.get(dialogs.size() - 1);
    }

    /**
     * Throws NullPointerException if the id is not in the activity's layout, and
     * ClassCastException if it is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLotAndTakesABid() throws Exception {
        AppRun.backend();
        login("T5DETAILSBID");
        // The type tag 机制币 opens the results and the lot's title opens its details, so the
        // itemCode checked next is the one the result row passed on.
        Activity results = Screens.open(Screens.official(), "机制币");
        Activity activity = Screens.open(results, "孙中山像船洋民国二十三年壹圆银币");
        assertEquals("22001solLOT000132", activity.getIntent().getStringExtra("itemCode"));
        View root = activity.getWindow().getDecorView();
        assertTrue(Screens.waitFor(root, "孙中山像船洋民国二十三年壹圆银币"));
        assertEquals("第2201期 机制币专场", text(activity, R.id.tv_issue));
        assertEquals("¥1,500", text(activity, R.id.tv_current_price));
        assertEquals("马上出价", text(activity, R.id.btn_price));
        // The banner's first child is the ViewPager, and its adapter is expected to hold 2 pages
        // for this lot.
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // AppRun.webView finds the platform WebView inside the X5 view, and its shadow reports the
        // last URL loaded.
        assertEquals("https://m.coinsite.example/goods-detail.html?itemcode=22001solLOT000132",
                shadowOf(AppRun.webView(root)).getLastLoadedUrl());

        // With a login, 马上出价 opens a popup holding a WebView. Dismissing it drops it from
        // AppRun.dialogs, so the next lastDialog returns the confirm popup instead.
        AppRun.tap(activity.findViewById(R.id.btn_price));
        assertTrue(lastDialog().findViewById(R.id.webView) != null);
        lastDialog().dismiss();

        // the native path: the price popup hands its price on, AuctionBidPopup confirms it
        ((AuctionDetailsNewActivity) activity).onBidPrice("1500");
        // The confirm popup is recognised by its btn_sure view.
        assertTrue(lastDialog().findViewById(R.id.btn_sure) != null);
        assertTrue(Screens.tap(lastDialog().getWindow().getDecorView(), "确定"));
        // After confirming, the price reads the plain 1500 rather than the ¥1,500 shown at first.
        // until gives up after 200 rounds of idle plus 25 ms sleep, and the assertion then fails.
        assertTrue(AppRun.until(() -> "1500".equals(text(activity, R.id.tv_current_price))));

        Activity reopened = open("22001solLOT000132");
        assertTrue(Screens.waitFor(reopened.getWindow().getDecorView(), "¥1,500"));
        // The bridge method getAuctionDetail returns the lot as JSON. It must carry 1500 both as
        // itemcprice and as isleaderprice.
        String lot = (String) Screens.call(AppRun.bridge(reopened.getWindow().getDecorView()), "getAuctionDetail");
        assertTrue(lot, lot.contains("\"itemcprice\":\"1500\"") && lot.contains("\"isleaderprice\":\"1500\""));
    }

    @Test
    public void listsTheSessionsFollowedLotsAndShares() throws Exception {
        AppRun.backend();
        login("T5DETAILSFAV");
        // the member follows a lot of the session (as the session list's heart does)
        new OkHttpClient().newCall(new Request.Builder().url(AppRun.backend().url() + "v3/auction/fav.jsp")
                .post(new FormBody.Builder().add("cid", "T5DETAILSFAV").add("itemcode", "22001solLOT000133")
                        .add("fav", "1").build()).build()).execute().close();
        Activity activity = open("22001solLOT000131");
        View root = activity.getWindow().getDecorView();
        assertTrue(Screens.waitFor(root, "袁世凯像民国三年壹圆银币 PCGS AU55"));

        // The wait is for a dialog holding a recyclerView, so a different popup shown earlier does
        // not satisfy it.
        AppRun.tap(activity.findViewById(R.id.rl_attention));
        assertTrue(AppRun.until(() -> !AppRun.dialogs().isEmpty() && lastDialog().findViewById(R.id.recyclerView) != null));
        View popup = lastDialog().getWindow().getDecorView();
        assertTrue(Screens.waitFor(popup, "光绪元宝户部当制钱二十文铜元"));
        // Tapping the followed entry is expected to put ¥450 on the same activity's screen.
        assertTrue(Screens.tap(popup, "光绪元宝户部当制钱二十文铜元"));
        assertTrue(Screens.waitFor(root, "¥450"));

        // The share popup is recognised by its ll_wx_pyq view.
        AppRun.tap(activity.findViewById(R.id.iv_share));
        assertTrue(lastDialog().findViewById(R.id.ll_wx_pyq) != null);
    }

    @Test
    public void anUnknownLotShowsItsEmptyViewAndBiddingNeedsLogin() throws Exception {
        // No login is written in this test, so the bid tap below is made without a member.
        AppRun.backend();
        Activity unknown = open("22001solLOT999999");
        View root = unknown.getWindow().getDecorView();
        assertTrue(Screens.waitFor(root, "您查询的拍项22001solLOT999999不存在"));
        // 浏览本场 only sends the intent for OfficialActionActivity. getNextStartedActivity reads it
        // without starting the activity.
        assertTrue(Screens.tap(root, "浏览本场"));
        assertEquals(OfficialActionActivity.class.getName(),
                shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());

        // For a known lot with no login, the bid button sends LoginActivity's intent and shows no
        // popup.
        Activity lot = open("22002solLOT000201");
        assertTrue(Screens.waitFor(lot.getWindow().getDecorView(), "北宋崇宁通宝折十铜钱"));
        AppRun.tap(lot.findViewById(R.id.btn_price));
        assertEquals(LoginActivity.class.getName(), shadowOf(lot).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.dialogs().isEmpty());
    }
}
