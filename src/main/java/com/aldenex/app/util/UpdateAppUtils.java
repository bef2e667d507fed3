/*
 * Checks a remote endpoint for a newer app version and, when it finds one, leads the user through
 * a dialog, a download and the system installer. updateApp sends the request on the shared OkGo
 * OkHttp client, and its callback parses the JSON off the main thread. It then posts every toast
 * and dialog to sMainHandler. A positive compareVersion result plus a non-empty APK URL opens
 * showUpdateDialog; its button calls downloadApk, and a finished download goes to installApk. The
 * constraint flag travels along this whole chain, so a forced update cannot be dismissed and is
 * offered again after a failed download.
 */
package com.aldenex.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.lzy.okgo.OkGo;
import com.vector.update_app.HttpManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * APP 更新：GET 更新地址，返回 JSON
 * {"new_version":"4.1.0","apk_file_url":"https://…/app.apk","update_log":"…","constraint":false}，
 * new_version 比本地版本新时弹出更新对话框（constraint 为 true 时强制更新，不能取消），下载 APK 后调起安装
 */
public class UpdateAppUtils {

    /**
     * OkHttp callbacks arrive on a worker thread, and Toast and dialog calls must run on the main
     * looper, so every UI step is posted through this handler.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shorthand for an automatic check: showResult is false, so only a newer version produces any
     * UI.
     */
    public static void updateApp(Context context, String updateUrl, String versionName) {
        updateApp(context, updateUrl, versionName, false);
    }

