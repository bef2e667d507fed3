/*
 * Tests the advanced query screen opened by the official list's 高级检索. A type tag fills the search
 * box, dates come from a picker, and a search sends AuctionQueryResultActivity an intent with
 * gtype, skey, timeStart and timeEnd. Posted is registered on the default EventBus, which
 * AppRun.backend clears for each test, to record AddLabelEvent and LogoutEvent posts. Search
 * history is checked in the label table of HxApplication's DAO session. An expired login is fed
 * straight into onSearchTypeSuccess as a parsed error reply.
 */
package com.aldenex.app.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.aldenex.app.activity.v4.auctionquery.AuctionQueryActivity;
import com.aldenex.app.activity.v4.auctionqueryresult.AuctionQueryResultActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.entity.SearchTypeEntity;
import com.aldenex.app.event.AddLabelEvent;
import com.aldenex.app.event.LogoutEvent;
import com.aldenex.app.util.DataUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The advanced auction query, opened as the official list's 高级检索 opens it. */
@RunWith(RobolectricTestRunner.class)
public class AuctionQueryTest {

    /** What the app posts on the bus. */
    public static class Posted {
        /**
         * Events are kept in the order posted. Only the two types subscribed below are recorded,
         * and any other events the app posts are ignored.
         */
        final List<Object> events = new ArrayList<>();

        /**
         * EventBus's default thread mode delivers on the posting thread, so the list is filled
         * before the post call returns.
         */
        @Subscribe
        public void on(AddLabelEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(LogoutEvent event) {
            events.add(event);
        }
    }

    private static Activity open() throws Exception {
        return Screens.open(Screens.official(), "高级检索");
    }

    /** Picks today in the date picker that a tap on the row opens. */
    private static void pickToday(Activity activity, int row) {
        // The newest dialog is the date picker just shown. Its 确定 accepts the initial date, which
        // the tests expect to be today.
        AppRun.tap(activity.findViewById(row));
        List<android.app.Dialog> dialogs = AppRun.dialogs();
        assertTrue(Screens.tap(dialogs.get(dialogs.size() - 1).getWindow().getDecorView(), "确定"));
    }

    @Test
    public void aTypeAndADateOpenTheResultsAndAreKept() throws Exception {
        AppRun.backend();
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        Activity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(Screens.waitFor(root, "银元"));
        // Tapping the 银元 tag copies its name into et_search.
        assertTrue(Screens.tap(root, "银元"));
        assertEquals("银元", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        pickToday(activity, R.id.rl_time_start);
        // Formats today the same way as the date text, yyyy-MM-dd, so the two can be compared as
        // strings.
        String today = DataUtils.getTime(new Date(), "yyyy-MM-dd");
        assertEquals(today, ((TextView) activity.findViewById(R.id.tv_date_start)).getText().toString());

        AppRun.tap(activity.findViewById(R.id.tv_search));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuctionQueryResultActivity.class.getName(), result.getComponent().getClassName());
        // The tag's gtype is sent as 21. No end date was picked, so timeEnd is an empty string
        // rather than null.
        assertEquals("21", result.getStringExtra("gtype"));
        assertEquals("银元", result.getStringExtra("skey"));
        assertEquals(today, result.getStringExtra("timeStart"));
        assertEquals("", result.getStringExtra("timeEnd"));
        // The search posts exactly one AddLabelEvent, and its key becomes the first stored label.
        assertEquals(1, posted.events.size());
        assertEquals("银元", HxApplication.getDaoSession().getLabelEntityDao().loadAll().get(0).getName());
    }

    @Test
    public void emptyQueryIsRefusedHistoryKeepsEachKeyOnceAndAGuessCarriesTheDates() throws Exception {
        AppRun.backend();
        Activity activity = open();
        View root = activity.getWindow().getDecorView();
        // With et_search empty, the search is refused by a toast and no intent is sent.
        AppRun.tap(activity.findViewById(R.id.tv_search));
        assertEquals("请输入搜索关键词!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("袁大头");
        AppRun.tap(activity.findViewById(R.id.tv_search));
        search.setText("袁大头");
        AppRun.tap(activity.findViewById(R.id.tv_search));
        // The same key searched twice is stored once, so the label count stays 1.
        assertEquals(1, HxApplication.getDaoSession().getLabelEntityDao().count());

        pickToday(activity, R.id.rl_time_start);
        pickToday(activity, R.id.rl_time_end);
        String today = DataUtils.getTime(new Date(), "yyyy-MM-dd");
        // Intents from the earlier searches are cleared so the next one read is the guess's.
        shadowOf(activity).clearNextStartedActivities();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for more than one item, then scrolls to the last position, where the 光绪元宝 entry is
        // expected to be bound.
        assertTrue(AppRun.until(() -> list.getAdapter().getItemCount() > 1));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(Screens.waitFor(list, "光绪元宝"));
        assertTrue(Screens.tap(list, "光绪元宝"));
        // A guess starts the results with its own text as skey and both picked dates.
        Intent guess = shadowOf(activity).getNextStartedActivity();
        assertEquals("光绪元宝", guess.getStringExtra("skey"));
        assertEquals(today, guess.getStringExtra("timeStart"));
        assertEquals(today, guess.getStringExtra("timeEnd"));
    }

    @Test
    public void anExpiredLoginOnTheTypesLogsOutAndOpensLogin() throws Exception {
        AppRun.backend();
        // The login preferences are written before the screen opens, so it starts as a logged-in
        // member.
        SharedPreferencesUtil.putData("isLogin", true);
        SharedPreferencesUtil.putData("cid", "T5QUERY1020");
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        AuctionQueryActivity activity = (AuctionQueryActivity) open();
        activity.onSearchTypeSuccess(new Gson().fromJson("{\"error\":\"-1020:登录已失效\"}", SearchTypeEntity.class));
        // Reading with default true means the false here was written by the logout, not a missing
        // key. The LogoutEvent must be the first event posted; the login intent must be sent and
        // the query screen must finish.
        assertFalse((Boolean) SharedPreferencesUtil.getData("isLogin", true));
        assertTrue(posted.events.get(0) instanceof LogoutEvent);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
