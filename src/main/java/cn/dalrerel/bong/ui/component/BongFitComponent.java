/*
 * Renders a weighing-scale summary card: current weight with unit, BMI and its level, change since
 * the start weight, the goal, the measure time, a semicircle showing progress toward the goal, and
 * a Bluetooth connection label. setDataAndRefresh either renders a given model or, on an IO
 * thread, computes the end of the day for a timeline page, asks the server for the latest record
 * up to that moment, falls back to the local repository, and hands the result to refreshUi on the
 * main thread. Two local broadcast receivers, registered in onFinishInflate and re-registered or
 * dropped on attach and detach, keep the connection label current and re-render after setup
 * changes. The host hears about progress, connection, connection loss and Bluetooth being off
 * through FitComponentListener; events raised while no listener is set are dropped.
 */
package cn.dalrerel.bong.ui.component;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitServerSingleDataModel;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.receiver.BodyTestReceiver;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.fragment.TimeLineFragment;
import cn.dalrerel.bong.ui.view.RunningTextView;
import cn.dalrerel.bong.ui.view.SemiCircleProgressView;

import java.io.IOException;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.AlarmRequest;
import unnamed.AlarmSyncRequest;
import unnamed.AppUtils;
import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.CommandEncoder;
import unnamed.DateUtils;
import unnamed.DebouncedClickListener;
import unnamed.DensityUtil;
import unnamed.EventTracker;
import unnamed.FitLevels;
import unnamed.HawkStore;
import unnamed.ResponseCallback;
import unnamed.UserManager;

public class BongFitComponent extends RelativeLayout {


    @BindView(R.id.tv_measure_time)
    TextView tvMeasureTime;
    @BindView(R.id.running_text)
    RunningTextView runningText;
    @BindView(R.id.tv_running_unit)
    TextView tvRunningUnit;
    @BindView(R.id.tv_bmi_value)
    TextView tvBmiValue;
    @BindView(R.id.tv_fit_state)
    TextView tvFitState;
    @BindView(R.id.tv_change_title)
    TextView tvChangeTitle;
    @BindView(R.id.tv_change_value)
    TextView tvChangeValue;
    @BindView(R.id.iv_change_img_tip)
    ImageView ivChangeImgTip;
    @BindView(R.id.tv_start_weight)
    TextView tvStartWeight;
    @BindView(R.id.tv_goal_weight)
    TextView tvGoalWeight;

    /**
     * Admin account loaded by setDataAndRefresh; refreshUi and the goal-weight click read it
     * without a null check, so setDataAndRefresh has to run before either.
     */
    FitAccount fitAccount;
    UserManager accountManager;
    /**
     * Last model passed through refreshUi, never null once refreshUi has run; unbindReceiver uses
     * it to tell whether anything has been rendered yet.
     */
    public FitWeightModel fitWeightModel;

    @BindView(R.id.iv_connect)
    TextView ivConnect;
    @BindView(R.id.semiCircleProgressView)
    public SemiCircleProgressView semiCircleProgressView;
    @BindView(R.id.tv_go_bind)
    TextView tvGoBind;
    @BindView(R.id.tv_active_record)
    TextView tvActiveRecord;
    /**
     * Loaded once in the constructor; shown beside the label for states 0 to 2 and removed for
     * state 3.
     */
    private Drawable connectIcon;
    /**
     * Recomputed from the user on every state broadcast, so a rebind takes effect on the next
     * broadcast without further bookkeeping.
     */
    private String fitMac;
    FitComponentListener fitComponentListener;


    public LocalBroadcastManager localBroadcastManager;
    /**
     * True while both receivers are unregistered; it pairs detach with attach so a receiver is
     * never registered twice or unregistered when it is not registered. It starts false because
     * onFinishInflate registers them.
     */
    private boolean receiversDetached = false;

