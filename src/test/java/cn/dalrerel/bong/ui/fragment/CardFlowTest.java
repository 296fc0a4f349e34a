package cn.dalrerel.bong.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import cn.dalrerel.bong.BandSession;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.adpater.CardFlowEditAdapter;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.card.AlarmListModel;
import cn.dalrerel.bong.model.card.AlarmModel;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import unnamed.AppState;
import unnamed.BongModel;
import unnamed.CardIdsProto;
import unnamed.CardType;
import unnamed.FlowCardManager;
import unnamed.HawkUtil;

/** The X2 card flow editor, the alarm cards and the heart rate measured now, against the stand-in band. */
@RunWith(RobolectricTestRunner.class)
public class CardFlowTest extends BandSession {
    private static int users;

    @Before
    public void setUp() {
        login("138000003" + (10 + users++)); // a fresh user a test: the server keeps each user's cards and their order
    }

    /** Reordered cards go to the server, then are kept and sent to the band in the new order, the fixed cards after the first. */
    @Test
    public void cardEditorSendsTheNewOrder() throws Exception {
        bindX2();
        MainActivity main = setupTab();
        cardList(main);
        main.findViewById(R.id.view_ab).performClick();
        CommonActivity activity = next(main);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        CardFlowEditAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), CardFlowEditAdapter.class);
        adapter.onMoveItem(0, 2); // the movable cards: next, now, summary, ...
        activity.findViewById(R.id.right).performClick();
        waitFor(() -> band.settings.containsKey(18));
        assertEquals(Arrays.asList(CardType.NOW.getType(), CardType.MESSAGE.getType(), CardType.HEALTH.getType(), CardType.TEL.getType(),
                CardType.SUMMARY.getType(), CardType.NEXT.getType()), CardIdsProto.CardIds.parseFrom(band.settings.get(18)).getIdsList().subList(0, 6));
        assertEquals(CardType.NOW.getType(), AppState.getInstance().getFlowCards().get(0).getType());
    }

    /** The Setup tab of an X2 lists its cards with their switches; switching one off reaches band and server. */
    @Test
    public void cardFlowListsServerCardsAndSwitchesOneOff() {
        bindX2();
        RecyclerView list = cardList(setupTab());
        assertEquals(14, list.getAdapter().getItemCount()); // "my band" and the X2's cards but settings, calendar and reminders
        CompoundButton now = row(list, CardType.NOW).findViewById(R.id.switch_button);
        assertTrue(now.isChecked() && now.isShown());
        now.setChecked(false);
        waitFor(() -> !FlowCardManager.findCardByType(CardType.NOW.getType()).isOnOff());
        waitFor(() -> !band.written.isEmpty());
    }

    /** The time card's dial picked from the list goes to the band (type 29), then is kept with the card. */
    @Test
    public void dialPickedIsSentThenKept() throws Exception {
        bindX2();
        CommonActivity activity = openRow(setupTab(), CardType.TIME);
        RecyclerView dials = activity.findViewById(R.id.clock_recycler_view);
        dials.findViewHolderForAdapterPosition(1).itemView.performClick();
        DialPlateSelectFragment screen = (DialPlateSelectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.common_container);
        waitFor(() -> screen.timeModel.getCurrentDialIndex() == 1);
        assertTrue(band.settings.containsKey(29));
    }

    /** Every card's row on the Setup tab opens the card's own screen (message, now, summary, heart, time). */
    @Test
    public void eachCardScreenOpens() {
        bindX2();
        MainActivity main = setupTab();
        for (CardType type : new CardType[] {CardType.MESSAGE, CardType.NOW, CardType.SUMMARY, CardType.HEART, CardType.TIME}) {
            CommonActivity activity = openRow(main, type);
            assertTrue(type.name(), activity.getSupportFragmentManager().findFragmentById(R.id.common_container).isResumed());
        }
    }

    /** An alarm edited from the list (its time picked, its name typed) is sent to the band and kept; a full list (five) has no add row. */
    @Test
    public void alarmEditSentAndFullListHasNoAddRow() throws Exception {
        bindX2();
        store(alarm(1, "wake"));
        MainActivity main = setupTab();
        CommonActivity activity = openRow(main, CardType.CLOCK);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.alarm_item).performClick();
        idle();
        View editor = editor(activity);
        assertTrue(editor.isShown());
        // The editor names the days that the list marks (positions 0-4: Su to Th).
        assertEquals("Sun Mon Tue Wed Thu", ((TextView) editor.findViewById(R.id.alarm_weeks)).getText().toString().trim());
        editor.findViewById(R.id.rl_set_time).performClick();
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(6);
        ((NumberPicker) wheels.getChildAt(2)).setValue(45);
        picker.getChildAt(0).performClick();
        ((EditText) editor.findViewById(R.id.et_set_alarm_name)).setText("gym");
        Thread.sleep(600); // a user's next tap (the editor's buttons ignore taps within 500 ms of the last)
        editor.findViewById(R.id.title_right).performClick();
        waitFor(() -> "gym".equals(BongApp.getComponent().getSettings().alarmClockSetting.alarmList.getAlarms().get(0).getInfo()));
        assertTrue(written().contains(hex("gym")));
        AlarmModel kept = BongApp.getComponent().getSettings().alarmClockSetting.alarmList.getAlarms().get(0);
        assertEquals("06:45", String.format("%02d:%02d", kept.getHour(), kept.getMinute()));

        store(alarm(1, "a"), alarm(2, "b"), alarm(3, "c"), alarm(4, "d"), alarm(5, "e"));
        list = openRow(main, CardType.CLOCK).findViewById(R.id.recyclerview);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(4));
    }

    /** Measured now, from the Setup tab's heart row: the band's reading is shown and kept. */
    @Test
    public void heartRateMeasuredNowIsShown() {
        bind(BongModel.BONG_2S, "bong2s", true);
        band.heartRate = 75;
        MainActivity main = setupTab();
        main.findViewById(R.id.ll_heart_monitor).performClick();
        CommonActivity activity = next(main);
        activity.findViewById(R.id.start_test).performClick();
        TextView value = activity.findViewById(R.id.heart_rate_value);
        waitFor(() -> "75".equals(value.getText().toString()) && value.isShown());
        assertEquals(75, (int) HawkUtil.<Integer>get("hawk_last_heart_rate"));
    }

    /** The weather card: a city picked by name is shown and stored with the card, and the band gets that city's forecast. */
    @Test
    public void weatherCardCityPickSendsTheForecast() {
        bindX2();
        CommonActivity activity = openRow(setupTab(), CardType.WEATHER);
        activity.findViewById(R.id.rl_select_city).performClick();
        idle();
        View picker = editor(activity);
        ((EditText) picker.findViewById(R.id.search_edit)).setText("北京");
        idle();
        RecyclerView cities = picker.findViewById(R.id.recycler_view);
        assertEquals(1, cities.getAdapter().getItemCount());
        cities.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> band.settings.containsKey(0xd));
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_select_city)).getText().toString());
    }

    /** The weather card located in a district that has its own row (Beijing's Haidian): the card takes the district's code and shows its name. */
    @Test
    public void weatherCardLocatedInADistrictTakesTheDistrict() {
        bindX2();
        AMapLocationClient.setLocation(new AMapLocation("lbs").setArea("中国", "北京市", "北京市", "010", "海淀区", "110108", ""));
        try {
            CommonActivity activity = openRow(setupTab(), CardType.WEATHER);
            waitFor(() -> FlowCardManager.findCardByType(CardType.WEATHER.getType()).getCustom().get("cityCode") != null);
            assertEquals("CN101010200", FlowCardManager.findCardByType(CardType.WEATHER.getType()).getCustom().get("cityCode"));
            assertEquals("海淀", ((TextView) activity.findViewById(R.id.tv_auto_city)).getText().toString());
        } finally {
            AMapLocationClient.setLocation(null);
        }
    }

    /** MainActivity with its Setup tab picked, as a user taps it. */
    private MainActivity setupTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.mTabs).getChildAt(3).performClick();
        idle();
        return main;
    }

    /** The Setup tab's card list once the server's cards are in it. */
    private RecyclerView cardList(MainActivity main) {
        waitFor(() -> main.findViewById(R.id.recycler_view) != null && ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 1);
        return main.findViewById(R.id.recycler_view);
    }

    /** The card's row, scrolled into view. */
    private static View row(RecyclerView list, CardType type) {
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((FlowCardStruct) row.findViewById(R.id.container).getTag()).getType() == type.getType()) {
                return row;
            }
        }
        throw new AssertionError("no row for " + type);
    }

    /** Taps the card's row on the Setup tab and opens the screen it starts. */
    private CommonActivity openRow(MainActivity main, CardType type) {
        row(cardList(main), type).findViewById(R.id.container).performClick();
        return next(main);
    }

    private static CommonActivity next(MainActivity main) {
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    /** A stand-in X2 bound (on the server too, whose cards for it the Setup tab then lists) and connected. */
    private void bindX2() {
        bind(BongModel.BONG_X2, "bongX2", true);
        LoginedParams params = new LoginedParams();
        params.append("pid", BongModel.BONG_X2.getPid()).append("mac", band.address.replace(":", "").toLowerCase());
        BongApp.getComponent().getApi().bindBongDevice(params).toBlocking().first();
    }

    /** The view of the screen opened last over the card (alarm editor, city picker). */
    private static View editor(CommonActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    private static AlarmModel alarm(int id, String name) {
        AlarmModel alarm = new AlarmModel();
        alarm.setAlarmID(id);
        alarm.setOn(true);
        alarm.setHour(7);
        alarm.setMinute(0);
        alarm.setInfo(name);
        alarm.setDayOn(new ArrayList<>(Arrays.asList(true, true, true, true, true, false, false)));
        return alarm;
    }

    private static void store(AlarmModel... alarms) {
        AlarmListModel model = new AlarmListModel();
        model.setAlarms(new ArrayList<>(Arrays.asList(alarms)));
        BongApp.getComponent().getSettings().alarmClockSetting.setAlarmList(model);
    }
}
