/*
 * Holds one String that Gson maps to the JSON key "file", with a plain getter and setter.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirmwareFile {
    @Expose
    @SerializedName("file")
    private String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
