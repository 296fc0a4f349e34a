/*
 * A Parcelable root for domain objects that carries only a HomeType, which defaults to NoData.
 * writeToParcel stores the type's int value, and the Parcel constructor turns it back through
 * HomeType.valueOf. Subclasses call super first in both directions, so this int always comes first
 * in the parcel.
 */
package cn.dalrerel.bong.domain;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.HomeType;

public class DomainBase implements Parcelable {

    public DomainBase() {
    }

    protected DomainBase(Parcel in) {
        // This must stay the first read, matching the first write in writeToParcel.
        homeType = HomeType.valueOf(in.readInt());
    }

    public static final Creator<DomainBase> CREATOR = new Creator<DomainBase>() {
        @Override
        public DomainBase createFromParcel(Parcel in) {
            return new DomainBase(in);
        }

        @Override
        public DomainBase[] newArray(int size) {
            return new DomainBase[size];
        }
    };

    public HomeType getHomeType() {
        return homeType;
    }

    public void setHomeType(HomeType homeType) {
        this.homeType = homeType;
    }

    private HomeType homeType = HomeType.NoData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(homeType.getType());
    }
}
