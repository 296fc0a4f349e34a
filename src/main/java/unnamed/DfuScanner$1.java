package unnamed;

public final class DfuScanner$1 implements Runnable {
final DfuScanner scanner;
final DfuScanner.DfuCallback callback;

 public DfuScanner$1(DfuScanner dfuScanner, DfuScanner.DfuCallback dfuCallback) {
        scanner = dfuScanner;
        callback = dfuCallback;
    }
    
		@Override
		public void run() {

			// Ends the scan and clears pending handler work without calling onDfuDeviceFound.
			scanner.handler.removeCallbacksAndMessages(null);
			scanner.adapter.stopLeScan(scanner.scanCallback);
		}
	}
