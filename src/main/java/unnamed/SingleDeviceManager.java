package unnamed;

import android.content.Context;

/**
 * The scale's device manager (SessionModule builds one for the bong Fit): the hex session of
 * SessionController on a link of its own, so that the scale and a band can be connected at once.
 */
public class SingleDeviceManager extends SessionController {
    public SingleDeviceManager(Context context) {
        super(context);
    }
}
