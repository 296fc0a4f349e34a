package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.dalrerel.bong.ui.activity.BlurredActivity;

import rx.Subscriber;

/**
 * Fit survey counterpart of the bong subscriber. Errors are ignored and leave nothing shown.
 */
public final class NpsHelper$7 extends Subscriber {
    final Activity activity;

    public NpsHelper$7(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object aBoolean) {
        if ((Boolean) aBoolean) {
            // The survey is only started on a live activity.
            if (!activity.isFinishing()) {
                if (!activity.isDestroyed()) {
                    Intent intent = new Intent();
                    BongModel bongType = BongModel.BONG_FIT;
                    intent.putExtra("nps_pid", bongType.getPid());
                    BlurredActivity.startBlurred(activity, "blurred_nps", intent);
                    // A separate flag from the bong survey, so each device gets its own single
                    // prompt.
                    HawkUtil.put("hawk_showed_fit_nps", true);
                }
            }
        }
    }
}
