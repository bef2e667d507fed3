/*
 * Starts UploadInfoActivity by class name with a list of UploadResEntity tasks under the "upload"
 * extra, then checks the texts its list renders: a header line for each task, then a line for each
 * of its files. It then posts an UploadResEvent on the default EventBus and checks that the list
 * now shows the event's tasks in place of the ones it was started with.
 */
package com.aldenex.app.upload;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.entity.UploadResEntity;
import com.aldenex.app.event.UploadResEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** UploadInfoActivity (started by nothing in the app): the upload tasks it is handed and their files' progress. */
@RunWith(RobolectricTestRunner.class)
public class UploadInfoTest {

    /**
     * Names each file after its progress value and gives it a status from that value: 100 gets
     * "上传成功" and anything else "上传中". For example, task("上传中", 100, 40) yields two files showing
     * "上传成功 100%" and "上传中 40%".
     */
    private static UploadResEntity task(String status, int... progress) {
        UploadResEntity task = new UploadResEntity();
        task.setStatus(status);
        List<UploadResEntity.UploadInfo> files = new ArrayList<>();
        for (int value : progress) {
            UploadResEntity.UploadInfo file = new UploadResEntity.UploadInfo();
            file.setUploadUrl("/sdcard/DCIM/" + value + ".jpg");
            file.setStatue(value == 100 ? "上传成功" : "上传中");
            file.setUploadProgress(value);
            files.add(file);
        }
        task.setUploadInfo(files);
        return task;
    }

    /**
     * Polls in 20 ms steps, letting the app's queued work run between checks, until the list's
     * texts equal the expected ones in the same order.
     */
    private static boolean shows(View list, List<String> texts) {
        return AppRun.until(() -> {
            AppRun.run(20);
            return texts.equals(AppRun.texts(list));
        });
    }

    @Test
    public void listsTheTasksItIsHandedAndFollowsTheirProgress() throws Exception {
        AppRun.backend();
        ArrayList<UploadResEntity> tasks = new ArrayList<>(List.of(task("上传中", 100, 40)));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.aldenex.app.activity.upload.UploadInfoActivity").putExtra("upload", tasks);
        Activity activity = AppRun.start(intent);
        View list = activity.findViewById(R.id.recycler);
        assertTrue(shows(list, List.of("上传任务1（上传中）", "上传成功 100%", "上传中 40%")));

        // The event's list replaces the handed tasks, so task 1 now reads "上传成功" and a second task
        // header appears for the one-file waiting task.
        EventBus.getDefault().post(new UploadResEvent(List.of(task("上传成功", 100, 100), task("等待上传", 0)), true));
        assertTrue(shows(list, List.of("上传任务1（上传成功）", "上传成功 100%", "上传成功 100%",
                "上传任务2（等待上传）", "上传中 0%")));
    }
}
