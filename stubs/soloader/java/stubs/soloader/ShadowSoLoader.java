/*
 * Stand-in for Fresco's native library loader (com.facebook.soloader.SoLoader) under Robolectric,
 * the app's host here: the host has no native library folder for SoLoader.init to scan, so init
 * finds nothing to set up. Fresco's pipeline then runs on its Java code.
 */
package stubs.soloader;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {
    @Implementation
    public static void init(Context context, int flags) {
    }
}
