/*
 * Gson model wrapping one info object that carries a qrticket string. Check getInfo() for null
 * before reading the ticket, since a missing info key leaves it null.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WxRankInfoModel {
    @Expose
    @SerializedName("info")
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        @Expose
        @SerializedName("qrticket")
        private String qrticket;

        public String getQrticket() {
            return qrticket;
        }

        public void setQrticket(String qrticket) {
            this.qrticket = qrticket;
        }
    }
}
