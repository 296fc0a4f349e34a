/*
 * Carries a status and a qrTicket from JSON, and isOpenWx decides from the two together whether
 * the feature is open.
 */
package cn.dalrerel.bong.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WXRankModel extends SerializableModel {
    @SerializedName("qrTicket")
    @Expose
    private String qrTicket;

    @SerializedName("status")
    @Expose
    private String status;


    public String getQrTicket() {
        return qrTicket;
    }

    public void setQrTicket(final String qrTicket) {
        this.qrTicket = qrTicket;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public boolean isOpenWx() {
        // True only when status equals "1" exactly and qrTicket is non-null and non-empty. Status
        // "1" with a null qrTicket gives false, and a null status gives false without throwing.
        return TextUtils.equals("1", status) && !TextUtils.isEmpty(qrTicket);
    }

    @Override
    public String toString() {
        return "WXRankModel{" +
                "qrTicket=" + qrTicket +
                ", status=" + status +
                '}';
    }
}
