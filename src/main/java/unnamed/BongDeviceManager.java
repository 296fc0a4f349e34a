package unnamed;

/**
 * DeviceManager under the names its callers use. Each alias goes to the one queue.
 */
public interface BongDeviceManager extends DeviceManager {
    default void enqueue(TaggedItem item) {
        send(item);
    }

    default void enqueue(TaggedItem item, String tag) {
        send(item, tag);
    }

    default void sendRequest(TaggedItem item) {
        send(item);
    }

    default void execute(TaggedItem item) {
        send(item);
    }

    default void execute(TaggedItem item, String tag) {
        send(item, tag);
    }

    default void addRequest(TaggedItem item) {
        send(item);
    }

    default void sendWithTag(TaggedItem item, String tag) {
        send(item, tag);
    }

    default void doRequest(TaggedItem item) {
        send(item);
    }

    /** Drops the waiting items whose tag matches; null drops them all. */
    default void cancel(String tag) {
    }

    default void cancelAll() {
        cancel(null);
    }

    default void cancelByTag(String tag) {
        cancel(tag);
    }

    default void clearRequests() {
        cancelAll();
    }

    default void stopAll() {
        cancelAll();
    }

    default void disconnect() {
        disconnect(getAddress());
    }

    /** Forgets the band: the queue is dropped and the link closed. */
    default void reset() {
        cancelAll();
        close();
    }

    default void clearDevice() {
        reset();
    }

    default void setSelectionListener(SelectionListener listener) {
    }

    /** True while a request is being sent or waits in the queue. */
    default boolean isBusy() {
        return false;
    }

    /** Whether the band takes the longer frame of CommandEncoder.buildExtendedCommand; none
     * of the managers here knows a band that does. */
    default boolean supportsExtendedFormat() {
        return false;
    }
}
