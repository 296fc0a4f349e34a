/*
 * Holds the title, text, icon and url of a link to share, and is Serializable so a whole instance
 * can be passed through Java serialization, which its four String fields allow.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkShareModel implements java.io.Serializable {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("content")
    private String content;
    /**
     * icon and url are plain Strings; nothing here checks their form before they are used.
     */
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
