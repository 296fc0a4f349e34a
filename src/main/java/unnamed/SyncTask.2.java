package unnamed;

/**
 * A single sync pass that reports its outcome through SyncCallback.
 */
public abstract class SyncTask {

  public abstract void sync(SyncCallback callback);

  public interface SyncCallback {

    void onResult(int count);

    void onUnbound();

    void onSynced();

    void onFailed();
  }
}
