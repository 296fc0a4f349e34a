/*
 * Runs a BongScanner in a given mode against StandInBand devices that advertise by name, and
 * collects each reported item into found. scanner(mode) sets the mode and listener and starts the
 * scan. A band's advertise call then feeds the LE callbacks registered at that moment, and idling
 * the main looper lets queued work deliver the result. The tests check the model and address of a
 * found band, and that FIT_ONLY reports the scale alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import cn.dalrerel.bong.model.NewBindItemModel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInBand;

/** The LE scan finds stand-in bands by the names they advertise. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BongScannerTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with this list empty.
     */
    private final List<NewBindItemModel> found = new ArrayList<>();

    private BongScanner scanner(int mode) {
        // The mode and listener must be set before startScan. advertise reaches only the scan
        // callbacks registered at the time it is called, so the scan must start before any band
        // advertises.
        BongScanner scanner = new BongScanner();
        scanner.scanMode = mode;
        scanner.listener = new BongScanner.ScanListener() {
            @Override
            public void onDeviceFound(NewBindItemModel item) {
                found.add(item);
            }

            @Override
            public void onScanStopped() {
            }

            @Override
            public void onScanTimeout() {
            }
        };
        scanner.startScan();
        return scanner;
    }

    @Test
    public void findsBandByAdvertisedName() {
        StandInBand band = new StandInBand("bongNX2", "C0:11:22:33:44:01", true);
        scanner(BongScanner.ScanMode.ALL);
        band.advertise();
        // Runs the work posted to the main looper so found is filled before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.size());
        assertEquals(BongModel.BONG_NX2, found.get(0).getBong());
        assertEquals(band.address, found.get(0).getMac());
    }

    @Test
    public void scaleOnlyScanSkipsBands() {
        StandInBand band = new StandInBand("bong2s", "C0:11:22:33:44:02", false);
        StandInBand scale = new StandInBand("bongfit", "C0:11:22:33:44:03", false);
        // Both a band ("bong2s") and a scale ("bongfit") advertise. Only the scale's item may come
        // through.
        scanner(BongScanner.ScanMode.FIT_ONLY);
        band.advertise();
        scale.advertise();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.size());
        assertEquals(BongModel.BONG_FIT, found.get(0).getBong());
    }
}
