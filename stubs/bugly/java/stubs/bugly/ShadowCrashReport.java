/*
 * Stand-in for the reach of Bugly's crash report service (com.tencent.bugly.crashreport), which
 * can't be reached from this host: a Robolectric shadow (registered in robolectric.properties) that
 * keeps the app id, the user id and the reported exceptions in memory and logs them, and sends
 * nothing.
 */
package stubs.bugly;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CrashReport.class)
public class ShadowCrashReport {
    public static String appId;
    public static String userId;
    public static final List<Throwable> reported = new ArrayList<>();

    @Implementation
    protected static void initCrashReport(Context context, String id, boolean debug, CrashReport.UserStrategy strategy) {
        appId = id;
    }

    @Implementation
    protected static void setUserId(String id) {
        userId = id;
    }

    @Implementation
    protected static void postCatchedException(Throwable throwable) {
        reported.add(throwable);
        Log.w("CrashReport", "caught exception reported", throwable);
    }
}
