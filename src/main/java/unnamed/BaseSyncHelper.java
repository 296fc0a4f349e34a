package unnamed;

import android.support.v4.content.LocalBroadcastManager;

/**
 * Device sync: init sends setup requests, sync fetches a range, and onSync runs follow-ups.
 */
public abstract class BaseSyncHelper {

  public abstract void init(LocalBroadcastManager manager);

  public abstract void sync(final long startTime, final long endTime,
      final SyncListener listener);

  protected abstract void onSync();

  /** SyncService hands over its broadcast manager before a sync; init's setup requests use it. */
  public final void setBroadcastManager(LocalBroadcastManager manager) {
    init(manager);
  }

  public interface SyncListener {

    void onSuccess();

    void onError(Throwable error);

    /**
     * The helpers and SyncService name the same events in more than one way: a packet arrived
     * (onSingleResponse, onSyncing), the band had nothing (onNoNewData, onEmpty, onNoData,
     * onNoBlock). Each name leads to the one SyncService implements.
     */
    default void onNoNewData() {
      onNoBlock();
    }

    default void onEmpty() {
      onNoBlock();
    }

    default void onNoData() {
      onNoBlock();
    }

    default void onNoBlock() {
    }

    default void onSingleResponse() {
      onSyncing();
    }

    default void onSyncing() {
    }
  }
}
