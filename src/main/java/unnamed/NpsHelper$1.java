package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.ui.activity.BlurredActivity;

import rx.functions.Action1;

/**
 * Opens the bong survey when the upstream check emits true.
 */
public final class NpsHelper$1 implements Action1 {
    final Activity activity;

    public NpsHelper$1(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object aBoolean) {
        new StringBuilder("checkNps aBoolean = [").append(aBoolean).append("]");
        if ((Boolean) aBoolean) {
            // The activity is checked for finishing or destroyed first, because starting a screen
            // from a dead activity would fail.
            if (!activity.isFinishing()) {
                if (!activity.isDestroyed()) {
                    Intent intent = new Intent();
                    // Assumes a user with a bound bong; a null user or bong throws here.
                    BongModel bongType = BongApp.getComponent().getUserManager().getUser().getBong().getBongType();
                    intent.putExtra("nps_pid", bongType.getPid());
                    BlurredActivity.startBlurred(activity, "blurred_nps", intent);
                    // This is the flag read by the eligibility check, so the survey is offered at
                    // most once.
                    HawkUtil.put("hawk_showed_nps", true);
                }
            }
        }
    }

}
