/*
 * Drives the app's background paths end to end under Robolectric: every test logs in as the same
 * number, binds a band of some model, then checks what reaches the band by looking for hex() of
 * the expected text inside written(). Notification, call and SMS tests feed the listener service
 * or system broadcasts and wait until the text shows up. Tests that check for absence instead idle
 * the main looper a fixed number of times and then assert that nothing was written. Service tests
 * read Robolectric's queue of started services, which startedServices() empties, so each call sees
 * only the starts made since the previous one. The one test that moves the default time zone
 * restores it in a finally block.
 */
package cn.dalrerel.bong.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import cn.dalrerel.bong.BandSession;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.BongRunningService;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.Nps;
import cn.dalrerel.bong.receiver.BackgroundSyncReceiver;
import cn.dalrerel.bong.service.DaemonService;
import cn.dalrerel.bong.sync.SyncService;
import cn.dalrerel.bong.ui.activity.BlurredActivity;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.fragment.AppMarkFragment;
import cn.dalrerel.bong.ui.view.HeartSelectView;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import unnamed.AppMarkDisplayAction;
import unnamed.AppState;
import unnamed.BongModel;
import unnamed.HawkUtil;
import unnamed.ServiceRestarter;
import unnamed.SettingsHolder;

/** The background jobs: notification, call and SMS forwarding, the running service, its restarts, the survey and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends BandSession {
    /**
     * The Robolectric application of the running test; its package name is both the package
     * posted() uses and the one listed in the reminder setting.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test starts logged in as this number; the bind() call in each test then chooses
        // the band model.
        login("13800000171");
    }

    @Test
    public void appNotificationForwardedOnlyWhenItsSwitchIsOn() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        SettingsHolder settings = BongApp.getComponent().getSettings();
        // No-disturb is switched off first, so the hour at which the test runs cannot hold the
        // notification back.
        settings.disturbSetting.setEnabled(false);
        settings.appMsgReminderSetting.setEnabled(true);
        // The list holds only this app's package, which is also the package posted() uses.
        settings.appMsgReminderSetting.appMsgModel.setPackages(Collections.singletonList(app.getPackageName()));
        NotificationDetectServiceZ listener = Robolectric.setupService(NotificationDetectServiceZ.class);
        listener.onNotificationPosted(posted("Lunch at noon"));
        waitFor(() -> written().contains(hex("Lunch at noon")));
        // The app name string must also be among the written bytes; since posted() uses this app's
        // own package, that name belongs to the posting app.
        assertTrue(written().contains(hex(app.getString(R.string.app_name))));
        // Emptying the list turns forwarding off for the same listener instance, and clearing
        // band.written drops the first message, so only bytes sent after this point count.
        settings.appMsgReminderSetting.appMsgModel.setPackages(Collections.<String>emptyList());
        band.written.clear();
        listener.onNotificationPosted(posted("Second one"));
        waitFor(() -> true);
        // An absence cannot be waited for, so the main looper is idled twenty times to let any
        // queued forwarding run before asserting that nothing at all was written.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertEquals("", written());
    }

    @Test
    public void incomingCallAndSmsForwarded() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        SettingsHolder settings = BongApp.getComponent().getSettings();
        settings.disturbSetting.setEnabled(false);
        settings.callReminderSetting.setEnabled(true);
        settings.appMsgReminderSetting.appMsgModel.setSms(true);
        // A static field shared by the whole process; it is cleared so the ringing broadcast below
        // is compared against no earlier call state.
        AppState.lastCallState = null;
        // Built as the system does on an incoming call: state RINGING plus the caller's number,
        // which the wait below expects among the written bytes.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "10086"));
        waitFor(() -> written().contains(hex("10086")));
        // An SMS-DELIVER PDU from +31641600986 saying "How are you?".
        byte[] pdu = unnamed.HexUtils.hexToBytes("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07");
        // The PDU travels in the pdus extra as an array of byte arrays, one element per message
        // part, the shape the platform uses for SMS_RECEIVED.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu}));
        waitFor(() -> written().contains(hex("How are you?")));
    }

    /**
     * The SMS reminder switched back on at the app message screen: it asks for the SMS permissions, the system grants
     * those the manifest declares, and the switch then holds, so the next SMS reaches the band.
     */
    @Test
    public void smsReminderSwitchedOnForwardsTheNextSms() throws Exception {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        SettingsHolder settings = BongApp.getComponent().getSettings();
        settings.disturbSetting.setEnabled(false);
        CommonActivity screen = open("app_message_reminder");
        CompoundButton sms = screen.findViewById(R.id.sms);
        // Turning the switch off and then on makes the screen ask for the SMS permissions, which
        // Robolectric records instead of showing a dialog.
        sms.setChecked(false);
        sms.setChecked(true);
        // The permissions requested in the manifest, read back through the package manager.
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Of the permissions the screen asked for, only those the manifest also declares are
        // granted, as the system would refuse any undeclared one.
        for (String asked : shadowOf(screen).getLastRequestedPermission().requestedPermissions) {
            if (declared.contains(asked)) {
                shadowOf(app).grantPermissions(asked);
            }
        }
        // The switch is set again now that the grants are in place, and the assertion shows it
        // stays on.
        sms.setChecked(true);
        assertTrue(sms.isChecked());
        // The same PDU as in incomingCallAndSmsForwarded, so the same text is expected.
        byte[] pdu = unnamed.HexUtils.hexToBytes("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07");
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu}));
        waitFor(() -> written().contains(hex("How are you?")));
    }

    /** A fresh user's no-disturb window is the screen's 22:00-08:00, so at midday a QQ message reaches the band untouched. */
    @Test
    public void freshUserGetsQqMessageForwardedAtMidday() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        // The default zone is saved here and restored in the finally block, because
        // TimeZone.setDefault changes it for every later test in the JVM.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        int utcHour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        // The offset makes local time noon whatever the UTC hour. At 05 UTC it is (48-5)%24-12 =
        // +7, giving 12:00; at 20 UTC it is 28%24-12 = -8, giving 12:00 again. Offsets stay
        // between -12 and +11.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours((48 - utcHour) % 24 - 12)));
        try {
            Notification n = new Notification();
            n.tickerText = "Dinner at eight";
            // This test changes no settings, so the defaults of a freshly logged-in user decide;
            // the notification comes from another app's package rather than this one's.
            Robolectric.setupService(NotificationDetectServiceZ.class).onNotificationPosted(new StatusBarNotification("com.tencent.mobileqq",
                    "com.tencent.mobileqq", 7, null, Process.myUid(), 0, 0, n, Process.myUserHandle(), System.currentTimeMillis()));
            waitFor(() -> written().contains(hex("Dinner at eight")));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** Inside the no-disturb window (here one that wraps past midnight when the clock is late) a call is not forwarded. */
    @Test
    public void noDisturbWindowHoldsCallsBack() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        SettingsHolder settings = BongApp.getComponent().getSettings();
        settings.callReminderSetting.setEnabled(true);
        java.util.Calendar now = java.util.Calendar.getInstance();
        int hour = now.get(java.util.Calendar.HOUR_OF_DAY);
        // The window starts one hour before the current hour and ends 59 minutes past the next
        // hour. At 14 it is 13:00-15:59; at 23 it is 22:00-00:59 and wraps past midnight. Adding
        // 23 rather than subtracting 1 keeps the start hour from going negative at 0.
        settings.disturbSetting.setDisturbTime((hour + 23) % 24, 0, (hour + 1) % 24, 59);
        settings.disturbSetting.setEnabled(true);
        AppState.lastCallState = null;
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "10010"));
        // Twenty looper idles give the call handling its chance to run, because the check that
        // follows is for an absence.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertFalse(written().contains(hex("10010")));
        // No-disturb is switched off again, but this line runs only if the assertion above passed.
        settings.disturbSetting.setEnabled(false);
    }

    @Test
    public void runningServiceNotifiesReconnectsAndSyncs() {
        bind(BongModel.BONG_3HR, "bong3HR", false);
        // The stored flag set before the service starts; the checks below expect a foreground
        // notification.
        HawkUtil.put("hawk_show_notify", true);
        // Restarting only queues a start intent. That intent is taken from the queue and driven
        // through create and onStartCommand by hand.
        ServiceRestarter.restartServices(app);
        Intent start = shadowOf(app).getNextStartedService();
        BongRunningService service = Robolectric.buildService(BongRunningService.class, start).create().startCommand(0, 1).get();
        // The notification the service passed to startForeground; its title must be the app name.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals(app.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        waitFor(() -> BongApp.getComponent().getBleManager().isConnected());
        // SyncService must be among the services queued since the start intent was taken above.
        assertTrue(startedServices().contains(SyncService.class.getName()));
    }

    /** The running service arms the hourly sync alarm; when it fires it re-arms itself and syncs. */
    @Test
    public void daemonJobRestartsTheServiceAndAlarmResyncs() throws Exception {
        bind(BongModel.BONG_3HR, "bong3HR", false);
        DaemonService daemon = Robolectric.setupService(DaemonService.class);
        // Under the JobService contract, returning true means the job keeps running after
        // onStartJob returns.
        assertTrue(daemon.onStartJob(null));
        idle();
        // The start of BongRunningService that the job queued, read after the looper idle above.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BongRunningService.class.getName(), start.getComponent().getClassName());
        // The service is only created, with no start command, before the alarm is read.
        Robolectric.buildService(BongRunningService.class, start).create();
        idle();
        // Empties the queue so the SyncService check at the end sees only starts caused by the
        // alarm firing.
        startedServices();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Fires the alarm by sending its PendingIntent directly.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        idle();
        // After the alarm fires, the next scheduled alarm is the re-armed one; its trigger time
        // must fall within a minute of now plus REPEAT_INTERVAL.
        long next = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
        assertTrue(Math.abs(next - System.currentTimeMillis() - BackgroundSyncReceiver.REPEAT_INTERVAL) < 60000);
        assertTrue(startedServices().contains(SyncService.class.getName()));
    }

    /**
     * The hourly alarm wakes a process whose band model is not set yet: that sync ends (it does not wait forever), so
     * once the running service has set the model and linked the band, the next start of the same sync service syncs.
     */
    @Test
    public void alarmBeforeTheModelIsSetDoesNotStallLaterSyncs() {
        bind(BongModel.BONG_3HR, "bong3HR", false);
        // Resetting the device manager module leaves the band model unset for the alarm that
        // follows.
        BongApp.getComponent().getDeviceManagerModule().reset();
        // A copy-on-write list, so the receiver can add to it while the condition in waitFor reads
        // it.
        List<Integer> ends = new java.util.concurrent.CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records the sync_intent_type of each end-of-sync broadcast; the wait below looks
                // for the value 1.
                ends.add(intent.getIntExtra("sync_intent_type", 0));
            }
        }, new android.content.IntentFilter("sync_intent_filter"));
        // The receiver is called directly with an empty intent; the only effect checked is the
        // SyncService start it queues.
        new BackgroundSyncReceiver().onReceive(app, new Intent());
        // The controller is kept so the same service instance can get a second start later, with
        // startId 2.
        ServiceController<SyncService> sync = Robolectric.buildService(SyncService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> ends.contains(1));
        // The running service is created only after the first sync has ended, and the wait then
        // requires the band to be linked.
        Robolectric.buildService(BongRunningService.class).create();
        waitFor(() -> BongApp.getComponent().getBleManager().isConnected());
        // A last-sync time of 0 is stored before the second start of the same sync service.
        HawkUtil.put("hawk_last_sync_time_stamp", 0L);
        sync.startCommand(0, 2);
        waitFor(() -> written().contains("2000000013"));
    }

    /** Logging out from the settings screen drops the band's link and the daemon job the main screen scheduled. */
    @Test
    public void logoutUnlinksTheBandAndCancelsTheJobs() {
        bind(BongModel.BONG_3HR, "bong3HR", false);
        // A pending job exists once the main screen is set up; the assertion that follows checks
        // exactly that.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> BongApp.getComponent().getBleManager().isConnected());
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertFalse(jobs.getAllPendingJobs().isEmpty());
        // The logout button of the user settings screen, opened through open().
        open("user_setting").findViewById(R.id.btn_logout).performClick();
        idle();
        assertFalse(BongApp.getComponent().getBleManager().isConnected());
        // After logout the band is unlinked and the job scheduler holds no pending job at all.
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }

    @Test
    public void npsSurveySubmitsScoreAndComment() {
        bind(BongModel.BONG_X2, "bongX2", false);
        Intent intent = new Intent(app, BlurredActivity.class).putExtra("fragment_path", "blurred_nps")
                .putExtra("nps_pid", BongModel.BONG_X2.getPid());
        BlurredActivity activity = Robolectric.buildActivity(BlurredActivity.class, intent).setup().get();
        idle();
        ((HeartSelectView) activity.findViewById(R.id.nps_scoring)).setSelect(7);
        activity.findViewById(R.id.nps_submit).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.nps_advice_content)).setText("more colours");
        activity.findViewById(R.id.nps_confirm).performClick();
        // Read right after confirming: the survey is first kept under this key, and the wait below
        // checks that the entry is later removed.
        Nps stored = HawkUtil.get("hawk_json_nps");
        assertEquals(8, stored.getRecommendLevel());
        assertEquals("more colours", stored.getAdvice());
        waitFor(() -> HawkUtil.get("hawk_json_nps") == null);
    }

    @Test
    public void ratingPromptOpensTheStore() {
        FragmentActivity activity = Robolectric.buildActivity(BlurredActivity.class).setup().get();
        // After the looper idles, the prompt this call adds is the first fragment in the manager.
        new AppMarkDisplayAction(activity.getSupportFragmentManager()).call(true);
        idle();
        AppMarkFragment prompt = (AppMarkFragment) activity.getSupportFragmentManager().getFragments().get(0);
        prompt.getView().findViewById(R.id.btn_market).performClick();
        // The store intent carries the market URI with this app's package as its id.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        idle();
        // The prompt is no longer added once the work queued by the click has run.
        assertFalse(prompt.isAdded());
    }

    /** Battery broadcasts show and clear the main screen's charging mark. */
    @Test
    public void batteryBroadcastShowsChargingOnTheMainScreen() {
        bind(BongModel.BONG_2S, "bong2s", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View charging = main.findViewById(R.id.second_icon);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // sendBroadcastSync delivers to the registered receivers before it returns, so the view
        // can be checked without idling.
        broadcasts.sendBroadcastSync(battery(60, true));
        assertEquals(View.VISIBLE, charging.getVisibility());
        broadcasts.sendBroadcastSync(battery(61, false));
        // When not charging, the mark is hidden with INVISIBLE rather than GONE, so it keeps its
        // place in the layout.
        assertEquals(View.INVISIBLE, charging.getVisibility());
    }

    private static Intent battery(int remain, boolean charging) {
        // The action and extras the main screen's battery receiver reads: the remaining level and
        // the charging flag.
        return new Intent("cn.dalrerel.bong.BONG_UPDATE_BATTERY").putExtra("bong_2s_battery_remain", remain)
                .putExtra("bong_2s_battery_charge", charging);
    }

    private StatusBarNotification posted(String text) {
        // A bare Notification with only tickerText set, the text the tests look for among the
        // written bytes.
        Notification n = new Notification();
        n.tickerText = text;
        // Posted under this app's own package with id 7, a null tag and the current time as the
        // post time.
        return new StatusBarNotification(app.getPackageName(), app.getPackageName(), 7, null, Process.myUid(), 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis());
    }

    private java.util.List<String> startedServices() {
        java.util.List<String> names = new java.util.ArrayList<>();
        // getNextStartedService removes each intent it returns, so this loop empties the queue,
        // and a later call lists only services started after this one.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }
}
