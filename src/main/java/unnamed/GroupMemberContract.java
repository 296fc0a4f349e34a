/*
 * MVP contract for the member screen. The presenter pages, removes, counts and transfers group
 * members, and the view receives each result through its callbacks.
 */
package unnamed;

import cn.dalrerel.bong.model.GroupMember;

import java.util.List;

public interface GroupMemberContract {
    public interface GroupMemberPresenter extends BasePresenter {
        public void refreshMembers(int groupId);

        public void loadMembers(int groupId);

        public void removeMember(int groupId, GroupMember member);

        public void loadMemberNum(int groupId);

        public void transferOwner(int groupId, GroupMember member);
    }

    public interface GroupMemberView extends PresenterView<GroupMemberPresenter> {
        public void onSearchResult(List<GroupMember> list);

        public void onNetworkError();

        public void onShowToast(String msg);

        public void onShowToast(int resId);

        public void onDeleteMember(GroupMember member);

        public void onMemberNum(int num);

        /**
         * true while more pages remain to request, false once the last page is reached or nothing
         * is left to load.
         */
        public void onNeedLoadMore(boolean need);

        public void onTransferMember(GroupMember member);
    }
}
