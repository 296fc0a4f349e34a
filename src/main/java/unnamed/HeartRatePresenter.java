/*
 * Implements the sport control contract by sending encoded measure commands through the app's BLE
 * manager and pushing the results into the view. onStart queues a request whose callback reads a
 * heart rate from a four-byte response. onPause sends the stop command and marks the view stopped
 * at once, while onResume sends the resume command and changes the running state only when its
 * callback fires. The remaining lifecycle methods and setSpeed do nothing, and the view reference
 * is the only state, shared by every callback.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;

/**
 * Controls heart rate measurement on the band.
 */

public final class HeartRatePresenter implements SportContracts.SportControl {
    /**
     * Set once by the constructor and read both by onPause and by the request callbacks.
     */
    SportContracts.SportView view;

    public HeartRatePresenter(SportContracts.SportView view) {

        this.view = view;
    }

    @Override
    public final void onStart() {
        AlarmRequest checkHeartRate = new AlarmRequest(CommandEncoder.buildPauseMeasureCommand(), new
                ResponseCallback() {

                    @Override
                    public final void onResponse(byte[] res) {
                        // Only a response of exactly four bytes whose third byte equals 1 is used;
                        // null, shorter or longer responses and other flag values are dropped
                        // silently, and the view keeps its previous rate.
                        if (res != null && res.length == 4 && res[2] == 1) {
                            // Masking with 0xff reads the signed byte as 0..255, so a raw byte of
                            // -76 (0xB4) is shown as 180 rather than as a negative number.
                            int rate = res[3] & 0xff;
                            view.setHeartRate(rate);
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                        Log.e("XPresenter", "读取心率值 mCheckHeartRate ", e);
                    }

                    @Override
                    public final void onComplete() {
                    }
                }
        );
        BongApp.getComponent().getBleManager().execute(checkHeartRate);
    }

    @Override
    public final void onPause() {

        AlarmSyncRequest command = new AlarmSyncRequest(CommandEncoder.buildStopMeasureCommand
                (), new
                BleCallback() {

                    @Override
                    public final void onError(Exception e) {
                    }

                    @Override
                    public final void onComplete() {
                    }
                });
        BongApp.getComponent().getBleManager().execute(command);
        // Running is cleared right away rather than in the stop command's callback, whose handlers
        // are empty.
        view.setRunning(false);

    }

    @Override
    public final void onResume() {
        AlarmSyncRequest command = new AlarmSyncRequest(CommandEncoder.buildResumeMeasureCommand
                (), new
                BleCallback() {


                    @Override
                    public final void onError(Exception e) {
                        Log.e("XPresenter", "onError: ", e);
                        // On failure the view gets -2 as its heart rate and is marked stopped.
                        view.setHeartRate(-2);
                        view.setRunning(false);
                    }

                    @Override
                    public final void onComplete() {
                        // Running is set only once the resume command completes, together with -1
                        // as the rate.
                        view.setRunning(true);
                        view.setHeartRate(-1);

                    }
                });
        // The flag is set before execute so it is already in place when the request is handed to
        // the manager.
        command.needRetry = false;
        BongApp.getComponent().getBleManager().execute(command);
    }


    @Override
    public final void onFinish() {
    }

    @Override
    public final void onReset() {

    }


    @Override
    public final void onStop() {
    }

    @Override
    public final void setSpeed(float speed) {
    }


}
