/*
 * Builds the Retrofit for the main service host from the injected OkHttpClient, a Gson converter
 * and an RxJava call adapter; BongServiceFactory turns such a Retrofit into a BongService.
 */
package unnamed;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private RetrofitFactory(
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
  public Retrofit get() {  
    // Both providers are asked on each call, and every get() builds a new Retrofit.
    OkHttpClient client = clientProvider.get();
    Gson gson = gsonProvider.get();
    // Relative paths in service annotations resolve against this base, whose trailing slash
    // Retrofit requires. Its host ends in .example, so the client's interceptor can redirect it.
    return Preconditions.checkNotNull(
        new Retrofit.Builder().client(client)
            .baseUrl("https://service.wristband.example/").addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module, 
      Provider<OkHttpClient> clientProvider, 
      Provider<Gson> gsonProvider) {  
    return new RetrofitFactory(module, clientProvider, gsonProvider);
  }
}
