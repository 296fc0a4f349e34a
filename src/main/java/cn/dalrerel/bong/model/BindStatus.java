/*
 * Holds one boolean that Gson maps to the JSON key "bind", read and written through a plain getter
 * and setter.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BindStatus {
    @Expose
    @SerializedName("bind")
    private boolean bind;

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }
}
