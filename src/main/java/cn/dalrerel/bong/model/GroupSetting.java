/*
 * Wraps a group's settings, sent as a nested "settingInfo" object, in a SettingInfoBean. Only the
 * inner bean is Serializable, so it can be passed through Java serialization on its own while the
 * wrapper cannot. The bean mirrors Group's profile fields, adds nickName and announcement, and
 * keeps isAuth as a String.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupSetting {
    /**
     * Null when the JSON has no "settingInfo" object.
     */
    @Expose
    @SerializedName("settingInfo")
    private SettingInfoBean settingInfo;

    public SettingInfoBean getSettingInfo() {
        return settingInfo;
    }

    public void setSettingInfo(SettingInfoBean settingInfo) {
        this.settingInfo = settingInfo;
    }

    /**
     * Static nested, so it can be created and serialized without an outer GroupSetting.
     */
    public static class SettingInfoBean implements java.io.Serializable {
        @Expose
        @SerializedName("groupId")
        private int groupId;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("nickName")
        private String nickName;
        @Expose
        @SerializedName("introduce")
        private String introduce;
        /**
         * Among the group models shown, only this bean carries announcement, so Group and
         * GroupData cannot supply it.
         */
        @Expose
        @SerializedName("announcement")
        private String announcement;
        @Expose
        @SerializedName("labels")
        private String labels;
        @Expose
        @SerializedName("location")
        private String location;
        /**
         * A String, unlike the int in Group; Gson stores a JSON number here as its text, so 1
         * arrives as "1" and comparisons must use strings.
         */
        @Expose
        @SerializedName("isAuth")
        private String isAuth;
        @Expose
        @SerializedName("avatarUrl")
        private String avatarUrl;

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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }
    }
}
