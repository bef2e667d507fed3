/*
 * Reuses ContrastTest's helpers to check two outcomes of the image search. Plain one-colour photos
 * make the server answer with the fail popup, whose retake button closes it. A finished search is
 * kept, so SearchImgHistoryActivity lists it with its time and can run it again. Both tests start
 * the backend and bind the image service before opening ContrastActivity.
 */
package com.aldenex.app.imagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.contrast.ContrastActivity;
import com.aldenex.app.activity.contrast.history.SearchImgHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules the image search rests on: photos showing no coin fail with the server's reason; searches are kept and
 *  the native history screen (started by nothing in the app) runs one again. */
@RunWith(RobolectricTestRunner.class)
public class SearchImgHistoryTest {

    private static Bitmap plain(int color) {
        // A 300x300 image of one solid colour, holding no coin to recognise; the two greys give
        // two different files.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void photosShowingNoCoinFailWithTheReasonAndRetakeStartsAgain() throws Exception {
        AppRun.backend();
        ContrastTest.bindImageService();
        Activity activity = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ContrastActivity.class));

        View popup = ContrastTest.search(activity, ContrastTest.save("table-1.jpg", plain(Color.LTGRAY)),
                ContrastTest.save("table-2.jpg", plain(Color.DKGRAY)));
        // The fail popup must show both its title and the reason text the server sent.
        assertTrue(AppRun.texts(popup).containsAll(List.of("对版失败", "未识别到钱币，请将钱币放在画面中央重新拍摄")));
        // Retake must close the result popup and leave the take-photo control visible again.
        AppRun.tap(popup, "重新拍照");
        assertTrue(AppRun.until(() -> ContrastTest.resultPopup() == null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_take).getVisibility());
    }

    @Test
    public void aKeptSearchIsListedAndRunsAgainFromTheHistoryScreen() throws Exception {
        AppRun.backend();
        ContrastTest.bindImageService();
        Activity contrast = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ContrastActivity.class));
        ContrastTest.search(contrast, ContrastTest.photoOf("HX2405003-a.png"), ContrastTest.photoOf("HX2405003-b.png"));
        // A full back press, down and then up, closes the result popup without tapping any of its
        // buttons.
        ContrastTest.resultPopup().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ContrastTest.resultPopup().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(AppRun.until(() -> ContrastTest.resultPopup() == null));

        // The history screen is started straight by Intent. Its list fills asynchronously, so the
        // app runs in steps of 50 until a row appears.
        Activity history = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SearchImgHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertTrue(AppRun.until(() -> {
            AppRun.run(50);
            return list.getChildCount() > 0;
        }));
        View first = list.getChildAt(0);
        // The first text of a row is the search time, in yyyy-MM-dd HH:mm:ss form.
        assertTrue(AppRun.texts(first).get(0).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        // tv_go on the row runs the kept search again, so the popup lists the same coin,
        // HX2405003's graded name, at text index 2.
        AppRun.tap(first.findViewById(R.id.tv_go));
        assertTrue(AppRun.until(() -> ContrastTest.resultPopup() != null));
        View result = ContrastTest.resultPopup();
        assertTrue(ContrastTest.shows(result, List.of("对版结果（共4条）")));
        assertEquals("光绪元宝北洋造七钱二分", AppRun.texts(result).get(2));
    }
}
