/*
 * Drives the home screen: a summary header that switches among sport, sleep and weight, a list of
 * data blocks below it, and a floating button that tracks the sliding panel. The presenter built
 * in onCreate is not stored there; the presenter field is set only through setPresenter, and every
 * later step dereferences it. From then on the fragment calls the presenter to load, refresh and
 * receive broadcasts, and it also serves as the presenter's view, whose HomeContract.View
 * callbacks write into the summary layout and the block adapter. Each resume rebuilds the block
 * list off the main thread and registers three receivers, which onPause unregisters.
 */
package cn.dalrerel.bong.ui.home;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.domain.DomainBase;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.report.weight.WeightReportActivity;
import cn.dalrerel.bong.sync.SyncFitService;
import cn.dalrerel.bong.sync.SyncService;
import cn.dalrerel.bong.ui.activity.BlurredActivity;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.fragment.BleErrorFragment;
import cn.dalrerel.bong.ui.fragment.DatePickFragment;
import cn.dalrerel.bong.ui.fragment.fit.FitProActivity;
import cn.dalrerel.bong.ui.fragment.fit.FitSelectDialogFragment;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BlockAdapter;
import unnamed.BlockFilter;
import unnamed.BlockMapper;
import unnamed.BlockSubscriber;
import unnamed.BluetoothHelper;
import unnamed.DataType;
import unnamed.DateUtils;
import unnamed.DebouncedClickListener;
import unnamed.DensityUtil;
import unnamed.FitAccountGroup;
import unnamed.HawkStore;
import unnamed.HomeContract;
import unnamed.HomeFragmentBinding;
import unnamed.HomeFragmentPresenter;
import unnamed.SourceMapper;
import unnamed.FitMetricItem;
import unnamed.ToastUtils;

public class HomeFragment extends BaseFragment implements HomeContract.View, HomeLayout.PanelListener, SummaryLayout.RefreshListener {

    private static final String TAG = "HomeFragment";
    /**
     * Request code for the Bluetooth-enable prompt that onRefresh passes to BluetoothHelper;
     * onActivityResult matches it to start the refresh once Bluetooth is on. It is static and not
     * final, so a change affects every instance.
     */
    public static int bindRequestCode = 13;
    /**
     * Time in milliseconds of the day on display. It is reset to now in onCreate, in onResume and
     * when today is picked. It seeds the date picker and is returned by getCurrentDate.
     */
    long currentDate = 0;
    HomeFragmentBinding binding;
    HomeFragmentPresenter presenter;
    DatePickFragment datePickFragment;
    private View floatingButton; //运动记录入口按钮
    /**
     * 40dp in pixels. It lifts the floating button above the top edge it tracks, and three times
     * this value is held back from the slide space in onSliding.
     */
    private int buttonOffset = 0;
    private int screenHeight = 0;
    private BlockAdapter adapter;  //列表数据适配器
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HomeFragment newInstance() { //返回一个新的fragment
        return new HomeFragment();
    }

