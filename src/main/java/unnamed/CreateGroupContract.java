/*
 * Defines the two sides of the group-creation screen. The presenter searches for a point of
 * interest, loads and toggles labels, and saves the group. The view shows POI results and errors,
 * the selected and full label lists, progress and toasts, and it receives the created group
 * together with a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import cn.dalrerel.bong.model.Group;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public interface CreateGroupContract {
    interface View extends PresenterView<Presenter> {
        void onPoiError(int errorCode, PoiItem poi);

        void onPoiSearched(PoiItem poiItem);

        void onSelectPoi(PoiItem poiItem);

        void displaySelectLabels(List<String> selectedLabels);

        void displayAllLabels(List<Record> allLabels);

        boolean isAuthSwitchChecked();

        void showProgressBar();

        void dismissProgressBar();

        void showToastMsg(String message);

        void showToastMsg(int resId);

        void onCreateSuccess(Group group, Bitmap bitmap);
    }

    interface Presenter extends BasePresenter {
        void searchPoi();

        void loadLabels();

        /**
         * Adds or removes the label; answers true when a fourth label is refused.
         */
        boolean toggleLabel(boolean isChecked, String label);

        void saveGroup(Group group);
    }
}
