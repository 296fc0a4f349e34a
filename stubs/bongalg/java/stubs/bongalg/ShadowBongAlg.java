/*
 * Stand-in for the native "bongalg" library behind cn.dalrerel.bong.sdk.BongAlg, which can't be
 * had. A Robolectric shadow: robolectric.properties instruments cn.dalrerel.bong.sdk and registers
 * this class, so the library is never loaded and BongAlg's native members run here. The keys are a
 * test RSA pair whose private half the server stand-in (stubs/server) holds. The algorithm part
 * turns the raw band samples into one curve point a minute (a sample without a step count counts its
 * walk and run swings), gives each minute a kind (charging; walk or run with steps; without steps deep
 * sleep when mostly quiet, light sleep when mostly alert, else quiet) and merges equal minutes into blocks.
 */
package stubs.bongalg;

import cn.dalrerel.bong.sdk.BongAlg;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BongAlg.class)
public class ShadowBongAlg {
    /** Public half (X.509, base64) of the test pair; stubs/server holds the private half. */
    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAszqx641ijUWFvc3MNNuXJcIENDrLWlMfJ50Pqlf4oTOnGg782bWPlUreuudJ5sRwW58/3Wrh2qoJF9Ja6ulaVJaLjJFtbG/OhkHrO1tAKH3RRBpsQHiTix5rgDezdlUjkExnqN5TpflYJSfOqrheT2qkDoeahQ7S3RuwTuQYAbRpJi4b/tQ+kBiG4CqkfEkzgHf0o8EEr23kSJ4In07XE0mQrOIZ1fQzv0xFDT4X4Emq8Ihil3MQ/hhnZt8AQwMeNC7bfqCKBLehTOT4o11B5Iqd5cflw6P72fO0E2JnVvY6JZitik4BkYd/rR8hMeVw4aw9wQF5YGcORLhrsWMlRQIDAQAB";
    /** The secret appended to the joined parameters before they are signed. */
    public static final String SECRET = "bong-test-secret";
    static final int QUIET = 5, WALK = 7, RUN = 11, CHARGE = 1, LIGHT_SLEEP = 2, DEEP_SLEEP = 3;

    private static long[] rawTime = new long[0];
    private static short[] quiets, alerts, walks, runs, charges, stepCounts;
    private static long[] waitStart = new long[0], waitEnd = new long[0];
    private static int[] waitType = new int[0];
    private static int weight = 60;
    private static long[] curveTime = new long[0];
    private static short[] curveSteps = new short[0], curveSwings = new short[0], curveEnergy = new short[0];
    private static final List<long[]> blocks = new ArrayList<>(); // start, end, type, steps, swings, energy

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String bbb() {
        return PUBLIC_KEY;
    }

    @Implementation
    protected static String ccc() {
        return SECRET;
    }

    @Implementation
    protected static String en(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((text + SECRET).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            return null;
        }
    }

    @Implementation
    protected static int getVersion() {
        return 1;
    }

    @Implementation
    protected static void setUserInfo(int id, int height, int gender, int weightKg) {
        // DataHelper passes (id, height, gender, weight)
        weight = weightKg > 0 ? weightKg : 60;
    }

    @Implementation
    protected static void setLastReportTimestamp(long timestamp) {
    }

    @Implementation
    protected static boolean setHeartData(long[] timestamps, int[] heartRates) {
        return true;
    }

    @Implementation
    protected static boolean setRawData(long[] time, short[] quiet, short[] alert, short[] move, short[] walk,
            short[] run, short[] swim, short[] bongFlag, short[] chargeFlag, short[] steps, int[] amp) {
        rawTime = time;
        quiets = quiet;
        alerts = alert;
        walks = walk;
        runs = run;
        charges = chargeFlag;
        stepCounts = steps;
        return true;
    }

    @Implementation
    protected static boolean setBlockState(long[] start, long[] end, int[] type) {
        waitStart = start;
        waitEnd = end;
        waitType = type;
        return true;
    }

    @Implementation
    protected static void clear() {
        rawTime = new long[0];
        waitStart = waitEnd = new long[0];
        waitType = new int[0];
        curveTime = new long[0];
        curveSteps = curveSwings = curveEnergy = new short[0];
        blocks.clear();
    }

