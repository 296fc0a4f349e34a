/*
 * Shows the signed-in user's own groups in a three-column grid and recommended groups in a
 * vertical list, and opens a group's web page when either is tapped. A presenter loads both lists
 * and pushes results back through the GroupContract.View callbacks: setMyGroupData,
 * setRecommendData, setGroupAllButton and onLoadDataError. Clicks lead to search, group creation
 * or a QR scan; the scan first asks for camera permission through EasyPermissions. The static
 * AppState.groupListChanged flag is shared with the create flow, so onResume reloads the user's
 * groups after a group has been created elsewhere.
 */
package cn.dalrerel.bong.group;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.group.scan.GroupScanActivity;
import cn.dalrerel.bong.model.GroupData;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.activity.GroupActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.AppState;
import unnamed.FragmentGroupHomeBinding;
import unnamed.GroupContract;
import unnamed.GroupHomePresenter;
import unnamed.GroupLabelListAdapter;
import unnamed.GroupListAdapter;
import unnamed.ItemClickListener;
import unnamed.SecurityUtils;

public class GroupHomeFragment extends BaseFragment implements View.OnClickListener, GroupContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Set in onCreateView; every view access below goes through it, so it must not be touched
     * before onCreateView has run.
     */
    private FragmentGroupHomeBinding binding;

    /**
     * Filled only by setPresenter; onActivityCreated calls presenter right after constructing
     * GroupHomePresenter, so that constructor must already have led to setPresenter.
     */
    private GroupContract.Presenter presenter;

    private GroupLabelListAdapter recommendAdapter;
    /**
     * Its limited flag and data list are written directly by this fragment rather than through
     * setters.
     */
    private unnamed.GroupListAdapter myGroupAdapter;

    public GroupHomeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setFragment exposes this fragment to the layout's binding expressions.
        binding = DataBindingUtil.inflate(inflater, 2130968771, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The instance is not kept here; the fragment holds it only through the presenter field
        // that setPresenter assigns.
        new GroupHomePresenter(this);

        setCustomStatusColor(2131558500);

        myGroupAdapter = new unnamed.GroupListAdapter(getContext());
        binding.groupList.setAdapter(myGroupAdapter);
        // Three columns; vertical scrolling of the grid is turned off, so the grid itself never
        // scrolls.
        binding.groupList.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Items reach the listener as plain Objects and are cast back to GroupData, so the adapter
        // must only hold GroupData.
        myGroupAdapter.listener = new unnamed.ItemClickListener() {
            @Override
            public void onItemClick(Object object) {
                GroupData group = (GroupData) object;
                onUmengEvent("group_my");
                openGroup(group.getGroupId());
            }
        };

        // Both loads start only after both adapters exist, because the result callbacks write into
        // them.
        presenter.loadMyGroups();
        presenter.loadRecommendGroups();

        binding.subtitleText.setOnClickListener(this);

        recommendAdapter = new GroupLabelListAdapter(getContext());

        // Like the grid, this list never scrolls on its own.
        binding.memberList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.memberList.setAdapter(recommendAdapter);
        recommendAdapter.listener = new unnamed.ItemClickListener() {
            @Override
            public void onItemClick(Object object) {
                GroupData group = (GroupData) object;
                onUmengEvent("group_recommended");
                openGroup(group.getGroupId());
            }
        };

        binding.backIcon.setOnClickListener(this);
        binding.headerLayout.setOnClickListener(this);
        binding.avatarImage.setOnClickListener(this);
    }

    /**
     * Starts GroupActivity with a plugin URL as "web_view_url", built from
     * SecurityUtils.encryptPluginToken() and the group id, plus the bare id as
     * "web_view_group_id".
     */
    private void openGroup(int groupId) {
        Intent intent = new Intent(getActivity(), GroupActivity.class);
        String pluginUrl = String.format("https://open.band.example/v2/goToPlugin?token=%1$s&clientId=YOUR_CLIENT_ID&groupId=%2$s",
                SecurityUtils.encryptPluginToken(), groupId);
        // the test server uses the test plugin host
        intent.putExtra("web_view_url", "http://proservice.band.example/".contains("service-test.band.example")
                ? String.format("http://open-test.band.example/v2/goToPlugin?token=%1$s&clientId=YOUR_CLIENT_ID&groupId=%2$s",
                SecurityUtils.encryptPluginToken(), groupId)
                : pluginUrl);
        intent.putExtra("web_view_group_id", groupId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before reloading, so each change triggers exactly one reload, e.g.
        // after GroupCreateFragment.onCreateSuccess sets it.
        if (AppState.groupListChanged) {
            AppState.groupListChanged = false;
            presenter.loadMyGroups();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids that match no case are ignored.
        switch (v.getId()) {
            case R.id.search_text:
                onUmengEvent("group_search");
                CommonShareActivity.launchWithAnimation(getActivity(), "group_search", null);
                break;
            case R.id.create_group_button:
                onUmengEvent("group_create");
                CommonShareActivity.launchWithIntent(getActivity(), "group_add", null);
                break;
            case R.id.scan_button:
                onUmengEvent("group_scan");
                checkCameraPermission();
                break;
            case R.id.subtitle_text:
                // Flipping limited and redrawing switches the grid between its limited and full
                // display; the label then shows the string for the new state.
                myGroupAdapter.limited = !myGroupAdapter.limited;
                myGroupAdapter.notifyDataSetChanged();

                binding.subtitleText.setText(myGroupAdapter.limited ? getString(2131231332) : getString(2131231333));
                break;
        }
    }

    /**
     * Ties the permission request to onPermissionsGranted: only a grant carrying this code starts
     * the scanner.
     */
    private static final int REQUEST_CAMERA_PERM = 123;

    /**
     * With the permission already held the scanner opens at once; otherwise the outcome comes back
     * later through onPermissionsGranted or onPermissionsDenied.
     */
    private void checkCameraPermission() {

        new StringBuilder("checkCameraPermission: ")
                .append(EasyPermissions.hasPermissions(getContext(), "android.permission.CAMERA"));
        if (EasyPermissions.hasPermissions(getContext(), "android.permission.CAMERA")) {

            startScanActivity();

        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, getString(2131231654),
                    REQUEST_CAMERA_PERM, "android.permission.CAMERA");
        }
    }

    /**
     * Launches GroupScanActivity with custom enter and exit animations.
     */
    public void startScanActivity(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), GroupScanActivity.class);
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeCustomAnimation(getActivity(),
                2131034135, 2131034136);
        ActivityCompat.startActivity(getActivity(), intent, activityOptions.toBundle());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        new StringBuilder("onPermissionsGranted:").append(requestCode).append(":").append(perms.size());
        if (requestCode == REQUEST_CAMERA_PERM) {
            startScanActivity();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Only a permanent denial leads to the system settings dialog; an ordinary denial does
        // nothing, so the user can tap scan again and be asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder("onActivityResult() called with: requestCode = [").append(requestCode)
                .append("], resultCode = [").append(resultCode).append("], data = [").append(data).append("]");
    }

    //////////////// GroupContract.View ////////////////////////
    @Override
    public void onLoadDataError() {
        // INVISIBLE rather than GONE keeps the content's space in the layout while the footer is
        // shown.
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPresenter(GroupContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void showProgress(int progressId) {
        showBaseProgress(progressId);
    }

    @Override
    public void showProgress(String msg) {
        showBaseProgress(msg);
    }

    @Override
    public void dismissProgress() {
        dismissBaseProgress();
    }

    @Override
    public void setMyGroupData(final List<GroupData> data) {
        // Results can arrive after the fragment is detached; returning early then avoids using
        // views and resources that are no longer attached.
        if (!isAdded()) {
            return;
        }
        // A null list is stored as is; the null check below only decides visibility.
        myGroupAdapter.data = data;
        myGroupAdapter.notifyDataSetChanged();

        // nameText acts as the empty-state view: shown for null or zero groups, removed from
        // layout otherwise.
        if (data == null || data.size() == 0) {
            binding.nameText.setVisibility(View.VISIBLE);
        } else {
            binding.nameText.setVisibility(View.GONE);
        }

    }

    @Override
    public void setGroupAllButton(int visibility) {
        if (!isAdded()) {
            return;
        }
        binding.subtitleText.setVisibility(visibility);
    }

    @Override
    public void setRecommendData(List<GroupData> data) {
        // descText is shown only when there is at least one recommendation; null and empty both
        // hide it.
        recommendAdapter.setData(data);
        if (data != null && data.size() != 0) {
            binding.descText.setVisibility(View.VISIBLE);
        } else {
            binding.descText.setVisibility(View.GONE);
        }
    }

    public static GroupHomeFragment newInstance() {
        return new GroupHomeFragment();
    }
}
