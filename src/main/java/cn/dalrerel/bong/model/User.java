/*
 * Holds a user's profile as Gson maps it from JSON, together with two bound devices in bong and
 * fit, and answers which device model is bound. Three getters, getTargetCalorie,
 * getTargetSleepTime and getFirstBindTime, replace an unset value with a default and store it, so
 * reading them changes the object. The model checks compare bong.getPid() with pids from BongModel
 * and return false when no bong is attached. @Expose and @SerializedName decide which fields Gson
 * handles, and the fields that have only @Expose take their JSON key from the field name under
 * Gson's default naming policy.
 */
package cn.dalrerel.bong.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import unnamed.BongModel;

public class User extends SerializableModel {
    /**
     * gender is a plain String, so callers compare it against these two values; the class itself
     * never checks that gender holds one of them.
     */
    public static final String GENDER_MALE = "1";
    public static final String GENDER_FEMALE = "0";

    @SerializedName("birthday")
    @Expose
    private Integer birthday;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("firstBindTime")
    @Expose
    private long firstBindTime;

    @SerializedName("height")
    @Expose
    private Integer height;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("inactive")
    @Expose
    private Integer inactive;

    @SerializedName("loginName")
    @Expose
    private String loginName;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("targetCalorie")
    @Expose
    private Integer targetCalorie;

    @SerializedName("targetSleepTime")
    @Expose
    private Integer targetSleepTime;

    @SerializedName("validateDate")
    @Expose
    private String validateDate;

    @SerializedName("validateSN")
    @Expose
    private String validateSN;

    @SerializedName("vipType")
    @Expose
    private String vipType;

    @SerializedName("weight")
    @Expose
    private Float weight;

    @SerializedName("bongId")
    @Expose
    private String bongId;

    @Expose
    private boolean bongIdChangeable = true;

    @Expose
    private int wearPosition = 0;

    // 绑定设备信息
    @Expose
    private Bong bong;

    /**
     * A second Bong slot that only isBindFit checks; every model predicate below reads bong and
     * never fit.
     */
    @Expose
    private Bong fit;

    @SerializedName("identify")
    @Expose
    private String identify;


    public Integer getBirthday() {
        return birthday;
    }

