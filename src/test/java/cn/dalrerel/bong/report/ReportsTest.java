/*
 * Checks the report screens against data uploaded through the app's own API client before each
 * screen opens. login(steps) registers a fresh user, logs in and uploads two days of hourly step
 * blocks; tests add sleep, heart, weight, avatar and family data in the same way. One server is
 * started for the whole class, and register() numbers users from a static counter, so each test
 * gets its own account. Screens are built with Robolectric, and shown(), tab() and waitFor() poll
 * until the expected fragment is resumed or the expected text appears. The test that moves the
 * default time zone and locale restores both in a finally block.
 */
package cn.dalrerel.bong.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.dalrerel.bong.BandSession;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.api.params.RegisterParams;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.report.family.AddFamilyDialogFragment;
import cn.dalrerel.bong.report.family.SelectFamilyFragment;
import cn.dalrerel.bong.report.weight.WeightReportActivity;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.fragment.report.DataReportFragment;
import cn.dalrerel.bong.ui.fragment.report.HeartDayFragment;
import cn.dalrerel.bong.ui.fragment.report.HeartMonthFragment;
import cn.dalrerel.bong.ui.fragment.report.HeartWeekFragment;
import cn.dalrerel.bong.ui.fragment.report.SleepDayChartFragment;
import cn.dalrerel.bong.ui.fragment.report.SleepMonthFragment;
import cn.dalrerel.bong.ui.fragment.report.SleepWeekFragment;
import cn.dalrerel.bong.ui.fragment.report.SportDayFragment;
import cn.dalrerel.bong.ui.fragment.report.SportMonthFragment;
import cn.dalrerel.bong.ui.fragment.report.SportWeekFragment;
import cn.dalrerel.bong.ui.view.report.PagerCheckTabStrip;

import com.github.mikephil.charting.charts.BarChart;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.BongServer;
import unnamed.AppState;
import unnamed.UserManager;

