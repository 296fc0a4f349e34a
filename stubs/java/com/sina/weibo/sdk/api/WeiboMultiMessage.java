// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: a message with an image and/or another media object.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
