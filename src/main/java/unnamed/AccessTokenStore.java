package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token that a sign-in returned, so that the next share reuses it.
 */
public final class AccessTokenStore {

    private static final String PREFS = "weibo_access_token";

    private AccessTokenStore() {
    }

    /** A null token is not stored. */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("access_token", token.getToken())
                .putLong("expires_time", token.getExpiresTime())
                .apply();
    }

    /** Null when no token was stored. */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("access_token", null);
        return TextUtils.isEmpty(token) ? null : new Oauth2AccessToken(token, prefs.getLong("expires_time", 0));
    }
}
