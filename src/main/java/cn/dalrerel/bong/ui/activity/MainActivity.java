/*
 * Builds the app's top-level screen: a tab bar over a non-swipeable pager, with pages created by
 * MainPagerAdapter and tab clicks routed through onTabSelected to the pager and to event tracking.
 * On creation it also reconnects bound devices and starts a short DFU scan. It then runs one-off
 * startup work on an IO thread (share SDK setup, device token and time zone uploads, resuming a
 * recent sport session, a weekly open counter), starts the update service and schedules a periodic
 * daemon job. While resumed it listens for battery updates, which drive the battery tab and a
 * low-battery warning, and for app-update broadcasts, which open an update dialog. Only the
 * instance at the root of its task does this work; any other copy finishes at once.
 */
package cn.dalrerel.bong.ui.activity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.UpdateInfo;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.receiver.BatteryUpdateReceiver;
import cn.dalrerel.bong.service.DaemonService;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.fragment.SetupFragment;
import cn.dalrerel.bong.ui.fragment.UserCenterFragment;
import cn.dalrerel.bong.ui.fragment.dialog.ShareSelectDialogFragment;
import cn.dalrerel.bong.ui.fragment.find.DiscoverFragment;
import cn.dalrerel.bong.ui.fragment.report.DataReportFragment;
import cn.dalrerel.bong.ui.home.HomeFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.NonSwipeableViewPager;
import cn.dalrerel.bong.ui.view.TableBarLayout;
import cn.dalrerel.bong.update.AppUpdateFragment;
import cn.dalrerel.bong.update.AppUpdateService;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.security.InvalidParameterException;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.AppState;
import unnamed.DensityUtil;
import unnamed.DfuScanner;
import unnamed.EventTracker;
import unnamed.HawkStore;
import unnamed.HawkUtil;
import unnamed.ServiceRestarter;
import unnamed.ToastUtil;
import unnamed.ToastUtils;

/**
 * 顶级页面, 导航tab的实现
 */
public class MainActivity extends ShareActivity implements TableBarLayout.OnTabSelectedListener {

    /**
     * Pager with one page per tab; ButterKnife fills it in onCreate, so it is null before bind.
     */
    @BindView(R.id.content)
    NonSwipeableViewPager mTabContent;
    /**
     * Tab bar whose indices match pager positions one to one.
     */
    @BindView(R.id.tabs)
    public TableBarLayout mTabs;

    /**
     * The fourth tab, kept so battery callbacks can toggle its charging icon.
     */
    public BatteryTabView batteryTab;

    /**
     * Share SDK handles set on the IO thread during onCreate's startup work; they stay null until
     * that runs and are shared by every MainActivity instance.
     */
    public static IWeiboShareAPI weiboApi;
    public static IWXAPI wxApi;
    public static Tencent tencent;

    /**
     * Tab text colours, read from resources in onCreate before any tab is built, because TabItem's
     * constructor applies normalColor.
     */
    int selectedColor;
    int normalColor;

    /**
     * Set only when this instance is the task root; onDestroy skips device and SDK cleanup for
     * instances that finished early.
     */
    private boolean rootInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A second copy launched into an existing task closes immediately, so tabs, scans and
        // connections are set up only once per task.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        rootInstance = true;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        normalColor = getResources().getColor(R.color.tab_normal);
        selectedColor = getResources().getColor(R.color.main);

        // Tabs are added in the order bong, report, discovery, battery, me, giving indices 0 to 4
        // that getItem and onTabSelected rely on.
        mTabs.addTab(new TabItem(this, R.string.icon_stat, R.string.bong));
        mTabs.addTab(new TabItem(this, R.string.icon_spinner, R.string.report));
        BongApp.getComponent().getUserManager();
        // The two literals differ, so this test is true and the discovery tab is always added; if
        // it were skipped, getItem would shift positions from 2 upward by one.
        if (!TextUtils.equals("international", "prod")) {
            mTabs.addTab(new TabItem(this, R.string.icon_discover2, R.string.discovery));
        }

        batteryTab = new BatteryTabView(this);
        mTabs.addTab(batteryTab);

