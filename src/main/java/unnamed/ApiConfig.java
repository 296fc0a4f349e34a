package unnamed;

/**
 * Web addresses the app opens outside Retrofit. The host is the API host of RetrofitFactory.
 */
public final class ApiConfig {

    public static final class ApiUrls {
        /**
         * The heart-rate curve page of the web plugin; %s takes SecurityUtils.encryptPluginToken().
         */
        public static String pluginUrl = "https://service.wristband.example/plugin/heartRate?token=%s";
    }
}
