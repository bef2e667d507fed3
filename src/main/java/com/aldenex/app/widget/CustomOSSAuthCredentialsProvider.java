package com.aldenex.app.widget;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * OSS访问凭证(STS临时凭证)
 * 先使用已经获取到的临时凭证;凭证快过期时,再从 authServerUrl(应用服务器的 oss/token 接口)重新获取:
 * 接口返回 {"error":"0","AccessKeyId":"","AccessKeySecret":"","SecurityToken":"","Expiration":"2018-09-18T08:40:45Z"}
 */
public class CustomOSSAuthCredentialsProvider extends OSSFederationCredentialProvider {

    private final String mAuthServerUrl;
    private OSSFederationToken mInitToken;

    /**
     * @param authServerUrl   获取临时凭证的地址
     * @param accessKeyId     临时 AccessKeyId
     * @param accessKeySecret 临时 AccessKeySecret
     * @param securityToken   SecurityToken
     * @param expiration      过期时间(GMT,如 2018-09-18T08:40:45Z)
     */
    public CustomOSSAuthCredentialsProvider(String authServerUrl, String accessKeyId, String accessKeySecret,
                                            String securityToken, String expiration) {
        mAuthServerUrl = authServerUrl;
        // Without both key id and secret there is no initial token, so the first call goes to the
        // server.
        if (!TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret)) {
            mInitToken = new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
        }
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        OSSFederationToken token = mInitToken;
        // The initial token is used at most once. It is cleared here, so every later call requests
        // a fresh token from the server.
        mInitToken = null;
        //已有凭证在5分钟内不会过期则直接使用
        if (token != null && DateUtil.getFixedSkewedTimeMillis() / 1000 < token.getExpiration() - 5 * 60) {
            return token;
        }
        return requestToken();
    }

    //从应用服务器获取新的临时凭证
    private OSSFederationToken requestToken() throws ClientException {
        // Without a server URL, expiry cannot be recovered from and every upload fails.
        if (TextUtils.isEmpty(mAuthServerUrl)) {
            throw new ClientException("OSS token expired and no auth server url");
        }
        HttpURLConnection conn = null;
        InputStream input = null;
        try {
            conn = (HttpURLConnection) new URL(mAuthServerUrl).openConnection();
            // Connect and read timeouts total up to about 20 s of blocking. This runs on the
            // caller's thread, which must not be the main thread.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            input = conn.getInputStream();
            String body = IOUtils.readStreamAsString(input, "utf-8");
            JSONObject json = new JSONObject(body);
            // A missing "error" field counts as success.
            String error = json.optString("error", "0");
            if (!"0".equals(error)) {
                throw new ClientException("OSS token error: " + error);
            }
            String accessKeyId = json.optString("AccessKeyId");
            String accessKeySecret = json.optString("AccessKeySecret");
            if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret)) {
                throw new ClientException("OSS token response without credentials: " + body);
            }
            // A missing SecurityToken or Expiration becomes an empty string rather than failing
            // here.
            return new OSSFederationToken(accessKeyId, accessKeySecret,
                    json.optString("SecurityToken"), json.optString("Expiration"));
        } catch (IOException | JSONException e) {
            // Only I/O and JSON failures are wrapped here. ClientExceptions thrown above pass
            // through unchanged.
            throw new ClientException(e);
        } finally {
            // The stream and connection are closed on every path, including errors.
            IOUtils.safeClose(input);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
