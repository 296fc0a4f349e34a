/*
 * Holds the result of a login as parsed by Gson: the mac string, the User object, and whether
 * bongId may be changed. Because it is a SerializableModel, it can also go through Java
 * serialization, provided User can too.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * User登录后返回的信息
 */
public class LoginInfo extends SerializableModel {
    @Expose
    @SerializedName("mac")
    private String mac;
    @Expose
    @SerializedName("user")
    private User user;

    @Expose
    @SerializedName("bongIdChangeable")
    private boolean bongIdChangeable;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 返回是否可修改bongId
     */
    public boolean isBongIdChangeable() {
        return bongIdChangeable;
    }

    public void setBongIdChangeable(boolean bongIdChangeable) {
        this.bongIdChangeable = bongIdChangeable;
    }

    @Override
    public String toString() {
        return "LoginInfo{" +
                "bongIdChangeable=" + bongIdChangeable +
                ", mac='" + mac + '\'' +
                ", user=" + user +
                '}';
    }
}
