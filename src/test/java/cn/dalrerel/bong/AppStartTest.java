package cn.dalrerel.bong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.LoginAndRegisterActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BongServer;
import unnamed.OkHttpClientFactory;

/** The app's start: BongApp, then the splash, which moves on to the login landing or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static BongServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BongServer().start(0);
        // Set before any activity runs, because the app's client reads this property only once.
        System.setProperty(OkHttpClientFactory.API_BASE, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Intent nextScreen() throws InterruptedException {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The one-element array lets the lambda keep the intent it found. If waitUntil times out,
        // the array still holds null, and the tests' assertNotNull catches that.
        Intent[] next = {null};
        BandSession.waitUntil(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null, Duration.ofMillis(100));
        return next[0];
    }

    @Test
    public void nobodyLoggedInGoesToTheLoginLanding() throws Exception {
        Intent next = nextScreen();
        assertNotNull(next);
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedLoginGoesToTheMainScreen() throws Exception {
        User user = new User();
        user.setId(1);
        user.setLoginName("+8613800000009");
        // The user is saved before the welcome activity is built, so the splash finds a stored
        // login.
        BongApp.getComponent().getUserManager().saveUser(user);
        Intent next = nextScreen();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
