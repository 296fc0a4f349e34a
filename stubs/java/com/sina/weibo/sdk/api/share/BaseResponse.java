// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: Weibo's answer to a share (errCode 0 ok, 1 cancelled, 2 failed).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
