/*
 * Holds message-notification settings: an sms flag, qq and wechat flags, and a list of package
 * names. The qq and wechat flags track whether the list contains "com.tencent.mobileqq" and
 * "com.tencent.mm". setQq, setWechat, addPackage and removePackage update the flag and the list
 * together, and setPackages recomputes both flags from the new list. The sms flag is not tied to
 * the list.
 */
package cn.dalrerel.bong.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppMsgModel {

    @Expose
    @SerializedName("sms")
    private boolean sms;
    @Expose
    @SerializedName("qq")
    private boolean qq;
    @Expose
    @SerializedName("wechat")
    private boolean wechat;
    /**
     * Starts empty so that the mutators can call contains, add and remove without a null check.
     * setPackages refuses null, which keeps it non-null through that path.
     */
    @Expose
    @SerializedName("packages")
    private List<String> packages = new ArrayList<>();


    public List<String> getPackages() {
        return packages;
    }

    /**
     * A null argument is ignored, leaving the flags and the list unchanged. Otherwise the given
     * list itself is stored, so later calls to add or remove change that same list object.
     */
    public void setPackages(List<String> packages) {
        if (packages != null) {
            this.qq = packages.contains("com.tencent.mobileqq");
            this.wechat = packages.contains("com.tencent.mm");
            this.packages = packages;
        }
    }

    public boolean isQq() {
        return qq;
    }

    /**
     * Adds or removes the QQ package so that the list agrees with the flag. The contains check
     * keeps the name from being added twice.
     */
    public void setQq(boolean qq) {
        if (qq) {
            if (!packages.contains("com.tencent.mobileqq")) {
                packages.add("com.tencent.mobileqq");
            }
        } else {
            if (packages.contains("com.tencent.mobileqq")) {
                packages.remove("com.tencent.mobileqq");
            }
        }
        this.qq = qq;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean isWechat() {
        return wechat;
    }

    /**
     * Keeps the WeChat package in the list in step with the flag, following the same pattern as
     * setQq.
     */
    public void setWechat(boolean wechat) {
        if (wechat) {
            if (!packages.contains("com.tencent.mm")) {
                packages.add("com.tencent.mm");
            }
        } else {
            if (packages.contains("com.tencent.mm")) {
                packages.remove("com.tencent.mm");
            }
        }
        this.wechat = wechat;
    }

    /**
     * A null or empty name is ignored. The two known package names also set their flag, and a name
     * already present is not added again. For example, addPackage("com.tencent.mm") on a new model
     * sets wechat to true and leaves packages as [com.tencent.mm].
     */
    public void addPackage(String pk) {
        if (!TextUtils.isEmpty(pk)) {
            if (TextUtils.equals("com.tencent.mobileqq", pk)) {
                qq = true;
            }
            if (TextUtils.equals("com.tencent.mm", pk)) {
                wechat = true;
            }
            if (!packages.contains(pk)) {
                packages.add(pk);
            }

        }
    }

    /**
     * Mirror of addPackage: it clears the matching flag and removes the name if the name is
     * present, and it ignores null or empty input.
     */
    public void removePackage(String pk) {
        if (!TextUtils.isEmpty(pk)) {
            if (TextUtils.equals("com.tencent.mobileqq", pk)) {
                qq = false;
            }
            if (TextUtils.equals("com.tencent.mm", pk)) {
                wechat = false;
            }
            if (packages.contains(pk)) {
                packages.remove(pk);
            }
        }
    }
}
