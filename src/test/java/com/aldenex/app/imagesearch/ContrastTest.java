/*
 * Runs the coin image search screen, ContrastActivity, from photo choice to result popup. Test
 * photos are made by downloading reference PNGs from the backend URL, scaling them to 480 by 480
 * and saving them as JPEGs in the app's DCIM files directory. The photos are then returned through
 * the album chooser as a single ClipData result. UploadImgService is registered with Robolectric's
 * shadow so the activity's bindService receives the binder of a created service. Results are read
 * as the texts of the popup dialog, polled with AppRun.until, and a second test pushes a camera
 * failure through CameraView's callbacks.
 */
package com.aldenex.app.imagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.contrast.ContrastActivity;
import com.aldenex.app.activity.contrast.history.SearchImgHistoryWebActivity;
import com.aldenex.app.service.UploadImgService;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;

/** Two album photos of a coin go to the stand-in's image search, which names the graded coins like it. */
@RunWith(RobolectricTestRunner.class)
public class ContrastTest {

    /**
     * Must run before the activity starts: Robolectric then answers bindService for the
     * UploadImgService component with the binder from onBind(null) of a service built and created
     * here.
     */
    static void bindImageService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadImgService.class),
                Robolectric.buildService(UploadImgService.class).create().get().onBind(null));
    }

    /** A "photo" of one side of a graded coin: its reference picture from the stand-in, enlarged and saved as JPEG. */
    static File photoOf(String photo) throws Exception {
        // A plain URL stream from the backend's grading path, so AppRun.backend() has to be
        // running first, as both tests ensure.
        try (InputStream in = new URL(AppRun.backend().url() + "grading/" + photo).openStream()) {
            // The name changes from .png to .jpg because save always writes JPEG; the 480 by 480
            // upscale uses filtering, set by the true flag.
            return save(photo.replace(".png", ".jpg"),
                    Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), 480, 480, true));
        }
    }

    static File save(String name, Bitmap bitmap) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        // FileOutputStream truncates, so a second photo with the same name overwrites the first.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 92, out);
        }
        return file;
    }

    /** Picks the two photos in the ChoosePicturePopup (through the album) and taps 上传; the popup shown then. */
    static View search(Activity activity, File front, File back) {
        AppRun.tap(activity.findViewById(R.id.tv_photo));
        // The chooser is taken to be the newest dialog, so no other dialog may open between the
        // tap on tv_photo and this line.
        View chooser = AppRun.dialogs().get(AppRun.dialogs().size() - 1).getWindow().getDecorView();
        AppRun.tap(chooser.findViewById(R.id.rl_left));
        // rl_left opens the album as the next started activity; that same intent is needed to hand
        // the result back to the matching request.
        Intent album = shadowOf(activity).getNextStartedActivity();
        Intent picked = new Intent();
        // Both photos travel in one ClipData, front first, as a multi-select pick returns them.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(front));
        clip.addItem(new ClipData.Item(Uri.fromFile(back)));
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, picked);
        // iv_right becoming visible shows the chooser took the second photo before upload is
        // tapped.
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.iv_right).getVisibility());
        AppRun.tap(chooser.findViewById(R.id.tv_upload));
        // The upload and search finish asynchronously, so the popup is polled for and then looked
        // up again to return it.
        assertTrue(AppRun.until(() -> resultPopup() != null));
        return resultPopup();
    }

    /** The success (对版结果) or fail popup on screen. */
    static View resultPopup() {
        // Checks every open dialog, oldest first, and returns the decor of the first one holding
        // tv_result (success) or tv_result_error_hint (failure); returns null while neither is
        // shown.
        for (android.app.Dialog dialog : AppRun.dialogs()) {
            View root = dialog.getWindow().getDecorView();
            if (root.findViewById(R.id.tv_result) != null || root.findViewById(R.id.tv_result_error_hint) != null) {
                return root;
            }
        }
        return null;
    }

    static boolean shows(View view, List<String> texts) {
        return AppRun.until(() -> {
            // Each poll first advances the app with AppRun.run(20) so asynchronous list fills
            // land; containsAll ignores order and duplicates.
            AppRun.run(20);
            return AppRun.texts(view).containsAll(texts);
        });
    }

    @Test
    public void albumPhotosOfACoinFindTheGradedCoinFirst() throws Exception {
        AppRun.backend();
        bindImageService();
        Activity activity = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ContrastActivity.class));

        View result = search(activity, photoOf("HX2405002-a.png"), photoOf("HX2405002-b.png"));
        // Waits until the header with 4 results and each listed value is on screen, in any order.
        assertTrue(shows(result, List.of("对版结果（共4条）", "孙中山像帆船壹圆", "HX2405002", "机制币", "是", "真")));
        List<String> texts = AppRun.texts(result);
        // Texts are read by position: index 1 is the first row's similarity, index 2 its name and
        // index 7 a later row's similarity. For example, "95%相似度" parses to 95, so the first row
        // must score at least 90 and the later row below 90.
        assertEquals("孙中山像帆船壹圆", texts.get(2));
        assertTrue(texts.get(1), Integer.parseInt(texts.get(1).replace("%相似度", "")) >= 90);
        assertTrue(texts.get(7), Integer.parseInt(texts.get(7).replace("%相似度", "")) < 90);

        // 我的 opens the search history page, which asks the bridge for the phone id
        AppRun.tap(activity.findViewById(R.id.tv_mine));
        // AppRun.next gives the activity started from this one, which must be the history web
        // page.
        Activity history = AppRun.next(activity);
        assertTrue(history instanceof SearchImgHistoryWebActivity);
        View root = history.getWindow().getDecorView();
        assertEquals("https://www.app-host.example/app/photo/my-search.html",
                shadowOf(AppRun.webView(root)).getLastLoadedUrl());
        Object bridge = AppRun.bridge(root);
        Method getPhoneId = bridge.getClass().getMethod("getPhoneId");
        // getMethod finds only public methods; setAccessible covers a bridge class that is not
        // itself public.
        getPhoneId.setAccessible(true);
        // The phone id comes back as the String "-1", not a number.
        assertEquals("-1", getPhoneId.invoke(bridge));
    }

    @Test
    public void aCameraFailureDuringTheShotFreesTheScreenAndLeavingUnbindsTheService() throws Exception {
        AppRun.backend();
        bindImageService();
        // Built with a controller rather than AppRun.start so that pause, stop and destroy can be
        // driven at the end.
        ActivityController<ContrastActivity> controller = Robolectric.buildActivity(ContrastActivity.class).setup();
        ContrastActivity activity = controller.get();
        View take = activity.findViewById(R.id.tv_take);
        // Tapping tv_take shows a loading dialog and makes the button unclickable until the shot
        // ends.
        AppRun.tap(take);
        Dialog loading = AppRun.dialogs().get(AppRun.dialogs().size() - 1);
        assertTrue(loading.isShowing());
        assertFalse(take.isClickable());

        CameraView camera = activity.findViewById(R.id.cameraView);
        // mCameraCallbacks is private in CameraView; calling its dispatchError delivers the
        // CameraException to the view's listeners as a failed capture would.
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Object engineCallbacks = callbacks.get(camera);
        Method dispatchError = engineCallbacks.getClass().getMethod("dispatchError", CameraException.class);
        dispatchError.setAccessible(true);
        dispatchError.invoke(engineCallbacks,
                new CameraException(new RuntimeException("shutter"), CameraException.REASON_PICTURE_FAILED));
        // run(10) lets a posted error dispatch reach the activity before the dialog and the button
        // are checked.
        AppRun.run(10);
        assertFalse(loading.isShowing());
        assertTrue(take.isClickable());

        controller.pause().stop().destroy();
        // The activity itself is the ServiceConnection, so destroying it must unbind exactly that
        // object.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(activity));
    }
}
