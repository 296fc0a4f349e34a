/*
 * Wraps a single GroupData object that Gson reads from the groupInfo key; it is null when that key
 * is missing.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecGroup {
    @Expose
    @SerializedName("groupInfo")
    private GroupData  groupInfo;

    public GroupData getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupData groupInfo) {
        this.groupInfo = groupInfo;
    }
}
