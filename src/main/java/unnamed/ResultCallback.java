package unnamed;

import java.util.List;

/**
 * Outcome of a protobuf request (BaseRequest): each parsed reply as it arrives, then the whole
 * list, the progress of a long upload, or the failure. The callers name the same three events
 * in several ways (onReceivePerPackage, onData, onReceive, onSuccess, onList, onSendPerPackage); each
 * name leads to the next, so an implementation overrides whichever one it uses.
 */
public interface ResultCallback<R> {
    default void onResult(R result) {
        onReceivePerPackage(result);
    }

    default void onResult(List<R> results) {
        onReceive(results);
    }

    default void onProgress(int progress, int total) {
        onSendPerPackage(progress, total);
    }

    void onError(Exception e);

    default void onReceivePerPackage(R result) {
        onData(result);
    }

    default void onData(R result) {
        onResponse(result);
    }

    default void onResponse(R result) {
    }

    default void onReceive(List<R> results) {
        onSuccess(results);
    }

    default void onSuccess(List<R> results) {
        onList(results);
    }

    default void onList(List<R> results) {
    }

    default void onSendPerPackage(int progress, int total) {
    }
}
