package unnamed;

/**
 * greenDAO entity of table "GPS_INFO" (GpsInfoDao): one public field a column, in column order.
 */
public class GpsPoint {
    public Long id;
    public Long time;
    public Double latitude;
    public Double chinaLatitude;
    public Double longitude;
    public Double chinaLongitude;
    public Double altitude;
    public Float speed;
    public Float bearing;
    public Float accuracy;
    /** How far along its route a point of a guided sport is (0 to 1); GpsInfoDao stores none. */
    public float progress;

    public GpsPoint() {
    }

    public GpsPoint(Long id, Long time, Double latitude, Double chinaLatitude, Double longitude, Double chinaLongitude, Double altitude, Float speed, Float bearing, Float accuracy) {
        this.id = id;
        this.time = time;
        this.latitude = latitude;
        this.chinaLatitude = chinaLatitude;
        this.longitude = longitude;
        this.chinaLongitude = chinaLongitude;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
        this.accuracy = accuracy;
    }
}
