/*
 * Describes a pending update in two parts, firmware and font. Each part has an old version string
 * and a FirmwareInfo for the target. updateType is a raw integer that this class gives no meaning,
 * haveComplete is a flag, and forceUpdate starts as false.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;

public class BongX2UpdateModel extends SerializableModel {
    @Expose
    private int updateType;
    @Expose
    private String oldFirmVer;
    @Expose
    private FirmwareInfo firmInfo;
    @Expose
    private String oldFontVer;
    @Expose
    private FirmwareInfo fontInfo;
    /**
     * A primitive, so it reads false when it has not been set.
     */
    @Expose
    private boolean haveComplete;

    @Expose
    private boolean forceUpdate = false;

    public boolean isHaveComplete() {
        return haveComplete;
    }

    public void setHaveComplete(boolean haveComplete) {
        this.haveComplete = haveComplete;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public FirmwareInfo getFontInfo() {
        return fontInfo;
    }

    public void setFontInfo(FirmwareInfo fontInfo) {
        this.fontInfo = fontInfo;
    }

    public String getOldFontVer() {
        return oldFontVer;
    }

    public void setOldFontVer(String oldFontVer) {
        this.oldFontVer = oldFontVer;
    }

    public FirmwareInfo getFirmInfo() {
        return firmInfo;
    }

    public void setFirmInfo(FirmwareInfo firmInfo) {
        this.firmInfo = firmInfo;
    }

    public String getOldFirmVer() {
        return oldFirmVer;
    }

    public void setOldFirmVer(String oldFirmVer) {
        this.oldFirmVer = oldFirmVer;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