    public void setBirthday(final Integer birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(final String gender) {
        this.gender = gender;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(final Integer height) {
        this.height = height;
    }

    public Integer getId() {
        return id;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public Integer getInactive() {
        return inactive;
    }

    public void setInactive(final Integer inactive) {
        this.inactive = inactive;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(final String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Integer getTargetCalorie() {
        // The value is filled on read: the first call on a User with no targetCalorie stores 836
        // in the field, so later toString output and serialization show 836 rather than null. A
        // setTargetCalorie(null) brings the null back until the next read.
        if (targetCalorie == null) {
            targetCalorie = 836;
        }
        return targetCalorie;
    }

    public void setTargetCalorie(final Integer targetCalorie) {
        this.targetCalorie = targetCalorie;
    }

    public Integer getTargetSleepTime() {
        // This uses the same fill-on-read rule as getTargetCalorie, with 480 as the stored
        // default.
        if (targetSleepTime == null) {
            targetSleepTime = 480;
        }
        return targetSleepTime;
    }

    public void setTargetSleepTime(final Integer targetSleepTime) {
        this.targetSleepTime = targetSleepTime;
    }

    public String getValidateDate() {
        return validateDate;
    }

    public void setValidateDate(final String validateDate) {
        this.validateDate = validateDate;
    }

    public String getValidateSN() {
        return validateSN;
    }

    public void setValidateSN(final String validateSN) {
        this.validateSN = validateSN;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(final Float weight) {
        this.weight = weight;
    }

    public int getWearPosition() {
        return wearPosition;
    }

    public void setWearPosition(int wearPosition) {
        this.wearPosition = wearPosition;
    }

    public String getBongId() {
        return bongId;
    }

    public void setBongId(String bongId) {
        this.bongId = bongId;
    }

    public Bong getBong() {
        return bong;
    }

    public void setBong(Bong bong) {
        this.bong = bong;
    }

    public Bong getFit() {
        return fit;
    }

    public void setFit(Bong fit) {
        this.fit = fit;
    }

    public boolean isBongIdChangeable() {
        return bongIdChangeable;
    }

    public void setBongIdChangeable(boolean bongIdChangeable) {
        this.bongIdChangeable = bongIdChangeable;
    }

    public long getFirstBindTime() {
        // Zero counts as unset. The first read stamps the current System.currentTimeMillis() into
        // the field and returns it, so repeated calls give that same value. A later
        // setFirstBindTime(0) lets the next read stamp a new time.
        if (firstBindTime == 0) {
            firstBindTime = System.currentTimeMillis();
        }
        return firstBindTime;
    }

    public void setFirstBindTime(long firstBindTime) {
        this.firstBindTime = firstBindTime;
    }

    public boolean isBind() {
        // True whenever a bong object is attached, whatever its pid.
        return bong == null ? false : true;
    }

    public boolean isBindFit() {
        return fit == null ? false : true;
    }

    public boolean isBongX2() {
        // Each single-model check returns false when there is no bong, and otherwise compares
        // bong.getPid() by equals against one BongModel pid. A bong whose pid matches BONG_X2
        // gives true here and false in isBong2s, isBong2p and the other single-model checks.
        return bong == null ? false : bong.getPid().equals(BongModel.BONG_X2.getPid());
    }

    public boolean isBong2s() {
        return bong == null ? false : bong.getPid().equals(BongModel.BONG_2S.getPid());
    }

    public boolean isBong2p() {
        return bong == null ? false : bong.getPid().equals(BongModel.BONG_2P.getPid());
    }


    public boolean isBong2PH() {
        return bong == null ? false : bong.getPid().equals(BongModel.BONG_2PH.getPid());
    }


    public boolean isBongNx2() {
        return bong == null ? false : bong.getPid().equals(
                BongModel.BONG_NX2.getPid());
    }

    public boolean isBong3HR() {
        // Compares with TextUtils.equals, which accepts null on either side, instead of calling
        // equals on the pid.
        return bong != null && TextUtils.equals(bong.getPid(), BongModel.BONG_3HR.getPid());
    }

    public boolean isBong4() {
        // Groups three pids under one answer: BONG_4, BONG_V or BONG_VR each make this true.
        return bong != null && (TextUtils.equals(bong.getPid(), BongModel.BONG_4.getPid())||
                TextUtils.equals(bong.getPid(), BongModel.BONG_V.getPid())||
                TextUtils.equals(bong.getPid(), BongModel.BONG_VR.getPid()));
    }

    public boolean hasManualSport() {
        // True for seven pids: BONG_2S, BONG_2PH, BONG_3HR, BONG_4, BONG_V, BONG_VR and BONG_NX2.
        // BONG_X2, BONG_2P and any unlisted pid give false. Only bong is tested, so a User with
        // just fit attached returns false.
        return bong != null && (bong.getPid().equals(BongModel.BONG_2S.getPid()) ||
                bong.getPid().equals(BongModel.BONG_2PH.getPid()) ||
                bong.getPid().equals(BongModel.BONG_3HR.getPid()
                ) || bong.getPid().equals(BongModel.BONG_4.getPid()
        ) || bong.getPid().equals(BongModel.BONG_V.getPid()
        ) || bong.getPid().equals(BongModel.BONG_VR.getPid()
        )
                ||
                bong.getPid().equals(BongModel.BONG_NX2.getPid()
                )

        );
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(final String identify) {
        this.identify = identify;
    }

    @Override
    public String toString() {
        // Reads the fields directly, not through the getters, so targetCalorie and targetSleepTime
        // print null until their getters have run. firstBindTime and identify are not printed.
        return "User{" +
                "birthday=" + birthday +
                ", gender='" + gender + '\'' +
                ", height=" + height +
                ", id=" + id +
                ", inactive=" + inactive +
                ", loginName='" + loginName + '\'' +
                ", name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", targetCalorie=" + targetCalorie +
                ", targetSleepTime=" + targetSleepTime +
                ", validateDate='" + validateDate + '\'' +
                ", validateSN='" + validateSN + '\'' +
                ", vipType='" + vipType + '\'' +
                ", weight=" + weight +
                ", bongId='" + bongId + '\'' +
                ",bongIdChangeable = " + bongIdChangeable +
                ", bong=" + bong +
                ", fit =" + fit +
                ", wearPosition=" + wearPosition +
                '}';
    }
}
