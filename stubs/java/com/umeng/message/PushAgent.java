// Stand-in for Umeng push (com.umeng.message), which is not served: no push service is reached;
// enabling only marks the agent enabled.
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
