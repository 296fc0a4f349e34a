/*
 * Holds an avatar's url and its md5 value as Gson fills them from JSON.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvatarModel {
    @Expose
    @SerializedName("url")
    private String url;
    /**
     * The class only stores this value and never checks it against any data.
     */
    @Expose
    @SerializedName("md5")
    private String md5;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
