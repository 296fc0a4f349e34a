package unnamed;

/**
 * Contract between the watch-face screen and its presenter.
 */
public final class WatchFaceContract {
   public interface Presenter extends BasePresenter {
      WatchFaceOption[] getWatchFaces();

      int getCurrentFaceIndex();

      /**
       * faceId is the face id sent to the device, and watchIndex is its position in
       * getWatchFaces().
       */
      void setWatchFace(int faceId, int watchIndex);
   }

   public interface View extends BaseView<Presenter> {
      void showProgress(int resId);

      void dismissProgress();

      void onSetSuccess(int watchIndex);

      void onSetFailed();

      void firmwareTip(int level);
   }
}
