/*
 * Turns the integer sync_intent_type extra of each broadcast into one call on the listener given
 * to the constructor. Codes 1 to 8 map to SyncListener methods, and codes 10 to 12 reach only a
 * SyncFitListener; a plain listener drops them. A missing extra, read as -1, or any code outside 1
 * to 12 goes to onSyncDefault.
 */
package cn.dalrerel.bong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public class SyncReceiver extends BroadcastReceiver {

    /**
     * Non-null by contract, so onReceive calls it without a null check.
     */
    private SyncListener callback;

    public SyncReceiver(@NonNull SyncListener callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getIntExtra("sync_intent_type", -1)) {
            case 1:
                callback.onSyncFailed();
                break;
            case 2:
                callback.onSyncSucceeded();
                break;
            case 3:
                callback.onSyncing();
                break;
            case 4:
                callback.onSyncSkipped();
                break;
            case 5:
                callback.onNoBlock();
                break;
            case 6:
                callback.onUnsupportedBand();
                break;
            case 7:
                callback.onUnbound();
                break;
            case 8:
                callback.onUploadFinished();
                break;
            case 9:
                if (callback instanceof SyncFitListener) {
                }
                break;
            case 10:
                // Each fit code is checked with instanceof, so a plain SyncListener simply ignores
                // it instead of failing a cast.
                if (callback instanceof SyncFitListener) {
                    // A missing count arrives as 0.
                    int number = intent.getIntExtra("sync_fit_data_number", 0);
                    ((SyncFitListener) callback).onFitDataReceived(number);
                }
                break;
            case 11:
                if (callback instanceof SyncFitListener) {
                    ((SyncFitListener) callback).onFitSyncFailed();
                }
                break;
            case 12:
                if (callback instanceof SyncFitListener) {
                    ((SyncFitListener) callback).onFitUnbound();
                }
                break;
            default:
                callback.onSyncDefault();
                break;
        }
    }

    /**
     * An implementation must provide all nine core callbacks, even if it only needs some of them.
     */
    public interface SyncListener {
        void onSyncFailed();

        void onSyncSucceeded();

        void onSyncing();

        void onSyncSkipped();

        void onNoBlock();

        void onSyncDefault();

        void onUnsupportedBand();

        void onUnbound();

        void onUploadFinished();
    }

    /**
     * Optional extension. Pass one to the constructor to also receive the fit sync failure, count
     * and unbound events.
     */
    public interface SyncFitListener extends SyncListener {
        /**
         * onFitSyncFailed answers code 11 and onFitUnbound answers code 12; neither carries data.
         */
        void onFitSyncFailed();

        /**
         * 报告接收到的数据量
         */
        void onFitDataReceived(int number);

        void onFitUnbound();
    }
}
