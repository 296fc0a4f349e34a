package cn.dalrerel.bong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public class SyncReceiver extends BroadcastReceiver {

    private SyncListener callback;

    /**
     * The callback must be non-null; every branch below calls it.
     */
    public SyncReceiver(@NonNull SyncListener callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing type gives -1 and goes to onSyncDefault, like any other unlisted value.
        switch (intent.getIntExtra("sync_intent_type", -1)) {
            case 1:
                callback.onSyncOp1();
                break;
            case 2:
                callback.onSyncOp2();
                break;
            case 3:
                callback.onSyncOp3();
                break;
            case 4:
                callback.onSyncOp4();
                break;
            case 5:
                callback.onSyncOp5();
                break;
            case 6:
                callback.onSyncOp6();
                break;
            case 7:
                callback.onSyncOp7();
                break;
            case 8:
                callback.onSyncOp8();
                break;
            case 9:
                if (callback instanceof SyncFitListener) {
                }
                break;
            // Types 10 to 12 only reach callbacks that implement SyncFitListener. Plain listeners
            // get nothing for them, not even onSyncDefault.
            case 10:
                if (callback instanceof SyncFitListener) {
                    // A missing count is reported as 0.
                    int number = intent.getIntExtra("sync_fit_data_number", 0);
                    ((SyncFitListener) callback).onFitDataReceived(number);
                }
                break;
            case 11:
                if (callback instanceof SyncFitListener) {
                    ((SyncFitListener) callback).onFitSyncStart();
                }
                break;
            case 12:
                if (callback instanceof SyncFitListener) {
                    ((SyncFitListener) callback).onFitSyncEnd();
                }
                break;
            default:
                callback.onSyncDefault();
                break;
        }
    }

    public interface SyncListener {
        void onSyncOp1();

        void onSyncOp2();

        void onSyncOp3();

        void onSyncOp4();

        void onSyncOp5();

        void onSyncDefault();

        void onSyncOp6();

        void onSyncOp7();

        void onSyncOp8();
    }

    /**
     * Optional extension. Pass one to the constructor to also receive the fit sync start, count
     * and end events.
     */
    public interface SyncFitListener extends SyncListener {
        void onFitSyncStart();

        /**
         * 报告接收到的数据量
         */
        void onFitDataReceived(int number);

        void onFitSyncEnd();
    }
}
