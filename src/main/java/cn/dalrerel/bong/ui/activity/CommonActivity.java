/*
 * Hosts one fragment in R.id.common_container and picks it in onCreate from the string extra
 * "fragment_path", which the static launch helpers put into the starting intent. Most routes only
 * build the fragment. Some routes also read serialized payloads or primitive extras from the same
 * intent and hand them to the fragment's factory. Each route commits a single replace transaction
 * with no back stack entry. finish and launchWithIntent pair matching slide animations: the screen
 * slides in from the right on entry and slides out to the right on exit.
 */
package cn.dalrerel.bong.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.BongX2UpdateModel;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.setting.bong3.appmsg.AppMessageFragment;
import cn.dalrerel.bong.setting.bong3.content.Bong3ContentFragment;
import cn.dalrerel.bong.setting.bong3.heartmonitor.AutoHeartMonitorFragment;
import cn.dalrerel.bong.setting.bong3.nodisturb.NoDisturbFragment;
import cn.dalrerel.bong.setting.bong3.plat.B3PlateFragment;
import cn.dalrerel.bong.setting.bong3.screen.ScreenFragment;
import cn.dalrerel.bong.setting.bong3.telnotification.TelNotificationFragment;
import cn.dalrerel.bong.setting.bong3.weather.WeatherFragment;
import cn.dalrerel.bong.setting.bong4.content.Bong4ContentFragment;
import cn.dalrerel.bong.setting.bong4.gesture.GestureControlFragment;
import cn.dalrerel.bong.setting.bong4.plate.B4PlateFragment;
import cn.dalrerel.bong.setting.bong4.sleepremind.B4SleepFragment;
import cn.dalrerel.bong.setting.nx2.device.DeviceFragment;
import cn.dalrerel.bong.setting.nx2.exercise.ExerciseFragment;
import cn.dalrerel.bong.setting.nx2.plate.PlateFragment;
import cn.dalrerel.bong.sport.ui.TrainContentFragment;
import cn.dalrerel.bong.sport.ui.TrainDetailFragment;
import cn.dalrerel.bong.ui.fragment.CardAlarmClockFragment;
import cn.dalrerel.bong.ui.fragment.CardHeartFragment;
import cn.dalrerel.bong.ui.fragment.CardMessageFragment;
import cn.dalrerel.bong.ui.fragment.CardNowFragment;
import cn.dalrerel.bong.ui.fragment.CardSetupFragment;
import cn.dalrerel.bong.ui.fragment.CardSummaryFragment;
import cn.dalrerel.bong.ui.fragment.CardWeatherFragment;
import cn.dalrerel.bong.ui.fragment.DialPlateSelectFragment;
import cn.dalrerel.bong.ui.fragment.FindBongFragment;
import cn.dalrerel.bong.ui.fragment.HeartRateMeasureFragment;
import cn.dalrerel.bong.ui.fragment.MyBong2sOr2pFragment;
import cn.dalrerel.bong.ui.fragment.MyBongFragment;
import cn.dalrerel.bong.ui.fragment.SetupCardFlowEditFragment;
import cn.dalrerel.bong.ui.fragment.UpdateBongX2Fragment;
import cn.dalrerel.bong.ui.fragment.UserGoalFragment;
import cn.dalrerel.bong.ui.fragment.UserProfilesFragment;
import cn.dalrerel.bong.ui.fragment.UserSettingFragment;
import cn.dalrerel.bong.ui.fragment.XTestFragment;
import cn.dalrerel.bong.ui.fragment.device.BongBindListFragment;
import cn.dalrerel.bong.ui.fragment.device.BongXUpgradeFragment;

import java.util.List;

/**
 * @Description 公共Activity ，里面控制Fragment的不同路径
 */
public class CommonActivity extends BaseActivity {
    public static final String TAG = CommonActivity.class.getSimpleName();

