/*
 * Covers binding a band from the scan list, the "my band" settings, finding the band, and firmware
 * and app updates, with StandInBand objects that record what the app writes to them and one
 * BongServer started for the whole class. Before each test, setUp registers a new number and logs
 * in. Helpers open CommonActivity on fragment paths or on intents the app started, connect a band
 * through the app's BLE manager, and collect local broadcasts. Every wait goes through waitFor,
 * which fails when BandSession.waitUntil gives up. The firmware and app offers a test makes on the
 * server are withdrawn within that test.
 */
package cn.dalrerel.bong.ui.fragment.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import cn.dalrerel.bong.BandSession;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.api.params.RegisterParams;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.service.UpdateService;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.fragment.BongDialogFragment;
import cn.dalrerel.bong.update.AppUpdateFragment;
import cn.dalrerel.bong.update.AppUpdateService;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import standin.StandInBand;
import stubs.server.BongServer;
import unnamed.BongModel;
import unnamed.FirmwareChecker;
import unnamed.UserManager;

/** Binding from the scan list, firmware and app update checks, from a logged-in start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    /**
     * Post-incremented, so the first test gets "138000009" + 10 = "13800000910", the next
     * "13800000911".
     */
    private static int users;
    private String number;
    /**
     * Set by bindFromList, so a test can read the band's stored settings after the helper returns.
     */
    private StandInBand bound;
    /**
     * Static: one server instance answers every test of the class.
     */
    private static final BongServer server = BandSession.startServer();

    @Before
    public void setUp() throws Exception {
        number = "138000009" + (10 + users++); // one user a test: the server outlives the test
        BongService api = BongApp.getComponent().getApi();
        NonLoggedParams sms = new NonLoggedParams();
        sms.append("mobileNumber", "+86" + number);
        api.getRegisterSmsCode(sms).toBlocking().first();
        RegisterParams register = new RegisterParams();
        register.append("loginName", number).append("password", "secret1").append("phoneNumber", "+86" + number)
                .append("authCode", server.authCode("+86" + number));
        // Only login name, password, phone and code are sent, so gender, birthday, height and
        // weight stay unset until bindFromList fills them.
        assertTrue(api.registerUser(register).toBlocking().first().success());
        login(number);
    }

    /**
     * Also called after a bind made straight on the server, so the app reads the new band's cards.
     */
    private static void login(String number) {
        final boolean[] done = {false};
        BongApp.getComponent().getUserManager().login(RuntimeEnvironment.getApplication(), number, "secret1",
                new UserManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess(User user) {
                        done[0] = true;
                    }

                    @Override
                    public void onLoginError(String code, String msg, Throwable e) {
                        // A login error fails the test with the server's message and cause.
                        throw new AssertionError(msg, e);
                    }
                });
        waitFor(() -> done[0]);
    }

    /** The scan list shows the stand-in 2S; a tap connects, confirms on the band (level 3) and opens the 2S bind screen. */
    @Test
    public void bindListConfirmsOnTheBandAndOpensItsModelScreen() {
        // The third argument is false here; connect passes true only for X2 and NX2.
        StandInBand band = new StandInBand("bong2s", "C0:11:22:33:44:91", false);
        CommonActivity activity = openBindList();
        band.advertise();
        RecyclerView list = waitForRow(activity);
        // Tapping the first row connects to the advertised band.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> find(activity, BongXBindFragment.class) != null);
        boolean confirmed = false;
        for (byte[] w : band.written) {
            // Any single write with this prefix is enough; |= keeps the flag set once found.
            confirmed |= unnamed.HexUtils.toHexString(w).toLowerCase().startsWith("260000002003");
        }
        assertTrue(confirmed);
    }

    /** X2 from the Setup tab's bind page and the scan list: confirmed on the band, reset, bound on the server, the wrist set, and the success page shows; back on the Setup tab the new user's cards are listed and "my band" opens. */
    @Test
    public void x2BindFromTheListEndsOnTheSuccessPage() {
        // Taps btn_yes and then btn_complete, each once it is shown.
        ActivityController<MainActivity> main = bindFromList("bongX2", "C0:11:22:33:44:95", cn.dalrerel.bong.R.id.btn_yes, cn.dalrerel.bong.R.id.btn_complete);
        // Pausing and resuming refreshes the main activity as it would on return from the bind
        // screens.
        main.pause().resume(); // back from the bind screens
        Fragment cardFlow = main.get().getSupportFragmentManager().findFragmentById(cn.dalrerel.bong.R.id.view_269);
        // The cards load asynchronously, so the wait lasts until the list has an adapter.
        waitFor(() -> ((RecyclerView) cardFlow.getView().findViewById(cn.dalrerel.bong.R.id.recycler_view)).getAdapter() != null);
        RecyclerView cards = cardFlow.getView().findViewById(cn.dalrerel.bong.R.id.recycler_view);
        // 14 rows are expected for the newly bound X2.
        assertEquals(14, cards.getAdapter().getItemCount()); // "my band" and the X2's cards but settings, calendar and reminders
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(cn.dalrerel.bong.R.id.set_topview).performClick();
        // The card's tap starts an activity; it is built from that intent and must show
        // MyBongFragment.
        CommonActivity myBand = Robolectric.buildActivity(CommonActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        assertTrue(!myBand.isFinishing() && find(myBand, cn.dalrerel.bong.ui.fragment.MyBongFragment.class).getView().isShown());
    }

    /** NX2 the same way, through its own bind screen and presenter. */
    @Test
    public void nx2BindFromTheListEndsOnTheSuccessPage() {
        // NX2 needs one tap, on its own yes button.
        bindFromList("bongNX2", "C0:11:22:33:44:96", cn.dalrerel.bong.R.id.btn_bong_bind_yes);
    }

    /** An X2 bound again, its cards kept from before and an alarm set: the bind sends the alarm to the band it resets. */
    @Test
    public void x2BoundAgainGetsItsAlarmBack() {
        BongService api = BongApp.getComponent().getApi();
        LoginedParams bind = new LoginedParams();
        // Bound on the server with the lower-case MAC without colons, the form getBindInfo
        // returns.
        bind.append("pid", BongModel.BONG_X2.getPid()).append("mac", "c011223344a0");
        assertTrue(api.bindBongDevice(bind).toBlocking().first().success());
        login(number); // reads the X2's cards; "my band" unbinds it
        CommonActivity myBand = open("my_bong");
        myBand.findViewById(cn.dalrerel.bong.R.id.rl_unbind).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Unbinding is confirmed in the dialog; the page finishes when it is done.
        waitFor(myBand::isFinishing);
        cn.dalrerel.bong.model.card.AlarmModel alarm = new cn.dalrerel.bong.model.card.AlarmModel();
        alarm.setAlarmID(1);
        alarm.setOn(true);
        alarm.setInfo("wake");
        // Seven day flags, the first five on.
        alarm.setDayOn(new ArrayList<>(java.util.Arrays.asList(true, true, true, true, true, false, false)));
        cn.dalrerel.bong.model.card.AlarmListModel alarms = new cn.dalrerel.bong.model.card.AlarmListModel();
        alarms.setAlarms(new ArrayList<>(java.util.Collections.singletonList(alarm)));
        // Stored in the app's settings while no band is bound, so only the new bind can send it.
        BongApp.getComponent().getSettings().alarmClockSetting.setAlarmList(alarms);
        bindFromList("bongX2", "C0:11:22:33:44:A0", cn.dalrerel.bong.R.id.btn_yes, cn.dalrerel.bong.R.id.btn_complete);
        // The band must hold a setting under key 12 whose bytes include the alarm's "wake".
        assertTrue(bound.settings.containsKey(12) && new String(bound.settings.get(12)).contains("wake"));
    }

    private ActivityController<MainActivity> bindFromList(String name, String address, int... taps) {
        // The profile fields this class's registration leaves unset are filled before the bind.
        User user = BongApp.getComponent().getUserManager().getUser(); // as registration leaves it
        user.setGender("1");
        user.setBirthday(1990);
        user.setHeight(170);
        user.setWeight(70f);
        BongApp.getComponent().getUserManager().saveUser(user);
        // Kept both locally and in bound for the caller.
        StandInBand band = bound = new StandInBand(name, address, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Tab index 3; the search button appears once that tab's view exists.
        main.onTabSelected(3);
        waitFor(() -> main.findViewById(cn.dalrerel.bong.R.id.btn_bong_search) != null);
        main.findViewById(cn.dalrerel.bong.R.id.btn_bong_search).performClick();
        // The search button starts CommonActivity, built here from that intent.
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        band.advertise();
        waitForRow(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Each tap waits until its button is shown, so the taps follow the screens in order.
        for (int tap : taps) {
            waitFor(() -> activity.findViewById(tap) != null && activity.findViewById(tap).isShown());
            activity.findViewById(tap).performClick();
        }
        waitFor(() -> find(activity, BongBindSuccessFragment.class) != null);
        assertTrue(find(activity, BongBindSuccessFragment.class).getView().isShown());
        assertTrue(band.settings.containsKey(3)); // the factory reset the band confirmed
        BongService api = BongApp.getComponent().getApi();
        // The server's MAC is the address without colons, in lower case: "C0:11:22:33:44:95" gives
        // "c01122334495".
        assertEquals(address.replace(":", "").toLowerCase(),
                api.getBindInfo(new LoginedParams()).toBlocking().first().getResult().getBindInfo().getMac().toLowerCase());
        return controller;
    }

    /** Find the band (the X set page's "bong_search"): the connect button opens the search with its rings over the page, then the link's signal and its tip. */
    @Test
    public void findTheBandOpensTheSearch() {
        // The signal strength is set on the connected band before the page opens; the page shows
        // it as "-75".
        connect(BongModel.BONG_2S, "bong2s", "C0:11:22:33:44:98").rssi = -75;
        CommonActivity activity = open("bong_search");
        activity.findViewById(cn.dalrerel.bong.R.id.btnFindBong).performClick();
        waitFor(() -> find(activity, cn.dalrerel.bong.ui.fragment.SearchBongFragment.class) != null);
        assertTrue(activity.findViewById(cn.dalrerel.bong.R.id.find_bong_view).isShown());
        TextView dbm = activity.findViewById(cn.dalrerel.bong.R.id.tv_dbm);
        waitFor(() -> "-75".equals(dbm.getText().toString()) && dbm.isShown());
        // The tip expected for that signal.
        assertEquals(activity.getString(cn.dalrerel.bong.R.string.string_455),
                ((TextView) activity.findViewById(cn.dalrerel.bong.R.id.tv_signal_tip)).getText().toString());
    }

    /** "My band" of an X2: the firmware row finds the newer firmware and opens the update page with both versions; once the band has it, the row shows the new version. */
    @Test
    public void myBandFirmwareRowOpensTheX2Update() {
        x2WithItsSetCard("C0:11:22:33:44:97");
        // Firmware 9.0.0 of 300 bytes and font 0.0.1 of 1 byte, offered for the X2's two targets.
        server.offerFirmware(BongModel.BONG_X2.getTarget(), "9.0.0", new byte[300]);
        server.offerFirmware(BongModel.BONG_X2.getFontTarget(), "0.0.1", new byte[1]);
        CommonActivity activity = open("my_bong");
        activity.findViewById(cn.dalrerel.bong.R.id.rl_firmware_update).performClick();
        waitFor(() -> find(activity, cn.dalrerel.bong.ui.fragment.UpdateBongX2Fragment.class) != null);
        TextView newVersion = activity.findViewById(cn.dalrerel.bong.R.id.tv_new_version);
        assertTrue(newVersion.isShown());
        assertEquals("9.0.0", newVersion.getText().toString());
        // Robolectric only records started services, so the test runs the page's UpdateService
        // itself with flags 0 and start id 1.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); // the page's update
        Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
        // The transfer is done once the latest dialog is no longer a progress dialog.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        // Offers withdrawn before the dialog is confirmed and the row is read again.
        server.offerFirmware(BongModel.BONG_X2.getTarget(), null, null);
        server.offerFirmware(BongModel.BONG_X2.getFontTarget(), null, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run 100 ms so the row can update.
        idle();
        assertEquals("V9.0.0", ((TextView) activity.findViewById(cn.dalrerel.bong.R.id.tv_sys_version)).getText().toString());
    }

    /** "My band" of an X2: no-disturb switched on goes to the band (its window) and stays on the server's SET card. */
    @Test
    public void myBandNoDisturbReachesBandAndServer() {
        StandInBand band = x2WithItsSetCard("C0:11:22:33:44:99");
        CommonActivity activity = open("my_bong");
        ((android.widget.CompoundButton) activity.findViewById(cn.dalrerel.bong.R.id.noDisturbSwitch)).setChecked(true);
        // The wait ends once the band has stored a setting under key 21.
        waitFor(() -> band.settings.containsKey(21));
        assertTrue(activity.findViewById(cn.dalrerel.bong.R.id.rl_disturb).isShown());
        // The SET card list as text; the assertion message prints the whole list when it fails.
        String cards = BongApp.getComponent().getApi().getSetCardList(new LoginedParams()).toBlocking().first().getResult().getCardSettings().toString();
        assertTrue(cards, cards.contains("noDisturb=true"));
    }

    /** "My band" of an X2: a vibration switch that the server did not take is switched back and not sent with the next setting. */
    @Test
    public void myBandSettingNotTakenStaysOutOfTheNext() {
        StandInBand band = x2WithItsSetCard("C0:11:22:33:44:9A");
        CommonActivity activity = open("my_bong");
        android.widget.CompoundButton shock = activity.findViewById(cn.dalrerel.bong.R.id.shockSwitch);
        // Port 9 on the loopback address; every request fails while this is set.
        System.setProperty(unnamed.OkHttpClientFactory.API_BASE, "http://127.0.0.1:9"); // no server there
        try {
            shock.setChecked(true);
            // The switch must turn itself back off once the setting fails.
            waitFor(() -> !shock.isChecked());
        } finally {
            // Restored in finally, so the next steps and the later tests reach the server even
            // when the wait fails.
            System.setProperty(unnamed.OkHttpClientFactory.API_BASE, server.url());
        }
        ((android.widget.CompoundButton) activity.findViewById(cn.dalrerel.bong.R.id.noDisturbSwitch)).setChecked(true);
        waitFor(() -> band.settings.containsKey(21));
        String cards = BongApp.getComponent().getApi().getSetCardList(new LoginedParams()).toBlocking().first().getResult().getCardSettings().toString();
        // The next setting must carry noDisturb=true with shockFeed still false on the server.
        assertTrue(cards, cards.contains("noDisturb=true") && cards.contains("shockFeed=false"));
    }

    /** An X2 bound (on the server too) and connected; the app reads its cards, the SET card among them, at login. */
    private StandInBand x2WithItsSetCard(String address) {
        LoginedParams bind = new LoginedParams();
        // Bound on the server before login, so login reads the X2's cards, the SET card among
        // them.
        bind.append("pid", BongModel.BONG_X2.getPid()).append("mac", address.replace(":", "").toLowerCase());
        assertTrue(BongApp.getComponent().getApi().bindBongDevice(bind).toBlocking().first().success());
        login(number);
        return connect(BongModel.BONG_X2, "bongX2", address);
    }

    /** A model the app no longer supports is not connected: the market dialog is shown instead; its cancel button tells the cancel listener. */
    @Test
    public void unsupportedModelShowsTheMarketDialog() {
        // The advertised name is the unsupported model's own name.
        StandInBand band = new StandInBand(BongModel.BONG_XX.toString(), "C0:11:22:33:44:92", false);
        CommonActivity activity = openBindList();
        band.advertise();
        RecyclerView list = waitForRow(activity);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        BongBindListFragment bindList = find(activity, BongBindListFragment.class);
        // The market dialog is a child fragment of the bind list, so the wait watches the child
        // manager.
        waitFor(() -> !bindList.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(bindList.getChildFragmentManager().getFragments().get(0) instanceof BongDialogFragment);
        // Nothing was written to the band: the app did not talk to it.
        assertTrue(band.written.isEmpty());
        BongDialogFragment dialog = (BongDialogFragment) bindList.getChildFragmentManager().getFragments().get(0);
        boolean[] cancelled = {false};
        // The listener is set after the dialog exists; the cancel tap must still reach it.
        dialog.setOnDialogCancelClickListener(new BongDialogFragment.CancelClickListener() {
            public void onCancel() {
                cancelled[0] = true;
            }
        });
        dialog.getView().findViewById(cn.dalrerel.bong.R.id.cancel).performClick();
        assertTrue(cancelled[0]);
    }

    /** "My band" unbinds: the server forgets the band and the user has none left. */
    @Test
    public void unbindFromMyBandClearsServerAndUser() {
        BongService api = BongApp.getComponent().getApi();
        LoginedParams bind = new LoginedParams();
        // Here the pid is sent as a string and the MAC in lower case without colons.
        bind.append("mac", "c01122334493").append("pid", String.valueOf(BongModel.BONG_2S.getPid()));
        assertTrue(api.bindBongDevice(bind).toBlocking().first().success());
        User user = BongApp.getComponent().getUserManager().getUser();
        Bong bong = new Bong();
        // The local user's band keeps the colons, unlike in connect.
        bong.setMac("C0:11:22:33:44:93");
        bong.setPid(BongModel.BONG_2S.getPid());
        user.setBong(bong);
        BongApp.getComponent().getUserManager().saveUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("fragment_path", "my_bong_2s_or_2p");
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        activity.findViewById(cn.dalrerel.bong.R.id.rl_unbind).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        // After unbinding, neither the local user nor the server keeps a band.
        assertNull(BongApp.getComponent().getUserManager().getUser().getBong());
        assertNull(api.getBindInfo(new LoginedParams()).toBlocking().first().getResult().getBindInfo());
    }

    /** No firmware file on the server: the X2 update reports the error to the update screen. */
    @Test
    public void firmwareUpdateWithoutAFileReportsTheError() {
        // Listening starts before the service runs, so no broadcast is missed.
        List<Intent> seen = listen("cn.dalrerel.bong.firmware_update");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class).putExtra("firmware_update_type", 1);
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        // The default -2 keeps a broadcast without the extra from matching; -1 marks the error
        // broadcast.
        waitFor(() -> !seen.isEmpty() && seen.get(seen.size() - 1).getIntExtra("firmware_type", -2) == -1);
        assertEquals(1, seen.get(seen.size() - 1).getIntExtra("firmware_error_code", 0));
    }

    /** A newer X2 firmware on the server: the check finds it and the update sends the file to the band, to done. */
    @Test
    public void newerFirmwareIsFoundAndTransferredToTheBand() {
        StandInBand band = connect(BongModel.BONG_X2, "bongX2", "C0:11:22:33:44:94");
        server.offerFirmware(BongModel.BONG_X2.getTarget(), "9.0.0", new byte[300]);
        server.offerFirmware(BongModel.BONG_X2.getFontTarget(), "0.0.1", new byte[1]);
        // 0 means no answer yet; the listener stores t, -1 when up to date or the negated error
        // code.
        int[] type = {0};
        new FirmwareChecker(BongModel.BONG_X2).checkUpdate(new FirmwareChecker.FirmwareCheckListener() {
            public void onUpToDate() {
                type[0] = -1;
            }

            public void onUpdateAvailable(int t, String font, FirmwareInfo fontInfo, String firm, FirmwareInfo firmInfo) {
                type[0] = t;
            }

            public void onFailure(int errorCode) {
                type[0] = -errorCode;
            }
        });
        waitFor(() -> type[0] != 0);
        // Bit 0 is the firmware: t = 1 gives 1 & 1 = 1, t = 3 also gives 1, t = 2 gives 0.
        assertEquals(1, type[0] & 1); // the firmware is newer (3 when the font is too)
        List<Intent> seen = listen("cn.dalrerel.bong.firmware_update");
        // The checker's type tells the service what to send.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class).putExtra("firmware_update_type", type[0]);
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        // The newest broadcast must flag the last step as done.
        waitFor(() -> !seen.isEmpty() && seen.get(seen.size() - 1).getBooleanExtra("firmware_progress_success_last_step", false));
        assertTrue(band.written.size() > 4);
        // Offers withdrawn so tests run later on the same server find nothing newer.
        server.offerFirmware(BongModel.BONG_X2.getTarget(), null, null);
        server.offerFirmware(BongModel.BONG_X2.getFontTarget(), null, null);
    }

    /** A newer app on Wi-Fi: its package is downloaded and, signed like the app, offered in the update dialog, which still shows it when the screen turns. */
    @Test
    public void newerAppIsDownloadedAndOfferedInTheDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // An active, connected Wi-Fi network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // What the platform reads from the downloaded package: this app, signed with the installed key.
        Signature[] key = {new Signature("0a0b")};
        // The same signature array on the installed app and on the archive, so the downloaded
        // package matches the installed key.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = key;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = key;
        // The archive info is keyed to the download path, named after the offered version.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(
                Environment.getExternalStorageDirectory() + "/Download/bong_9.9.9.apk", archive);
        server.offerAppUpdate("9.9.9", new byte[100]);
        // handleIntent runs the service's work on the test thread.
        Robolectric.buildIntentService(AppUpdateService.class, new Intent()).create().handleIntent();
        // Withdrawn once the service has run.
        server.offerAppUpdate(null, null);
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AppUpdateFragment));
        // Recreating the activity turns the screen; the dialog must be restored in the new
        // activity.
        controller.recreate();
        Fragment dialog = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppUpdateFragment).findFirst().get();
        assertEquals(app.getString(cn.dalrerel.bong.R.string.str_update_version, "9.9.9"),
                ((TextView) dialog.getView().findViewById(cn.dalrerel.bong.R.id.update_new_version_code)).getText().toString());
    }

    /** No newer app on the server: nothing is offered. */
    @Test
    public void appUpdateCheckWithNothingNewerShowsNothing() {
        List<Intent> seen = listen("cn.dalrerel.bong.app_update");
        Robolectric.buildIntentService(AppUpdateService.class, new Intent()).create().handleIntent();
        // Lets the main looper run 100 ms before checking that nothing was broadcast.
        idle();
        assertTrue(seen.isEmpty());
    }

    /** A stand-in band of the model, bound to the user and connected. */
    private static StandInBand connect(BongModel model, String name, String address) {
        // The third flag is true only for X2 and NX2.
        StandInBand band = new StandInBand(name, address, model == BongModel.BONG_X2 || model == BongModel.BONG_NX2);
        User user = BongApp.getComponent().getUserManager().getUser();
        Bong bong = new Bong();
        // The user's band MAC is stored without colons here.
        bong.setMac(address.replace(":", ""));
        bong.setPid(model.getPid());
        user.setBong(bong);
        BongApp.getComponent().getUserManager().saveUser(user);
        // The model is set before connecting.
        BongApp.getComponent().getDeviceManagerModule().setModel(model);
        BongApp.getComponent().getBleManager().connect(band.address, null);
        // Waits until the app's BLE manager reports the link.
        waitFor(() -> BongApp.getComponent().getBleManager().isConnected());
        return band;
    }

    private static CommonActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("fragment_path", path);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        // Lets the page's posted work run for 100 ms of looper time.
        idle();
        return activity;
    }

    private static CommonActivity openBindList() {
        // Opens the bind list on the band search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("fragment_path", "bong_new_bind").putExtra("fit_search_model", "bong_search_bong");
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    private static RecyclerView waitForRow(CommonActivity activity) {
        BongBindListFragment bindList = find(activity, BongBindListFragment.class);
        // Waits until the list has laid out its first row.
        waitFor(() -> bindList.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        return bindList.mRecyclerView;
    }

    private static List<Intent> listen(String action) {
        List<Intent> seen = new ArrayList<>();
        // Registered with LocalBroadcastManager for the one action; intents are kept in arrival
        // order, newest last.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add(intent);
            }
        }, new IntentFilter(action));
        return seen;
    }

    private static <T extends Fragment> T find(CommonActivity activity, Class<T> type) {
        // The first fragment of the type, or null when none is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void idle() {
        // Advances the main looper clock 100 ms, running the tasks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(Callable<Boolean> condition) {
        // Fails with "condition not reached" when waitUntil gives up.
        assertTrue("condition not reached", cn.dalrerel.bong.BandSession.waitUntil(condition, Duration.ofMillis(100)));
    }
}
