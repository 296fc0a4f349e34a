/*
 * Holds a group's profile as Gson maps it: id, name, introduction, labels, location text and
 * coordinates, an isAuth code and an avatar url. It implements Serializable so a whole Group can
 * be passed through Java serialization, which works because each field is a primitive or a String.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Group implements java.io.Serializable {
    @Expose
    @SerializedName("groupId")
    private int groupId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("introduce")
    private String introduce;
    /**
     * A single String; how several labels are separated, if at all, is left to the code that reads
     * it.
     */
    @Expose
    @SerializedName("labels")
    private String labels;
    @Expose
    @SerializedName("location")
    private String location;
    /**
     * 0.0 when absent, which is also a real coordinate, so a zero latitude or longitude alone does
     * not mean no location was sent.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;
    /**
     * An int here, while GroupSetting keeps isAuth as a String, so comparing the two needs a
     * conversion.
     */
    @Expose
    @SerializedName("isAuth")
    private int isAuth;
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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
