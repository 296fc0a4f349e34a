package unnamed;

/**
 * Outcome of a hex command that only needs the band's acknowledgement. Callers name the success
 * onSuccess, onWriteSuccess, onComplete or onCommandSuccess and the failure onError, onFailure or
 * onCommandError; each name leads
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
        onCommandSuccess();
    }

    default void onCommandSuccess() {
    }

    default void onError(Exception e) {
        onFailure(e);
    }

    default void onFailure(Exception e) {
        onCommandError(e);
    }

    default void onCommandError(Exception e) {
    }
}
