/*
 * Holds one weight reading that moves between JSON, the local FitWeight row and Android Parcels.
 * Gson fills the exposed fields. copyModel loads a FitWeight row into this object, and copyDbModel
 * builds a new row from it, mapping bfp to fat, tbw to water, mmp to muscle, bm to bone, vf to
 * heartFat, dataTime to time, bongFitUserId to fitId and bodyAge to age. writeToParcel and the
 * Parcel constructor handle the superclass state first and then these fields in one fixed order,
 * so the two must change together.
 */
package cn.dalrerel.bong.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.dalrerel.bong.domain.DomainBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import unnamed.DateUtils;
import unnamed.FitWeight;

public class FitWeightModel extends DomainBase {

    @SerializedName("dataTime")
    @Expose
    private long dataTime;

    @SerializedName("bongFitUserId")
    @Expose
    private int bongFitUserId;

    @SerializedName("weight")
    @Expose
    private float weight;

    @SerializedName("bfp")
    @Expose
    private float bfp;

    @SerializedName("tbw")
    @Expose
    private float tbw;

    @SerializedName("mmp")
    @Expose
    private float mmp;

    @SerializedName("bm")
    @Expose
    private float bm;

    @SerializedName("bmr")
    @Expose
    private int bmr;

    /**
     * Starts at 0 and is copied to and from FitWeight.manual unchanged.
     */
    @SerializedName("manual")
    @Expose
    private int manual = 0;

    @SerializedName("vf")
    @Expose
    private float vf;

    @SerializedName("bodyAge")
    @Expose
    private int bodyAge;

    private int status;
    private int userId;

    public long getDataTime() {
        return dataTime;
    }

    // truncates to whole seconds
    public void setDataTime(long dataTime) {
        // For example, 1700000123456 becomes 1700000123000. Gson sets fields directly when
        // parsing, and copyModel assigns dataTime itself, so neither path goes through this
        // truncation.
        this.dataTime = dataTime != 0 ? (dataTime / 1000 * 1000) : dataTime;
    }

    public int getBongFitUserId() {
        return bongFitUserId;
    }

    public void setBongFitUserId(int bongFitUserId) {
        this.bongFitUserId = bongFitUserId;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getBfp() {
        return bfp;
    }

    public void setBfp(float bfp) {
        this.bfp = bfp;
    }

    public float getTbw() {
        return tbw;
    }

    public void setTbw(float tbw) {
        this.tbw = tbw;
    }

    public float getMmp() {
        return mmp;
    }

    public void setMmp(float mmp) {
        this.mmp = mmp;
    }

    public float getBm() {
        return bm;
    }

    public void setBm(float bm) {
        this.bm = bm;
    }

    public int getBmr() {
        return bmr;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public float getVf() {
        return vf;
    }

    public void setVf(float vf) {
        this.vf = vf;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getManual() {
        return manual;
    }

    public void setManual(int manual) {
        this.manual = manual;
    }

    @Override
    public String toString() {
        return "FitWeightModel{" +
                "dataTime=" + DateUtils.format(dataTime) +
                ", mills = " + dataTime +
                ", bongFitUserId=" + bongFitUserId +
                ", weight=" + weight +
                ", bfp=" + bfp +
                ", tbw=" + tbw +
                ", mmp=" + mmp +
                ", bm=" + bm +
                ", bmr=" + bmr +
                ", manual=" + manual +
                ", vf=" + vf +
                ", bodyAge=" + bodyAge +
                ", status=" + status +
                ", userId=" + userId +
                '}';
    }

    public FitWeightModel() {
    }

    /**
     * Overwrites the mapped fields from the row and sets status to 1. userId keeps its prior value
     * because the row has no counterpart for it. model must be non-null. Returns this for
     * chaining.
     */
    public FitWeightModel copyModel(FitWeight model) {
        bongFitUserId = model.fitId;
        bodyAge = model.age;
        weight = model.weight;
        bfp = model.fat;
        tbw = model.water;
        mmp = model.muscle;
        bm = model.bone;
        bmr = model.bmr;
        vf = model.heartFat;
        manual = model.manual;
        dataTime = model.time;
        status = 1;
        return this;
    }

    /**
     * Builds a new row without status or userId. As a result, new
     * FitWeightModel().copyModel(copyDbModel()) comes back with status 1 and userId 0, whatever
     * the source held.
     */
    public FitWeight copyDbModel() {
        FitWeight model = new FitWeight();
        model.fitId = bongFitUserId;
        model.age = bodyAge;
        model.weight = weight;
        model.fat = bfp;
        model.water = tbw;
        model.muscle = mmp;
        model.bone = bm;
        model.bmr = bmr;
        model.manual = manual;
        model.heartFat = vf;
        model.time = dataTime;
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, so the Parcel constructor must call super(in) before
        // reading the fields below.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.dataTime);
        dest.writeInt(this.bongFitUserId);
        dest.writeFloat(this.weight);
        dest.writeFloat(this.bfp);
        dest.writeFloat(this.tbw);
        dest.writeFloat(this.mmp);
        dest.writeFloat(this.bm);
        dest.writeInt(this.bmr);
        dest.writeFloat(this.vf);
        dest.writeInt(this.bodyAge);
        // This order differs from the field declarations, because manual comes after bodyAge here.
        // The constructor reads in this same order, and any change must be mirrored there, or
        // every later value is read from the wrong position.
        dest.writeInt(this.manual);
        dest.writeInt(this.status);
        dest.writeInt(this.userId);
    }

    protected FitWeightModel(Parcel in) {
        super(in);
        this.dataTime = in.readLong();
        this.bongFitUserId = in.readInt();
        this.weight = in.readFloat();
        this.bfp = in.readFloat();
        this.tbw = in.readFloat();
        this.mmp = in.readFloat();
        this.bm = in.readFloat();
        this.bmr = in.readInt();
        this.vf = in.readFloat();
        this.bodyAge = in.readInt();
        this.manual = in.readInt();
        this.status = in.readInt();
        this.userId = in.readInt();
    }

    /**
     * Android requires a public static CREATOR on Parcelable classes. This one rebuilds instances
     * through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<FitWeightModel> CREATOR = new Parcelable.Creator<FitWeightModel>() {
        @Override
        public FitWeightModel createFromParcel(Parcel source) {
            return new FitWeightModel(source);
        }

        @Override
        public FitWeightModel[] newArray(int size) {
            return new FitWeightModel[size];
        }
    };
}
