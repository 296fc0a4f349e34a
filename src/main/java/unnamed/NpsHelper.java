package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Nps;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public final class NpsHelper {

    /**
     * Uploads on the io scheduler. The stored copy is removed only after the server answers, so a
     * failed upload keeps it for a later retry.
     */
    public static void uploadNps2(final Nps nps) {
        // A null survey, meaning nothing is stored, is skipped without a request.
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
                            // The stored survey is left in place after an error.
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
}
