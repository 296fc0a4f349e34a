/*
 * Fragment acting as the view side of GroupContract. It inflates fragment_group_home through data
 * binding. Once the activity exists, it creates a GroupHomePresenter, which registers itself back
 * through setPresenter. It then attaches a GroupListAdapter with a vertical linear layout and asks
 * the presenter to load the user's groups and the recommended groups. Progress requests are
 * forwarded to the BaseFragment helpers.
 */
package cn.dalrerel.bong.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.GroupData;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import java.util.List;

import unnamed.FragmentGroupHomeBinding;
import unnamed.GroupContract;
import unnamed.GroupHomePresenter;
import unnamed.GroupListAdapter;

public class BackupFragment extends BaseFragment implements GroupContract.View {
    private GroupContract.Presenter presenter;
    private FragmentGroupHomeBinding binding;
    private GroupListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root; the binding
        // is kept so onActivityCreated can reach groupList.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_home, container, false);
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // the presenter registers itself through setPresenter
        new GroupHomePresenter(this);
        // Runs after the binding exists, since onCreateView precedes onActivityCreated.
        adapter = new GroupListAdapter(getContext());
        binding.groupList.setAdapter(adapter);
        binding.groupList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Relies on the presenter constructor above having called setPresenter; otherwise
        // presenter is still null here.
        presenter.loadMyGroups();
        presenter.loadRecommendGroups();
    }

    /**
     * Called by the presenter during its construction; until then the field is null.
     */
    @Override
    public void setPresenter(GroupContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void showProgress(int id) {
        showBaseProgress(id);
    }

    @Override
    public void showProgress(String content) {
        showBaseProgress(content);
    }

    @Override
    public void dismissProgress() {
        dismissBaseProgress();
    }

    @Override
    public void setMyGroupData(List<GroupData> dataList) {
    }

    @Override
    public void setRecommendData(List<GroupData> dataList) {
    }

    @Override
    public void onLoadDataError() {
    }

    @Override
    public void setGroupAllButton(int isShow) {
    }

}
