/*
 * Opens the upload flow from two hosts, the mine tab's fragment in IndexAppActivity and a
 * V4WebActivity page, by calling toolsUploadFile2 on each page's bridge through reflection. Each
 * call starts ChooseResActivity for a result. The test picks two photos, taps upload and checks
 * the progress dialog and the toast. It then feeds the chooser's result back to the host and reads
 * the Hx_Uploaded script the host evaluated in the page's WebView. The returned object names are
 * checked against the dated folder and pick order, and their stored contents against the picked
 * files.
 */
package com.aldenex.app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.chooseres.ChooseResActivity;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.fragment.mine.MineFragment;
import com.aldenex.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Photos and videos uploaded to OSS for a page (the mine tab's, and one in V4WebActivity). */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Test
    public void pagesUploadTwoPhotosAndGetHxUploaded() throws Exception {
        AppRun.backend();
        SharedPreferencesUtil.putData("isPrivacyPolicy", true);
        SharedPreferencesUtil.putData("isApplyPermission", true);
        SharedPreferencesUtil.putData("isLogin", true);
        SharedPreferencesUtil.putData("cid", "C1234567890abcdef");
        // The code "m88" shows up as the prefix of each object name in the folder checked at the
        // end.
        SharedPreferencesUtil.putData("code", "m88");
        Upload.device();
        FragmentActivity index = (FragmentActivity) AppRun.start(
                new Intent(RuntimeEnvironment.getApplication(), IndexAppActivity.class));
        AppRun.tap(index.getWindow().getDecorView(), "个人中心");
        // mine stays null if no MineFragment is attached after the tab tap, and the getView call
        // below then throws a NullPointerException.
        Fragment mine = null;
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment;
            }
        }
        uploadTwoPhotos(index, mine.getView());

        Activity page = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), V4WebActivity.class)
                .putExtra("webUrl", "https://m.coinsite.example/consign.html"));
        uploadTwoPhotos(page, page.getWindow().getDecorView());
    }

    /** The page under pageRoot asks its host for an upload (toolsUploadFile2); two photos are picked and uploaded,
     *  and the host hands the stored objects' names to the page. */
    private static void uploadTwoPhotos(Activity host, View pageRoot) throws Exception {
        Object bridge = AppRun.bridge(pageRoot);
        // The empty business argument gives the /app/upload folder and .jpg names checked below;
        // business "2" would pick the video rules instead.
        bridge.getClass().getMethod("toolsUploadFile2", String.class, String.class)
                .invoke(bridge, "C1234567890abcdef", "");
        AppRun.run(10);
        // The request is peeked before AppRun.next opens the chooser, so its intent can later
        // route the chooser's result back to the host.
        ShadowActivity.IntentForResult toChoose = shadowOf(host).peekNextStartedActivityForResult();
        Activity choose = AppRun.next(host);
        assertTrue(choose instanceof ChooseResActivity);
        Upload.tokenArrives(choose);
        AppRun.tap(Upload.lastDialog().getWindow().getDecorView(), "相册");
        Upload.pick(choose, Upload.file("coin-front.jpg", "front of the coin"),
                Upload.file("coin-back.jpg", "back of the coin"));
        // Three items: the two picked photos plus the add tile.
        assertEquals(3, ((RecyclerView) choose.findViewById(R.id.recycler)).getAdapter().getItemCount());

        AppRun.tap(choose.getWindow().getDecorView(), "上传");
        Dialog progress = Upload.lastDialog();
        // Right after the tap, the dialog shows the first of the two files at 0% together with a
        // cancel button.
        assertEquals("[当前上传：1/2, 0%, 取消]", AppRun.texts(progress.getWindow().getDecorView()).toString());
        assertTrue(AppRun.until(choose::isFinishing));
        assertFalse(progress.isShowing());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        shadowOf(host).receiveResult(toChoose.intent, shadowOf(choose).getResultCode(),
                shadowOf(choose).getResultIntent());
        // The host answers the page by evaluating JavaScript in its WebView. The last script must
        // be exactly one Hx_Uploaded call, with the JSON reply inside single quotes and the two
        // urls captured as groups.
        String js = shadowOf(AppRun.webView(pageRoot)).getLastEvaluatedJavascript();
        Matcher reply = Pattern.compile("Hx_Uploaded\\('\\{\"error\":\"0\",\"url\":\\[\"(.+?)\",\"(.+?)\"]}'\\)")
                .matcher(js);
        assertTrue(js, reply.matches());
        String folder = "/app/upload/C1234567890abcdef/" + new SimpleDateFormat("yyyy/MM-dd").format(new Date()) + "/m88";
        // Each name ends in 13 digits and then the file's index in pick order: 0 for coin-front
        // and 1 for coin-back. So the reply keeps the pick order, which the stored contents below
        // confirm.
        assertTrue(reply.group(1), reply.group(1).matches(folder + "\\d{13}0\\.jpg"));
        assertTrue(reply.group(2), reply.group(2).matches(folder + "\\d{13}1\\.jpg"));
        assertEquals("front of the coin", Upload.stored(reply.group(1)));
        assertEquals("back of the coin", Upload.stored(reply.group(2)));
    }
}
