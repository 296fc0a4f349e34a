/*
 * Holds one honor entry mapped by Gson: type and level codes, a name, the pkTotal and medal
 * counts, and a win share kept as text.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DragonHonor {
    /**
     * type and level are raw ints whose values are interpreted by callers, not here; both are 0
     * when absent.
     */
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("level")
    private int level;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("pkTotal")
    private int pkTotal;
    /**
     * Held as a String, so it is shown as the JSON gives it and must be parsed by any code that
     * computes with it; Gson also stores a JSON number here as its text.
     */
    @Expose
    @SerializedName("winPer")
    private String winPer;
    @Expose
    @SerializedName("medalCount")
    private int medalCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPkTotal() {
        return pkTotal;
    }

    public void setPkTotal(int pkTotal) {
        this.pkTotal = pkTotal;
    }

    public String getWinPer() {
        return winPer;
    }

    public void setWinPer(String winPer) {
        this.winPer = winPer;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }
}
