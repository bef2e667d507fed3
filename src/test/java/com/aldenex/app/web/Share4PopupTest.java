/*
 * Opens the lot screen for one item code, taps its share icon and takes the newest dialog as the
 * share popup. Tapping the WeChat-friend entry while WeChat is not installed must end in the
 * install-WeChat toast, with the popup closed.
 */
package com.aldenex.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The lot screen's share button opens Share4Popup, which shares the lot's link to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class Share4PopupTest {

    @Test
    public void lotIsSharedFromItsShareButton() throws Exception {
        AppRun.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionDetailsNewActivity.class);
        intent.putExtra("itemCode", "22001solLOT000131");
        Activity lot = AppRun.start(intent);
        // Gives the lot screen time to load the item before its share icon is tapped.
        AppRun.run(100);

        AppRun.tap(lot.findViewById(R.id.iv_share));
        List<Dialog> dialogs = AppRun.dialogs();
        // The popup is the last dialog shown, so earlier dialogs on the screen do not matter.
        Dialog popup = dialogs.get(dialogs.size() - 1);
        assertTrue(AppRun.texts(popup.getWindow().getDecorView()).contains("朋友圈"));
        Page.tap(popup.getWindow().getDecorView(), "微信好友");
        // Waits for a toast that mentions WeChat, so an earlier unrelated toast does not end the
        // wait.
        assertTrue(AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("微信")));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(!popup.isShowing());
    }
}
