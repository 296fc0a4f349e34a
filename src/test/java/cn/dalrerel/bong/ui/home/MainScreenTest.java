/*
 * Drives the app's main screen, home day view, date pickers, activity detail and sync flows under
 * Robolectric, against a BongServer that one static field starts once for the whole class. Before
 * each test, setUp registers a fresh phone number on that server and logs it in through
 * UserManager, so every test starts with a logged-in user and no server data of its own. Tests
 * that need server data call uploadRun before building an activity. Asynchronous results are
 * polled with waitFor, and idle or pullDown advance the main looper. Tests that change the default
 * time zone restore it in a finally block.
 */
package cn.dalrerel.bong.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.dalrerel.bong.BandSession;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.api.params.RegisterParams;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.model.Block;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.Detail;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.sync.SyncService;
import cn.dalrerel.bong.ui.activity.BongProActivity;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.fragment.BleErrorFragment;
import cn.dalrerel.bong.ui.fragment.DatePickFragment;
import cn.dalrerel.bong.ui.fragment.TimeLineFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProRunFragment;
import cn.dalrerel.bong.ui.view.piechart.BongDayPieChart;
import cn.dalrerel.bong.ui.view.piechart.PieChartData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BongServer;
import unnamed.BlockAdapter;
import unnamed.BongModel;
import unnamed.HawkUtil;
import unnamed.HomeFragmentPresenter;
import unnamed.SportType;
import unnamed.UserManager;

