/*
 * Variant for the fit device: it reads and saves the fit record instead of the band record and
 * goes through the connection manager. It sends the clear-data command before the version reply,
 * and its last version is kept in HawkStore under the fit key.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;

final class BongFitFirmwareUpdater extends Bong2sFirmwareUpdater {
  public BongFitFirmwareUpdater(BongModel bongfit) {
    super(bongfit);
  }

  @Override
  protected final Bong getBong() {
    return BongApp.getComponent().getUserManager().getUser().getFit();
  }

  @Override
  protected final DeviceManager getDeviceManager() {
    return BongApp.getComponent().getConnectionManager();
  }

  @Override
  protected final void saveVersion(String version) {
    // With no fit record only HawkStore is updated.
    UserManager userManager = BongApp.getComponent().getUserManager();
    User user = userManager.getUser();
    Bong fit = user.getFit();
    if (fit != null) {
      fit.setVersion(version);
      user.setFit(fit);
      userManager.saveUser(user);
    }
    HawkStore.setLastFitVersion(version);

  }

  @Override
  protected final byte[] buildDataCommand() {
    return CommandEncoder.buildClearDataCommand();
  }
}
