/*
 * Checks the update check the home runs about five seconds after it opens. The backend's "update"
 * JSON is shared with other tests; one test raises its version to 4.1.0 and restores it in
 * finally, and the other leaves it at the app's own 4.0.0. With a newer release the home shows a
 * dialog with the version and log, and "立即更新" downloads the APK into Download and starts an
 * install intent through the file provider. dialogOf picks out only the dialog belonging to this
 * test's home.
 */
package com.aldenex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.aldenex.app.AppRun;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The update check the home makes 5 s after it opens, against the release the server offers. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void newerReleaseShowsTheUpdateDialogThatDownloadsAndInstallsIt() throws Exception {
        // The release JSON is the backend's shared data, so raising its version here must be
        // undone in finally or later tests would be offered an update too.
        JsonObject release = AppRun.backend().data.getAsJsonObject("update");
        release.addProperty("version", "4.1.0");
        try {
            IndexAppActivity home = Home.open();
            // Waits for the delayed check with a second until round, run only when the first ends
            // without the dialog.
            assertTrue(AppRun.until(() -> dialogOf(home) != null) || AppRun.until(() -> dialogOf(home) != null));
            Dialog dialog = dialogOf(home);
            assertNotNull(AppRun.find(dialog.getWindow().getDecorView(), "发现新版本 4.1.0"));
            assertNotNull(AppRun.find(dialog.getWindow().getDecorView(), release.get("log").getAsString()));
            Home.tap(dialog.getWindow().getDecorView(), "立即更新");
            AppRun.until(() -> dialogOf(home) == null);
            Intent install = Home.started(home);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK is named after the offered version and exposed through the file provider's
            // download path, so 4.1.0 gives aldenex_4.1.0.apk.
            assertEquals("content://com.aldenex.app.fileprovider/download/aldenex_4.1.0.apk", install.getDataString());
            // The file must exist with content in the external Download directory, so the download
            // finished before the install started.
            assertTrue(new File(home.getExternalFilesDir("Download"), "aldenex_4.1.0.apk").length() > 0);
        } finally {
            release.addProperty("version", "4.0.0");
        }
    }

    @Test
    public void sameReleaseShowsNothing() throws Exception {
        AppRun.backend();
        IndexAppActivity home = Home.open();
        // Seven seconds of wall-clock time is past the five-second delay of the check, so by then
        // it has run.
        long checked = System.currentTimeMillis() + 7000;
        AppRun.until(() -> System.currentTimeMillis() > checked);
        AppRun.until(() -> System.currentTimeMillis() > checked);
        AppRun.settle();
        assertNull(dialogOf(home));
    }

    /** The dialog the home shows (not one of a home left over from an earlier test, whose own check may come late). */
    private static Dialog dialogOf(Activity home) {
        for (Dialog dialog : AppRun.dialogs()) {
            Context context = dialog.getContext();
            // Dialog contexts can be wrapped in ContextWrappers, so wrappers are peeled off until
            // an Activity or a non-wrapper is reached; the Activity test stops the loop because
            // Activity is itself a ContextWrapper.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Compared by identity, so a dialog from a home left over from an earlier test is
            // skipped.
            if (context == home) {
                return dialog;
            }
        }
        return null;
    }
}
