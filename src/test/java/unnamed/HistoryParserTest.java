/*
 * Feeds HistoryParser.parseRawData hand-built activity frames, a short frame and one heart frame.
 * It checks time ordering, the dropping of the malformed frame, and that heart rates attach by
 * timestamp.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** The hex bands' history frames as the sync reads them. */
public class HistoryParserTest {
    /**
     * The time goes big-endian into bytes 2-3, walk into byte 7 and steps into bytes 12-13, with
     * bytes 15-16 fixed at 0x01 0x02. For example, time 600 gives 0x02 0x58.
     */
    private static byte[] raw(int time, int walk, int steps) {
        return new byte[] {0, 0, (byte) (time >> 8), (byte) time, 1, 0, 0, (byte) walk, 0, 0, 1, 0,
                (byte) (steps >> 8), (byte) steps, 0, 0x01, 0x02, 0, 0, 0};
    }

    @Test
    public void recordsComeInTimeOrderWithTheHeartRateOfTheirSecond() {
        // In the heart frame, bytes 2-3 give 2*256 + 88 = 600 and byte 4 gives rate 77, so only
        // the record at 600 gets 77. The 3-byte frame yields no record, and 540 sorts first though
        // listed second.
        List<RawDataRecord> records = HistoryParser.parseRawData(
                Arrays.asList(raw(600, 3, 300), raw(540, 2, 258), new byte[] {1, 2, 3}),
                Collections.singletonList(new byte[] {0, 0, 2, 88, 77}));
        assertEquals(2, records.size());
        assertEquals(540L, (long) records.get(0).timestamp);
        assertEquals(258, (int) records.get(0).steps);
        assertEquals(0, (int) records.get(0).heartrate);
        assertEquals(77, (int) records.get(1).heartrate);
        assertEquals(0x0102, (int) records.get(1).amp);
    }
}
