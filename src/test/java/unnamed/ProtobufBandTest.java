/*
 * Connects the app's BLE manager to an NX2 StandInBand speaking the protobuf protocol, sends
 * requests, and gathers their callbacks into heard. connect sets the NX2 model on the device
 * manager module before connecting, then idles the main looper. Each test sends one request, waits
 * with await, and then checks the decoded reply or the payload the band kept in settings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import cn.dalrerel.bong.BongApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInBand;

/** Requests of the NX2 over the module's MultiDeviceManager and the stand-in band. */
@RunWith(RobolectricTestRunner.class)
public class ProtobufBandTest {
    private StandInBand band;
    /**
     * Results and exceptions land here in arrival order. Tests read index 0 as the reply.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void connect() {
        band = new StandInBand("bongNX2", "C0:11:22:33:44:40", true);
        BongApp.getComponent().getDeviceManagerModule().setModel(BongModel.BONG_NX2);
        BongApp.getComponent().getBleManager().connect(band.address, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Errors go into the same list as results, so a failed request surfaces as a failed cast in
     * the test rather than an assertion message.
     */
    private <R> DataCallback<R> record() {
        return new DataCallback<R>() {
            @Override
            public void onReceive(List<R> results) {
                heard.addAll(results);
            }

            @Override
            public void onError(Exception e) {
                heard.add(e);
            }
        };
    }

    /**
     * Polls up to 100 times at 20 ms (about 2 s), idling the main looper each round so posted
     * replies run. It stops as soon as anything is heard.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 100 && heard.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void readsBatteryAndVersion() throws Exception {
        // The band reports its version as high byte "." low byte, so the default 0x0102 reads as
        // "1.2".
        band.battery = 55;
        BongApp.getComponent().getBleManager().send(new DeviceInfoQuery(this.<DeviceInfoProto.BatteryInfo>record()));
        await();
        DeviceInfoProto.BatteryInfo info = (DeviceInfoProto.BatteryInfo) heard.get(0);
        assertEquals(55, info.battery);
        assertEquals("1.2", info.getVersion());
    }

    @Test
    public void timeZoneWriteIsAcknowledged() throws Exception {
        BongApp.getComponent().getBleManager().send(new TimeZoneSyncRequest(this.<ResponseProto.ResponseItem>record()));
        await();
        assertEquals(ResponseProto.ResponseStatus.SUCCESS, ((ResponseProto.ResponseItem) heard.get(0)).status);
        // settings keeps the last payload per protobuf type. Type 9's payload is parsed back to
        // confirm that the request carried a timestamp.
        assertTrue(TimeZoneProto.TimeZoneRequest.parseFrom(band.settings.get(9)).hasTimestamp());
    }
}
