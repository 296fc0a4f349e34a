// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: a Weibo access token and its expiry time (ms).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private final String token;
    private final long expiresTime;

    public Oauth2AccessToken(String token, long expiresTime) {
        this.token = token;
        this.expiresTime = expiresTime;
    }

    /** Reads "access_token" and "expires_in" (seconds from now) from a sign-in answer. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return null;
        }
        String expiresIn = values.getString("expires_in");
        long expires = TextUtils.isEmpty(expiresIn) ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        return new Oauth2AccessToken(values.getString("access_token"), expires);
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
