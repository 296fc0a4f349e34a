/*
 * Holds a device binding's mac and pid strings as Gson maps them from the JSON keys of the same
 * names.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BindInfo {
    @Expose
    @SerializedName("mac")
    private String mac;
    @Expose
    @SerializedName("pid")
    private String pid;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
