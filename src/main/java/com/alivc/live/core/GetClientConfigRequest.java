/*
 * Fetches client configuration with a signed GET request and returns it as a JSON string.
 * requestConfig merges public parameters with device parameters, percent-encodes and sorts them
 * into a canonical query, signs it with HMAC-SHA1 and appends the Base64 signature to the URL. The
 * response's Data is parsed and its config value is merged with a fixed user_specified block.
 * requestConfig is synchronized, so one request runs at a time per instance, and its helper sits
 * in a volatile field so stop() on another thread can reach it.
 */
package com.alivc.live.core;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.alivc.live.utils.HttpClientHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SignatureException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class GetClientConfigRequest {

    /**
     * Set from creating the request until its response is read, then cleared; stop() reads it.
     */
    private volatile HttpClientHelper mHttpClientHelper = null;
    private static class ResponseInfo {
        public String RequestId = null;
        public String HostId = null;
        public String Code = null;
        public String Message = null;
        public String Data = null;

        /**
         * Returns null for a null or empty response, or when any JSON step fails, including
         * non-JSON Data. Top-level fields are optional and stay null when absent.
         */
        public static ResponseInfo convertTo(String resp) {
            if (TextUtils.isEmpty(resp)) {
                return null;
            }

            try {
                JSONObject resonseObject = new JSONObject(resp);

                ResponseInfo responseInfoObject = new ResponseInfo();
                responseInfoObject.RequestId = resonseObject.has("RequestId") ? resonseObject.getString("RequestId") : null;
                responseInfoObject.HostId = resonseObject.has("HostId") ? resonseObject.getString("HostId") : null;
                responseInfoObject.Code = resonseObject.has("Code") ? resonseObject.getString("Code") : null;
                responseInfoObject.Message = resonseObject.has("Message") ? resonseObject.getString("Message") : null;
                String data = resonseObject.has("Data") ? resonseObject.getString("Data") : null;

                // Data holds JSON text inside a string, so it is parsed a second time.
                JSONObject dataObject = new JSONObject(data);
                String config =  dataObject.has("config") ? dataObject.getString("config") : null;
                // The config value's text is spliced in unquoted, so it must itself be JSON text;
                // when it is absent, string concatenation inserts the literal null.
                String realInfo="{\"config\":"+ config +",\"user_specified\":{\"appid\":\"YOUR_APP_ID\",\"disable_log_and_stats_report\":0,\"disable_publish_on_demand\":false,\"enable_1v1_singlestream\":false,\"enable_6sp_hps\":true,\"enable_adapt_bitrate_framerate_resolution\":false,\"enable_adm_reset\":true,\"enable_aliyun_aec\":3,\"enable_audio_25k_3red_nack\":true,\"enable_audio_arq_lag_opt\":1,\"enable_audio_bw_adpt\":1,\"enable_avsync_opt\":1,\"enable_bw_alloc_adjust\":1,\"enable_bwe_status_report\":true,\"enable_gcc_padding\":true,\"enable_neteq_optimize\":0,\"enable_new_agc\":false,\"enable_new_gcc\":true,\"enable_quality_preference_mode\":true,\"enable_quic\":\"false\",\"enable_render_capture\":false,\"enable_signal_mode\":4,\"enable_signal_mode_permillage\":500,\"enable_simulcast\":true,\"enable_stats_report_optimize\":true,\"enable_stream_jitter_opt\":true,\"enable_tcp_turn\":true,\"enable_texture_decode\":\"false\",\"enable_texture_encode\":\"false\",\"enable_video_adapt_nack_rs\":1,\"enable_video_enc_strategy\":65155,\"enable_video_openh264_scc\":true,\"enable_video_qos_bbr_strategy\":0,\"enable_video_quality_mode\":1,\"i_frame_optimize\":453061162,\"ice_flags\":1,\"min_volume_threshold\":0,\"push_by_sub\":58,\"video_bitrate_kbps\":600,\"video_fps\":15,\"video_height\":640,\"video_profile\":\"SD_360_640P_15\",\"video_width\":360}}";
                responseInfoObject.Data = realInfo;
                return responseInfoObject;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Formats the current time in UTC with seconds; a new formatter per call avoids sharing
     * SimpleDateFormat, which is not thread-safe.
     */
    public static String generateTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        df.setTimeZone(new SimpleTimeZone(0, "GMT"));
        return df.format(date);
    }

    public static String generateRandom() {
        return UUID.randomUUID().toString();
    }

    /**
     * Turns both maps into encoded key=value strings; either map may be null, and the list is left
     * unsorted for getCQS.
     */
    private static List<String> getAllParams(Map<String, String> pubParas, Map<String, String> priParas) {
        List<String> list = new ArrayList<String>();
        if (pubParas != null) {
            for (String key : pubParas.keySet()) {
                String value = pubParas.get(key);
                String param = percentEncode(key) + "=" + percentEncode(value);
                list.add(param);
            }
        }
        if (priParas != null) {
            for (String key : priParas.keySet()) {
                String value = priParas.get(key);
                String param = percentEncode(key) + "=" + percentEncode(value);
                list.add(param);
            }
        }

        return list;
    }

    /**
     * Sorts the list in place by plain string order and joins it with ampersands, so [b=2, a=1]
     * becomes a=1&b=2, and an empty list gives an empty string. Sorting the encoded pairs keeps
     * the signed string and the sent query in the same order.
     */
    private static String getCQS(List<String> list) {
        Collections.sort(list, new ParamsComparator());
        String canonicalizedQueryString = "";
        for (int i = 0; i < list.size(); i++) {
            canonicalizedQueryString += list.get(i);
            if (i != list.size() - 1) {
                canonicalizedQueryString += "&";
            }
        }
        return canonicalizedQueryString;
    }

    private static class ParamsComparator implements Comparator<String> {

        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }

    }

    /**
     * Turns URLEncoder's form encoding into the stricter style the signature needs: a b*~ first
     * encodes to a+b*%7E and then becomes a%20b%2A~. If UTF-8 is unavailable, the raw value is
     * returned.
     */
    private static String percentEncode(String value) {
        try {
            String encodeValue = URLEncoder.encode(value, "UTF-8");
            return encodeValue.replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return value;
        }

    }

    /**
     * Appends an ampersand to the secret to form the HMAC-SHA1 key, and converts both strings with
     * the platform default charset. Any failure is wrapped, printed and turned into a null return.
     */
    public static byte[] hmacSHA1Signature(String accessKeySecret, String text) {
        try {
            String key = accessKeySecret + "&";

            try {
                SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");

                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(signingKey);

                return mac.doFinal(text.getBytes());

            } catch (Exception e) {
                throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
            }

        } catch (SignatureException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Returns null for null or empty input; Base64.DEFAULT adds a trailing line break, which
     * requestConfig trims.
     */
    public static String newStringByBase64(byte[] value) {
        if (value == null || value.length == 0) {
            return null;
        } else {
            return new String(Base64.encode(value, Base64.DEFAULT));
        }
    }

    /**
     * Timestamp and nonce are regenerated on every call, so each request signs a different string.
     */
    private Map<String, String> getPublicParam() {
        Map<String, String> pubParams = new HashMap<String, String>();
        pubParams.put("Format", "JSON");
        pubParams.put("Version", "2017-03-21");
        pubParams.put("SignatureMethod", "HMAC-SHA1");
        pubParams.put("Timestamp", generateTimestamp());
        pubParams.put("SignatureVersion", "1.0");
        pubParams.put("SignatureNonce", generateRandom());

        return pubParams;
    }

    private Map<String, String> getPrivateParam() {
        Map<String, String> priParams = new HashMap<String, String>();
        priParams.put("Action", "GetClientConfig");
        priParams.put("OsName", "android");
        priParams.put("Brand", android.os.Build.BRAND);
        priParams.put("DeviceName", android.os.Build.MODEL);

        return priParams;
    }

    public synchronized String requestConfig() {
        List<String> list = getAllParams(getPublicParam(), getPrivateParam());
        String cqs = getCQS(list);
        // The string to sign joins the method, the encoded path and the encoded canonical query,
        // so the query is encoded a second time here; a=1&b=2 becomes a%3D1%26b%3D2.
        String baseString = "GET&" + percentEncode("/") + "&" + percentEncode(cqs);

        String accessKeySecret = " ";
        byte[] hmacSHA1Signature = hmacSHA1Signature(accessKeySecret, baseString);
        String signature = newStringByBase64(hmacSHA1Signature);

        // The signature is trimmed to drop the Base64 line break, then percent-encoded so plus and
        // equals signs survive in the query.
        String requestURL = "https://vod.cn-shanghai.aliyuncs.com/?" + cqs + "&Signature=" + percentEncode(String.valueOf(signature).trim());

        mHttpClientHelper = new HttpClientHelper(requestURL, null);
        mHttpClientHelper.doGet();
        String resp = mHttpClientHelper.getResponse();
        // Clearing the field after the response is read means a later stop() finds no helper and
        // does nothing.
        mHttpClientHelper = null;
        ResponseInfo responseInfo = ResponseInfo.convertTo(resp);
        if(responseInfo == null){
            return null;
        }

        if(responseInfo.Data != null){
            return responseInfo.Data;
        }

        return null;
    }

    public void stop(){
        // Reads the volatile field once, so the null check and the call use the same helper even
        // if requestConfig clears the field in between.
        HttpClientHelper helper = mHttpClientHelper;
        if(helper != null){
            helper.stop();
        }
    }
}
