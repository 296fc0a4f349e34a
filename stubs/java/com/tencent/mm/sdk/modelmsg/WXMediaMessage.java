// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which is not served: the message content.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    /** What a message carries: an image or a web page. */
    public interface IMediaObject {
        boolean checkArgs();
    }
}
