package unnamed;

import cn.dalrerel.bong.BongApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<BongApp> appProvider;

  private OkHttpClientFactory(NetworkModule module, Provider<BongApp> appProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {  
    // Every get() builds a new client and a new Cache over the same directory.
    BongApp app = appProvider.get();
    File file = new File(app.getCacheDir(), "http");
    // The size is in bytes: 50000 is about 49 KB, kept in "http" under the app cache dir.
    Cache cache = new Cache(file, 50000L);
    // Connect, read and write each give up after 10 seconds; with retry off, a failed connection
    // is reported, not retried.
    return Preconditions.checkNotNull(
        new OkHttpClient.Builder().cache(cache)
            .connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS).retryOnConnectionFailure(false).build(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<BongApp> appProvider) {  
    return new OkHttpClientFactory(module, appProvider);
  }
}
