package com.aldenex.app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.camera.ShootMediaActivity;
import com.aldenex.app.activity.editres.EditResActivity;
import com.aldenex.app.adapter.GridImageAdapter;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The upload grid: a shot from the camera screen, the album's picks, the item viewer, drag to reorder. */
@RunWith(RobolectricTestRunner.class)
public class UploadGridTest {

    static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (LocalMedia media : ((GridImageAdapter) grid.getAdapter()).getData()) {
            // The text after the last '/' is the file name; a path with no slash is kept whole.
            names.add(media.getRealPath().substring(media.getRealPath().lastIndexOf('/') + 1));
        }
        return names;
    }

    /** A finger's touch, on a frame: after the layout that the app asked for (a thumbnail landing, a move). */
    static void touch(View view, int action, float x, float y) {
        // This waits up to 10 frames of 16 ms for a pending layout, so the touch hits where the
        // items now stand.
        for (int i = 0; i < 10 && view.isLayoutRequested(); i++) {
            AppRun.run(16);
        }
        // x and y are in the view's own coordinates; meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void cameraAndAlbumFillTheGridItemsOpenTheViewerAndDragReorders() throws Exception {
        AppRun.backend();
        Upload.device();
        Activity choose = Upload.open("C55667788990022", "");
        RecyclerView grid = choose.findViewById(R.id.recycler);

        // 相机: the camera screen for photos and videos; its shot joins the grid
        AppRun.tap(Upload.lastDialog().getWindow().getDecorView(), "相机");
        ShadowActivity.IntentForResult camera = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(ShootMediaActivity.class.getName(), camera.intent.getComponent().getClassName());
        // ofAll means photos and videos alike.
        assertEquals(SelectMimeType.ofAll(), camera.intent.getIntExtra("type", -1));
        // The camera screen is started on its own just to check its hint.
        assertTrue(AppRun.texts(AppRun.start(camera.intent).getWindow().getDecorView()).contains("轻触拍照，长按摄像"));
        Intent shot = new Intent();
        // The shot comes back under "data" as a LocalMedia.
        shot.putExtra("data", LocalMedia.generateLocalMedia(choose, Upload.file("shot.jpg", "shot").getPath()));
        shadowOf(choose).receiveResult(camera.intent, Activity.RESULT_OK, shot);

        // the add tile opens the choice again; the album's picks come after the shot
        AppRun.run(10);
        // With one shot in the grid, position 1 is the add tile.
        AppRun.tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fiv));
        AppRun.tap(Upload.lastDialog().getWindow().getDecorView(), "相册");
        Upload.pick(choose, Upload.file("a.jpg", "a"), Upload.file("b.jpg", "b"));
        assertEquals("[shot.jpg, a.jpg, b.jpg]", names(grid).toString());

        // an item opens the viewer of the chosen files at it
        AppRun.run(10);
        AppRun.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        ShadowActivity.IntentForResult viewer = shadowOf(choose).peekNextStartedActivityForResult();
        Activity edit = AppRun.next(choose);
        assertTrue(edit instanceof EditResActivity);
        // The viewer opens at the tapped item: the second of three.
        assertTrue(AppRun.texts(edit.getWindow().getDecorView()).contains("2/3"));
        AppRun.tap(edit.getWindow().getDecorView(), "完成");
        // The viewer's result is handed back; the order stays the same.
        shadowOf(choose).receiveResult(viewer.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("[shot.jpg, a.jpg, b.jpg]", names(grid).toString());

        // long-press b, held as a finger holds it, and drag it onto the shot
        AppRun.run(10);
        View from = grid.findViewHolderForAdapterPosition(2).itemView;
        View to = grid.findViewHolderForAdapterPosition(0).itemView;
        float x = from.getLeft() + from.getWidth() / 2f;
        float y = from.getTop() + from.getHeight() / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        // Holding for twice the long-press timeout starts the drag.
        AppRun.run(ViewConfiguration.getLongPressTimeout() * 2);
        // past the first item's left edge, as a finger pulling it to the row's start
        float toX = to.getLeft() + to.getWidth() / 4f;
        // The finger moves in 20 steps, each on its own frames, as a drag would.
        for (int i = 1; i <= 20; i++) {
            touch(grid, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 20, y);
            AppRun.run(20);
        }
        touch(grid, MotionEvent.ACTION_UP, toX, y);
        AppRun.run(500);
        // b moves to the start and the others shift right by one.
        assertEquals("[b.jpg, shot.jpg, a.jpg]", names(grid).toString());
    }
}
