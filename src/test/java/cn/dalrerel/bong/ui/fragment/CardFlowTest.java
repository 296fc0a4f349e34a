package cn.dalrerel.bong.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import cn.dalrerel.bong.BandSession;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.adpater.CardFlowEditAdapter;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.card.AlarmListModel;
import cn.dalrerel.bong.model.card.AlarmModel;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
    @Before
    public void setUp() {
        login("13800000111");
    }

    /** Reordered cards go to the server, then are kept and sent to the band in the new order; cards that are off stay out. */
    @Test
    public void cardEditorSendsTheNewOrder() throws Exception {
        bind(BongModel.BONG_X2, "bongX2", true);
        ArrayList<FlowCardStruct> cards = new ArrayList<>(Arrays.asList(card(CardType.TIME, true), card(CardType.NOW, true),
                card(CardType.SUMMARY, true), card(CardType.WEATHER, false)));
        new FlowCardManager().saveCardFlowList(cards);
        AppState.setFlowCards(null);
        CommonActivity activity = open("bong_x2_card_edit");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        CardFlowEditAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), CardFlowEditAdapter.class);
        assertEquals(3, adapter.getItemCount());
        adapter.onMoveItem(0, 2);
        activity.findViewById(R.id.right).performClick();
        waitFor(() -> band.settings.containsKey(18));
        assertEquals(Arrays.asList(CardType.NOW.getType(), CardType.SUMMARY.getType(), CardType.TIME.getType()),
                CardIdsProto.CardIds.parseFrom(band.settings.get(18)).getIdsList());
        assertEquals(CardType.NOW.getType(), AppState.getInstance().getFlowCards().get(0).getType());
    }

    /** The Setup tab of an X2 lists the cards the server holds with their switches; switching one off reaches band and server. */
    @Test
    public void cardFlowListsServerCardsAndSwitchesOneOff() {
        bind(BongModel.BONG_X2, "bongX2", true);
        FlowCardManager cards = new FlowCardManager();
        cards.saveCardFlowList(new ArrayList<>(Arrays.asList(card(CardType.TIME, true), card(CardType.NOW, true),
                card(CardType.SUMMARY, true), card(CardType.WEATHER, false))));
        final boolean[] stored = {false};
        cards.listener = new FlowCardManager.Listener() {
            @Override
            public void onSuccess() {
                stored[0] = true;
            }

            @Override
            public void onFailure(boolean network, String message) {
            }
        };
        cards.sendCardUpdate(false, null, null);
        waitFor(() -> stored[0]);
        cards.saveCardFlowList(new ArrayList<FlowCardStruct>());
        CommonActivity activity = open("setup");
        activity.getSupportFragmentManager().beginTransaction().add(R.id.common_container, new SetupFragment()).commitNow();
        waitFor(() -> activity.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 5);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertFalse(FlowCardManager.findCardByType(CardType.WEATHER.getType()).isOnOff());
        CompoundButton now = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.switch_button);
        assertTrue(now.isChecked());
        now.setChecked(false);
        waitFor(() -> !FlowCardManager.findCardByType(CardType.NOW.getType()).isOnOff());
        waitFor(() -> !band.written.isEmpty());
    }

    /** The time card's dial picked from the list goes to the band (type 29), then is kept with the card. */
    @Test
    public void dialPickedIsSentThenKept() throws Exception {
        bind(BongModel.BONG_X2, "bongX2", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("fragment_path", "card_time")
                .putExtra("path_data", card(CardType.TIME, true));
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        idle();
        RecyclerView dials = activity.findViewById(R.id.clock_recycler_view);
        dials.measure(0, 0);
        dials.layout(0, 0, 5000, 400);
        dials.findViewHolderForAdapterPosition(1).itemView.performClick();
        DialPlateSelectFragment screen = (DialPlateSelectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.common_container);
        waitFor(() -> screen.timeModel.getCurrentDialIndex() == 1);
        assertTrue(band.settings.containsKey(29));
    }

    /** Every card's own screen opens from its path with its card (message, setup, now, summary, heart, time/dial). */
    @Test
    public void eachCardScreenOpens() {
        bind(BongModel.BONG_X2, "bongX2", true);
        String[] paths = {"card_message", "card_setup", "card_now", "card_summary", "card_heart", "card_time"};
        CardType[] types = {CardType.MESSAGE, CardType.SET, CardType.NOW, CardType.SUMMARY, CardType.HEART, CardType.TIME};
        for (int i = 0; i < paths.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("fragment_path", paths[i])
                    .putExtra("path_data", card(types[i], true));
            CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
            idle();
            assertTrue(paths[i], activity.getSupportFragmentManager().findFragmentById(R.id.common_container).isResumed());
        }
    }

    /** An alarm edited from the list is sent to the band and kept; a full list (five) has no add row. */
    @Test
    public void alarmEditSentAndFullListHasNoAddRow() {
        bind(BongModel.BONG_X2, "bongX2", true);
        store(alarm(1, "wake"));
        CommonActivity activity = open("card_alarm");
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.alarm_item).performClick();
        idle();
        View editor = editor(activity);
        ((EditText) editor.findViewById(R.id.et_set_alarm_name)).setText("gym");
        editor.findViewById(R.id.title_right).performClick();
        waitFor(() -> "gym".equals(BongApp.getComponent().getSettings().sedentarySetting.alarmList.getAlarms().get(0).getInfo()));
        assertTrue(written().contains(hex("gym")));

        store(alarm(1, "a"), alarm(2, "b"), alarm(3, "c"), alarm(4, "d"), alarm(5, "e"));
        list = open("card_alarm").findViewById(R.id.recyclerview);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(4));
    }

    /** Measured now: the band's reading (a 4-byte reply with byte 2 set) is shown and kept. */
    @Test
    public void heartRateMeasuredNowIsShown() {
        bind(BongModel.BONG_2S, "bong2s", true);
        band.hold("2600000052", Collections.singletonList(new byte[] {0x26, 0x52, 0x01, 75}));
        CommonActivity activity = open("bong_2s_heart_rate_test");
        activity.findViewById(R.id.start_test).performClick();
        TextView value = activity.findViewById(R.id.heart_rate_value);
        waitFor(() -> "75".equals(value.getText().toString()));
        assertEquals(75, (int) HawkUtil.<Integer>get("hawk_last_heart_rate"));
    }

    /** The weather card: a city picked by name is shown and stored with the card, and the band gets that city's forecast. */
    @Test
    public void weatherCardCityPickSendsTheForecast() {
        bind(BongModel.BONG_X2, "bongX2", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("fragment_path", "card_weather")
                .putExtra("path_data", card(CardType.WEATHER, true));
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        idle();
        activity.findViewById(R.id.rl_select_city).performClick();
        idle();
        View picker = editor(activity);
        ((EditText) picker.findViewById(R.id.search_edit)).setText("北京");
        RecyclerView cities = picker.findViewById(R.id.recycler_view);
        cities.measure(0, 0);
        cities.layout(0, 0, 1080, 1920);
        assertEquals(1, cities.getAdapter().getItemCount());
        cities.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> band.settings.containsKey(0xd));
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_select_city)).getText().toString());
    }

    /** The view of the screen opened last over the card (alarm editor, city picker). */
    private static View editor(CommonActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    private static FlowCardStruct card(CardType type, boolean on) {
        FlowCardStruct card = new FlowCardStruct();
        card.setType(type.getType());
        card.setName(type.name());
        card.setOnOff(on ? "1" : "0");
        card.setIsCanMove(true);
        return card;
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
        BongApp.getComponent().getSettings().sedentarySetting.setAlarmList(model);
    }
}
