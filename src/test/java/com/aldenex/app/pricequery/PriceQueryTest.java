/*
 * Drives the price query screen through its list adapter. Each test sets the member id cid in
 * shared preferences, starts the screen with a searchKey extra and waits for the page hint in the
 * header. The helpers reach into the adapter's header and footer layouts and lay out rows on
 * demand, because the list binds holders only for positions scrolled into view. The tests cover
 * paging, sorting, opening a lot's photos and the collection page, toggles kept per cid, searching
 * within results, and the expired-login path.
 */
package com.aldenex.app.pricequery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.pricequery.PriceQueryActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.entity.PriceQueryHistoryEntity;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The price history of a search (the in-auction row comes from AuctionRoutes' solrQueryVif), page by page and
 *  sorted, with collect and praise toggles kept by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PriceQueryTest {

    /**
     * The cast is unchecked. The adapter's items are the history rows, while position 0 is the
     * header, so data index i sits at adapter position i + 1.
     */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<PriceQueryHistoryEntity.DataBean, ?> history(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return (BaseQuickAdapter<PriceQueryHistoryEntity.DataBean, ?>) list.getAdapter();
    }

    private static String header(Activity activity, int id) {
        return ((TextView) history(activity).getHeaderLayout().findViewById(id)).getText().toString();
    }

    private static View footer(Activity activity, int id) {
        return history(activity).getFooterLayout().findViewById(id);
    }

    /** Scrolls to the pager under the list and taps one of its views. */
    private static void tapFooter(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Scrolls to the last adapter position so the footer is laid out and can be tapped, and
        // run(100) lets that layout happen first.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.run(100);
        AppRun.tap(footer(activity, id));
    }

    private static Activity query(String searchKey) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceQueryActivity.class)
                .putExtra("searchKey", searchKey);
        Activity activity = AppRun.start(intent);
        // The hint begins with (共 only once a result has been bound, and callers read the adapter
        // straight after this returns.
        assertTrue(AppRun.until(() -> header(activity, R.id.tv_pageHint).startsWith("(共")));
        return activity;
    }

    private static int price(PriceQueryHistoryEntity.DataBean lot) {
        // gprice is a string. parseInt throws NumberFormatException on a decimal or a symbol, so
        // the sort check assumes whole-number prices.
        return Integer.parseInt(lot.getGprice());
    }

    /** The row of the lot at index (after the header), laid out. */
    private static View row(Activity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Each round scrolls again and checks for a bound holder at index + 1. The result of until
        // is not checked, so a row that never appears fails on the next line with a
        // NullPointerException.
        AppRun.until(() -> {
            list.scrollToPosition(index + 1);
            AppRun.run(20);
            return list.findViewHolderForAdapterPosition(index + 1) != null;
        });
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    @Test
    public void historyOfASearchPagesAndSorts() throws Exception {
        AppRun.backend();
        SharedPreferencesUtil.putData("cid", "C-price-pages");
        Activity activity = query("袁世凯");
        // The header hint and the footer both report page 1 of 2. The first page has 48 rows and
        // the second has 12.
        assertEquals("(共2条,第1页)", header(activity, R.id.tv_pageHint));
        assertEquals("1/2页", ((TextView) footer(activity, R.id.tv_current_page)).getText().toString());
        List<PriceQueryHistoryEntity.DataBean> page = history(activity).getData();
        assertEquals(48, page.size());
        assertEquals("2024-06-28", page.get(0).getGdate());
        // A row's texts, in order: name, grade, ¥ followed by the price string, date, then the
        // collect and praise labels.
        assertEquals(List.of("袁世凯像壹圆 民国三年", "PCGS AU55", "¥" + page.get(0).getGprice(), "2024-06-28", "关注", "赞"),
                AppRun.texts(row(activity, 0)));

        tapFooter(activity, R.id.tv_next_page);
        assertTrue(AppRun.until(() -> header(activity, R.id.tv_pageHint).equals("(共2条,第2页)")));
        assertEquals(12, history(activity).getData().size());
        // tv_bottom is shown once the last page is reached.
        assertEquals(View.VISIBLE, footer(activity, R.id.tv_bottom).getVisibility());

        // sorting by price starts again at page 1, dearest first
        AppRun.tap(history(activity).getHeaderLayout().findViewById(R.id.tv_filtrate));
        View sorts = AppRun.dialogs().get(AppRun.dialogs().size() - 1).getWindow().getDecorView();
        RecyclerView options = sorts.findViewById(R.id.recyclerView);
        // The options list fills in asynchronously, so the looper keeps running until the option
        // can be found.
        assertTrue(AppRun.until(() -> {
            AppRun.run(20);
            return AppRun.find(options, "成交价从高到低") != null;
        }));
        AppRun.tap(options, "成交价从高到低");
        assertTrue(AppRun.until(() -> header(activity, R.id.tv_pageHint).equals("(共2条,第1页)")));
        assertEquals("成交价从高到低", header(activity, R.id.tv_filtrate));
        page = history(activity).getData();
        for (int i = 1; i < page.size(); i++) {
            assertTrue(price(page.get(i - 1)) >= price(page.get(i)));
        }

        // a lot's photos open in the viewer
        AppRun.tap(row(activity, 0));
        // A lot with two photos opens the viewer at its first photo, shown as 1/2.
        assertTrue(AppRun.until(() -> !AppRun.dialogs().isEmpty()
                && AppRun.texts(AppRun.dialogs().get(AppRun.dialogs().size() - 1).getWindow().getDecorView())
                .contains("1/2")));

        // 我的收藏 opens the collection page
        AppRun.tap(activity.findViewById(R.id.tv_collect));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(V4WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ApiConstant.API_H5_COLLECT, web.getStringExtra("webUrl"));
    }

    private static String praise(Activity activity) {
        return ((TextView) row(activity, 0).findViewById(R.id.tv_praise)).getText().toString();
    }

    @Test
    public void collectAndPraiseToggleAndAreKeptForTheMember() throws Exception {
        AppRun.backend();
        SharedPreferencesUtil.putData("cid", "C-price-marks");
        Activity activity = query("光绪元宝");
        assertEquals(8, history(activity).getData().size());
        // 8 results fit on one page, so the pager row ll_page is hidden.
        assertEquals(View.GONE, footer(activity, R.id.ll_page).getVisibility());
        // Collect sets isCollection on the data bean to 1, and praise changes the label from 赞 to
        // the count 1.
        AppRun.tap(row(activity, 0).findViewById(R.id.iv_collect));
        assertTrue(AppRun.until(() -> history(activity).getData().get(0).getIsCollection() == 1));
        AppRun.tap(row(activity, 0).findViewById(R.id.tv_praise));
        assertTrue(AppRun.until(() -> "1".equals(praise(activity))));

        // A new query with the same cid reads both marks back, while a different cid sees neither,
        // so marks are kept per member.
        Activity again = query("光绪元宝");
        assertEquals(1, history(again).getData().get(0).getIsCollection());
        assertEquals("1", praise(again));
        SharedPreferencesUtil.putData("cid", "C-price-other");
        Activity other = query("光绪元宝");
        assertEquals(0, history(other).getData().get(0).getIsCollection());
        assertEquals("赞", praise(other));

        // The toggles in again happen after cid is set back, so they act for the member whose
        // marks were set; the last query then sees both cleared.
        SharedPreferencesUtil.putData("cid", "C-price-marks");
        AppRun.tap(row(again, 0).findViewById(R.id.iv_collect));
        assertTrue(AppRun.until(() -> history(again).getData().get(0).getIsCollection() == 0));
        AppRun.tap(row(again, 0).findViewById(R.id.tv_praise));
        assertTrue(AppRun.until(() -> "赞".equals(praise(again))));
        Activity last = query("光绪元宝");
        assertEquals(0, history(last).getData().get(0).getIsCollection());
        assertEquals("赞", praise(last));
    }

    @Test
    public void searchingInsideStartsAtPageOneAndAnExpiredLoginOpensLogin() throws Exception {
        AppRun.backend();
        SharedPreferencesUtil.putData("cid", "C-price-search");
        Activity activity = query("袁世凯");
        tapFooter(activity, R.id.tv_next_page);
        assertTrue(AppRun.until(() -> header(activity, R.id.tv_pageHint).equals("(共2条,第2页)")));
        ((EditText) activity.findViewById(R.id.editText)).setText("帆船");
        AppRun.tap(activity.findViewById(R.id.iv_search));
        assertTrue(AppRun.until(() -> header(activity, R.id.tv_pageHint).equals("(共1条,第1页)")));
        assertEquals(20, history(activity).getData().size());
        assertEquals("孙中山像帆船壹圆 民国二十三年", history(activity).getData().get(0).getGname());

        // without a member the stand-in answers -1020: the login is cleared and the login screen opens
        SharedPreferencesUtil.putData("isLogin", true);
        SharedPreferencesUtil.putData("cid", "");
        // isLogin is true but cid is empty. The screen finishes, starts LoginActivity and writes
        // isLogin as false, which the default of true passed to getData confirms.
        Activity expired = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), PriceQueryActivity.class)
                .putExtra("searchKey", "袁世凯"));
        assertTrue(AppRun.until(expired::isFinishing));
        assertEquals("com.aldenex.app.activity.v4.login.LoginActivity",
                shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, SharedPreferencesUtil.getData("isLogin", true));
    }
}
