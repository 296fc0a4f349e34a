/*
 * Runnable that reports a stopped scan to the scanner's current listener and does nothing when the
 * listener has been cleared.
 */
package unnamed;

public final class ScanStopRunnable implements Runnable {
    private final BongScanner scanner;

    public ScanStopRunnable(final BongScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        if (this.scanner.listener != null) {
            this.scanner.listener.onScanStopped();
        }
    }
}
