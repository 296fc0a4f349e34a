/*
 * Holds display settings mapped by Gson: five on/off flags for which figures to show, plus a
 * nested Weather block with its own switch and location. Every flag is false when its key is
 * missing from the JSON, because a boolean field that Gson leaves untouched keeps its default.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentConfigModel {
    @Expose
    @SerializedName("showStep")
    private boolean showStep;
    @Expose
    @SerializedName("showDistance")
    private boolean showDistance;
    @Expose
    @SerializedName("showCal")
    private boolean showCal;
    @Expose
    @SerializedName("showHeart")
    private boolean showHeart;
    @Expose
    @SerializedName("showSport")
    private boolean showSport;
    /**
     * Null when the JSON has no "weather" object, so code reading the city or coordinates must
     * check it first.
     */
    @Expose
    @SerializedName("weather")
    private Weather weather;

    public boolean isShowStep() {
        return showStep;
    }

    public void setShowStep(boolean showStep) {
        this.showStep = showStep;
    }

    public boolean isShowDistance() {
        return showDistance;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public boolean isShowCal() {
        return showCal;
    }

    public void setShowCal(boolean showCal) {
        this.showCal = showCal;
    }

    public boolean isShowHeart() {
        return showHeart;
    }

    public void setShowHeart(boolean showHeart) {
        this.showHeart = showHeart;
    }

    public boolean isShowSport() {
        return showSport;
    }

    public void setShowSport(boolean showSport) {
        this.showSport = showSport;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    /**
     * Static nested, so Gson can build it without an enclosing ContentConfigModel; it groups the
     * weather switch, an automatic-location flag, a city name and coordinates.
     */
    public static class Weather {
        @Expose
        @SerializedName("showWeather")
        private boolean showWeather;
        @Expose
        @SerializedName("autoLocation")
        private boolean autoLocation;
        @Expose
        @SerializedName("cityName")
        private String cityName;
        /**
         * lat and lon default to 0.0 when absent, which is also a real coordinate, so a zero value
         * alone cannot show that no location was sent.
         */
        @Expose
        @SerializedName("lat")
        private double lat;
        @Expose
        @SerializedName("lon")
        private double lon;

        public boolean isShowWeather() {
            return showWeather;
        }

        public void setShowWeather(boolean showWeather) {
            this.showWeather = showWeather;
        }

        public boolean isAutoLocation() {
            return autoLocation;
        }

        public void setAutoLocation(boolean autoLocation) {
            this.autoLocation = autoLocation;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        /**
         * Public and exposed, so other code reads and sets it directly instead of through
         * accessors, while it still travels in the JSON as "isFirst" like the private fields.
         */
        @Expose
        @SerializedName("isFirst")
        public boolean isFirst;
    }
}