    /** Sums the samples of each minute into a curve point, then merges minutes of one kind. */
    @Implementation
    protected static boolean computeResult() {
        TreeMap<Long, int[]> minutes = new TreeMap<>(); // steps, walk, run, charge, quiet, alert
        for (int i = 0; i < rawTime.length; i++) {
            int[] m = minutes.computeIfAbsent(rawTime[i] / 60 * 60, k -> new int[6]);
            // a sample without a step count (the NX2 sends none) counts its walk and run swings as steps
            m[0] += stepCounts[i] > 0 ? stepCounts[i] : walks[i] + runs[i];
            m[1] += walks[i];
            m[2] += runs[i];
            m[3] += charges[i];
            m[4] += quiets[i];
            m[5] += alerts[i];
        }
        int n = minutes.size(), i = 0;
        curveTime = new long[n];
        curveSteps = new short[n];
        curveSwings = new short[n];
        curveEnergy = new short[n];
        blocks.clear();
        long[] open = null;
        for (java.util.Map.Entry<Long, int[]> e : minutes.entrySet()) {
            int[] m = e.getValue();
            long t = e.getKey();
            int swings = m[1] + m[2];
            // energy in kJ x 100: about 0.04 kJ a step per kg over 60 kg
            int energy = m[0] * 4 * weight / 60;
            curveTime[i] = t;
            curveSteps[i] = (short) m[0];
            curveSwings[i] = (short) swings;
            curveEnergy[i] = (short) energy;
            i++;
            // a still minute is deep sleep when mostly quiet, light sleep when mostly alert, else quiet
            int type = m[3] > 0 ? CHARGE : m[0] > 0 ? (m[2] > m[1] ? RUN : WALK)
                    : m[4] > m[5] ? DEEP_SLEEP : m[5] > 0 ? LIGHT_SLEEP : QUIET;
            for (int w = 0; w < waitType.length; w++) {
                if (t >= waitStart[w] && t < waitEnd[w]) type = waitType[w];
            }
            if (open != null && open[2] == type && open[1] == t) {
                open[1] = t + 60;
                open[3] += m[0];
                open[4] += swings;
                open[5] += energy;
            } else {
                open = new long[]{t, t + 60, type, m[0], swings, energy};
                blocks.add(open);
            }
        }
        return true;
    }

    /**
     * Balance game: the steadier the sway samples (bytes), the higher the score out of 5 (the result page's
     * chart scale).
     * Result layout as BongAlg.toBalanceResult reads it: age, three scores, nine means, code 0.
     */
    @Implementation
    protected static float[] processBalanceGame(int age, byte[] x, byte[] y, byte[] t) {
        float[] r = new float[14];
        byte[][] games = {x, y, t};
        for (int g = 0; g < 3; g++) {
            float mean = 0, dev = 0;
            for (byte b : games[g]) mean += b;
            mean = games[g].length == 0 ? 0 : mean / games[g].length;
            for (byte b : games[g]) dev += Math.abs(b - mean);
            dev = games[g].length == 0 ? 0 : dev / games[g].length;
            r[1 + g] = Math.max(0, 100 - dev) / 20;
            r[4 + 3 * g] = mean;
            r[5 + 3 * g] = dev;
            r[6 + 3 * g] = games[g].length;
        }
        r[0] = age + (50 - (r[1] + r[2] + r[3]) * 10 / 3);
        return r;
    }

    @Implementation
    protected static int getResultBlockLen() {
        return blocks.size();
    }

    @Implementation
    protected static int getResultCurveLen() {
        return curveTime.length;
    }

    @Implementation
    protected static long[] getCurveTimeStamp() {
        return curveTime;
    }

    @Implementation
    protected static short[] getCurveSteps() {
        return curveSteps;
    }

    @Implementation
    protected static short[] getCurveSwings() {
        return curveSwings;
    }

    @Implementation
    protected static short[] getCurveEnergy() {
        return curveEnergy;
    }

    @Implementation
    protected static short[] getCurveHeartRate() {
        return new short[curveTime.length];
    }

    private static long[] column(int c) {
        long[] r = new long[blocks.size()];
        for (int i = 0; i < r.length; i++) r[i] = blocks.get(i)[c];
        return r;
    }

    private static int[] intColumn(int c) {
        long[] l = column(c);
        int[] r = new int[l.length];
        for (int i = 0; i < r.length; i++) r[i] = (int) l[i];
        return r;
    }

    @Implementation
    protected static long[] getBlockStartTimeStamp() {
        return column(0);
    }

    @Implementation
    protected static long[] getBlockEndTimeStamp() {
        return column(1);
    }

    @Implementation
    protected static int[] getBlockPresentType() {
        return intColumn(2);
    }

    @Implementation
    protected static int[] getBlockSteps() {
        return intColumn(3);
    }

    @Implementation
    protected static int[] getBlockSwings() {
        return intColumn(4);
    }

    @Implementation
    protected static int[] getBlockCycles() {
        return intColumn(4);
    }

    @Implementation
    protected static int[] getBlockEnergy() {
        return intColumn(5);
    }

    /** Distance x 100 in metres: 0.7 m a step. */
    @Implementation
    protected static int[] getBlockDistance() {
        int[] s = intColumn(3);
        for (int i = 0; i < s.length; i++) s[i] = s[i] * 70;
        return s;
    }

    @Implementation
    protected static int[] getBlockOutFlag() {
        return new int[blocks.size()];
    }
}
