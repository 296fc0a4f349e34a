/*
 * Shared time constants: one day is 86400 seconds, or 86400000 milliseconds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeConstants {

  public static final long secondsPerDay = TimeUnit.DAYS.toSeconds(1);
  public static final long millisPerDay = TimeUnit.DAYS.toMillis(1);

  public static final class ApiUrls {

    /**
     * Built once when the class loads, by swapping one path word and appending a query string. Its
     * %s takes the token through String.format.
     */
    public static final String pluginUrl = ( "https://open.example/v2/plugins".replace("plugins",
        "goToPlugin"))+ "?token=%s&clientId=YOUR_CLIENT_ID&client=Android";

  }

}
