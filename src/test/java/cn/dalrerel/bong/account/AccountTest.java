/*
 * Walks the account screens (register, login, password reset, country pick, phone change, forced
 * logout and the older code screens) through Robolectric activities that talk to one BongServer
 * shared by the whole class. landing() builds a new LoginAndRegisterActivity and stores it in the
 * activity field, which top, view, type and click then read, so a test must set that field before
 * using them. Moves between screens are awaited with waitFor, which fails the test when
 * BandSession.waitUntil returns false. The codes a user would get by text are read straight from
 * the server with authCode.
 */
package cn.dalrerel.bong.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.account.login.ForgetPasswordFragment;
import cn.dalrerel.bong.account.login.LoginFragment;
import cn.dalrerel.bong.account.login.PasswordFragment;
import cn.dalrerel.bong.account.login.VerifyFragment;
import cn.dalrerel.bong.account.register.RegisterPhoneFragment;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.api.params.RegisterParams;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.LoginAndRegisterActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.fragment.ChangePhoneFragment;
import cn.dalrerel.bong.ui.fragment.CountryPickFragment;
import cn.dalrerel.bong.ui.fragment.RegisterFiveFragment;
import cn.dalrerel.bong.ui.fragment.RegisterFourFragment;
import cn.dalrerel.bong.ui.fragment.RegisterOneFragment;
import cn.dalrerel.bong.ui.fragment.RegisterThreeFragment;
import cn.dalrerel.bong.ui.fragment.ResetPwdOneFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.cryptonode.jncryptor.CryptorException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import stubs.server.BongServer;
import unnamed.AesCrypto;
import unnamed.KeyManager;
import unnamed.UserManager;