    /**
     * 进入时创建
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentDate = System.currentTimeMillis(); //获取当前时间
        // The instance is not kept here; the presenter field is filled only by setPresenter, and
        // onActivityCreated reads presenter.user straight away.
        new HomeFragmentPresenter(getContext(), this);  //实例化HomeFragmentPresenter
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (HomeFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        binding.fragment = this;
        return binding.getRoot();
    }

    /**
     * view处理函数
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置线条信息
        final int spacing = (int) DensityUtil.dpToPx(getContext(), 15);
        adapter = new BlockAdapter(getContext());
        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.itemList.setAdapter(adapter);
        binding.itemList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                outRect.top = spacing;
            }
        });

        //fragment出现选择日期
        datePickFragment = new DatePickFragment();
        datePickFragment.setDatePickActionListener(
                new DatePickFragment.DatePickActionListener() {
                    @Override
                    public void onTodaySelected() {
                        // Picking today keeps this screen and reloads its blocks for the current
                        // moment, without dismissing the picker.
                        currentDate = System.currentTimeMillis(); //获取现在时间
                        presenter.loadBongBlock();
                    }

                    @Override
                    public void onCancel() {
                        datePickFragment.dismiss(); //取消datepick
                    }

                    @Override
                    public void onDateSelected(Date date) {
                        datePickFragment.dismiss();
                        // Any other day opens a separate day screen with the chosen time as
                        // "sync_time"; picking today only closes the picker.
                        if (!DateUtils.isToday(date.getTime())) {
                            Intent intent = new Intent();
                            intent.putExtra("sync_time", date.getTime()); //传入时间
                            CommonShareActivity.launchWithIntent(getActivity(), "home_day", intent); //新的跳转
                        }
                    }
                }
        );
        //控制type显示
        if (presenter.user.isBindFit() && !presenter.user.isBind()) {
            presenter.view.displayDefaultUI(DataType.Weight);
        } else {
            presenter.view.displayDefaultUI(DataType.Sport);
        }
        binding.homeHeaderLayout.listener = this;
        binding.summaryLayout.setRefreshListener(this);

        binding.summaryLayout.setLayoutListener(new SummaryLayout.LayoutListener() {
            @Override
            public void onPrimaryClick() {  //切换数据显示
                SummaryLayout summaryLayout = binding.summaryLayout;
                // Steps to the type whose id is one higher, then updateStatus repaints the status
                // color and the top date label for the new type.
                summaryLayout.currentType = DataType.getType(summaryLayout.currentType.getId() + 1);
                summaryLayout.refreshContent();
                updateStatus();
            }

            @Override
            public void onSecondaryClick() {
                SummaryLayout summaryLayout = binding.summaryLayout;
                summaryLayout.currentType = DataType.getType(summaryLayout.currentType.getId() - 1);
                summaryLayout.refreshContent();
                updateStatus();
            }

            @Override
            public void onDetailClick() { //datepick点击
                // 选择日期
                if (datePickFragment == null || !datePickFragment.isAdded()) {
                    if (!datePickFragment.isRemoving()) {
                        datePickFragment.setSelectedDate(new Date(currentDate));
                        datePickFragment.show(getChildFragmentManager(), null);
                    } else {
                        Log.e(TAG, "setDateSelectMode on removing");
                    }
                } else {
                    datePickFragment.dismiss();
                }
            }

            @Override
            public void onTypeSelected(DataType type) {
                if (type == DataType.Sleep) {
                    CommonShareActivity.launch(getActivity(), "report_sleep_main");
                } else if (type == DataType.Weight) {
                    WeightReportActivity.start(getActivity());
                } else if (type == DataType.Sport) {
                    CommonShareActivity.launch(getActivity(), "report_sport_main");
                } 
            }

            @Override
            public void onExpand() {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // With Bluetooth on, opens the binding screen to search for a scale; otherwise
                // asks the user to enable it under request code 107, whose result is only checked
                // for failure in onActivityResult.
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    Intent intent = new Intent();
                    intent.putExtra("fit_search_model", "bong_search_fit");
                    CommonActivity.launchFromContextWithIntent(getContext(), "bong_new_bind", intent);
                } else {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 107);
                }
            }

            @Override
            public void onCollapse() {
                CommonShareActivity.launchFromContext(getContext(), "fit_record");
            }
        });

        // 添加浮动按钮
        floatingButton = LayoutInflater.from(getContext()).inflate(R.layout.feat_sport_selector_item, null);
        int width = (int) DensityUtil.dpToPx(getContext(), 56);
        int height = (int) DensityUtil.dpToPx(getContext(), 56);
        buttonOffset = (int) DensityUtil.dpToPx(getContext(), 40);
        screenHeight = DensityUtil.getScreenHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.rightMargin = (int) DensityUtil.dpToPx(getContext(), 50);
        layoutParams.topMargin = 0;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        floatingButton.setLayoutParams(layoutParams);
        floatingButton.setVisibility(View.GONE);
        binding.rootLayout.addView(floatingButton);
        floatingButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                BlurredActivity.startBlurred(getActivity(), "blurred_sports_chooser", null);
            }
        });

        // Paint the status color for the type chosen above before the presenter starts loading
        // data.
        updateStatus();
        presenter.loadData();
    }

    /**
     * 设置不同状态的颜色信息
     */
     final void updateStatus() {
        if (binding == null) {
            setCustomStatusColor(R.color.colorActivity);
        } else {
            DataType currentType = binding.summaryLayout.getCurrentType();
            switch (currentType) {
                case Sleep:
                    setCustomStatusColor(R.color.colorSleep);
                    break;
                case Sport:
                    setCustomStatusColor(R.color.colorActivity);
                    break;
                case Weight:
                    setCustomStatusColor(R.color.colorWeight);
                    break;
            }
            //更新粉色区域时间显示
            if (currentType == DataType.Weight) {
                // Only weight uses its own date fields.
                presenter.view.refreshTopDate(presenter.weightDateLabel, presenter.weightDate);
            } else {
                presenter.view.refreshTopDate(presenter.summaryDateLabel, presenter.summaryDate);
            }
        }
    }

    /**
     * data的默认显示
     * @param type
     */

    @Override
    public void displayDefaultUI(DataType type) {
        binding.summaryLayout.setSummaryType(type);
    }

    @Override
    public void refreshTopDate(String label, String date) {
        binding.summaryLayout.primaryText.setText(label);
        binding.summaryLayout.secondaryText.setText(date);
    }

    /**
     * 更新标题界面
     */
    @Override
    public void refreshTitleStatus() {
        updateStatus();
    }

