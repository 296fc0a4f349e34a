/*
 * Holds a family member as returned in JSON and turns it into a DbFamily row through toDbFamily.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import unnamed.DbFamily;

public class FamilyInfo {
    @Expose
    @SerializedName("userId")
    private int userId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @Expose
    @SerializedName("validated")
    private boolean validated;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    /**
     * Builds a new DbFamily from userId, name and avatarUrl; validated is not copied. Widening
     * userId to long keeps its value, so userId 42 gives id 42 and the same member gives the same
     * id every time.
     */
    public DbFamily toDbFamily() {
        DbFamily db = new DbFamily();
        // one row a member: insertOrReplace (on adding, and on every login) overwrites it
        db.id = (long) userId;
        db.userId = userId;
        db.name = name;
        db.avatarUrl = avatarUrl;
        return db;
    }
}
