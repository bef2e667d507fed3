/*
 * Drives ChooseResActivity against the backend to pin the upload rules. Business "2" limits the
 * picker to a single video and stores it under /app/video with an .mp4 name. The reply JSON comes
 * back in the result under "uploadJson". The second test deletes the picked file before uploading
 * so the put fails, checks that the screen stays open, then recreates the file and retries.
 */
package com.aldenex.app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.aldenex.app.AppRun;
import com.aldenex.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The rules the uploads rest on: the OSS object names, the result handed back, a failed put. */
@RunWith(RobolectricTestRunner.class)
public class UploadRulesTest {

    @Test
    public void aVideoBusinessTakesOneVideoNamedMp4AndReturnsTheServersReply() throws Exception {
        AppRun.backend();
        // The stored "code" becomes the prefix of the object's name inside the dated folder, hence
        // the "/k7" in the expected name below.
        SharedPreferencesUtil.putData("code", "k7");
        Upload.device();
        Activity choose = Upload.open("C99887766554433", "2");
        AppRun.tap(Upload.lastDialog().getWindow().getDecorView(), "相册");
        Intent picker = Upload.pick(choose, Upload.file("lot-4410.mp4", "a turning coin"),
                Upload.file("lot-4411.mp4", "another coin"));
        assertEquals("video/*", picker.getType());
        // Two files are answered, but the picker was asked for one video without multiple
        // selection, so only the first one's content, "a turning coin", is expected in the store.
        assertFalse(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));

        AppRun.tap(choose.getWindow().getDecorView(), "上传");
        assertTrue(AppRun.until(choose::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        String reply = shadowOf(choose).getResultIntent().getStringExtra("uploadJson");
        String name = "/app/video/C99887766554433/" + new SimpleDateFormat("yyyy/MM-dd").format(new Date()) + "/k7";
        // The expected name is the folder, the code, 13 digits and the file's index 0, followed by
        // ".mp4"; the url is then cut out between the brackets and its stored bytes are fetched.
        assertTrue(reply, reply.matches("\\{\"error\":\"0\",\"url\":\\[\"" + name + "\\d{13}0\\.mp4\"]}"));
        assertEquals("a turning coin", Upload.stored(reply.substring(reply.indexOf("[\"") + 2, reply.indexOf("\"]"))));
    }

    @Test
    public void aFailedPutShowsTheErrorKeepsTheScreenAndCanBeRetried() throws Exception {
        AppRun.backend();
        Upload.device();
        Activity choose = Upload.open("C55667788990011", "");
        AppRun.tap(Upload.lastDialog().getWindow().getDecorView(), "相册");
        File photo = Upload.file("stamp.jpg", "a stamp");
        Upload.pick(choose, photo);
        // The grid entry still points at this path, so the put reads a missing file and fails with
        // the "No such file or directory" text that the toast ends with.
        assertTrue(photo.delete());

        AppRun.tap(choose.getWindow().getDecorView(), "上传");
        Dialog progress = Upload.lastDialog();
        assertTrue(AppRun.until(() -> !progress.isShowing()));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("stamp.jpg (No such file or directory)"));
        assertFalse(choose.isFinishing());

        // Recreating the file at the same path lets the same grid entry upload on the retry, and
        // the screen then finishes with "上传成功".
        Upload.file("stamp.jpg", "a stamp");
        AppRun.tap(choose.getWindow().getDecorView(), "上传");
        assertTrue(AppRun.until(choose::isFinishing));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }
}
