/*
 * Holds one page of group members along with the current and last page numbers, so a caller can
 * compare the two to decide whether to ask for more.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupMemberDto {
    @Expose
    @SerializedName("memberList")
    private List<GroupMember> memberList;
    /**
     * Both numbers are taken as the JSON gives them; this class fixes no starting page and does
     * not check that currentPage is at most lastPage.
     */
    @Expose
    @SerializedName("currentPage")
    private int currentPage;
    @Expose
    @SerializedName("lastPage")
    private int lastPage;

    public List<GroupMember> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<GroupMember> memberList) {
        this.memberList = memberList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }
}
