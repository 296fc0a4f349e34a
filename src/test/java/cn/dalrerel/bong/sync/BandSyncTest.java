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
import cn.dalrerel.bong.db.DBBongBlockDao;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInBand;
import unnamed.BlockRecord;
import unnamed.BongAlgorithm;
import unnamed.BongModel;
import unnamed.SportType;

/** A band's history, synced by SyncService, ends up as stored blocks. */
@RunWith(RobolectricTestRunner.class)
public class BandSyncTest {
    private static String base;

    /**
     * The user here lives on the phone only (no server account, no token): its uploads are to go nowhere, as with the
     * run's default address (pom.xml). Loading BandSession for its waits points the app at BandSession's server, whose
     * "token expired" answer to those uploads logs the user out and drops the band, in this test or the next one.
     */
    @BeforeClass
    public static void noServer() throws ClassNotFoundException {
        Class.forName(cn.dalrerel.bong.BandSession.class.getName()); // its static start of the shared server comes first
        base = System.setProperty(unnamed.OkHttpClientFactory.API_BASE, "http://127.0.0.1:9");
    }

    @AfterClass
    public static void serverAgain() {
        if (base != null) {
            System.setProperty(unnamed.OkHttpClientFactory.API_BASE, base);
        }
    }
    @Test
    public void syncStoresBlocksFromBandHistory() throws Exception {
        StandInBand band = new StandInBand("bong2s", "C0:11:22:33:44:20", false);
        walk(band);
        sync(band, BongModel.BONG_2S);
        assertTrue(BongApp.getComponent().getBongBlockDao().count() > 0);
        assertEquals(band.address, BongApp.getComponent().getBleManager().getAddress());
    }

    /** A last sync stamped ahead of the phone's clock (the clock was set back since) holds no sync back. */
    @Test
    public void lastSyncAheadOfTheClockStillSyncs() throws Exception {
        StandInBand band = new StandInBand("bong2s", "C0:11:22:33:44:21", false);
        walk(band);
        unnamed.HawkUtil.put("hawk_last_sync_time_stamp", System.currentTimeMillis() / 1000 + 86400);
        sync(band, BongModel.BONG_2S);
    }

