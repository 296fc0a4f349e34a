/*
 * Carries six on/off display settings, each a boolean bound by @SerializedName to a JSON key of
 * the same name and exposed through plain getters and setters. Unlike most sibling models it does
 * not extend SerializableModel.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayConfigModel {

    /**
     * Primitive booleans default to false, so a payload that omits a key yields false for that
     * setting rather than null.
     */
    @SerializedName("right")
    @Expose
    private boolean right;
    @SerializedName("vertical")
    @Expose
    private boolean vertical;
    @SerializedName("auto")
    @Expose
    private boolean auto;
    @SerializedName("highlight")
    @Expose
    private boolean highlight;
    @SerializedName("wrist")
    @Expose
    private boolean wrist;
    @SerializedName("sleep")
    @Expose
    private boolean sleep;

    /**
     * Boolean getters use the is prefix; Gson binds the fields themselves, so accessor names do
     * not affect parsing.
     */
    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public boolean isWrist() {
        return wrist;
    }

    public void setWrist(boolean wrist) {
        this.wrist = wrist;
    }

    public boolean isSleep() {
        return sleep;
    }

    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }
}
