/*
 * Supplies the BongApp held by an AppModule to the dependency graph, and throws
 * NullPointerException with the message below if that module was built with a null app.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppFactory implements Factory<BongApp> {
  private final AppModule module;

  private AppFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public BongApp get() {  
    return Preconditions.checkNotNull(
        module.app, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BongApp> create(AppModule module) {  
    return new AppFactory(module);
  }
}
