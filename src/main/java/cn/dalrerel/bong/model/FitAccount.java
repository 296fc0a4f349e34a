/*
 * Represents one account record, both as Gson-parsed JSON and as a FitAccountDbModel row.
 * copyModel fills this object from a database row and returns it for chaining, while copyDbModel
 * builds a fresh row from this object. The two methods move the same eleven fields, so a field
 * added here must be added to both (and to toString), or it will be lost on a round trip. The
 * fields are plain JSON-bound values with direct getters and setters.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import unnamed.FitAccountDbModel;

public class FitAccount extends SerializableModel {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("subId")
    @Expose
    private int subId;

    @SerializedName("admin")
    @Expose
    private boolean admin;

    @SerializedName("parentUserId")
    @Expose
    private int parentUserId;

    /**
     * Starts as true, so a newly constructed account is enabled until a payload or setter sets it
     * to false.
     */
    @SerializedName("enable")
    @Expose
    private boolean enable = true;

    @SerializedName("gender")
    @Expose
    private int gender;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("height")
    @Expose
    private int height;

    /**
     * Held as an int rather than a date object; copyModel and copyDbModel pass it through
     * unchanged.
     */
    @SerializedName("birthday")
    @Expose
    private int birthday;

    @SerializedName("startWeight")
    @Expose
    private float startWeight;

    @SerializedName("goalWeight")
    @Expose
    private float goalWeight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public int getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(int parentUserId) {
        this.parentUserId = parentUserId;
    }

    public float getStartWeight() {
        return startWeight;
    }

    public void setStartWeight(float startWeight) {
        this.startWeight = startWeight;
    }

    public float getGoalWeight() {
        return goalWeight;
    }

    public void setGoalWeight(float goalWeight) {
        this.goalWeight = goalWeight;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    @Override
    public String toString() {
        return "FitAccount{" +
                "id=" + id +
                ", subId=" + subId +
                ", admin=" + admin +
                ", parentUserId=" + parentUserId +
                ", enable=" + enable +
                ", gender=" + gender +
                ", name='" + name + '\'' +
                ", height=" + height +
                ", birthday=" + birthday +
                ", startWeight=" + startWeight +
                ", goalWeight=" + goalWeight +
                '}';
    }


    /**
     * Overwrites every field of this object in place with the row's values, discarding any prior
     * state. dbModel must be non-null because its fields are read directly. Returning this lets a
     * caller write new FitAccount().copyModel(row).
     */
    public FitAccount copyModel(FitAccountDbModel dbModel) {
        id = dbModel.id;
        parentUserId = dbModel.parentUserId;
        admin = dbModel.admin;
        subId = dbModel.subId;
        name = dbModel.name;
        gender = dbModel.gender;
        height = dbModel.height;
        birthday = dbModel.birthday;
        startWeight = dbModel.startWeight;
        goalWeight = dbModel.goalWeight;
        enable = dbModel.enable;
        return this;
    }

    /**
     * Allocates a new row on each call, so later changes to the returned row do not touch this
     * object's primitive fields. name is shared as the same String reference, which is immutable.
     */
    public FitAccountDbModel copyDbModel() {
        FitAccountDbModel dbModel = new FitAccountDbModel();
        dbModel.id = id;
        dbModel.parentUserId = parentUserId;
        dbModel.admin = admin;
        dbModel.subId = subId;
        dbModel.name = name;
        dbModel.gender = gender;
        dbModel.height = height;
        dbModel.birthday = birthday;
        dbModel.startWeight = startWeight;
        dbModel.goalWeight = goalWeight;
        dbModel.enable = enable;
        return dbModel;
    }
}
