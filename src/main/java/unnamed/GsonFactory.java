/*
 * Builds a Gson that reads and writes only fields marked @Expose and consults
 * ResponseTypeAdapterFactory for any type that factory handles; the Retrofit factories take a Gson
 * as their converter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  private GsonFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {  
    // A new Gson is built on each call.
    return Preconditions.checkNotNull(
        new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapterFactory(new ResponseTypeAdapterFactory()).create(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetworkModule module) {  
    return new GsonFactory(module);
  }
}
