/*
 * Carries two advice strings from a report response, which Gson reads from the advice and
 * foreignAdvice keys; either may be null if its key is absent.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportAdvices {
    @Expose
    @SerializedName("advice")
    private String advice;
    @Expose
    @SerializedName("foreignAdvice")
    private String foreignAdvice;

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getForeignAdvice() {
        return foreignAdvice;
    }

    public void setForeignAdvice(String foreignAdvice) {
        this.foreignAdvice = foreignAdvice;
    }

    /**
     * Both values are quoted in the output, so a null value prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ReportAdvices{" +
                "advice='" + advice + '\'' +
                ", foreignAdvice='" + foreignAdvice + '\'' +
                '}';
    }
}