    /**
     * 判断显示
     * @param isVisibleToUser Hint value.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Repaint only on becoming visible, since pages can share one status bar.
        if (isVisibleToUser) {
            updateStatus();
        }
    }

    /*
     控制刷新
     */
    @Override
    public void startRefresh() {
       binding.summaryLayout.setRefresh(true);
    }

    @Override
    public void onRefresh() {
        boolean bind = presenter.user.isBind();
        boolean bindFit = presenter.user.isBindFit();
        if (!bind && !bindFit) {
            presenter.finishRefreshing();
            presenter.view.onToastTip(2131231535);
        } else if (BluetoothHelper.requestBluetoothEnable(presenter.view.getHomeFragment(), bindRequestCode)) {
            Activity homeActivity = presenter.view.getHomeActivity();
            if (homeActivity != null && !homeActivity.isFinishing()) {
                if (bind) {
                    homeActivity.startService(new Intent(homeActivity, SyncService.class));
                }
                if (bindFit) {
                    homeActivity.startService(new Intent(homeActivity, SyncFitService.class));
                }
                // Reset to -1 after starting sync, with no finishRefreshing call in this branch.
                presenter.lastSyncTime = -1;
                presenter.lastDataTime = -1;
            }
        } else {
            presenter.finishRefreshing();
        }
    }

    @Override
    public void finishRefresh() {
        // Presenter callbacks can arrive after the fragment is detached, when the binding's views
        // no longer belong to a live screen.
        if (isAdded()) {
            binding.summaryLayout.setRefresh(false);
        }
    }

    @Override
    public void onPanelStateChanged(HomeLayout.PanelState newState) {
    }

    @Override
    public void onSliding(float slidePercent, int newTop) {
        // Space left below the panel, shrinking as the panel slides. Example: screenHeight 1920,
        // newTop 600, buttonOffset 120 gives 1920 - 600 - 360 = 960; at slidePercent 0.5 that is
        // 480, so the button's reference top is 1080. At slidePercent 1 the space is 0 and the
        // button stays put.
        int space = (int) ((screenHeight - newTop - buttonOffset * 3) * (1f - slidePercent));
        if (space > 0) {
            updateButtonPosition(newTop + space);
        }
    }

    @Override
    public void onMeasureTopView(final int height) {
        // Called from the panel's layout pass, which drops the button's layout request: placed after it.
        floatingButton.post(new Runnable() {
            @Override
            public void run() {
                updateButtonPosition(height);
            }
        });
    }

