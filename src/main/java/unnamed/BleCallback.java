package unnamed;

/** Outcome of a hex command that only needs the band's acknowledgement. */
public interface BleCallback {
    void onSuccess();

    void onError(Exception e);
}
