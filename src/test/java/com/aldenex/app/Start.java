package com.aldenex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command (README): starts the program as its host does. It launches under Robolectric the activity that
 * the manifest's LAUNCHER intent resolves to, lets the main looper run the program's own flow (following the
 * activities it starts), and prints where it got to. Not part of the test run: `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        ResolveInfo info = pm.resolveActivity(intent, 0);
        System.out.println("launcher: " + info.activityInfo.name);
        Class<?> cls;
        try {
            cls = Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            System.out.println("the launcher activity is not in the build yet");
            return;
        }
        Activity front = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null) {
                ResolveInfo target = pm.resolveActivity(next, 0);
                if (target != null) {
                    front = Robolectric.buildActivity(Class.forName(target.activityInfo.name)
                            .asSubclass(Activity.class), next).setup().get();
                }
            }
        }
        System.out.println("front: " + front.getClass().getName() + (front.isFinishing() ? " (finishing)" : ""));
        print(front.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
