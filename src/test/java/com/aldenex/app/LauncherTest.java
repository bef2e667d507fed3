package com.aldenex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherActivityStartsFromTheManifest() throws Exception {
        AppRun.backend();
        Activity activity = AppRun.launch();
        // The name is compared as a string, since the launcher activity is resolved from the
        // manifest.
        assertEquals("com.aldenex.app.activity.splash.SplashActivity", activity.getClass().getName());
        assertFalse(activity.isFinishing());
    }
}
