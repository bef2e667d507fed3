package com.aldenex.app.auction;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aldenex.app.AppRun;
import com.aldenex.app.activity.v4.officialaction.OfficialActionActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * What the auction tests do on a screen as a user would: tap the text shown, by touch (the view under it that
 * answers taps takes it: a list item, a tag, a button).
 */
final class Screens {
    private Screens() {
    }

    /** The official timed-auction list, started as the home grid's 官方限时拍 starts it. */
    static Activity official() throws Exception {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), OfficialActionActivity.class));
    }

    /** Taps the text on the screen (waiting for it to show) and returns the screen that the tap started. */
    static Activity open(Activity from, String text) throws Exception {
        View root = from.getWindow().getDecorView();
        // Waits first, since the text may arrive with a load after the screen starts. On failure
        // the error lists the texts that were shown instead.
        if (!waitFor(root, text) || !tap(root, text)) {
            throw new AssertionError("no " + text + " in " + AppRun.texts(root));
        }
        // Returns the screen that the tap started from the given one.
        return AppRun.next(from);
    }

    /** Lets the app work (its threads, and the frames that lay out what they bring) until the text shows under
     *  root; false on timeout. */
    static boolean waitFor(View root, String text) {
        // Each check runs the app a little first, so loads and layouts move on between checks.
        return AppRun.until(() -> {
            AppRun.run(20);
            return AppRun.find(root, text) != null;
        });
    }

    /** Lets the app work for about half a second (for what must not happen). */
    static void settle() throws InterruptedException {
        // 20 rounds of a short run and a 25 ms sleep give about 500 ms of real time for background
        // threads.
        for (int i = 0; i < 20; i++) {
            AppRun.run(20);
            Thread.sleep(25);
        }
    }

    /** Calls a method of a screen's JavaScript bridge without arguments, as the page would. */
    static Object call(Object bridge, String method) throws Exception {
        // getMethod finds only public methods. setAccessible lets the call through even when the
        // bridge's class is not public.
        java.lang.reflect.Method m = bridge.getClass().getMethod(method);
        m.setAccessible(true);
        return m.invoke(bridge);
    }

    /** Taps the visible text under root; false when it isn't shown. */
    static boolean tap(View root, String text) {
        // Searches for the visible text under root and taps the first view found.
        View view = AppRun.find(root, text);
        if (view != null) {
            AppRun.tap(view);
        }
        return view != null;
    }
}
