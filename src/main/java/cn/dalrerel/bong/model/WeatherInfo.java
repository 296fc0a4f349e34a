/*
 * Wraps one WeatherStruct that Gson maps from the JSON key weather. The accessors pass it through
 * unchanged, and toString prints null when it is absent.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeatherInfo extends SerializableModel {
    @SerializedName("weather")
    @Expose
    private WeatherStruct weather;

    public WeatherStruct getWeather() {
        return weather;
    }

    public void setWeather(final WeatherStruct weather) {
        this.weather = weather;
    }

    @Override
    public String toString() {
        return "WeatherInfo{" +
                "weather=" + weather +
                '}';
    }
}
