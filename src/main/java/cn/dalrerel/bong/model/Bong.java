/*
 * Describes one bound band: version, name, mac, pid, font version, creation time and newVersion.
 * The pid determines the band model. getBongType compares it with the pid of each BongModel
 * constant in turn, and setPid also overwrites name for the X2 and 2S models. getMac turns the
 * stored MAC into uppercase pairs separated by colons and writes the uppercased form back into the
 * field.
 */
package cn.dalrerel.bong.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import unnamed.BongModel;
import unnamed.DateUtils;

public class Bong extends SerializableModel {

    @Expose
    private String version;
    @Expose
    private String name;
    @Expose
    private String mac;
    @Expose
    private String pid;
    @Expose
    private String fontVersion;
    /**
     * Starts at 0; toString formats whatever value it holds through DateUtils.
     */
    @Expose
    private long createTime = 0L;

    /**
     * Stored next to version as received; nothing here compares the two.
     */
    @Expose
    private String newVersion;

    public String getPid() {
        return pid;
    }

    /**
     * Only the BONG_X2 and BONG_2S pids rewrite name, and any other pid leaves the current name
     * alone. Calling setName after setPid overrides the name this method set.
     */
    public void setPid(String pid) {
        if (TextUtils.equals(BongModel.BONG_X2.getPid(), pid)) {
            this.name = BongModel.BONG_X2.toString();
        } else if (TextUtils.equals(BongModel.BONG_2S.getPid(), pid)) {
            this.name = BongModel.BONG_2S.toString();
        }
        this.pid = pid;
    }

    /**
     * The first match in this order wins, and a null or unrecognized pid gives BONG_NOT_SUPPORT.
     */
    public BongModel getBongType() {
        return TextUtils.equals(BongModel.BONG_X2.getPid(), pid) ? BongModel.BONG_X2
                : TextUtils.equals(BongModel.BONG_2S.getPid(), pid) ? BongModel.BONG_2S
                : TextUtils.equals(BongModel.BONG_2P.getPid(), pid) ? BongModel.BONG_2P
                : TextUtils.equals(BongModel.BONG_2PH.getPid(), pid) ? BongModel.BONG_2PH
                : TextUtils.equals(BongModel.BONG_NX2.getPid(), pid) ? BongModel.BONG_NX2
                : TextUtils.equals(BongModel.BONG_3HR.getPid(), pid) ? BongModel.BONG_3HR
                : TextUtils.equals(BongModel.BONG_4.getPid(), pid) ? BongModel.BONG_4
                : TextUtils.equals(BongModel.BONG_V.getPid(), pid) ? BongModel.BONG_V
                : TextUtils.equals(BongModel.BONG_VR.getPid(), pid) ? BongModel.BONG_VR
                : TextUtils.equals(BongModel.BONG_FIT.getPid(), pid) ? BongModel.BONG_FIT : BongModel.BONG_NOT_SUPPORT;
    }


    public String getName() {
        return name;
    }

    /**
     * Expects bare hex digits with no separators, and a null mac throws NullPointerException. A
     * colon goes before every even index after 0, so "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6".
     */
    public String getMac() {
        StringBuilder sb = new StringBuilder();
        // Writes the trimmed, uppercased value back into the field, so later calls and toString
        // see that form.
        mac = mac.trim().toUpperCase();
        for (int i = 0; i < mac.length(); i++) {
            if (i != 0 && i % 2 == 0) {
                sb.append(":");
            }
            sb.append(mac.charAt(i));
        }
        return sb.toString();
    }

    public void setMac(String mac) {

        this.mac = mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFontVersion() {
        return fontVersion;
    }

    public void setFontVersion(String fontVersion) {
        this.fontVersion = fontVersion;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Checks only the X2 pid; use getBongType to tell the other models apart.
     */
    public boolean isBongX2() {
        return TextUtils.equals(BongModel.BONG_X2.getPid(), pid);
    }

    @Override
    public String toString() {
        return "Bong{" +
                "version='" + version + '\'' +
                ", name='" + name + '\'' +
                ", pid='" + pid + '\'' +
                ", mac='" + mac + '\'' +
                ", createTime='" + DateUtils.formatDate(createTime) + '\'' +
                '}';
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
