package com.aldenex.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The start command (README): starts the program as its host does. With the backend stand-in on loopback, it
 * launches under Robolectric the activity that the manifest's LAUNCHER intent resolves to, lets the main looper run
 * the program's own flow for some seconds (following the activities it starts), and prints where it got to: the
 * activity in front, the texts on its screen, and the popups and toast shown. -Dtap="text,text" taps views showing
 * those texts in turn, by touch (AppRun.tap), each after the flow has run. Not part of the test run:
 * `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + AppRun.backend().url());
        Activity front = follow(AppRun.launch());
        // With no tap property, the split gives one empty entry, which is skipped.
        for (String text : System.getProperty("tap", "").split(",")) {
            if (text.isEmpty()) {
                continue;
            }
            View view = null;
            List<Dialog> dialogs = AppRun.dialogs();
            // Dialogs are searched newest first, so a popup over the screen wins over the same
            // text on the activity beneath.
            for (int i = dialogs.size() - 1; i >= 0 && view == null; i--) {
                view = AppRun.find(dialogs.get(i).getWindow().getDecorView(), text);
            }
            if (view == null) {
                view = AppRun.find(front.getWindow().getDecorView(), text);
            }
            System.out.println("tap \"" + text + "\": " + (view == null ? "not on screen" : "tapped"));
            if (view != null) {
                AppRun.tap(view);
                // After each tap the flow runs again, so a screen the tap opens becomes the new
                // front.
                front = follow(front);
            }
        }
        System.out.println("front: " + front.getClass().getName() + (front.isFinishing() ? " (finished)" : ""));
        System.out.println("  screen: " + AppRun.texts(front.getWindow().getDecorView()));
        for (Dialog dialog : AppRun.dialogs()) {
            System.out.println("  popup: " + AppRun.texts(dialog.getWindow().getDecorView()));
        }
        // The latest toast is reported even if it has already gone.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Runs the flow for a few seconds, starting the activities the app asks for. */
    private static Activity follow(Activity front) throws Exception {
        // Sixty rounds of 100 ms of looper time give about six seconds of program time. The 20 ms
        // real sleeps let the app's threads and HTTP calls progress.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(20);
            AppRun.run(100);
            // Each round follows at most one started activity. Intents for other apps come back
            // null and leave the front as it is.
            Activity next = AppRun.next(front);
            if (next != null) {
                System.out.println("started: " + next.getClass().getName());
                front = next;
            }
        }
        return front;
    }
}
