package unnamed;

/** Ends a BleScanner's scan when its time is up and tells the listener. */
final class ScanStopTask implements Runnable {
    private final BleScanner scanner;
    private final BleScanner.ScanFinishListener listener;

    ScanStopTask(BleScanner scanner, BleScanner.ScanFinishListener listener) {
        this.scanner = scanner;
        this.listener = listener;
    }

    @Override
    public void run() {
        scanner.adapter.stopLeScan(scanner.scanCallback);
        listener.onScanFinished();
    }
}
