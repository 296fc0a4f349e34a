package unnamed;

/**
 * The senders call onSuccess when the device request succeeds and onError with the failure's
 * exception.
 */
public interface RequestCallback {
    void onSuccess();

    void onError(Exception e);
}
