/*
 * Shows the task popup and the reminder-way popup over the reminder screen, which is started by
 * class name, then checks the task rows and the value reported for a chosen way.
 */
package com.aldenex.app.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.popup.SelectRemindWayPopup;
import com.aldenex.app.popup.TimedTaskPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Nothing opens the reminder screen or its popups; shown over it, they show what their code sets out. */
@RunWith(RobolectricTestRunner.class)
public class RemindPopupsTest {

    @Test
    public void reminderPopupsListTheTasksAndReportTheChosenWay() throws Exception {
        AppRun.backend();
        Activity activity = AppRun.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.aldenex.app.activity.regularlyremind.RegularlyRemindActivity"));

        TimedTaskPopup tasks = new TimedTaskPopup(activity);
        tasks.showPopupWindow();
        View list = tasks.findViewById(R.id.recyclerView);
        // Rows bind only after the popup shows, so the looper runs until more than two texts
        // appear.
        assertTrue(AppRun.until(() -> {
            AppRun.run(20);
            return AppRun.texts(list).size() > 2;
        }));
        // each row carries its swipe menu (删除 on the right)
        assertEquals(List.of("第0个Item", "删除", "第1个Item", "删除"), AppRun.texts(list).subList(0, 4));
        tasks.dismiss();

        List<Integer> ways = new ArrayList<>();
        SelectRemindWayPopup way = new SelectRemindWayPopup(activity);
        // The listener receives one int per choice. Tapping tv_drugway_2 reports 1, and the popup
        // then closes itself.
        way.setSelectRemindWayPopupOnClickListener(ways::add);
        way.showPopupWindow();
        AppRun.tap(way.findViewById(R.id.tv_drugway_2));
        assertEquals(List.of(1), ways);
        assertTrue(AppRun.until(() -> !way.isShowing()));
    }
}
