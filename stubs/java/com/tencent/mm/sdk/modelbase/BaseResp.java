// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which is not served: WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
}