/** The main screen, the home day view and the activity detail, from a logged-in start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Counts the accounts made so far in this JVM; setUp uses it to give each test its own phone
     * number.
     */
    private static int users;
    /**
     * Static, so the same server and its stored accounts and blocks serve every test in the class.
     */
    private static final BongServer server = BandSession.startServer();

    @Before
    public void setUp() throws Exception {
        // The first test gets "13800000210", the next "13800000211", and so on.
        number = "138000002" + (10 + users++); // one user a test: the server outlives the test
        BongService api = BongApp.getComponent().getApi();
        NonLoggedParams sms = new NonLoggedParams();
        sms.append("mobileNumber", "+86" + number);
        // The SMS-code request must come before registration: the authCode appended below is read
        // back from the server for this same "+86" number.
        api.getRegisterSmsCode(sms).toBlocking().first();
        RegisterParams register = new RegisterParams();
        register.append("loginName", number).append("password", "secret1").append("phoneNumber", "+86" + number)
                .append("authCode", server.authCode("+86" + number))
                // The app's sign-up always sends the profile with the account; the home day view reads it.
                .append("name", "walker").append("gender", "1").append("birthday", "1990").append("height", "170").append("weight", "65")
                .append("targetCalorie", "2092").append("targetSleepTime", "480");
        // Registration must succeed before logIn runs, or the login callback fails the test.
        assertTrue(api.registerUser(register).toBlocking().first().success());
        // Leaves UserManager holding the logged-in User that the tests read and change.
        logIn();
    }

    private String number;

    /**
     * Logs the current number in with the password set in setUp and blocks until the success
     * callback has run.
     */
    private void logIn() {
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda can
        // read.
        final boolean[] done = {false};
        users().login(RuntimeEnvironment.getApplication(), number, "secret1", new UserManager.LoginCallback() {
            @Override
            public void onLoginSuccess(User user) {
                done[0] = true;
            }

            @Override
            public void onLoginError(String code, String msg, Throwable e) {
                // A failed login throws from the callback, which ends the test with the server's
                // message.
                throw new AssertionError(msg, e);
            }
        });
        waitFor(() -> done[0]);
    }

    @Test
    public void mainScreenOpensWithFiveTabsAndSwitchesBetweenThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab bar and the ViewPager's adapter must agree on the same count of five.
        assertEquals(5, main.mTabs.getTabSize());
        assertEquals(5, ((android.support.v4.view.ViewPager) main.findViewById(R.id.content)).getAdapter().getCount());
        main.onTabSelected(3);
        assertEquals(3, ((android.support.v4.view.ViewPager) main.findViewById(R.id.content)).getCurrentItem());
        main.onTabSelected(0);
        // Returning to index 0 must leave the HomeFragment attached to the activity.
        assertTrue(home(main).isAdded());
    }

    @Test
    public void homeShowsTodaysBlocksDownloadedFromTheServer() {
        // Offset 0 places the run at 10:00 today, so the home tab downloads it for the current
        // day.
        uploadRun(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BlockAdapter adapter = adapterOf(home(main).getView());
        // blockCount counts only DomainBongBlock entries, so any other rows the adapter holds do
        // not satisfy the wait early.
        waitFor(() -> blockCount(adapter) == 1);
        assertEquals(SportType.Run, ((DomainBongBlock) adapter.blocks.get(0)).getSportType());
        // The ring counts the run's minutes, as on the phone that synced it.
        waitFor(() -> "4200".equals(home(main).binding.summaryLayout.summaryData1.title));
    }

    /** The Me tab's goal page doubles the daily goal; back on Home the ring's share of it halves. */
    @Test
    public void aGoalSetOnTheMeTabMovesTheHomeRing() throws Exception {
        uploadRun(0);
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = home(main.get());
        // Any progress above 1 shows the uploaded run has reached the ring before the goal is
        // changed.
        waitFor(() -> home.binding.summaryLayout.summaryData1.progress > 1);
        int before = home.binding.summaryLayout.summaryData1.progress;
        main.get().onTabSelected(4);
        idle();
        // The click records the started Intent in Robolectric instead of launching anything; the
        // next line takes that Intent.
        main.get().findViewById(R.id.rl_balance_goal).performClick(); // the Me tab's Goals row
        Intent goalRow = shadowOf(main.get()).getNextStartedActivity();
        // Main is paused and stopped so the goal page built from the recorded Intent runs in the
        // foreground; restart().resume() later brings main back.
        main.pause().stop();
        FragmentActivity goal = Robolectric.buildActivity(cn.dalrerel.bong.ui.activity.CommonActivity.class, goalRow).setup().get();
        idle();
        goal.findViewById(R.id.rl_sport_goal).performClick();
        // The popup's second child holds the NumberPicker and its first child is the view clicked
        // next.
        android.view.ViewGroup picker = (android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.NumberPicker) ((android.view.ViewGroup) picker.getChildAt(1)).getChildAt(0)).setValue(1000 - 100);
        picker.getChildAt(0).performClick();
        Thread.sleep(600); // the page's buttons drop a second tap within 500 ms
        goal.findViewById(R.id.tv_title_right).performClick();
        // 4184 is twice the targetCalorie of 2092 sent at registration, the doubled goal.
        waitFor(() -> users().getUser().getTargetCalorie() == 4184);
        main.restart().resume();
        main.get().onTabSelected(0);
        // Integer division: a ring at 50 before the change must reach 25 after it.
        waitFor(() -> home.binding.summaryLayout.summaryData1.progress == before / 2);
    }

    @Test
    public void pickingAnotherDayOpensThatDay() {
        uploadRun(-2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        // Selecting today first means clicking today's cell leaves the selection unchanged.
        home.datePickFragment.setSelectedDate(new java.util.Date());
        home.datePickFragment.show(home.getChildFragmentManager(), null);
        idle();
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
        // Today closes the picker and stays; another day opens the day page.
        clickDay(home.datePickFragment, Calendar.getInstance());
        // Picking today must start no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        home.datePickFragment.show(home.getChildFragmentManager(), null);
        idle();
        clickDay(home.datePickFragment, twoDaysAgo);
        Intent day = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonShareActivity.class.getName(), day.getComponent().getClassName());
        // The day page is chosen by this fragment_path extra, which CommonShareActivity receives
        // unchanged below.
        assertEquals("home_day", day.getStringExtra("fragment_path"));

        FragmentActivity dayScreen = Robolectric.buildActivity(CommonShareActivity.class, day).setup().get();
        HomeItemFragment item = (HomeItemFragment) dayScreen.getSupportFragmentManager().findFragmentById(R.id.common_container);
        BlockAdapter adapter = adapterOf(item.getView());
        waitFor(() -> blockCount(adapter) == 1);
        // The day page's list has no header, unlike home.
        assertFalse(adapter.showHeader);
        // The title is that day, written with the app's own date pattern.
        String title = ((TextView) item.getView().findViewById(R.id.date)).getText().toString();
        Calendar shown = Calendar.getInstance();
        // Parsing starts at position 0 with the same pattern resource the page uses to write the
        // title.
        shown.setTime(new java.text.SimpleDateFormat(dayScreen.getString(R.string.yyyyMMdd), java.util.Locale.getDefault()).parse(title, new java.text.ParsePosition(0)));
        assertTrue(title, sameDay(shown.getTime(), twoDaysAgo));
    }

    /** The timeline's date picker moves to the picked day's page, its title and its blocks, also when summer time began that day and it is now just past midnight. */
    @Test
    public void theTimelinePickerOpensThePickedDay() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // Summer time (an hour more) began yesterday at 01:00 and it is now 00:30 on summer time.
        int raw = (int) (Math.floorMod(30 * 60_000L - 3_600_000L - now, 86_400_000L) + 43_200_000L) % 86_400_000 - 43_200_000;
        // A fixed zone at raw + 1 h yields the calendar date of yesterday as summer time sees it.
        Calendar yesterday = Calendar.getInstance(new java.util.SimpleTimeZone(raw + 3_600_000, "summer"));
        yesterday.setTimeInMillis(now);
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        int month = yesterday.get(Calendar.MONTH);
        // With day-of-week 0 the start day is that exact date: summer time begins yesterday at
        // 01:00 and ends on the 1st of the month six months later, so yesterday is 23 hours long
        // and now is in summer time.
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone(raw, "dst", month, yesterday.get(Calendar.DAY_OF_MONTH), 0, 3_600_000,
                (month + 6) % 12, 1, 0, 3_600_000));
        try {
            uploadRun(-1);
            // Built only so its home tab fills the block DAO; the timeline screen below reads from
            // it.
            Robolectric.buildActivity(MainActivity.class).setup(); // its home tab stores the blocks of the days around now
            waitFor(() -> BongApp.getComponent().getBongBlockDao().count() > 0);
            FragmentActivity screen = Robolectric.buildActivity(CommonShareActivity.class, new Intent().putExtra("fragment_path", "timeline")).setup().get();
            TimeLineFragment timeline = (TimeLineFragment) screen.getSupportFragmentManager().findFragmentById(R.id.common_container);
            timeline.getView().findViewById(R.id.mDateText).performClick();
            idle();
            Calendar pick = Calendar.getInstance();
            pick.add(Calendar.DAY_OF_MONTH, -1);
            // The timeline shows its picker under the tag "date_pick".
            clickDay((DatePickFragment) timeline.getChildFragmentManager().findFragmentByTag("date_pick"), pick);
            android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) timeline.getView().findViewById(R.id.mViewpager);
            // Yesterday is expected one page before the pager's last page.
            waitFor(() -> pager.getCurrentItem() == TimeLineFragment.pageCount - 2);
            assertEquals(new java.text.SimpleDateFormat(screen.getString(R.string.bong_date_format), java.util.Locale.getDefault()).format(pick.getTime()),
                    ((TextView) timeline.getView().findViewById(R.id.mDateText)).getText().toString()); // the page's title is that day
            // A highlighted slice in the pie chart shows the run uploaded for yesterday was found
            // for that page.
            waitFor(() -> { // the page's day circle marks that day's run
                for (PieChartData slice : ((BongDayPieChart) timeline.getView().findViewById(R.id.mBongDayPieChart)).getDataList()) {
                    if (slice.highlight) {
                        return true;
                    }
                }
                return false;
            });
        } finally {
            // Restores the JVM-wide default zone even if an assertion failed, so later tests run
            // in the real zone.
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void tappingABlockOpensItsDetailWithItsChart() {
        uploadRun(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home(main).getView().findViewById(R.id.view_17e);
        // The block is the home list's second row; the holder must also be laid out before its
        // itemView can be clicked.
        waitFor(() -> blockCount((BlockAdapter) list.getAdapter()) == 1 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BongProActivity.class.getName(), detail.getComponent().getClassName());
        BongProActivity pro = Robolectric.buildActivity(BongProActivity.class, detail).setup().get();
        Fragment page = pro.getSupportFragmentManager().findFragmentById(R.id.fragment_pro_container);
        // A Run block opens the run page in the detail container.
        assertTrue(page instanceof BongProRunFragment);
        assertFalse(pro.isFinishing());
        // The block's chart loads: its picker fills and shows the picked chart only.
        waitFor(() -> ((android.view.ViewGroup) pro.findViewById(R.id.chart_date_selector)).getChildCount() > 0);
        // Of the two charts, only the steps chart is shown after loading.
        assertTrue(pro.findViewById(R.id.chart_steps).isShown());
        assertFalse(pro.findViewById(R.id.chart_energy).isShown());
    }

    @Test
    public void aBlockTypeWithoutADetailPageClosesTheDetail() {
        DomainBongBlock quiet = new DomainBongBlock();
        // A Quiet block has no detail page, so the activity must already be finishing once setup
        // returns.
        quiet.setCode(SportType.Quiet.getTypeInt());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BongProActivity.class).putExtra("block", quiet);
        assertTrue(Robolectric.buildActivity(BongProActivity.class, intent).setup().get().isFinishing());
    }

    /** A ride just finished waits for its sync: left and come back to meanwhile, its detail still closes the wait when the sync ends; it shows the ride's energy on top. */
    @Test
    public void aRideWaitingForItsSyncEndsTheWaitAfterTheAppWasLeft() {
        DomainBongBlock ride = new DomainBongBlock();
        ride.setCode(SportType.Bicycle.getTypeInt());
        ride.energy = 120;
        ride.steps = 4200;
        // Marked as synced, the ride waits on the sync broadcast sent below.
        ride.synced = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BongProActivity.class).putExtra("block", ride);
        org.robolectric.android.controller.ActivityController<BongProActivity> pro = Robolectric.buildActivity(BongProActivity.class, intent).setup();
        // Pausing and resuming stands for the user leaving the app and coming back while the ride
        // waits.
        pro.pause().resume();
        // A local broadcast on "sync_intent_filter" with type 1 is sent to the detail after it has
        // resumed.
        android.support.v4.content.LocalBroadcastManager.getInstance(pro.get()).sendBroadcast(new Intent("sync_intent_filter").putExtra("sync_intent_type", 1));
        // Runs every queued main-looper task so the receiver and any fragment removal finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = pro.get().getSupportFragmentManager().findFragmentById(R.id.fragment_pro_container);
        assertNull(page.getChildFragmentManager().findFragmentByTag("LoadingFragment"));
        // "120" is the ride's energy field, not its 4200 steps.
        assertEquals("120", ((TextView) pro.get().findViewById(R.id.top_value)).getText().toString());
    }

    @Test
    public void refreshWithNothingBoundStartsNoSyncAndSaysWhy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        idle();
        // Drops services started while the screen opened, so only those the pull starts are
        // checked.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        pullDown(home.getView().findViewById(R.id.view_34a));
        // Drains every started service; none may belong to the sync package.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertFalse(started.getComponent().getClassName().startsWith("cn.dalrerel.bong.sync."));
        }
        // Passes once any TextView in the window shows the text of that string resource.
        waitFor(() -> showing(main.getWindow().getDecorView(), main.getString(2131231535)));
    }

    /**
     * A bound band out of reach: Home syncs by itself a second after it opens (no sport running), and pulling the
     * summary down syncs again; each sync fails, the spinner stops and home shows the Bluetooth error dialog.
     */
    @Test
    public void aFailedSyncShowsTheBluetoothErrorDialog() {
        User user = users().getUser();
        Bong bong = new Bong();
        // Without colons, in the same form the other tests give setMac.
        bong.setMac("C01122334599"); // no band answers at this address
        bong.setPid(BongModel.BONG_3HR.getPid());
        user.setBong(bong);
        users().saveUser(user);
        BongApp.getComponent().getDeviceManagerModule().setModel(BongModel.BONG_3HR);
        // Bluetooth is on, so a sync is attempted against the bound address.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        BezierLoadingView loading = home.binding.summaryLayout.loadingView;
        // Pass 0 covers Home's own sync after opening; pass 1 covers the pull.
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1) { // after Home's own sync, the user's pull
                pullDown(home.getView().findViewById(R.id.view_34a));
                assertEquals(BezierLoadingView.LoadingState.REFRESHING, loading.state);
            }
            Intent[] sync = {null};
            waitFor(() -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                // getNextStartedService consumes one Intent per poll, so the last SyncService
                // Intent seen is kept while the wait goes on for the spinner to refresh.
                sync[0] = next != null && SyncService.class.getName().equals(next.getComponent().getClassName()) ? next : sync[0];
                return sync[0] != null && loading.state == BezierLoadingView.LoadingState.REFRESHING;
            });
            // Robolectric records a started service without running it, so the sync is created and
            // started by hand with the recorded Intent.
            Robolectric.buildService(SyncService.class, sync[0]).create().startCommand(0, 1);
            // Dialogs accumulate: one after the first sync, two after the second.
            int errors = pass + 1;
            waitFor(() -> home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof BleErrorFragment).count() == errors);
            waitFor(() -> loading.state == BezierLoadingView.LoadingState.PROGRESS); // the spinner stops
        }
    }

    /** The report tab, built with the main screen, shows the steps that a pull on home has since synced from the band. */
    @Test
    public void aSyncFromHomeReachesTheReportTab() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // Local noon now, so that the band's walk of two hours ago is today's.
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) (43200000L - System.currentTimeMillis() % 86400000L), "noon"));
        try {
            standin.StandInBand band = new standin.StandInBand("bong2s", "C0:11:22:33:44:21", false);
            // Two hours ago in whole seconds, rounded down to a whole minute; sixty samples 60 s
            // apart then span one hour.
            long start = (System.currentTimeMillis() / 1000 - 7200) / 60 * 60;
            for (long t = start; t < start + 3600; t += 60) { // an hour's walk, a sample a minute
                // The first four bytes carry t, most significant byte first.
                band.history.add(new byte[] {(byte) (t >> 24), (byte) (t >> 16), (byte) (t >> 8), (byte) t, 0, 0, 0, 50, 0, 0, 1, 0, 0, 100, 0, 0, 40, 0, 0, 0});
            }
            User user = users().getUser();
            Bong bong = new Bong();
            bong.setMac(band.address.replace(":", ""));
            bong.setPid(BongModel.BONG_2S.getPid());
            user.setBong(bong);
            users().saveUser(user);
            BongApp.getComponent().getDeviceManagerModule().setModel(BongModel.BONG_2S);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.onTabSelected(1);
            TextView steps = (TextView) main.findViewById(R.id.tv_steps);
            // The report must show 0 steps and the band be connected before the sync, so a later
            // positive count comes from the sync alone.
            waitFor(() -> "0".equals(steps.getText().toString()) && BongApp.getComponent().getBleManager().isConnected());
            main.onTabSelected(0);
            shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
            pullDown(home(main).getView().findViewById(R.id.view_34a));
            Intent[] sync = {null};
            // The first service started after the pull must be SyncService, or the wait keeps
            // polling.
            waitFor(() -> (sync[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                    && SyncService.class.getName().equals(sync[0].getComponent().getClassName()));
            Robolectric.buildService(SyncService.class, sync[0]).create().startCommand(0, 1);
            // The report tab was built with the main screen earlier and is only switched back to
            // here.
            main.onTabSelected(1);
            waitFor(() -> Integer.parseInt(steps.getText().toString()) > 0);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /**
     * A scale bound on the server (found at login): Home syncs its records; the one it knows as the user's is
     * stored and shown, the spinner stops, and the one it could give to nobody is offered to pick whose it is.
     */
    @Test
    public void pullSyncsTheScaleAndOffersTheRecordOfNobody() {
        standin.StandInBand scale = new standin.StandInBand("bongfit", "C0:11:22:33:44:32", false);
        LoginedParams bind = new LoginedParams();
        bind.append("mac", scale.address.replace(":", ""));
        // Binding on the server before logging in again, so the scale comes with the user at
        // login.
        BongApp.getComponent().getApi().bindFit(bind).toBlocking().first();
        logIn();
        cn.dalrerel.bong.model.FitAccount admin = BongApp.getComponent().getFitAccountManager().getAdminAccount();
        assertEquals(0, admin.getGender()); // the user's own account, as the bind made it: a man (a scale account's 1 is female)
        int uid = users().getUser().getId();
        long t = System.currentTimeMillis() / 1000 - 3600;
        // Two records a minute apart: one carries the user's id and the admin account's sub id,
        // the other zero for both, owned by nobody.
        for (int[] r : new int[][] {{uid, admin.getSubId(), 7050}, {0, 0, 5230}}) {
            // Bytes 0 to 3 hold t, 4 to 6 the low 24 bits of the user id, 7 the sub id, and 8 to 9
            // the value 7050 that later reads back as 70.5.
            scale.weights.add(new byte[] {(byte) (t >> 24), (byte) (t >> 16), (byte) (t >> 8), (byte) t, (byte) (r[0] >> 16), (byte) (r[0] >> 8),
                    (byte) r[0], (byte) r[1], (byte) (r[2] >> 8), (byte) r[2], 20, 50, 0x35, 30, 3, 0, 0x05, (byte) 0xDC, 85, 30});
            t += 60;
        }
        // The scale is connected before Home opens, so Home's own sync after opening finds it.
        BongApp.getComponent().getConnectionManager().connect(scale.address, null);
        waitFor(() -> BongApp.getComponent().getConnectionManager().isConnected());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        Intent[] sync = {null}; // Home's own sync, a second after it opens (a pull starts the same; see the failed-sync test)
        waitFor(() -> (sync[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && cn.dalrerel.bong.sync.SyncFitService.class.getName().equals(sync[0].getComponent().getClassName())
                && home.binding.summaryLayout.loadingView.state == BezierLoadingView.LoadingState.REFRESHING);
        Robolectric.buildService(cn.dalrerel.bong.sync.SyncFitService.class, sync[0]).create().startCommand(0, 1);
        // The record owned by nobody is offered through this dialog once the sync has run.
        waitFor(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof cn.dalrerel.bong.ui.fragment.fit.FitSelectDialogFragment));
        assertEquals(BezierLoadingView.LoadingState.PROGRESS, home.binding.summaryLayout.loadingView.state); // the spinner stops
        // Only the record tied to the admin account is stored under that account's id.
        assertEquals(70.5f, BongApp.getComponent().getFitWeightRepository().getLatest(admin.getId()).getWeight(), 0.01f);
        waitFor(() -> showing(main.getWindow().getDecorView(), "70.5kg")); // its row in the day's list
    }

    /** Once the summary's pull hint has gone (3 s), a finger drags the day list down past the summary and lets go. */
    private static void pullDown(android.view.View layout) {
        // Four seconds on the main looper's clock outlast the 3 s hint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        float x = layout.getWidth() / 2f;
        // Starts two pixels inside the top of the day list.
        float y = layout.findViewById(R.id.view_17e).getTop() + 2;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            // Thirty moves, 16 ms and 20 px apart, drag the finger 600 px down, running the looper
            // after each so the layout reacts at once.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 20, 0));
            idle();
        }
        // Draws the layout once into an off-screen bitmap before the finger lifts, so anything it
        // updates while drawing is current when ACTION_UP arrives.
        layout.draw(new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888)));
        // The lift lands at the last move's position, 600 px below the start.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y + 600, 0));
        idle();
    }

    /** The bind icon stays unresolved (0) until each bound device has reported. */
    @Test
    public void bindIconWaitsForEveryBoundDevice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragmentPresenter.BindIconResolver resolver = home(main).presenter.iconResolver;
        // A band and a scale are both bound, so the resolver waits for two reports.
        users().getUser().setBong(new Bong());
        users().getUser().setFit(new Bong());
        // Only the band has reported, so the icon stays 0.
        assertEquals(0, resolver.setBindValue(true));
        assertEquals(R.string.ic_home_bands_w, resolver.setBindFitValue(false));
        // A second scale report replaces the first, so the result follows the latest value.
        assertEquals(R.string.ic_home_bands_all_l, resolver.setBindFitValue(true));
    }

    private static UserManager users() {
        return BongApp.getComponent().getUserManager();
    }

    private static HomeFragment home(MainActivity main) {
        // Returns the first HomeFragment among the activity's fragments and fails the test if none
        // is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Home and the day page both hold their block list in view_17e.
     */
    private static BlockAdapter adapterOf(android.view.View root) {
        return (BlockAdapter) ((RecyclerView) root.findViewById(R.id.view_17e)).getAdapter();
    }

    /**
     * Counts only DomainBongBlock entries and returns 0 for a null list.
     */
    private static int blockCount(BlockAdapter adapter) {
        int n = 0;
        if (adapter.blocks != null) {
            for (Object o : adapter.blocks) {
                n += o instanceof DomainBongBlock ? 1 : 0;
            }
        }
        return n;
    }

    /** A 30-minute run at 10:00 on the day `days` from today, stored on the server as a sync uploads it: its minutes' steps, then their heart rates. */
    private void uploadRun(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        List<Detail> details = new ArrayList<>();
        // Builds 60 details over 30 timestamps: i % 30 repeats each minute, the first 30 carrying
        // 140 steps and no heart rate, the second 30 a heart rate of 150 and no steps; 30 × 140
        // gives the block's 4200 steps.
        for (int i = 0; i < 60; i++) {
            Detail minute = new Detail();
            minute.setTimestamp(c.getTimeInMillis() + i % 30 * 60_000L);
            minute.setSteps(i < 30 ? 140 : 0);
            minute.setHeartRate(i < 30 ? 0 : 150);
            details.add(minute);
        }
        Block run = new Block();
        run.setDetails(details);
        run.setType(SportType.Run.getTypeInt());
        run.setStartTime(c.getTimeInMillis());
        run.setEndTime(c.getTimeInMillis() + 30 * 60_000L);
        run.setSteps(4200);
        run.setEnergy(1200);
        LoginedParams params = new LoginedParams();
        params.append("blocks", BongApp.getComponent().getGson().toJson(Collections.singletonList(run)));
        // Sends the block with "increment" set to "1" alongside the JSON list.
        params.append("increment", "1");
        try {
            // A synchronous call, so the run is stored before the test builds any activity.
            assertTrue(BongApp.getComponent().getApi().uploadBlocks(params).execute().body().success());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void clickDay(DatePickFragment picker, Calendar day) {
        List<TextView> cells = new ArrayList<>();
        // Gathers every TextView in the picker's pager, the day cells among them.
        collect(picker.mViewpager, cells);
        for (TextView cell : cells) {
            // Only cells tagged with a Date count; the first on the wanted day is clicked and the
            // looper run so the picker's handling completes.
            if (cell.getTag() instanceof java.util.Date && sameDay((java.util.Date) cell.getTag(), day)) {
                cell.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("day not shown");
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly.
     */
    private static boolean showing(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (showing(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares year and day of year in the default time zone, so a zone set by a test applies here
     * too.
     */
    private static boolean sameDay(java.util.Date date, Calendar day) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Gathers TextViews without descending into them; other views are searched only when they are
     * ViewGroups.
     */
    private static void collect(android.view.View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void idle() {
        // Advances the main looper's clock by 100 ms, running the tasks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(Callable<Boolean> condition) {
        // Fails with "condition not reached" when BandSession.waitUntil, given the condition and
        // 100 ms, returns false.
        assertTrue("condition not reached", cn.dalrerel.bong.BandSession.waitUntil(condition, Duration.ofMillis(100)));
    }
}
