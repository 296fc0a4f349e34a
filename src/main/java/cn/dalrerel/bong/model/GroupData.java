/*
 * Holds one summary entry of a group as Gson maps it, with id, name, labels, avatar url, member
 * count and a createType code; GroupDto carries a list of these.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupData {
    @Expose
    @SerializedName("groupId")
    private int groupId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("labels")
    private String labels;
    @Expose
    @SerializedName("avatarUrl")
    private String avatarUrl;
    /**
     * A count taken as sent, not computed from any member list, so it reflects only what the JSON
     * reported.
     */
    @Expose
    @SerializedName("memberNum")
    private int memberNum;
    /**
     * A raw int code interpreted by callers; values this class does not know pass through
     * unchanged.
     */
    @Expose
    @SerializedName("createType")
    private int createType;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }
}
