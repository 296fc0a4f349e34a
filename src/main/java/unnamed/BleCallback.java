package unnamed;

/**
 * Outcome of a hex command that only needs the band's acknowledgement. Callers name the success
 * onSuccess, onWriteSuccess or onComplete and the failure onError or onFailure; each name leads
 * to the next.
 */
public interface BleCallback {
    default void onSuccess() {
        onWriteSuccess();
    }

    default void onWriteSuccess() {
        onComplete();
    }

    default void onComplete() {
    }

    default void onError(Exception e) {
        onFailure(e);
    }

    default void onFailure(Exception e) {
    }
}
