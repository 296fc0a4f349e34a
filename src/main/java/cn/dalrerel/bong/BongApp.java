/*
 * Sets up process-wide services when the application starts. It builds the dependency graph from
 * its modules and stores it in a static field, then configures Hawk storage with the graph's Gson,
 * then configures Fresco and Universal Image Loader, and finally hands slower work to an IO
 * thread. The static getters give the rest of the program the instance and the component, so
 * reading them before onCreate has run yields null. Hawk has to come after the component because
 * its parser is taken from component.getGson(), and the background task also reads the component's
 * user manager.
 */
package cn.dalrerel.bong;

import android.graphics.BitmapFactory;
import android.support.multidex.MultiDexApplication;

import cn.dalrerel.bong.model.User;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.hawk.GsonParser;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.tencent.bugly.crashreport.CrashReport;

import dagger.internal.Preconditions;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.AppComponent;
import unnamed.AppModule;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.DaggerAppComponent;
import unnamed.DaoModule;
import unnamed.DatabaseModule;
import unnamed.DeviceManagerModule;
import unnamed.NetworkModule;
import unnamed.SessionModule;
import unnamed.StorageUtil;

public class BongApp extends MultiDexApplication {
    /**
     * Shared dependency graph, assigned in onCreate and read through getComponent.
     */
    private static AppComponent component;
    private static BongApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        // The three modules that need a Context are created here. Of the checks that follow, a
        // missing one of these throws IllegalStateException, while the database, DAO and network
        // modules fall back to default instances when unset.
        builder.appModule = Preconditions.checkNotNull(new AppModule(this));
        builder.deviceManagerModule = Preconditions.checkNotNull(new DeviceManagerModule(this));
        builder.sessionModule = Preconditions.checkNotNull(new SessionModule(this));
        if (builder.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        if (builder.databaseModule == null) {
            builder.databaseModule = new DatabaseModule();
        }
        if (builder.daoModule == null) {
            builder.daoModule = new DaoModule();
        }
        if (builder.deviceManagerModule == null) {
            throw new IllegalStateException(DeviceManagerModule.class.getCanonicalName() + " must be set");
        }
        if (builder.sessionModule == null) {
            throw new IllegalStateException(SessionModule.class.getCanonicalName() + " must be set");
        }
        if (builder.networkModule == null) {
            builder.networkModule = new NetworkModule();
        }
        // Built only after each module field is set or defaulted. Hawk is initialised next because
        // its Gson parser comes from this component. Its storage is SQLite without encryption, and
        // logging is off.
        component = new DaggerAppComponent(builder, (byte) 0);

        // 使用Hawk进行配置存储
        Hawk.init(this)
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.NO_ENCRYPTION)
                .setStorage(HawkBuilder.newSqliteStorage(this))
                .setParser(new GsonParser(component.getGson()))
                .setLogLevel(LogLevel.NONE)
                .build();

        // 初始化图片加载器
        Fresco.initialize(getApplicationContext());
        // Default image options: images are cached both in memory and on disk, and they are
        // decoded with default BitmapFactory options. Fresco has already been initialised just
        // before this, so both loaders are ready after onCreate.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .decodingOptions(new BitmapFactory.Options())
                .build();
        // Four loader threads, with the library's debug logs switched on.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(4)
                .defaultDisplayImageOptions(defaultOptions)
                .writeDebugLogs()
                .build();
        // ImageLoader is a singleton and refuses display calls until init has run, so this has to
        // happen during application start.
        ImageLoader.getInstance().init(configuration);

        // 进行一些耗时的异步操作
        Observable.just(null).subscribeOn(Schedulers.io()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                // Runs on an IO thread so that asset copying and crash-report setup do not block
                // onCreate. Nothing waits for this work, so the copied databases may not exist yet
                // when the first screens start.
                AppState.getInstance();
                AppState.initPlatform();
                // 写入weather city的db
                AppUtils.copyDbFromAssets(BongApp.this, "weather_city.sqlite", StorageUtil.getDatabaseDir(BongApp.this), "city_db.sqlite");

                // 写入城市区域数据库
                AppUtils.copyDbFromAssets(BongApp.this, "region.db", StorageUtil.getDatabaseDir(BongApp.this), "region.db");
                // 写入城市经纬度数据库
                AppUtils.copyDbFromAssets(BongApp.this, "citygps.db", StorageUtil.getDatabaseDir(BongApp.this), "citygps.db");
                // Bugly
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(BongApp.this);
                strategy.setAppVersion("3.0.1");
                // Crash reports are held back for 10000 ms, which is 10 seconds, after start-up.
                strategy.setAppReportDelay(10000L);
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
                // A stored user attaches their login name to crash reports. With no user, no id is
                // set.
                User u = component.getUserManager().getUser();
                if (u != null) {
                    CrashReport.setUserId(u.getLoginName());
                }
            }
        });
    }

    /**
     * The running application; null until BongApp.onCreate has run.
     */
    public static BongApp getInstance() {
        return instance;
    }

    /**
     * Null until onCreate has built the graph. The running service and the account screens read
     * everything through this.
     */
    public static AppComponent getComponent() {
        return component;
    }
}
