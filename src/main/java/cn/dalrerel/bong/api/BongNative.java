/*
 * Loads the native library bong-yes during class initialization, reporting any load failure to
 * CrashReport instead of rethrowing, and declares three native string methods.
 */
package cn.dalrerel.bong.api;

import com.tencent.bugly.crashreport.CrashReport;

public class BongNative {
    static {
        try {
            System.loadLibrary("bong-yes");
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
        }
    }

    public static native String en(String source);
    public static native String bbb();
    public static native String ccc();
}
