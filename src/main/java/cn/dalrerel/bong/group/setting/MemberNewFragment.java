/*
 * Lists members of one group who can be accepted or rejected. The fragment is the View side of
 * MemberNewContract: it hands itself to a MemberPresenter and gets the presenter back through
 * setPresenter. It then forwards load, accept and reject calls with groupId, and the presenter
 * answers through the callbacks below. Loaded members go straight into MemberAdapter, which sits
 * inside a HeaderFooterAdapter so a loading footer can be shown while more pages may follow.
 */
package cn.dalrerel.bong.group.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.GroupMember;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import java.util.List;

import unnamed.EndlessScrollListener;
import unnamed.HeaderFooterAdapter;
import unnamed.MemberAdapter;
import unnamed.MemberNewContract;
import unnamed.MemberNewFragmentBinding;
import unnamed.MemberPresenter;

public class MemberNewFragment extends BaseFragment implements MemberNewContract.View {

    /**
     * Stays 0 when no group is passed, and onCreate leaves the screen in that case.
     */
    private int groupId = 0;
    private MemberNewContract.Presenter presenter;
    private MemberAdapter adapter;
    private HeaderFooterAdapter wrapperAdapter;
    private MemberNewFragmentBinding binding;
    private View footerView;

    public static MemberNewFragment newInstance(int groupId) {
        Bundle args = new Bundle();
        args.putInt("groupId", groupId);
        MemberNewFragment fragment = new MemberNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupId = getArguments().getInt("groupId");
        }
        if (groupId == 0) {
            back();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.member_new_fragment, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The new presenter is not stored here. The presenter field is set only through
        // setPresenter, which must have happened before loadMembers runs at the end of this
        // method.
        new MemberPresenter(this, getContext());
        setCustomStatusColor(R.color.blue);
        adapter = new MemberAdapter();
        // Stable ids let RecyclerView keep each row tied to its member across
        // notifyDataSetChanged.
        adapter.setHasStableIds(true);
        // The member adapter is wrapped so onNeedLoadMore can append a footer row without changing
        // MemberAdapter.
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        binding.recyclerView.setAdapter(wrapperAdapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("onLoadMore() called with: ");
                stringBuilder.append("currentPage = [");
                stringBuilder.append(currentPage);
                stringBuilder.append("]");
                // Only groupId is forwarded; currentPage is not passed to the presenter.
                presenter.loadMembers(groupId);
            }
        });
        binding.recyclerView.setNestedScrollingEnabled(false);
        adapter.listener = new MemberAdapter.MemberActionListener() {
            @Override
            public void onReject(GroupMember member) {
                presenter.rejectMember(groupId, member);
            }

            @Override
            public void onAccept(GroupMember member) {
                presenter.acceptMember(groupId, member);
            }

            @Override
            public void onEmpty() {
                // When the adapter runs out of members, the screen switches to the same state as a
                // load that returned nothing.
                MemberNewFragment.this.onNoData();
            }
        };
        // First page load once the adapter, listeners and presenter are in place.
        presenter.loadMembers(groupId);

    }

    public void showProgress(int stringRes) {
        showBaseProgress(stringRes);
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
    public void setPresenter(MemberNewContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSearchResult(List<GroupMember> groupMembers) {
        // Replaces the whole list instead of appending, then redraws every row.
        adapter.members = groupMembers;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetworkError() {
        if (isAdded()) {
            // Swaps the list area for the empty layout, only while the fragment is still added.
            binding.contentLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNeedLoadMore(boolean needLoadMore) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onNeedLoadMore() called with: ");
        stringBuilder.append("isNeed = [");
        stringBuilder.append(needLoadMore);
        stringBuilder.append("]");
        if (isAdded()) {
            if (needLoadMore) {
                // The footer is inflated and added only when the wrapper has none. A later false
                // hides it without removing it, and true while one exists adds nothing.
                if (wrapperAdapter.getFooterCount() <= 0) {
                    footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_loading_more_footer, binding.recyclerView, false);
                    wrapperAdapter.addFooterView(footerView);
                }
            } else {
                if (footerView != null) {
                    footerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onShowToast(int msg) {
        if (isAdded()) {
            showToast(getString(msg));
        }
    }

    @Override
    public void onAcceptResult(GroupMember member) {
        // An accepted member leaves this list, as a rejected one does below.
        adapter.removeMember(member);
    }

    @Override
    public void onRejectResult(GroupMember member) {
        adapter.removeMember(member);
    }

    @Override
    public void onNoData() {
        // Shows the title text in place of the list.
        if (isAdded()) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the presenter to drop its member data when the fragment is destroyed.
        presenter.clearMembers();
    }
}