    /**
     * @param updateUrl   检查更新的地址
     * @param versionName 本地版本号
     * @param showResult  用户主动检查更新时为 true：已是最新版本或检查失败时给出提示；启动时自动检查为 false，只在有新版本时弹窗
     */
    public static void updateApp(Context context, String updateUrl, String versionName, boolean showResult) {
        // Toasts use the application context so they do not depend on the lifecycle of the
        // passed-in context. The original context is still kept for findActivity.
        Context appContext = context.getApplicationContext();
        Request request;
        try {
            // The OkHttp builder throws IllegalArgumentException for a malformed or unsupported
            // URL. Such a check ends silently, with no toast even when showResult is true.
            request = new Request.Builder().url(updateUrl).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (showResult) {
                    sMainHandler.post(() -> Toast.makeText(appContext, "检查更新失败", Toast.LENGTH_SHORT).show());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json = null;
                // try-with-resources closes the body on every path. A non-2xx status, a missing
                // body, a read error or invalid JSON all leave json null and are reported the same
                // way.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        json = new JSONObject(body.string());
                    }
                } catch (IOException | JSONException e) {
                    json = null;
                }
                // Copied into a variable that is never reassigned, because the lambda may only
                // capture effectively final locals.
                JSONObject info = json;
                sMainHandler.post(() -> {
                    if (info == null) {
                        if (showResult) {
                            Toast.makeText(appContext, "检查更新失败", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    String newVersion = info.optString("new_version");
                    String apkUrl = info.optString("apk_file_url");
                    // Both conditions are required. For example, server "4.10.0" against local
                    // "4.9.2" compares as 1, but an empty apk_file_url still gives the up-to-date
                    // toast instead of a dialog.
                    if (compareVersion(newVersion, versionName) > 0 && !TextUtils.isEmpty(apkUrl)) {
                        Activity activity = findActivity(context);
                        // Dialogs need a live Activity window. If the context unwraps to no
                        // activity, or the activity is closing, the update is dropped without any
                        // notice.
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            showUpdateDialog(activity, newVersion, apkUrl, info.optString("update_log"),
                                    info.optBoolean("constraint"));
                        }
                    } else if (showResult) {
                        Toast.makeText(appContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 按"."逐段比较版本号的数字部分（如 4.10.0 > 4.9.2，缺少的段按 0 算）
     *
     * @return 大于 0：v1 较新；0：相同；小于 0：v2 较新
     */
    private static int compareVersion(String v1, String v2) {
        // An empty or null version becomes zero segments, which compare as all zeros. So ""
        // against "1.0" gives -1 and never triggers an update.
        String[] parts1 = TextUtils.isEmpty(v1) ? new String[0] : v1.trim().split("\\.");
        String[] parts2 = TextUtils.isEmpty(v2) ? new String[0] : v2.trim().split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            // Missing trailing segments count as 0, so "4.1" and "4.1.0" are equal.
            long n1 = i < parts1.length ? leadingNumber(parts1[i]) : 0;
            long n2 = i < parts2.length ? leadingNumber(parts2[i]) : 0;
            if (n1 != n2) {
                return n1 > n2 ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Reads only the leading digits of a segment: "2-beta" gives 2 and "rc1" gives 0. The 18-digit
     * cap keeps Long.parseLong within range, since any 18-digit number is below Long.MAX_VALUE.
     */
    private static long leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    private static void showUpdateDialog(Activity activity, String newVersion, String apkUrl, String updateLog,
                                         boolean constraint) {
        // The dialog is cancelable only when the update is not forced. AlertDialog closes itself
        // when the positive button is tapped, before downloadApk runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + newVersion)
                .setMessage(TextUtils.isEmpty(updateLog) ? "是否升级到最新版本？" : updateLog)
                .setCancelable(!constraint)
                .setPositiveButton("立即更新", (dialog, which) ->
                        downloadApk(activity, newVersion, apkUrl, updateLog, constraint));
        // A forced update gets no dismiss button, so the user's only choice is to start the
        // download.
        if (!constraint) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private static void downloadApk(Activity activity, String newVersion, String apkUrl, String updateLog,
                                    boolean constraint) {
        // A determinate bar needs the horizontal style. Its max of 100 matches the percentage set
        // in onProgress.
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        FrameLayout frameLayout = new FrameLayout(activity);
        // 24dp is converted to pixels, with half of it used vertically. At density 3.0 that is
        // 72px left and right and 36px top and bottom.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        frameLayout.setPadding(padding, padding / 2, padding, padding / 2);
        frameLayout.addView(progressBar);
        AlertDialog progressDialog = new AlertDialog.Builder(activity)
                .setTitle("正在下载新版本")
                .setView(frameLayout)
                .setCancelable(false)
                .create();

        // This is the app-specific external Downloads directory. getExternalFilesDir returns null
        // when shared storage is unavailable, hence the fallback to the internal cache.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        // The version goes into the file name, e.g. "aldenex_4.1.0.apk", so APKs of different
        // versions do not share a path.
        new OkGoUpdateHttpUtil().download(apkUrl, dir.getAbsolutePath(), "aldenex_" + newVersion + ".apk",
                new HttpManager.FileCallback() {
                    @Override
                    public void onBefore() {
                        // The progress dialog is shown only while the activity is not finishing;
                        // the download runs either way.
                        if (!activity.isFinishing()) {
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        // The fraction is scaled to the bar's 0–100 range, so 0.42 becomes 42.
                        progressBar.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onError(String error) {
                        progressDialog.dismiss();
                        Toast.makeText(activity.getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                        // For a forced update the choice dialog is shown again after the error
                        // toast, so the user cannot go on without retrying. An optional update
                        // just ends here.
                        if (constraint && !activity.isFinishing()) {
                            showUpdateDialog(activity, newVersion, apkUrl, updateLog, true);
                        }
                    }

                    @Override
                    public void onResponse(File file) {
                        progressDialog.dismiss();
                        installApk(activity, file);
                    }
                });
    }

    private static void installApk(Context context, File apk) {
        try {
            // The authority must match a FileProvider declared under that name in the manifest,
            // and the file must lie under one of its configured paths. Otherwise getUriForFile
            // throws IllegalArgumentException, which is caught below.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI. NEW_TASK allows the intent
            // to start from a context that has no task of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (IllegalArgumentException | android.content.ActivityNotFoundException e) {
            Toast.makeText(context.getApplicationContext(), "安装失败", Toast.LENGTH_SHORT).show();
        }
    }

    private static Activity findActivity(Context context) {
        // Walks the ContextWrapper chain through base contexts until an Activity appears. An
        // application or service context ends at a base that is not a wrapper and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
