/*
 * Parses a response with one boolean flag from the "unbind" key; a missing key reads as false.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FitUnBind extends SerializableModel {

    @SerializedName("unbind")
    @Expose
    private boolean unbind;

    public boolean isUnbind() {
        return unbind;
    }

    public void setUnbind(boolean unbind) {
        this.unbind = unbind;
    }

    @Override
    public String toString() {
        return "FitUnBind{" +
                "unbind=" + unbind +
                '}';
    }
}
