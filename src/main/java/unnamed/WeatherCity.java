package unnamed;

/**
 * greenDAO entity of table "heweather_city" (WeatherCityDao): one public field a column, in column order.
 */
public class WeatherCity {
    public Integer cityId;
    public String cityCode;
    public String cityEng;
    public String cityName;
    public String area;
    public String province;

    public WeatherCity() {
    }

    public WeatherCity(Integer cityId, String cityCode, String cityEng, String cityName, String area, String province) {
        this.cityId = cityId;
        this.cityCode = cityCode;
        this.cityEng = cityEng;
        this.cityName = cityName;
        this.area = area;
        this.province = province;
    }
}
