// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: a request handed to Weibo.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
