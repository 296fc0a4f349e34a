// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: an SDK failure.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
