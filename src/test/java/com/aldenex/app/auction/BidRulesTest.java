/*
 * Tests bid validation on the older details screen, entering prices in the native price popup and
 * confirming them in the popup that follows. Each open call stores a member cid, opens lot
 * 22001solLOT000131, waits for its title and taps the price button. Bids are then placed as that
 * member. bid returns the price popup's error hint, which also receives the server's reply. The
 * first test lets two members bid in turn and checks the leader text; the second bids with an
 * empty cid.
 */
package com.aldenex.app.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsActivity;
import com.aldenex.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The bid price checks, through the older details screen's native bid popups (AuctionBidPricePopup, then
 * AuctionBidPopup): the popup's own check (a multiple of the increment above the current price), the stored bid and
 * leader, and a bid without a member, whose refusal by the server reaches the popup.
 */
@RunWith(RobolectricTestRunner.class)
public class BidRulesTest {

    private static Activity open(String cid) throws Exception {
        // The cid stored before the start decides which member the screen bids as; an empty one
        // means no member.
        SharedPreferencesUtil.putData("cid", cid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionDetailsActivity.class);
        intent.putExtra("itemCode", "22001solLOT000131");
        Activity activity = AppRun.start(intent);
        assertTrue(Screens.waitFor(activity.getWindow().getDecorView(), "袁世凯像民国三年壹圆银币 PCGS AU55"));
        // Lets the screen finish its work after the title shows, before the price button is
        // tapped.
        AppRun.run(600);
        AppRun.tap(activity.findViewById(R.id.btn_price));
        return activity;
    }

    /**
     * Searches the open dialogs from the last back to the first. With both popups open, the newest
     * dialog holding the view wins. Returns null when no dialog holds it.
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

    /** Enters a price in the price popup and submits it; confirms it when the popup hands it on. */
    private static String bid(String price) {
        Dialog popup = dialogWith(R.id.btn_bid);
        TextView hint = popup.findViewById(R.id.tv_error_hint);
        // Keeps the hint text from before the bid so the wait below can tell when the server's
        // reply has replaced it.
        String before = hint.getText().toString();
        ((EditText) popup.findViewById(R.id.et_price)).setText(price);
        AppRun.tap(popup.findViewById(R.id.btn_bid));
        // The confirm popup only appears when the price popup's own check passes; a refused price
        // returns the local error hint at once.
        Dialog confirm = dialogWith(R.id.btn_sure);
        if (confirm != null) {
            AppRun.tap(confirm.findViewById(R.id.btn_sure));
            AppRun.until(() -> !before.contentEquals(hint.getText()));
        }
        return hint.getText().toString();
    }

    @Test
    public void aBidMustClearTheCurrentPriceByItsIncrementAndMakesItsMemberLead() throws Exception {
        AppRun.backend();
        Activity first = open("T5BIDRULESA");
        Dialog popup = dialogWith(R.id.btn_bid);
        // The popup opens with 3990 already entered.
        assertEquals("3990", ((EditText) popup.findViewById(R.id.et_price)).getText().toString());

        // 3950 fails the popup's own check, so it is refused locally and no confirm popup opens.
        assertEquals("出价必须是当前价 + 加价幅度的倍数", bid("3950"));
        assertNull(dialogWith(R.id.btn_sure));
        bid("4000");
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        Activity second = open("T5BIDRULESB");
        // The second member sees the first member's 4000 as the current price before bidding 4100
        // over it.
        assertTrue(Screens.waitFor(second.getWindow().getDecorView(), "¥4,000"));
        bid("4100");
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());

        open("T5BIDRULESA");
        View leader = dialogWith(R.id.btn_bid).getWindow().getDecorView();
        // Back as the first member, the popup says they no longer lead and shows their own top bid
        // of 4000.
        assertTrue(AppRun.texts(leader).contains("您不领先，您的最高出价为 4000"));
    }

    @Test
    public void aBidWithoutAMemberIsRefused() throws Exception {
        AppRun.backend();
        open("");
        // With no cid the bid reaches the server, and the server's refusal is what the hint shows.
        assertEquals("登录已失效，请重新登录", bid("9000"));
    }
}
