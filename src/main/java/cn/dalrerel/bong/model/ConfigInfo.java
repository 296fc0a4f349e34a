/*
 * Decides whether a feature is shown, using a string switch plus a whitelist of user ids.
 */
package cn.dalrerel.bong.model;

import android.text.TextUtils;

import cn.dalrerel.bong.BongApp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigInfo {

    @Expose
    @SerializedName("isShow")
    private String isShow;

    @Expose
    @SerializedName("whiteList")
    private List<Integer> whiteList;


    public String getIsShow() {
        return isShow;
    }

    /**
     * Returns true when isShow is exactly "1", and otherwise only when the current user's id is in
     * whiteList. For example, isShow "0", whiteList [5, 12] and user id 12 give true.
     */
    public boolean isShow() {
        boolean show = TextUtils.equals("1", isShow);
        if (!show && whiteList != null && whiteList.size() > 0) {
            // The current user is looked up only when the whitelist has to be checked.
            int userId = BongApp.getComponent().getUserManager().getUser().getId();
            for (Integer id : whiteList) {
                // Each Integer entry is unboxed to compare with userId, so a null entry in the
                // list throws NullPointerException.
                if (id == userId) {
                    show = true;
                    break;
                }
            }
        }

        return show;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public List<Integer> getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(List<Integer> whiteList) {
        this.whiteList = whiteList;
    }
}
