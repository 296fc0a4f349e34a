/*
 * Shows nearby places in a list and lets the user pick one, working with a PoiSearchContract
 * presenter. onActivityCreated creates the presenter, wires the list and asks it to search; the
 * presenter answers through the View methods here with results, errors and progress changes.
 * Stopping at the bottom of the list asks the presenter for more places. In edit mode a tap hands
 * the place and group id to the presenter's savePosition.
 */
package cn.dalrerel.bong.group.add;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import unnamed.FragmentGroupPositionBinding;
import unnamed.OnItemClickListener;
import unnamed.PoiBus;
import unnamed.PoiListAdapter;
import unnamed.PoiPositionPresenter;
import unnamed.PoiSearchContract;

/**
 * Picks a group's place among the places near the device, the current one checked. While a group
 * is created the pick goes back at once through PoiBus; for an existing group it is saved first.
 */
public class GroupPositionFragment extends BaseFragment implements PoiSearchContract.View {

    private FragmentGroupPositionBinding binding;
    private PoiSearchContract.Presenter presenter;
    private final PoiListAdapter adapter = new PoiListAdapter();

    /**
     * The three arguments are read back in onActivityCreated; groupId is used only when isCreate
     * is false, and getInt gives 0 if it is missing.
     */
    public static GroupPositionFragment newInstance(String position, boolean isCreate, int groupId) {
        Bundle args = new Bundle();
        args.putString("position", position);
        args.putBoolean("isCreate", isCreate);
        args.putInt("groupId", groupId);
        GroupPositionFragment fragment = new GroupPositionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_position, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result is not kept: the presenter field is assigned only in setPresenter, so the
        // calls below need this constructor to have passed the presenter back through
        // setPresenter.
        new PoiPositionPresenter(this, getActivity());
        final boolean isCreate = getArguments().getBoolean("isCreate");
        final int groupId = getArguments().getInt("groupId");
        adapter.selectedTitle = getArguments().getString("position");
        // The summary shows the current position until setLocationError replaces it with an error
        // text.
        binding.summaryText.setText(adapter.selectedTitle);
        // The listener captures isCreate and groupId as final locals, so each tap uses the
        // arguments the fragment was created with.
        adapter.itemClickListener = new OnItemClickListener<PoiItem>() {
            @Override
            public void onItemClick(PoiItem poi) {
                if (isCreate) {
                    PoiBus.post(poi);
                    back();
                } else {
                    presenter.savePosition(poi, groupId);
                }
            }
        };
        binding.positionList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.positionList.setAdapter(adapter);
        binding.positionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false once the last row is fully in view, so
                // loadPositions runs only when scrolling stops at the bottom, not on every scroll
                // event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    presenter.loadPositions();
                }
            }
        });
        // setPositionInfo does not close this dialog; dismissProgressBar, dismissProgress or
        // setLocationError do.
        showBaseProgress("");
        presenter.searchPositions();
    }

    @Override
    public void setPresenter(PoiSearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPositionInfo(List<PoiItem> poiItems) {
        // Results can arrive after the fragment is detached; the adapter list is then left as it
        // is.
        if (!isAdded()) {
            return;
        }
        // Replaces the adapter's list instead of appending, so each call must carry every place to
        // show.
        adapter.poiItems = poiItems;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLocationError() {
        // The dialog is closed before the isAdded check so it goes away even when the fragment is
        // detached; getString needs an attached fragment.
        dismissBaseProgress();
        if (isAdded()) {
            binding.summaryText.setText(getString(R.string.string_26e));
        }
    }

    @Override
    public void dismissProgressBar() {
        dismissBaseProgress();
    }

    @Override
    public void showToastMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void backFragment() {
        back();
    }

    @Override
    public void showProgress(String msg) {
        showBaseProgress(msg);
    }

    @Override
    public void dismissProgress() {
        dismissBaseProgress();
    }
}
