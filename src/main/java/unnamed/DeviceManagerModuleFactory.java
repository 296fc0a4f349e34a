/*
 * Provides the DeviceManagerModule passed to create as an injectable object, so other code can
 * call setModel, reset and hasManager on it; a null module throws NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceManagerModuleFactory implements Factory<DeviceManagerModule> {
  private final DeviceManagerModule module;

  private DeviceManagerModuleFactory(DeviceManagerModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceManagerModule get() {  
    return Preconditions.checkNotNull(
        module, 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceManagerModule> create(DeviceManagerModule module) {  
    return new DeviceManagerModuleFactory(module);
  }
}
