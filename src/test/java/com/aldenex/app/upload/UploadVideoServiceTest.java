/*
 * Drives UploadVideoService through its binder, with two UploadResBean rows inserted into the DAO
 * and the "activation" preference deciding how the backend answers. With the rejected code, the
 * first put gets 400 and a sticky UploadErrorEvent carries the message. Both rows and the first
 * file stay, and the second object is never sent. With the accepted code, after the error flag is
 * cleared, the stored rows are sent again in order. Each UploadInfoEvent is logged with the rows
 * still in the DAO, which shows when each row is removed relative to the next file's start.
 */
package com.aldenex.app.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.aldenex.app.AppRun;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.db.UploadResBeanDao;
import com.aldenex.app.db.bean.UploadResBean;
import com.aldenex.app.event.UploadErrorEvent;
import com.aldenex.app.event.UploadInfoEvent;
import com.aldenex.app.event.UploadVideoSuccessEvent;
import com.aldenex.app.service.UploadVideoService;
import com.aldenex.app.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The upload queue: one file after the other, each registered (addOssFile) before the next; 400 stops it. */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoServiceTest {

    /** Notes each progress line with the rows still queued at that moment. */
    public static class Progress {
        /**
         * A synchronized list, so appends made on the thread that posts the event and the test's
         * later read of the list don't race.
         */
        final List<String> lines = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void onInfo(UploadInfoEvent event) {
            // Each line is the event's info followed by the file names of the rows still stored at
            // that moment, e.g. "正在上传中1/2 box-1.jpg box-2.jpg" while both rows remain.
            StringBuilder line = new StringBuilder(event.getInfo());
            for (UploadResBean bean : HxApplication.getDaoSession().getUploadResBeanDao().loadAll()) {
                line.append(' ').append(new File(bean.getResPath()).getName());
            }
            lines.add(line.toString());
        }
    }

    /**
     * Builds a row in the "等待上传" state. Both uploadUrl and resPath point at the local file.
     * previewUrl is the object's address on the OSS host, which ossObject later fetches to check
     * what was stored.
     */
    private static UploadResBean bean(File file) {
        UploadResBean bean = new UploadResBean();
        bean.setUploadUrl(file.getPath());
        bean.setResPath(file.getPath());
        bean.setFileName(file.getName());
        bean.setOssUrl("express/test/" + file.getName());
        bean.setBucketName("express-media");
        bean.setEndpoint("http://oss.coinsite.example");
        bean.setAccessKeyId("STS.express8866");
        bean.setAccessKeySecret("c0ur1er-8866-secret");
        bean.setExpressNumber("SF1400228899");
        bean.setPreviewUrl("http://express-media.oss.coinsite.example/express/test/" + file.getName());
        bean.setStatue("等待上传");
        return bean;
    }

    @Test
    public void aRevokedCodeStopsTheQueueAndAValidOneUploadsTheRowsInTurn() throws Exception {
        AppRun.backend();
        UploadVideoService.MyBinder binder = (UploadVideoService.MyBinder)
                Robolectric.buildService(UploadVideoService.class).create().get().onBind(null);
        UploadResBeanDao dao = HxApplication.getDaoSession().getUploadResBeanDao();
        File first = UploadVideoTest.photo("box-1.jpg", Color.RED);
        File second = UploadVideoTest.photo("box-2.jpg", Color.GREEN);
        byte[] firstBytes = Files.readAllBytes(first.toPath());
        byte[] secondBytes = Files.readAllBytes(second.toPath());
        List<UploadResBean> beans = List.of(bean(first), bean(second));
        dao.insertInTx(beans);

        // the code has expired since its keys were handed out: the stand-in answers 400 to the first file
        SharedPreferencesUtil.putData("activation", "KD2020");
        // setData hands the rows to the service, which stops on the first file. The error event is
        // sticky, so it is polled here and then removed, so it cannot satisfy a later wait.
        binder.setData(beans);
        assertTrue(AppRun.until(() -> EventBus.getDefault().getStickyEvent(UploadErrorEvent.class) != null));
        assertEquals("邀请码失效", EventBus.getDefault().removeStickyEvent(UploadErrorEvent.class).getMsg());
        assertEquals(2, dao.count());
        assertTrue(first.exists());
        // ossObject returns null on any non-200 answer, so the second object was never put: the
        // queue did not move past the failed first file.
        assertNull("the second file waits for the first", UploadVideoTest.ossObject(beans.get(1).getPreviewUrl()));

        // with a valid code the stored rows go again, in turn: each row and file is dropped once registered
        Progress progress = new Progress();
        EventBus.getDefault().register(progress);
        SharedPreferencesUtil.putData("activation", "KD8866");
        // Clears the error flag left by the failed run before the rows are handed over again.
        binder.setErrorStatus(false);
        // loadAll returns the same two rows, which are still stored after the failure.
        binder.setData(dao.loadAll());
        assertTrue(AppRun.until(() -> EventBus.getDefault().getStickyEvent(UploadVideoSuccessEvent.class) != null));
        // Two lines at 1/2 with both rows present, then 2/2 with only box-2 left. So box-1's row
        // was deleted after its upload and before box-2's progress was reported.
        assertEquals(List.of("正在上传中1/2 box-1.jpg box-2.jpg", "正在上传中1/2 box-1.jpg box-2.jpg",
                "正在上传中2/2 box-2.jpg"), progress.lines);
        assertEquals(0, dao.count());
        assertFalse(first.exists());
        assertFalse(second.exists());
        // The bytes read before the upload must match what the store now holds, even though both
        // local files are deleted.
        assertArrayEquals(firstBytes, UploadVideoTest.ossObject(beans.get(0).getPreviewUrl()));
        assertArrayEquals(secondBytes, UploadVideoTest.ossObject(beans.get(1).getPreviewUrl()));
    }
}