/** The report jobs of a logged-in user whose band data the server stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * Milliseconds in an hour, the unit of every block time below.
     */
    private static final long HOUR = 3600 * 1000L;
    /** One server for the class, set before the app of any test builds its client. */
    private static final BongServer server = BandSession.startServer();
    /**
     * Suffix of the next login number. It starts at 100, so the first user is 138000100, and it
     * only grows, so no two tests share an account.
     */
    private static int users = 100;

    @Before
    public void setUp() {
        // Clears the shown user id before each test; the family test later asserts that this id
        // moves away from the user's own.
        AppState.getInstance().userId = -1;
    }

    @Test
    public void reportTabShowsTodaysStepsOfTheShownUser() throws Exception {
        // 700 steps today at 08:00, and 350 yesterday.
        login(700);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 is the report tab.
        main.onTabSelected(1);
        DataReportFragment tab = shown(main, DataReportFragment.class);
        waitFor(() -> "700".equals(text(tab.getView(), R.id.tv_steps)));
        // family_tip stays GONE while the tab shows the user's own data.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.family_tip).getVisibility());
    }

    @Test
    public void reportTabShowsLastNightsSleepAndTheHeartRatesAndTheSleepDayPageOpens() throws Exception {
        // Zero steps on both days; this test reads only the sleep and heart data uploaded next.
        login(0);
        // Local midnight today; the sleep blocks are placed around it.
        long today = start(0);
        // A night as the sync uploads it: light from 22:00 (its first block ends before midnight), deep 01:00-03:00,
        // awake half an hour, light to 07:00.
        LoginedParams night = new LoginedParams();
        // 7 * HOUR / 2 puts the awake block's end at 03:30. End to end the blocks span 22:00 to
        // 07:00, nine hours, which the checks below expect.
        night.append("blocks", "[" + sleep(2, today - 2 * HOUR, today - HOUR) + "," + sleep(2, today - HOUR, today + HOUR) + ","
                + sleep(3, today + HOUR, today + 3 * HOUR) + ","
                + sleep(4, today + 3 * HOUR, today + 7 * HOUR / 2) + "," + sleep(2, today + 7 * HOUR / 2, today + 7 * HOUR) + "]");
        // execute() runs the call synchronously, so the blocks are on the server before any screen
        // opens.
        assertTrue(BongApp.getComponent().getApi().uploadBlocks(night).execute().body().success());
        // Two heart readings: 112 as the measure-now screen uploads it, 68 in a block's minute, as a sync uploads it.
        LoginedParams heart = new LoginedParams();
        heart.append("details", "[{\"timestamp\":" + (today + 11 * HOUR) + ",\"heartRate\":112}]");
        // toBlocking().first() waits for the single answer of the heart upload.
        assertTrue(BongApp.getComponent().getApi().upLoadHeartRate(heart).toBlocking().first().success());
        LoginedParams synced = new LoginedParams();
        // 25 * HOUR / 2 is 12:30, so the block covers 12:00-12:30 and holds its one heart detail
        // at 12:00.
        synced.append("blocks", "[{\"startTime\":" + (today + 12 * HOUR) + ",\"endTime\":" + (today + 25 * HOUR / 2)
                + ",\"type\":1,\"steps\":0,\"energy\":0,\"details\":[{\"timestamp\":" + (today + 12 * HOUR) + ",\"heartRate\":68}]}]");
        assertTrue(BongApp.getComponent().getApi().uploadBlocks(synced).execute().body().success());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabs.getChildAt(1).performClick();
        DataReportFragment tab = shown(main, DataReportFragment.class);
        // The whole night, the awake half hour too, as the sleep day page counts it.
        waitFor(() -> "9h0m".equals(text(tab.getView(), R.id.tv_sleep_value)));
        // The tab shows 68, the reading at 12:00, which is later than the 112 at 11:00.
        waitFor(() -> "68".equals(text(tab.getView(), R.id.tv_heart_value)));
        tab.getView().findViewById(R.id.ill_sleep_report).performClick();
        // Clicking the sleep card queues a start of CommonShareActivity instead of launching it,
        // and the activity is then built from that intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        CommonShareActivity report = Robolectric.buildActivity(CommonShareActivity.class, next).setup().get();
        SleepDayChartFragment day = shown(report, SleepDayChartFragment.class);
        // The day page counts the night's blocks, the awake half hour too; so does the server's week.
        waitFor(() -> "9".equals(text(day.getView(), R.id.view_530)));
        tab(report, 1);
        SleepWeekFragment week = shown(report, SleepWeekFragment.class);
        // Both texts must match in the same poll.
        waitFor(() -> "9".equals(text(week.getView(), R.id.view_530)) && "0".equals(text(week.getView(), R.id.view_532)));
    }

    private static String sleep(int type, long from, long to) {
        // A sleep block carries only its start, end and type.
        return "{\"startTime\":" + from + ",\"endTime\":" + to + ",\"type\":" + type + "}";
    }

    /**
     * Midnight of today's local date minus whole 24-hour days: start(1) is yesterday's midnight,
     * the base of the blocks login() uploads.
     */
    private static long start(int daysBack) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis() - daysBack * 24 * HOUR;
    }

    @Test
    public void sportReportSwitchesDayWeekMonthAndAnEmptyDayHasNoData() throws Exception {
        login(700);
        FragmentActivity activity = report("report_sport_main");
        SportDayFragment day = shown(activity, SportDayFragment.class);
        waitFor(() -> "700".equals(text(day.getView(), R.id.tv_steps)));
        // Twice yesterday's steps: a rise of 100 percent, with the up arrow.
        assertEquals("100.0", text(day.getView(), R.id.tv_step_change_percent));
        assertEquals(activity.getString(R.string.up), text(day.getView(), R.id.iv_step_up_or_down));
        // Three days back nothing was uploaded: the chart draws its no-data text.
        android.view.ViewGroup pager = (android.view.ViewGroup) day.getView().findViewById(R.id.view_pager);
        ((android.support.v4.view.ViewPager) pager).setCurrentItem(196);
        String empty = activity.getString(R.string.no_sport_chart_data);
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The pager keeps several pages as children, and any one of them drawing the
                // no-data text is enough.
                if (empty.equals(noDataText((BarChart) pager.getChildAt(i).findViewById(R.id.bar_chart)))) return true;
            }
            return false;
        });
        // With the empty day shown, the step total reads 0.
        assertEquals("0", text(day.getView(), R.id.tv_steps));
        tab(activity, 1);
        SportWeekFragment week = shown(activity, SportWeekFragment.class);
        // The week's total counts its days with data (yesterday too, unless the week began today).
        String total = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? "700" : "1050";
        waitFor(() -> total.equals(text(week.getView(), R.id.tv_steps)));
        tab(activity, 2);
        shown(activity, SportMonthFragment.class);
    }

    @Test
    public void sleepReportSwitchesDayWeekMonth() throws Exception {
        login(0);
        FragmentActivity activity = report("report_sleep_main");
        shown(activity, SleepDayChartFragment.class);
        // Tab 1 is the week and tab 2 the month; each switch must resume the matching fragment.
        tab(activity, 1);
        shown(activity, SleepWeekFragment.class);
        tab(activity, 2);
        shown(activity, SleepMonthFragment.class);
    }

    @Test
    public void heartReportSwitchesDayWeekMonth() throws Exception {
        login(0);
        FragmentActivity activity = report("report_heart_main");
        shown(activity, HeartDayFragment.class);
        tab(activity, 1);
        shown(activity, HeartWeekFragment.class);
        tab(activity, 2);
        shown(activity, HeartMonthFragment.class);
    }

    @Test
    public void weightReportShowsTodaysWeightAndBodyFat() throws Exception {
        login(0);
        // The user's scale account and one added on the scale for a family member, each with today's reading.
        BongService api = BongApp.getComponent().getApi();
        LoginedParams bind = new LoginedParams();
        bind.append("mac", "C01122334478");
        // Binding a scale by its MAC returns the fit user id of the user's own account, which tags
        // that account's reading below.
        int mine = api.bindFit(bind).toBlocking().first().getResult().getBongFitUserId();
        LoginedParams mia = new LoginedParams();
        mia.append("name", "Mia");
        // A second fit user for the member, with its own id.
        int hers = api.putFitUser(mia).toBlocking().first().getResult().getBongFitUserId();
        long now = System.currentTimeMillis();
        LoginedParams fit = new LoginedParams();
        // The member's reading is one second older. The page must show the user's own 65.2 and
        // 20.1, not the member's 52.3 and 30.0.
        fit.append("bongFitDatas", "[{\"bongFitUserId\":" + mine + ",\"dataTime\":" + now + ",\"weight\":65.2,\"bfp\":20.1},"
                + "{\"bongFitUserId\":" + hers + ",\"dataTime\":" + (now - 1000) + ",\"weight\":52.3,\"bfp\":30.0}]");
        assertTrue(api.putFitData(fit).toBlocking().first().success());
        WeightReportActivity activity = Robolectric.buildActivity(WeightReportActivity.class).setup().get();
        // view_cd holds the weight and view_ca the body fat, as the asserted values show.
        waitFor(() -> "65.2".equals(text(activity.getWindow().getDecorView(), R.id.view_cd)));
        assertEquals("20.1", text(activity.getWindow().getDecorView(), R.id.view_ca));
    }

    /** On a Sunday, with a locale whose weeks start on Sunday, the Week tab shows the Monday-started week that holds today. */
    @Test
    public void weightReportWeekOnASundayInASundayFirstLocaleHoldsToday() throws Exception {
        // The zone and locale are saved here and restored in the finally block, because both are
        // set for the whole JVM.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.Locale locale = java.util.Locale.getDefault();
        long now = System.currentTimeMillis(), day = Math.floorDiv(now, 86_400_000L);
        // Local noon of the nearest Sunday (epoch day 3 was a Sunday).
        long sunday = day + Math.floorMod(3 - day + 3, 7) - 3;
        // The raw offset is that Sunday's noon minus now, so the current instant reads as noon on
        // that Sunday in local time.
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) (sunday * 86_400_000L + 43_200_000L - now), "sunday"));
        // Locale.US starts its weeks on Sunday.
        java.util.Locale.setDefault(java.util.Locale.US);
        try {
            login(0);
            BongService api = BongApp.getComponent().getApi();
            LoginedParams bind = new LoginedParams();
            bind.append("mac", "C01122334479");
            int mine = api.bindFit(bind).toBlocking().first().getResult().getBongFitUserId();
            LoginedParams fit = new LoginedParams();
            // Today's reading and Saturday's, of the same Monday-started week.
            fit.append("bongFitDatas", "[{\"bongFitUserId\":" + mine + ",\"dataTime\":" + now + ",\"weight\":65.2},"
                    + "{\"bongFitUserId\":" + mine + ",\"dataTime\":" + (now - 86_400_000L) + ",\"weight\":63.2}]");
            assertTrue(api.putFitData(fit).toBlocking().first().success());
            WeightReportActivity activity = Robolectric.buildActivity(WeightReportActivity.class).setup().get();
            waitFor(() -> "65.2".equals(text(activity.getWindow().getDecorView(), R.id.view_cd)));
            tab(activity, 1);
            // 64.2 is (65.2 + 63.2) / 2, so the Week tab counts both readings as one week that
            // holds today.
            waitFor(() -> "64.2".equals(text(activity.getWindow().getDecorView(), R.id.view_cd)));
        } finally {
            java.util.TimeZone.setDefault(zone);
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void familyMemberIsAddedByLoginNameAndBandIdAndPickedForTheReports() throws Exception {
        // The future family member, registered with password secret2 and band id B2; this test
        // never logs in as that user.
        String other = register("secret2", "B2");
        login(0);
        // the user's picture, uploaded as the profile page does (the Me tab reloads it from the server)
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A blank 40 by 40 PNG serves as the user's picture.
        android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        LoginedParams upload = new LoginedParams();
        // The PNG bytes are sent as a hex string in the file field.
        upload.append("md5", "1").append("imageType", "png").append("file", new String(org.apache.commons.codec.binary.Hex.encodeHex(png.toByteArray())));
        assertTrue(BongApp.getComponent().getApi().uploadAvatar(upload).toBlocking().first().success());
        // The URL of the uploaded picture is read back and saved through the user manager; the own
        // entry of the family list is later checked against it.
        cn.dalrerel.bong.model.AvatarModel mine = BongApp.getComponent().getApi().fetchUserAvatarUrl(new LoginedParams()).toBlocking().first().getResult();
        users().saveAvatar(mine);
        // The controller is kept so the main screen can be stopped while the family page runs and
        // restarted afterwards.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().onTabSelected(1);
        DataReportFragment tab = shown(main.get(), DataReportFragment.class);
        // Paused and stopped, as if the family page had been launched on top of it.
        main.pause().stop();
        FragmentActivity activity = report("select_family");
        SelectFamilyFragment family = shown(activity, SelectFamilyFragment.class);
        family.clickAddFamily();
        idle();
        AddFamilyDialogFragment dialog = shown(activity, AddFamilyDialogFragment.class);
        View form = dialog.getView();
        // Submitting the empty form must show the title view; its text is not checked here.
        dialog.addFamily();
        assertEquals(View.VISIBLE, form.findViewById(R.id.title).getVisibility());
        ((EditText) form.findViewById(R.id.view_2aa)).setText(other);
        // A band id that isn't the user's finds nobody: the server's answer is shown.
        ((EditText) form.findViewById(R.id.view_2ab)).setText("B9");
        dialog.addFamily();
        // The title shows the error text the server returned.
        waitFor(() -> "no such user".equals(text(form, R.id.title)));
        ((EditText) form.findViewById(R.id.view_2ab)).setText("B2");
        dialog.addFamily();
        // On success the dialog removes itself.
        waitFor(() -> !dialog.isAdded());
        int me = users().getUser().getId();
        android.support.v7.widget.RecyclerView list = first(family.getView(), android.support.v7.widget.RecyclerView.class);
        // Two entries: the user and the added member.
        waitFor(() -> list.getChildCount() == 2);
        // the user's own entry shows the user's picture
        Object own = first(list.getChildAt(0), com.facebook.drawee.view.SimpleDraweeView.class).getController();
        // The controller's string form is searched for the image URL, and that string is also the
        // failure message.
        assertTrue(String.valueOf(own), String.valueOf(own).contains(mine.getUrl()));
        first(list.getChildAt(1), com.facebook.drawee.view.SimpleDraweeView.class).performClick();
        // Picking the member changes the shown user id away from the user's own.
        assertTrue(AppState.getInstance().getUserId() != me);
        assertTrue(activity.isFinishing());
        // Back on the report tab, the member's data is shown, marked as a family member's.
        main.restart().start().resume();
        waitFor(() -> tab.getView().findViewById(R.id.family_tip).getVisibility() == View.VISIBLE);
        // the member has no picture: the user's own is no longer shown
        Object picture = ((com.facebook.drawee.view.SimpleDraweeView) tab.getView().findViewById(R.id.current_user)).getController();
        assertTrue(String.valueOf(picture), !String.valueOf(picture).contains(mine.getUrl()));
        // Logging in again fetches the family from the server: the page still lists the member once.
        logIn(users().getUser().getLoginName());
        android.support.v7.widget.RecyclerView again = first(shown(report("select_family"), SelectFamilyFragment.class).getView(), android.support.v7.widget.RecyclerView.class);
        // First at least two entries, then an idle and an exact count, so a member listed twice
        // would show up as three.
        waitFor(() -> again.getChildCount() >= 2);
        idle();
        assertEquals(2, again.getChildCount());
    }

    /** From the report tab, the sport week page's bars show on its white page, and its totals name their units. */
    @Test
    public void sportWeekFromTheReportTabShowsItsBarsAndUnits() throws Exception {
        login(700);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks the tab view itself, as a user would, instead of calling onTabSelected.
        main.mTabs.getChildAt(1).performClick();
        // The sport card queues a start of CommonShareActivity, and the activity is built from
        // that intent below.
        shown(main, DataReportFragment.class).getView().findViewById(R.id.ill_sport_report).performClick();
        FragmentActivity activity = Robolectric.buildActivity(CommonShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        tab(activity, 1);
        View week = shown(activity, SportWeekFragment.class).getView();
        // Waits until the week's steps have loaded before the labels are read.
        waitFor(() -> !"0".equals(text(week, R.id.tv_steps)));
        // next() reads the view that follows the total in its row, which must be the step unit;
        // the energy unit follows the energy total.
        assertEquals(activity.getString(R.string.unit_step), next(week, R.id.tv_steps));
        assertEquals(activity.getString(R.string.unit_kcal), next(week, R.id.tv_power));
        BarChart chart = first(week.findViewById(R.id.view_pager), BarChart.class);
        waitFor(() -> chart.getData() != null);
        // A luminance below 0.7 keeps the bars from being near white on the white page.
        assertTrue(android.graphics.Color.luminance(chart.getData().getDataSetByIndex(0).getColor()) < 0.7f);
    }

    /** Home's weight ring opens the weight report: Day counts body fat where a reading has it, Week is a tab whose chart has each day's weight on its day. */
    @Test
    public void weightReportFromHomeCountsBodyFatWhereMeasuredAndItsWeekTabPutsWeightsOnTheirDays() throws Exception {
        login(0);
        User user = users().getUser();
        cn.dalrerel.bong.model.Bong scale = new cn.dalrerel.bong.model.Bong();
        scale.setMac("c01122334477");
        scale.setPid(unnamed.BongModel.BONG_FIT.getPid());
        // A scale with the fit product id is attached to the user and saved before the main screen
        // opens.
        user.setFit(scale);
        users().saveUser(user);
        // Today a scale reading, then a weight recorded by hand, which has no body fat.
        long now = System.currentTimeMillis();
        LoginedParams fit = new LoginedParams();
        // Both readings use fit user id 0; the later one has no bfp field.
        fit.append("bongFitDatas", "[{\"bongFitUserId\":0,\"dataTime\":" + (now - 60000) + ",\"weight\":67.0,\"bfp\":20.3},"
                + "{\"bongFitUserId\":0,\"dataTime\":" + now + ",\"weight\":67.0}]");
        assertTrue(BongApp.getComponent().getApi().putFitData(fit).toBlocking().first().success());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ring = main.findViewById(R.id.home_summary_progress);
        // Each poll taps the ring's centre with a down and an up event until an activity start is
        // queued. Peeking leaves the intent in the queue for the get that follows.
        waitFor(() -> {
            long t = android.os.SystemClock.uptimeMillis();
            ring.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, ring.getWidth() / 2f, ring.getHeight() / 2f, 0));
            ring.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, ring.getWidth() / 2f, ring.getHeight() / 2f, 0));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        WeightReportActivity activity = Robolectric.buildActivity(WeightReportActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View page = activity.getWindow().getDecorView();
        // 20.3 comes from the earlier reading, because the later one has no body fat.
        waitFor(() -> "20.3".equals(text(page, R.id.view_ca)));
        PagerCheckTabStrip tabs = first(page, PagerCheckTabStrip.class);
        // Day, Week and Month, as the report's chart types.
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        // Index of today in a Monday-started week: Calendar's Sunday, 1, gives (1 + 5) % 7 = 6;
        // Monday, 2, gives 0; Saturday, 7, gives 5.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        android.view.ViewGroup pager = first(page, android.support.v4.view.ViewPager.class);
        waitFor(() -> {
            java.util.Set<Integer> days = new java.util.TreeSet<>();
            for (int i = 0; i < pager.getChildCount(); i++) {
                com.github.mikephil.charting.charts.LineChart chart = (com.github.mikephil.charting.charts.LineChart) pager.getChildAt(i);
                // A page whose chart has no data yet keeps the wait going.
                if (chart.getData() == null) return false;
                for (com.github.mikephil.charting.data.Entry e : chart.getData().getDataSetByIndex(0).getYVals()) {
                    if (e.getVal() > 0) days.add(e.getXIndex());
                }
            }
            // Across all pages, positive weights must fall on today's index and on no other.
            return days.equals(java.util.Collections.singleton(today));
        });
    }

    /** The text of the view that follows the one with the id in its row. */
    private static String next(View root, int id) {
        // The following sibling in the same parent must be a TextView.
        View view = root.findViewById(id);
        android.view.ViewGroup row = (android.view.ViewGroup) view.getParent();
        return ((TextView) row.getChildAt(row.indexOfChild(view) + 1)).getText().toString();
    }

    private static void logIn(String number) {
        // A one-element array, because the callback can set its element while a captured local
        // variable must stay effectively final.
        final boolean[] done = new boolean[1];
        users().login(RuntimeEnvironment.getApplication(), number, "secret1", new UserManager.LoginCallback() {
            @Override
            public void onLoginSuccess(User user) {
                done[0] = true;
            }

            @Override
            public void onLoginError(String code, String msg, Throwable e) {
                // Any login error fails the test with the message it carries.
                fail(msg);
            }
        });
        waitFor(() -> done[0]);
    }

    private void login(int stepsAtEight) throws Exception {
        // Each call registers a new user without a band id and logs in with secret1.
        logIn(register("secret1", null));
        // The band's blocks of yesterday and today, one an hour, as the sync uploads them: steps at 08:00,
        // half as many yesterday.
        long start = start(1);
        StringBuilder blocks = new StringBuilder("[");
        // h counts hours from yesterday's midnight, so h 8 is yesterday 08:00 and h 32 is today
        // 08:00; every other hour has 0 steps.
        for (int h = 0; h < 48; h++) {
            long t = start + h * HOUR;
            int steps = h == 32 ? stepsAtEight : h == 8 ? stepsAtEight / 2 : 0;
            // Each block lasts half an hour, and its energy is steps / 10, so 700 steps carry 70.
            blocks.append(h == 0 ? "" : ",").append("{\"startTime\":").append(t).append(",\"endTime\":").append(t + HOUR / 2)
                    .append(",\"type\":1,\"steps\":").append(steps).append(",\"energy\":").append(steps / 10).append('}');
        }
        LoginedParams params = new LoginedParams();
        params.append("blocks", blocks.append(']').toString());
        assertTrue(BongApp.getComponent().getApi().uploadBlocks(params).execute().body().success());
    }

    /** A new user on the server; its login name is returned. */
    private static String register(String password, String bongId) {
        String number = "138000" + (users++);
        BongService api = BongApp.getComponent().getApi();
        NonLoggedParams sms = new NonLoggedParams();
        sms.append("mobileNumber", "+86" + number);
        // An SMS code is requested first, and server.authCode then supplies it for the
        // registration.
        api.getRegisterSmsCode(sms).toBlocking().first();
        RegisterParams register = new RegisterParams();
        register.append("loginName", number).append("password", password).append("phoneNumber", "+86" + number)
                .append("authCode", server.authCode("+86" + number))
                .append("birthday", "19900101").append("gender", "1").append("height", "170").append("weight", "65");
        if (bongId != null) register.append("bongId", bongId);
        assertTrue(api.registerUser(register).toBlocking().first().success());
        return number;
    }

    private static FragmentActivity report(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonShareActivity.class).putExtra("fragment_path", path);
        return Robolectric.buildActivity(CommonShareActivity.class, intent).setup().get();
    }

    /** The fragment of the given type shown anywhere in the activity, once it is there. */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        // The assignment inside the condition keeps the found fragment for the return, and waitFor
        // fails the test if none appears.
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            // Only a resumed fragment matches. The search goes depth-first, checking each fragment
            // before its child fragments.
            if (type.isInstance(f) && f.isResumed()) return f;
            // Null entries in the list are not searched for children.
            Fragment child = f == null ? null : find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    private static void tab(FragmentActivity activity, int index) {
        // Clicks the tab strip's child at the index, then runs the queued main looper work so the
        // new page can start.
        first(activity.getWindow().getDecorView(), PagerCheckTabStrip.class).getChildAt(index).performClick();
        idle();
    }

    private static <T extends View> T first(View root, Class<T> type) {
        // The root itself is checked first, then its children depth-first; the result is null when
        // nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = first(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text the chart draws (its no-data text alone when it shows that). */
    private static String noDataText(BarChart chart) {
        StringBuilder drawn = new StringBuilder();
        // The canvas records each drawText call instead of drawing. Width and height are kept at
        // least 1, because createBitmap rejects zero sizes.
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, chart.getWidth()), Math.max(1, chart.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                drawn.append(text);
            }
        });
        return drawn.toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static UserManager users() {
        return BongApp.getComponent().getUserManager();
    }

    private static void idle() {
        // Runs every task already posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) {
        // Fails with "condition not reached" when waitUntil returns false; how long the polling
        // lasts is decided by BandSession.
        assertTrue("condition not reached", cn.dalrerel.bong.BandSession.waitUntil(condition, Duration.ZERO));
    }
}
