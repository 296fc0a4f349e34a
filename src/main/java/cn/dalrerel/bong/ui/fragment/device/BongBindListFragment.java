/*
 * Lists devices found by a Bluetooth scan and takes the user from picking one to its
 * model-specific bind screen. The presenter drives the flow: it reports scan start, each device
 * found, not-found and Bluetooth errors, then connection and confirmation results. This fragment
 * answers through the NewBindContract.View callbacks by updating adapter rows and switching
 * between the searching page, the error page and the list. A tapped row pauses scanning and
 * connects after a short delay; on success it is either confirmed through the presenter or handed
 * to a bind fragment created with code 2, which onActivityResult handles by updating the pending
 * row and restarting the scan.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.NewBindItemModel;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.fragment.BongDialogFragment;
import cn.dalrerel.bong.ui.fragment.fit.BongFitBindFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.LineLoadingView;
import cn.dalrerel.bong.ui.view.FrameTask;

import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.rqg.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.BongModel;
import unnamed.DebouncedClickListener;
import unnamed.NewBindContract;
import unnamed.NewBindPresenter;
import unnamed.ToastUtils;

public class BongBindListFragment extends BaseFragment implements NewBindListAdapter.OnItemClickListener, NewBindContract.View {
    @BindView(R.id.left)
    IconTextView left;
    @BindView(R.id.line_loading_view)
    LineLoadingView lineLoadingView;
    @BindView(R.id.ble_view_switch)
    ViewSwitcher bleViewSwitch;
    @BindView(R.id.tv_find_error)
    TextView tvFindError;
    @BindView(R.id.btn_search_again)
    TextView btnSearchAgain;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_title_refresh)
    RelativeLayout rlTitleRefresh;

    /**
     * Handler from the app component; onItemClick posts the delayed connect on it, and
     * onDestroyView clears every callback and message queued on it.
     */
    private Handler handler = BongApp.getComponent().getHandler();
    private NewBindListAdapter adapter;
    private NewBindContract.Presenter presenter;
    /**
     * Filter passed to presenter.startSearch and checked in exitSearch; it stays empty when the
     * fragment has no arguments and becomes null when built with newInstance(), which stores a
     * null value under the key.
     */
    private String searchModel = "";
    /**
     * Shared by the back icon and the search-again button; the view id picks the action.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.btn_search_again:
                    // The search restarts and the old rows are cleared; models can still be null
                    // if no device was ever found, hence the check.
                    presenter.startSearch(searchModel);
                    if (adapter.models != null) {
                        adapter.models.clear();
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.left:
                    exitSearch();
                    break;
            }
        }
    };
    /**
     * Row waiting on a bind screen's outcome; it is set before each bind fragment opens and read
     * by onActivityResult for request code 2.
     */
    private NewBindItemModel pendingModel = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchModel = getArguments().getString("fit_search_model");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968708, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCustomStatusColor(2131558500);
        bleViewSwitch.setInAnimation(getActivity(), android.R.anim.slide_in_left);
        bleViewSwitch.setOutAnimation(getActivity(), android.R.anim.slide_out_right);
        mRecyclerView.setVisibility(View.GONE);// 设置默认隐藏
        rlTitleRefresh.setVisibility(View.GONE);// 设置默认隐藏
        SwipeDismissItemAnimator swipeDismissItemAnimator = new SwipeDismissItemAnimator();
        mRecyclerView.setItemAnimator(swipeDismissItemAnimator);
        // Restarts the loading animation once, just before the first draw: a Timer runs a
        // FrameTask after 100 ms and then every 150 ms. The listener removes itself so it fires
        // only once, and returning false cancels that single draw pass.
        lineLoadingView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        lineLoadingView.stopAnimation();
                        lineLoadingView.timerTask = new FrameTask(lineLoadingView);
                        lineLoadingView.timer = new Timer();
                        lineLoadingView.timer.schedule(lineLoadingView.timerTask, 100L, 150L);
                        lineLoadingView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
        left.setOnClickListener(clickListener);
        btnSearchAgain.setOnClickListener(clickListener);
        adapter = new NewBindListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(false);

        // Row clicks reach onItemClick through this field.
        adapter.listener = this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter field is only assigned in setPresenter, so the presenter must register
        // itself with this view while being constructed; otherwise the next two calls throw a
        // NullPointerException.
        new NewBindPresenter(this);
        presenter.init();
        presenter.startSearch(searchModel);
    }

    public static BongBindListFragment newInstance() {
        return BongBindListFragment.newInstance(null);
    }

    /**
     * Stores the filter under the key onCreate reads; a null argument is stored as a null value,
     * which onCreate then copies into searchModel.
     */
    public static BongBindListFragment newInstance(String searchModel) {
        Bundle b = new Bundle();
        BongBindListFragment f = new BongBindListFragment();
        b.putString("fit_search_model", searchModel);
        f.setArguments(b);
        return f;
    }

    /**
     * Each check skips one manager: with "bong_search_fit" only the connection manager is closed,
     * with "bong_search_bong" only the BLE manager is closed, and with any other value, including
     * empty or null, both are closed and reset runs twice.
     */
    private void exitSearch() {
        if (!TextUtils.equals("bong_search_fit", searchModel)) {
            presenter.reset();
            BongApp.getComponent().getBleManager().close();
        }
        if (!TextUtils.equals("bong_search_bong", searchModel)) {
            presenter.reset();
            BongApp.getComponent().getConnectionManager().close();
        }
        back();
    }

    @Override
    public boolean onBackPressed() {
        exitSearch();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resumeScan();
        getActivity().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pauseScanning();
        getActivity().unregisterReceiver(stateReceiver);
    }

    @Override
    public void onDestroyView() {
        // Removes any pending delayed connect from onItemClick before the views go away.
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        presenter.pauseScan();
    }

    @Override
    public void onDestroy() {
        // The null check on presenter covers a fragment destroyed before onActivityCreated
        // assigned it.
        super.onDestroy();
        if (lineLoadingView != null) {
            lineLoadingView.stopAnimation();
        }
        if (presenter != null) {
            presenter.reset();
        }
    }

    @Override
    public void onScanNotFound() {
        if (isAdded()) {
            onUmengEvent("device_nofound");
            tvFindError.setText(getString(2131230873));
            showState(1);// 找不到设备
        }
    }

    @Override
    public void onScanResult(List<NewBindItemModel> models) {

    }

    @Override
    public void onScanNewOne(NewBindItemModel model) {
        if (adapter.models == null) {
            adapter.models = new ArrayList<>();
        }
        if (adapter.models.contains(model)) {
            adapter.refreshItem(model);
        } else {
            adapter.models.add(model);
            adapter.notifyItemInserted(adapter.models.size() - 1);
        }
        if (mRecyclerView.getVisibility() != View.VISIBLE) {
            // reset hides both switcher pages, so only the list shows afterwards.
            bleViewSwitch.reset();
            mRecyclerView.setVisibility(View.VISIBLE);
            rlTitleRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBleError() {
        if (isAdded()) {
            showState(1);
            tvFindError.setText(getString(2131230895));
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onScanStart() {
        if (isAdded()) {
            showState(0);
        }
    }

    @Override
    public void onItemClick(NewBindItemModel model) {
        onUmengEvent("deviceadd_choose");
        presenter.pauseScan();
        // 自己延迟一下
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    presenter.connectToDevice(model);
                }
            }
        }, 600);
    }

    @Override
    public void onBindBeyond(NewBindItemModel model) {
        if (isAdded()) {
            ToastUtils.showSuccessToast(getActivity(), "绑定超过上限,弹出解绑对话框");
        }
    }

    @Override
    public void onConnectToDeviceResult(NewBindItemModel model) {
        if (isAdded()) {
            if (TextUtils.equals("connect_success", model.getMsg())) {
                model.setConnectting(true);
            } else {
                model.setConnectting(false);
                presenter.startScanning();
            }

            if (model.getBong() == BongModel.BONG_FIT) {
                if (TextUtils.equals("connect_success", model.getMsg())) {
                    pendingModel = model;
                    model.setConnectting(false);
                    showBindFragment(BongFitBindFragment.newInstance(model.getMac(), this, 2));
                } else if (TextUtils.equals("connect_error", model.getMsg())) {
                    // The error dialog is shown only while resumed, since showing a dialog after
                    // the state is saved throws; otherwise the error is dropped.
                    if (isAdded() && isResumed()) {
                        BongDialogFragment confirmFragment = new BongDialogFragment();
                        confirmFragment.setOneBtn(true);
                        confirmFragment.setCancel(getString(2131231045));
                        confirmFragment.setContent(getString(2131230857, model.getBong().toString()));
                        confirmFragment.show(getChildFragmentManager(), null);
                    }
                }
            } else {
                if (TextUtils.equals("connect_success", model.getMsg())) {
                    presenter.confirmDevice(model);
                } else if (TextUtils.equals("connect_error", model.getMsg())) {
                    if (isAdded() && isResumed()) {
                        BongDialogFragment confirmFragment = new BongDialogFragment();
                        confirmFragment.setOneBtn(true);
                        confirmFragment.setCancel(getString(2131231045));
                        confirmFragment.setContent(getString(2131230857, model.getBong().toString()));
                        confirmFragment.show(getChildFragmentManager(), null);
                    }
                }
            }
            if (TextUtils.equals("ble_no_open_error", model.getMsg())) {
                ToastUtils.showSuccessToast(getActivity(), getString(2131230895));
            }
            // Each branch ends with the row redrawn from the updated model.
            adapter.refreshItem(model);
        }
    }

    @Override
    public void unSupportDevice(final NewBindItemModel model) {
        if (isAdded() && isResumed()) {
            BongDialogFragment confirmFragment = new BongDialogFragment();
            confirmFragment.setConfirm(getString(2131231311));
            confirmFragment.setContent(getString(2131231963, model.getBong().toString()));
            confirmFragment.setOnDialogConfirmClickListener(new BongDialogFragment.ConfirmClickListener() {

                @Override
                public void onConfirm() {
                    if (isAdded()) {
                        showToast(getString(2131231962));
                        try {
                            Uri uri = Uri
                                    .parse("market://details?id=com.example.app");
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception ex) {
                            Toast.makeText(getActivity(), 2131231540,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            confirmFragment.show(getChildFragmentManager(), null);
        }
    }

    @Override
    public void onCommandResult(String msg, NewBindItemModel model) {// 指令处理结果
        if (isAdded()) {
            if (TextUtils.equals(msg, "error_x_ensure")
                    || TextUtils.equals(msg, "error_x2_ensure")) {
                model.setConnectting(false);
                model.setMsg("ensure_error");
                adapter.refreshItem(model);
            } else if (TextUtils.equals(msg, "success_x_ensure")) {// 显示确认结果
                model.setConnectting(false);
                model.setMsg("ensure_success");
                this.pendingModel = model;
                adapter.refreshItem(model);
                BongModel bongModel = model.getBong();
                switch (bongModel) {
                    case BONG_2PH:
                        showBindFragment(Bong2PHBindFragment.newInstance(model.getMac(), this, 2));
                        break;
                    case BONG_2P:
                        showBindFragment(Bong2PBindFragment.newInstance(model.getMac(), this, 2));
                        break;
                    case BONG_2S:
                        showBindFragment(BongXBindFragment.newInstance(model.getMac(), this, 2));
                        break;
                    case BONG_3HR:
                        showBindFragment(Bong3HRBindFragment.newInstance(model.getMac(), this, 2));
                        break;
                    case BONG_4:
                        showBindFragment(Bong4BindFragment.newInstance(model.getMac(), this, 2));
                        break;
                    case BONG_VR:
                        showBindFragment(BongVRBindFragment.newInstance(model.getMac(), this, 2));
                        break;
                    case BONG_V:
                        showBindFragment(BongVBindFragment.newInstance(model.getMac(), this, 2));
                        break;
                }
            } else if (TextUtils.equals(msg, "success_x2_ensure")) {
                model.setConnectting(false);
                model.setMsg("ensure_success");
                adapter.refreshItem(model);
                this.pendingModel = model;
                BongModel bongModel = model.getBong();
                switch (bongModel) {
                    case BONG_X2:
                        showBindFragment(BongX2BindFragment.newInstance(model.getMac(), this, 2));
                        break;
                    case BONG_NX2:
                        showBindFragment(BindX2Fragment.newInstance(model.getMac(), bongModel, this, 2));
                        break;
                }
            }
        }
    }

    @Override
    public void setPresenter(NewBindContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 0：搜索中，1：显示错误提示
     */
    private void showState(int state) {
        // A ViewSwitcher holds two pages, so one showNext toggles between them. For example, with
        // page 0 shown and state 1, showNext moves to the error page; when state already equals
        // the shown page, nothing changes.
        if (isAdded()) {
            if (mRecyclerView.getVisibility() != View.GONE) {
                mRecyclerView.setVisibility(View.GONE);
            }
            if (rlTitleRefresh.getVisibility() != View.GONE) {
                rlTitleRefresh.setVisibility(View.GONE);
            }
            if (state != bleViewSwitch.getDisplayedChild()) {
                bleViewSwitch.showNext();
            }
        }
    }

    /**
     * 监测蓝牙状态广播
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // ERROR is the fallback when the extra is missing; only STATE_OFF acts here,
                // pausing the scan and showing the Bluetooth error page.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_OFF) { //系统蓝牙关闭
                    if (isAdded()) {
                        presenter.pauseScan();
                        tvFindError.setText(getString(2131230895));
                        showState(1);
                    }
                }
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder("onActivityResult() called with: requestCode = [").append(requestCode).append("], resultCode = [")
                .append(resultCode).append("], data = [").append(data).append("]");
        // Code 1 is the enable-Bluetooth request from onBleError; code 2 is the code the bind
        // fragments are created with.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.startSearch(searchModel);
            } else {
                ToastUtils.showSuccessToast(getActivity(), getResources().getString(2131230895));
            }
        } else if (requestCode == 2) {
            // Either outcome sets a message on pendingModel, restarts scanning and redraws that
            // row; pendingModel is assigned before every showBindFragment call.
            if (resultCode == Activity.RESULT_OK) {
                pendingModel.setMsg("bind_cancel");
            } else {
                pendingModel.setMsg("bind_error");
            }
            presenter.startScanning();
            adapter.refreshItem(pendingModel);
        }
    }

    @Override
    public void updateDfuModel(String dfuAddress, FirmwareInfo firmwareInfo, String bongBindFlow) {
        new StringBuilder("removeModelByMac() called with: mac = [").append(dfuAddress).append("]");
        int removedIndex = -1;
        for (int i = 0; i < adapter.models.size(); i++) {
            if (TextUtils.equals(adapter.models.get(i).getMac(), dfuAddress)) {
                adapter.models.remove(i);
                removedIndex = i;
            }
        }
        // -1 means no row matched, so no removal is announced.
        if (removedIndex != -1) {
            adapter.notifyItemRemoved(removedIndex);
        }
        presenter.removeDevice(dfuAddress);
        Intent intent = new Intent(getActivity(), CommonActivity.class);
        intent.putExtra("firmware_firm_info", firmwareInfo);
        intent.putExtra("firmware_dfu_mac", dfuAddress);
        intent.putExtra("bong_bind_type", bongBindFlow);
        intent.putExtra("fragment_path", "bong_firmware_update");
        startActivity(intent);
    }

    /**
     * Adds the bind screen to common_container with custom animations, hides this fragment and
     * puts the transaction on the back stack under "search", so back returns to the list. If the
     * fragment is not added or not resumed, the request is dropped; commitAllowingStateLoss keeps
     * a late commit from throwing.
     */
    private void showBindFragment(Fragment f) {
        if (!isAdded()) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(2131034132, 2131034133,
                2131034140, 2131034141);
        fragmentTransaction.add(R.id.common_container, f);
        fragmentTransaction.addToBackStack("search");
        fragmentTransaction.hide(this);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
