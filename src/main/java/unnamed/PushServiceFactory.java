/*
 * Builds a PushService on its own Retrofit aimed at the push host. It uses the injected
 * OkHttpClient and Gson, so push calls share that client's cache, timeouts and .example host
 * rewrite.
 */
package unnamed;

import cn.dalrerel.bong.api.PushService;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PushServiceFactory implements Factory<PushService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private PushServiceFactory(
      NetworkModule module, 
      Provider<OkHttpClient> clientProvider, 
      Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PushService get() {  
    // Each get() asks both providers and builds a new Retrofit, so a new service proxy comes back
    // on every call.
    OkHttpClient client = clientProvider.get();
    Gson gson = gsonProvider.get();
    // Retrofit requires the base URL to end in a slash. RxJavaCallAdapterFactory lets PushService
    // methods return RxJava types, and the Gson converter turns bodies into objects and back.
    return Preconditions.checkNotNull(
        new Retrofit.Builder().client(client)
            .baseUrl("https://push.wristband.example/").addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(PushService.class), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushService> create(
      NetworkModule module, 
      Provider<OkHttpClient> clientProvider, 
      Provider<Gson> gsonProvider) {  
    return new PushServiceFactory(module, clientProvider, gsonProvider);
  }
}
