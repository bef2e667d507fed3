package com.aldenex.app.upload;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.aldenex.app.AppRun;
import com.aldenex.app.activity.chooseres.ChooseResActivity;
import com.aldenex.app.service.UploadResService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** What the upload tests share: the device's files and permissions, the bound upload service, the picker. */
final class Upload {
    private Upload() {
    }

    /** Grants the storage (and camera) permissions and lets bindService reach a created UploadResService. */
    static void device() {
        Application app = RuntimeEnvironment.getApplication();
        // Both the newer media permissions and the older storage one are granted, plus camera and
        // audio.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // Without this, bindService on the screens would not reach a UploadResService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadResService.class),
                Robolectric.buildService(UploadResService.class).create().get().onBind(null));
    }

    /** ChooseResActivity as the pages' bridges start it. */
    static Activity open(String cid, String business) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseResActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("yewu", business);
        intent.putExtra("isDelay", true);
        Activity choose = AppRun.start(intent);
        tokenArrives(choose);
        return choose;
    }

    /** Runs the app until the screen has its OSS token (until then it ignores the camera/album choice). */
    static void tokenArrives(Activity choose) throws Exception {
        // uploadType is private and stays -1 until the token arrives, so it is read by reflection.
        Field field = ChooseResActivity.class.getDeclaredField("uploadType");
        field.setAccessible(true);
        assertTrue(AppRun.until(() -> {
            try {
                return field.getInt(choose) != -1;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so it is wrapped.
                throw new IllegalStateException(e);
            }
        }));
    }

    /** A file on the device. */
    static File file(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Answers the system picker that the screen started with the files the user picked. */
    static Intent pick(Activity choose, File... files) {
        ShadowActivity.IntentForResult picker = shadowOf(choose).getNextStartedActivityForResult();
        // The first file starts the clip and the rest are added as items; at least one file is
        // required.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(choose).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // The picker intent is returned so callers can check its type and multi-select extra.
        return picker.intent;
    }

    /** An object in the stand-in's OSS store. */
    static String stored(String path) throws Exception {
        // The path starts with "/", which is dropped when it is appended to the backend url.
        try (InputStream in = new URL(AppRun.backend().url() + path.substring(1)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static Dialog lastDialog() {
        List<Dialog> dialogs = AppRun.dialogs();
        // This is null when no dialog has been shown.
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }
}
