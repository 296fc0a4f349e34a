/*
 * Wraps a single isExist value from JSON. The value is kept as a String, so callers compare its
 * text and do not get a boolean.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameCheck {
    @Expose
    @SerializedName("isExist")
    private String isExist;

    public String getIsExist() {
        return isExist;
    }

    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }
}