        mTabs.addTab(new TabItem(this, R.string.icon_me, R.string.me));


        mTabs.setOnTabSelectedListener(this);
        // Highlights tab 0 and puts the pager on page 0 so the bar and the content start in step.
        mTabs.selectTab(0);
        selectTab(0);
        // The page count comes from the tab bar, five here, so the pager and the tabs have the
        // same length.
        mTabContent.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mTabs.getTabSize()));
        // A limit of 4 with five pages keeps every page's fragment alive while switching tabs, so
        // none is rebuilt on selection.
        mTabContent.setOffscreenPageLimit(4);

        // Reconnection runs only when the BLE link is down: a bound band gets its model type set
        // before its MAC is passed to connect, and a bound fit device is connected separately
        // through the connection manager when one exists.
        if (!BongApp.getComponent().getBleManager().isConnected()) {
            User user = BongApp.getComponent().getUserManager().getUser();
            if (user.isBind()) {
                if (BongApp.getComponent().getDeviceManagerModule() != null) {
                    BongApp.getComponent().getDeviceManagerModule().setModel(user.getBong().getBongType());
                }
                BongApp.getComponent().getBleManager().connect(user.getBong().getMac(), null);
            }

            if (user.isBindFit() && BongApp.getComponent().getConnectionManager() != null) {
                BongApp.getComponent().getConnectionManager().connect(user.getFit().getMac(), null);
            }
        }

        // scan briefly for a bound device waiting in DFU mode, give up after 10 seconds
        DfuScanner dfuScanner = BongApp.getComponent().getDfuScanner();
        DfuScanner.DfuCallback dfuCallback = new DfuScanner.DfuCallback() {
            @Override
            public void onDfuDeviceFound() {
                ToastUtil.showToastRes(R.string.ota_module_dfu_found);
            }
        };
        // Stop any scan and clear any timeout and found flag left by an earlier MainActivity before
        // a new scan can start.
        if (dfuScanner.adapter != null) {
            dfuScanner.adapter.stopLeScan(dfuScanner.scanCallback);
        }
        dfuScanner.handler.removeCallbacksAndMessages(null);
        dfuScanner.found.set(false);
        dfuScanner.adapter = BluetoothAdapter.getDefaultAdapter();
        // The scan runs only when Bluetooth is present and on, a user is logged in with a bound
        // device, and that device is not already connected; otherwise the just-cleared scanner
        // stays idle.
        if (dfuScanner.adapter != null && dfuScanner.adapter.isEnabled()
                && BongApp.getComponent().getUserManager().isLoggedIn()
                && BongApp.getComponent().getUserManager().getUser().isBind()
                && !BongApp.getComponent().getBleManager().isConnected()) {
            dfuScanner.adapter.startLeScan(dfuScanner.scanCallback);
            dfuScanner.dfuListener = dfuCallback;
            dfuScanner.handler.postDelayed(new DfuScanner.ScanStopper(dfuScanner, dfuCallback), TimeUnit.SECONDS.toMillis(10));
        }

        // Everything in this callback runs once on an IO thread rather than the main thread; the
        // subscription is held in the activity's composite subscription.
        Subscription startupSubscription = Observable.just(null)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        //注册新浪微博开发者APP ID
                        weiboApi = WeiboShareSDK.createWeiboAPI(MainActivity.this.getApplicationContext(), "YOUR_WEIBO_APP_KEY");
                        // Each root MainActivity creation replaces the shared share handles with
                        // fresh ones.
                        weiboApi.registerApp();

                        //注册微信开发者APP ID
                        wxApi = WXAPIFactory.createWXAPI(MainActivity.this.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");

                        //QQ
                        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", MainActivity.this.getApplicationContext());

                        TextUtils.equals("prod", "dev");
                        // Push is enabled before the registration id is read and uploaded under
                        // "token"; upload failures are only logged.
                        PushAgent.getInstance(MainActivity.this).enable();

                        //上传devicetoken
                        LoginedParams loginedParams = new LoginedParams();
                        String deviceToken = UmengRegistrar.getRegistrationId(MainActivity.this);
                        loginedParams.append("token", deviceToken);
                        BongApp.getComponent().getApi().uploadDeviceToken(loginedParams)
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Subscriber() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e(MainActivity.class.getSimpleName(), "onError: ", e);
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                    }
                                });

                        // 启动运动记录页面
                        long lastFitnessTime = HawkStore.getLastFitnessTime();
                        // Reopens the sport recording page when a session was recorded less than 3
                        // hours ago with a stored sport type. For example, a last time two hours
                        // ago with type 1 launches it with "sport_type" 1, while a time of 0 or
                        // less, or a type of -1, skips it.
                        int sportType = HawkUtil.getOrDefault("hawk_sport_type", -1);
                        if (lastFitnessTime > 0 && sportType >= 0 && System.currentTimeMillis() - lastFitnessTime < TimeUnit.HOURS.toMillis(3)) {
                            Intent intent = new Intent();
                            intent.putExtra("sport_type", sportType);
                            CommonShareActivity.launchWithIntent(MainActivity.this, "bong_sport_recording", intent);
                        }

                        //上传时区和locale
                        LoginedParams timeZoneIdParams = new LoginedParams();
                        // Sends the default time zone id and Locale.toString, for example
                        // "Asia/Shanghai" and "zh_CN"; each response is passed to
                        // BaseModel.success and errors are ignored.
                        String timeZoneId = TimeZone.getDefault().getID();
                        Locale locale = Locale.getDefault();
                        timeZoneIdParams.append("timeZoneID", timeZoneId);
                        timeZoneIdParams.append("locale", locale.toString());

                        Subscription subscription = BongApp.getComponent().getApi().uploadTimeZone(timeZoneIdParams)
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Subscriber() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        BaseModel baseModel = (BaseModel) o;
                                        baseModel.success();
                                    }
                                });
                        getCompositeSubscription().add(subscription);

                        // Weekly open counter, active only while hawk_week_count (default -1) is
                        // below 3; this block reads that key but never writes it. If more than 7
                        // days have passed since hawk_week_start, the window restarts now with
                        // hawk_week_open at 0; otherwise hawk_week_open goes up by one. With no
                        // stored start (default 0), the first run always restarts the window.
                        int weekCount = HawkUtil.getOrDefault("hawk_week_count", -1);
                        if (weekCount < 3) {
                            if (System.currentTimeMillis() - HawkUtil.getOrDefault("hawk_week_start", 0l) > TimeUnit.DAYS.toMillis(7)) {
                                HawkUtil.put("hawk_week_start", System.currentTimeMillis());
                                HawkUtil.put("hawk_week_open", 0);
                            } else {
                                HawkUtil.put("hawk_week_open", HawkUtil.getOrDefault("hawk_week_open", 0) + 1);
                            }
                        }
                    }
                });
        getCompositeSubscription().add(startupSubscription);

        // The update service is started 1.5 seconds later through the app's shared handler.
        BongApp.getComponent().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startService(new Intent(MainActivity.this, AppUpdateService.class));
            }
        }, 1500);

        ServiceRestarter.restartServices(this);

        scheduleDaemonJob();

        // The bundle carries the page index written by onSaveInstanceState, so a recreated
        // activity reopens the last page.
        if (savedInstanceState != null) {
            int index = savedInstanceState.getInt("page_index");
            mTabContent.setCurrentItem(index);
        }

        AppState.getInstance().userId = -1;

        applyStatusBarTint(2131558611);
    }

    @Override
    protected final void showShareDialog(final String shareText) {
        // Sharing is offered only on tabs 0 to 2 (bong, report, discovery); the battery and me
        // tabs ignore the request. Picking the dialog's option shares a screenshot with the given
        // text.
        if (mTabs.getSelectedIndex() < 3) {
            ShareSelectDialogFragment shareSelectDialogFragment = new ShareSelectDialogFragment();
            shareSelectDialogFragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareScreenshot(shareText);
                }
            });
            shareSelectDialogFragment.show(getSupportFragmentManager(), null);
        }
    }


    /**
     * Schedules DaemonService as a periodic job on Lollipop and later, skipping it when a pending
     * job with the same id already exists so repeated launches add no duplicates. The job asks for
     * a 30 second period, which newer platform versions raise to their minimum interval. It is not
     * persisted, so it is gone after a reboot.
     */
    private void scheduleDaemonJob() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            boolean existed = false;
            List<JobInfo> pending = jobScheduler.getAllPendingJobs();
            for (JobInfo j : pending) {
                if (j.getId() == 111123231) {
                    existed = true;
                }
            }

            if (!existed) {
                JobInfo.Builder jobInfoBuilder = new JobInfo.Builder(111123231,
                        new ComponentName(getPackageName(), DaemonService.class.getName()));
                jobInfoBuilder.setPeriodic(TimeUnit.SECONDS.toMillis(30));
                jobInfoBuilder.setPersisted(false);
                jobScheduler.schedule(jobInfoBuilder.build());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in both onCreate and onRestoreInstanceState.
        outState.putInt("page_index", mTabContent.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            int index = savedInstanceState.getInt("page_index");
            mTabContent.setCurrentItem(index);
        }
    }

    /**
     * Handles the local "cn.dalrerel.bong.app_update" broadcast by reading the downloaded file
     * path and UpdateInfo from the extras and showing an AppUpdateFragment dialog. It is
     * registered only while resumed, so broadcasts sent while paused are not received.
     */
    private BroadcastReceiver appUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String filePath = bundle.getString("update_file_path");
            UpdateInfo updateInfo = bundle.getParcelable("update_info");
            AppUpdateFragment appUpdateFragment = AppUpdateFragment.newInstance(updateInfo, filePath);
            appUpdateFragment.show(getSupportFragmentManager(), null);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The listener and receiver registered here are removed in onPause, tying both to the
        // resumed state.
        BatteryUpdateReceiver.registerListener(localBroadcastManager, batteryListener);

        IntentFilter intentFilter = new IntentFilter("cn.dalrerel.bong.app_update");
        localBroadcastManager.registerReceiver(appUpdateReceiver, intentFilter);

        // Battery updates that arrived while paused were missed, so the charging state is read
        // directly on resume.
        batteryTab.setCharging(BatteryUpdateReceiver.isCharging());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        BatteryUpdateReceiver.unregisterListener(localBroadcastManager, batteryListener);
        localBroadcastManager.unregisterReceiver(appUpdateReceiver);
    }

    /**
     * Never reset in this class, so the low-battery warning appears at most once per activity
     * instance.
     */
    private boolean warned = false;

    private BatteryUpdateReceiver.BatteryListener batteryListener = new BatteryUpdateReceiver.BatteryListener() {
        @Override
        public void onUpdateBattery(int level, boolean charge) {
            // Levels 0 to 9 warn; a level of 10 or more, or a negative level, does not.
            if (level < 10 && level >= 0) {
                if (!warned) {
                    warned = true;
                    ToastUtils.showErrorResource(MainActivity.this, R.string.battery_very_low);
                }
            }

            // setCharging ignores a value equal to the current one, so calling it on every update
            // changes views only on a switch.
            if (charge) {
                batteryTab.setCharging(true);
            } else {
                batteryTab.setCharging(false);
            }
        }
    };

    /**
     * Maps pager positions to the top-level fragments; FragmentPagerAdapter calls getItem only for
     * a position that has no fragment yet.
     */
    public static final class MainPagerAdapter extends FragmentPagerAdapter {

        /**
         * Static, so each new adapter overwrites the count for all instances; onCreate passes the
         * tab bar's size.
         */
        private static int pageCount = 4;

        public MainPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            MainPagerAdapter.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            BongApp.getComponent().getUserManager();
            BaseFragment fg;

            // The literals differ, so positions pass through unchanged: 0 home, 1 report, 2
            // discover, 3 setup (the battery tab), 4 user center. If the test held, the discovery
            // page would be skipped: position 2 would become 3 and open SetupFragment.
            if (TextUtils.equals("international", "prod") && position >= 2) {
                position += 1;
            }

            switch (position) {
                case 0:
                    fg = HomeFragment.newInstance();
                    break;
                case 1:
                    fg = new DataReportFragment();
                    break;
                case 2:
                    fg = DiscoverFragment.newInstance();
                    break;
                case 3:
                    fg = new SetupFragment();
                    break;
                case 4:
                    fg = UserCenterFragment.newInstance();
                    break;
                default:
                    // Any position outside 0 to 4 after the shift throws.
                    throw new InvalidParameterException("showFragment: wrong page index");
            }
            return fg;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    /**
     * A tab view inflated from a layout with an icon text and a title, both in normalColor until
     * select swaps them to selectedColor. It reads the outer activity's colours, so those must be
     * set before any tab is built.
     */
    public class TabItem implements TableBarLayout.Tab {
        protected View itemView;
        protected IconTextView iconView;
        protected TextView titleView;

        public TabItem(Context context, @StringRes int func, @StringRes int title) {
            itemView = createView(context);

            iconView = (IconTextView) itemView.findViewById(R.id.icon);
            titleView = (TextView) itemView.findViewById(R.id.title);
            // Adds 6 dp above and below, converted to pixels for the device density.
            itemView.setPadding(0, (int) DensityUtil.dpToPx(context, 6), 0, (int) DensityUtil.dpToPx(context, 6));

            iconView.setText(func);
            iconView.setTextColor(normalColor);
            titleView.setText(title);
            titleView.setTextColor(normalColor);
        }

        /**
         * Called from the constructor before a subclass's own fields are assigned, so an override
         * must rely only on its argument.
         */
        protected View createView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        }

        @Override
        public View getView() {
            return itemView;
        }

        @Override
        public void select() {
            titleView.setTextColor(selectedColor);
            iconView.setTextColor(selectedColor);
        }

        @Override
        public void deselect() {
            titleView.setTextColor(normalColor);
            iconView.setTextColor(normalColor);
        }

        @Override
        public void setItemEnabled(boolean enabled) {
        }

    }

    /**
     * The battery tab, inflated from its own layout, whose second icon shows while charging; the
     * percent text and badge views are found here and exposed as public fields.
     */
    public final class BatteryTabView extends TabItem {

        private boolean charging = false;

        private View batteryIconView;
        public View batteryTextView;
        public View badgeView;

        public BatteryTabView(Context context) {
            super(context, R.string.icon_battery, R.string.battery);
            batteryIconView = itemView.findViewById(R.id.second_icon);
            batteryTextView = itemView.findViewById(R.id.percent);
            badgeView = itemView.findViewById(R.id.badge);
        }

        @Override
        protected View createView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.tab_layout_battery, null);
        }

        /**
         * Acts only when the state changes; INVISIBLE hides the icon but keeps its space, so the
         * tab layout does not shift.
         */
        public void setCharging(boolean charging) {
            if (this.charging != charging) {
                this.charging = charging;
                if (charging) {
                    batteryIconView.setVisibility(View.VISIBLE);
                } else {
                    batteryIconView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public final void onTabSelected(int i) {
        selectTab(i);

        if (i == 0) {
            EventTracker.trackEvent("click_bong");
        } else if (i == 1) {
            EventTracker.trackEvent("startreport_button");
        } else if (i == 2) {
            EventTracker.trackEvent("click_discovery");
        } else if (i == 3) {
            EventTracker.trackEvent("click_device");
        } else if (i == 4) {
            EventTracker.trackEvent("click_me");
        }
    }

    private void selectTab(int i) {
        // false switches off the scroll animation between pages.
        mTabContent.setCurrentItem(i, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Instances that finished early in onCreate never set up connections or SDKs, so they skip
        // cleanup.
        if (!rootInstance) {
            return;
        }
        // The QQ handle is static; it is released here and recreated on the next root onCreate.
        if (tencent != null) {
            tencent.releaseResource();
        }

        final User user = BongApp.getComponent().getUserManager().getUser();
        // Only the fit device is disconnected here; the band's BLE link is left untouched.
        if (user.isBindFit() && BongApp.getComponent().getConnectionManager() != null) {
            // make sure disconnect OnDestroy
            BongApp.getComponent().getConnectionManager().disconnect(user.getFit().getMac());
        }
    }
}
