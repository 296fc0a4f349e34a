package cn.dalrerel.bong.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInBand;
import unnamed.BongModel;

/** A 2S band's history, synced by SyncService, ends up as stored blocks. */
@RunWith(RobolectricTestRunner.class)
public class BandSyncTest {
    @Test
    public void syncStoresBlocksFromBandHistory() throws Exception {
        StandInBand band = new StandInBand("bong2s", "C0:11:22:33:44:20", false);
        long start = System.currentTimeMillis() / 1000 - 7200;
        for (int i = 0; i < 60; i++) {
            long t = start + 60L * i;
            band.history.add(new byte[] {(byte) (t >> 24), (byte) (t >> 16), (byte) (t >> 8), (byte) t,
                    0, 0, 0, 50, 0, 0, 1, 0, 0, 100, 0, 0, 40, 0, 0, 0});
        }

        User user = new User();
        user.setId(7);
        user.setGender("1");
        user.setHeight(170);
        user.setWeight(60f);
        Bong bong = new Bong();
        bong.setMac(band.address);
        bong.setPid(BongModel.BONG_2S.getPid());
        user.setBong(bong);
        BongApp.getComponent().getUserManager().saveUser2(user);
        BongApp.getComponent().sensorComponent().setModel(BongModel.BONG_2S);
        BongApp.getComponent().getBleManager().connect(band.address, null);
        shadowOf(Looper.getMainLooper()).idle();

        final List<Integer> types = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                types.add(intent.getIntExtra("sync_intent_type", 0));
            }
        }, new IntentFilter("sync_intent_filter"));
        Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !types.contains(2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(types.contains(2));
        assertTrue(BongApp.getComponent().getBongBlockDao().count() > 0);
        assertEquals(band.address, BongApp.getComponent().getBleManager().getAddress());
    }
}
