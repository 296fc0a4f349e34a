/*
 * Card model holding a city code and an auto-locate flag, both Gson-exposed.
 */
package cn.dalrerel.bong.model.card;

import com.google.gson.annotations.Expose;

public class WeatherModel extends CardBaseModel {

    @Expose
    private String cityCode;

    /**
     * The initializer makes new instances auto-locate. Gson also keeps this default when the JSON
     * lacks the field, because the class has a no-arg constructor.
     */
    @Expose
    private boolean isAutoLocate = true;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public boolean isAutoLocate() {
        return isAutoLocate;
    }

    public void setIsAutoLocate(boolean isAutoLocate) {
        this.isAutoLocate = isAutoLocate;
    }

    @Override
    public String toString() {
        return "WeatherModel{" +
                "cityCode='" + cityCode + '\'' +
                ", isAutoLocate=" + isAutoLocate +
                '}';
    }
}
