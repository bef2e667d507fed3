/*
 * Checks that the home asks for storage only at the first start: with the privacy policy agreed
 * and no answer yet saved, it requests the two media permissions. The isApplyPermission flag stays
 * false until an answer arrives and turns true even when both permissions are denied. A later
 * start then requests nothing.
 */
package com.aldenex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.aldenex.app.AppRun;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The storage permission the home asks for at the first start only, whatever the answer. */
@RunWith(RobolectricTestRunner.class)
public class StoragePermissionTest {

    @Test
    public void firstStartAsksForStorageOnceAndRemembersTheAnswer() throws Exception {
        AppRun.backend();
        SharedPreferencesUtil.putData("isPrivacyPolicy", true);
        // isApplyPermission is left unset here, so the home reached from the splash makes the
        // request.
        Activity splash = AppRun.launch();
        AppRun.run(1500);
        IndexAppActivity home = (IndexAppActivity) AppRun.next(splash);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"),
                Arrays.asList(request.requestedPermissions));
        // Asking alone does not set the flag; it stays false until the answer comes back.
        assertEquals(false, SharedPreferencesUtil.getData("isApplyPermission", false));

        // Both permissions are denied, yet the flag is still saved as true, so the answer is
        // remembered whatever it was.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // run(0) lets the work the result handler posted run before the flag is read.
        AppRun.run(0);
        assertEquals(true, SharedPreferencesUtil.getData("isApplyPermission", false));

        home.finish();
        IndexAppActivity next = (IndexAppActivity) AppRun.start(
                new Intent(RuntimeEnvironment.getApplication(), IndexAppActivity.class));
        // The second home finds the flag set and requests no permission.
        assertNull(shadowOf(next).getLastRequestedPermission());
    }
}
