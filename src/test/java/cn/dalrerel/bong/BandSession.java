package cn.dalrerel.bong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.api.params.RegisterParams;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import java.time.Duration;
import java.util.concurrent.Callable;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.StandInBand;
import stubs.server.BongServer;
import unnamed.BongModel;
import unnamed.HexUtils;
import unnamed.OkHttpClientFactory;
import unnamed.UserManager;

/** Test helper for the feature jobs: the web-server stand-in, a logged-in user and a bound stand-in band. */
public abstract class BandSession {
    protected static final BongServer server;
    protected StandInBand band;
    /** The firmware version a band bound by {@link #bind} reports. */
    protected String firmware = "1.30";

    static {
        server = startServer();
    }

    /**
     * Starts a server stand-in and points the app at it. Set before the app starts and never cleared: the app's
     * client reads it once, and its late requests must stay there.
     */
    public static BongServer startServer() {
        try {
            BongServer started = new BongServer().start(0);
            System.setProperty(OkHttpClientFactory.API_BASE, started.url());
            return started;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each test class points the app at this server (other classes point it at their own). */
    @BeforeClass
    public static void pointAtServer() {
        System.setProperty(OkHttpClientFactory.API_BASE, server.url());
    }

    /** Registers the number on the server stand-in (once) and logs in through UserManager. */
    protected void login(String number) {
        BongService api = BongApp.getComponent().getApi();
        NonLoggedParams sms = new NonLoggedParams();
        sms.append("mobileNumber", "+86" + number);
        api.getRegisterSmsCode(sms).toBlocking().first();
        RegisterParams register = new RegisterParams();
        register.append("loginName", number).append("password", "secret1").append("phoneNumber", "+86" + number)
                .append("authCode", server.authCode("+86" + number));
        api.registerUser(register).toBlocking().first();
        final String[] done = {null};
        BongApp.getComponent().getUserManager().login(RuntimeEnvironment.getApplication(), number, "secret1",
                new UserManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess(User user) {
                        done[0] = "";
                    }

                    @Override
                    public void onLoginError(String code, String msg, Throwable e) {
                        done[0] = code + " " + msg + " " + e;
                    }
                });
        waitFor(() -> done[0] != null);
        assertEquals("", done[0]);
    }

    /** A stand-in band of the model, bound to the user (and connected when asked). */
    protected void bind(BongModel model, String name, boolean connect) {
        band = new StandInBand(name, String.format("C0:11:22:33:46:%02X", model.ordinal()),
                model == BongModel.BONG_NX2 || model == BongModel.BONG_X2);
        User user = BongApp.getComponent().getUserManager().getUser();
        Bong bong = new Bong();
        bong.setMac(band.address.replace(":", ""));
        bong.setPid(model.getPid());
        bong.setVersion(firmware);
        user.setBong(bong);
        BongApp.getComponent().getUserManager().saveUser(user);
        BongApp.getComponent().getSettings().reloadAll();
        BongApp.getComponent().getDeviceManagerModule().setModel(model);
        if (connect) {
            BongApp.getComponent().getBleManager().connect(band.address, null);
            waitFor(() -> BongApp.getComponent().getBleManager().isConnected());
        }
    }

    /** All bytes the band was sent, as one hex text. */
    protected String written() {
        StringBuilder sb = new StringBuilder();
        for (byte[] w : band.written) {
            sb.append(HexUtils.toHexString(w).toUpperCase());
        }
        return sb.toString();
    }

    protected static String hex(String text) {
        return HexUtils.toHexString(text.getBytes()).toUpperCase();
    }

    protected CommonActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("fragment_path", path);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected void waitFor(Callable<Boolean> condition) {
        if (!waitUntil(condition, Duration.ofMillis(100))) {
            throw new AssertionError("condition not reached; the band got: " + (band == null ? "" : written()));
        }
    }

    /**
     * Runs the main looper until the condition holds, moving its clock a step each turn for the first 20 s of it;
     * then the clock stands while what comes on its own timing (the server's answers, the band's) is waited for,
     * up to 30 s in all. A condition that throws is not reached yet. Returns whether it was reached.
     */
    public static boolean waitUntil(Callable<Boolean> condition, Duration step) {
        long end = System.currentTimeMillis() + 30000;
        Duration moved = Duration.ZERO;
        while (true) {
            boolean moving = moved.compareTo(Duration.ofSeconds(20)) < 0;
            shadowOf(Looper.getMainLooper()).idleFor(moving ? step : Duration.ZERO);
            moved = moved.plus(step);
            try {
                if (condition.call()) {
                    return true;
                }
            } catch (Exception notYet) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
