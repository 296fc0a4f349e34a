package cn.dalrerel.bong;

import rx.functions.Func1;

import unnamed.NotificationUtil;

/**
 * This filter passes the item on only while the notification listener is enabled.
 */
final
class BongRunningService$5 implements Func1 {

    final BongRunningService service;

    BongRunningService$5(BongRunningService bongrunningservice) {
        service = bongrunningservice;
    }

    public final Object call(Object obj) {
        return NotificationUtil.isNotificationListenerEnabled();
    }
}
