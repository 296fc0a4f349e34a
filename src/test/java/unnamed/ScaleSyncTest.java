/*
 * Puts one weight record on a StandInBand scale, saves a user whose fit device has that scale's
 * address, connects, and runs FitWeightSync. Each callback appends a label to heard. The test
 * waits for "synced" or "failed", then expects "synced" and a weight of 67.0 in the stored fit
 * selection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.dalrerel.bong.BandSession;
import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInBand;

/** The scale's weight records, read by FitWeightSync; an unassigned one waits for the user. */
@RunWith(RobolectricTestRunner.class)
public class ScaleSyncTest {
    @Test
    public void readsUnassignedMeasurementFromScale() throws Exception {
        StandInBand scale = new StandInBand("bongfit", "C0:11:22:33:44:30", false);
        // Ten minutes before now, in seconds. It is written big-endian into bytes 0-3, where the
        // scale's range query reads a record's time.
        long t = System.currentTimeMillis() / 1000 - 600;
        scale.weights.add(new byte[] {(byte) (t >> 24), (byte) (t >> 16), (byte) (t >> 8), (byte) t,
                0, 0, 0, 0, 0x1A, 0x2C, 20, 50, 0x35, 30, 3, 0, 0x05, (byte) 0xDC, 85, 30});
        User user = new User();
        user.setId(7);
        Bong fit = new Bong();
        fit.setMac(scale.address);
        user.setFit(fit);
        // The user and its fit are saved before connecting and syncing, so the sync can find them.
        BongApp.getComponent().getUserManager().saveUser(user);
        BongApp.getComponent().getConnectionManager().connect(scale.address, null);
        // The connection must be up within 100 ms, or the test stops here.
        assertTrue(BandSession.waitUntil(() -> BongApp.getComponent().getConnectionManager().isConnected(), Duration.ofMillis(100)));

        final List<String> heard = new ArrayList<>();
        new FitWeightSync().sync(new SyncTask.SyncCallback() {
            @Override
            public void onResult(int count) {
                heard.add("result " + count);
            }

            @Override
            public void onUnbound() {
                heard.add("unbound");
            }

            @Override
            public void onSynced() {
                heard.add("synced");
            }

            @Override
            public void onFailed() {
                heard.add("failed");
            }
        });
        BandSession.waitUntil(() -> heard.contains("synced") || heard.contains("failed"), Duration.ZERO);
        // heard is the assertion message, so a failure shows which callbacks fired.
        assertTrue(heard.toString(), heard.contains("synced"));
        assertEquals(67.0f, HawkStore.getFitSelectData().getWeight(), 0.001f);
    }
}
