/*
 * Declares the Java side of a native library loaded under the name bongalg. Every method is
 * static, and all but toBalanceResult are native, so the Java code fixes only argument and return
 * types while the work happens in the library. toBalanceResult wraps the private
 * processBalanceGame call and copies its 14-element float array into a GameResult.
 */
package cn.dalrerel.bong.sdk;

import unnamed.GameResult;

public class BongAlg {

    static {
        // Runs once when the class is initialised; if the library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and no method of this class can be used.
        System.loadLibrary("bongalg");
    }

    public static native void setUserInfo(int shengao, int tizhong, int age, int gender);

    public static native void setLastReportTimestamp(long timestamp);

    public static native boolean setHeartData(long[] timestamps, int[] heartRates);

    public static native boolean setRawData(long[] channel0, short[] channel1, short[] channel2, short[] channel3, short[] channel4,
            short[] channel5, short[] channel6, short[] channel7, short[] channel8, short[] builtInRateLiveData, int[] isEn);

    public static native boolean setBlockState(long[] blockStartTime, long[] blockEndTime, int[] blockState);

    public static native long[] getCurveTimeStamp();

    public static native short[] getCurveSwings();

    public static native short[] getCurveSteps();

    public static native short[] getCurveEnergy();

    public static native short[] getCurveHeartRate();

    public static native int[] getBlockOutFlag();

    public static native int[] getBlockPresentType();

    public static native int[] getBlockSwings();

    public static native int[] getBlockEnergy();

    public static native int[] getBlockSteps();

    public static native int[] getBlockDistance();

    public static native int[] getBlockCycles();

    public static native long[] getBlockStartTimeStamp();

    public static native long[] getBlockEndTimeStamp();

    public static native int getResultBlockLen();

    public static native int getResultCurveLen();

    public static native int getVersion();

    public static native String aaa();

    public static native String bbb();

    public static native String ccc();

    public static native String keyString();

    public static native String en(String text);

    public static native void clear();

    public static native boolean computeResult();

    public static native String encryptString(String resultInfo);

    /**
     * Private, so Java callers reach it only through toBalanceResult, which checks its output.
     */
    private static native float[] processBalanceGame(int type, byte[] weightXList, byte[] weightYList, byte[] timestamp);

    public static GameResult toBalanceResult(int type, byte[] weightXList, byte[] weightYList, byte[] timestamp) {
        float[] res = processBalanceGame(type, weightXList, weightYList, timestamp);
        GameResult gameResult = null;
        // A null array from the native call is passed on as a null GameResult rather than as an
        // exception.
        if (res != null) {
            // Any length other than 14 throws, because the fixed indexes below would otherwise
            // read past the array or drop values.
            if (res.length != 14) {
                throw new ArrayStoreException("result len not 14");
            }
            gameResult = new GameResult();
            // The integer fields at index 0 and 13 are cast, which truncates toward zero: 7.9f
            // becomes 7 and -0.5f becomes 0. The twelve values at indexes 1 to 12 are copied
            // unchanged.
            gameResult.gameAge = (int) res[0];
            gameResult.scoreBalance = res[1];
            gameResult.scoreStamina = res[2];
            gameResult.scoreAgility = res[3];
            gameResult.game1Mid1 = res[4];
            gameResult.game2Mid1 = res[5];
            gameResult.game2Mid2 = res[6];
            gameResult.game2Mid3 = res[7];
            gameResult.game2Mid4 = res[8];
            gameResult.game2Mid5 = res[9];
            gameResult.game3Mid1 = res[10];
            gameResult.game3Mid2 = res[11];
            gameResult.game3Mid3 = res[12];
            gameResult.code = (int) res[13];
        }
        return gameResult;
    }
}
