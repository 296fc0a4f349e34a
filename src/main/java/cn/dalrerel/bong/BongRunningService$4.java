package cn.dalrerel.bong;

import android.util.Log;

import rx.Subscriber;

import unnamed.NotificationUtil;

/**
 * Subscriber for the notification-listener check. Each emitted item restarts the listener service,
 * and errors are only logged.
 */
final
class BongRunningService$4 extends Subscriber {

    final BongRunningService service;

    BongRunningService$4(BongRunningService bongrunningservice) {
        super();
        service = bongrunningservice;
    }

    public final void onCompleted() {
    }

    public final void onError(Throwable throwable) {
        Log.e("BongRunningService", "checkNotification: ", throwable);
    }

    public final void onNext(Object obj) {
        NotificationUtil.restartNotificationService();
    }
}