    private void updateButtonPosition(int newTop) {
        // The button sits buttonOffset above newTop; for newTop 1080 and offset 120 the top margin
        // becomes 960.
        int margin = newTop - buttonOffset;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) floatingButton.getLayoutParams();
        // Only a real change triggers a new layout pass, and the first such change also reveals
        // the button.
        if (lp.topMargin != margin) {
            lp.topMargin = margin;
            floatingButton.setLayoutParams(lp);
            if (floatingButton.getVisibility() != View.VISIBLE) {
                floatingButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 回到界面重新同步数据
     */
    @Override
    public void onResume() {
        super.onResume();
        currentDate = System.currentTimeMillis();
        //展示内容
        Observable.just(1)
                .subscribeOn(Schedulers.computation())
                .map(new SourceMapper(presenter))
                .filter(new BlockFilter(presenter))
                .map(new BlockMapper(presenter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockSubscriber(presenter));
        // These registrations pair one-for-one with the unregistrations in onPause;
        // Context.unregisterReceiver throws for a receiver that is not registered. The sync
        // receiver goes through local broadcasts, while the weight and scale-setup receivers use
        // the application context.
        LocalBroadcastManager.getInstance(presenter.context).registerReceiver(presenter.syncReceiver, new IntentFilter("sync_intent_filter"));
        presenter.context.getApplicationContext().registerReceiver(presenter.weightReceiver, new IntentFilter("cn.dalrerel.bong.fit_weight"));
        presenter.context.getApplicationContext().registerReceiver(presenter.unbindReceiver, new IntentFilter("cn.dalrerel.bong.fit_setup_change"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(presenter.context).unregisterReceiver(presenter.syncReceiver);
        presenter.context.getApplicationContext().unregisterReceiver(presenter.weightReceiver);
        presenter.context.getApplicationContext().unregisterReceiver(presenter.unbindReceiver);
    }

    @Override
    public void onFingerRelease() {
        BezierLoadingView loadingView = binding.summaryLayout.loadingView;
        // On finger release the loading view settles, unless it is already showing text.
        if (loadingView.state != BezierLoadingView.LoadingState.TEXT) {
            loadingView.settleState();
        }
    }

    @Override
    public void showBleErrorFragment() {
        BleErrorFragment fragment = new BleErrorFragment();
        fragment.show(getChildFragmentManager(), null);
    }

    @Override
    public void onWeightUpdate(FitMetricItem data) {
        SummaryLayout summaryLayout = binding.summaryLayout;
        // The weight figure goes in the third summary slot, next to the two set by
        // onSummaryUpdate.
        summaryLayout.summaryData3 = data;
        summaryLayout.refreshContent();
    }

    @Override
    public void onToastTip(int textRes) {
        if (isAdded()) {
            ToastUtils.showSuccessToast(getActivity(), getString(textRes));
        }
    }

    /**
     * 判断同步状态
     *
     * @param isLoading 是否加载
     * @param textRes id
     */
    @Override
    public void onLoadTip(final boolean isLoading, int textRes) {
        if (isAdded()) {
            binding.summaryLayout.setLoadingText(isLoading, getString(textRes));
        }
    }

    @Override
    public void onSummaryUpdate(FitMetricItem data1, FitMetricItem data2) {
        SummaryLayout summaryLayout = binding.summaryLayout;
        summaryLayout.summaryData1 = data1;
        summaryLayout.summaryData2 = data2;
        summaryLayout.refreshContent();
    }

    /**
     * 展示区域内容
     * @param bongBlocks 集合
     */
    @Override
    public void onLoadBlockResult(List<DomainBase> bongBlocks) {
        Log.d(TAG, "onLoadBlockResult: .... bongBlock = " + bongBlocks);
        // On the home screen the header row is always shown, unlike the day screen, which shows it
        // only for today.
        adapter.showHeader = true;
        adapter.blocks = bongBlocks;
        adapter.notifyDataSetChanged(); //更新数据
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        Log.d(TAG, "setPresenter: 。。。presenter = " + presenter);
        this.presenter = (HomeFragmentPresenter) presenter;
    }

    @Override
    public HomeFragment getHomeFragment() {
        return this;
    }

    @Override
    public Activity getHomeActivity() {
        return getActivity();
    }

    @Override
    public long getCurrentDate() {
        return currentDate;
    }

    @Override
    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 结果转变
     *
     * @param requestCode 结果id
     * @param resultCode  状态
     * @param data        内容
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);
        // For a declined Bluetooth prompt, both request codes show the same failure toast. Only
        // the refresh code resumes work when the prompt succeeds.
        if (requestCode == bindRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                //已经开启
                startRefresh();
            } else {
                ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.bluetooth_open_fail));
            }
        } else {
            if (requestCode == 107) { // start bind fit
                if (resultCode != Activity.RESULT_OK) {
                    ToastUtils.showSuccessToast(getActivity(), getResources().getString(R.string.bluetooth_open_fail));
                }
            }
        }
    }

    /**
     * 选择体重数据所属的账户
     * @param accountGroup 账户分组
     * @param fitWeightModel 体重数据
     */
    @Override
    public void onSelectFitData(FitAccountGroup accountGroup, final FitWeightModel fitWeightModel) {
        // The dialog uses the child fragment manager, so it is shown only while the fragment is
        // attached and resumed; otherwise the weight entry is not assigned here.
        if (isAdded() && isResumed()) {
            FitSelectDialogFragment dialogFragment = new FitSelectDialogFragment();
            dialogFragment.setOnDialogClickListener(new FitSelectDialogFragment.DialogClickListener() {
                @Override
                public void onAccountSelected(int parentIdPosition) {
                    // The chosen value is looked up as an account id. The weight entry takes that
                    // account's parent user id and its own id, is saved, and then the account's
                    // detail screen opens.
                    FitAccount fitAccount = BongApp.getComponent().getFitAccountManager().findById(parentIdPosition);
                    fitWeightModel.setUserId(fitAccount.getParentUserId());
                    fitWeightModel.setBongFitUserId(fitAccount.getId());
                    BongApp.getComponent().getFitWeightRepository().save(fitWeightModel, true);
                    FitProActivity.startWithFitId(getActivity(), parentIdPosition);
                }

                //launch添加页面
                @Override
                public void onAddAccount() {
                    // The weight entry is stored in HawkStore, so the add-account screen opened
                    // next can pick it up.
                    HawkStore.setFitTempData(fitWeightModel);
                    CommonShareActivity.launchFromContext(getContext(), "fit_add_account");
                }
                //不操作
                @Override
                public void onCancel() {
                }
            });

            dialogFragment.setFitAccountList(accountGroup.mergeAccounts());
            dialogFragment.setFitDataModel(fitWeightModel);
            dialogFragment.show(getChildFragmentManager(), null);
        }
    }

    @Override
    public void gotoFitMeasureFragment() {
        if (isAdded() && isResumed()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CommonShareActivity.class);
            intent.putExtra("fragment_path", "fit_measure");
            getActivity().startActivity(intent);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter at the end of the fragment's life, after receivers were already
        // dropped in onPause.
        presenter.onDetach();
    }

}
