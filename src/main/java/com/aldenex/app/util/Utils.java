/*
 * Collects stateless helpers used across the app: app version and installed-package checks, and an
 * MD5-signed token URL. It also holds day-level date comparisons, price and image-URL formatting,
 * file-name and media-type checks, and file and media-store deletion. Further helpers log
 * exceptions to a daily file, copy to the clipboard, style text with spans and look up a URL in a
 * prefix whitelist. The only shared state is the preference store behind SharedPreferencesUtil:
 * isTodayFirstOpenApp reads and writes it, and getLoginUrl reads it. getLoginUrl builds on
 * getAppVersionName and md5, and the three image-size helpers all delegate to getImageUrl.
 */
package com.aldenex.app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.aldenex.app.R;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.entity.CompanyEntity;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 公共工具类
 */
public class Utils {

    /**
     * Log tag for failures in deleteRes and handleException.
     */
    private static final String TAG = "Utils";

    /*拍品图片的地址前缀，服务器只返回图片名*/
    private static final String IMAGE_BASE_URL = "https://img-pic.example/pic/";

    /*微信、支付宝、云闪付的包名*/
    private static final String PACKAGE_WEIXIN = "com.tencent.mm";
    private static final String PACKAGE_ALIPAY = "com.eg.android.AlipayGphone";
    private static final String PACKAGE_UNIONPAY = "com.unionpay";

    // ======================== App信息 ========================

    /**
     * App的版本名，取不到时返回空字符串
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null, and callers such as getLoginUrl call startsWith on the
            // result, so null is turned into "".
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    /**
     * 是否今天第一次打开App（每天第一次调用返回true）
     */
    public static boolean isTodayFirstOpenApp() {
        // The day is formatted in the device's default time zone and compared as text with the
        // stored value.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String lastOpenDate = (String) SharedPreferencesUtil.getData("openAppDate", "");
        if (today.equals(lastOpenDate)) {
            return false;
        }
        // Recording today is a side effect of the check, so a second call on the same day returns
        // false.
        SharedPreferencesUtil.putData("openAppDate", today);
        return true;
    }

    public static boolean isWeixinAvilible(Context context) {
        return isAppInstalled(context, PACKAGE_WEIXIN);
    }

    public static boolean isAliPayInstalled(Context context) {
        return isAppInstalled(context, PACKAGE_ALIPAY);
    }

    public static boolean isUniopayInstalled(Context context) {
        return isAppInstalled(context, PACKAGE_UNIONPAY);
    }

    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed or
            // not visible to this app, and that case reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ======================== 加密与请求地址 ========================

    /**
     * 32位小写的MD5
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The input is hashed as UTF-8 bytes, so non-ASCII input gives the same digest on
            // every device.
            byte[] bytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff turns signed bytes into 0–255, so each prints as exactly two
                // hex digits; -1 becomes "ff". The 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on Java platforms, so this branch is not
            // expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 获取token的请求地址：API_TOKEN_HEADER?v=版本&hid=cid&code=md5(ms+cid前8位+ms+cid8位以后)
     * （4.x版本用登录保存的ms，老版本用code）
     */
    public static String getLoginUrl(Context context) {
        String version = getAppVersionName(context);
        String cid = (String) SharedPreferencesUtil.getData("cid", "");
        String code = "";
        // A cid shorter than 13 characters leaves code empty. The URL is still built, with an
        // empty code parameter.
        if (cid != null && cid.length() >= 13) {
            String key = (String) SharedPreferencesUtil.getData(version.startsWith("4") ? "ms" : "code", "");
            // The key is spliced in twice, around the first 8 characters. With cid "ABCDEFGH12345"
            // and key K, the hashed text is "K" + "ABCDEFGH" + "K" + "12345".
            code = md5(key + cid.substring(0, 8) + key + cid.substring(8));
        }
        String url = ApiConstant.API_TOKEN_HEADER;
        // Uses & when the base URL already has a query string. code is lowercase hex and needs no
        // encoding, unlike version and cid.
        return url + (url.contains("?") ? "&" : "?")
                + "v=" + Uri.encode(version)
                + "&hid=" + Uri.encode(cid == null ? "" : cid)
                + "&code=" + code;
    }

    // ======================== 日期 ========================

