/*
 * Supplies the device manager by calling provideManager on the module at each get(), so callers
 * get the manager current at that moment, or a new stub when none is set.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerProviderFactory implements Factory<BongDeviceManager> {
  private final DeviceManagerModule module;

  private ManagerProviderFactory(DeviceManagerModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public BongDeviceManager get() {  
    return Preconditions.checkNotNull(
        module.provideManager(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BongDeviceManager> create(DeviceManagerModule module) {  
    return new ManagerProviderFactory(module);
  }
}
