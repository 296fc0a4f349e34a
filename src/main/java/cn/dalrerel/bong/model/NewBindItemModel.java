/*
 * Tracks one device seen during binding: its BongModel, its mac, its bind and check state, a
 * message, its signal strength, and UI flags such as connecting and clicked. Identity rests on mac
 * alone, so equals and hashCode treat two items with the same mac as the same entry, whatever the
 * other fields hold. Changing rssi pushes the new value to at most one registered listener.
 */
package cn.dalrerel.bong.model;

import android.text.TextUtils;

import unnamed.BongModel;

public class NewBindItemModel {

    private BongModel bong;
    private String mac;
    private boolean isBind;
    private boolean checking;
    private String msg;
    private int rssi;
    private boolean connectting = false;
    private boolean clicked = false;

    public boolean isConnectting() {
        return connectting;
    }

    public void setConnectting(boolean connectting) {
        this.connectting = connectting;
    }

    public BongModel getBong() {
        return bong;
    }

    public void setBong(BongModel bong) {
        this.bong = bong;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public boolean isChecking() {
        return checking;
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    /**
     * The value is stored first, so a listener that reads item.getRssi() sees the new value. The
     * callback runs synchronously on the caller's thread, and with no listener set the update is
     * silent.
     */
    public void setRssi(int rssi) {
        this.rssi = rssi;
        if (mOnRssiChangeListener != null)
            mOnRssiChangeListener.onRssiChange(this.rssi, this);
    }

    /**
     * Only one listener is kept: a second call to setOnRssiChangeListener replaces the first, and
     * passing null stops notifications.
     */
    private OnRssiChange mOnRssiChangeListener;


    public void setOnRssiChangeListener(OnRssiChange listener) {
        mOnRssiChangeListener = listener;
    }

    public interface OnRssiChange {
        void onRssiChange(int rssi, NewBindItemModel item);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NewBindItemModel) {
            NewBindItemModel other = (NewBindItemModel) o;
            // TextUtils.equals treats two null macs as equal, so two items without a mac compare
            // equal; hashCode returns 0 for a null mac to stay consistent with this.
            return TextUtils.equals(other.mac, mac);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mac == null ? 0 : mac.hashCode();
    }

    @Override
    public String toString() {
        return "NewBindItemModel{" +
                "bong=" + bong +
                ", mac='" + mac + '\'' +
                ", isBind=" + isBind +
                ", checking=" + checking +
                ", msg='" + msg + '\'' +
                ", rssi=" + rssi +
                ", connectting=" + connectting +
                ", clicked=" + clicked +
                '}';
    }
}
