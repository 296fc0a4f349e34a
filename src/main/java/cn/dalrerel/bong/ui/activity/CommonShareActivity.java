/*
 * Routes to one fragment per "fragment_path" extra, as CommonActivity does, but on a ShareActivity
 * base; each route does a single replace into R.id.common_container and passes extras such as
 * URLs, ids and serialized group settings. A route is applied only on a first create: when
 * savedInstanceState is present, no new fragment is built and the restored one stays. Four static
 * launchers build the intent. They differ in the caller type they accept and the entry transition
 * they set: none, a slide pair undone by finish, or a scale pair passed through
 * ActivityOptionsCompat.
 */
package cn.dalrerel.bong.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.group.GroupHomeFragment;
import cn.dalrerel.bong.group.add.GroupAddFragment;
import cn.dalrerel.bong.group.search.GroupSearchFragment;
import cn.dalrerel.bong.group.search.MemberSearchFragment;
import cn.dalrerel.bong.group.setting.GroupMemberFragment;
import cn.dalrerel.bong.group.setting.GroupSettingAnFragment;
import cn.dalrerel.bong.group.setting.GroupSettingFragment;
import cn.dalrerel.bong.group.setting.GroupSettingInFragment;
import cn.dalrerel.bong.group.setting.GroupSettingLabelFragment;
import cn.dalrerel.bong.group.setting.GroupSettingNiFragment;
import cn.dalrerel.bong.group.setting.MemberNewFragment;
import cn.dalrerel.bong.model.GroupSetting;
import cn.dalrerel.bong.report.family.SelectFamilyFragment;
import cn.dalrerel.bong.sport.ui.SportFragment;
import cn.dalrerel.bong.ui.fragment.PhysicalTestFragment;
import cn.dalrerel.bong.ui.fragment.TimeLineFragment;
import cn.dalrerel.bong.ui.fragment.WebViewFragment;
import cn.dalrerel.bong.ui.fragment.find.TestReportFragment;
import cn.dalrerel.bong.ui.fragment.find.UpdateHistoryFragment;
import cn.dalrerel.bong.ui.fragment.find.YanXiSuoFragment;
import cn.dalrerel.bong.ui.fragment.fit.AddFitOneFragment;
import cn.dalrerel.bong.ui.fragment.fit.FitGoalFragment;
import cn.dalrerel.bong.ui.fragment.fit.FitMeasureFragment;
import cn.dalrerel.bong.ui.fragment.fit.FitRecordFragment;
import cn.dalrerel.bong.ui.fragment.report.HeartReportMainFragment;
import cn.dalrerel.bong.ui.fragment.report.SleepReportMainFragment;
import cn.dalrerel.bong.ui.fragment.report.SportReportMainFragment;
import cn.dalrerel.bong.ui.home.HomeItemFragment;

public class CommonShareActivity extends ShareActivity {
    public static final String TAG = CommonShareActivity.class.getSimpleName();

