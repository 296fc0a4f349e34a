package cn.dalrerel.bong.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import cn.dalrerel.bong.BandSession;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.Block;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.sport.ui.SportsActivity;
import cn.dalrerel.bong.sync.SyncService;
import cn.dalrerel.bong.ui.activity.BlurredActivity;
import cn.dalrerel.bong.ui.activity.BongProActivity;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.fragment.pro.BongProOutRunFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProOutRunIntFragment;
import cn.dalrerel.bong.ui.view.GpsProLayout;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.TimerDownTextView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import org.apache.commons.codec.binary.Hex;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import unnamed.BlockAdapter;
import unnamed.BongModel;
import unnamed.CommandEncoder;
import unnamed.FragmentSportDetailBinding;
import unnamed.FragmentSportsRunTrainBinding;
import unnamed.FragmentSportsSumBinding;
import unnamed.GpsPoint;
import unnamed.HawkUtil;
import unnamed.HexUtils;
import unnamed.LocationUtils;
import unnamed.MaxHeartRateLevel;
import unnamed.SportType;
import unnamed.Telemetry;

/** Sport sessions, run training levels and the body test, from their screens, against the server and band stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SportJobsTest extends BandSession {
    @Before
    public void setUp() {
        login("13800000141");
    }

    /**
     * Level 1 finished on the server after an earlier session that fell short: it shows finished, level 2 current,
     * level 3 locked; level 1 opens its detail with its latest record.
     */
    @Test
    public void runTrainingLevelsFromTheServer() {
        bind(BongModel.BONG_4, "bong4", false);
        LoginedParams failed = new LoginedParams();
        failed.append("levelType", String.valueOf(SportType.RunTrainer_1.getTypeInt())).append("startTime", "1699990000000")
                .append("endTime", "1699991800000").append("nowStep", "5").append("allStep", "8").append("distance", "2500");
        BongApp.getComponent().getApi().putRunTrainer(failed).toBlocking().first();
        LoginedParams record = new LoginedParams();
        record.append("levelType", String.valueOf(SportType.RunTrainer_1.getTypeInt())).append("startTime", "1700000000000")
                .append("endTime", "1700001800000").append("nowStep", "8").append("allStep", "8").append("distance", "4200");
        BongApp.getComponent().getApi().putRunTrainer(record).toBlocking().first();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("fragment_path", "bong_train_content")
                .putExtra("run_train_content_level", 2).putExtra("run_train_all_finished", false);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().visible().get();
        RecyclerView list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            list = f.getView() != null ? ((unnamed.RunTrainContentBinding) android.databinding.DataBindingUtil.getBinding(f.getView())).contentList : list;
        }
        RecyclerView levels = list;
        waitFor(() -> levels.getAdapter().getItemViewType(1) == 1);
        assertEquals(0, levels.getAdapter().getItemViewType(0));
        assertEquals(2, levels.getAdapter().getItemViewType(2));
        idle();
        levels.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("bong_train_detail", detail.getStringExtra("fragment_path"));
        assertEquals(1, ((java.util.List<?>) detail.getSerializableExtra("run_train_content_data")).size());
        CommonActivity detailScreen = Robolectric.buildActivity(CommonActivity.class, detail).setup().get();
        idle();
        assertEquals(1, detailScreen.getSupportFragmentManager().getFragments().size());
    }

    /**
     * A level 1 session passed (7 of 8 steps) and uploaded as the sync sends its block and record: run training
     * from the chooser shows level 2 and the session's distance.
     */
    @Test
    public void passedRunTrainingLevelShowsTheNextLevel() {
        bind(BongModel.BONG_4, "bong4", false);
        Block run = new Block();
        run.setType(SportType.RunTrainer_1.getTypeInt());
        run.setStartTime(1700000000000L);
        run.setEndTime(1700001800000L);
        run.setDistance(4200);
        upload(run);
        LoginedParams record = new LoginedParams();
        record.append("levelType", String.valueOf(SportType.RunTrainer_1.getTypeInt())).append("startTime", "1700000000000")
                .append("endTime", "1700001800000").append("nowStep", "7").append("allStep", "8");
        BongApp.getComponent().getApi().putRunTrainer(record).toBlocking().first();
        Activity sports = fromChooser(R.id.run_train);
        FragmentSportsRunTrainBinding page = DataBindingUtil.getBinding(((ViewGroup) sports.findViewById(R.id.sports_content)).getChildAt(0));
        waitFor(() -> "LV2".equals(page.heartText.getText().toString()));
        assertEquals("4.20", page.autofitText.getText().toString());
    }

    /**
     * The body test opens over its summary page; start runs the countdown and switches the band to the test, which
     * streams its motion samples to the app until it is switched off; two runs on different samples end on result
     * pages with different results.
     */
    @Test
    public void bodyTestResultFollowsTheBand() {
        bind(BongModel.BONG_2PH, "bong2PH", true);
        User user = BongApp.getComponent().getUserManager().getUser();
        user.setBirthday(1990);
        BongApp.getComponent().getUserManager().saveUser(user);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the voice cues
        String still = bodyTest(new byte[] {10, 10, 10, 10, 11, 11});
        String restless = bodyTest(new byte[] {-90, 90, -60, 60, 0, 100});
        assertNotEquals(still, restless);
    }

    /** One body test while the band moves as its sample says: the age its result page shows. */
    private String bodyTest(byte[] sample) {
        band.motion.clear();
        band.motion.add(sample);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonShareActivity.class).putExtra("fragment_path", "bong_physical_test");
        CommonShareActivity activity = Robolectric.buildActivity(CommonShareActivity.class, intent).setup().get();
        idle();
        activity.findViewById(R.id.btn_start_test).performClick();
        idle();
        ((TimerDownTextView) activity.findViewById(R.id.timeDownTextView)).timer = new LooperTimer();
        int sent = band.written.size();
        activity.findViewById(R.id.btnstart).performClick();
        waitFor(() -> band.written.size() > sent);
        assertEquals(HexUtils.toHexString(CommandEncoder.buildSwitchCommand(true)), HexUtils.toHexString(band.written.get(sent)));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_for_start).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(160));
        waitFor(() -> activity.findViewById(R.id.year_old) != null);
        return ((TextView) activity.findViewById(R.id.year_old)).getText().toString();
    }

    /** The countdown's timer on the main looper's clock, so that the test's 160 s pass as the looper is idled. */
    private static final class LooperTimer extends Timer {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void schedule(TimerTask task, long delay, long period) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.postDelayed(this, period);
                    task.run();
                }
            }, delay);
        }

        @Override
        public void cancel() {
            handler.removeCallbacksAndMessages(null);
            super.cancel();
        }
    }

    /** A fitness session starts its service and keeps its start; ending it before five minutes says it won't be saved, then stops it. */
    @Test
    public void shortFitnessSessionWarnsBeforeEnding() {
        bind(BongModel.BONG_4, "bong4", true);
        BongApp.getComponent().getUserManager().getUser().setBirthday(1990);
        HawkUtil.remove("hawk_last_fitness_time");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonShareActivity.class)
                .putExtra("fragment_path", "bong_sport_recording").putExtra("sport_type", SportType.Fitness.getTypeInt());
        CommonShareActivity activity = Robolectric.buildActivity(CommonShareActivity.class, intent).setup().get();
        idle();
        assertTrue(HawkUtil.getOrDefault("hawk_last_fitness_time", -1L) > 0);
        assertEquals(ManualSportService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        View press = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            press = f.getView() != null ? ((unnamed.FragmentSportDetailBinding) android.databinding.DataBindingUtil.getBinding(f.getView())).pressProgressView : press;
        }
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.x基础_运动时间过短), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent stop = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedService()) != null; ) {
            stop = i;
        }
        assertEquals(4, stop.getIntExtra("sport_command", 0));
    }

    /**
     * An outdoor run from the home screen's sport button and the chooser: the fixes of the host's location manager give
     * the distance and are kept; finishing saves the run, whose sync uploads the track, and its detail draws it.
     */
    @Test
    public void outdoorRunFromTheChooserKeepsItsTrack() {
        bind(BongModel.BONG_4, "bong4", true);
        profile();
        long start = tenMinutesOfSteps();
        SportsActivity sports = (SportsActivity) fromChooser(R.id.outrun);
        FragmentSportsSumBinding sum = DataBindingUtil.getBinding(((ViewGroup) sports.findViewById(R.id.sports_content)).getChildAt(0));
        HawkUtil.put("hawk_last_fitness_time", start); // the run began ten minutes ago: the host's clock can't be advanced
        sum.calorieText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        FragmentSportDetailBinding recording = DataBindingUtil.getBinding(((ViewGroup) sports.findViewById(R.id.sports_content)).getChildAt(0));
        ServiceController<ManualSportService> service = Robolectric.buildService(ManualSportService.class, lastService(sports)).create().startCommand(0, 1);
        LocationManager locations = (LocationManager) sports.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 1; i <= 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(30.0 + i * 0.001);
            fix.setLongitude(120.0);
            fix.setAccuracy(5);
            fix.setTime(start + i * 60_000L);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
        }
        waitFor(() -> "0.44".equals(recording.distanceText.getText().toString()));
        assertTrue(recording.distanceText.isShown() && recording.gpsView.isShown());
        assertEquals(5, BongApp.getComponent().getGpsInfoDao().count());
        recording.pressProgressView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        service.withIntent(lastService(sports)).startCommand(0, 2);
        idle();
        assertEquals(SportType.GpsRun.getTypeInt(), (int) BongApp.getComponent().getWaitingBlockDao().loadAll().get(0).presentType);
        Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        LoginedParams range = new LoginedParams();
        range.append("startTime", String.valueOf(start - 60_000L)).append("endTime", String.valueOf(System.currentTimeMillis()));
        waitFor(() -> BongApp.getComponent().getApi().getGps(range).toBlocking().first().getResult().getData() != null);
        Intent detail = shadowOf(sports).getNextStartedActivity();
        BongProActivity pro = Robolectric.buildActivity(BongProActivity.class, detail).setup().get();
        AMap map = ((MapView) pro.findViewById(R.id.amap_view)).getMap();
        waitFor(() -> map.polylines.size() == 1 && map.polylines.get(0).options.points.size() == 5);
    }

    /**
     * What the band measured over the last ten minutes, a sample a minute; returns their start, half a minute into a
     * minute (a session that starts on the minute counts its first minute's steps: 43 kcal, not 38).
     */
    private long tenMinutesOfSteps() {
        long start = (System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(10)) / 60_000 * 60_000 + 30_000;
        for (long t = start / 1000; t < start / 1000 + 600; t += 60) {
            band.history.add(new byte[] {(byte) (t >> 24), (byte) (t >> 16), (byte) (t >> 8), (byte) t, 0, 0, 0, 50, 0, 0, 1, 0, 0, 100, 0, 0, 40, 0, 0, 0});
        }
        return start;
    }

    /**
     * A fitness session from the chooser with a Bong 4: the recording screen lights the zone of the band's heart rate
     * (150 of a maximum 184: zone 8) and, indoors, shows no distance or GPS signal; finishing it opens its detail, which shows the session once the sync computed it.
     */
    @Test
    public void fitnessFromTheChooserShowsHeartRateAndItsRecord() {
        login("13800000142"); // a user of its own: the server's blocks come back as the day's sessions
        bind(BongModel.BONG_4, "bong4", true);
        profile();
        BongApp.getComponent().getUserManager().getUser().setBirthday(Calendar.getInstance().get(Calendar.YEAR) - 36);
        band.heartRate = 150;
        long start = tenMinutesOfSteps();
        SportsActivity sports = (SportsActivity) fromChooser(R.id.fitness);
        FragmentSportsSumBinding sum = DataBindingUtil.getBinding(((ViewGroup) sports.findViewById(R.id.sports_content)).getChildAt(0));
        HawkUtil.put("hawk_last_fitness_time", start);
        sum.calorieText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        FragmentSportDetailBinding recording = DataBindingUtil.getBinding(((ViewGroup) sports.findViewById(R.id.sports_content)).getChildAt(0));
        ServiceController<ManualSportService> service = Robolectric.buildService(ManualSportService.class, lastService(sports)).create().startCommand(0, 1);
        for (int i = 0; i < 60 && recording.heartLevelView.level == -1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the service asks the band every 20 s
        }
        assertEquals(MaxHeartRateLevel.MHR_8.getCode(), recording.heartLevelView.level);
        assertTrue(recording.valueText.isShown()); // with the zone's suggestion
        assertFalse(recording.distanceText.isShown() || recording.gpsView.isShown()); // no GPS indoors: no distance, no signal
        recording.pressProgressView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        service.withIntent(lastService(sports)).startCommand(0, 2);
        idle();
        BongProActivity pro = Robolectric.buildActivity(BongProActivity.class, shadowOf(sports).getNextStartedActivity()).setup().get();
        Robolectric.buildService(SyncService.class, shadowOf(pro).getNextStartedService()).create().startCommand(0, 1);
        TextView energy = (TextView) pro.findViewById(R.id.top_value);
        waitFor(() -> "38".equals(energy.getText().toString()));
    }

    /** A GPS run on the server opens from its row on home into its detail, which draws the uploaded track, its distance and pace, and shares it. */
    @Test
    public void gpsBlockDetailDrawsItsTrack() {
        profile();
        long start = upload(SportType.GpsRun) / 1000;
        List<Telemetry.Sample> points = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            points.add(LocationUtils.toLocationInfo(new GpsPoint(null, start + 300L * i, 30.0 + 0.002 * i, null, 120.0, null, 0.0, 0f, 0f, 5f)));
        }
        Telemetry.SampleBatch.Builder track = Telemetry.SampleBatch.newBuilder().setStartTime(start).setEndTime(start + 1800).addAllPoints(points);
        LoginedParams gps = new LoginedParams();
        gps.append("startTime", String.valueOf(start * 1000)).append("endTime", String.valueOf((start + 1800) * 1000))
                .append("data", Hex.encodeHexString(track.build().toByteArray()));
        BongApp.getComponent().getApi().putGps(gps).toBlocking().first();
        BongProActivity pro = openFromHome();
        assertTrue(pro.getSupportFragmentManager().findFragmentById(R.id.fragment_pro_container) instanceof BongProOutRunFragment);
        AMap map = ((MapView) pro.findViewById(R.id.amap_view)).getMap();
        waitFor(() -> map.polylines.size() == 1 && map.polylines.get(0).options.points.size() == 4);
        assertEquals(IconTextView.iconTextFromString(pro, "6.00").toString(), ((TextView) pro.findViewById(R.id.top_value)).getText().toString());
        assertTrue(((TextView) pro.findViewById(R.id.tv_pro_run_average_pace)).getText().toString().startsWith("05'00")); // 6 km in 30 min
        pro.findViewById(R.id.more_action).performClick(); // Share: the map's picture goes to the share sheet
        Fragment page = pro.getSupportFragmentManager().findFragmentById(R.id.fragment_pro_container);
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("share_dialog") != null);
    }

    /** The international edition's outdoor run page gives the run's pace and speed from its distance, as the other page does. */
    @Test
    public void internationalRunDetailShowsPaceAndSpeedFromDistance() {
        login("13800000146"); // a user of its own: one run on the day
        profile();
        upload(SportType.GpsRun);
        BongProActivity pro = openFromHome();
        pro.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_pro_container,
                BongProOutRunIntFragment.newInstance(new BongProOutRunIntFragment(), pro.getIntent().getParcelableExtra("block"))).commitNow();
        TextView pace = (TextView) pro.findViewById(R.id.tv_pro_run_average_pace);
        waitFor(() -> pace.getText().toString().startsWith("05'00")); // 6 km in 30 min
        assertTrue(((TextView) pro.findViewById(R.id.tv_pro_average_speed)).getText().toString().startsWith("12.0"));
    }

    /** A GPS ride on the server opens from its row on home: its detail shows the distance and the energy in kcal on screen. */
    @Test
    public void gpsCyclingDetailShowsDistanceAndEnergy() {
        login("13800000143"); // a user of its own: one ride on the day
        profile();
        upload(SportType.GpsCycle);
        BongProActivity pro = openFromHome();
        TextView distance = (TextView) pro.findViewById(R.id.top_value);
        waitFor(() -> IconTextView.iconTextFromString(pro, "6.00").toString().equals(distance.getText().toString()));
        assertTrue(((TextView) pro.findViewById(R.id.right_value)).getText().toString().matches("286\\D.*")); // 1200 kJ
        View panel = pro.findViewById(R.id.gps_pause_panel); // distance, time and kcal: on screen, below the map
        waitFor(() -> panel.getHeight() > 0 && panel.getBottom() <= ((View) panel.getParent()).getHeight()); // once laid out
    }

    /** A ride without GPS on the server opens from its row on home: its detail's field labelled distance shows the distance in km. */
    @Test
    public void cyclingDetailShowsItsDistance() {
        login("13800000148"); // a user of its own: one ride on the day
        profile();
        upload(SportType.Bicycle);
        TextView distance = (TextView) openFromHome().findViewById(R.id.right_value);
        waitFor(() -> distance.getText().toString().matches("6\\.00\\D.*")); // 6 km
    }

    /** A GPS run's detail: the map toggle slides the map up to the info's top, and back down over it. */
    @Test
    public void gpsDetailMapToggleSlidesTheMap() {
        login("13800000145"); // a user of its own: one run on the day
        profile();
        upload(SportType.GpsRun);
        BongProActivity pro = openFromHome();
        GpsProLayout layout = (GpsProLayout) pro.findViewById(R.id.gps_pro_layout);
        View map = pro.findViewById(R.id.gps_map_container);
        waitFor(() -> map.getHeight() > layout.getTopDock());
        pro.findViewById(R.id.map_state_indicator).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(layout.getTopDock(), map.getBottom());
        pro.findViewById(R.id.map_state_indicator).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, map.getTop());
    }

    /** A run-training session (level 1) on the server opens from its row on home: its detail shows its pace. */
    @Test
    public void runTrainingDetailShowsItsPace() {
        login("13800000144"); // a user of its own: one session on the day
        profile();
        upload(SportType.RunTrainer_1);
        TextView pace = (TextView) openFromHome().findViewById(R.id.tv_pro_run_average_pace);
        waitFor(() -> pace.getText().toString().startsWith("05'00")); // 6 km in 30 min
    }

    /** A run-training session's detail recreated by the system (a rotation): the new screen shows its pace again. */
    @Test
    public void runTrainingDetailSurvivesRecreation() {
        login("13800000147"); // a user of its own: one session on the day
        profile();
        upload(SportType.RunTrainer_1);
        BongProActivity pro = Robolectric.buildActivity(BongProActivity.class, openFromHome().getIntent()).setup().recreate().get();
        TextView pace = (TextView) pro.findViewById(R.id.tv_pro_run_average_pace);
        waitFor(() -> pace.getText().toString().startsWith("05'00")); // 6 km in 30 min
    }

    /** Today 10:00 to 10:30, 6 km, 4200 steps, 1200 kJ, uploaded as the sync does; returns its start. */
    private static long upload(SportType type) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 10);
        Block block = new Block();
        block.setType(type.getTypeInt());
        block.setStartTime(today.getTimeInMillis() / 1000 * 1000);
        block.setEndTime(block.getStartTime() + 1800_000L);
        block.setSteps(4200);
        block.setEnergy(1200);
        block.setDistance(6000);
        upload(block);
        return block.getStartTime();
    }

    /** Home, its list of the day's sessions, and the detail of its first session. */
    private BongProActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.view_17e);
        waitFor(() -> ((BlockAdapter) list.getAdapter()).blocks != null && !((BlockAdapter) list.getAdapter()).blocks.isEmpty());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return Robolectric.buildActivity(BongProActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** A block as the sync uploads it. */
    private static void upload(Block block) {
        LoginedParams blocks = new LoginedParams();
        blocks.append("blocks", BongApp.getComponent().getGson().toJson(Collections.singletonList(block))).append("increment", "1");
        try {
            assertTrue(BongApp.getComponent().getApi().uploadBlocks(blocks).execute().body().success());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The profile that sign-up asks for, which the home day view and the band's data are computed with. */
    private static void profile() {
        User user = BongApp.getComponent().getUserManager().getUser();
        user.setGender("1");
        user.setBirthday(1990);
        user.setHeight(170);
        user.setWeight(65f);
        BongApp.getComponent().getUserManager().saveUser(user);
    }

    private Activity fromChooser(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        ArrayList<View> button = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(button, main.getString(R.string.sport_button_word), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(button.get(0).getHeight() > 0 && button.get(0).isShown());
        button.get(0).performClick();
        BlurredActivity chooser = Robolectric.buildActivity(BlurredActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        assertTrue(chooser.findViewById(entry).getHeight() > 0);
        chooser.findViewById(entry).performClick();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        Activity sport = (Activity) Robolectric.buildActivity(SportsActivity.class, next).setup().visible().get();
        idle();
        return sport;
    }

    private static Intent lastService(Activity activity) {
        Intent last = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedService()) != null; ) {
            last = ManualSportService.class.getName().equals(i.getComponent().getClassName()) ? i : last;
        }
        return last;
    }

    /**
     * A session started under three hours ago reopens its recording screen when the main screen starts; the service,
     * still running from before the restart, is started again there, and finishing the session ends it at the band.
     */
    @Test
    public void recentSessionReopensAtStartAndFinishesThere() {
        bind(BongModel.BONG_4, "bong4", true);
        profile();
        long start = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1);
        HawkUtil.put("hawk_last_fitness_time", start);
        HawkUtil.put("hawk_sport_type", SportType.Fitness.getTypeInt());
        Intent running = new Intent(RuntimeEnvironment.getApplication(), ManualSportService.class).putExtra("sport_command", 1)
                .putExtra("fitness_start_time", start).putExtra("sport_type", SportType.Fitness.getTypeInt());
        ServiceController<ManualSportService> service = Robolectric.buildService(ManualSportService.class, running).create().startCommand(0, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent reopened = null;
        for (int i = 0; i < 100 && reopened == null; i++) {
            idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            reopened = next != null && "bong_sport_recording".equals(next.getStringExtra("fragment_path")) ? next : null;
        }
        assertEquals(SportType.Fitness.getTypeInt(), reopened.getIntExtra("sport_type", -1));
        CommonShareActivity recording = Robolectric.buildActivity(CommonShareActivity.class, reopened).setup().get();
        idle();
        service.withIntent(lastService(recording)).startCommand(0, 2);
        for (Fragment f : recording.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                ((FragmentSportDetailBinding) DataBindingUtil.getBinding(f.getView())).pressProgressView
                        .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent finish = lastService(recording);
        assertEquals(3, finish.getIntExtra("sport_command", 0));
        service.withIntent(finish).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String ended = written();
        // neither tick (every 20 or 30 s) may go on: no resume, no heart poll
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        idle();
        assertEquals(ended, written());
    }
}
