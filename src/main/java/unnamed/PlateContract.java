package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Watch plate Mvp contract
 */

public interface PlateContract {

    interface Presenter extends BasePresenter {
        WatchPlate[] getPlates();

        /**
         * plateIdx indexes the array returned by getPlates.
         */
        WatchPlate getPlate(int plateIdx);

        void applyPlate(int plateIdx);

        /** Reads the plate the band shows now and selects it. */
        void refresh();

        /** Cancels the band requests of this screen. */
        void release();
    }

    interface View extends BaseView<Presenter> {
        Context getContext();

        void showErrorTip(int resId);

        void selectPlate(int plateIdx);

        void focusPlate(int plateIdx);

        /**
         * PlatePresenter passes -10 with 1 of 1 to mark that an apply has ended.
         */
        void setProgress(int plateIdx, int done, int total);

        Activity getActivity();
    }
}
