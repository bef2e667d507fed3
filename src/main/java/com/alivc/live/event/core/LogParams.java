/*
 * Turns one callback's answers into the flat string map that a log record is sent as.
 * getLogPublicParams fills per-record fields from the clock, network state, the device id and the
 * callback. It then copies the topic parameters, the extra parameters and the fixed fields into a
 * new map, in that order. App id, app name and terminal type are static and filled lazily the
 * first time a context yields them, so later instances reuse them. The callback must not be null,
 * since every getter is called on each build.
 */
package com.alivc.live.event.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.alivc.live.AliLiveEngine;
import com.alivc.live.utils.APKVersionCodeUtils;
import com.alivc.live.utils.DeviceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class LogParams {
    public String topic;
    public String tm;
    public String time;
    /**
     * Log format version and environment sent with every record; both are fixed defaults.
     */
    public String lv = "1.0.0";
    public String envir = "RELEASE";
    public String duuid;
    /**
     * Static fields are shared across instances and threads; livesdkv, osn, osv and den are set
     * once, when the class loads.
     */
    public static String livesdkv;
    public static String app_id;
    public static String app_n;
    public static String osn = "Android";
    public static String osv;
    public static String tt;
    public static String den;
    public String zone;

    public String acs;
    public String pushurl;
    public String pushid;
    public String sesid;
    public boolean isPush;
    public String extra;
    public String openbeauty;
    public String module;

    private Context mContext;
    private OnParamGetCallback mOnParamGetCallback = null;

    static {
        livesdkv = AliLiveEngine.getSdkVersion();
        app_id = null;
        app_n = null;
        osn = "Android";
        osv = Build.VERSION.RELEASE;
        den = Build.MODEL;
        tt = null;// "pad" or "phone"
    }

    public LogParams(Context context, OnParamGetCallback callback) {
        this.mContext = context;
        mOnParamGetCallback = callback;
    }

    public Map<String, String> getLogPublicParams() {
        initStaticParam();
        acs = DeviceUtil.getNetWorkStatus(mContext);
        duuid = AliLiveInfoUtils.getDeviceUUID();
        long currentTime = System.currentTimeMillis();
        tm = currentTime + "";
        // Local wall-clock time to the millisecond, taken from the same instant as tm, which holds
        // epoch milliseconds.
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(currentTime));
        // Passing true asks for the zone's daylight-saving short name, even when daylight time is
        // not in effect.
        zone = TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT); //"GMT+08:00"
        sesid = mOnParamGetCallback.getSessionId();
        pushurl = mOnParamGetCallback.getPushUrl();
        pushid = mOnParamGetCallback.getPushId();
        isPush = mOnParamGetCallback.isPush();
        openbeauty = mOnParamGetCallback.beautyOpen();
        module = mOnParamGetCallback.getModule();
        topic = mOnParamGetCallback.getTopic();

        Map<String, String> topicP = mOnParamGetCallback.getTopicParam();
        Map<String, String> extraP = mOnParamGetCallback.getExtraParam();
        // Later puts win: extra keys override topic keys, and the fixed fields below override
        // both, so a topic key such as "time" or "topic" never reaches the record.
        Map<String, String> params = new HashMap<String, String>();
        if (null != topicP) {
            params.putAll(topicP);
        }
        if (null != extraP) {
            params.putAll(extraP);
        }

        params.put("lv", lv);
        params.put("livesdkv", livesdkv);
        params.put("app_id", app_id);
        params.put("app_n", app_n);
        params.put("duuid", duuid);
        params.put("tm", tm);
        params.put("time", time);
        params.put("zone", zone);
        params.put("osn", osn);
        params.put("osv", osv);
        params.put("den", den);
        params.put("tt", tt);
        params.put("acs", acs);
        params.put("sesid", sesid);
        params.put("pushurl", pushurl);
        params.put("pushid", pushid);
        // The boolean is sent as the literal string "true" or "false".
        params.put("isPush", isPush ? "true" : "false");
        params.put("envir", envir);
        params.put("openbeauty", openbeauty);
        params.put("module", module);
        params.put("topic", topic);

        return params;
    }

    /**
     * Each field is filled only while it is empty, so the first successful lookup is kept for the
     * whole process.
     */
    private void initStaticParam() {
        // app_id
        if (TextUtils.isEmpty(app_id)) {
            app_id = APKVersionCodeUtils.getPackageName(mContext);
        }

        // app_n
        if (TextUtils.isEmpty(app_n)) {
            app_n = APKVersionCodeUtils.getAppName(mContext);
        }

        // tt
        if (TextUtils.isEmpty(tt)) {
            tt = "phone";
            try {
                if (mContext != null && mContext.getResources() != null
                        && mContext.getResources().getConfiguration() != null) {
                    // Uses the same phone/pad rule as AliLiveInfoUtils.getTerminalType, but with
                    // this instance's context.
                    int size = (mContext.getResources().getConfiguration().screenLayout &
                            Configuration.SCREENLAYOUT_SIZE_MASK);
                    if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                        tt = "pad";
                    }
                }
            } catch (Throwable ignore) {
                //ignore
            }
        }
    }

    /**
     * Supplies the per-record values; getTopicParam and getExtraParam may return null, and a null
     * map is skipped.
     */
    public interface OnParamGetCallback {
        String getSessionId();

        String getPushId();

        String getPushUrl();

        boolean isPush();

        String beautyOpen();

        Map<String, String> getExtraParam();

        String getModule();

        String getTopic();

        Map<String, String> getTopicParam();
    }
}
