/*
 * Lists the members of one group page by page, shows the member count in the list header, and lets
 * a group master remove members or hand over ownership. The group id and the role flags come from
 * the arguments bundle written by newInstance; a group id of 0 makes onCreate call close(). The
 * header offers a manage entry and an invite entry that start other shared-activity screens with
 * this group's id. When the fragment comes back to the front it reloads the count after a pause,
 * and reloads the whole list when AppState.membersChanged has been set, clearing the flag first.
 */
package cn.dalrerel.bong.group.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.GroupMember;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.fragment.MessageDialogFragment;

import java.util.List;

import unnamed.AppState;
import unnamed.EndlessScrollListener;
import unnamed.FragmentGroupMemberBinding;
import unnamed.GroupMemberContract;
import unnamed.GroupMemberListAdapter;
import unnamed.GroupMemberPresenterImpl;
import unnamed.HeaderFooterAdapter;
import unnamed.OnItemClickListener;

public class GroupMemberFragment extends BaseFragment implements GroupMemberContract.GroupMemberView {

    private FragmentGroupMemberBinding binding;
    private HeaderFooterAdapter loadMoreAdapter;
    private GroupMemberListAdapter memberAdapter;
    private GroupMemberContract.GroupMemberPresenter presenter;
    private View footerView;
    private int groupId = 0;
    private boolean isGroupMaster = false;
    private boolean isTransfer = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupId = getArguments().getInt("groupId");
            isGroupMaster = getArguments().getBoolean("isGroupMaster");
            isTransfer = getArguments().getBoolean("isTransfer");
        }
        // The shared flag is cleared on creation, so only changes made while this screen exists
        // trigger the refresh in onResume.
        AppState.membersChanged = false;

        if (groupId == 0) {
            close();
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_member, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter object is not kept here; the field is filled only by setPresenter, which
        // loadMembers below relies on.
        new GroupMemberPresenterImpl(this,getContext());
        setCustomStatusColor(R.color.activity_background_color);
        memberAdapter = new GroupMemberListAdapter(isGroupMaster, isTransfer);
        loadMoreAdapter = new HeaderFooterAdapter(memberAdapter);
        binding.memberList.setAdapter(loadMoreAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.memberList.setLayoutManager(layoutManager);
        // Each scroll to the end asks for the next page of the same group; the page number passed
        // in is not used.
        binding.memberList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                presenter.loadMembers(groupId);
            }
        });

        binding.memberList.setNestedScrollingEnabled(false);
        memberAdapter.removeListener = new OnItemClickListener<GroupMember>() {
            @Override
            public void onItemClick(final GroupMember member) {
                exitDialog(member, false);
            }
        };
        memberAdapter.transferListener = new OnItemClickListener<GroupMember>() {
            @Override
            public void onItemClick(final GroupMember member) {
                exitDialog(member, true);
            }
        };
        memberAdapter.headerListener = new GroupMemberListAdapter.HeaderActionListener() {
            @Override
            public void onManageClick() {
                Intent intent = new Intent();
                intent.putExtra("groupId", groupId);
                // Opens the manage screen with only the group id as an extra.
                CommonShareActivity.launchWithIntent(getActivity(), "group_member_new", intent);
            }

            @Override
            public void onInviteClick() {
                //isTransfer：移交权限
                Intent intent = new Intent();
                // These extras use the same keys that MemberSearchFragment.newInstance writes, so
                // the search screen can get the same group and role flags.
                intent.putExtra("groupId", groupId);
                intent.putExtra("isGroupMaster", isGroupMaster);
                intent.putExtra("isTransfer", isTransfer);
                CommonShareActivity.launchWithAnimation(getActivity(), "group_member_search", intent);
            }
        };
        // The first page of members and the member count are loaded as separate requests; the
        // count comes back through onMemberNum.
        presenter.loadMembers(groupId);
        presenter.loadMemberNum(groupId);

    }

    public void exitDialog(final GroupMember member, final boolean transfer) {
        // The delete hint is the default and the transfer hint replaces it when transfer is true;
        // the confirm button reads group_delete_hint in both cases.
        String message = getString(R.string.group_delete_member_hint, member.getNickName());
        if (transfer) {
            message = getString(R.string.group_transfer_member_hint, member.getNickName());
        }
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(message, getString(R.string.group_cancel_hint), getString(R.string.group_delete_hint), new MessageDialogFragment.DialogCallback() {
            @Override
            public void onConfirmed() {
                if (transfer) {

                    // Confirming calls either transferOwner or removeMember on the presenter;
                    // cancelling sends nothing.
                    presenter.transferOwner(groupId, member);
                } else {
                    presenter.removeMember(groupId, member);
                }
            }

            @Override
            public void onCancelled() {
                // do nothing
            }
        });
        dialog.show(getFragmentManager(), null);
    }

    public void showProgress(int message) {
        showBaseProgress(message);
    }

    @Override
    public void showProgress(String message) {
        showBaseProgress(message);
    }

    @Override
    public void dismissProgress() {
        dismissBaseProgress();
    }

    @Override
    public void setPresenter(GroupMemberContract.GroupMemberPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onSearchResult(List<GroupMember> memberList) {

        // Replaces the whole list and redraws it, including the header row.
        memberAdapter.members = memberList;
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetworkError() {
        if (!isAdded()) {
            return;
        }
        // On a network error the title area is hidden and the footer area is shown.
        binding.titleLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNeedLoadMore(boolean needLoadMore) {
        if (!isAdded()) {
            return;
        }
        if (needLoadMore) {
            // The first call that needs more data adds the loading footer; later calls only show
            // it again, and a false value hides it without removing it.
            if (loadMoreAdapter.getFooterCount() <= 0) {
                footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_loading_white, binding.memberList, false);
                loadMoreAdapter.addFooterView(footerView);
            } else if (footerView != null) {
                footerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTransferMember(GroupMember member) {
        // When the presenter reports a completed ownership transfer, the screen is closed.
        close();
    }

    @Override
    public void onDeleteMember(GroupMember groupMember) {
        int index;
        // Removal uses indexOf, so the given member must equal an entry; if the list is null or
        // the member is absent, the index is -1 and nothing changes.
        if (memberAdapter.members != null) {
            index = memberAdapter.members.indexOf(groupMember);
        } else {
            index = -1;
        }
        if (index != -1) {
            memberAdapter.members.remove(index);
            // adapter positions are one ahead of the member list
            index++;
            // For example, a member at list index 2 is removed from the list at 2 and notified as
            // row 3.
            memberAdapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void onMemberNum(int num) {
        // Stores the count for the header, then redraws all rows because the header is part of the
        // same adapter.
        memberAdapter.memberCount = num;
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShowToast(int resId) {
        if (!isAdded()) {
            return;
        }
        showToast(getString(resId));
    }

    /**
     * Overload for text that is already a string, shown as it is.
     */
    @Override
    public void onShowToast(String resId) {
        if (!isAdded()) {
            return;
        }
        showToast(resId);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    /**
     * Marks that the fragment has been paused, so onResume reloads the count only when coming
     * back, not on the first resume after onActivityCreated has already loaded it.
     */
    boolean paused = false;
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            presenter.loadMemberNum(groupId);
        }
        // The flag is cleared before the refresh, so each change set by another screen causes one
        // reload.
        if (AppState.membersChanged) {
            AppState.membersChanged = false;
            presenter.refreshMembers(groupId);
        }
    }

    /**
     * The bundle keys must match the ones read back in onCreate.
     */
    public static GroupMemberFragment newInstance(int groupId, boolean isGroupMaster, boolean isTransfer) {
        Bundle args = new Bundle();
        args.putInt("groupId", groupId);
        args.putBoolean("isGroupMaster", isGroupMaster);
        args.putBoolean("isTransfer", isTransfer);
        GroupMemberFragment fragment = new GroupMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