    /**
     * 当前日期是否在[startDate, endDate]之内（按天比较，格式yyyy-MM-dd）
     */
    public static boolean currentTimeJudge(String startDate, String endDate, String now) {
        Date start = parseDay(startDate);
        Date end = parseDay(endDate);
        Date current = parseDay(now);
        // Empty or unparseable input makes the check false instead of throwing.
        if (start == null || end == null || current == null) {
            return false;
        }
        // Both ends are inclusive: a day equal to start or end counts as inside.
        return !current.before(start) && !current.after(end);
    }

    /**
     * 专场的结标日期是否还没过（结标日期不早于今天）
     */
    public static boolean currentTimeToCompare(String date, String today) {
        Date day = parseDay(date);
        Date current = parseDay(today);
        if (day == null || current == null) {
            return false;
        }
        // True when the date is today or later.
        return !day.before(current);
    }

    /**
     * 广告是否需要下载：今天还没过广告的结束日期（包括还没开始的广告）
     */
    public static boolean downImage(String startDate, String lastDate, String today) {
        Date last = parseDay(lastDate);
        Date current = parseDay(today);
        if (last == null || current == null) {
            return false;
        }
        // True while today is on or before lastDate; only the end date decides the result.
        return !current.after(last);
    }

    /**
     * Returns midnight of the parsed day in the default time zone, or null for empty or
     * unparseable text.
     */
    private static Date parseDay(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            //只取日期部分，后面的时间忽略
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 价格加千分位，如 12345 → 12,345
     */
    public static String getFormatData(long price) {
        // DecimalFormat groups digits by three using the default locale's separator and keeps the
        // sign, e.g. -1234567 gives "-1,234,567".
        return new DecimalFormat("###,###").format(price);
    }

    // ======================== 图片与文件 ========================

    /**
     * 拍品列表用的图片地址
     */
    public static String getSmallImageUrl(String pic) {
        // All three size helpers return the same URL, built by getImageUrl.
        return getImageUrl(pic);
    }

    /**
     * 拍品详情轮播用的图片地址
     */
    public static String getMiddleImageUrl(String pic) {
        return getImageUrl(pic);
    }

    /**
     * 查看大图用的图片地址
     */
    public static String getHighImageUrl(String pic) {
        return getImageUrl(pic);
    }

    /**
     * 服务器返回的图片名补全为地址：已是完整地址的保持不变，"//"开头的补https:，
     * 图片名数组（json）取第一张。各尺寸的地址规则无从得知，统一用原图地址
     */
    private static String getImageUrl(String pic) {
        if (pic == null) {
            return "";
        }
        String name = pic.trim();
        // A value such as ["a.jpg","b.jpg"] is read as a JSON array and its first entry, "a.jpg",
        // is used. Malformed JSON leaves the trimmed text as it is.
        if (name.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(name);
                name = array.length() > 0 ? array.optString(0).trim() : "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Empty names and absolute http or https URLs are returned unchanged.
        if (name.isEmpty() || name.startsWith("http://") || name.startsWith("https://")) {
            return name;
        }
        if (name.startsWith("//")) {
            return "https:" + name;
        }
        // Leading slashes are removed, so "/x.jpg" becomes the base plus "x.jpg" without a doubled
        // slash.
        while (name.startsWith("/")) {
            name = name.substring(1);
        }
        return IMAGE_BASE_URL + name;
    }

    /**
     * 地址里的文件名（去掉参数）
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // The query is cut before the fragment, then everything after the last '/' is kept.
        // "/v/a.mp4?x=1#t" gives "a.mp4", and a string with no slash is returned whole.
        int query = path.indexOf('?');
        if (query != -1) {
            path = path.substring(0, query);
        }
        int hash = path.indexOf('#');
        if (hash != -1) {
            path = path.substring(0, hash);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 按后缀判断是否为视频
     */
    public static boolean isVideoForUrl(String url) {
        String name = getFileName(url);
        int index = name.lastIndexOf('.');
        // With no dot there is no extension and the result is false. A trailing dot gives an empty
        // extension, which has no MIME type.
        if (index == -1) {
            return false;
        }
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(index + 1).toLowerCase(Locale.ROOT));
        return mimeType != null && mimeType.startsWith("video/");
    }

    /**
     * 删除本地资源文件
     *
     * @param removeFromMediaStore 同时删除系统媒体库（相册）里的记录
     */
    public static void deleteRes(Context context, String path, boolean removeFromMediaStore) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.startsWith("content://")) {
            try {
                context.getContentResolver().delete(Uri.parse(path), null, null);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return;
        }
        File file = new File(path);
        // A missing file is not an error; only a failed delete of an existing file is logged.
        if (file.exists() && !file.delete()) {
            Log.e(TAG, "deleteRes: 删除失败 " + path);
        }
        if (removeFromMediaStore) {
            try {
                // Removes media-store rows whose _data column equals the exact path string, so the
                // gallery stops listing the deleted file.
                context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                        MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 记录异常（日志），同时追加到 应用目录/log/yyyy-MM-dd.txt
     */
    public static void handleException(Context context, Exception exception) {
        // Logcat always gets the full stack trace; the file write below also needs a context.
        Log.e(TAG, "handleException: " + exception.getMessage(), exception);
        if (context == null) {
            return;
        }
        // App-specific external storage is preferred. When it is unavailable, the log goes under
        // internal files/log.
        File dir = context.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "log");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // One Date feeds both the file name and the line's timestamp, so a line never lands in
        // another day's file.
        Date now = new Date();
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + ".txt");
        // FileWriter in append mode adds one line per call. The file gets only the message, not
        // the stack trace.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now)
                    + " " + exception.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ======================== 文本 ========================

    /**
     * 复制到剪贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // "text" is only the clip's label. The toast is shown after the clip has been set.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "内容已复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    /**
     * 把文字中highlight部分设置为指定的颜色和字号后显示
     */
    public static void richText(Context context, TextView textView, String text, String highlight,
                                int colorRes, int dimenRes) {
        SpannableString spannable = new SpannableString(text);
        // lastIndexOf styles only the last occurrence. In "1 of 1" with highlight "1", the second
        // "1" is coloured.
        int start = text.lastIndexOf(highlight);
        if (start != -1) {
            int end = start + highlight.length();
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // getDimensionPixelSize already returns pixels, which matches the single-argument
            // AbsoluteSizeSpan.
            spannable.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(dimenRes)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * 竞买协议文字：其中《》括起的部分可点击，打开帮助中心查看竞买规则
     */
    public static CharSequence generateSp(Context context, QMUISpanTouchFixTextView textView, String text) {
        SpannableString spannable = new SpannableString(text);
        int normalColor = context.getResources().getColor(R.color.colorAccent);
        // Each 《…》 pair, brackets included, becomes one clickable span. An opening 《 with no
        // closing 》 ends the scan.
        int start = text.indexOf('《');
        while (start != -1) {
            int end = text.indexOf('》', start);
            if (end == -1) {
                break;
            }
            // Normal and pressed text use the same accent colour with transparent backgrounds, so
            // a tap gives no visual change.
            spannable.setSpan(new QMUITouchableSpan(normalColor, normalColor, Color.TRANSPARENT, Color.TRANSPARENT) {
                @Override
                public void onSpanClick(View widget) {
                    Intent intent = new Intent(context, V4WebActivity.class);
                    intent.putExtra("webUrl", ApiConstant.API_H5_HELP);
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof android.app.Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes from the closing bracket, so spans never overlap.
            start = text.indexOf('《', end);
        }
        // Clears the view's tap highlight. The returned text is not set on the view, so the caller
        // must set it.
        textView.setHighlightColor(Color.TRANSPARENT);
        return spannable;
    }

    /**
     * 二维码地址属于哪家白名单评级公司，不属于时返回空字符串
     */
    public static String whiteListCompany(String url, List<CompanyEntity> entityList) {
        if (TextUtils.isEmpty(url) || entityList == null) {
            return "";
        }
        for (CompanyEntity entity : entityList) {
            if (entity == null || entity.getUrls() == null) {
                continue;
            }
            for (String prefix : entity.getUrls()) {
                // Companies are checked in list order and the first matching prefix wins. Empty
                // prefixes are skipped because every string starts with "".
                if (!TextUtils.isEmpty(prefix) && url.startsWith(prefix)) {
                    return entity.getName();
                }
            }
        }
        return "";
    }
}
