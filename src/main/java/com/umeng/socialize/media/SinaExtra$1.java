/*
 * Adapts a Weibo SDK request callback to a UMAuthListener, reporting both outcomes for SINA with
 * action code 2: success passes the raw response under "result", failure wraps the exception in a
 * Throwable.
 */
package com.umeng.socialize.media;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

final class SinaExtra$1 implements RequestListener {

    final UMAuthListener authListener;


    @Override
    public final void onComplete(String response) {
        // A fresh single-entry map is built on each completion.
        Map<String, String> map = new HashMap<>();
        map.put("result", response);
        authListener.onComplete(SHARE_MEDIA.SINA, 2, map);
    }

    @Override
    public final void onWeiboException(WeiboException exception) {
        authListener.onError(SHARE_MEDIA.SINA, 2, new Throwable(exception));
    }

    /**
     * The listener is stored unchecked, so a null listener fails only when a callback fires.
     */
    SinaExtra$1(UMAuthListener listener) {
        this.authListener = listener;
    }
}
