/*
 * Wraps the list of GroupData entries sent under "groupList"; the list is null, not empty, when
 * the key is missing.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupDto {
    @Expose
    @SerializedName("groupList")
    private List<GroupData> groupList;

    public List<GroupData> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupData> groupList) {
        this.groupList = groupList;
    }
}
