// Stand-in for Umeng share (com.umeng.socialize), which is not served: the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA
}
