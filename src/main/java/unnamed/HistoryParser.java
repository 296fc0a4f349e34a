package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the history frames of the hex-protocol bands, one record a 20-byte frame, multi-byte
 * fields big-endian, times in seconds:
 * raw record (query 0x13): time[0-3] quiet[4] alert[5] move[6] walk[7] run[8] swim[9]
 * bongflag[10] chargeflag[11] steps[12-13] amplitude[14-16];
 * heart rate (0x14): time[0-3] rate[4];
 * block (summary 0x16): start[0-3] end[4-7] type[8];
 * curve (session 0x17): time[0-3] steps[4-5] swings[6-7] energy in hundredths[8-9].
 * Frames shorter than their layout are skipped.
 */
public final class HistoryParser {
    private HistoryParser() {
    }

    static long time(byte[] f, int at) {
        return (f[at] & 0xFFL) << 24 | (f[at + 1] & 0xFF) << 16 | (f[at + 2] & 0xFF) << 8 | f[at + 3] & 0xFF;
    }

    static int u16(byte[] f, int at) {
        return (f[at] & 0xFF) << 8 | f[at + 1] & 0xFF;
    }

    /** Raw records in time order, each with the heart rate of its second when there is one. */
    public static List<RawDataRecord> parseRawData(List<byte[]> rawList, List<byte[]> heartList) {
        Map<Long, Integer> rates = new HashMap<>();
        for (byte[] f : heartList == null ? Collections.<byte[]>emptyList() : heartList) {
            if (f != null && f.length >= 5) {
                rates.put(time(f, 0), f[4] & 0xFF);
            }
        }
        List<RawDataRecord> records = new ArrayList<>();
        for (byte[] f : rawList == null ? Collections.<byte[]>emptyList() : rawList) {
            if (f == null || f.length < 17) {
                continue;
            }
            RawDataRecord r = new RawDataRecord();
            r.timestamp = time(f, 0);
            r.quiet = (short) (f[4] & 0xFF);
            r.alert = (short) (f[5] & 0xFF);
            r.move = (short) (f[6] & 0xFF);
            r.walk = (short) (f[7] & 0xFF);
            r.run = (short) (f[8] & 0xFF);
            r.swim = (short) (f[9] & 0xFF);
            r.bongflag = (short) (f[10] & 0xFF);
            r.chargeflag = (short) (f[11] & 0xFF);
            r.steps = (short) u16(f, 12);
            r.amp = (f[14] & 0xFF) << 16 | u16(f, 15);
            Integer rate = rates.get(r.timestamp);
            r.heartrate = rate == null ? 0 : rate;
            records.add(r);
        }
        Collections.sort(records, new Comparator<RawDataRecord>() {
            @Override
            public int compare(RawDataRecord a, RawDataRecord b) {
                return a.timestamp.compareTo(b.timestamp);
            }
        });
        return records;
    }

    /** The blocks a band summed up itself (4, V, VR), handed on to the waiting blocks as the NX2 sync does. */
    public static List<DBWaitingBlock> parseBlocks(List<byte[]> blockList) {
        ArrayList<DBWaitingBlock> blocks = new ArrayList<>();
        for (byte[] f : blockList == null ? Collections.<byte[]>emptyList() : blockList) {
            if (f != null && f.length >= 9) {
                DBWaitingBlock b = new DBWaitingBlock();
                b.startTime = time(f, 0);
                b.endTime = time(f, 4);
                b.presentType = f[8] & 0xFF;
                blocks.add(b);
            }
        }
        EventReporter.reportWaitingBlocks(blocks);
        return blocks;
    }

    /** The per-minute curve of a band's session (4, V, VR). */
    public static List<CurveData> parseCurves(List<byte[]> curveList) {
        List<CurveData> curves = new ArrayList<>();
        for (byte[] f : curveList == null ? Collections.<byte[]>emptyList() : curveList) {
            if (f != null && f.length >= 10) {
                CurveData c = new CurveData();
                c.time = time(f, 0);
                c.steps = u16(f, 4);
                c.swings = u16(f, 6);
                c.energy = u16(f, 8) / 100F;
                curves.add(c);
            }
        }
        return curves;
    }
}
