/*
 * Builds the app's BongService from NetworkModule with its OkHttp, Gson and Retrofit factories and
 * runs it against a new BongServer for each test. The first test takes one number through sending
 * a code, checking it, registering, logging in, and writing and reading preferences. The second
 * sets codes on bare BaseModel objects to see which ones log the stored user out and open the
 * login screen.
 */
package cn.dalrerel.bong.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginParams;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.api.params.RegisterParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.LoginInfo;
import cn.dalrerel.bong.model.UserPreference;
import cn.dalrerel.bong.ui.activity.LoginAndRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.server.BongServer;
import unnamed.GsonFactory;
import unnamed.KeyManager;
import unnamed.NetworkModule;
import unnamed.OkHttpClientFactory;
import unnamed.RetrofitFactory;

/** The app's own client (params, Gson adapters, Retrofit, BaseModel) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BongServiceTest {
    private static final String PHONE = "+8613800000001";
    private BongServer server;
    private BongService api;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so codes and users from one test do not carry over to the
        // next.
        server = new BongServer().start(0);
        // The address is set before the factories below run, so the client built there can take it
        // up.
        System.setProperty(OkHttpClientFactory.API_BASE, server.url());
        NetworkModule module = new NetworkModule();
        api = RetrofitFactory.create(module,
                OkHttpClientFactory.create(module, () -> (BongApp) RuntimeEnvironment.getApplication()),
                GsonFactory.create(module)).get().create(BongService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Asks the server for a register code for PHONE and returns the code the server recorded.
     */
    private String sendCode() {
        NonLoggedParams params = new NonLoggedParams();
        params.append("mobileNumber", PHONE);
        assertTrue(api.getRegisterSmsCode(params).toBlocking().first().success());
        return server.authCode(PHONE);
    }

    private BaseModel<LoginInfo> login(String name, String pwd) {
        LoginParams params = new LoginParams();
        // Each login sends a newly generated AES key along with the name and password.
        params.append("name", name).append("pwd", pwd).append("key", KeyManager.generateAesKey());
        params.setoSign(name);
        return api.login(params, "imei", "Android").toBlocking().first();
    }

    /** Each envelope (RSA, register's key and AES data) reaches the server as sent; the reply decrypts to the model. */
    @Test
    public void registerLogInThenStoreAndReadBack() {
        String code = sendCode();
        NonLoggedParams check = new NonLoggedParams();
        check.append("mobileNumber", PHONE).append("authCode", code);
        // The code is checked on its own before it is used in the register call.
        assertTrue(api.authRegisterCode(check).toBlocking().first().success());

        RegisterParams register = new RegisterParams();
        register.append("loginName", "walker").append("password", "secret1").append("phoneNumber", PHONE)
                .append("authCode", code).append("name", "Walker").append("height", "175");
        assertTrue(api.registerUser(register).toBlocking().first().success());

        BaseModel<LoginInfo> ok = login("walker", "secret1");
        assertTrue(ok.success());
        // The reply, parsed into LoginInfo, carries back the name and height given at register;
        // the height sent as the text 175 comes back as a number.
        assertEquals("Walker", ok.getResult().getUser().getName());
        assertEquals(175, (int) ok.getResult().getUser().getHeight());

        // logged in: the token names the user, the data travels under the key sent at login
        BongApp.getComponent().getUserManager().saveUser(ok.getResult().getUser());
        LoginedParams put = new LoginedParams();
        put.append("sitReminder", "1").append("timeZone", "8");
        // The token comes from the user just saved; the preferences go out as text and are read
        // back below as the numbers 8 and 1.
        assertTrue(api.updateUserPreference(put).toBlocking().first().success());
        BaseModel<UserPreference> read = api.queryUserPreference(new LoginedParams()).toBlocking().first();
        assertEquals(8, read.getResult().getUserPreference().getTimeZone());
        assertEquals(1, read.getResult().getUserPreference().getSitReminder());
    }

    /** The security codes log the user out and open the login screen; other failures don't. */
    @Test
    public void successLogsOutOnSecurityCodes() {
        // For each security code a user is saved again, since the previous round logged out, and
        // calling success() on a model with that code is what logs out.
        for (String code : new String[]{"1002", "5100"}) {
            BongApp.getComponent().getUserManager().saveUser(newUser());
            BaseModel<String> model = new BaseModel<>();
            model.setCode(code);
            assertFalse(model.success());
            assertFalse(BongApp.getComponent().getUserManager().isLoggedIn());
            // getNextStartedActivity pops the launch, so each round sees its own login-screen
            // intent, and that intent must carry an exit_msg.
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
            assertNotNull(next.getStringExtra("exit_msg"));
        }
        BongApp.getComponent().getUserManager().saveUser(newUser());
        BaseModel<String> other = new BaseModel<>();
        // 2004 is not one of the security codes: success() is false, yet the user stays logged in.
        other.setCode("2004");
        assertFalse(other.success());
        assertTrue(BongApp.getComponent().getUserManager().isLoggedIn());
    }

    /**
     * A minimal user with only an id and a login name, which is enough for isLoggedIn to report
     * true after saveUser.
     */
    private static cn.dalrerel.bong.model.User newUser() {
        cn.dalrerel.bong.model.User user = new cn.dalrerel.bong.model.User();
        user.setId(7);
        user.setLoginName("someone");
        return user;
    }
}
