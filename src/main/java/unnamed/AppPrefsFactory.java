/*
 * Supplies a NearbyPoiSearch to the graph by passing the app from appProvider to AppModule's
 * static provider method.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppPrefsFactory implements Factory<NearbyPoiSearch> {
  private final AppModule module;

  private final Provider<BongApp> appProvider;

  private AppPrefsFactory(AppModule module, Provider<BongApp> appProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public NearbyPoiSearch get() {  
    // Each call asks appProvider for the app and builds a new NearbyPoiSearch; a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        AppModule.provideNearbyPoiSearch(appProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NearbyPoiSearch> create(AppModule module, Provider<BongApp> appProvider) {  
    return new AppPrefsFactory(module, appProvider);
  }
}
