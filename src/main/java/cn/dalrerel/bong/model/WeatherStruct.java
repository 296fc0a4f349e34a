/*
 * Gson model of a city's weather card: the city name and code, then a CardContent with the update
 * time, current temperature and code, day and night codes and texts, a free-form other map, and a
 * daily list of WeatherDaily entries with date, day code, high and low temperature and text. Each
 * field is bound by @SerializedName to the JSON key of the same name, so the snake_case names
 * follow the JSON. Missing objects and strings stay null, and missing numbers stay zero.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.ArrayList;
import java.util.List;

public class WeatherStruct {
    @Expose
    @SerializedName("cityName")
    private String cityName;
    @Expose
    @SerializedName("cityCode")
    private String cityCode;
    /**
     * Null when the JSON has no cardContent, so reaching any weather value needs a check here
     * first.
     */
    @Expose
    @SerializedName("cardContent")
    private CardContent cardContent;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public CardContent getCardContent() {
        return cardContent;
    }

    public void setCardContent(CardContent cardContent) {
        this.cardContent = cardContent;
    }

    public static class CardContent {
        @Expose
        @SerializedName("updateTime")
        private long updateTime;
        @Expose
        @SerializedName("currentTEMP")
        private int currentTEMP;
        /**
         * Here day_code and night_code are Strings, while WeatherDaily.day_code is an int, so the
         * same key name gives different getter types at the two levels.
         */
        @Expose
        @SerializedName("current_code")
        private int current_code;
        @Expose
        @SerializedName("day_code")
        private String day_code;
        @Expose
        @SerializedName("day_txt")
        private String day_txt;
        @Expose
        @SerializedName("night_code")
        private String night_code;
        @Expose
        @SerializedName("night_txt")
        private String night_txt;
        /**
         * Gson fills Object values with its own types: JSON numbers arrive as Double, strings as
         * String, nested objects as maps and arrays as lists, so readers must cast accordingly.
         */
        @Expose
        @SerializedName("other")
        private Map<String, Object> other;
        /**
         * Declared as ArrayList rather than List, so setDaily accepts only an ArrayList. It keeps
         * the JSON order and is null when the key is missing.
         */
        @Expose
        @SerializedName("daily")
        private ArrayList<WeatherDaily> daily;

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getCurrentTEMP() {
            return currentTEMP;
        }

        public void setCurrentTEMP(int currentTEMP) {
            this.currentTEMP = currentTEMP;
        }

        public int getCurrent_code() {
            return current_code;
        }

        public void setCurrent_code(int current_code) {
            this.current_code = current_code;
        }

        public String getDay_code() {
            return day_code;
        }

        public void setDay_code(String day_code) {
            this.day_code = day_code;
        }

        public String getDay_txt() {
            return day_txt;
        }

        public void setDay_txt(String day_txt) {
            this.day_txt = day_txt;
        }

        public String getNight_code() {
            return night_code;
        }

        public void setNight_code(String night_code) {
            this.night_code = night_code;
        }

        public String getNight_txt() {
            return night_txt;
        }

        public void setNight_txt(String night_txt) {
            this.night_txt = night_txt;
        }

        public Map<String, Object> getOther() {
            return other;
        }

        public void setOther(Map<String, Object> other) {
            this.other = other;
        }

        public ArrayList<WeatherDaily> getDaily() {
            return daily;
        }

        public void setDaily(ArrayList<WeatherDaily> daily) {
            this.daily = daily;
        }
    }

    public static class WeatherDaily {
        @Expose
        @SerializedName("date")
        private long date;
        @Expose
        @SerializedName("day_code")
        private int day_code;
        /**
         * highTEMP and lowTEMP are parsed separately. Each reads 0 when its key is missing, which
         * looks the same as a real zero reading.
         */
        @Expose
        @SerializedName("highTEMP")
        private int highTEMP;
        @Expose
        @SerializedName("lowTEMP")
        private int lowTEMP;
        @Expose
        @SerializedName("day_txt")
        private String day_txt;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public int getDay_code() {
            return day_code;
        }

        public void setDay_code(int day_code) {
            this.day_code = day_code;
        }

        public int getHighTEMP() {
            return highTEMP;
        }

        public void setHighTEMP(int highTEMP) {
            this.highTEMP = highTEMP;
        }

        public int getLowTEMP() {
            return lowTEMP;
        }

        public void setLowTEMP(int lowTEMP) {
            this.lowTEMP = lowTEMP;
        }

        public String getDay_txt() {
            return day_txt;
        }

        public void setDay_txt(String day_txt) {
            this.day_txt = day_txt;
        }
    }
}