    /**
     * One debounced listener serves all four clickable views and dispatches on the view id.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.iv_connect:
                    // The connection label is clickable only in state 3, so a tap here retries the
                    // connection.
                    updateBlueState();
                    break;
                case R.id.tv_go_bind:
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // With no adapter or Bluetooth off, the host is asked to enable it; otherwise
                    // the bind screen opens in scale-search mode. The tracking event fires in both
                    // cases.
                    if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                        if (fitComponentListener != null) {
                            fitComponentListener.onOpenBle();

                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("fit_search_model", "bong_search_fit");
                        CommonActivity.launchFromContextWithIntent(getContext(), "bong_new_bind", intent);
                    }
                    EventTracker.trackEvent("bongfit_devicebind");

                    break;
                case R.id.tv_active_record:

                    EventTracker.trackEvent("bongfit_typedata");
                    CommonShareActivity.launchFromContext(getContext(), "fit_record");

                    break;
                case R.id.tv_goal_weight:

                    Intent intent = new Intent(getContext(), CommonShareActivity.class);
                    intent.putExtra("fragment_path", "fit_goal");
                    // refreshUi disables this view once a goal exists, so a tap reaches this
                    // branch only while no goal is set.
                    intent.putExtra("fit_id", fitAccount.getId());
                    getContext().startActivity(intent);

                    break;
            }
        }
    };
    public boolean isDataLoaded = false;


    public BongFitComponent(Context context) {
        this(context, null);
    }

    public BongFitComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true returns this view itself, so the bindings below resolve
     * against the component's own children before onFinishInflate touches them.
     */
    public BongFitComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        View rootContent = LayoutInflater.from(context).inflate(R.layout.component_bongfit, this, true);
        //绑定控件


