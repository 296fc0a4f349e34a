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

import dagger.Component;

import javax.inject.Singleton;

@Singleton @Component(modules = {
    AppModule.class, NetworkModule.class, DatabaseModule.class, DeviceManagerModule.class,
    DaoModule.class, SessionModule.class
})
public interface AppComponent {
    BongApp getContext();

    BongService getApi();

    PushService getWeatherService();

    InputMethodManager getInputMethodManager();

    DBBongBlockDao getBongBlockDao();

    DbFamilyDao getDbFamilyDao();

    GpsInfoDao getGpsInfoDao();

    DbSportSummeryDao getSportSummeryDao();

    DBWaitingBlockDao getWaitingBlockDao();

    DBRawDataDao getRawDataDao();

    DBCurveDao getCurveDao();

    DbSettingDao getDbSettingDao();

    DbConfigDao getDbConfigDao();

    DBHeartDao getHeartDao();

    DeviceManagerModule getDeviceManagerModule();

    BongDeviceManager getBleManager();

    SessionModule getSessionModule();

    SingleDeviceManager getConnectionManager();

    Handler getHandler();

    UserManager getUserManager();

    Gson getGson();

    SettingsHolder getSettings();

    ConfigLoader getDiscoverComponent();

    FitWeightRepository getFitWeightRepository();

    FitUserDao getFitUserDao();

    DBRunTrainerDao getRunTrainerDao();

    FitAccountManager getFitAccountManager();

    NearbyPoiSearch getNearbyPoiSearch();

    DfuScanner getDfuScanner();

    BongDaoSession getDaoSession();

    FitWeightDao getFitWeightDao();

    /**
     * Readies the bound band's device manager before a sport starts, as BongRunningService does
     * when it reconnects: the model is set only when no manager exists yet.
     */
    default void prepareSport() {
        cn.dalrerel.bong.model.User user = getUserManager().getUser();
        if (user != null && user.isBind() && !getDeviceManagerModule().hasManager()) {
            getDeviceManagerModule().setModel(user.getBong().getBongType());
        }
    }

    /** The create-group state that the create form, the position picker and the settings share. */
    default CreateGroupFlow getCreateGroupFlow() {
        return CreateGroupFlow.INSTANCE;
    }

    /** The analytics page tracker (a plain stand-in: no analytics service is had). */
    default PageTracker getTracker() {
        return PageTracker.INSTANCE;
    }

    /** The bound band's gesture profile (gesture help screen). */
    default DeviceProfile getDeviceProfile() {
        return new DeviceProfile(getUserManager());
    }

    /** The build the app runs as, "release", as the about screen shows it. */
    default String getEnvironment() {
        return "release";
    }
}
