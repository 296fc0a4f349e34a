/*
 * Turns the reply to the jumpToBootloader command into a version for VersionCallback, or into a
 * scan request when the request fails.
 */
package unnamed;

import android.text.TextUtils;

final class EncodeResultCallback implements ByteCallback {
  final BaseFirmwareUpdater.VersionCallback callback;
  private final Bong2sFirmwareUpdater updater;

  EncodeResultCallback(Bong2sFirmwareUpdater updater, BaseFirmwareUpdater.VersionCallback callback) {
    this.updater = updater;
    this.callback = callback;
  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onData(byte[] data) {
    String res = HexUtils.toHexString(data);
    // At least 28 hex characters, that is 14 bytes, are needed before parsing; a shorter reply
    // gives onVersion(null), which startUpdate reports as ERROR_VERSION_ERROR.
    if (!TextUtils.isEmpty(res) && res.length() >= 28) {
      String version = BaseFirmwareUpdater.parseVersion(res);
      callback.onVersion(version);
    } else {
      callback.onVersion(null);
    }
  }

  @Override
  public void onError(Exception e) {
    callback.onScanNeeded();
  }
}
