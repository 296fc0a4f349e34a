/*
 * MVP contract for the group settings screen. The presenter loads and updates settings, uploads an
 * avatar and fetches the member count, and the view displays results, toggles the auth switch,
 * restores the avatar and shows or closes a progress dialog.
 */
package unnamed;

import cn.dalrerel.bong.model.GroupSetting;

import com.amap.api.services.core.PoiItem;

public final class GroupSettingContract {
    public interface GroupSettingPresenter extends BasePresenter {
        public void loadGroupSetting(String groupId);

        public void uploadAvatar(GroupSetting.SettingInfoBean infoBean, String oldAvatar);

        public void updateGroupSetting(GroupSetting.SettingInfoBean infoBean);

        public void loadMemberNum(int groupId);
    }

    public interface GroupSettingView extends BaseView<GroupSettingPresenter> {
        public void displayGroupSetting(GroupSetting.SettingInfoBean infoBean);

        public void loadGroupFail();

        public void haveNoPermission();

        public void showToastMsg(String msg);

        /**
         * Receives a place chosen elsewhere, which the presenter relays from PoiBus.
         */
        public void onSelectPoi(PoiItem poiItem);

        /**
         * Sets the auth switch state, used both to confirm a change and to revert it.
         */
        public void setAuthChecked(Boolean value);

        public void onNewMemberNum(int num);

        /**
         * Puts back the previous avatar after a failed upload.
         */
        public void setOldAvatarUrl(String url);

        public void showDialog(int resId);

        public void closeDialog();
    }
}