    /**
     * Route key. It starts empty and is overwritten by getStringExtra, which yields null when the
     * extra is absent; neither empty nor null matches any branch below.
     */
    private String fragmentPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_commom);
        // getIntent returns the intent this activity was started with, so every extra read below
        // comes from the caller's launch helper.
        final Intent intent = getIntent();
        if (intent != null) {
            fragmentPath = intent.getStringExtra("fragment_path");
            Log.i(TAG, "onCreate path:" + fragmentPath);
        } else {
            // With no intent there is no route, so the user is told and sent to WelcomeActivity;
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing WelcomeActivity forward and removes the
            // activities above it. onCreate then keeps running with fragmentPath still "", which
            // matches no branch.
            Toast.makeText(this, "path params error", Toast.LENGTH_SHORT).show();

            Intent welcomeIntent = new Intent(this, WelcomeActivity.class);
            welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(welcomeIntent);
            finish();
        }
        // Matching is exact and case-sensitive, and calling equals on the literal keeps a null
        // fragmentPath from throwing; "BONG4_PLATE" further down matches only that uppercase
        // spelling. When no branch matches, nothing is added and only the empty ac_commom layout
        // shows.
        if ("card_message".equals(fragmentPath)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // commit only schedules the replace, so the fragment is attached after onCreate
            // returns, on a later pass of the main thread.
            ft.replace(R.id.common_container, CardMessageFragment.newInstance());
            ft.commit();
        } else if ("card_weather".equals(fragmentPath)) {

            // Card routes that carry data expect a FlowCardStruct under "path_data". A missing
            // extra casts as null and null is passed to the factory; an extra of another type
            // throws ClassCastException at the cast.
            final FlowCardStruct flowCardStruct = (FlowCardStruct) intent.getSerializableExtra
                    ("path_data");

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, CardWeatherFragment.newInstance(flowCardStruct));
            ft.commit();
        } else if ("card_alarm".equals(fragmentPath)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, CardAlarmClockFragment.newInstance());
            ft.commit();
        } else if ("card_setup".equals(fragmentPath)) {
            final FlowCardStruct flowCardStruct = (FlowCardStruct) intent.getSerializableExtra
                    ("path_data");

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, CardSetupFragment.newInstance(flowCardStruct));
            ft.commit();
        } else if ("card_now".equals(fragmentPath)) {
            final FlowCardStruct flowCardStruct = (FlowCardStruct) intent.getSerializableExtra
                    ("path_data");

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, CardNowFragment.newInstance(flowCardStruct));
            ft.commit();
        } else if ("card_summary".equals(fragmentPath)) {
            final FlowCardStruct flowCardStruct = (FlowCardStruct) intent.getSerializableExtra
                    ("path_data");

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, CardSummaryFragment.newInstance(flowCardStruct));
            ft.commit();
        } else if ("card_time".equals(fragmentPath)) {
            final FlowCardStruct flowCardStruct = (FlowCardStruct) intent.getSerializableExtra
                    ("path_data");

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, DialPlateSelectFragment.newInstance(flowCardStruct));
            ft.commit();
        } else if ("card_heart".equals(fragmentPath)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, CardHeartFragment.newInstance());
            ft.commit();
        } else if ("my_bong".equals(fragmentPath)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, MyBongFragment.newInstance());
            ft.commit();
        } else if ("my_bong_2s_or_2p".equals(fragmentPath)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, MyBong2sOr2pFragment.newInstance());
            ft.commit();
        } else if ("user_setting".equals(fragmentPath)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, UserSettingFragment.newInstance());
            ft.commit();
        } else if ("user_profiles".equals(fragmentPath)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, UserProfilesFragment.newInstance());
            ft.commit();
        } else if ("user_goal".equals(fragmentPath)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, UserGoalFragment.newInstance());
            ft.commit();
        } else if ("bong_2s_heart_rate_test".equals(fragmentPath)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // This route constructs the fragment directly instead of through a newInstance factory
            // and passes it nothing from the intent.
            ft.replace(R.id.common_container, new HeartRateMeasureFragment());
            ft.commit();
        } else if ("bong_x2_card_edit".equals(fragmentPath)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, SetupCardFlowEditFragment.newInstance());
            ft.commit();
        } else if ("bong_x2_update".equals(fragmentPath)) {
            // The update route reuses the "path_data" key but expects a BongX2UpdateModel there,
            // so what the caller must store under that key depends on the route.
            BongX2UpdateModel bongX2UpdateModel = (BongX2UpdateModel) intent.getSerializableExtra
                    ("path_data");

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, UpdateBongX2Fragment.newInstance
                    (bongX2UpdateModel));
            ft.commit();
        } else if ("bong_search".equals(fragmentPath)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, FindBongFragment.newInstance());
            ft.commit();
        } else if ("bong_firmware_update".equals(fragmentPath)) {
            // Firmware upgrade reads three separate extras: the firmware info, the DFU MAC and the
            // bind type. Any that is missing arrives as null in BongXUpgradeFragment.newInstance.
            FirmwareInfo firmwareInfo = (FirmwareInfo) intent.getSerializableExtra
                    ("firmware_firm_info");
            String deviceMac = intent.getStringExtra("firmware_dfu_mac");
            String deviceType = intent.getStringExtra("bong_bind_type");
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, BongXUpgradeFragment
                    .newInstance(firmwareInfo, deviceMac, deviceType));
            ft.commit();

        } else if (TextUtils.equals(fragmentPath, "watch_plate")) { // nx2
            // 表盘
            showFragment(new PlateFragment());
        } else if (TextUtils.equals(fragmentPath, "device")) { // nx2 设备
            // From here the chain uses the null-safe TextUtils.equals and the showFragment
            // helpers, which do the same single replace into common_container as the inline
            // transactions above.
            showFragment(new DeviceFragment());
        } else if (TextUtils.equals(fragmentPath, "sedentary")) { // nx2 静坐
            showFragment(new ExerciseFragment());
        } else if (TextUtils.equals(fragmentPath, "display_configure")) { // nx2 屏幕
            showFragment(new ScreenFragment());
        } else if (TextUtils.equals(fragmentPath, "app_message_reminder")) { // nx2 消息提醒
            showFragment(new AppMessageFragment());
        } else if (TextUtils.equals(fragmentPath, "bong_new_bind")) { //3代 重新绑定
            // The binding list is tagged "search" so the fragment manager can find it by that tag
            // later; the "fit_search_model" extra is passed as is and is null when absent.
            showFragmentWithTag(BongBindListFragment.newInstance(intent.getStringExtra
                    ("fit_search_model")), "search");
        } else if (TextUtils.equals(fragmentPath, "bong3_screen")) { //3代 屏幕设置
            showFragment(new Bong3ContentFragment());
        } else if (TextUtils.equals(fragmentPath, "b3_plate")) { //3代 表盘
            showFragment(B3PlateFragment.newInstance());
        } else if (TextUtils.equals(fragmentPath, "bong3_gesture_control")) { //3代 快捷手势
            showFragment(new GestureControlFragment());
        } else if (TextUtils.equals(fragmentPath, "bong3_auto_heart_monitor")) { //3代 自动心测项
            showFragment(new AutoHeartMonitorFragment());
        } else if (TextUtils.equals(fragmentPath, "bong3_tel_notification")) {
            // These two routes use the route string itself as the tag, e.g. "bong3_no_disturb", so
            // the tag equals the path that opened them.
            showFragmentWithTag(new TelNotificationFragment(), fragmentPath);
        } else if (TextUtils.equals(fragmentPath, "bong3_no_disturb")) {
            showFragmentWithTag(new NoDisturbFragment(), fragmentPath);
        } else if (TextUtils.equals(fragmentPath, "x_weather")) {
            // Unlike the other routes, this one replaces the content of R.id.container_fragment,
            // not R.id.common_container, and it goes through neither helper.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, new WeatherFragment()).commit(); // where its city picker replaces it
        }
        else if (TextUtils.equals(fragmentPath, "BONG4_PLATE")) { //4代 表盘
            showFragment(B4PlateFragment.newInstance());
        } else if (TextUtils.equals(fragmentPath, "bong4_screen")) { //4代 屏幕设置
            showFragment(new Bong4ContentFragment());
        } else if (TextUtils.equals(fragmentPath, "bong_train_content")) { //4代 跑步
            // getExtras is non-null here whenever the activity was started through one of the
            // launch helpers, because each helper puts "fragment_path" into the intent. A missing
            // level reads as 0 and a missing finished flag reads as false.
            final Bundle bundle = getIntent().getExtras();
            showFragment(TrainContentFragment.newInstance(bundle.getInt(
                    "run_train_content_level"), bundle.getBoolean(
                    "run_train_all_finished")));
        } else if (TextUtils.equals(fragmentPath, "bong_train_detail")) { //4代 课程详情
            final Bundle bundle = getIntent().getExtras();
            // Position and level default to 0 when absent. The course list is cast to a raw List,
            // so its element type is not checked here, and a missing list is passed on as null.
            showFragment(TrainDetailFragment.newInstance(bundle.getInt(
                            "run_train_detail_position"), bundle.getInt(
                            "run_train_content_level"),
                    (List) bundle.getSerializable(
                            "run_train_content_data")));
        } else if (TextUtils.equals(fragmentPath, "debug")) {//Debug
            showFragment(new XTestFragment());
        } else if (TextUtils.equals(fragmentPath, "bong4_sleep_remind")) {//B4 睡眠护理
            showFragment(new B4SleepFragment());
        }
    }

    /**
     * Every exit that goes through finish plays the slide-out-to-right pair, which mirrors the
     * slide-in-from-right entry set by launchWithIntent. overridePendingTransition has to come
     * right after super.finish so that it applies to this closing transition.
     */
    @Override
    public void finish() {
        super.finish();
        // 退出 动画
        CommonActivity.this.overridePendingTransition(R.anim.slide_in_from_left, R.anim
                .slide_out_to_right);
    }

    /**
     * Replaces whatever is in common_container with no tag and no back stack entry, so pressing
     * back finishes the activity instead of popping the fragment.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.common_container,
                fragment).commit();
    }

    /**
     * Same replace as showFragment, but it also registers the tag, so findFragmentByTag can later
     * return this instance.
     */
    private void showFragmentWithTag(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(R.id.common_container,
                fragment, tag).commit();
    }

    /**
     * Starts the activity with only the route extra and no custom transition, so entry uses the
     * system default animation while exit still slides out through finish.
     */
    public static void launch(Activity activity, String fragmentPath) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonActivity.class);
        intent.putExtra("fragment_path", fragmentPath);
        activity.startActivity(intent);
    }

    /**
     * A null intent is replaced by a fresh one. A caller's intent keeps its other extras, but its
     * target class is overwritten and any earlier "fragment_path" is replaced. The slide-in pair
     * is applied right after startActivity so that it covers this launch.
     */
    public static void launchWithIntent(Activity activity, String fragmentPath, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(activity, CommonActivity.class);
        intent.putExtra("fragment_path", fragmentPath);
        activity.startActivity(intent);
        // 进入 动画
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Accepts any Context, but unlike launchWithIntent it dereferences the intent directly, so the
     * intent must be non-null. It adds no flags and no animation, so any flag the given context
     * needs must already be on the intent.
     */
    public static void launchFromContextWithIntent(Context context, String fragmentPath, Intent
            intent) {
        intent.setClass(context, CommonActivity.class);
        intent.putExtra("fragment_path", fragmentPath);
        context.startActivity(intent);
    }
}
