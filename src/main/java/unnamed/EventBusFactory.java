/*
 * Supplies a DfuScanner through AppModule's static provider method; each get() makes a new
 * DfuScanner, and a null result throws NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory<DfuScanner> {
  private final AppModule module;

  private EventBusFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DfuScanner get() {  
    return Preconditions.checkNotNull(
        AppModule.provideDfuScanner(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DfuScanner> create(AppModule module) {  
    return new EventBusFactory(module);
  }
}
