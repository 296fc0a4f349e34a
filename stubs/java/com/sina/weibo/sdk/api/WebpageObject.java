// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: a link.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
