package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerProviderFactory implements Factory<BongService2> {
  private final DeviceManagerModule module;

  private ManagerProviderFactory(DeviceManagerModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public BongService2 get() {  
    // Asks the module again on every get(), so the manager set by a later setModel is picked up.
    return Preconditions.checkNotNull(
        module.provideManager(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BongService2> create(DeviceManagerModule module) {  
    return new ManagerProviderFactory(module);
  }
}
