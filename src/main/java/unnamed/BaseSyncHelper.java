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

  public interface SyncListener {

    void onSuccess();

    void onError(Throwable error);

    void onNoNewData();

    void onEmpty();
  }
}
