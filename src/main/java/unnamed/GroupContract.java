/*
 * Pairs the group home screen with its presenter: the presenter loads recommended groups and the
 * user's own groups, and the view shows each list, a load error, or the visibility of the
 * all-groups button.
 */
package unnamed;

import cn.dalrerel.bong.model.GroupData;

import java.util.List;

public interface GroupContract {

    interface View extends PresenterView<Presenter> {
        void onLoadDataError();

        void setRecommendData(List<GroupData> recGroupData);

        void setMyGroupData(List<GroupData> groupData);

        void setGroupAllButton(int visibility);
    }

    interface Presenter extends BasePresenter {

        void loadRecommendGroups();

        void loadMyGroups();
    }

}
