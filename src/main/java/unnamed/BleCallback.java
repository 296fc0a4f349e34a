package unnamed;

/**
 * Outcome of a hex command that only needs the band's acknowledgement. Some callers name the
 * failure onFailure; onError leads to it.
 */
public interface BleCallback {
    void onSuccess();

    default void onError(Exception e) {
        onFailure(e);
    }

    default void onFailure(Exception e) {
    }
}
