/*
 * A Parcelable heart-rate sample holding a timestamp, a rate and a validity flag on top of
 * DomainBase's HomeType. writeToParcel writes the base field first and then these three, in the
 * same order the Parcel constructor reads them back.
 */
package cn.dalrerel.bong.domain;

import android.os.Parcel;

public class DomainHeart extends DomainBase {

    public static final Creator<DomainHeart> CREATOR = new Creator<DomainHeart>() {
        @Override
        public DomainHeart createFromParcel(Parcel in) {
            return new DomainHeart(in);
        }

        @Override
        public DomainHeart[] newArray(int size) {
            return new DomainHeart[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(timestamp);
        dest.writeInt(heartRate);
        dest.writeByte((byte) (valid ? 1 : 0));
    }

    public long timestamp;
    public int heartRate;
    public boolean valid;

    public DomainHeart() {
    }

    protected DomainHeart(Parcel in) {
        // super(in) consumes the HomeType int first, so the reads that follow line up with the
        // writes.
        super(in);
        timestamp = in.readLong();
        heartRate = in.readInt();
        valid = in.readByte() != 0;
    }
}
