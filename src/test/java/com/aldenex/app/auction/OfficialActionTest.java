/*
 * Checks the official timed-auction list against the backend: which sessions it lists and which
 * screen each tap starts. Taps go through Screens, and the started intents are read from
 * Robolectric's queue of started activities, so the target screens are not run.
 */
package com.aldenex.app.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aldenex.app.AppRun;
import com.aldenex.app.activity.v4.auctionquery.AuctionQueryActivity;
import com.aldenex.app.activity.v4.auctionqueryresult.AuctionQueryResultActivity;
import com.aldenex.app.activity.v4.speciallist.SpecialListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The official timed-auction list, started as the home grid's 官方限时拍 starts it (by intent). */
@RunWith(RobolectricTestRunner.class)
public class OfficialActionTest {

    @Test
    public void listsTheOpenSessionsAndItsTagsOpenTheQueries() throws Exception {
        AppRun.backend();
        Activity official = Screens.official();
        View root = official.getWindow().getDecorView();
        assertTrue(Screens.waitFor(root, "第2201期 机制币专场"));
        assertTrue(AppRun.texts(root).contains("第2203期 人民币纸币专场"));
        // A session that is not open must be missing from the list.
        assertFalse(AppRun.texts(root).contains("第2150期 金银锭专场"));

        assertTrue(Screens.tap(root, "高级检索"));
        assertEquals(AuctionQueryActivity.class.getName(), shadowOf(official).getNextStartedActivity().getComponent().getClassName());

        assertTrue(Screens.tap(root, "机制币"));
        Intent query = shadowOf(official).getNextStartedActivity();
        assertEquals(AuctionQueryResultActivity.class.getName(), query.getComponent().getClassName());
        // The 機制币 tag is not used here; the 机制币 tag opens the query results with gtype 2 and its
        // own text as the search key.
        assertEquals("2", query.getStringExtra("gtype"));
        assertEquals("机制币", query.getStringExtra("skey"));

        assertTrue(Screens.tap(root, "第2201期 机制币专场"));
        Intent session = shadowOf(official).getNextStartedActivity();
        assertEquals(SpecialListActivity.class.getName(), session.getComponent().getClassName());
        // A session entry opens its lot list with the session's gid, 22001 for 第2201期.
        assertEquals("22001", session.getStringExtra("gid"));
    }
}
