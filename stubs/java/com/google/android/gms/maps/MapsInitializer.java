/* Stand-in for the Google Maps SDK (not served): keeps what the app hands it; no tiles are drawn. */
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** The stand-in map needs no services, so it is always ready. */
    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