        ButterKnife.bind(this, rootContent);
        connectIcon = ContextCompat.getDrawable(getContext(), R.drawable.osw_blue_bluetooth);

    }


    /**
     * Runs when the component is inflated from a layout; the user manager, click listeners and
     * both receivers are set up only here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        accountManager = BongApp.getComponent().getUserManager();

        //设置监听
        tvActiveRecord.setOnClickListener(clickListener);
        tvGoBind.setOnClickListener(clickListener);
        ivConnect.setOnClickListener(clickListener);
        tvGoalWeight.setOnClickListener(clickListener);

        tvActiveRecord.getPaint().setFakeBoldText(true);

        //注册广播
        localBroadcastManager=LocalBroadcastManager.getInstance(getContext());
        // The first receiver follows Bluetooth connection states, the second fit setup changes
        // such as unbinding.
        localBroadcastManager.registerReceiver(stateReceiver, new IntentFilter("cn.dalrerel.bongBLE_STATE"));
        localBroadcastManager.registerReceiver(unbindReceiver, new IntentFilter("cn.dalrerel.bong.fit_setup_change"));


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again only if a detach removed them, which also keeps a first attach after
        // onFinishInflate from registering twice.
        if (receiversDetached && localBroadcastManager != null) {
            localBroadcastManager.registerReceiver(stateReceiver, new IntentFilter("cn.dalrerel.bongBLE_STATE"));
            localBroadcastManager.registerReceiver(unbindReceiver, new IntentFilter("cn.dalrerel.bong.fit_setup_change"));
            receiversDetached = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!receiversDetached && localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(stateReceiver);
            localBroadcastManager.unregisterReceiver(unbindReceiver);
            receiversDetached = true;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Replays the count-up from 0 and restarts the arc from 0 toward its stored target, then syncs
     * the connection label with the real state.
     */
    public final void resetView() {


        runningText.setStartNumber(0);
        runningText.startRunning();

        semiCircleProgressView.animatedProgress = 0;
        semiCircleProgressView.setProgress(semiCircleProgressView.targetProgress);

        //根据蓝牙状态  设置ui  根据是否连接ble设备  来设置蓝牙状态
        updateBlueState();


    }

    private void updateBlueState() {
        UserManager accountManager = BongApp.getComponent().getUserManager();
        // A user with no bound scale also gets state 0, so the label never offers a retry in that
        // case.
        if (!accountManager.getUser().isBindFit() ||  BongApp.getComponent().getConnectionManager().isConnected()) {
            setBlueState(0);
        } else {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                if (fitComponentListener != null) {
                    fitComponentListener.onOpenBle();

                }
                // Bluetooth off: the host is asked to turn it on and the label becomes tappable
                // for a later retry.
                setBlueState(3);
            } else {
                // Shows "connecting" at once; the outcome arrives later through stateReceiver,
                // which moves the label to 0 or 3.
                setBlueState(1);
                BongApp.getComponent().getConnectionManager().connect(accountManager.getUser().getFit().getMac(),null);

            }
        }
    }

    /**
     * 更新ui：ivConnect
     *
     * @param state 0 已连接  1 连接中  2 断开中  3 未连接
     */
    private void setBlueState(int state) {
        // States 0, 1 and 2 show the icon and disable the label; every other value, 3 included,
        // clears the icon and enables it so a tap retries.
        if (state == 0) {
            ivConnect.setText(this.getResources().getString(R.string.bluetooth_connected));
            ivConnect.setCompoundDrawablesWithIntrinsicBounds(connectIcon, null, null, null);
            ivConnect.setEnabled(false);
        } else if (state == 1) {
            ivConnect.setText(this.getResources().getString(R.string.bluetooth_connecting));
            ivConnect.setCompoundDrawablesWithIntrinsicBounds(connectIcon, null, null, null);
            ivConnect.setEnabled(false);
        } else if (state == 2) {
            ivConnect.setText(this.getResources().getString(R.string.bluetooth_disconnecting));
            ivConnect.setCompoundDrawablesWithIntrinsicBounds(connectIcon, null, null, null);
            ivConnect.setEnabled(false);
        } else {
            ivConnect.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            ivConnect.setEnabled(true);
            ivConnect.setText(this.getResources().getString(R.string.bluetooth_disconnected));
        }
    }


    /**
     * Height is forced to the measured width minus 120dp; for example a 360dp-wide card gets
     * 240dp. The new layout params request another layout pass that applies it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.height = getMeasuredWidth() - (int) DensityUtil.dipToPx(this.getContext(), 120);
        this.setLayoutParams(layoutParams);

    }



    /**
     * 可见时，若已绑定的 fit 已连接，则显示已连接状态
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Only ever upgrades the label to connected when a bound scale is connected; it never
        // downgrades it.
        if (isVisibleToUser) {
            if(!BongApp.getComponent().getUserManager().getUser().isBindFit()){
                return;
            }
            if (!BongApp.getComponent().getConnectionManager().isConnected()) {
                return;
            }
            setBlueState(0);
        }
    }


    /**
     * Reloads the admin account on every call; position is the timeline page index, turned below
     * into a day.
     */
    public void setDataAndRefresh(FitWeightModel weightModel, int position) {

        this.fitAccount = BongApp.getComponent().getFitAccountManager().getAdminAccount();
        if (weightModel != null) {
            refreshUi(weightModel);
        } else {
            //先从服务器加载，没有数据时读取本地数据
            Observable.just(position)
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<Integer, Boolean>() {
                        @Override
                        public Boolean call(Integer integer) {
                            // An account id of 0 drops the value, so the stream completes without
                            // onNext and refreshUi is not called, leaving the previous content on
                            // screen.
                            return fitAccount.getId()!=0;
                        }
                    })
                    .map(new Func1<Integer, Long>() {
                        @Override
                        public Long call(Integer shiftPosition) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis());
                            // The offset is position minus pageCount plus 1, so the last page is
                            // today; with pageCount 30, position 27 gives -2, two days ago. Moving
                            // to 23:59:59.999 makes the query cover that whole day.
                            calendar.add(Calendar.DATE, shiftPosition - TimeLineFragment.pageCount + 1);
                            calendar.set(Calendar.HOUR_OF_DAY, 23);
                            calendar.set(Calendar.MINUTE, 59);
                            calendar.set(Calendar.SECOND, 59);
                            calendar.set(Calendar.MILLISECOND, 999);
                            return calendar.getTimeInMillis();
                        }

                    })
                    .map(new Func1<Long, FitWeightModel>() {
                        @Override
                        public FitWeightModel call(Long dayEndMillis) {
                            // Server first; a null there (failed call, unsuccessful body, empty
                            // result or IOException) falls back to the newest locally stored
                            // weight up to the same moment.
                            FitWeightModel fitWeightModel= getWeightInfoFromServer(fitAccount.getId(), dayEndMillis);
                           if(null==fitWeightModel)
                           {
                               fitWeightModel=BongApp.getComponent().getFitWeightRepository().getLatestBeforeTime(fitAccount.getId(),dayEndMillis);
                           }
                            // Can still be null when neither source has data; RxJava 1 passes null
                            // on, and refreshUi substitutes a default model.
                            return fitWeightModel;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<FitWeightModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("BongFitComponent", "数据从服务器加载  onError: ", e);
                            // Any error in the chain, such as one thrown by the repository, still
                            // renders the card from defaults.
                            refreshUi(null);

                        }

                        @Override
                        public void onNext(FitWeightModel fitWeightModel) {
                            refreshUi(fitWeightModel);
                        }
                    });
        }
    }


    /**
     * Makes a blocking call, so it has to run off the main thread, as it does on the IO scheduler
     * above. IOException is logged and turned into null; other exceptions reach the caller.
     */
    private static FitWeightModel getWeightInfoFromServer(final int bongFitUserId, final long dayTimeStamp) {
        LoginedParams loginedParams = new LoginedParams();
        loginedParams.append("dataTime", String.valueOf(dayTimeStamp)).append("bongFitUserId", String.valueOf(bongFitUserId));
        Call<BaseModel<FitServerSingleDataModel>> callAsync = BongApp.getComponent().getApi().getLatestDataByTime(loginedParams);
        try {
            Response<BaseModel<FitServerSingleDataModel>> response = callAsync.execute();
            if (response.isSuccessful()) {
                BaseModel<FitServerSingleDataModel> responseBody = response.body();
                if (responseBody != null && responseBody.success()) {
                    FitServerSingleDataModel singleDataModel = responseBody.getResult();
                    if (singleDataModel == null) {
                        return null;
                    }

                    return singleDataModel.getBongFitData();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 刷新ui
     */
    public final void refreshUi(FitWeightModel fitWeightModel) {
        // Default model: the user's profile weight and dataTime 0, which later hides the measure
        // time.
        if (null == fitWeightModel) {
            FitWeightModel defaultModel = new FitWeightModel();
            defaultModel.setWeight(accountManager.getUser().getWeight());
            defaultModel.setBongFitUserId(fitAccount.getId());
            defaultModel.setDataTime(0);
            fitWeightModel = defaultModel;
        }

        this.fitWeightModel = fitWeightModel;

        // Account id 0 takes start and goal weights from the stored account, writing them into
        // fitAccount itself.
        if(fitAccount.getId()==0){
            FitAccount storedFitAccount=HawkStore.getFitAccount();
            if(null!=storedFitAccount){
                fitAccount.setStartWeight(storedFitAccount.getStartWeight());
                fitAccount.setGoalWeight(storedFitAccount.getGoalWeight());
            }
        }

        // A bound scale shows the connection label, an unbound user the bind button; never both.
        if (accountManager.getUser().isBindFit()) {
            tvGoBind.setVisibility(GONE);
            ivConnect.setVisibility(VISIBLE);
        } else {
            tvGoBind.setVisibility(VISIBLE);
            ivConnect.setVisibility(GONE);
        }

        //设置体重
        runningText.setTextNumber(AppUtils.scaleAndRound(this.fitWeightModel.getWeight()));

        int unitResId = AppUtils.getWeightUnitResId();
        tvRunningUnit.setText(this.getResources().getString(unitResId));

        //bmi
        float bmi = AppUtils.calcRoundedRatio(this.fitWeightModel.getWeight(), fitAccount.getHeight());

        tvBmiValue.setText(String.valueOf(bmi));
        FitLevels.BmiLevel bmiLevel = FitLevels.BmiLevel.getType(bmi);
        tvFitState.setText(this.getResources().getString(bmiLevel.getTextId()));
        tvFitState.setBackground(this.getResources().getDrawable(bmiLevel.getTextBgId()));

        //变化
        if (fitAccount.getStartWeight() > 0) {
            tvStartWeight.setText(this.getResources().getString(
                    R.string.fit_start_weight_format, fitAccount.getStartWeight()));
            float changeFromStart = this.fitWeightModel.getWeight() - fitAccount.getStartWeight();
            ivChangeImgTip.setVisibility(VISIBLE);
            // The sign picks title and arrow, and only the magnitude is shown; start 70 and
            // current 68.5 give -1.5, the reduce title, the small arrow and 1.5 passed to
            // scaleAndRound.
            if (changeFromStart > 0) {
                tvChangeTitle.setText(this.getResources().getString(R.string.fit_home_plus_enlarge_title));

                ivChangeImgTip.setImageDrawable(this.getResources().getDrawable(R.drawable.info_big));
                tvChangeValue.setText(String.valueOf(AppUtils.scaleAndRound(changeFromStart)));
            } else if (changeFromStart < 0) {
                tvChangeTitle.setText(this.getResources().getString(R.string.fit_home_plus_reduce_title));
                ivChangeImgTip.setImageDrawable(this.getResources().getDrawable(R.drawable.info_small));
                tvChangeValue.setText(String.valueOf(AppUtils.scaleAndRound(Math.abs(changeFromStart))));
            } else {
                tvChangeTitle.setText(this.getResources().getString(R.string.fit_home_plus_nochange));
                tvChangeValue.setText(String.valueOf(AppUtils.scaleAndRound(Math.abs(changeFromStart))));
                ivChangeImgTip.setVisibility(GONE);
            }
        } else {
            tvStartWeight.setText("--");
            tvChangeTitle.setText(this.getResources().getString(R.string.fit_home_plus_nochange));
            ivChangeImgTip.setVisibility(GONE);
        }

        //目标
        if (fitAccount.getGoalWeight() > 0) {
            tvGoalWeight.setText(this.getResources().getString(R.string.fit_goal_weight_format, fitAccount.getGoalWeight()));
            tvGoalWeight.setTextColor(this.getResources().getColor(R.color.coffee));

            tvGoalWeight.setEnabled(false);
        } else {
            tvGoalWeight.setText(this.getResources().getString(R.string.fit_goal_set_up));
            tvGoalWeight.setTextColor(this.getResources().getColor(R.color.colorPrimary));
            tvGoalWeight.setEnabled(true);
        }

        //时间
        String timeStr = null;
        long timeStamp = this.fitWeightModel.getDataTime();
        // dataTime 0 or less hides the time; a time from today shows in the time-only format, any
        // other day as date and time.
        if (timeStamp <= 0) {
            timeStr = null;
        } else {

            if (DateUtils.isToday(timeStamp)) {
                timeStr = this.getResources().getString(R.string.fit_main_format_measure_time1, DateUtils.formatTime(timeStamp));
            } else {
                timeStr = DateUtils.formatDateTime(timeStamp);
            }
        }
        if (TextUtils.isEmpty(timeStr)) {
            tvMeasureTime.setVisibility(GONE);
        } else {
            tvMeasureTime.setVisibility(VISIBLE);
            tvMeasureTime.setText(timeStr);
        }


        float startWeight = fitAccount.getStartWeight();
        float goalWeight = fitAccount.getGoalWeight();
        float curWeight = this.fitWeightModel.getWeight();

        // Fraction of the way from start to goal; start 80, goal 70, current 75 gives -5 / -10 =
        // 0.5. With either weight unset it stays 0.
        float progress = 0;
        if (startWeight > 0 && goalWeight > 0) {
            progress = (curWeight - startWeight) / (goalWeight - startWeight);
        }

        // Moving away from the goal gives a negative value, clamped to 0; passing the goal gives
        // more than 1, for example 68 in the case above gives 1.2, and is not capped.
        if (progress < 0) {
            progress = 0;
        }
        // Drawn without animation here; resetView is the path that animates the arc.
        semiCircleProgressView.setProgressNoAnimation(progress);

        if (fitComponentListener != null) {
            fitComponentListener.onProgress(progress);
        }


    }


    //接收更新fit的设置
    public BroadcastReceiver unbindReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-renders the last model so the bind button and connection label follow an unbind;
            // before the first render there is nothing to redraw.
            String state = intent.getStringExtra("state");
            if (TextUtils.equals(state, "unbind") && fitWeightModel != null) {
                refreshUi(fitWeightModel);
            }

        }
    };

    /**
     * 接收蓝牙状态的广播接收器
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The bound scale's address is read again on each broadcast; broadcasts with no state
            // or for another address are ignored.
            String state = intent.getStringExtra("state");
            String address = intent.getStringExtra("address");
            if (accountManager.getUser().isBindFit()) {
                fitMac = accountManager.getUser().getFit().getMac();
            } else {
                fitMac = null;
            }


            if (state == null) {
                return;
            }

            if (!TextUtils.equals(fitMac, address)) {//不是对应的mac

                return;
            }
            // Enum.valueOf throws for a name outside ConnectState; states not listed below leave
            // the label unchanged.
            switch (BleManager.ConnectState.valueOf(state)) {
                case CONNECTING:
                    setBlueState(1);
                    break;
                case DISCONNECTING:
                    setBlueState(2);
                    break;
                case CONNECTED:
                    setBlueState(0);
                    // Once connected, a timestamp request is sent, and only after it succeeds a
                    // day request for the user id; the host's onConnected fires when that second
                    // request completes. Errors from either request are not passed on to the host.
                    BongApp.getComponent().getConnectionManager().send(new AlarmSyncRequest(CommandEncoder.buildTimestampCommand(), new BleCallback() {
                        @Override
                        public void onSuccess() {
                            BongApp.getComponent().getConnectionManager().send(new AlarmRequest(CommandEncoder.buildDayCommand(accountManager.getUser().getId()), new ResponseCallback() {
                                @Override
                                public void onResponse(byte[] response) {
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                                @Override
                                public void onComplete() {

                                    if (fitComponentListener != null) {
                                        fitComponentListener.onConnected();
                                    }

                                }
                            }), null);

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    }), null);
                    break;
                // A broken connection makes the label tappable again and tells the host.
                case CONNECTION_BREAK:
                    setBlueState(3);

                    if (fitComponentListener != null) {
                        fitComponentListener.onConnectError();
                    }

                    break;

            }

        }
    };


    /**
     * After the base receiver's handling, a reading with weight above 0 and status 0 opens the
     * measurement screen.
     */
    public BroadcastReceiver bodyTestReceiver = new BodyTestReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            FitWeightModel fitWeightModel = intent.getParcelableExtra("fit_weight_value");

            if (fitWeightModel.getWeight() > 0 && fitWeightModel.getStatus() == 0) {
                Intent bodyTestIntent = new Intent();
                bodyTestIntent.setClass(getContext(), CommonShareActivity.class);
                bodyTestIntent.putExtra("fragment_path", "fit_measure");

                getContext().startActivity(bodyTestIntent);

            }
        }
    };


    public void setFitComponentListener(FitComponentListener fitComponentListener) {
        this.fitComponentListener = fitComponentListener;
    }

    /**
     * onProgress receives the same clamped value drawn on the arc; onOpenBle is raised whenever an
     * action finds Bluetooth absent or off.
     */
    public interface FitComponentListener {
        void onProgress(float progress);

        void onConnected();

        void onConnectError();

        void onOpenBle();

    }

    /**
     * Raw-typed observer with the same rendering rule as the inline one: each value is rendered,
     * and an error renders the defaults.
     */
    public static final class WeightObserver implements Observer {
        final BongFitComponent component;
        public WeightObserver(BongFitComponent component) {
            this.component = component;
        }

        public void onNext(Object o) {
            FitWeightModel fitWeightModel = (FitWeightModel) o;
            component.refreshUi(fitWeightModel);
        }
        public void onCompleted() {
        }
        public void onError(Throwable e) {
            component.refreshUi(null);
        }
    }

    /**
     * Loads every stored weight for the account by asking for the time range 0 to Long.MAX_VALUE.
     */
    public static final class StoredWeightsLoader implements Func1 {
        final BongFitComponent component;
        public StoredWeightsLoader(BongFitComponent component) {
            this.component = component;
        }

        public Object call(Object o) {
            FitAccount fitAccount = (FitAccount) o;
            return BongApp.getComponent().getFitWeightRepository().listByTimeRange(fitAccount.getId(), 0, Long.MAX_VALUE);
        }
    }

    /**
     * Passes an account on only when it is not null.
     */
    public static final class NonNullAccountFilter implements Func1 {
        final BongFitComponent component;
        public NonNullAccountFilter(BongFitComponent component) {
            this.component = component;
        }

        public Object call(Object o) {
            FitAccount fitAccount = (FitAccount) o;
            return fitAccount != null;
        }
    }

    /**
     * Reloads the admin account, stores it in the component as a side effect so refreshUi uses the
     * same account, and passes it on.
     */
    public static final class AdminAccountReloader implements Func1 {
        final BongFitComponent component;
        public AdminAccountReloader(BongFitComponent component) {
            this.component = component;
        }

        public Object call(Object o) {
            this.component.fitAccount = BongApp.getComponent().getFitAccountManager().getAdminAccount();
            return this.component.fitAccount;
        }
    }
}
