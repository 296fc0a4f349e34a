/*
 * Holds the status and version strings of a JSON reply that Gson reads and writes.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdverCheckModel {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("version")
    private String version;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
