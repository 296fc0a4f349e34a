/*
 * Holds one member of a group as Gson maps it: user id, nickname and avatar url.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupMember {
    /**
     * 0 when the key is missing, so a zero id cannot be told apart from an absent one.
     */
    @Expose
    @SerializedName("userId")
    private int userId;
    @Expose
    @SerializedName("nickName")
    private String nickName;
    @Expose
    @SerializedName("avatarUrl")
    private String avatarUrl;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
