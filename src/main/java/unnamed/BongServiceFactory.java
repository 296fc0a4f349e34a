/*
 * Turns the Retrofit from retrofitProvider into a BongService implementation, so the service's
 * calls use the base URL, converter and call adapter that Retrofit was built with.
 */
package unnamed;

import cn.dalrerel.bong.api.BongService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BongServiceFactory implements Factory<BongService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private BongServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BongService get() {  
    // Retrofit.create checks that BongService is an interface and returns a proxy for it; each
    // get() makes a new proxy.
    return Preconditions.checkNotNull(
        retrofitProvider.get().create(BongService.class), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BongService> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {  
    return new BongServiceFactory(module, retrofitProvider);
  }
}
