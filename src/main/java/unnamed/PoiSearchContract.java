/*
 * Couples a place-picking view, which shows places, reports location errors and navigates back,
 * with a presenter that searches, loads and saves a group's position.
 */
package unnamed;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public interface PoiSearchContract {
	interface View extends PresenterView<Presenter> {
		void setPositionInfo(List<PoiItem> poiItems);

		void setLocationError();

		void dismissProgressBar();

		void showToastMsg(String msg);

		void backFragment();
	}

	interface Presenter extends BasePresenter {
		void searchPositions();

		void loadPositions();

		void savePosition(PoiItem poiItem, int groupId);
	}
}
