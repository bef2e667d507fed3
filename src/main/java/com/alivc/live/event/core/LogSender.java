/*
 * Sends each record as a GET request whose query string holds the record's fields, and keeps a
 * small shared table of URLs that failed. A failed send stores its URL in the table. The next
 * successful send takes the table's contents and retries each URL with a cache marker. A URL gets
 * one more retry after a failed one, then is dropped and logged. Access to the table is
 * synchronized on the class, while the network calls run outside the lock.
 */
package com.alivc.live.event.core;

import android.text.TextUtils;

import com.alivc.live.utils.HttpClientHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.webrtc.utils.AlivcLog;

/**
 * 日志发送者，实现具体的日志发送功能
 */
public class LogSender {
    private static final String TAG = "LogSender";
    /**
     * Base of the endpoint; the log type is inserted between this and trackVersion.
     */
    private static String logPushUrl = "https://videocloud.cn-hangzhou.log.aliyuncs.com/logstores/";
    private static String trackVersion = "/track?APIVersion=0.6.0";
    /**
     * Maps each failed URL to the number of its retries that have failed so far.
     */
    private static Map<String, Integer> failSendLogUrls = new HashMap<>();

    /**
     * 实际的日志发送操作
     *
     * @param logType 日志类型
     * @param logData 日志内容
     */
    public static void sendActually(String logType, Map<String, String> logData) {
        String logUrl = logPushUrl + logType + trackVersion;
        String url = formatFinalUrl(logUrl, logData);
        Map<String, Integer> failedList = new HashMap<>();
        synchronized (LogSender.class) {
            // Takes a snapshot and empties the shared table under the lock, so two concurrent
            // senders never retry the same stored URL.
            failedList.putAll(failSendLogUrls);
            failSendLogUrls.clear();
        }

        if (sendLogRequest(url)) {
            // 成功之后，补发请求，采用缓存机制，若多次失败，自动丢弃
            if (!failedList.isEmpty()) {
                for (String u : failedList.keySet()) {
                    // The marker is added only to the request, not to the stored key, so a saved
                    // URL never piles up markers.
                    if (sendLogRequest(u + "&cache=true")) {
                        //success
                    } else {
                        // A URL stored with 0 that fails its retry becomes 1 and is kept; if its
                        // next retry also fails, it becomes 2 and is dropped.
                        int failCount = failedList.containsKey(u) ? failedList.get(u) : 0;
                        failCount++;
                        if (failCount < 2) {
                            synchronized (LogSender.class) {
                                failSendLogUrls.put(u, failCount);
                            }
                        } else {
                            // drop log
                            AlivcLog.w(TAG, "lost log : " + u);
                        }
                    }
                }
            }
        } else {
            synchronized (LogSender.class) {
                // On failure the snapshot goes back unchanged, so retried URLs keep their counts,
                // and the new URL starts at 0.
                failSendLogUrls.putAll(failedList);
                failSendLogUrls.put(url, 0);
            }
        }
    }

    private static boolean sendLogRequest(String url) {
        boolean isSuccess = false;
        try {
            HttpClientHelper helper = new HttpClientHelper(url, null);
            // A thrown exception counts as a failed send.
            isSuccess = helper.doGet();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return isSuccess;
    }

    private static String formatFinalUrl(String logUrl,
                                         Map<String, String> logValues) {
        return new StringBuilder(logUrl).append(formatParams(logValues)).toString();
    }

    private static String formatParams(Map<String, String> logValues) {
        if (logValues != null && logValues.size() > 0) {
            StringBuilder valuesBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : logValues.entrySet()) {
                // Keys and values are form-encoded, so spaces become "+", and a null or empty
                // value is sent as an empty string.
                String key = URLEncoder.encode(entry.getKey());
                String value = entry.getValue();
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                value = URLEncoder.encode(value);
                // Each pair starts with "&" because the base URL already holds a query with
                // APIVersion.
                valuesBuilder.append("&").append(key).append("=").append(value);
            }
            return valuesBuilder.toString();
        } else {
            return "";
        }
    }
}
