/*
 * Holds only a member count read from the JSON key "memberNum"; it stays 0 when the key is absent.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupNum {
    @Expose
    @SerializedName("memberNum")
    private int memberNum;

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }
}
