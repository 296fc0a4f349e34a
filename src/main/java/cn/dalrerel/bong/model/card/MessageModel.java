/*
 * Card model, extending CardBaseModel, of five on/off switches named message, email, wechat, qq
 * and weibo, each bound by @SerializedName to the JSON key of the same name. The switches are
 * independent booleans. Any key absent from the JSON reads as false, so a missing switch looks the
 * same as one turned off.
 */
package cn.dalrerel.bong.model.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageModel extends CardBaseModel {
    @Expose
    @SerializedName("message")
    private boolean message;
    @Expose
    @SerializedName("email")
    private boolean email;
    @Expose
    @SerializedName("wechat")
    private boolean wechat;
    @Expose
    @SerializedName("qq")
    private boolean qq;
    @Expose
    @SerializedName("weibo")
    private boolean weibo;

    public boolean isMessage() {
        return message;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }

    public boolean isEmail() {
        return email;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public boolean isWechat() {
        return wechat;
    }

    public void setWechat(boolean wechat) {
        this.wechat = wechat;
    }

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    public boolean isWeibo() {
        return weibo;
    }

    public void setWeibo(boolean weibo) {
        this.weibo = weibo;
    }
}
