/*
 * Implements AppComponent with hand-wired providers: initialize builds one Provider per dependency
 * from the module objects placed in Builder, and each getter only calls get on one of them.
 * Providers wrapped in DoubleCheck create their object on the first get and return that same
 * object afterwards. The DAO, device-manager and session providers are not wrapped, so every get
 * goes back to its factory. The application and network objects feed the HTTP client, Retrofit and
 * the API services; the application also feeds the DAO master, session and DAOs, which in turn
 * feed the settings, config and fitness repositories. Callers create it with builder(), assign the
 * module fields and pass the builder to the public constructor.
 */
package unnamed;

import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.PushService;
import cn.dalrerel.bong.db.DBBongBlockDao;
import cn.dalrerel.bong.db.DBCurveDao;
import cn.dalrerel.bong.db.DBHeartDao;
import cn.dalrerel.bong.db.DBRawDataDao;
import cn.dalrerel.bong.db.DBRunTrainerDao;
import cn.dalrerel.bong.db.DBWaitingBlockDao;
import cn.dalrerel.bong.db.DbConfigDao;
import cn.dalrerel.bong.db.DbFamilyDao;
import cn.dalrerel.bong.db.DbSettingDao;
import cn.dalrerel.bong.db.DbSportSummeryDao;
import cn.dalrerel.bong.db.FitUserDao;
import cn.dalrerel.bong.db.FitWeightDao;
import cn.dalrerel.bong.db.GpsInfoDao;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Every provider field backs exactly one getter except okHttpClientProvider, retrofitProvider
     * and daoMasterProvider, which only feed other factories.
     */
    private Provider<BongApp> applicationProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<BongService> bongServiceProvider;
    private Provider<PushService> pushServiceProvider;
    private Provider<InputMethodManager> inputMethodManagerProvider;
    private Provider<BongDaoMaster> daoMasterProvider;
    private Provider<BongDaoSession> daoSessionProvider;
    private Provider<DBBongBlockDao> bongBlockDaoProvider;
    private Provider<DbFamilyDao> familyDaoProvider;
    private Provider<GpsInfoDao> gpsInfoDaoProvider;
    private Provider<DbSportSummeryDao> sportSummeryDaoProvider;
    private Provider<DBWaitingBlockDao> waitingBlockDaoProvider;
    private Provider<DBRawDataDao> rawDataDaoProvider;
    private Provider<DBCurveDao> curveDaoProvider;
    private Provider<DbSettingDao> settingDaoProvider;
    private Provider<DbConfigDao> configDaoProvider;
    private Provider<DBHeartDao> heartDaoProvider;
    private Provider<DeviceManagerModule> deviceManagerModuleProvider;
    /**
     * Backs getBleManager, which returns a BongDeviceManager.
     */
    private Provider<BongDeviceManager> userManagerProvider;
    private Provider<SessionModule> sessionModuleProvider;
    /**
     * Backs getConnectionManager, which returns a SingleDeviceManager.
     */
    private Provider<SingleDeviceManager> accountManagerProvider;
    private Provider<Handler> mainHandlerProvider;
    /**
     * Backs getUserManager.
     */
    private Provider<UserManager> cacheManagerProvider;
    /**
     * Backs getSettings, which returns the SettingsHolder.
     */
    private Provider<SettingsHolder> syncManagerProvider;
    /**
     * Backs getDiscoverComponent, which returns the ConfigLoader.
     */
    private Provider<ConfigLoader> reminderManagerProvider;
    private Provider<FitWeightDao> fitWeightDaoProvider;
    /**
     * Backs getFitWeightRepository.
     */
    private Provider<FitWeightRepository> goalManagerProvider;
    private Provider<FitUserDao> fitUserDaoProvider;
    private Provider<DBRunTrainerDao> runTrainerDaoProvider;
    /**
     * Backs getFitAccountManager.
     */
    private Provider<FitAccountManager> exerciseManagerProvider;
    private Provider<NearbyPoiSearch> nearbyPoiSearchProvider;
    /**
     * Backs getDfuScanner.
     */
    private Provider<DfuScanner> deviceManagerProvider;

    /**
     * The byte argument only selects this public overload and is discarded; the private
     * constructor does the work.
     */
    public DaggerAppComponent(Builder builder, byte ignored) {
        this(builder);
    }

    private DaggerAppComponent(Builder builder) {
        // Checked only when assertions are enabled; otherwise a null builder fails in initialize
        // at the first module field read.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a Builder whose module fields are all null; each must be assigned before
     * construction, since initialize passes them straight to the factories.
     */
    public static Builder builder() {
        return new Builder((byte) 0);
    }

    /**
     * Order matters: each factory receives the current value of the provider fields it depends on,
     * so a provider must be assigned before any factory that takes it. For example,
     * retrofitProvider is built from okHttpClientProvider and gsonProvider; moved above them, it
     * would hand RetrofitFactory two null providers.
     */
    private void initialize(final Builder builder) {

        // Cached, so the HTTP client, the DAO master and the POI search all receive one
        // application instance.
        this.applicationProvider = DoubleCheck.provider(AppFactory.create(builder.appModule));

        // Cached, so Retrofit and the push service share one OkHttpClient.
        this.okHttpClientProvider = DoubleCheck.provider(
            OkHttpClientFactory.create(builder.networkModule,
                this.applicationProvider));

        this.gsonProvider =
            DoubleCheck.provider(GsonFactory.create(builder.networkModule));

        this.retrofitProvider = DoubleCheck.provider(
            RetrofitFactory.create(builder.networkModule, this.okHttpClientProvider,
                this.gsonProvider));

        // BongService goes through the cached Retrofit, while the push service below is built from
        // the client and Gson directly.
        this.bongServiceProvider = DoubleCheck.provider(
            BongServiceFactory.create(builder.networkModule,
                this.retrofitProvider));

        this.pushServiceProvider = DoubleCheck.provider(
            PushServiceFactory.create(builder.networkModule, this.okHttpClientProvider,
                this.gsonProvider));

        this.inputMethodManagerProvider = DoubleCheck.provider(
            InputMethodManagerFactory.create(builder.appModule));

        // Master and session are both cached, so every DAO provider below draws from one
        // BongDaoSession over one database.
        this.daoMasterProvider = DoubleCheck.provider(
            DaoMasterFactory.create(builder.databaseModule,
                this.applicationProvider));

        this.daoSessionProvider = DoubleCheck.provider(
            DaoSessionFactory.create(builder.databaseModule,
                this.daoMasterProvider));

        // Not wrapped in DoubleCheck, so each get asks BongBlockDaoFactory again; the session it
        // is given stays the cached one.
        this.bongBlockDaoProvider =
            BongBlockDaoFactory.create(builder.databaseModule, this.daoSessionProvider);

        this.familyDaoProvider =
            FamilyDaoFactory.create(builder.databaseModule, this.daoSessionProvider);

        this.gpsInfoDaoProvider =
            GpsInfoDaoFactory.create(builder.databaseModule, this.daoSessionProvider);

        this.sportSummeryDaoProvider =
            SportSummaryDaoFactory.create(builder.databaseModule, this.daoSessionProvider);

        this.waitingBlockDaoProvider =
            WaitingBlockDaoFactory.create(builder.databaseModule, this.daoSessionProvider);

        this.rawDataDaoProvider =
            RawDataDaoFactory.create(builder.databaseModule, this.daoSessionProvider);

        this.curveDaoProvider =
            CurveDaoFactory.create(builder.databaseModule, this.daoSessionProvider);

        this.settingDaoProvider =
            SettingDaoFactory.create(builder.databaseModule, this.daoSessionProvider);

        this.configDaoProvider =
            ConfigDaoFactory.create(builder.databaseModule, this.daoSessionProvider);

        this.heartDaoProvider =
            HeartDaoFactory.create(builder.databaseModule, this.daoSessionProvider);

        // These four providers read only their modules' fields and are not cached at this level.
        this.deviceManagerModuleProvider =
            DeviceManagerModuleFactory.create(builder.deviceManagerModule);

        this.userManagerProvider =
            ManagerProviderFactory.create(builder.deviceManagerModule);

        this.sessionModuleProvider =
            SessionModuleFactory.create(builder.sessionModule);

        this.accountManagerProvider =
            SessionHelperFactory.create(builder.sessionModule);

        // Cached, so every getHandler call returns the same Handler.
        this.mainHandlerProvider =
            DoubleCheck.provider(HandlerFactory.create(builder.appModule));

        // builder.daoModule is the DaoModule. It supplies cacheManager, syncManager,
        // reminderManager, goalManager and exerciseManager.
        this.cacheManagerProvider = DoubleCheck.provider(
            UserManagerFactory.create(builder.daoModule,
                this.bongServiceProvider));

        // The settings holder and config loader each combine a DAO provider with the shared Gson.
        // Being cached, they keep one instance for the life of this component.
        this.syncManagerProvider = DoubleCheck.provider(
            DbSettingFactory.create(builder.daoModule, this.settingDaoProvider,
                this.gsonProvider));

        this.reminderManagerProvider = DoubleCheck.provider(
            DbConfigFactory.create(builder.daoModule, this.configDaoProvider,
                this.gsonProvider));

        // Assigned before goalManagerProvider, which takes it; in the same way fitUserDaoProvider
        // precedes exerciseManagerProvider.
        this.fitWeightDaoProvider =
            WeightDaoFactory.create(builder.databaseModule, this.daoSessionProvider);

        this.goalManagerProvider = DoubleCheck.provider(
            FitWeightFactory.create(builder.daoModule,
                this.fitWeightDaoProvider));

        this.fitUserDaoProvider =
            UserDaoFactory.create(builder.databaseModule, this.daoSessionProvider);

        this.runTrainerDaoProvider =
            RunTrainerDaoFactory.create(builder.databaseModule, this.daoSessionProvider);

        this.exerciseManagerProvider = DoubleCheck.provider(
            FitUserFactory.create(builder.daoModule, this.fitUserDaoProvider));

        // NearbyPoiSearch is built by the app module from the cached application.
        this.nearbyPoiSearchProvider = DoubleCheck.provider(
            AppPrefsFactory.create(builder.appModule, this.applicationProvider));

        // The DfuScanner comes from the app module alone and is cached.
        this.deviceManagerProvider =
            DoubleCheck.provider(EventBusFactory.create(builder.appModule));
    }

    /**
     * Each getter delegates to a single provider, so for cached providers repeated calls return
     * the same object.
     */
    @Override
    public BongApp getContext() {
        return applicationProvider.get();
    }

    @Override
    public BongService getApi() {
        return bongServiceProvider.get();
    }

    @Override
    public PushService getWeatherService() {
        return pushServiceProvider.get();
    }

    @Override
    public InputMethodManager getInputMethodManager() {
        return inputMethodManagerProvider.get();
    }

    @Override
    public DBBongBlockDao getBongBlockDao() {
        return bongBlockDaoProvider.get();
    }

    @Override
    public DbFamilyDao getDbFamilyDao() {
        return familyDaoProvider.get();
    }

    @Override
    public GpsInfoDao getGpsInfoDao() {
        return gpsInfoDaoProvider.get();
    }

    @Override
    public DbSportSummeryDao getSportSummeryDao() {
        return sportSummeryDaoProvider.get();
    }

    @Override
    public DBWaitingBlockDao getWaitingBlockDao() {
        return waitingBlockDaoProvider.get();
    }

    @Override
    public DBRawDataDao getRawDataDao() {
        return rawDataDaoProvider.get();
    }

    @Override
    public DBCurveDao getCurveDao() {
        return curveDaoProvider.get();
    }

    @Override
    public DbSettingDao getDbSettingDao() {
        return settingDaoProvider.get();
    }

    @Override
    public DbConfigDao getDbConfigDao() {
        return configDaoProvider.get();
    }

    @Override
    public DBHeartDao getHeartDao() {
        return heartDaoProvider.get();
    }

    @Override
    public DeviceManagerModule getDeviceManagerModule() {
        return deviceManagerModuleProvider.get();
    }

    @Override
    public BongDeviceManager getBleManager() {
        return userManagerProvider.get();
    }

    @Override
    public SessionModule getSessionModule() {
        return sessionModuleProvider.get();
    }

    @Override
    public SingleDeviceManager getConnectionManager() {
        return accountManagerProvider.get();
    }

    @Override
    public Handler getHandler() {
        return mainHandlerProvider.get();
    }

    @Override
    public UserManager getUserManager() {
        return cacheManagerProvider.get();
    }

    @Override
    public Gson getGson() {
        return gsonProvider.get();
    }

    @Override
    public SettingsHolder getSettings() {
        return syncManagerProvider.get();
    }

    @Override
    public ConfigLoader getDiscoverComponent() {
        return reminderManagerProvider.get();
    }

    @Override
    public FitWeightRepository getFitWeightRepository() {
        return goalManagerProvider.get();
    }

    @Override
    public FitUserDao getFitUserDao() {
        return fitUserDaoProvider.get();
    }

    @Override
    public DBRunTrainerDao getRunTrainerDao() {
        return runTrainerDaoProvider.get();
    }

    @Override
    public FitAccountManager getFitAccountManager() {
        return exerciseManagerProvider.get();
    }

    @Override
    public NearbyPoiSearch getNearbyPoiSearch() {
        return nearbyPoiSearchProvider.get();
    }

    @Override
    public DfuScanner getDfuScanner() {
        return deviceManagerProvider.get();
    }

    /**
     * Returns the cached session, the same one the DAO providers draw from.
     */
    @Override
    public BongDaoSession getDaoSession() {
        return daoSessionProvider.get();
    }

    @Override
    public FitWeightDao getFitWeightDao() {
        return fitWeightDaoProvider.get();
    }

    /**
     * Each field feeds one module type: appModule is AppModule, networkModule is NetworkModule,
     * databaseModule is DatabaseModule, deviceManagerModule is DeviceManagerModule, sessionModule is
     * SessionModule, and daoModule is DaoModule.
     */
    public static final class Builder {
        /**
         * Public and unset until callers assign them; nothing in Builder supplies defaults.
         */
        public AppModule appModule;
        public NetworkModule networkModule;
        public DatabaseModule databaseModule;
        public DeviceManagerModule deviceManagerModule;
        public SessionModule sessionModule;
        public DaoModule daoModule;

        /**
         * Package-private byte overload, used by builder().
         */
        Builder(byte ignored) {
            this();
        }

        private Builder() {
        }
    }
}
