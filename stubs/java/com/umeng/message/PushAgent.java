/* Stand-in for the Umeng push SDK (not served, a push service is not rebuilt): keeps the enabled state; no messages arrive. */
package com.umeng.message;

import android.content.Context;

public final class PushAgent {
    private static PushAgent instance;
    private boolean enabled;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
        enabled = true;
    }

}
