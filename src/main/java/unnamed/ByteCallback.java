package unnamed;

/**
 * The data frame that answers a hex query (DataRequest), then completion, or the failure. Some
 * callers name them onResponse and onSuccess; onData and onComplete lead to those.
 */
public interface ByteCallback {
    default void onData(byte[] data) {
        onResponse(data);
    }

    default void onResponse(byte[] data) {
    }

    default void onComplete() {
        onSuccess();
    }

    default void onSuccess() {
    }

    default void onError(Exception e) {
        onFailure(e);
    }

    default void onFailure(Exception e) {
    }
}
