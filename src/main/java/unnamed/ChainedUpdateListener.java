package unnamed;

/**
 * Runs the firmware update once the font update has finished (UpdateService's "both" type) and
 * tells next the outcome of the whole chain.
 */
public final class ChainedUpdateListener implements FirmwareUpdater.UpdateCallback {
    final FirmwareUpdater updater;
    final FirmwareUpdater.UpdateCallback next;

    public ChainedUpdateListener(FirmwareUpdater updater, FirmwareUpdater.UpdateCallback next) {
        this.updater = updater;
        this.next = next;
    }

    @Override
    public void onUpdateFinished() {
        updater.updateListener = null;
        updater.updateFirmware(next);
    }

    @Override
    public void onError() {
        if (next != null) next.onError();
    }
}
