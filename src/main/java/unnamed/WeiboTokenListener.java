/*
 * Receives the result of a Weibo OAuth login. On success it parses the access token from the
 * callback bundle and persists it through AccessTokenStore. Exceptions and cancellation are only
 * logged.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public final class WeiboTokenListener implements WeiboAuthListener {

    /**
     * Only its application context is used, to write the token.
     */
    final Activity activity;

    public WeiboTokenListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Log.e("ShareUtils", "onWeiboException ", e);
    }

    @Override
    public void onComplete(Bundle bundle) {
        // The token fields are read out of the bundle passed to this callback.
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(bundle);
        AccessTokenStore.writeAccessToken(activity.getApplicationContext(), token);
        new StringBuilder("onComplete token=").append(token.getToken());
    }

    @Override
    public void onCancel() {
        Log.e("ShareUtils", "onCancel ");
    }
}
