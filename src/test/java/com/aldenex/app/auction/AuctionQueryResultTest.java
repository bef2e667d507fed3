package com.aldenex.app.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.adapter.AuctionQueryResultAdapter;
import com.aldenex.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The query results, opened from the official list's type tag 纸币 (65 lots: 60 a page). */
@RunWith(RobolectricTestRunner.class)
public class AuctionQueryResultTest {

    private static Activity openPaperMoney() throws Exception {
        return Screens.open(Screens.official(), "纸币");
    }

    /**
     * A fresh call inside each until lambda reads the adapter the list holds at that poll. Any
     * other adapter type throws ClassCastException.
     */
    private static AuctionQueryResultAdapter adapter(Activity activity) {
        return (AuctionQueryResultAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** Scrolls to the pager under the list and taps one of its texts. */
    private static void page(Activity activity, String text) {
        // The RecyclerView only creates views for bound positions, so scrolling to the last one is
        // what lets waitFor and tap find the pager's text.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(Screens.waitFor(list, text));
        assertTrue(Screens.tap(list, text));
    }

    /**
     * Runs 100 ms of looper time after scrolling so the pager row is laid out before
     * tv_current_page is looked up under the list. It throws NullPointerException if that row is
     * not bound.
     */
    private static String currentPage(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.run(100);
        return ((TextView) list.findViewById(R.id.tv_current_page)).getText().toString();
    }

    @Test
    public void listsTheTypesLotsPagesFollowsAndOpensALot() throws Exception {
        AppRun.backend();
        // Only cid is written here, not isLogin, and the follow tapped below is still expected to
        // take.
        SharedPreferencesUtil.putData("cid", "T5RESULTFOLLOW");
        Activity activity = openPaperMoney();
        View root = activity.getWindow().getDecorView();
        // The row text for lot 22002solLOT000202 marks the first page as loaded.
        assertTrue(Screens.waitFor(root, "编号：22002solLOT000202"));
        assertEquals(60, adapter(activity).getData().size());
        // 65 lots at 60 a page round up to 2 pages, shown as 1/2页.
        assertEquals("1/2页", currentPage(activity));

        // 下一页 loads the remaining 65 - 60 = 5 lots. The gid of the fifth, the last, is checked.
        page(activity, "下一页");
        assertTrue(AppRun.until(() -> adapter(activity).getData().size() == 5));
        assertEquals("22003solLOT000364", adapter(activity).getData().get(4).getGid());
        assertEquals("2/2页", currentPage(activity));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Scrolling to the top and running the looper binds row 0, so
        // findViewHolderForAdapterPosition returns a holder rather than null.
        list.scrollToPosition(0);
        AppRun.run(100);
        AppRun.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_collect));
        assertTrue(AppRun.until(() -> adapter(activity).getData().get(0).getIsCollection() == 1));
        // Page two is reloaded after a trip to page one, and its first lot must still show as
        // followed.
        page(activity, "上一页");
        assertTrue(AppRun.until(() -> adapter(activity).getData().size() == 60));
        page(activity, "下一页");
        assertTrue(AppRun.until(() -> adapter(activity).getData().size() == 5
                && adapter(activity).getData().get(0).getIsCollection() == 1));

        list.scrollToPosition(0);
        AppRun.run(100);
        // A tap on the row body sends the details intent, carrying that lot's gid as itemCode.
        AppRun.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuctionDetailsNewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(adapter(activity).getData().get(0).getGid(), details.getStringExtra("itemCode"));
    }

    @Test
    public void pagingStaysWithinItsBoundsAndThePickerJumps() throws Exception {
        AppRun.backend();
        Activity activity = openPaperMoney();
        assertTrue(AppRun.until(() -> adapter(activity).getData().size() == 60));
        // 上一页 on the first page must leave the list at 1/2页.
        page(activity, "上一页");
        Screens.settle();
        assertEquals("1/2页", currentPage(activity));

        // Tapping the label 1/2页 opens a picker. A maxValue of 1 for two pages means its values
        // count from 0, so setValue(1) jumps to the second page, 2/2页.
        page(activity, "1/2页");
        List<Dialog> dialogs = AppRun.dialogs();
        View picker = dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
        NumberPicker pages = findPicker(picker);
        assertEquals(1, pages.getMaxValue());
        pages.setValue(1);
        assertTrue(Screens.tap(picker, "确定"));
        assertTrue(AppRun.until(() -> adapter(activity).getData().size() == 5));
        assertEquals("2/2页", currentPage(activity));

        // 下一页 on the last page keeps the 5 lots and 2/2页.
        page(activity, "下一页");
        Screens.settle();
        assertEquals(5, adapter(activity).getData().size());
        assertEquals("2/2页", currentPage(activity));

        ((EditText) activity.findViewById(R.id.editText)).setText("");
        AppRun.tap(activity.findViewById(R.id.iv_search));
        assertEquals("请输入检索名称编号", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.editText)).setText("无此拍品词");
        AppRun.tap(activity.findViewById(R.id.iv_search));
        assertTrue(AppRun.until(() -> adapter(activity).hasEmptyView()));
        assertTrue(adapter(activity).getData().isEmpty());
    }

    /**
     * Depth-first search that returns the first NumberPicker under view, or null. The dialog's
     * decor view holds the picker somewhere below it.
     */
    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
