/*
 * Couples a member-list presenter that pages, searches, removes members and transfers ownership
 * with the view callbacks for each outcome.
 */
package unnamed;

import cn.dalrerel.bong.model.GroupMember;

import java.util.List;

public interface MemberContract {

	interface Presenter extends BasePresenter {
		void searchMember(int groupId, String pattern);

		void deleteMember(int groupId, GroupMember member);

		void transferOwner(int groupId, GroupMember member);

		void reset();
	}

	interface View extends PresenterView<Presenter> {
		void onSearchResult(List<GroupMember> groupMemberList);

		void onDeleteSuccess(GroupMember member);

		void onTransferMember(GroupMember member);

		void onNoData();

		void onNeedLoadMore(boolean needMore);

		void onNetworkError(String msg);
	}
}
