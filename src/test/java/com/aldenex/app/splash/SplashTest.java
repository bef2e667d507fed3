/*
 * Tests the launch screen through AppRun.launch: the privacy popup and what agreeing or refusing
 * stores, the policy link, the advertising download and its skip countdown, the no-network popup,
 * the turn-taking among stored ads, and the token code. Several tests set isPrivacyPolicy to true
 * first so the privacy popup is not in the way. Values kept in SharedPreferencesUtil carry over
 * between launches within a test.
 */
package com.aldenex.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.privacypolicy.PrivacyPolicyActivity;
import com.aldenex.app.activity.splash.SplashActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.entity.AdvertisingEntity;
import com.aldenex.app.service.DownLoadService;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import backend.HostRedirect;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.backend();
    }

    private static View popupView(String text) {
        // Finds a view with the given text in the newest dialog. It throws when no dialog is
        // shown, so callers that may run before a popup exists check the dialog list first.
        return AppRun.find(AppRun.dialogs().get(AppRun.dialogs().size() - 1).getWindow().getDecorView(), text);
    }

    @Test
    public void disagreeingWithThePrivacyPolicyClosesTheApp() throws Exception {
        Activity splash = AppRun.launch();
        // Refusing (不同意) finishes the splash and stores false; the default of true passed to
        // getData shows the value was actually written.
        AppRun.tap(popupView("不同意"));
        assertTrue(splash.isFinishing());
        assertFalse((boolean) SharedPreferencesUtil.getData("isPrivacyPolicy", true));
    }

    @Test
    public void agreeingGetsTokenAndCidThenTheHomeAndIsNotAskedAgain() throws Exception {
        Activity splash = AppRun.launch();
        // Agreeing (同意) leads to the cid and token values being stored. 1100 ms later the home
        // screen opens, and a second launch shows no popup.
        AppRun.tap(popupView("同意"));
        AppRun.settle();
        assertTrue(((String) SharedPreferencesUtil.getData("cid", "")).length() > 0);
        assertFalse(((String) SharedPreferencesUtil.getData("token", "")).isEmpty());
        AppRun.run(1100);
        assertEquals(IndexAppActivity.class, AppRun.next(splash).getClass());

        AppRun.launch();
        assertTrue(AppRun.dialogs().isEmpty());
    }

    @Test
    public void policyLinkOpensThePolicyPage() throws Exception {
        Activity splash = AppRun.launch();
        TextView content = (TextView) popupView(splash.getString(R.string.privacy_tips));
        Spanned text = (Spanned) content.getText();
        int start = text.toString().indexOf(splash.getString(R.string.privacy_tips_key2));
        // Clicks the ClickableSpan that covers the first character of privacy_tips_key2 within the
        // tips text.
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(content);
        Activity page = AppRun.next(splash);
        assertEquals(PrivacyPolicyActivity.class, page.getClass());
        assertEquals(ApiConstant.APP_PRIVACY_POLICY, shadowOf(AppRun.webView(page.getWindow().getDecorView())).getLastLoadedUrl());
        assertNotNull(AppRun.find(page.getWindow().getDecorView(), "隐私政策"));
    }

    @Test
    public void advertisingIsCachedThenShownAtTheNextStartWithItsSkipCountdown() throws Exception {
        SharedPreferencesUtil.putData("isPrivacyPolicy", true);
        AppRun.launch();
        // The launch starts the ad download service, which is then built with that same intent and
        // run with start id 1.
        assertTrue(AppRun.until(() -> shadowOf(app).peekNextStartedService() != null));
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        // adVersion 3 is written once the download is done. The stored ad's URL then names an
        // existing local file under the external advertising folder.
        assertTrue(AppRun.until(() -> "3".equals(SharedPreferencesUtil.getData("adVersion", ""))));
        AdvertisingEntity ad = SharedPreferencesUtil.getListData("advertising", AdvertisingEntity.class).get(0);
        assertTrue(new File(ad.getAdvertisingUrl()).exists());
        assertTrue(ad.getAdvertisingUrl().startsWith(app.getExternalFilesDir("advertising").getPath()));

        // With an ad on disk, the next launch shows the timer reading 跳过3s after 1100 ms, and
        // tapping it opens the home screen at once.
        Activity splash = AppRun.launch();
        AppRun.run(1100);
        TextView timer = splash.findViewById(R.id.tv_timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("跳过3s", timer.getText().toString());
        AppRun.tap(timer);
        assertEquals(IndexAppActivity.class, AppRun.next(splash).getClass());

        // leaving during the countdown opens nothing, then or when the countdown would have ended
        Activity left = AppRun.launch();
        AppRun.run(1100);
        // Earlier starts are cleared so only starts after leaving are counted. The 4000 ms run
        // goes past the point where the countdown would have ended.
        shadowOf(app).clearNextStartedActivities();
        left.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(left);
        AppRun.run(4000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noNetworkShowsTheNetworkPopup() throws Exception {
        SharedPreferencesUtil.putData("isPrivacyPolicy", true);
        String backend = System.getProperty(HostRedirect.PROPERTY);
        // Port 1 on the local host refuses connections. The old value is restored in finally so
        // that later tests reach the server.
        System.setProperty(HostRedirect.PROPERTY, "http://127.0.0.1:1/");
        try {
            Activity splash = AppRun.launch();
            String message = splash.getString(R.string.network_no);
            assertTrue(AppRun.until(() -> !AppRun.dialogs().isEmpty() && popupView(message) != null));
        } finally {
            System.setProperty(HostRedirect.PROPERTY, backend);
        }
    }

    @Test
    public void todaysAdvertisingIsChosenInTurnAndExpiredOnesAreSkipped() throws Exception {
        SharedPreferencesUtil.putData("isPrivacyPolicy", true);
        // The first ad ended in 2020, so only a and b are current. adIndex goes 0, 1, 0, wrapping
        // after the two current ads.
        SharedPreferencesUtil.putListData("advertising", Arrays.asList(
                ad("old.png", "2020-01-01", "2020-12-31"), ad("a.png", "2020-01-01", "2099-12-31"),
                ad("b.png", "2020-01-01", "2099-12-31")));
        AppRun.launch();
        assertEquals(0, (int) SharedPreferencesUtil.getData("adIndex", -1));
        AppRun.launch();
        assertEquals(1, (int) SharedPreferencesUtil.getData("adIndex", -1));
        AppRun.launch();
        assertEquals(0, (int) SharedPreferencesUtil.getData("adIndex", -1));
    }

    private AdvertisingEntity ad(String file, String start, String end) {
        AdvertisingEntity ad = new AdvertisingEntity();
        // The files are only named under filesDir, never written.
        ad.setAdvertisingUrl(new File(app.getFilesDir(), file).getPath());
        ad.setLinkUrl("https://m.coinsite.example/");
        ad.setStartDate(start);
        ad.setEndDate(end);
        ad.setPlayTime("3");
        return ad;
    }

    @Test
    public void tokenCodeIsTheMd5OfTheMemberSecretAroundTheCid() throws Exception {
        SharedPreferencesUtil.putData("isPrivacyPolicy", true);
        SplashActivity splash = (SplashActivity) AppRun.launch();
        SharedPreferencesUtil.putData("cid", "C1234567890123");
        SharedPreferencesUtil.putData("ms", "s3cret");
        // getCode joins the secret stored under ms, the cid's first 8 characters, the secret again
        // and the rest of the cid, then takes the MD5. For example, C1234567890123 splits into
        // C1234567 and 890123.
        assertEquals(Utils.md5("s3cretC1234567s3cret890123"), splash.getCode());
        SharedPreferencesUtil.putData("cid", "C123");
        // A 4-character cid yields an empty string instead of a code.
        assertEquals("", splash.getCode());
        AppRun.settle(); // the splash's own token and cid requests end here, not in the next test
    }
}
