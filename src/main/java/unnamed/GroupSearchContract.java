/*
 * Pairs a presenter that finds one group by id with a view told found, not found or network error.
 */
package unnamed;

import cn.dalrerel.bong.model.GroupData;

public interface GroupSearchContract {

	interface Presenter extends BasePresenter {
		void searchGroup(String groupId);
	}

	interface View extends PresenterView<Presenter> {
		void onSearchResult(GroupData groupData);

		void onNoSearchResult();

		void onNetError();

	}
}
