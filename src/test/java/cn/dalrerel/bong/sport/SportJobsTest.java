package cn.dalrerel.bong.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import cn.dalrerel.bong.BandSession;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.fragment.PhysicalTestBodyFragment;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.BongModel;
import unnamed.HawkUtil;
import unnamed.SportType;

/** Sport sessions, run training levels and the body test, from their screens, against the server and band stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SportJobsTest extends BandSession {
    @Before
    public void setUp() {
        login("13800000141");
    }

    /** Level 1 finished on the server: it shows finished, level 2 current, level 3 locked; level 1 opens its detail with the record. */
    @Test
    public void runTrainingLevelsFromTheServer() {
        bind(BongModel.BONG_4, "bong4", false);
        LoginedParams record = new LoginedParams();
        record.append("levelType", String.valueOf(SportType.RunTrainer_1.getTypeInt())).append("startTime", "1700000000000")
                .append("endTime", "1700001800000").append("nowStep", "8").append("allStep", "8").append("distance", "4200");
        BongApp.getComponent().getApi().putRunTrainer(record).toBlocking().first();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("fragment_path", "bong_train_content")
                .putExtra("run_train_content_level", 2).putExtra("run_train_all_finished", false);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        RecyclerView list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            list = f.getView() != null ? ((unnamed.RunTrainContentBinding) android.databinding.DataBindingUtil.getBinding(f.getView())).contentList : list;
        }
        RecyclerView levels = list;
        waitFor(() -> levels.getAdapter().getItemViewType(1) == 1);
        assertEquals(0, levels.getAdapter().getItemViewType(0));
        assertEquals(2, levels.getAdapter().getItemViewType(2));
        levels.measure(0, 0);
        levels.layout(0, 0, 1080, 5000);
        levels.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("bong_train_detail", detail.getStringExtra("fragment_path"));
        assertEquals(1, ((java.util.List<?>) detail.getSerializableExtra("run_train_content_data")).size());
        CommonActivity detailScreen = Robolectric.buildActivity(CommonActivity.class, detail).setup().get();
        idle();
        assertEquals(1, detailScreen.getSupportFragmentManager().getFragments().size());
    }

    /** The body test opens over its summary page and starts its first game. */
    @Test
    public void bodyTestStarts() {
        bind(BongModel.BONG_2PH, "bong2PH", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonShareActivity.class).putExtra("fragment_path", "bong_physical_test");
        CommonShareActivity activity = Robolectric.buildActivity(CommonShareActivity.class, intent).setup().get();
        idle();
        activity.findViewById(R.id.btn_start_test).performClick();
        idle();
        PhysicalTestBodyFragment test = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            test = f instanceof PhysicalTestBodyFragment ? (PhysicalTestBodyFragment) f : test;
        }
        assertTrue(test.isVisible());
        test.getView().findViewById(R.id.btnstart).performClick();
        idle();
    }
    /** A fitness session starts its service and keeps its start; ending it before five minutes asks first, then stops it. */
    @Test
    public void shortFitnessSessionAsksBeforeEnding() {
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
     * An outdoor run of ten minutes: the fixes the service's location listener posts (Robolectric on SDK 35
     * refuses the GPS status listener the service adds, so the test posts them) give the distance on screen;
     * finishing it stops the service without asking.
     */
    @Test
    public void outdoorRunShowsDistanceAndEndsWithoutAsking() {
        bind(BongModel.BONG_4, "bong4", true);
        BongApp.getComponent().getUserManager().getUser().setBirthday(1990);
        HawkUtil.put("hawk_last_fitness_time", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(10));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonShareActivity.class)
                .putExtra("fragment_path", "bong_sport_recording").putExtra("sport_type", SportType.GpsRun.getTypeInt());
        CommonShareActivity activity = Robolectric.buildActivity(CommonShareActivity.class, intent).setup().get();
        idle();
        for (int i = 0; i < 3; i++) {
            Location fix = new Location("gps");
            fix.setLatitude(30.0 + i * 0.001);
            fix.setLongitude(120.0);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis() + i * 3000);
            unnamed.LocationBus.postLocation(fix);
            idle();
        }
        unnamed.FragmentSportDetailBinding binding = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            binding = f.getView() != null ? android.databinding.DataBindingUtil.getBinding(f.getView()) : binding;
        }
        TextView distance = binding.distanceText;
        waitFor(() -> "0.22".equals(distance.getText().toString()));
        binding.pressProgressView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent stop = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedService()) != null; ) {
            stop = i;
        }
        assertEquals(3, stop.getIntExtra("sport_command", 0));
    }

    /** A session started under three hours ago reopens its recording screen when the main screen starts. */
    @Test
    public void recentSessionReopensAtStart() {
        bind(BongModel.BONG_4, "bong4", false);
        HawkUtil.put("hawk_last_fitness_time", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1));
        HawkUtil.put("hawk_sport_type", SportType.Fitness.getTypeInt());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent reopened = null;
        for (int i = 0; i < 100 && reopened == null; i++) {
            idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            reopened = next != null && "bong_sport_recording".equals(next.getStringExtra("fragment_path")) ? next : null;
        }
        assertEquals(SportType.Fitness.getTypeInt(), reopened.getIntExtra("sport_type", -1));
    }
}
