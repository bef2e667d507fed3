/*
 * Checks the live auction room's audio: a web room hands the voice client its connection details
 * through the bridge's liveauction call, and tapping the room's audio icon starts and then stops
 * it. Robolectric creates TSConnectionService and registers its binder, so the app's bindService
 * reaches a real service instance. The test also checks that the home's audio icon mirrors the
 * room's, animated while connected, showing music_no once stopped, and that stopping the audio
 * stops the service.
 */
package com.aldenex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.ApiConstant;
import com.teamspeak.ts3sdkclient.service.TSConnectionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live auction room's audio (the TeamSpeak voice client): connect, the icons that follow it, disconnect. */
@RunWith(RobolectricTestRunner.class)
public class LiveAudioTest {

    @Test
    public void liveRoomConnectsTheVoiceClientAndTheIconStopsIt() throws Exception {
        AppRun.backend();
        Application app = RuntimeEnvironment.getApplication();
        // The service is set up by Robolectric and its binder is registered for its component, so
        // a bindService from the app connects to this instance.
        TSConnectionService service = Robolectric.setupService(TSConnectionService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TSConnectionService.class), service.onBind(null));
        IndexAppActivity home = Home.open();
        View homeAudio = home.findViewById(R.id.iv_audio);
        // Before any room has connected, the home's audio icon is hidden.
        assertEquals(View.GONE, homeAudio.getVisibility());

        V4WebActivity room = (V4WebActivity) AppRun.start(new Intent(app, V4WebActivity.class)
                .putExtra("webUrl", ApiConstant.API_H5_LIVE).putExtra("flag", "chatRoom").putExtra("isPlay", true));
        View roomAudio = room.findViewById(R.id.iv_audio);
        Object bridge = AppRun.bridge(room.getWindow().getDecorView());
        // The liveauction bridge method takes four strings, which are passed as the room page
        // would pass them.
        bridge.getClass().getMethod("liveauction", String.class, String.class, String.class, String.class)
                .invoke(bridge, "voice.coinsite.example", "9987", "9987", "泉友8848");
        // The first tap connects: both the room's and the home's icons become visible with an
        // animated background.
        AppRun.tap(roomAudio);
        AppRun.settle();
        assertEquals(View.VISIBLE, roomAudio.getVisibility());
        assertTrue(roomAudio.getBackground() instanceof AnimationDrawable);
        assertEquals(View.VISIBLE, homeAudio.getVisibility());
        assertTrue(homeAudio.getBackground() instanceof AnimationDrawable);

        // The second tap stops the audio: both icons switch to the music_no drawable and the
        // service is stopped.
        AppRun.tap(roomAudio);
        AppRun.settle();
        assertEquals(R.drawable.music_no, shadowOf(roomAudio.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.music_no, shadowOf(homeAudio.getBackground()).getCreatedFromResId());
        assertEquals(TSConnectionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
