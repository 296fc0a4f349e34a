package cn.dalrerel.bong.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.api.params.RegisterParams;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.setting.bong3.weather.WeatherFragment;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import java.time.Duration;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInBand;
import stubs.server.BongServer;
import unnamed.BongModel;
import unnamed.HexUtils;
import unnamed.OkHttpClientFactory;
import unnamed.SettingsHolder;
import unnamed.UserManager;

/** Each band setting screen, opened as the Setup tab opens it, reads the stored value and writes the change to the stand-in band. */
@RunWith(RobolectricTestRunner.class)
public class BandSettingsTest {
    private static final String NUMBER = "13800000101";
    private BongServer server;
    private StandInBand band;

    @Before
    public void setUp() throws Exception {
        server = new BongServer().start(0);
        System.setProperty(OkHttpClientFactory.API_BASE, server.url());
        BongService api = BongApp.getComponent().getApi();
        NonLoggedParams sms = new NonLoggedParams();
        sms.append("mobileNumber", "+86" + NUMBER);
        api.getRegisterSmsCode(sms).toBlocking().first();
        RegisterParams register = new RegisterParams();
        register.append("loginName", NUMBER).append("password", "secret1").append("phoneNumber", "+86" + NUMBER)
                .append("authCode", server.authCode("+86" + NUMBER));
        api.registerUser(register).toBlocking().first();
        final boolean[] done = {false};
        BongApp.getComponent().getUserManager().login(RuntimeEnvironment.getApplication(), NUMBER, "secret1",
                new UserManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess(User user) {
                        done[0] = true;
                    }

                    @Override
                    public void onLoginError(String code, String msg, Throwable e) {
                        throw new AssertionError(msg, e);
                    }
                });
        waitFor(() -> done[0]);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(OkHttpClientFactory.API_BASE);
    }

    @Test
    public void noDisturbSwitchIsSentAndStored() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        CommonActivity activity = open("bong3_no_disturb");
        SettingsHolder settings = BongApp.getComponent().getSettings();
        boolean before = settings.disturbSetting.isEnabled();
        this.<CompoundButton>view(activity, R.id.no_disturb_switch).setChecked(!before);
        waitFor(() -> settings.disturbSetting.isEnabled() != before);
        assertTrue(sent("2900000010"));
    }

    @Test
    public void contentStepSwitchSendsDisplayConfig() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        CommonActivity activity = open("bong3_screen");
        SettingsHolder settings = BongApp.getComponent().getSettings();
        boolean before = settings.goalSetting.contentConfigModel.isShowStep();
        this.<CompoundButton>view(activity, 2131689754).setChecked(!before);
        waitFor(() -> sent("290000001A" + (before ? "00" : "01")));
        assertEquals(!before, settings.goalSetting.contentConfigModel.isShowStep());
    }

    @Test
    public void autoHeartMonitorSendsIntervalOnBong4() {
        bind(BongModel.BONG_4, "bong4", true);
        CommonActivity activity = open("bong3_auto_heart_monitor");
        SettingsHolder settings = BongApp.getComponent().getSettings();
        this.<CompoundButton>view(activity, R.id.heart_switch).setChecked(true);
        waitFor(() -> settings.sleepSetting.autoHeartRateModel.getHeartRate() == 1);
        assertTrue(sent("260000005401003C14"));
    }

    /** With the band out of reach the call-reminder write fails: switch and stored flag go back. */
    @Test
    public void telNotificationFailureRevertsSwitchAndSetting() {
        bind(BongModel.BONG_3HR, "bong3HR", false);
        CommonActivity activity = open("bong3_tel_notification");
        SettingsHolder settings = BongApp.getComponent().getSettings();
        boolean before = settings.waterSetting.isEnabled();
        CompoundButton tel = view(activity, R.id.tel_switch);
        tel.setChecked(!before);
        waitFor(() -> tel.isChecked() == before);
        assertEquals(before, settings.waterSetting.isEnabled());
    }

    @Test
    public void b3PlateConfirmSendsTheFace() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        CommonActivity activity = open("b3_plate");
        RecyclerView list = view(activity, R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> BongApp.getComponent().getSettings().birthdaySetting.plateModel.getWatchFace() == 2);
        assertTrue(sent("290000002102"));
    }

    /** The weather city is picked by name from citygps.db; a name that matches nothing empties the list. */
    @Test
    public void weatherCityPickedByName() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        CommonActivity activity = open("x_weather");
        find(activity, WeatherFragment.class).pickCity();
        idle();
        RecyclerView list = view(activity, R.id.city_recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        EditText search = view(activity, R.id.search_edit);
        search.setText("nowhere");
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("hangzhou");
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("杭州", BongApp.getComponent().getSettings().goalSetting.contentConfigModel.getWeather().getCityName());
        assertFalse(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    private void bind(BongModel model, String name, boolean connect) {
        band = new StandInBand(name, String.format("C0:11:22:33:45:%02X", model.ordinal()), false);
        User user = BongApp.getComponent().getUserManager().getUser();
        Bong bong = new Bong();
        bong.setMac(band.address);
        bong.setPid(model.getPid());
        bong.setVersion("1.30");
        user.setBong(bong);
        BongApp.getComponent().getUserManager().saveUser2(user);
        BongApp.getComponent().getSettings().reloadAll();
        BongApp.getComponent().sensorComponent().setModel(model);
        if (connect) {
            BongApp.getComponent().getBleManager().connect(band.address, null);
            waitFor(() -> BongApp.getComponent().getBleManager().isConnected());
        }
    }

    private boolean sent(String hexPrefix) {
        for (byte[] w : band.written) {
            if (HexUtils.toHexString(w).toUpperCase().startsWith(hexPrefix.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    private static CommonActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("fragment_path", path);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T> T view(CommonActivity activity, int id) {
        return (T) activity.findViewById(id);
    }

    private static <T extends Fragment> T find(CommonActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 200; i++) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not reached");
    }
}
