/*
 * Holds only a groupId read from JSON; it stays 0 when the key is missing.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupCreateRt {
    @Expose
    @SerializedName("groupId")
    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
