package unnamed;

/**
 * The senders call onSuccess when the device request succeeds and onError with the failure's
 * exception.
 */
public interface RequestCallback {
    /** Some senders name the success onComplete; onSuccess leads to it. */
    default void onSuccess() {
        onComplete();
    }

    default void onComplete() {
    }

    void onError(Exception e);
}
