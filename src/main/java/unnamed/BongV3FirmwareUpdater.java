/*
 * Variant that differs only in the DFU service id written into the init file.
 */
package unnamed;

final class BongV3FirmwareUpdater extends Bong2sFirmwareUpdater {
  public BongV3FirmwareUpdater(BongModel v3BongType) {
    super(v3BongType);
  }

  @Override
  protected final String getDfuServiceUuid() {
    return "FEFF";
  }

}