    /** A sport the user marked on a Bong 4 (a block it summed up itself) gives the day's block over that stretch its type. */
    @Test
    public void bandsOwnBlockGivesTheDaysBlockItsType() throws Exception {
        StandInBand band = new StandInBand("bong4", "C0:11:22:33:44:40", false);
        long from = walk(band) + 600, to = from + 1800;
        band.blocks.add(new byte[] {(byte) (from >> 24), (byte) (from >> 16), (byte) (from >> 8), (byte) from,
                (byte) (to >> 24), (byte) (to >> 16), (byte) (to >> 8), (byte) to, (byte) SportType.Badminton.getTypeInt(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        sync(band, BongModel.BONG_4);
        List<BlockRecord> days = BongApp.getComponent().getBongBlockDao().queryBuilder()
                .where(DBBongBlockDao.Properties.startTime.le(from), DBBongBlockDao.Properties.endTime.ge(to)).list();
        assertEquals(1, days.size());
        assertEquals(SportType.Badminton.getTypeInt(), (int) days.get(0).presentType);
    }

    /** After a Bong 4's sync the band is told the day's totals: the distance is the day's blocks' distance. */
    @Test
    public void bandIsToldTheDaysDistance() throws Exception {
        StandInBand band = new StandInBand("bong4", "C0:11:22:33:44:41", false);
        walk(band);
        sync(band, BongModel.BONG_4);
        List<DomainBongBlock> day = BongAlgorithm.getBongBlockByDay(System.currentTimeMillis() / 1000);
        int distance = 0;
        for (int i = 0; day != null && i < day.size(); i++) {
            distance += day.get(i).getDistance();
        }
        final int expected = distance; // no day's blocks yet in the first hour after midnight: nothing is sent
        assertTrue(cn.dalrerel.bong.BandSession.waitUntil(() -> day == null || band.written.stream().anyMatch(f -> f[0] == 0x29 && f.length >= 17
                && java.nio.ByteBuffer.wrap(f, 13, 4).getInt() == expected), java.time.Duration.ofMillis(100)));
    }

    /**
     * An NX2's heart readings and minute records of the last hours, synced, are stored with their time in seconds, and
     * its hour of walking and three hours of quiet rest become a walk block with steps and a deep sleep block.
     */
    @Test
    public void nx2HeartPointsAndMinuteRecordsAreStored() throws Exception {
        StandInBand band = new StandInBand("bongNX2", "C0:11:22:33:44:50", true);
        long walked = walk(band);
        for (long t = walked - 4 * 3600; t < walked - 3600; t += 60) {
            band.history.add(new byte[] {(byte) (t >> 24), (byte) (t >> 16), (byte) (t >> 8), (byte) t,
                    50, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 40, 0, 0, 0});
        }
        int minute = (int) (walked / 60 + 10);
        band.heart.add(unnamed.DataProto.HeartPoint.newBuilder().setTime(minute).setValue(66).build());
        sync(band, BongModel.BONG_NX2);
        assertEquals(66, (int) BongApp.getComponent().getHeartDao().queryBuilder()
                .where(cn.dalrerel.bong.db.DBHeartDao.Properties.timestamp.eq(minute * 60L)).unique().heart);
        List<BlockRecord> blocks = BongApp.getComponent().getBongBlockDao().queryBuilder()
                .orderAsc(DBBongBlockDao.Properties.startTime).list();
        assertEquals(2, blocks.size());
        assertEquals(SportType.DeepSleep.getTypeInt(), (int) blocks.get(0).presentType);
        assertEquals(3 * 3600, blocks.get(0).endTime - blocks.get(0).startTime);
        assertEquals(SportType.Walk.getTypeInt(), (int) blocks.get(1).presentType);
        assertEquals(3000, (int) blocks.get(1).steps);
    }

    /** A 3HR's heart readings of the day, synced, are stored with the minute the band measured them in. */
    @Test
    public void hexHeartReadingsAreStoredWithTheirMinutes() throws Exception {
        StandInBand band = new StandInBand("bong3HR", "C0:11:22:33:44:30", false);
        long start = walk(band);
        band.heartHistory.add(new byte[] {(byte) (start >> 24), (byte) (start >> 16), (byte) (start >> 8), (byte) start, 88,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        sync(band, BongModel.BONG_3HR);
        assertEquals(88, (int) BongApp.getComponent().getRawDataDao().queryBuilder()
                .where(cn.dalrerel.bong.db.DBRawDataDao.Properties.timestamp.eq(start)).unique().heartrate);
    }

    /** An hour of walking, a sample a minute from two hours ago, as the band measured it; returns its start. */
    private static long walk(StandInBand band) {
        long start = (System.currentTimeMillis() / 1000 - 7200) / 60 * 60;
        for (int i = 0; i < 60; i++) {
            long t = start + 60L * i;
            band.history.add(new byte[] {(byte) (t >> 24), (byte) (t >> 16), (byte) (t >> 8), (byte) t,
                    0, 0, 0, 50, 0, 0, 1, 0, 0, 100, 0, 0, 40, 0, 0, 0});
        }
        return start;
    }

    /** The user with this band bound and linked runs SyncService until it reports the sync done. */
    private static void sync(StandInBand band, BongModel model) throws Exception {
        User user = new User();
        user.setId(7);
        user.setGender("1");
        user.setHeight(170);
        user.setWeight(60f);
        Bong bong = new Bong();
        bong.setMac(band.address);
        bong.setPid(model.getPid());
        user.setBong(bong);
        BongApp.getComponent().getUserManager().saveUser(user);
        BongApp.getComponent().getDeviceManagerModule().setModel(model);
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
        assertTrue(types.toString(), cn.dalrerel.bong.BandSession.waitUntil(() -> types.contains(2), java.time.Duration.ofMillis(100)));
    }
}
