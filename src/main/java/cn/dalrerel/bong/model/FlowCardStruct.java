/*
 * Describes one card setting that Gson reads from JSON, and adds rules on top of the raw fields.
 * The switches onOff and smartOnOff arrive as strings and count as on only when they equal "1".
 * The integer type decides whether a card may move, whether it responds to clicks and which
 * CardType constant it maps to. The isCanMove flag is local state with no JSON name and defaults
 * to true.
 */
package cn.dalrerel.bong.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import unnamed.CardType;

public class FlowCardStruct extends SerializableModel {

    /**
     * Free-form extra settings; this may be null after parsing, which getCustom hides.
     */
    @Expose
    @SerializedName("custom")
    private HashMap<String, Object> custom;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("smartOnOff")
    private String smartOnOff;
    /**
     * Numeric card kind, compared against CardType.getType() values in isCanMove, isClickable and
     * getTypeCard.
     */
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("userId")
    private int userId;
    @Expose
    @SerializedName("onOff")
    private String onOff;
    private Boolean isCanMove = true;

    /**
     * MESSAGE, HEALTH and TEL cards return false whatever the flag says; every other type returns
     * the stored flag.
     */
    public boolean isCanMove() {
        if (CardType.MESSAGE.getType() == type || CardType.HEALTH.getType() == type || CardType.TEL.getType() == type) {
            return false;
        }
        return isCanMove;
    }

    public boolean isOnOff() {
        // TextUtils.equals handles null, so a missing onOff gives false instead of throwing; only
        // the exact string "1" counts as on, so "true" or " 1" give false.
        return TextUtils.equals("1", onOff);
    }

    /**
     * Returns true for exactly seven types: WEATHER, CLOCK, HEART, NOW, MESSAGE, SUMMARY and TIME;
     * any other value gives false.
     */
    public boolean isClickable() {

        if (type == CardType.WEATHER.getType() ||
                type == CardType.CLOCK.getType() ||
                type == CardType.HEART.getType() ||
                type == CardType.NOW.getType() ||
                type == CardType.MESSAGE.getType() ||
                type == CardType.SUMMARY.getType() ||
                type == CardType.TIME.getType()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * A null map yields a fresh empty HashMap on each call, so entries put into that result are
     * not kept; once a map has been set, the stored instance itself is returned and changes to it
     * stick.
     */
    public HashMap<String, Object> getCustom() {
        if (custom == null) {
            return new HashMap<>();
        }
        return custom;
    }

    public void setCustom(HashMap<String, Object> custom) {
        this.custom = custom;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSmartOnOff() {
        return TextUtils.equals("1", smartOnOff);
    }

    public void setSmartOnOff(String smartOnOff) {
        this.smartOnOff = smartOnOff;
    }

    public int getType() {
        return type;
    }

    /**
     * Tests the constants in the order written and returns the first whose getType() equals type;
     * a value that matches none of them falls back to TIME, so an unknown type is treated as a
     * TIME card and never as null.
     */
    public CardType getTypeCard(){
        return type == CardType.NEXT.getType() ? CardType.NEXT :
                type ==CardType.TIME.getType() ? CardType.TIME :
                        type ==CardType.NOW.getType() ? CardType.NOW :
                                type ==CardType.SUMMARY.getType() ? CardType.SUMMARY :
                                        type ==CardType.MESSAGE.getType() ? CardType.MESSAGE :
                                                type ==CardType.WEATHER.getType() ? CardType.WEATHER :
                                                        type ==CardType.HEALTH.getType() ? CardType.HEALTH :
                                                                type ==CardType.INTERACTIVE.getType() ? CardType.INTERACTIVE :
                                                                        type ==CardType.TEL.getType() ? CardType.TEL :
                                                                                type ==CardType.ELE.getType() ? CardType.ELE :
                                                                                        type ==CardType.HEART.getType() ? CardType.HEART :
                                                                                                type ==CardType.CLOCK.getType() ? CardType.CLOCK :
                                                                                                        type ==CardType.TIMER.getType() ? CardType.TIMER :
                                                                                                                type ==CardType.CALENDAR.getType() ? CardType.CALENDAR :
                                                                                                                        type ==CardType.SET.getType() ? CardType.SET :
                                                                                                                                type ==CardType.REMIND.getType() ? CardType.REMIND :
                                                                                                                                        CardType.TIME;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOnOff() {
        return onOff;
    }

    public void setOnOff(String onOff) {
        this.onOff = onOff;
    }

    /**
     * Returns the raw flag, unlike isCanMove, which overrides it for MESSAGE, HEALTH and TEL
     * cards.
     */
    public Boolean getIsCanMove() {
        return isCanMove;
    }

    public void setIsCanMove(Boolean isCanMove) {
        this.isCanMove = isCanMove;
    }

    @Override
    public String toString() {
        return "FlowCardStruct{" +
                "custom=" + custom +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                ", smartOnOff='" + smartOnOff + '\'' +
                ", type=" + type +
                ", userId=" + userId +
                ", onOff='" + onOff + '\'' +
                ", isCanMove=" + isCanMove +
                '}';
    }
}
