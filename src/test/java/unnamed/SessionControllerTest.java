/*
 * Drives SessionController over Robolectric's GATT against a hex-protocol StandInBand advertising
 * as bong3HR. The @Before step connects and records "connected" or the failure code into heard,
 * which the request callbacks share. Index 0 is therefore the connection outcome and later entries
 * are replies. Each test sends a request, idles the main looper, and checks the replies, the bytes
 * the band received, an echo-terminated multi-frame reply, or failure after the link drops.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.StandInBand;

/** The hex session over GATT against the stand-in band. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionControllerTest {
    private StandInBand band;
    private SessionController controller;
    /**
     * Holds mixed entries: strings, Integer failure codes, reply byte arrays and exceptions.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void connect() {
        band = new StandInBand("bong3HR", "C0:11:22:33:44:55", false);
        controller = new SessionController(RuntimeEnvironment.getApplication());
        controller.connect(band.address, new SelectionListener() {
            @Override
            public void onConnected() {
                heard.add("connected");
            }

            @Override
            public boolean onConnectFailed(int code) {
                heard.add(code);
                return false;
            }
        });
        idle();
    }

    /**
     * Runs every pending main-looper task, delivering the GATT callbacks before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps replies as byte arrays and errors as their message strings. Completion is ignored.
     */
    private ResponseCallback record() {
        return new ResponseCallback() {
            @Override
            public void onReceive(byte[] response) {
                heard.add(response);
            }

            @Override
            public void onError(Exception e) {
                heard.add(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Test
    public void readsBatteryFromConnectedBand() {
        // The band answers 2600000010 with 20 bytes carrying the battery at byte 10, which is what
        // index 10 of the reply checks.
        band.battery = 67;
        controller.send(new AlarmRequest(new byte[] {0x26, 0, 0, 0, 0x10}, record()));
        idle();
        assertEquals("connected", heard.get(0));
        assertEquals(67, ((byte[]) heard.get(1))[10]);
        // written logs every command the band got, so the first entry must be exactly this status
        // query.
        assertArrayEquals(new byte[] {0x26, 0, 0, 0, 0x10}, band.written.get(0));
    }

    @Test
    public void multiFrameReplyEndsAtEcho() {
        // Bytes 5-8 (start 0) and 9-12 (end 9) give the range 0-9 s. Both records, at times 1 and
        // 2, fall inside it. The band sends them and then echoes the command, which ends the
        // reply. The second frame's byte 4 is 2.
        byte[] command = {0x20, 0, 0, 0, 0x13, 0, 0, 0, 0, 0, 0, 0, 9};
        band.history.add(new byte[] {0, 0, 0, 1, 1});
        band.history.add(new byte[] {0, 0, 0, 2, 2});
        final List<byte[]> frames = new ArrayList<>();
        controller.send(new MultiResponseRequest(command, new MultiFrameCallback() {
            @Override
            public void onReceive(byte[] frame) {
            }

            @Override
            public void onReceive(List<byte[]> all) {
                frames.addAll(all);
            }

            @Override
            public void onError(Exception e) {
                heard.add(e);
            }

            @Override
            public void onComplete() {
                heard.add("complete");
            }
        }));
        idle();
        assertEquals(2, frames.size());
        assertEquals(2, frames.get(1)[4]);
        // Index 1, because index 0 holds "connected" from the setup.
        assertEquals("complete", heard.get(1));
    }

    @Test
    public void requestsFailOnceTheLinkIsLost() {
        // The link drops before anything is sent, so the request's error message is the
        // NOT_CONNECTED code as text, placed after "connected".
        band.walkAway();
        controller.send(new AlarmRequest(new byte[] {0x26, 0, 0, 0, 0x10}, record()));
        idle();
        assertTrue(!controller.isConnected());
        assertEquals(String.valueOf(DeviceException.NOT_CONNECTED), heard.get(1));
    }
}
