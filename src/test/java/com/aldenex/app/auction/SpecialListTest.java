/*
 * Tests a session's lot list against the backend, reaching it each time through its entry in the
 * official list. A member is logged in through preferences. Lots are read from the list's adapter.
 * tapLot taps views inside a lot row, and dialogWith finds popups newest first. The first test
 * covers paging, start reminders, following and a native bid, then reopens the list to see that
 * these were stored. The second covers a guest being sent to login, filtering by type, end
 * reminders and the web bid popup.
 */
package com.aldenex.app.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.adapter.SpecialListAdapter;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A session's lot list, opened from the official list (as the home's session list opens it, with gid). */
@RunWith(RobolectricTestRunner.class)
public class SpecialListTest {

    /** The session's list, opened from its entry in the official list. */
    private static Activity open(String session) throws Exception {
        // Each call starts a fresh official list and taps the session's entry, so the returned
        // screen loads the session anew.
        return Screens.open(Screens.official(), session);
    }

    private static SpecialListAdapter adapter(Activity activity) {
        // The adapter holds the loaded lots, so counts and fields are checked on its data rather
        // than on the visible rows.
        return (SpecialListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** Taps a view of the lot at a position of the list (the header comes first). */
    private static void tapLot(Activity activity, int lot, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The lot's row is at adapter position lot + 1. Scrolling to it first makes RecyclerView
        // bind a holder, which findViewHolderForAdapterPosition needs.
        list.scrollToPosition(lot + 1);
        AppRun.run(100);
        View item = list.findViewHolderForAdapterPosition(lot + 1).itemView;
        // An id of 0 taps the whole row, which opens the lot; any other id taps that view inside
        // the row.
        View view = id == 0 ? item : item.findViewById(id);
        // a lot can be taller than the list on a small screen: scroll it up, as a finger does, until the view shows
        int[] in = new int[2];
        int[] at = new int[2];
        list.getLocationInWindow(in);
        view.getLocationInWindow(at);
        // below is how far the view's bottom lies under the list's bottom, both in window
        // coordinates. For example, a view ending at 2100 in a list ending at 1900 makes the list
        // scroll up by 200.
        int below = at[1] + view.getHeight() - (in[1] + list.getHeight());
        if (below > 0) {
            list.scrollBy(0, below);
            AppRun.run(100);
        }
        AppRun.tap(view);
    }

    /**
     * Searches newest first, as in BidRulesTest, because the confirm popup opens over the price
     * popup.
     */
    private static Dialog dialogWith(int id) {
        List<Dialog> dialogs = AppRun.dialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static void login(String cid) {
        // Login is only set in preferences; the cid names the member whose reminders, follows and
        // bids the backend stores.
        SharedPreferencesUtil.putData("isLogin", true);
        SharedPreferencesUtil.putData("cid", cid);
    }

    @Test
    public void listsTheSessionLoadsMoreRemindsFollowsBidsAndOpensALot() throws Exception {
        AppRun.backend();
        login("T5SPECIALLIST");
        Activity activity = open("第2203期 人民币纸币专场");
        View root = activity.getWindow().getDecorView();
        assertTrue(Screens.waitFor(root, "共64件"));
        assertEquals("第2203期 人民币纸币专场", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(AppRun.texts(root).contains("纸币(64)"));
        assertEquals("未开拍", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        // Of the 64 lots only a first page of 20 is loaded at the start.
        assertEquals(20, adapter(activity).getData().size());

        ((SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // Waits both for the second page to be appended (40 lots) and for the refresh layout to
        // return to RefreshState.None.
        assertTrue(AppRun.until(() -> {
            AppRun.run(50);
            return adapter(activity).getData().size() == 40
                    && ((SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout)).getState() == RefreshState.None;
        }));

        // On a session that has not started, the reminder turned on is a start reminder.
        tapLot(activity, 0, R.id.tv_wx_notification);
        assertTrue(AppRun.until(() -> "已开启开拍提醒".equals(ShadowToast.getTextOfLatestToast())));
        tapLot(activity, 0, R.id.iv_collect_gl);
        assertTrue(AppRun.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));

        tapLot(activity, 0, R.id.tv_bid_gl);
        assertTrue(AppRun.until(() -> dialogWith(R.id.btn_submit) != null));
        Dialog price = dialogWith(R.id.btn_submit);
        // The popup opens with 800 entered, and the test submits and confirms that price
        // unchanged.
        assertEquals("800", ((EditText) price.findViewById(R.id.et_price)).getText().toString());
        AppRun.tap(price.findViewById(R.id.btn_submit));
        AppRun.tap(dialogWith(R.id.btn_sure).findViewById(R.id.btn_sure));
        // The hint of the still-open price popup receives the success text, so the check polls
        // until the server's answer is shown.
        assertTrue(AppRun.until(() -> "竞拍成功！".equals(((TextView) price.findViewById(R.id.tv_error_hint)).getText().toString())));
        // The lot in the loaded list shows 800 as its current price without a reload.
        assertEquals("800", adapter(activity).getData().get(0).getItemcprice());

        Activity again = open("第2203期 人民币纸币专场");
        assertTrue(Screens.waitFor(again.getWindow().getDecorView(), "共64件"));
        // A freshly loaded list reports the reminder and the follow as set and 800 as the member's
        // leading price, so all three were stored for this cid.
        assertEquals("1", adapter(again).getData().get(0).getFavalert());
        assertEquals("1", adapter(again).getData().get(0).getIsfav());
        assertEquals("800", adapter(again).getData().get(0).getIsleaderprice());

        tapLot(again, 0, 0);
        Intent details = shadowOf(again).getNextStartedActivity();
        assertEquals(AuctionDetailsNewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("22003solLOT000301", details.getStringExtra("itemCode"));
        // Opened from a session list, the details screen gets isSpecial set to true.
        assertTrue(details.getBooleanExtra("isSpecial", false));
    }

    @Test
    public void anOpenSessionFiltersByTypeRemindsOfTheEndAndBidsOnTheWeb() throws Exception {
        AppRun.backend();
        Activity guest = open("第2201期 机制币专场");
        assertTrue(Screens.waitFor(guest.getWindow().getDecorView(), "共3件"));
        // Without a login, following a lot sends the guest to the login screen instead.
        tapLot(guest, 0, R.id.iv_collect_gl);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        login("T5SPECIALOPEN");
        Activity activity = open("第2201期 机制币专场");
        View root = activity.getWindow().getDecorView();
        assertTrue(Screens.waitFor(root, "机制币(3)"));
        // Tapping the type heading brings up its subtypes; choosing 铜元(1) reloads the list with
        // the one lot of that type.
        assertTrue(Screens.tap(root, "机制币(3)"));
        assertTrue(Screens.waitFor(root, "铜元(1)"));
        assertTrue(Screens.tap(root, "铜元(1)"));
        assertTrue(AppRun.until(() -> adapter(activity).getData().size() == 1));
        assertEquals("22001solLOT000133", adapter(activity).getData().get(0).getItemcode());

        tapLot(activity, 0, R.id.tv_wx_notification);
        // The session is open, so the reminder turned on is one for the end.
        assertTrue(AppRun.until(() -> "已开启结拍提醒".equals(ShadowToast.getTextOfLatestToast())));

        tapLot(activity, 0, R.id.tv_bid_gl);
        assertTrue(AppRun.until(() -> dialogWith(R.id.X5WebView) != null));
        // On an open session the bid popup is a web view. Its bridge tells the page the bid comes
        // from the list and hands over the lot's details as a string.
        Object bridge = AppRun.bridge(dialogWith(R.id.X5WebView).getWindow().getDecorView());
        assertEquals("list", Screens.call(bridge, "getBidType"));
        assertTrue(((String) Screens.call(bridge, "getAuctionDetail")).contains("22001solLOT000133"));
    }
}
