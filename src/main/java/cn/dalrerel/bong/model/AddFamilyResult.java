/*
 * Response wrapper holding one FamilyInfo under the familyUser key.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;

public class AddFamilyResult{

    @Expose
    private FamilyInfo familyUser;

    public FamilyInfo getFamilyUser() {
        return familyUser;
    }

    public void setFamilyUser(FamilyInfo familyUser) {
        this.familyUser = familyUser;
    }
}
