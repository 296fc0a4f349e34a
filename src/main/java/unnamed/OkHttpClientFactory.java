/*
 * Builds the OkHttpClient for the app's HTTP calls. It uses a 50,000-byte response cache in the
 * http folder of the app cache directory, 10-second connect, read and write timeouts, and no retry
 * on connection failure. An interceptor can send requests for .example hosts to another base.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  /** System property: a base such as http://127.0.0.1:8080 that replaces every *.example API host. */
  public static final String API_BASE = "bong.api.base";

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
    BongApp app = appProvider.get();
    File file = new File(app.getCacheDir(), "http");
    Cache cache = new Cache(file, 50000L);
    OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(cache)
            .connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS).retryOnConnectionFailure(false);
    // Read on each request, so the setting holds from whenever it is made.
    builder.addInterceptor(chain -> {
      Request request = chain.request();
      String setting = System.getProperty(API_BASE);
      // HttpUrl.parse returns null for a malformed value, so a bad setting turns the rewrite off
      // instead of failing the request.
      HttpUrl base = setting == null ? null : HttpUrl.parse(setting);
      HttpUrl url = request.url();
      // Only scheme, host and port change, and path and query stay. Example: with a base of scheme
      // http, host H and port 8080, an https request for path /v1/x on a .example host goes over
      // http to H on port 8080 with path /v1/x. Other hosts pass through unchanged.
      if (base != null && url.host().endsWith(".example")) {
        url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        request = request.newBuilder().url(url).build();
      }
      return chain.proceed(request);
    });
    return Preconditions.checkNotNull(builder.build(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<BongApp> appProvider) {  
    return new OkHttpClientFactory(module, appProvider);
  }
}
