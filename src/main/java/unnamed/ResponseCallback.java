package unnamed;

/**
 * The band's reply frame to a hex command (AlarmRequest), then completion, or the failure. The
 * callers name the reply onReceive, onResponse or onSuccess, the end onComplete or onFinish, and the failure onError or onFailure;
 * each name leads to the next, so an implementation overrides whichever one it uses.
 */
public interface ResponseCallback {
    default void onReceive(byte[] response) {
        onResponse(response);
    }

    default void onResponse(byte[] response) {
        onSuccess(response);
    }

    default void onSuccess(byte[] response) {
    }

    default void onError(Exception e) {
        onFailure(e);
    }

    default void onFailure(Exception e) {
    }

    default void onComplete() {
        onFinish();
    }

    default void onFinish() {
    }

    default void onWriteSuccess() {
    }
}
