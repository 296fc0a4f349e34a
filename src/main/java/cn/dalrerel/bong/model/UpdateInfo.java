/*
 * Update notice that Gson parses from the version, url, size and description keys. It is
 * Parcelable so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor
 * move the four fields in one fixed order, and CREATOR lets Android rebuild the object from a
 * parcel.
 */
package cn.dalrerel.bong.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateInfo implements Parcelable {
    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("size")
    private long size;
    @Expose
    @SerializedName("description")
    private String description;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Declared explicitly because declaring the Parcel constructor removes Java's default
     * no-argument one.
     */
    public UpdateInfo() {
    }

    /**
     * Reads version, url, size and description in exactly the order writeToParcel writes them.
     * Adding or reordering a field must change both, or later fields are read from the wrong
     * bytes.
     */
    protected UpdateInfo(Parcel in) {
        version = in.readString();
        url = in.readString();
        size = in.readLong();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(url);
        dest.writeLong(size);
        dest.writeString(description);
    }

    public static final Creator<UpdateInfo> CREATOR = new Creator<UpdateInfo>() {
        @Override
        public UpdateInfo createFromParcel(Parcel in) {
            return new UpdateInfo(in);
        }

        @Override
        public UpdateInfo[] newArray(int size) {
            return new UpdateInfo[size];
        }
    };
}