    /**
     * Route key, read from "fragment_path". It is null when the extra is absent and stays "" when
     * there is no intent; neither value matches any route.
     */
    private String fragmentPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_commom);
        final Intent intent = getIntent();
        if (intent != null) {
            fragmentPath = intent.getStringExtra("fragment_path");
            Log.i(TAG, "onCreate path:" + fragmentPath);
            // For the sport recording and group add routes, the share content view stops applying
            // system-window insets as padding. This runs on every create, including recreation,
            // because it comes before the saved-state check.
            if (TextUtils.equals("bong_sport_recording", fragmentPath) ||
                    TextUtils.equals("group_add", fragmentPath)) {
                findViewById(R.id.content_share).setFitsSystemWindows(false);
            }
        } else {
            // No intent means no route, so the user is sent to WelcomeActivity, with activities
            // above an existing one cleared. Execution still reaches the chain below, where the
            // empty path matches nothing.
            Toast.makeText(this, "path params error", Toast.LENGTH_SHORT).show();

            Intent welcomeIntent = new Intent(this, WelcomeActivity.class);
            welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(welcomeIntent);
            finish();
        }
        if (savedInstanceState != null) {
            // On recreation the fragment manager restores the fragment that was shown.
        } else if ("web_view".equals(fragmentPath)) {
            // Missing URL or title extras reach WebViewFragment.newInstance as null.
            String url = intent.getStringExtra("web_view_url");
            String title = intent.getStringExtra("web_view_title");
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, WebViewFragment.newInstance(url, title));
            ft.commit();
        } else if ("bong_sport_recording".equals(fragmentPath)) {
            // A missing "sport_type" reads as -1, and SportFragment receives that value unchanged.
            int type = intent.getIntExtra("sport_type", -1);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, SportFragment.newInstance(type));
            ft.commit();
        } else if ("bong_physical_test".equals(fragmentPath)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.common_container, PhysicalTestFragment.newInstance());
            ft.commit();
        } else if (TextUtils.equals("report_sport_main", fragmentPath)) {
            // 运动报告首页
            showFragment(SportReportMainFragment.newInstance());
        } else if (TextUtils.equals("report_heart_main", fragmentPath)) {
            // 心跳报告首页
            showFragment(HeartReportMainFragment.newInstance());
        } else if (TextUtils.equals("report_sleep_main", fragmentPath)) {
            // 睡眠报告首页
            showFragment(SleepReportMainFragment.newInstance());
        } else if (TextUtils.equals("bong_test_report", fragmentPath)) {
            // From here every route uses showFragment with the null-safe TextUtils.equals
            // comparison.
            showFragment(TestReportFragment.newInstance());
        } else if (TextUtils.equals("bong_upgrade_history", fragmentPath)) {
            showFragment(UpdateHistoryFragment.newInstance());
        } else if (TextUtils.equals("select_family", fragmentPath)) {
            showFragment(new SelectFamilyFragment());
        } else if (TextUtils.equals("fit_measure", fragmentPath)) {
            showFragment(FitMeasureFragment.newInstance());
        } else if (TextUtils.equals("fit_add_account", fragmentPath)) {
            showFragment(AddFitOneFragment.newInstance());
        } else if (TextUtils.equals("fit_record", fragmentPath)) {
            showFragment(FitRecordFragment.newInstance());
        } else if (TextUtils.equals("fit_goal", fragmentPath)) {
            // "fit_id" reads as 0 when the caller did not set it.
            showFragment(FitGoalFragment.newInstance(intent.getIntExtra("fit_id", 0)));
        } else if (TextUtils.equals("bong_go_yanxisuo", fragmentPath)) {
            showFragment(YanXiSuoFragment.newInstance());
        } else if (TextUtils.equals("group", fragmentPath)) {
            showFragment(GroupHomeFragment.newInstance());
        } else if (TextUtils.equals("group_search", fragmentPath)) {
            showFragment(GroupSearchFragment.newInstance());
        } else if (TextUtils.equals("group_add", fragmentPath)) {
            showFragment(GroupAddFragment.newInstance());
        } else if (TextUtils.equals("group_setting", fragmentPath)) {
            // getExtras is non-null when the activity was started through these helpers, since
            // each one adds "fragment_path"; a missing "groupId" reads as 0.
            showFragment(GroupSettingFragment.newInstance(getIntent().getExtras().getInt
                    ("groupId")));
        } else if (TextUtils.equals("group_setting_introduce", fragmentPath)) {
            // 设置简介
            showFragment(GroupSettingInFragment.newInstance((GroupSetting.SettingInfoBean)
                    getIntent().getExtras().getSerializable("group")));
        } else if (TextUtils.equals("group_setting_notice", fragmentPath)) {
            // 设置公告
            showFragment(GroupSettingAnFragment.newInstance((GroupSetting.SettingInfoBean)
                    getIntent().getExtras().getSerializable("group")));
        } else if (TextUtils.equals("group_setting_nickname", fragmentPath)) {
            //设置别名
            showFragment(GroupSettingNiFragment.newInstance((GroupSetting.SettingInfoBean)
                    getIntent().getExtras().getSerializable("group")));
        } else if (TextUtils.equals("group_setting_label", fragmentPath)) {
            // The four group-setting routes share the "group" extra, a
            // GroupSetting.SettingInfoBean. A missing extra is passed as null, and one of another
            // type throws ClassCastException at the cast.
            showFragment(GroupSettingLabelFragment.newInstance((GroupSetting.SettingInfoBean)
                    getIntent().getExtras().getSerializable("group")));
        } else if (TextUtils.equals("group_member", fragmentPath)) {
            Bundle bundle = getIntent().getExtras();
            // Missing extras give groupId 0 and both flags false.
            showFragment(GroupMemberFragment.newInstance(bundle.getInt("groupId"), bundle
                    .getBoolean("isGroupMaster"), bundle.getBoolean("isTransfer")));
        } else if (TextUtils.equals("group_member_new", fragmentPath)) {
            showFragment(MemberNewFragment.newInstance(getIntent().getExtras().getInt("groupId")));
        } else if (TextUtils.equals("group_member_search", fragmentPath)) {
            Bundle bundle = getIntent().getExtras();
            // Reads the same three extras with the same defaults as the group_member route.
            showFragment(MemberSearchFragment.newInstance(bundle.getInt("groupId"), bundle
                    .getBoolean("isGroupMaster"), bundle.getBoolean("isTransfer")));
        } else if (TextUtils.equals("home_day", fragmentPath)) {
            // Without "sync_time" the day page gets the current time, taken from
            // System.currentTimeMillis() at the moment this branch runs.
            showFragment(HomeItemFragment.newInstance(getIntent().getExtras().getLong
                    ("sync_time", System.currentTimeMillis())));
        } else if (TextUtils.equals("timeline", fragmentPath)) {
            showFragment(new TimeLineFragment());
        }
    }

    /**
     * Plays the slide-out-to-right pair on every exit through finish. It undoes the slide-in of
     * launchWithIntent and also follows launchWithAnimation's scale entry.
     */
    @Override
    public void finish() {
        super.finish();
        // 退出 动画
        CommonShareActivity.this.overridePendingTransition(R.anim.slide_in_from_left, R.anim
                .slide_out_to_right);
    }

    /**
     * Replaces the container content with no tag and no back stack entry, so pressing back
     * finishes the activity.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.common_container,
                fragment).commit();
    }

    /**
     * Fresh intent carrying only the route, with the system default entry animation.
     */
    public static void launch(Activity activity, String fragmentPath) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonShareActivity.class);
        intent.putExtra("fragment_path", fragmentPath);
        activity.startActivity(intent);
    }

    /**
     * Same as launch but accepts any Context. It adds no flags, so a non-Activity caller gets
     * exactly this bare intent.
     */
    public static void launchFromContext(Context context, String fragmentPath) {
        Intent intent = new Intent();
        intent.setClass(context, CommonShareActivity.class);
        intent.putExtra("fragment_path", fragmentPath);
        context.startActivity(intent);
    }

    /**
     * A null intent becomes a fresh one. Otherwise the caller's extras are kept while the target
     * class and "fragment_path" are overwritten, and the slide-in pair is set right after
     * startActivity.
     */
    public static void launchWithIntent(Activity activity, String fragmentPath, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(activity, CommonShareActivity.class);
        intent.putExtra("fragment_path", fragmentPath);
        activity.startActivity(intent);
        // 进入 动画
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Passes the scale_in/scale_out pair as an options bundle through ActivityCompat.startActivity
     * instead of overridePendingTransition; exit still uses finish's slide pair.
     */
    public static void launchWithAnimation(Activity activity, String fragmentPath, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(activity, CommonShareActivity.class);
        intent.putExtra("fragment_path", fragmentPath);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeCustomAnimation
                (activity, R.anim.scale_in_200_0, R.anim.scale_out_200_0).toBundle());
    }
}
