/*
 * Holds a parsed discovery payload with two list blocks ("activity" and "banner") and two single
 * entries ("mall" and "institute"), all filled by Gson from the keys named in @SerializedName.
 * Each list block is a BodyEntity, which pairs a count with a list of MallEntity items. Every leaf
 * item, nested or not, therefore has the same url, image, icon and subtitle shape. Getters and
 * setters only store and return references without copying or checking, so a block is null when
 * its key is absent.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscoverModel extends SerializableModel {

    @SerializedName("activity")
    @Expose
    private BodyEntity activity;
    @SerializedName("banner")
    @Expose
    private BodyEntity banner;
    @SerializedName("mall")
    @Expose
    private MallEntity mall;
    @SerializedName("institute")
    @Expose
    private MallEntity institute;

    /**
     * Accessor pair for the field bound to the "activity" key; callers reach it as getActicity and
     * setActicity.
     */
    public BodyEntity getActicity() {
        return activity;
    }

    public void setActicity(BodyEntity acticity) {
        this.activity = acticity;
    }

    public BodyEntity getBanner() {
        return banner;
    }

    public void setBanner(BodyEntity banner) {
        this.banner = banner;
    }

    public MallEntity getMall() {
        return mall;
    }

    public void setMall(MallEntity mall) {
        this.mall = mall;
    }

    public MallEntity getInstitute() {
        return institute;
    }

    public void setInstitute(MallEntity institute) {
        this.institute = institute;
    }

    @Override
    public String toString() {
        return "DiscoverModel{" +
                "activity=" + activity +
                ", banner=" + banner +
                ", mall=" + mall +
                ", institute=" + institute +
                '}';
    }

    /**
     * A list block in which count and data are read from separate keys, so nothing keeps count
     * equal to data.size(), and data stays null if the payload has no "data" array.
     */
    public static class BodyEntity {
        @SerializedName("count")
        @Expose
        private int count;
        @SerializedName("data")
        @Expose
        private List<MallEntity> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<MallEntity> getData() {
            return data;
        }

        public void setData(List<MallEntity> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "BodyEntity{" +
                    "count=" + count +
                    ", data=" + data +
                    '}';
        }
    }

    /**
     * Leaf item shared by all four blocks; each field is a plain string taken straight from JSON.
     */
    public static class MallEntity {
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("subtitle")
        @Expose
        private String subtitle;

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Prints only url and image, so icon and subtitle do not appear in logged output.
         */
        @Override
        public String toString() {
            return "MallEntity{" +
                    "url='" + url + '\'' +
                    ", image='" + image + '\'' +
                    '}';
        }
    }
}
