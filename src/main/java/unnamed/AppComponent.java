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
import cn.dalrerel.bong.db.GpsInfoDao;

import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

@Singleton @Component(modules = {
    AppModule.class, NetworkModule.class, DatabaseModule.class, DeviceManagerModule.class,
    DaoModule.class, SessionModule.class
})
public interface AppComponent {
    BongApp application();

    BongService bongService();

    PushService pushService();

    InputMethodManager inputMethodManager();

    DBBongBlockDao bongBlockDao();

    DbFamilyDao familyDao();

    GpsInfoDao gpsInfoDao();

    DbSportSummeryDao sportSummeryDao();

    DBWaitingBlockDao waitingBlockDao();

    DBRawDataDao rawDataDao();

    DBCurveDao curveDao();

    DbSettingDao settingDao();

    DbConfigDao configDao();

    DBHeartDao heartDao();

    DeviceManagerModule sensorComponent();

    // Accessor names do not follow the returned types. For example, userManager() returns the
    // BongDeviceManager that the senders use to send device requests.
    BongDeviceManager userManager();

    SessionModule bluetoothManager();

    SingleDeviceManager accountManager();

    Handler mainHandler();

    UserManager cacheManager();

    Gson gson();

    SettingsHolder syncManager();

    ConfigLoader reminderManager();

    FitWeightRepository goalManager();

    FitUserDao fitUserDao();

    DBRunTrainerDao runTrainerDao();

    FitAccountManager exerciseManager();

    NearbyPoiSearch notificationManager();

    DfuScanner deviceManager();
}
