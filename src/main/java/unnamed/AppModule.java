/*
 * Dagger module that holds the application object and provides a main-thread Handler, a
 * NearbyPoiSearch built from the app, and a DfuScanner, each marked singleton.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import cn.dalrerel.bong.BongApp;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    BongApp app;

    public AppModule(BongApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public static Handler provideHandler() {
        // Bound to the main looper, so any work posted to this Handler runs on the main thread.
        return new Handler(Looper.getMainLooper());
    }

    @Provides
    @Singleton
    static NearbyPoiSearch provideNearbyPoiSearch(BongApp app) {
        return new NearbyPoiSearch(app);
    }

    @Provides
    @Singleton
    static DfuScanner provideDfuScanner() {
        return new DfuScanner();
    }
}
