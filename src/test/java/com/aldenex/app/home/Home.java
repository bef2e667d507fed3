package com.aldenex.app.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.flyco.tablayout.CommonTabLayout;

/** The home as the program reaches it (the launcher's splash opens IndexAppActivity), and what its tests do on it. */
final class Home {
    private Home() {
    }

    /** Starts the program (privacy already agreed, storage already asked) and gives the home the splash opens, its
     *  first tab loaded. */
    static IndexAppActivity open() throws Exception {
        SharedPreferencesUtil.putData("isPrivacyPolicy", true);
        SharedPreferencesUtil.putData("isApplyPermission", true);
        Activity splash = AppRun.launch();
        // 1500 ms gives the splash time to start the home.
        AppRun.run(1500);
        // The home is the activity the splash started next.
        IndexAppActivity home = (IndexAppActivity) AppRun.next(splash);
        AppRun.settle();
        return home;
    }

    static CommonTabLayout tabs(IndexAppActivity home) {
        return home.findViewById(R.id.commonTabLayout);
    }

    /** Taps a tab of the bottom bar, as a finger would. */
    static void tapTab(IndexAppActivity home, int index) {
        // The tab layout's first child holds the tab views in bar order, so index is the tab's
        // position.
        AppRun.tap(((ViewGroup) tabs(home).getChildAt(0)).getChildAt(index));
        AppRun.settle();
    }

    /** The tab's fragment now on screen. */
    static Fragment shown(IndexAppActivity home) {
        // Returns the first visible fragment, or null when none is showing.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** Taps the view showing this text, then lets the app work. */
    static void tap(View root, String text) {
        AppRun.tap(root, text);
        AppRun.settle();
    }

    /** The intent the activity started last (the screens it opens are only checked by their intent). */
    static Intent started(Activity activity) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so a later call
        // gives the next one or null; the null checks rely on this.
        return shadowOf(activity).getNextStartedActivity();
    }
}
