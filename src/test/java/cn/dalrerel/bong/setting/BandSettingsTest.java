package cn.dalrerel.bong.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import cn.dalrerel.bong.BandSession;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.DisplayConfigModel;
import cn.dalrerel.bong.model.SettingItem;
import cn.dalrerel.bong.model.card.AlarmListModel;
import cn.dalrerel.bong.model.card.AlarmModel;
import cn.dalrerel.bong.setting.nx2.SettingFragment;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.fragment.BongXSetFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import unnamed.BongModel;
import unnamed.SettingType;
import unnamed.DisplayConfigSetting;
import unnamed.FaceMessages;
import unnamed.HexUtils;
import unnamed.SettingsHolder;
import unnamed.WatchPlate;

/** Each band setting screen, opened as the Setup tab opens it, reads the stored value and writes the change to the stand-in band. */
@RunWith(RobolectricTestRunner.class)
public class BandSettingsTest extends BandSession {
    private static final String NUMBER = "13800000101";

    {
        firmware = "2.20"; // the 3HR's screen content needs 2.10
    }

    @Before
    public void setUp() {
        login(NUMBER);
    }

    @Test
    public void noDisturbSwitchIsSentAndStored() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        CommonActivity activity = open("bong3_no_disturb");
        SettingsHolder settings = BongApp.getComponent().getSettings();
        boolean before = settings.disturbSetting.isEnabled();
        toggle(activity).setChecked(!before);
        waitFor(() -> settings.disturbSetting.isEnabled() != before);
        assertTrue(sent("2900000010"));
    }

    @Test
    public void contentStepSwitchSendsDisplayConfig() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        CommonActivity activity = open("bong3_screen");
        SettingsHolder settings = BongApp.getComponent().getSettings();
        boolean before = settings.contentConfigSetting.contentConfigModel.isShowStep();
        this.<CompoundButton>view(activity, 2131689754).setChecked(!before);
        waitFor(() -> sent("290000001A" + (before ? "00" : "01")));
        assertEquals(!before, settings.contentConfigSetting.contentConfigModel.isShowStep());
    }

    @Test
    public void autoHeartMonitorSendsIntervalOnBong4() {
        bind(BongModel.BONG_4, "bong4", true);
        SettingsHolder settings = BongApp.getComponent().getSettings();
        settings.autoHeartRateSetting.autoHeartRateModel.setHeartRate(0);
        CommonActivity activity = open("bong3_auto_heart_monitor");
        toggle(activity).setChecked(true);
        waitFor(() -> sent("260000005401003C14"));
        assertEquals(1, settings.autoHeartRateSetting.autoHeartRateModel.getHeartRate());
    }

    /** With the band out of reach the call-reminder write fails: switch and stored flag go back. */
    @Test
    public void telNotificationFailureRevertsSwitchAndSetting() {
        bind(BongModel.BONG_3HR, "bong3HR", false);
        CommonActivity activity = open("bong3_tel_notification");
        SettingsHolder settings = BongApp.getComponent().getSettings();
        boolean before = settings.callReminderSetting.isEnabled();
        CompoundButton tel = toggle(activity);
        tel.setChecked(!before);
        waitFor(() -> tel.isChecked() == before);
        assertEquals(before, settings.callReminderSetting.isEnabled());
    }

    @Test
    public void b3PlateConfirmSendsTheFace() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        CommonActivity activity = open("b3_plate");
        RecyclerView list = view(activity, R.id.recyclerView);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item).performClick();
        last(activity, R.id.btn_confirm).performClick();
        waitFor(() -> BongApp.getComponent().getSettings().plateSetting.plateModel.getWatchFace() == 2);
        assertTrue(sent("290000002102"));
    }

    /** Bong 4 weather: the city is picked by name from citygps.db (its row opens the picker; a name that matches nothing empties the list), then shown, sent and kept. */
    @Test
    public void weatherCityPickedByName() {
        bind(BongModel.BONG_4, "bong4", true);
        CommonActivity screen = open("bong4_screen");
        screen.findViewById(R.id.weather_layout).performClick();
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        this.<CompoundButton>view(activity, R.id.alert_switch).setChecked(true);
        waitFor(() -> BongApp.getComponent().getSettings().contentConfigSetting.contentConfigModel.getWeather().isShowWeather());
        for (View v : views(activity)) {
            if (v instanceof TextView && activity.getString(R.string.cards_weather_city).equals(((TextView) v).getText().toString())) {
                ((View) v.getParent()).performClick();
            }
        }
        idle();
        RecyclerView list = view(activity, 2131689854);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        EditText search = view(activity, 2131690329);
        search.setText("nowhere");
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("hangzhou");
        assertEquals(1, list.getAdapter().getItemCount());
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("杭州", BongApp.getComponent().getSettings().contentConfigSetting.contentConfigModel.getWeather().getCityName());
        assertTrue(views(activity).stream().anyMatch(v -> v instanceof TextView && v.isShown() && "杭州".equals(((TextView) v).getText().toString())));
        waitFor(() -> sent("290000001B"));
        waitFor(() -> String.valueOf(serverSetting(108)).contains("杭州"));
    }

    /** Sedentary reminder: the days picked in the week picker go to the band with the stored times, then are kept. */
    @Test
    public void sedentaryWeekDaysAreSentAndStored() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        CommonActivity activity = open("sedentary");
        SettingsHolder settings = BongApp.getComponent().getSettings();
        boolean monday = Boolean.TRUE.equals(settings.exerciseReminderSetting.reminder.getDayOn().get(0));
        activity.findViewById(R.id.rl_week_pan).performClick();
        idle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.common_container);
        View picker = screen.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView days = picker.findViewById(2131689854);
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(2131689833).performClick();
        waitFor(() -> sent("2900000012"));
        waitFor(() -> settings.exerciseReminderSetting.reminder.getDayOn().get(0) != monday);
    }

    /** Sedentary reminder on a 2S whose firmware (2.20) predates it: the switch springs back and the wait closes. */
    @Test
    public void sedentarySwitchOnOld2sFirmwareSpringsBack() {
        bind(BongModel.BONG_2S, "bong2s", true);
        CompoundButton onOff = toggle(open("sedentary"));
        boolean before = onOff.isChecked();
        onOff.setChecked(!before);
        idle();
        assertEquals(before, onOff.isChecked());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Bong 4: the gesture and the sleep-remind screens each resend the six display flags with theirs changed. */
    @Test
    public void bong4GestureAndSleepRemindAreSent() {
        bind(BongModel.BONG_4, "bong4", true);
        DisplayConfigModel config = BongApp.getComponent().getSettings().displayConfigSetting.displayConfigModel;
        boolean wrist = config.isWrist();
        boolean sleep = config.isSleep();
        toggle(open("bong3_gesture_control")).setChecked(!wrist);
        waitFor(() -> sent(flags(BongApp.getComponent().getSettings().displayConfigSetting.displayConfigModel)));
        assertEquals(!wrist, BongApp.getComponent().getSettings().displayConfigSetting.displayConfigModel.isWrist());
        band.written.clear();
        toggle(open("bong4_sleep_remind")).setChecked(!sleep);
        waitFor(() -> sent(flags(BongApp.getComponent().getSettings().displayConfigSetting.displayConfigModel)));
        assertEquals(!sleep, BongApp.getComponent().getSettings().displayConfigSetting.displayConfigModel.isSleep());
    }

    /** Bong 4 gesture and sleep remind left before the band answers: each answer is still kept, without the gone screen. */
    @Test
    public void bong4GestureAndSleepRemindAnsweredAfterLeavingAreKept() {
        bind(BongModel.BONG_4, "bong4", true);
        DisplayConfigModel config = BongApp.getComponent().getSettings().displayConfigSetting.displayConfigModel;
        boolean wrist = config.isWrist();
        boolean sleep = config.isSleep();
        toggleAndLeave("bong3_gesture_control", !wrist);
        toggleAndLeave("bong4_sleep_remind", !sleep);
        BongApp.getComponent().getSettings().reloadAll();
        config = BongApp.getComponent().getSettings().displayConfigSetting.displayConfigModel;
        assertEquals(!wrist, config.isWrist());
        assertEquals(!sleep, config.isSleep());
    }

    /** Flips the screen's switch and leaves the screen at once; returns once the band has answered. */
    private void toggleAndLeave(String path, boolean on) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("fragment_path", path);
        ActivityController<CommonActivity> screen = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        band.written.clear();
        toggle(screen.get()).setChecked(on);
        screen.pause().stop().destroy();
        waitFor(() -> sent(flags(BongApp.getComponent().getSettings().displayConfigSetting.displayConfigModel)));
        idle();
    }

    /** App message reminders: SMS (with its permissions) is kept; WeChat without notification access springs back off, its saved value untouched. */
    @Test
    public void appMessageSmsKeptWeChatNeedsAccess() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        CommonActivity activity = open("app_message_reminder");
        SettingsHolder settings = BongApp.getComponent().getSettings();
        boolean sms = settings.appMsgReminderSetting.appMsgModel.isSms();
        this.<CompoundButton>view(activity, R.id.sms).setChecked(!sms);
        assertEquals(!sms, settings.appMsgReminderSetting.appMsgModel.isSms());
        boolean wechatSaved = settings.appMsgReminderSetting.appMsgModel.isWechat();
        CompoundButton wechat = view(activity, R.id.wechat);
        wechat.setChecked(true);
        assertFalse(wechat.isChecked());
        assertEquals(wechatSaved, settings.appMsgReminderSetting.appMsgModel.isWechat());
    }

    private static String flags(DisplayConfigModel c) {
        return String.format("2900000013%02X%02X%02X%02X%02X%02X", c.isVertical() ? 1 : 0, c.isAuto() ? 1 : 0,
                c.isRight() ? 1 : 0, c.isHighlight() ? 1 : 0, c.isWrist() ? 1 : 0, c.isSleep() ? 1 : 0);
    }

    /** The Setup tab shows an NX2 its own page; a card switch or do-not-disturb that the band refuses goes back and is not stored. */
    @Test
    public void setupTabNx2RefusedSwitchGoesBack() {
        bind(BongModel.BONG_NX2, "bongNX2", true);
        band.refuses = true;
        MainActivity activity = setupTab();
        waitFor(() -> find(activity, SettingFragment.class) != null);
        SettingsHolder settings = BongApp.getComponent().getSettings();
        boolean before = settings.timerCardSetting.isEnabled();
        CompoundButton timer = view(activity, R.id.timer_switch);
        timer.setChecked(!before);
        waitFor(() -> band.settings.containsKey(32) && timer.isChecked() == before);
        assertEquals(before, settings.timerCardSetting.isEnabled());
        boolean dndBefore = settings.disturbSetting.isEnabled();
        CompoundButton dnd = view(activity, R.id.no_disturb_switch);
        dnd.setChecked(!dndBefore);
        waitFor(() -> dnd.isChecked() == dndBefore);
        assertEquals(dndBefore, settings.disturbSetting.isEnabled()); // do-not-disturb goes back in the stored flag too
    }

    /** NX2 watch plate: a plate the band lacks is asked for by its UUID, then sent in chunks from the app's assets. */
    @Test
    public void nx2PlateMissingOnTheBandIsUploaded() throws Exception {
        bind(BongModel.BONG_NX2, "bongNX2", true);
        CommonActivity activity = open("watch_plate");
        RecyclerView list = list(activity);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        last(activity, R.id.confirm_snack_view).performClick();
        waitFor(() -> band.settings.containsKey(1) && band.settings.get(1).length > 100);
        assertArrayEquals(WatchPlate.values()[1].getUUIDBytes(),
                FaceMessages.FaceRequest.parseFrom(band.settings.get(30)).image.data.toByteArray());
    }

    /** NX2 watch plate that the band refuses to take: the plate no longer shows its download. */
    @Test
    public void nx2PlateRefusedByTheBandEndsItsDownload() {
        bind(BongModel.BONG_NX2, "bongNX2", true);
        band.refuses = true;
        CommonActivity activity = open("watch_plate");
        RecyclerView list = list(activity);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        last(activity, R.id.confirm_snack_view).performClick();
        waitFor(() -> band.settings.containsKey(1)
                && list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
    }

    /** Screen settings (display_configure): the wear hand goes to the band with the other flags, bright screen and wrist gesture as they were, and is kept once it answers. */
    @Test
    public void screenWearHandIsSentAndStored() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        DisplayConfigSetting setting = BongApp.getComponent().getSettings().displayConfigSetting;
        setting.displayConfigModel.setRight(false);
        setting.displayConfigModel.setHighlight(true); // bright screen and the wrist gesture on: the hand leaves them so
        setting.displayConfigModel.setWrist(true);
        CommonActivity activity = open("display_configure");
        ((ViewGroup) activity.findViewById(R.id.sideview_hand)).getChildAt(1).performClick();
        waitFor(() -> setting.displayConfigModel.isRight());
        assertTrue(sent(flags(setting.displayConfigModel)));
        assertTrue(setting.displayConfigModel.isHighlight() && setting.displayConfigModel.isWrist());
        assertTrue(((ViewGroup) activity.findViewById(R.id.sideview_hand)).getChildAt(1).isSelected()); // the page marks Right
    }

    /** Bong 4 plate: the picked face goes to the band and is kept once it answers. */
    @Test
    public void bong4PlateFaceIsSentAndKept() {
        bind(BongModel.BONG_4, "bong4", true);
        CommonActivity activity = open("BONG4_PLATE");
        list(activity).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.layout_container).performClick();
        last(activity, 2131690179).performClick();
        waitFor(() -> BongApp.getComponent().getSettings().plateSetting.plateModel.getB4WatchFace() == 2);
        assertTrue(sent("290000002102"));
    }

    /** Bong 4 screen content: showing the sport entry goes to the band with the other content flags and is kept. */
    @Test
    public void bong4ContentSportSwitchIsSent() {
        bind(BongModel.BONG_4, "bong4", true);
        SettingsHolder settings = BongApp.getComponent().getSettings();
        boolean before = settings.contentConfigSetting.contentConfigModel.isShowSport();
        CommonActivity activity = open("bong4_screen");
        this.<CompoundButton>view(activity, R.id.goal_switch).setChecked(!before);
        waitFor(() -> sent("290000001A") && settings.contentConfigSetting.contentConfigModel.isShowSport() != before);
    }

    /** The Setup tab shows a 3HR the hex-band page, whose screen row opens the 3HR's screen settings. */
    @Test
    public void setupTabHexBandOpensItsScreen() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        MainActivity activity = setupTab();
        waitFor(() -> find(activity, BongXSetFragment.class) != null);
        activity.findViewById(R.id.ll_bong_screen).performClick();
        idle();
        assertEquals("bong3_screen", shadowOf(activity).getNextStartedActivity().getStringExtra("fragment_path"));
    }

    /** 2S "my band" from the Setup tab: no update is marked on the firmware row; restart reboots the band, which drops the link unanswered, and the app says it restarted. */
    @Test
    public void setupTab2sMyBandRestarts() {
        bind(BongModel.BONG_2S, "bong2s", true);
        MainActivity main = setupTab();
        waitFor(() -> find(main, BongXSetFragment.class) != null);
        CommonActivity activity = tapRow(main, R.id.ll_my_bong_x);
        assertFalse(activity.findViewById(R.id.v_red_point).isShown()); // no newer firmware known
        activity.findViewById(R.id.rl_restart).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String restarted = activity.getString(R.string.string_recovery_factoryed);
        ArrayList<View> shown = new ArrayList<>();
        waitFor(() -> {
            activity.getWindow().getDecorView().findViewsWithText(shown, restarted, View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });
    }

    /** A 3HR measures at a fixed interval: its auto heart rate page (from the Setup tab) shows no interval row, whose picker has no options. */
    @Test
    public void setupTab3hrAutoHeartHasNoIntervalRow() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        assertFalse(tapRow(setupTab(), R.id.ll_auto_heart_monitor).findViewById(R.id.monitor_layout).isShown());
    }

    /** NX2 Setup tab: the row that switches the heart-rate card reads "Heart rate"; the band gets the switch, app and server keep it. */
    @Test
    public void setupTabNx2HeartRateCardRow() {
        bind(BongModel.BONG_NX2, "bongNX2", true);
        MainActivity activity = setupTab();
        waitFor(() -> find(activity, SettingFragment.class) != null);
        CompoundButton heart = view(activity, R.id.setting_ch_switch);
        TextView label = (TextView) ((ViewGroup) ((ViewGroup) heart.getParent()).getChildAt(1)).getChildAt(0);
        assertEquals(activity.getString(R.string.cards_heart_rate), label.getText().toString());
        SettingsHolder settings = BongApp.getComponent().getSettings();
        boolean before = settings.heartRateCardSetting.isEnabled();
        heart.setChecked(!before);
        waitFor(() -> band.settings.containsKey(32) && settings.heartRateCardSetting.isEnabled() != before);
        waitFor(() -> serverOnOff(SettingType.CARD_HEART_RATE.getCode()) == (before ? 0 : 1));
    }

    /** Bong 4 screen content from the Setup tab: every switch the page shows reaches the band. */
    @Test
    public void setupTabBong4ScreenSwitchesReachTheBand() {
        bind(BongModel.BONG_4, "bong4", true);
        CommonActivity activity = tapRow(setupTab(), R.id.ll_bong_screen);
        for (View v : views(activity)) {
            if (v instanceof CompoundButton && v.isShown()) {
                band.written.clear();
                ((CompoundButton) v).toggle();
                waitFor(() -> sent("290000001A"));
            }
        }
    }

    /** X2 Setup tab: the Now and Summary cards' pages show their whole label beside the card's switch. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the labels' text
    public void setupTabX2CardLabelsClearTheirSwitch() {
        MainActivity main = x2SetupTab();
        RecyclerView list = view(main, R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 7);
        for (int i = 5; i <= 6; i++) { // the cards after next, messages, health and calls: now, summary
            list.scrollToPosition(i);
            idle();
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.container).performClick();
            CompoundButton smart = toggle(Robolectric.buildActivity(CommonActivity.class, shadowOf(main).getNextStartedActivity()).setup().get());
            assertTrue(((ViewGroup) smart.getParent()).getChildAt(0).getRight() <= smart.getLeft());
        }
    }

    /** X2 Setup tab, "My band": the quiet-hours row opens its picker; the picked hours reach the band and are shown. */
    @Test
    public void setupTabX2QuietHoursPicked() {
        MainActivity main = x2SetupTab();
        waitFor(() -> main.findViewById(R.id.set_topview) != null);
        CommonActivity my = tapRow(main, R.id.set_topview);
        CompoundButton dnd = view(my, R.id.noDisturbSwitch);
        dnd.setChecked(true);
        waitFor(() -> band.settings.containsKey(21));
        band.settings.clear();
        my.findViewById(R.id.rl_disturb).performClick();
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(23 * 12);
        ((NumberPicker) wheels.getChildAt(2)).setValue(7 * 12);
        picker.getChildAt(0).performClick();
        waitFor(() -> band.settings.containsKey(21));
        assertEquals("23:00-7:00", this.<TextView>view(my, R.id.tv_no_disturb_time).getText().toString());
    }

    /** Alarms from a 3HR's Setup tab: editing an alarm, the light-sleep switch turned on shows its window to set. */
    @Test
    public void setupTabAlarmEditLightSleepShowsItsWindow() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        AlarmModel alarm = new AlarmModel();
        alarm.setAlarmID(1);
        alarm.setOn(true);
        alarm.setDayOn(new ArrayList<>(Arrays.asList(true, true, true, true, true, false, false)));
        AlarmListModel alarms = new AlarmListModel();
        alarms.setAlarms(new ArrayList<>(Arrays.asList(alarm)));
        BongApp.getComponent().getSettings().alarmClockSetting.setAlarmList(alarms);
        CommonActivity activity = tapRow(setupTab(), R.id.ll_remind);
        this.<RecyclerView>view(activity, R.id.recyclerview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.alarm_item).performClick();
        idle();
        this.<CompoundButton>view(activity, R.id.switch_button_shallow_sleep).setChecked(true);
        assertTrue(activity.findViewById(R.id.ll_shallow_sleep).isShown());
    }

    /** Alarms from a 3HR's Setup tab: an alarm added for Monday reaches the band with Monday's bit (bit 1, Sunday bit 0, as the list and the bind send it) and the server keeps it. */
    @Test
    public void setupTabAlarmAddedForMondayReachesBandAndServer() {
        bind(BongModel.BONG_3HR, "bong3HR", true);
        BongApp.getComponent().getSettings().alarmClockSetting.setAlarmList(new AlarmListModel()); // none yet
        CommonActivity activity = tapRow(setupTab(), R.id.ll_remind);
        this.<RecyclerView>view(activity, R.id.recyclerview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add).performClick();
        idle();
        Fragment editor = activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
        editor.getView().findViewById(R.id.rl_set_time).performClick();
        long tapped = System.currentTimeMillis();
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).setValue(6);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(2)).setValue(45);
        picker.getChildAt(0).performClick();
        this.<EditText>view(activity, R.id.et_set_alarm_name).setText("gym");
        editor.getView().findViewById(R.id.rl_week).performClick();
        idle();
        View week = editor.getChildFragmentManager().getFragments().get(0).getView();
        ((RecyclerView) week.findViewById(2131689854)).findViewHolderForAdapterPosition(1).itemView.performClick(); // Monday
        week.findViewById(2131689833).performClick();
        waitFor(() -> System.currentTimeMillis() - tapped > 500); // the editor's buttons take a tap 500 ms after the last
        editor.getView().findViewById(R.id.title_right).performClick();
        waitFor(() -> sent("2300000002062D"));
        waitFor(() -> String.valueOf(serverSetting(SettingType.ALARM_CLOCK.getCode())).contains("gym"));
    }

    /** An X2 bound here and on the server (whose cards the Setup tab lists), the Setup tab open. */
    private MainActivity x2SetupTab() {
        bind(BongModel.BONG_X2, "bongX2", true);
        LoginedParams bound = new LoginedParams();
        bound.append("pid", BongModel.BONG_X2.getPid()).append("mac", band.address.replace(":", "").toLowerCase());
        BongApp.getComponent().getApi().bindBongDevice(bound).toBlocking().first();
        return setupTab();
    }

    /** The user keeps no band on the server for the next test. */
    @After
    public void unbindOnServer() {
        BongApp.getComponent().getApi().unbindBongDevices(new LoginedParams()).toBlocking().first();
    }

    /** The server's stored flag of a user setting (-1: none stored). */
    private static int serverOnOff(int type) {
        for (SettingItem item : BongApp.getComponent().getApi().getTotalUserSetting(new LoginedParams()).toBlocking().first().getResult().getUserSettings()) {
            if (item.getType() == type) {
                return item.getOnOff();
            }
        }
        return -1;
    }

    /** The server's stored customization of a user setting (empty: none stored). */
    private static Object serverSetting(int type) {
        for (SettingItem item : BongApp.getComponent().getApi().getTotalUserSetting(new LoginedParams()).toBlocking().first().getResult().getUserSettings()) {
            if (item.getType() == type) {
                return item.getCustomization();
            }
        }
        return "";
    }

    /** Taps a row of the Setup tab and opens the screen it starts. */
    private static CommonActivity tapRow(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle(); // Butter Knife lets the next click through once this one's turn has run
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    /** MainActivity with its Setup tab picked, as a user taps it. */
    private MainActivity setupTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.mTabs).getChildAt(3).performClick();
        idle();
        return main;
    }

    private boolean sent(String hexPrefix) {
        for (byte[] w : band.written) {
            if (HexUtils.toHexString(w).toUpperCase().startsWith(hexPrefix.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T> T view(FragmentActivity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /** The screen's views, breadth first (its layouts bind views by tag, not by id). */
    private static List<View> views(CommonActivity activity) {
        List<View> views = new ArrayList<>();
        views.add(activity.findViewById(R.id.fragment_holder));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    views.add(group.getChildAt(c));
                }
            }
        }
        return views;
    }

    private static View last(CommonActivity activity, int id) {
        View found = null;
        for (View v : views(activity)) {
            found = v.getId() == id ? v : found;
        }
        return found;
    }

    /** The screen's list (the first one that has an adapter). */
    private static RecyclerView list(CommonActivity activity) {
        RecyclerView list = null;
        for (View v : views(activity)) {
            list = list == null && v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? (RecyclerView) v : list;
        }
        return list;
    }

    private static CompoundButton toggle(CommonActivity activity) {
        for (View v : views(activity)) {
            if (v instanceof CompoundButton) {
                return (CompoundButton) v;
            }
        }
        throw new AssertionError("no switch");
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
