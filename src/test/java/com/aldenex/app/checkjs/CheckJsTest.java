/*
 * Tests the startup JS check screen. The screen loads a check page and waits for the page to call
 * getAppInfo through its JavaScript bridge. An answer stores a cid, marks JS as working and opens
 * the home with the token and main URL. A page that stays silent starts a restart countdown. A
 * server that cannot be reached kills the process after starting the splash screen in a new task.
 * pageCallsGetAppInfo plays the page's part by invoking the bridge method reflectively once the
 * check URL is loaded.
 */
package com.aldenex.app.checkjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.checkjs.CheckJsActivity;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Method;
import java.net.ServerSocket;

import backend.HostRedirect;

/** The JS self-check. Its 40 s countdown ends in System.exit, so no test lets it run out. */
@RunWith(RobolectricTestRunner.class)
public class CheckJsTest {

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), CheckJsActivity.class);
    }

    /** Waits for the check page and calls the bridge's getAppInfo() as the page would. */
    private static void pageCallsGetAppInfo(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Polls until the web view's last loaded URL is the check page, so the bridge call comes
        // after the load, as it would from the page.
        assertTrue(AppRun.until(() -> ApiConstant.API_CHECK_JS.equals(shadowOf(AppRun.webView(root)).getLastLoadedUrl())));
        Object bridge = AppRun.bridge(root);
        Method getAppInfo = bridge.getClass().getMethod("getAppInfo");
        getAppInfo.invoke(bridge);
        // A short run lets the work posted by getAppInfo reach the main thread before the caller
        // asserts.
        AppRun.run(10);
    }

    @Test
    public void pageAnsweringWithinFiveSecondsOpensTheHome() throws Exception {
        AppRun.backend();
        Activity activity = AppRun.start(intent());
        pageCallsGetAppInfo(activity);

        // An answer leaves a cid starting with C in preferences; only that prefix is checked.
        assertTrue(((String) SharedPreferencesUtil.getData("cid", "")).startsWith("C"));
        assertEquals(true, SharedPreferencesUtil.getData("isJsOk", false));
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndexAppActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(SharedPreferencesUtil.getData("token", ""), home.getStringExtra("Token"));
        // The home gets the main base URL with the platform and version query appended.
        assertEquals(HxApplication.API_MAIN_BASE + "?app=android&v=4.0.0", home.getStringExtra("webUrl"));
    }

    @Test
    public void silentPageStartsTheRestartCountdownWhichALateAnswerStops() throws Exception {
        AppRun.backend();
        // Built through a controller rather than AppRun.start so the finally block can take the
        // screen through pause, stop and destroy whatever the assertions do.
        ActivityController<CheckJsActivity> controller = Robolectric.buildActivity(CheckJsActivity.class, intent()).setup();
        CheckJsActivity activity = controller.get();
        try {
            TextView timer = activity.findViewById(R.id.tv_timer);
            View root = activity.getWindow().getDecorView();
            assertTrue(AppRun.until(() -> ApiConstant.API_CHECK_JS.equals(shadowOf(AppRun.webView(root)).getLastLoadedUrl())));
            // the check gives the page 5 s (real time, java.util.Timer), then counts down
            assertEquals(View.GONE, timer.getVisibility());
            // The five seconds pass in real time, so two waits in a row give them more room than
            // one.
            assertTrue(AppRun.until(() -> timer.getVisibility() == View.VISIBLE)
                    || AppRun.until(() -> timer.getVisibility() == View.VISIBLE));
            // Three more seconds take the count from 40 to 37, which the text must show.
            AppRun.run(3000);
            assertEquals("程序正在初始化，37s后程序将重启", timer.getText().toString());

            // without network the late answer only says so
            ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network means offline to the screen.
            shadowOf(manager).setActiveNetworkInfo(null);
            pageCallsGetAppInfo(activity);
            // The newest dialog carries the no-network text, and the countdown keeps showing.
            assertTrue(AppRun.texts(AppRun.dialogs().get(AppRun.dialogs().size() - 1).getWindow().getDecorView())
                    .contains(activity.getString(R.string.network_no)));
            assertEquals(View.VISIBLE, timer.getVisibility());

            // back online, the answer stops the countdown and opens the home
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            pageCallsGetAppInfo(activity);
            assertEquals(View.GONE, timer.getVisibility());
            assertEquals(IndexAppActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        } finally {
            // Runs even when an assertion fails, so the countdown's screen is always torn down.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void unreachableServerRestartsTheApp() throws Exception {
        AppRun.backend();
        // Keeps the backend address to restore it afterwards, since a system property is shared by
        // the whole JVM.
        String backend = System.getProperty(HostRedirect.PROPERTY);
        int closedPort;
        // Binding port 0 takes a free port; closing the socket at once leaves a port with nothing
        // listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(HostRedirect.PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        try {
            Activity activity = AppRun.start(intent());
            // Polls until Robolectric records that the process killed itself.
            assertTrue(AppRun.until(() -> ShadowProcess.wasKilled(Process.myPid())));
            Intent launcher = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.aldenex.app.activity.splash.SplashActivity", launcher.getComponent().getClassName());
            // Masks out the two task flags from the intent's flags, so the splash screen must be
            // started in a fresh task whatever other flags are set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    launcher.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } finally {
            // Restores the backend address even when the test fails.
            System.setProperty(HostRedirect.PROPERTY, backend);
        }
    }
}
