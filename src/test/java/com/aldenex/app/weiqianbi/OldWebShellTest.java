/*
 * Tests MainActivity and AuctionMainActivity with HxPlayService bound to an instance that
 * Robolectric creates. It covers what each shell loads and how WeChat sharing opens its dialog. It
 * checks how the page's liveauction call fetches the voice config, starts play, and is muted from
 * the toolbar. It also checks how both shells answer the storage permission result, and that a
 * phone call mutes the audio. bindPlayer runs before each shell starts, so the shell's bindService
 * reaches the test's service instance.
 */
package com.aldenex.app.weiqianbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.AuctionMainActivity;
import com.aldenex.app.activity.main.MainActivity;
import com.aldenex.app.web.Page;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The old web shells (MainActivity, AuctionMainActivity): their pages with their bridges, sharing through
 *  WeChat, and the live auction's audio through HxPlayService. */
@RunWith(RobolectricTestRunner.class)
public class OldWebShellTest {

    /**
     * Creates the service through Robolectric and registers its onBind binder under its
     * ComponentName. A bindService to HxPlayService then connects to this instance, whose play
     * status the test reads.
     */
    static HxPlayService bindPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        HxPlayService service = Robolectric.setupService(HxPlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HxPlayService.class),
                service.onBind(null));
        return service;
    }

    @Test
    public void mainShellLoadsItsPageSharesAndPlaysTheLiveAudio() throws Exception {
        // The JSON the test backend serves; the test edits its "voice" entry below.
        JsonObject data = AppRun.backend().data;
        HxPlayService player = bindPlayer();
        // The shell takes the Token extra, and MainActivity also takes the flag "main".
        Activity shell = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("Token", "t1").putExtra("flag", "main"));
        AppRun.run(10);
        assertEquals(MainActivity.MainPageUrl,
                shadowOf(AppRun.webView(shell.findViewById(R.id.forum_context))).getLastLoadedUrl());
        // The object that the shell registered on forum_context's WebView as its JavaScript
        // bridge.
        Object bridge = AppRun.bridge(shell.findViewById(R.id.forum_context));

        // shareWx stores the link, title, text and an empty image. The share menu item then opens
        // one dialog, whose ShareWithWeChat fragment holds that link as its "url" argument.
        Page.call(bridge, "shareWx", "http://app.collector-site.example/lot.html?id=7", "民国三年壹圆", "起拍价 ¥2000", "");
        shadowOf(shell).clickMenuItem(R.id.action_share);
        AppRun.run(10);
        assertEquals(1, AppRun.dialogs().size());
        assertEquals("http://app.collector-site.example/lot.html?id=7", ((FragmentActivity) shell)
                .getSupportFragmentManager().findFragmentByTag("ShareWithWeChat").requireArguments().getString("url"));
        // Tapping the moments row shows a toast, since no WeChat package is installed.
        AppRun.tap(AppRun.dialogs().get(0).findViewById(R.id.ll_wx_pyq));
        assertTrue(AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // while the server has no voice config the call plays nothing; the next call fetches the config again
        HxPlayConfig config = HxPlayConfig.getConfig();
        // Removes the voice config from the backend's data; the finally block puts it back so
        // later calls find it.
        JsonElement voice = data.remove("voice");
        try {
            // The first call goes by reflection without running the main thread, so the second
            // call arrives while the config task is still downloading.
            Method liveauction = bridge.getClass().getMethod("liveauction");
            liveauction.setAccessible(true);
            liveauction.invoke(bridge);
            Page.call(bridge, "liveauction");   // called again while the config downloads
            // Waits for HxPlayConfig's AsyncTask to finish before the voice entry is restored.
            assertTrue(AppRun.until(() -> config.getStatus() == AsyncTask.Status.FINISHED));
        } finally {
            data.add("voice", voice);
        }
        // Without a config, nothing is played.
        assertEquals(HxPlayService.PlayStatusNone, player.getPlayStatus());
        // With the config back, this call fetches it again and starts play on the server it names.
        Page.call(bridge, "liveauction");
        assertTrue(AppRun.until(() -> player.getPlayStatus() == HxPlayService.PlayStatusPlaying));
        assertEquals("voice.coinsite.example", HxServerInfo.getServerInfo().getServer());
        assertTrue(player.tp.onConnection);
        // While audio plays, the toolbar's live item is shown and exactly one notification is
        // posted.
        MenuItem live = ((Toolbar) shell.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_live);
        assertTrue(live.isVisible());
        assertEquals(1, shadowOf((NotificationManager) shell.getSystemService(Activity.NOTIFICATION_SERVICE))
                .getAllNotifications().size());

        // Clicking the live item mutes the audio and removes the notification.
        shadowOf(shell).clickMenuItem(R.id.action_live);
        assertEquals(HxPlayService.PlayStatusMute, player.getPlayStatus());
        assertEquals(0, shadowOf((NotificationManager) shell.getSystemService(Activity.NOTIFICATION_SERVICE))
                .getAllNotifications().size());
    }

    @Test
    public void auctionShellLoadsItsPageAndPlaysTheRoomThePageGives() throws Exception {
        AppRun.backend();
        HxPlayService player = bindPlayer();
        Activity shell = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), AuctionMainActivity.class)
                .putExtra("Token", "t2"));
        AppRun.run(10);
        View page = shell.findViewById(R.id.webView);
        // The auction shell builds its URL from the site, app and version parameters and the Token
        // extra, here t2.
        assertEquals("https://m.coinsite.example/?app=android&v=4.0.0&token=t2",
                shadowOf(AppRun.webView(page)).getLastLoadedUrl());

        // Here the page passes the server itself, and play connects to that server.
        Page.call(AppRun.bridge(page), "liveauction", "voice2.coinsite.example", "", "9988", "anchor-1");
        assertTrue(AppRun.until(() -> player.getPlayStatus() == HxPlayService.PlayStatusPlaying));
        assertEquals("voice2.coinsite.example", HxServerInfo.getServerInfo().getServer());
        assertTrue(player.tp.onConnection);
        View audio = ((Toolbar) shell.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_live).getActionView();
        // While audio plays, the live item's action view has an animated background.
        assertTrue(audio.getBackground() instanceof AnimationDrawable);

        // Tapping the action view mutes the audio and shows the music_no drawable.
        AppRun.tap(audio);
        assertEquals(HxPlayService.PlayStatusMute, player.getPlayStatus());
        assertEquals(R.drawable.music_no, shadowOf(audio.getBackground()).getCreatedFromResId());
        // A new liveauction call from the page while muted leaves the audio muted.
        Page.call(AppRun.bridge(page), "liveauction", "voice2.coinsite.example", "", "9988", "anchor-1");
        assertEquals(HxPlayService.PlayStatusMute, player.getPlayStatus());
        assertEquals(R.drawable.music_no, shadowOf(audio.getBackground()).getCreatedFromResId());
        // Tapping again restores play.
        AppRun.tap(audio);
        AppRun.run(10);
        assertEquals(HxPlayService.PlayStatusPlaying, player.getPlayStatus());

        // a link leads to a page of another site, which can't log the app in
        android.webkit.WebView web = AppRun.webView(page);
        // A page of another host starts, and AppLoginedSave from it writes no cid to the "aldenex"
        // preferences.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://ads.other.example/offer.html", null);
        Page.call(AppRun.bridge(page), "AppLoginedSave", "other", "x");
        assertEquals(null, shell.getSharedPreferences("aldenex", Context.MODE_PRIVATE).getString("cid", null));
    }

    @Test
    public void bothShellsTakeAnEmptyOrRefusedStorageAnswerAndAskAgainOnlyWhileAndroidStillAsks() throws Exception {
        AppRun.backend();
        bindPlayer();
        // The storage permission and a refusal, used as the answer to the shell's request.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] refused = {PackageManager.PERMISSION_DENIED};
        // The same answer sequence runs for both shells.
        for (Intent intent : new Intent[]{
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("flag", "main"),
                new Intent(RuntimeEnvironment.getApplication(), AuctionMainActivity.class)}) {
            // Clears toasts left by the previous shell, so the assertion sees only this shell's
            // toast.
            ShadowToast.reset();
            Activity shell = AppRun.start(intent.putExtra("Token", "t3"));
            // Each shell asks for storage with request code 100 as it starts. The request object
            // is kept to see whether it gets replaced.
            ShadowActivity.PermissionsRequest asked = shadowOf(shell).getLastRequestedPermission();
            assertEquals(100, asked.requestCode);
            // a request that was broken off is answered with nothing
            shell.onRequestPermissionsResult(100, new String[0], new int[0]);

            // refused for good: the shell says why and doesn't ask again
            shadowOf(shell.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], false);
            // A refusal with no rationale to show counts as refused for good. The shell shows the
            // toast and makes no new request, so the last request is still the same object.
            shell.onRequestPermissionsResult(100, storage, refused);
            assertEquals("必须赋予存储权限才能正常运行", ShadowToast.getTextOfLatestToast());
            assertSame(asked, shadowOf(shell).getLastRequestedPermission());

            // refused once, may still be allowed: asked again
            shadowOf(shell.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
            // With a rationale to show, the same refusal leads to a new request.
            shell.onRequestPermissionsResult(100, storage, refused);
            assertNotSame(asked, shadowOf(shell).getLastRequestedPermission());
        }
    }

    @Test
    public void aCallStopsTheLiveAudio() throws Exception {
        AppRun.backend();
        HxPlayService player = bindPlayer();
        // Sets the server info directly from three values and starts play without a page.
        HxServerInfo.getServerInfo().init("voice.coinsite.example", "9987", "hx-room-2026");
        player.Play();
        assertEquals(HxPlayService.PlayStatusPlaying, player.getPlayStatus());
        TelephonyManager phone = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);
        // Setting the shadow call state to ringing is enough for the service to mute and drop its
        // notification.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(HxPlayService.PlayStatusMute, player.getPlayStatus());
        assertTrue(shadowOf((NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }
}
