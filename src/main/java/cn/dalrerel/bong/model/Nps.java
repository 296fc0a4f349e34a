/*
 * Holds a recommendation level, advice text, a token and a pid, mapped by Gson to JSON keys of the
 * same names.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Nps {
    /**
     * Stored as given: this class sets no range for the level and holds 0 when the key is missing.
     */
    @Expose
    @SerializedName("recommendLevel")
    private int recommendLevel;
    /**
     * Null, not empty, when the key is absent.
     */
    @Expose
    @SerializedName("advice")
    private String advice;
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("pid")
    private String pid;

    public int getRecommendLevel() {
        return recommendLevel;
    }

    public void setRecommendLevel(int recommendLevel) {
        this.recommendLevel = recommendLevel;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
