/*
 * Card model, extending CardBaseModel, of device setup: a noDisturb switch with a start and end
 * hour and minute, a shockFeed switch and a wearPosition code, each bound to the JSON key of the
 * same name. Hours and minutes are stored as four separate ints. No range or start-before-end rule
 * is applied here, so the values are kept exactly as parsed or set.
 */
package cn.dalrerel.bong.model.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetupModel extends CardBaseModel {
    @Expose
    @SerializedName("noDisturb")
    private boolean noDisturb;
    @Expose
    @SerializedName("startHour")
    private int startHour;
    @Expose
    @SerializedName("startMin")
    private int startMin;
    @Expose
    @SerializedName("endHour")
    private int endHour;
    @Expose
    @SerializedName("endMin")
    private int endMin;
    @Expose
    @SerializedName("shockFeed")
    private boolean shockFeed;
    @Expose
    @SerializedName("wearPosition")
    private int wearPosition;

    public boolean isNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.noDisturb = noDisturb;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public boolean isShockFeed() {
        return shockFeed;
    }

    public void setShockFeed(boolean shockFeed) {
        this.shockFeed = shockFeed;
    }

    public int getWearPosition() {
        return wearPosition;
    }

    public void setWearPosition(int wearPosition) {
        this.wearPosition = wearPosition;
    }

    /**
     * Only the value 1 reads as true. Every other code reads as false, including 0, which a
     * missing key leaves.
     */
    public boolean isWearRight() {
        return wearPosition == 1;
    }
}
