/*
 * Holds one city's name, latitude, longitude, pinyin and jianpin strings and moves them through an
 * Android Parcel. writeToParcel and the Parcel constructor use the same field order (name, lat,
 * lon, pinyin, jianpin), because Parcel values are read back by position. CREATOR is what the
 * framework uses to rebuild instances and arrays.
 */
package cn.dalrerel.bong.setting.bong3.city;

import android.os.Parcel;
import android.os.Parcelable;

public class City implements Parcelable {
    public String cityName;
    double lat;
    double lon;
    String pinyin;
    public String jianpin;

    @Override
    public String toString() {
        return "City.City() called with: " + "cityname = [" + cityName + "], " +
                "" + "lat = [" + lat + "], " + "lon = [" + lon + "], " + "pinyin = ["
                + pinyin + "], " + "jianpin = [" + jianpin + "]";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityName);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.pinyin);
        dest.writeString(this.jianpin);
    }

    /**
     * The database loader in this package builds cities with this constructor and assigns the
     * fields directly.
     */
    public City() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side would mix
     * up values.
     */
    protected City(Parcel in) {
        this.cityName = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.pinyin = in.readString();
        this.jianpin = in.readString();
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
