/*
 * Holds one raw band record: step count, battery level (amp), charge and band state flags, swim,
 * run, walk, move, alert and quiet values, the time the record was produced, and the user id.
 * Every field is a boxed Integer or Long, so a key missing from the JSON stays null instead of
 * becoming 0. The class only stores and returns these values and does no conversion.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 手环原始数据
 */
public class BongRawData {
    //步数
    @Expose
    @SerializedName("step")
    private Integer step;
    //电量
    @Expose
    @SerializedName("amp")
    private Integer amp;
    //充电状态
    @Expose
    @SerializedName("chargeFlag")
    private Integer chargeFlag;
    //手环状态
    @Expose
    @SerializedName("bongFlag")
    private Integer bongFlag;
    //游泳
    @Expose
    @SerializedName("swim")
    private Integer swim;
    //跑步
    @Expose
    @SerializedName("run")
    private Integer run;
    //步行
    @Expose
    @SerializedName("walk")
    private Integer walk;
    //移动
    @Expose
    @SerializedName("move")
    private Integer move;
    //警报
    @Expose
    @SerializedName("alert")
    private Integer alert;
    //安静状态
    @Expose
    @SerializedName("quiet")
    private Integer quiet;
    //手环数据的产生时间
    @Expose
    @SerializedName("dataTime")
    private Long dataTime;
    //用户id
    @Expose
    @SerializedName("userId")
    private Integer userId;

    /**
     * Boxed value: unboxing a null userId into an int throws NullPointerException, and the same
     * holds for every getter here.
     */
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Returned exactly as stored. Nothing here fixes its unit or time zone.
     */
    public Long getDataTime() {
        return dataTime;
    }

    public void setDataTime(Long dataTime) {
        this.dataTime = dataTime;
    }

    public Integer getQuiet() {
        return quiet;
    }

    public void setQuiet(Integer quiet) {
        this.quiet = quiet;
    }

    public Integer getAlert() {
        return alert;
    }

    public void setAlert(Integer alert) {
        this.alert = alert;
    }

    public Integer getMove() {
        return move;
    }

    public void setMove(Integer move) {
        this.move = move;
    }

    public Integer getWalk() {
        return walk;
    }

    public void setWalk(Integer walk) {
        this.walk = walk;
    }

    public Integer getRun() {
        return run;
    }

    public void setRun(Integer run) {
        this.run = run;
    }

    public Integer getSwim() {
        return swim;
    }

    public void setSwim(Integer swim) {
        this.swim = swim;
    }

    public Integer getBongFlag() {
        return bongFlag;
    }

    public void setBongFlag(Integer bongFlag) {
        this.bongFlag = bongFlag;
    }

    public Integer getChargeFlag() {
        return chargeFlag;
    }

    public void setChargeFlag(Integer chargeFlag) {
        this.chargeFlag = chargeFlag;
    }

    public Integer getAmp() {
        return amp;
    }

    public void setAmp(Integer amp) {
        this.amp = amp;
    }

    /**
     * May be null when the record has no step key, so check it before doing arithmetic.
     */
    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }
}
