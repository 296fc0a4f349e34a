/*
 * Supplies a Handler on the main looper through AppModule.provideHandler; each get() makes a new
 * Handler, and a null result throws NullPointerException.
 */
package unnamed;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  private final AppModule module;

  private HandlerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Handler get() {  
    return Preconditions.checkNotNull(
        AppModule.provideHandler(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(AppModule module) {  
    return new HandlerFactory(module);
  }
}
