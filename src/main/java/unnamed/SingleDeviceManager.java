package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The scale's device manager (SessionModule builds one for the bong Fit): the hex session of
 * SessionController on a link of its own, so that the scale and a band can be connected at once.
 */
public class SingleDeviceManager extends SessionController {
    private final Context context;

    public SingleDeviceManager(Context context) {
        super(context);
        this.context = context.getApplicationContext();
    }

    /**
     * A record the scale sends while no request waits for a reply is a reading of someone standing
     * on it (status 1 once it is settled): it goes out as the "cn.dalrerel.bong.fit_weight"
     * broadcast, locally and to the app's context, that the scale screens and Home listen to.
     */
    @Override
    public void onFrame(byte[] frame) {
        if (isBusy() || frame.length != 20) {
            super.onFrame(frame);
            return;
        }
        Intent intent = new Intent("cn.dalrerel.bong.fit_weight");
        intent.putExtra("fit_weight_value", FitWeightParser.parseFitWeightModel(frame));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.sendBroadcast(intent);
    }
}
