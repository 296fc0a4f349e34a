/*
 * Shows the signed-in user, followed by the family members stored locally, in a three-column
 * selectable grid. The adapter is created in onViewCreated and filled in onActivityCreated, so
 * that order is required. Selecting an item writes its user id to AppState and finishes the
 * activity. A click on an item asks for confirmation, then deletes the member on the server, in
 * the local table and in the list. The add button opens AddFamilyDialogFragment, whose result is
 * appended, and edit mode toggles the adapter's disabled state and the header views.
 */
package cn.dalrerel.bong.report.family;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.DbFamilyDao;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.fragment.MessageDialogFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppState;
import unnamed.DbFamily;
import unnamed.SelectFamilyFragmentBinding;
import unnamed.SelectableListAdapter;
import unnamed.ToastUtils;

public class SelectFamilyFragment extends BaseFragment {

    private boolean editMode = false;
    private SelectFamilyFragmentBinding binding;
    private SelectableListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_family_fragment, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCustomStatusColor(R.color.white);
        //初始化数据
        adapter = new SelectableListAdapter();
        adapter.setHasStableIds(true);
        // setHasFixedSize(false) lets the RecyclerView re-measure itself as members are added or
        // removed.
        binding.familyList.setHasFixedSize(false);
        binding.familyList.setAdapter(adapter);
        binding.familyList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter.listener = new SelectableListAdapter.ItemListener() {
            @Override
            public void onItemSelected(final DbFamily family) {
                // Stores the chosen member in the shared AppState before finishing the activity.
                AppState.getInstance().userId = family.userId;
                onUmengEvent("report_setting_changeuser");
                getActivity().finish();
            }

            @Override
            public void onItemClicked(final DbFamily family) {
                onUmengEvent("report_setting_delete");
                // The deletion runs only from onConfirmed; cancelling only logs an event.
                MessageDialogFragment.newInstance(getString(R.string.del_family), getString(R.string.cancel), getString(R.string.help_agree), new MessageDialogFragment.DialogCallback() {
                    @Override
                    public void onCancelled() {
                        onUmengEvent("report_setting_cancel");
                    }

                    @Override
                    public void onConfirmed() {
                        onUmengEvent("report_setting_friendadd");
                        LoginedParams loginedParams = new LoginedParams();
                        // The server identifies the member by user id, sent as a string.
                        loginedParams.append("delUserId", String.valueOf(family.userId));
                        Subscription subscription = BongApp.getComponent().getApi()
                                .delFamilyMember(loginedParams)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<BaseModel>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("SelectFamilyFragment", "onError: ", e);
                                        ToastUtils.showSuccessToast(getActivity(), getString(R.string.del_family_failed));
                                    }

                                    @Override
                                    public void onNext(BaseModel baseModel) {
                                        if (baseModel.success()) {
                                            // selectedUserId holds a user id, not a list index;
                                            // setSelectedUserId is always given ids here.
                                            // Deleting the selected member moves the selection
                                            // back to the user's own id.
                                            if (family.userId.intValue() == adapter.selectedUserId) {
                                                //如果删除的用户为当前选中，修改id为自己
                                                Integer id = BongApp.getComponent().getUserManager().getUser().getId();
                                                // AppState and the adapter are both updated, so the
                                                // global choice and the highlighted item agree on
                                                // the user's own id.
                                                AppState.getInstance().userId = id;
                                                adapter.setSelectedUserId(id);
                                            }

                                            // Removes every local row with that user id.
                                            // forCurrentThread ties the built query to the main
                                            // thread it runs on, and the deleted entities stay
                                            // attached to the DAO session.
                                            BongApp.getComponent().getDbFamilyDao().queryBuilder()
                                                    .where(DbFamilyDao.Properties.userId.eq(family.userId)).buildDelete()
                                                    .forCurrentThread().executeDeleteWithoutDetachingEntities();
                                            if (adapter.items != null) {
                                                int index = adapter.items.indexOf(family);
                                                // An index of -1 means the item is no longer in the
                                                // list, so nothing is removed or animated.
                                                if (index != -1) {
                                                    adapter.items.remove(index);
                                                    adapter.notifyItemRemoved(index);
                                                }
                                            }
                                        } else {
                                            ToastUtils.showSuccessToast(getActivity(), getString(R.string.del_family_failed));
                                        }
                                    }
                                });

                        getCompositeSubscription().add(subscription);
                    }
                }).show(getFragmentManager(), null);
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //首先把自己插入
        User user = BongApp.getComponent().getUserManager().getUser();

        // The user's own entry is rebuilt from the user manager each time, is not written to the
        // family table here, and sits at index 0 ahead of the stored members.
        DbFamily self = new DbFamily();
        self.userId = user.getId();
        self.avatarUrl = BongApp.getComponent().getUserManager().getAvatarUrl();
        self.name = user.getName() + " - " + getString(R.string.myself);

        List<DbFamily> items = new ArrayList<>();
        List<DbFamily> members = BongApp.getComponent().getDbFamilyDao().loadAll();
        items.add(0, self);
        items.addAll(members);
        // The whole list is replaced, so a full refresh is needed before the selection is applied
        // from AppState.
        adapter.items = items;
        adapter.notifyDataSetChanged();

        AppState appState = AppState.getInstance();
        adapter.setSelectedUserId(appState.getUserId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // ADJUST_PAN makes the window pan rather than resize when the soft keyboard opens, for
        // example for the add dialog's inputs.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @SuppressWarnings("unused")
    public void clickAddFamily() {
        //添加家人
        AddFamilyDialogFragment dialogFragment = new AddFamilyDialogFragment();
        dialogFragment.setListener(new AddFamilyDialogFragment.FamilyAddedListener() {
            @Override
            public void onFamilyAdded(DbFamily family) {
                // items may still be null if no list has been assigned yet, so one is created
                // before appending.
                if (adapter.items == null) {
                    adapter.items = new ArrayList<>();
                }
                adapter.items.add(family);
                // New members go to the end; with three items, the new one lands at index 3, which
                // is what notifyItemInserted receives.
                adapter.notifyItemInserted(adapter.items.size() - 1);
            }
        });
        dialogFragment.show(getFragmentManager(), null);
    }

    @SuppressWarnings("unused")
    public void editFamilyMember() {
        //进入编辑家人
        onUmengEvent("report_setting_edit");
        // Each call flips the mode, so the first call turns editing on.
        editMode = !editMode;
        // Holders are animated only when the adapter's disabled flag actually changes, and null
        // entries in holders are skipped.
        if (adapter.disabled != editMode) {
            adapter.disabled = editMode;
            for (SelectableListAdapter.ItemViewHolder holder : adapter.holders) {
                if (holder != null) {
                    holder.animateSelection(adapter.disabled);
                }
            }
        }
        if (editMode) {
            // INVISIBLE keeps the normal view's space in the layout, and the add button is hidden
            // so no member can be added while editing.
            binding.normalModeView.setVisibility(View.INVISIBLE);
            binding.editLabel.setText(R.string.edit_nearly_done);
            binding.addButton.hide();
        } else {
            binding.normalModeView.setVisibility(View.VISIBLE);
            binding.editLabel.setText(R.string.edit_family);
            binding.addButton.show();
        }
    }
}
