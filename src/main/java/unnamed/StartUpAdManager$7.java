package unnamed;

import android.app.Activity;

import cn.dalrerel.bong.ui.view.PopupWindowNps;

import rx.Subscriber;

/** Shows the survey prompt (PopupWindowNps) once on the activity that scheduled it. */
public final class StartUpAdManager$7 extends Subscriber<Boolean> {
    final Activity activity;

    public StartUpAdManager$7(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Boolean due) {
        if (due && !activity.isFinishing() && !activity.isDestroyed()) {
            HawkUtil.put(StartUpAdManager$10.KEY_NPS_SHOWN, true);
            new PopupWindowNps(activity).show();
        }
    }
}
