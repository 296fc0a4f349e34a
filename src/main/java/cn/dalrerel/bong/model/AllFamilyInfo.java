/*
 * Response wrapper holding a list of FamilyInfo entries under the familyUsers key.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class AllFamilyInfo {

    /**
     * Starts as an empty list, so the getter returns a list unless setFamilyUsers replaces it with
     * null.
     */
    @Expose
    List<FamilyInfo> familyUsers =new ArrayList<>();

    public List<FamilyInfo> getFamilyUsers() {
        return familyUsers;
    }

    public void setFamilyUsers(List<FamilyInfo> familyUsers) {
        this.familyUsers = familyUsers;
    }
}
