// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which is not served: a request handed to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;
}