/** The account jobs through the account screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static BongServer server;
    /**
     * Counts test instances across the class; JUnit makes one instance per test, so each run of
     * the number initializer below adds one. The first instance gets 13800000001 and the second
     * 13800000002; %04d pads to four digits, and past 9999 the number would grow a digit.
     */
    private static int numbers;
    /** A number of its own for each test, as the server is shared. */
    private final String number = "1380000" + String.format("%04d", ++numbers);
    /**
     * The +86 form is the key the server files codes under, read with authCode(phone);
     * registerOnServer sends it as phoneNumber, while the login name is the bare number.
     */
    private final String phone = "+86" + number;
    /**
     * The screen the helpers act on: landing() sets it, and the settings test replaces it with a
     * CommonActivity.
     */
    private FragmentActivity activity;

    /** The server runs before the app is created, which builds its HTTP client at start. */
    @BeforeClass
    public static void startServer() {
        server = cn.dalrerel.bong.BandSession.startServer(); // loads BandSession first, whose own server would take the app's address at the first wait
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test, so registrations made by earlier tests stay on the server
        // until then.
        server.stop();
    }

    /** No login is left for the tests that run next. */
    @After
    public void tearDown() {
        // Runs after each test whether it passed or failed, so a test that ends logged in does not
        // hand that login on.
        users().logout();
    }

    @Before
    public void setUp() {
        // The landing's background video: the media host plays any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void registerLandsLoggedInAndTheNumberThenCountsAsRegistered() throws Exception {
        // First pass: a new number goes through the phone, code and password steps and the three
        // profile screens to MainActivity.
        landing().findViewById(R.id.register_button).performClick();
        top(RegisterPhoneFragment.class);
        type(R.id.phone_edit_text, number);
        click(R.id.view_2d4);
        top(VerifyFragment.class);
        // The code the server issued for this number, read directly instead of from a text
        // message.
        type(R.id.code_edit_text, server.authCode(phone));
        click(R.id.view_2d4);
        top(PasswordFragment.class);
        type(R.id.password_edit_text, "secret1");
        click(R.id.view_2d4);
        top(RegisterThreeFragment.class);
        ((RadioButton) view(R.id.radio_btn_female)).setChecked(true);
        type(R.id.et_nick_input, "Walker");
        click(R.id.btn_register_next);
        // The height field must already hold 160 when the fourth screen opens.
        assertEquals("160", ((TextView) top(RegisterFourFragment.class).getView().findViewById(R.id.et_high_input)).getText().toString());
        click(R.id.btn_register_next);
        top(RegisterFiveFragment.class);
        click(R.id.btn_register_next);
        started(MainActivity.class);
        assertTrue(users().isLoggedIn());
        assertEquals("Walker", users().getUser().getName());

        // Second pass with the same number: the server already knows it, so the phone step is
        // expected to show AlreadyRegisterDialogFragment.
        landing().findViewById(R.id.register_button).performClick();
        top(RegisterPhoneFragment.class);
        type(R.id.phone_edit_text, number);
        click(R.id.view_2d4);
        // The dialog is looked up among all of the manager's fragments, not through top(), which
        // only reads container_fragment.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AlreadyRegisterDialogFragment));
        AlreadyRegisterDialogFragment dialog = (AlreadyRegisterDialogFragment) activity.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof AlreadyRegisterDialogFragment).findFirst().get();
        // clickText walks the dialog's views for the one labelled with the account_login string,
        // so the button needs no id here.
        clickText(dialog.getView(), activity.getString(R.string.account_login));
        top(LoginFragment.class);
    }

    /** A register on a fresh install (no key stored yet) goes through, sealed with a key of its own, not with a fixed text. */
    @Test
    public void registerOnAFreshInstallIsNotSealedWithAFixedText() throws Exception {
        // Reflection reaches KeyManager's private static aesKey so the cached key can be emptied
        // before registering.
        Field cached = KeyManager.class.getDeclaredField("aesKey");
        cached.setAccessible(true);
        cached.set(null, null); // a new process: nothing cached, and this test's store holds no key
        RegisterParams register = registerOnServer("secret1");
        try {
            // If the payload opens with the fixed text as its key, decrypt returns and fail() ends
            // the test; a CryptorException means some other key sealed it.
            AesCrypto.decrypt(new JSONObject(register.getData()).getString("data"), "empty_aes_key");
            fail("the register data opens with a fixed text");
        } catch (CryptorException expected) {
        }
    }

    @Test
    public void loginShowsTheServersMessageOnAWrongPasswordAndOpensMainOnTheRightOne() throws Exception {
        // Registers over the API, skipping the screens, then tries the login screen with a wrong
        // password.
        registerOnServer("secret1");
        login("secret2");
        // The server's refusal text is expected in view_2a7 of the same login screen, which is
        // then reused with the right password.
        waitFor(() -> "Login failed: wrong name or password".equals(((TextView) activity.findViewById(R.id.view_2a7)).getText().toString()));
        type(R.id.password_edit_text, "secret1");
        click(R.id.view_2d4);
        started(MainActivity.class);
        assertTrue(users().isLoggedIn());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        registerOnServer("secret1");
        landing().findViewById(R.id.login_button).performClick();
        top(LoginFragment.class);
        view(R.id.forget_password_text).performClick();
        top(ForgetPasswordFragment.class);
        type(R.id.phone_edit_text, number);
        click(R.id.view_2d4);
        top(VerifyFragment.class);
        // A wrong code first: the refusal must appear, and the code is then retyped on the same
        // screen.
        type(R.id.code_edit_text, "x");
        click(R.id.view_2d4);
        waitFor(() -> "Verification failed: wrong auth code".equals(((TextView) activity.findViewById(R.id.view_2a7)).getText().toString()));
        type(R.id.code_edit_text, server.authCode(phone));
        click(R.id.view_2d4);
        top(PasswordFragment.class);
        type(R.id.password_edit_text, "secret2");
        click(R.id.view_2d4);
        // A finished reset lands on LoginOrRegisterFragment; login() then builds a fresh landing
        // activity anyway.
        top(LoginOrRegisterFragment.class);
        login("secret2");
        started(MainActivity.class);
    }

    /** BaseCountryCodeFragment's check: the number must be valid for the country picked from region.db. */
    @Test
    public void theButtonStaysOffUntilNumberAndPasswordAreValid() {
        landing().findViewById(R.id.login_button).performClick();
        top(LoginFragment.class);
        type(R.id.password_edit_text, "secret1");
        // Seven digits do not pass the default country's check, so the button stays off even with
        // a valid password.
        type(R.id.phone_edit_text, "1380000");
        assertFalse(view(R.id.view_2d4).isEnabled());
        type(R.id.phone_edit_text, number);
        assertTrue(view(R.id.view_2d4).isEnabled());
        // With the password cut to five characters the button turns off again; six characters
        // count later on.
        type(R.id.password_edit_text, "12345");
        assertFalse(view(R.id.view_2d4).isEnabled());
        view(R.id.country_code_text).performClick();
        RecyclerView countries = (RecyclerView) top(CountryPickFragment.class).getView().findViewById(R.id.recycler_view);
        // The country list fills in after the fragment opens, so the row tagged US +1 is waited
        // for before it is clicked.
        waitFor(() -> countries.findViewWithTag("US +1") != null);
        countries.findViewWithTag("US +1").performClick();
        top(LoginFragment.class);
        type(R.id.password_edit_text, "123456");
        assertEquals("US +1", ((TextView) view(R.id.country_code_text)).getText().toString());
        // The Chinese test number fails the US check, while a US-format number passes it.
        type(R.id.phone_edit_text, number);
        assertFalse(view(R.id.view_2d4).isEnabled());
        type(R.id.phone_edit_text, "2015550123");
        assertTrue(view(R.id.view_2d4).isEnabled());
    }

    /** A Chinese device (newer Android reports zh-Hans-CN) gets region.db's Chinese country names. */
    @Test
    public void aChineseDeviceListsTheCountriesInChinese() {
        // The default locale is process-wide, so it is put back in finally, even when an assertion
        // fails, so that later tests do not run under it.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("zh-Hans-CN"));
        try {
            landing().findViewById(R.id.login_button).performClick();
            top(LoginFragment.class);
            view(R.id.country_code_text).performClick();
            RecyclerView countries = (RecyclerView) top(CountryPickFragment.class).getView().findViewById(R.id.recycler_view);
            waitFor(() -> countries.findViewWithTag("CN +86") != null);
            assertEquals("中国 zhongguo", ((TextView) countries.findViewWithTag("CN +86").findViewById(R.id.country_name)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void settingsChangeThePhoneNumberAndLogOut() throws Exception {
        registerOnServer("secret1");
        login("secret1");
        started(MainActivity.class);
        // Opens the settings screen directly; from here activity is a CommonActivity whose
        // fragments sit in common_container. view(), type() and click() read container_fragment,
        // so they are not used, and the views are reached from root.
        activity = Robolectric.buildActivity(CommonActivity.class,
                new Intent().putExtra("fragment_path", "user_setting")).setup().get();
        activity.findViewById(R.id.rl_change_phone).performClick();
        idle();
        ChangePhoneFragment change = (ChangePhoneFragment) activity.getSupportFragmentManager().findFragmentById(R.id.common_container);
        View root = change.getView();
        ((EditText) root.findViewById(R.id.et_phone)).setText("2015550123");
        Thread.sleep(600); // the screen's buttons share one listener that drops a second click within 500 ms
        root.findViewById(R.id.tl_area).performClick();
        idle();
        // The country picker now occupies common_container, so it is fetched anew, while root
        // still points at the change-phone views.
        RecyclerView countries = (RecyclerView) ((Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.common_container))
                .getView().findViewById(R.id.recycler_view);
        waitFor(() -> countries.findViewWithTag("US +1") != null);
        countries.findViewWithTag("US +1").performClick();
        idle();
        // Picking a row must leave US +1 in the change-phone screen's country field.
        assertEquals("US +1", ((TextView) root.findViewById(R.id.tv_country)).getText().toString());
        Thread.sleep(600);
        root.findViewById(R.id.btn_sendcode).performClick();
        // The new number in the server's form is +1 followed by the ten digits typed; the wait
        // ends once the server holds a code for it.
        waitFor(() -> server.authCode("+12015550123") != null);
        ((EditText) root.findViewById(R.id.et_yzm)).setText(server.authCode("+12015550123"));
        ((EditText) root.findViewById(R.id.et_password)).setText("secret1");
        Thread.sleep(600); // the screen's buttons share one listener that drops a second click within 500 ms
        root.findViewById(R.id.btn_register_next).performClick();
        // Success is judged by the stored user's phone number, which the test polls rather than
        // reads once.
        waitFor(() -> "+12015550123".equals(users().getUser().getPhoneNumber()));

        // Pops the change-phone fragment to get back to the settings view that holds btn_logout.
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.findViewById(R.id.btn_logout).performClick();
        started(LoginAndRegisterActivity.class);
        assertFalse(users().isLoggedIn());
    }

    /** A session the server ended sends the user from the main screen to the landing, which says why. */
    @Test
    public void forcedLogoutLandsOnTheLoginWithItsMessage() throws Exception {
        registerOnServer("secret1");
        login("secret1");
        Intent main = started(MainActivity.class);
        // The server ends this user's session while the app still holds the user as logged in.
        server.endSession(users().getUser().getId());
        // A new MainActivity set up from the same intent meets the ended session; the landing it
        // starts is awaited next.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // That landing is set up so its dialog exists; the latest AlertDialog must carry the
        // token_expired text.
        Robolectric.buildActivity(LoginAndRegisterActivity.class, started(LoginAndRegisterActivity.class)).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.token_expired),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(users().isLoggedIn());
    }

    /** The older sign-up's first step shows its fields: a number turns its send button on, which sends a code. */
    @Test
    public void theOldSignUpsFirstStepSendsACode() {
        RegisterOneFragment screen = RegisterOneFragment.newInstance();
        // The older fragment is mounted by hand in the landing's container; commitNow makes its
        // view exist before the next line reads it.
        landing().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment, screen).commitNow();
        View send = screen.getView().findViewById(R.id.btn_sendcode);
        assertFalse(send.isEnabled());
        ((TextView) screen.getView().findViewById(R.id.tv_country)).setText("+86");
        ((EditText) screen.getView().findViewById(R.id.et_phone)).setText(number);
        // A country code plus a valid number turns the send button on.
        assertTrue(send.isEnabled());
        send.performClick();
        // The request's outcome is awaited through the server's record of a code for the +86
        // number.
        waitFor(() -> server.authCode(phone) != null);
    }

    /** The older sign-up and reset screens: a resend after the countdown gets a code that then holds, even when the network delivers the send first. */
    @Test
    public void theOldCodeScreensResendACodeThatHolds() throws Exception {
        // Each screen is checked in turn; the number is registered before the reset screen is
        // tried.
        assertTrue(resendHolds(RegisterOneFragment.newInstance()));
        registerOnServer("secret1");
        assertTrue(resendHolds(ResetPwdOneFragment.newInstance()));
    }

    /** Sends a code, lets the countdown end and resends, with the requests then on the wire run last first. */
    private boolean resendHolds(Fragment screen) throws Exception {
        landing().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment, screen).commitNow();
        View root = screen.getView();
        ((TextView) root.findViewById(R.id.tv_country)).setText("+86");
        ((EditText) root.findViewById(R.id.et_phone)).setText(number);
        TextView send = (TextView) root.findViewById(R.id.btn_sendcode);
        send.performClick();
        // The button text turns into seconds, such as 59s, once a code has been sent and the
        // countdown has started.
        waitFor(() -> send.getText().toString().matches("\\d+s")); // the countdown runs
        // The first code, which a working resend must replace.
        String first = server.authCode(phone);
        // Advances the main looper's clock by a minute, so the countdown finishes and the button
        // must be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        List<Runnable> wire = new ArrayList<>();
        // While the hook is set, every IO-scheduled task the click creates is only added to wire,
        // not run, so the order of those tasks can be chosen below.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(wire::add));
        try {
            Thread.sleep(600); // the screen's buttons share one listener that drops a second click within 500 ms
            send.performClick();
        } finally {
            // Clearing the hook in finally puts the normal IO scheduler back for later requests.
            RxJavaHooks.setOnIOScheduler(null);
        }
        // Reversed, the last queued task runs first, a delivery order the network could produce.
        Collections.reverse(wire);
        wire.forEach(Runnable::run);
        // Runs main-looper work the replies posted before the server is asked for its record.
        idle();
        // True only when a code is on record and it differs from the one sent before the
        // countdown; an unchanged code means the resend did not replace it.
        return server.authCode(phone) != null && !first.equals(server.authCode(phone));
    }

    /**
     * Depth-first walk over the view tree that clicks every TextView whose text equals text,
     * running the main looper after each click; views of other kinds are passed over.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            idle();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Registers this test's number on the server, as the register screens do; returns what was sent. */
    private RegisterParams registerOnServer(String password) {
        // Registers through the app's own BongService, so the request is built and sealed as the
        // screens would build it.
        BongService api = BongApp.getComponent().getApi();
        NonLoggedParams sms = new NonLoggedParams();
        sms.append("mobileNumber", phone);
        // toBlocking().first() waits for the SMS request's reply, so the server holds the code
        // when authCode is read below.
        api.getRegisterSmsCode(sms).toBlocking().first();
        RegisterParams register = new RegisterParams();
        register.append("loginName", number).append("password", password).append("phoneNumber", phone)
                .append("authCode", server.authCode(phone));
        // The registration must succeed; returning the params lets a caller inspect the data that
        // was sent.
        assertTrue(api.registerUser(register).toBlocking().first().success());
        return register;
    }

    /**
     * Logs in from a new landing screen with this test's number; it returns after the click, and
     * callers wait for the outcome.
     */
    private void login(String password) throws Exception {
        landing().findViewById(R.id.login_button).performClick();
        top(LoginFragment.class);
        type(R.id.phone_edit_text, number);
        type(R.id.password_edit_text, password);
        click(R.id.view_2d4);
    }

    /**
     * Every call builds a new LoginAndRegisterActivity, points activity at it and waits until
     * LoginOrRegisterFragment shows.
     */
    private FragmentActivity landing() {
        activity = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        top(LoginOrRegisterFragment.class);
        return activity;
    }

    /**
     * Waits until the fragment in container_fragment is of the given type, then returns it cast; a
     * screen that never arrives fails the test through waitFor.
     */
    private <T extends Fragment> T top(final Class<T> type) {
        waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment));
    }

    /**
     * Looks only in the current container fragment's view, so ids on dialogs or in other
     * containers are not found here.
     */
    private View view(int id) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment).getView().findViewById(id);
    }

    /**
     * After setting the text, runs the main looper's queued work so anything the change posted is
     * done before the next step.
     */
    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        idle();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private static UserManager users() {
        return BongApp.getComponent().getUserManager();
    }

    /** Started intents are taken in order until one opens the given activity, which is returned. */
    private static Intent started(Class<? extends Activity> type) {
        // Each poll takes one intent off the app's started-activity queue and drops intents for
        // other activities; the one-slot array lets the lambda hand the match out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) {
        // Every wait goes through BandSession.waitUntil with a 50 ms duration; a false result
        // fails the test with the message condition not reached.
        assertTrue("condition not reached", cn.dalrerel.bong.BandSession.waitUntil(condition, Duration.ofMillis(50)));
    }
}
