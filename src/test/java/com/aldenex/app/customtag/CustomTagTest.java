/*
 * Tests custom labels, which the backend stores per cid, and the home's tag row that shows them.
 * home() walks from the launcher to the logged-in home. customTags() opens the label screen and
 * waits for either the empty text or the label list, and add and delete drive that screen. After
 * each change homeTags reads the home's row again. The tests compare it with HOME_TAGS, with added
 * labels inserted right after its first entry.
 */
package com.aldenex.app.customtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.v4.customtag.CustomTagActivity;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Custom labels kept per cid by the stand-in; each change also updates the home's tag row. */
@RunWith(RobolectricTestRunner.class)
public class CustomTagTest {
    /**
     * The home's row without custom labels: the entry for adding labels first, then the built-in
     * tags.
     */
    private static final List<String> HOME_TAGS =
            List.of("＋自选钱币", "银元", "袁大头", "孙小头", "龙洋", "光绪元宝", "大清铜币", "古钱币", "纸币", "机制币");

    /** The logged-in home, reached from the launcher. */
    private static Activity home() throws Exception {
        // Accepting the privacy policy and logging in through preferences lets the launcher run
        // through to the home.
        SharedPreferencesUtil.putData("isPrivacyPolicy", true);
        SharedPreferencesUtil.putData("isLogin", true);
        Activity front = AppRun.launch();
        // Follows each started screen for at most 50 steps of 100 ms; a step that starts nothing
        // keeps the current screen.
        for (int i = 0; i < 50 && !(front instanceof IndexAppActivity); i++) {
            AppRun.run(100);
            Activity next = AppRun.next(front);
            front = next != null ? next : front;
        }
        assertTrue(front instanceof IndexAppActivity);
        AppRun.settle(); // the home registers the device again (a new cid): the labels go with the last one
        return front;
    }

    /** The texts of the home's tag row. */
    private static List<String> homeTags(Activity home) {
        List<String> tags = new ArrayList<>();
        // The row may not be laid out yet, so the lookup repeats until a row is found, and tags is
        // refilled from scratch each time.
        AppRun.until(() -> {
            AppRun.run(20);
            TagFlowLayout row = tagRow(home.getWindow().getDecorView());
            tags.clear();
            if (row != null) {
                tags.addAll(AppRun.texts(row));
            }
            return row != null;
        });
        // On timeout the list is empty, which fails the caller's comparison.
        return tags;
    }

    private static TagFlowLayout tagRow(View view) {
        // The row is told apart from other TagFlowLayouts by its ＋自选钱币 entry; the depth-first
        // search returns the first match.
        if (view instanceof TagFlowLayout && AppRun.texts(view).contains("＋自选钱币")) {
            return (TagFlowLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TagFlowLayout found = tagRow(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity customTags() throws Exception {
        Activity activity = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), CustomTagActivity.class));
        // Waits for the labels to load: either the empty text or the list becomes visible.
        AppRun.until(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.tagFlowLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static List<String> labels(Activity activity) {
        TagFlowLayout list = activity.findViewById(R.id.tagFlowLayout);
        // A hidden list counts as no labels, whatever it still holds.
        return list.getVisibility() == View.VISIBLE ? AppRun.texts(list) : List.of();
    }

    private static void add(Activity activity, String label) {
        ((EditText) activity.findViewById(R.id.editText)).setText(label);
        AppRun.tap(activity.findViewById(R.id.btn_add));
    }

    /** Taps the label in edit mode (which deletes it). */
    private static void delete(Activity activity, String label) {
        TagFlowLayout list = activity.findViewById(R.id.tagFlowLayout);
        View tag = AppRun.find(list, label);
        assertNotNull(label, tag);
        // Taps the text's grandparent, the view of the whole tag.
        AppRun.tap(((View) tag.getParent().getParent()));
    }

    @Test
    public void addedLabelIsListedAndJoinsTheHomeRowUntilDeleted() throws Exception {
        AppRun.backend();
        Activity home = home();
        assertEquals(HOME_TAGS, homeTags(home));

        Activity activity = customTags();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        add(activity, "袁大头三年");
        assertTrue(AppRun.until(() -> labels(activity).equals(List.of("袁大头三年"))));
        // An added label goes right after ＋自选钱币, at index 1 of the home's row.
        assertEquals("袁大头三年", homeTags(home).get(1));

        AppRun.tap(activity.findViewById(R.id.tv_edit));
        // Edit mode is on when the button reads 完成; tapping a label then deletes it.
        assertEquals("完成", ((android.widget.TextView) activity.findViewById(R.id.tv_edit)).getText().toString());
        delete(activity, "袁大头三年");
        assertTrue(AppRun.until(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE));
        assertEquals(HOME_TAGS, homeTags(home));
    }

    @Test
    public void labelsBelongToTheirCidAndTheHomeKeepsItsOwnTagsOnce() throws Exception {
        AppRun.backend();
        Activity home = home();
        Activity activity = customTags();
        add(activity, "银元");
        assertTrue(AppRun.until(() -> labels(activity).equals(List.of("银元"))));
        // Adding 银元 a second time leaves a single entry.
        add(activity, "银元");
        add(activity, "龙洋二十三年");
        assertTrue(AppRun.until(() -> labels(activity).equals(List.of("银元", "龙洋二十三年"))));
        List<String> row = new ArrayList<>(HOME_TAGS);
        // 银元 is already a home tag, so only 龙洋二十三年 joins the row, at index 1, and the row shows 银元
        // once.
        row.add(1, "龙洋二十三年");
        assertEquals(row, homeTags(home));

        AppRun.tap(activity.findViewById(R.id.tv_edit));
        delete(activity, "银元");
        assertTrue(AppRun.until(() -> labels(activity).equals(List.of("龙洋二十三年"))));
        // Deleting the custom 银元 leaves the home's own 银元 in place.
        assertEquals(row, homeTags(home));

        // Under another cid the same screen loads no labels.
        SharedPreferencesUtil.putData("cid", "C-another-member");
        Activity other = customTags();
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_empty).getVisibility());
    }
}
