/*
 * Supports a one-time satisfaction survey for each of two bound devices. The due checks yield a
 * Boolean that is true only when that survey hasn't been shown and 7 to 30 whole days have passed
 * since binding. The stored-survey uploaders pass that Boolean through unchanged and upload the
 * survey saved under hawk_json_nps when it is false. The openers act on true by launching the
 * blurred survey screen and setting the shown flag that the due checks read back. uploadNps sends
 * a survey and deletes the stored copy once the API responds.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Nps;
import cn.dalrerel.bong.ui.activity.BlurredActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class NpsHelper {

    /**
     * A null survey is ignored. The request runs on the io scheduler and nothing is returned, so
     * the caller can neither wait for it nor cancel it.
     */
    public static void uploadNps(final Nps nps) {
        if (nps != null) {
            new StringBuilder("uploadNps ").append(nps.toString());
            BongApp.getComponent().getApi().uploadNps(nps)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<BaseModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed upload is only logged, so the stored survey stays in place
                            // for a later attempt.
                            Log.e("NpsHelper", "onError ", e);
                        }

                        @Override
                        public void onNext(BaseModel stringBaseModel) {
                            new StringBuilder("onNext() called with: stringBaseModel = [").append(stringBaseModel).append("]");
                            // the pending survey has been uploaded, drop the stored copy
                            HawkUtil.remove("hawk_json_nps");
                        }
                    });
        }
    }

    public static final class BongSurveyOpener implements Action1 {
        final Activity activity;

        public BongSurveyOpener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Object aBoolean) {
            new StringBuilder("checkNps aBoolean = [").append(aBoolean).append("]");
            // The argument must be a Boolean or the cast throws; false does nothing.
            if ((Boolean) aBoolean) {
                // Starts the screen only from a live activity. A finishing or destroyed one is
                // skipped and the shown flag stays unset, so the survey can come up on a later
                // check.
                if (!activity.isFinishing()) {
                    if (!activity.isDestroyed()) {
                        Intent intent = new Intent();
                        BongModel bongType = BongApp.getComponent().getUserManager().getUser().getBong().getBongType();
                        // The survey screen receives the product id of the bong record's model as
                        // nps_pid.
                        intent.putExtra("nps_pid", bongType.getPid());
                        BlurredActivity.startBlurred(activity, "blurred_nps", intent);
                        // Set after launching, so this device's due check returns false from then
                        // on.
                        HawkUtil.put("hawk_showed_nps", true);
                    }
                }
            }
        }

    }

    public static final class BongStoredSurveyUploader implements Func1 {

        @Override
        public Object call(Object o) {
            // Returns its input unchanged. A false result triggers an upload of the stored survey;
            // if the store yields null, uploadNps ignores it.
            Boolean result = (Boolean) o;
            if (!result) {
                NpsHelper.uploadNps(HawkUtil.getOrDefault("hawk_json_nps", (Nps) null));
            }
            return result;
        }
    }

    public static final class NonProdBuildFilter implements Func1 {

        @Override
        public Object call(Object o) {
            BongApp.getComponent().getUserManager();
            return !TextUtils.equals("international", "prod");
        }
    }

    public static final class BongBoundFilter implements Func1 {

        @Override
        public Object call(Object o) {
            return BongApp.getComponent().getUserManager().getUser().isBind();
        }
    }

    public static final class BongSurveyDueCheck implements Observable.OnSubscribe {

        @Override
        public void call(Object o) {
            // Emits exactly one Boolean and then completes, synchronously on the subscribing
            // thread.
            Subscriber<? super Boolean> subscriber = (Subscriber<? super Boolean>) o;
            subscriber.onStart();
            boolean isShowed = HawkUtil.getOrDefault("hawk_showed_nps", false);
            long bind = BongApp.getComponent().getUserManager().getUser().getFirstBindTime();
            new StringBuilder("call bind = ").append(DateUtils.formatTime(bind)).append(" isShowed = ").append(isShowed);
            // Days are whole days via toDays, so a first bind 30 days and 20 hours ago counts as
            // 30 and still passes, while 31 days fails. A first bind time in the future gives a
            // negative count and false.
            long currTime = System.currentTimeMillis();
            // show the survey once, between 7 and 30 days after the first bind
            if (!isShowed && TimeUnit.MILLISECONDS.toDays(currTime - bind) >= 7 && TimeUnit.MILLISECONDS.toDays(currTime - bind) <= 30) {
                subscriber.onNext(true);
            } else {
                subscriber.onNext(false);
            }
            subscriber.onCompleted();
        }
    }

    public static final class FitSurveyOpener extends Subscriber {
        final Activity activity;

        public FitSurveyOpener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onCompleted() {
        }

        /**
         * Empty, so an error earlier in the chain is dropped without any screen being shown.
         */
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Object aBoolean) {
            // Works like the other opener, but always sends the fit model's pid and sets the
            // separate fit shown flag, so each device's survey can be shown once.
            if ((Boolean) aBoolean) {
                if (!activity.isFinishing()) {
                    if (!activity.isDestroyed()) {
                        Intent intent = new Intent();
                        BongModel bongType = BongModel.BONG_FIT;
                        intent.putExtra("nps_pid", bongType.getPid());
                        BlurredActivity.startBlurred(activity, "blurred_nps", intent);
                        HawkUtil.put("hawk_showed_fit_nps", true);
                    }
                }
            }
        }
    }

    public static final class FitStoredSurveyUploader implements Func1 {

        @Override
        public Object call(Object o) {
            // Uses the same stored-survey key as the other uploader, so whichever runs first
            // uploads the stored copy and clears it on response.
            Boolean result = (Boolean) o;
            if (!result) {
                NpsHelper.uploadNps(HawkUtil.getOrDefault("hawk_json_nps", (Nps) null));
            }
            return result;
        }
    }

    public static final class FitSurveyDueCheck implements Func1 {

        @Override
        public Object call(Object o) {
            boolean isShowed = HawkUtil.getOrDefault("hawk_showed_fit_nps", false);
            long bind = BongApp.getComponent().getUserManager().getUser().getFit().getCreateTime();
            // A create time of 0 starts loadBindInfo for the user and returns false for this run;
            // only a nonzero create time is compared against the window.
            if (bind == 0) {
                BongApp.getComponent().getUserManager().loadBindInfo(BongApp.getComponent().getUserManager().getUser(), null);
            } else {
                long currTime = System.currentTimeMillis();
                new StringBuilder("call: bindTime = ").append(DateUtils.formatTime(bind)).append(", current = ").append(DateUtils.formatTime(currTime));
                // Same 7-to-30-day window as the other due check, but measured from the fit
                // record's create time rather than the user's first bind time.
                if (!isShowed && TimeUnit.MILLISECONDS.toDays(currTime - bind) >= 7 && TimeUnit.MILLISECONDS.toDays(currTime - bind) <= 30) {
                    return true;
                }
            }
            return false;
        }
    }

    public static final class FitBoundFilter implements Func1 {

        @Override
        public Object call(Object o) {
            return BongApp.getComponent().getUserManager().getUser().isBindFit();
        }
    }
}
