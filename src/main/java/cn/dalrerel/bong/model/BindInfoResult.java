/*
 * Binding result read from JSON, with two separate parts: a BindInfo under bindInfo and a
 * BongFitBindInfoEntity under bongFitBindInfo. Either part stays null when its key is missing, so
 * callers must check each one on its own. The toString prints both parts.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BindInfoResult extends SerializableModel {

    @Expose
    @SerializedName("bindInfo")
    private BindInfo bindInfo;

    @Expose
    @SerializedName("bongFitBindInfo")
    private BongFitBindInfoEntity bongFitBindInfo;

    public BindInfo getBindInfo() {
        return bindInfo;
    }

    public void setBindInfo(BindInfo bindInfo) {
        this.bindInfo = bindInfo;
    }

    @Override
    public String toString() {
        return "BindInfoResult{" +
                "bindInfo=" + bindInfo +
                ", bongFitBindInfo=" + bongFitBindInfo +
                '}';
    }

    public BongFitBindInfoEntity getBongFitBindInfo() {
        return bongFitBindInfo;
    }

    public void setBongFitBindInfo(BongFitBindInfoEntity bongFitBindInfo) {
        this.bongFitBindInfo = bongFitBindInfo;
    }

    /**
     * Binding record holding a creation time as a long and a MAC string exactly as received.
     * Unlike Bong.getMac, its getter adds no formatting.
     */
    public static class BongFitBindInfoEntity {
        @Expose
        @SerializedName("createTime")
        private long createTime;

        @Expose
        @SerializedName("mac")
        private String mac;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }
    }
}
