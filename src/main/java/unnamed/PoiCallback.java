package unnamed;

/**
 * Receives the places that NearbyPoiSearch finds: onResult with the merged list, onItems with the
 * list gathered so far when a page search fails, onCode with the location error code. The create
 * form and the position picker also take the first list after a new location through onSuccess.
 */
public interface PoiCallback<T> {
    void onResult(T result);

    void onCode(int code);

    default void onSuccess(T result) {
        onResult(result);
    }

    default void onItems(T items) {
        onResult(items);
    }
}
