/*
 * Pairs the watch-plate presenter, which lists plates and reports and sets the current face, with
 * a view that shows progress and the result of a set.
 */
package unnamed;

public interface WatchFacePlateContract {

    interface WatchFacePlatePresenter extends BasePresenter{
        ResourceItem[] getPlates();

        int getWatchFace();

        void setPlateIndex(int index);

        boolean isVertical();
    }

    interface WatchFacePlateView extends BaseView<WatchFacePlatePresenter> {

        void showProgress(int res);

        void onSetSuccess(int index);

        void onSetFailed();

        void dismissProgress();

    }
}
