// Stand-in for the TeamSpeak 3 client SDK wrapper (com.teamspeak.ts3sdkclient), which isn't served: the entry to the
// native client library (HxApplication.getNativeInstance()). No native code: an identity is a fresh random key,
// Base64-encoded.
package com.teamspeak.ts3sdkclient.ts3sdk;

import android.util.Base64;

import java.security.SecureRandom;

public class Native {

    private final SecureRandom random = new SecureRandom();

    /** 生成新的客户端身份 */
    public String ts3client_createIdentity() {
        byte[] key = new byte[32];
        random.nextBytes(key);
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }
}
