/*
 * Pairs the member screen with its presenter: the presenter loads, accepts and rejects members of
 * a group and reports each outcome through the View callbacks.
 */
package unnamed;

import cn.dalrerel.bong.model.GroupMember;

import java.util.List;

public interface MemberNewContract {


    interface View extends PresenterView<Presenter> {
        void onNeedLoadMore(boolean more);

        void onRejectResult(GroupMember member);

        void onAcceptResult(GroupMember member);

        /**
         * The presenter passes the whole accumulated list here, not only the newest page.
         */
        void onSearchResult(List<GroupMember> members);

        void onNoData();

        void onNetworkError();

        void onShowToast(int resId);
    }

    interface Presenter extends BasePresenter {

        void loadMembers(final int groupId);

        void rejectMember(final int groupId, final GroupMember member);

        void acceptMember(final int groupId, final GroupMember member);

        void release();

        void clearMembers();
    }
}
