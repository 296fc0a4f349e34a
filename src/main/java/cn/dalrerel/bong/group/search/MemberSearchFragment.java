/*
 * Searches the members of one group by a text pattern, pages through the results, and lets a group
 * master remove a member or hand over ownership. The group id and the two role flags come from the
 * arguments bundle written by newInstance, and a group id of 0 makes the fragment call back() at
 * once. Submitting a query clears the old results, calls reset on the presenter and stores the
 * pattern, so that later page loads from the scroll listener reuse the same pattern. The presenter
 * answers through the view callbacks: results, no data, load-more state, deletion, transfer and
 * errors.
 */
package cn.dalrerel.bong.group.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.GroupMember;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.fragment.MessageDialogFragment;

import java.util.List;

import unnamed.DebouncedClickListener;
import unnamed.EndlessScrollListener;
import unnamed.GroupMemberAdapter;
import unnamed.HeaderFooterAdapter;
import unnamed.MemberContract;
import unnamed.MemberListPresenter;
import unnamed.MemberSearchFragmentBinding;
import unnamed.OnItemClickListener;

public class MemberSearchFragment extends BaseFragment implements MemberContract.View {

    private MemberSearchFragmentBinding binding;
    private GroupMemberAdapter memberAdapter;
    private HeaderFooterAdapter loadMoreAdapter;
    private MemberContract.Presenter presenter;
    private View footerView;
    /**
     * Zero means no group was given; onCreate treats it as invalid.
     */
    private int groupId = 0;
    private boolean isGroupMaster = false;
    private boolean isTransfer = false;

    /**
     * The last submitted query, not the live text of the box; load-more requests use it, so
     * editing the box without searching again does not change the next page.
     */
    private String pattern = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        if (getArguments() != null) {
            groupId = getArguments().getInt("groupId");
            isGroupMaster = getArguments().getBoolean("isGroupMaster");
            isTransfer = getArguments().getBoolean("isTransfer");
        }
        // Also catches a bundle that holds no groupId, because getInt returns 0 for a missing key.
        if (groupId == 0) {
            back();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.member_search_fragment, container, false);
        binding.fragment = this;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter object is not kept here; the field is filled only by setPresenter.
        new MemberListPresenter(this, getContext());

        // The role flags decide which per-row actions the adapter offers.
        memberAdapter = new GroupMemberAdapter(isGroupMaster, isTransfer);
        memberAdapter.setHasStableIds(true);
        // The member adapter is wrapped so a loading footer can be added under the list later, in
        // onNeedLoadMore.
        loadMoreAdapter = new HeaderFooterAdapter(memberAdapter);
        binding.resultRecycler.setAdapter(loadMoreAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.resultRecycler.setLayoutManager(layoutManager);
        binding.resultRecycler.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                presenter.searchMember(groupId, pattern);
            }
        });
        binding.searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//虚拟键盘放大镜功能启用

        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏虚拟键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Old results are cleared only when there are some, which avoids a needless
                    // full refresh when the list is already empty.
                    if (memberAdapter.members != null && memberAdapter.members.size() > 0) {
                        memberAdapter.members = null;
                        memberAdapter.notifyDataSetChanged();
                    }
                    // Reset runs before the new query, so the search starts from the presenter's
                    // initial state rather than continuing the previous query's pages.
                    presenter.reset();
                    // The pattern is saved before searching so that later onLoadMore calls repeat
                    // this exact query.
                    pattern = binding.searchEdit.getText().toString();
                    presenter.searchMember(groupId,pattern);
                }
                return false;
            }
        });

    binding.cancelText.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            finishActivity();
        }
    });

    // Turns off nested scrolling for the result list.
    binding.resultRecycler.setNestedScrollingEnabled(false);

    // Both row actions go through the same confirmation dialog; the flag picks the message and the
    // presenter call.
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

}

    public void exitDialog(final GroupMember member, final boolean transfer) {
        // The delete hint is the default, and the transfer hint replaces it when transfer is true;
        // both insert the member's nickname.
        String message = getString(R.string.group_delete_member_hint, member.getNickName());
        if (transfer) {
            message = getString(R.string.group_transfer_member_hint, member.getNickName());
        }
        // Both cases use the group_delete_hint text for the confirm button; nothing is sent to the
        // presenter unless the user confirms.
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(message, getString(R.string.group_cancel_hint), getString(R.string.group_delete_hint), new MessageDialogFragment.DialogCallback() {
            @Override
            public void onConfirmed() {
                if (transfer) {

                    presenter.transferOwner(groupId, member);
                } else {
                    presenter.deleteMember(groupId, member);
                }
            }

            @Override
            public void onCancelled() {
                // do nothing
            }
        });
        // A null tag means the dialog is not added under a name that could be looked up later.
        dialog.show(getFragmentManager(), null);
    }

    private void finishActivity() {
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.stay, R.anim.zoom_exit);
    }

    @Override
    public boolean onBackPressed() {
        finishActivity();
        return true;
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
    public void onSearchResult(List<GroupMember> memberList) {
        if (!isAdded()) {
            return;
        }
        // Replaces the whole list with the presenter's list and redraws every row, then shows the
        // result area instead of the title text.
        memberAdapter.members = memberList;
        memberAdapter.notifyDataSetChanged();
        binding.titleText.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTransferMember(GroupMember m) {
        // When the presenter reports a completed ownership transfer, the search screen is closed.
        finishActivity();
    }

    @Override
    public void onNetworkError(String errorConent) {
        showToast(errorConent);
    }

    @Override
    public void onNeedLoadMore(boolean needLoadMore) {
        if (!isAdded()) {
            return;
        }
        // The footer is inflated and added only once, when the wrapper has none. On the first call
        // footerView is null and the footer count is 0, so it is created; on later calls the
        // existing footer is just made visible again.
        if (needLoadMore) {
            if (footerView != null) {
                footerView.setVisibility(View.VISIBLE);
            }


            if (loadMoreAdapter.getFooterCount() <= 0) {
                footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_loading_white, binding.resultRecycler, false);
                loadMoreAdapter.addFooterView(footerView);
            }


        } else {
            // When no more pages are expected, the footer is hidden but stays in the adapter for
            // reuse.
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPresenter(MemberContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDeleteSuccess(GroupMember groupMember) {
        int index;
        // The member is found by indexOf, which uses equals, so the removed object must equal an
        // entry in the list. If members is null or the member is absent, the index is -1 and
        // nothing changes.
        if (memberAdapter.members != null) {
            index = memberAdapter.members.indexOf(groupMember);
        } else {
            index = -1;
        }
        if (index != -1) {
            memberAdapter.members.remove(index);
            // Only the one removed row is notified, at the same index it had in the member list.
            memberAdapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void onNoData() {
        if (!isAdded()) {
            return;
        }
        // Shows the title text and hides the results when the presenter finds no data.
        binding.titleText.setVisibility(View.VISIBLE);
        binding.resultLayout.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the fragment's own teardown.
        presenter.stop();
    }

    /**
     * The bundle keys must match the ones read back in onCreate.
     */
    public static MemberSearchFragment newInstance(int groupId, boolean isGroupMaster, boolean isTransfer) {
        Bundle args = new Bundle();
        args.putInt("groupId", groupId);
        args.putBoolean("isGroupMaster", isGroupMaster);
        args.putBoolean("isTransfer", isTransfer);
        MemberSearchFragment fragment = new MemberSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
