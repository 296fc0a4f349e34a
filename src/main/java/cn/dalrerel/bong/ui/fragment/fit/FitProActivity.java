/*
 * Shows the body-scale measurement screen for one account: the latest or a chosen record, its
 * change against the record before it, a BMI gauge, seven body-composition indicators, a goal
 * panel and a weight chart. loadData resolves the account and reads the record and its predecessor
 * from the local database on an io thread, then refreshUI draws them on the main thread. After
 * that first draw, judgeIsDataTime, getLastTwoData or getLastOneData ask the server for newer or
 * missing records, save them locally and redraw. The fields fitAccount, currentWeightModel and
 * previousWeightModel hold that shared state; they are written on io threads and read on the main
 * thread. An account panel, a local broadcast receiver and the click listener can reload the
 * screen for another account, replace it or close it.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.FitWeightDao;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitServerSingleDataModel;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.receiver.BodyTestReceiver;
import cn.dalrerel.bong.report.sum.weight.ProSumWeightFragment;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.activity.ShareActivity;
import cn.dalrerel.bong.ui.fragment.BongDialogFragment;
import cn.dalrerel.bong.ui.fragment.ShareDialogFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.RunningTextView;
import cn.dalrerel.bong.ui.widget.FitIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.AppState;
import unnamed.DateUtils;
import unnamed.EventTracker;
import unnamed.FitIndicatorStructs;
import unnamed.FitShareMapper;
import unnamed.FitLevels;
import unnamed.FitShareData;
import unnamed.FitWeight;
import unnamed.FitWeightRepository;
import unnamed.ShareUtils;
import unnamed.NpsHelper;
import unnamed.ToastUtils;
import unnamed.ColorDotDrawable;
import unnamed.AppUtils;

/**
 * Implements FitAccountSelectListener so the account panel fragment can report a choice, a deleted
 * account and a back press through onAccountSelected, onAccountDeleted and onBack.
 */
public class FitProActivity extends ShareActivity implements FitAccountSelectFragment.FitAccountSelectListener {
    private static final String TAG = "FitProFragment";

    /**
     * Shows the last two characters of the account name over a ColorDotDrawable built from the
     * account id, set in refreshUI.
     */
    @BindView(R.id.image)
    TextView accountImg;

    @BindView(R.id.select_contain)
    RelativeLayout selectContain;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_change_goal)
    TextView btnChangeGoal;
    @BindView(R.id.btn_delete)
    TextView btnDeleteWeight;
    @BindView(R.id.bmiAdvice)
    TextView tvBmiAdvice;
    @BindView(R.id.bmiState)
    TextView tvBmiState;
    @BindView(R.id.tv)
    TextView tvChangeUnit;
    @BindView(R.id.tv_change_value)
    TextView tvChangeValue;
    @BindView(R.id.tv_bmi_change_value)
    TextView tvBmiChangeValue;
    @BindView(R.id.weightPanel)
    FrameLayout weightPanel;
    @BindView(R.id.title_left)
    IconTextView titleLeft;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(com.rqg.common.R.id.title)
    TextView title;
    @BindView(R.id.tv_weight)
    RunningTextView tvRunningWeight;
    @BindView(R.id.score_val)
    TextView tvScoreValue;
    @BindView(R.id.tv_record)
    TextView tvMeasureTime;
    @BindView(R.id.ll_scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_w_unit)
    TextView tvWUnit;
    @BindView(R.id.bmiIndicatorView)
    FitIndicatorView bmiIndicatorView;

    @BindView(R.id.tv_bmi_val)
    TextView tvBmiValue;
    @BindView(R.id.icon_arrow)
    IconTextView iconArrow;
    @BindView(R.id.title_bar)
    LinearLayout llTitle;
    @BindView(R.id.ll_common)
    LinearLayout llCommon;
    @BindView(R.id.iconShare)
    IconTextView iconShare;

    @BindView(R.id.rl_goal)
    RelativeLayout rlGoal;
    @BindView(R.id.rl_no_goal)
    RelativeLayout rlNoGoal;
    @BindView(R.id.tv_cur_weight)
    TextView tvCurWeight;
    @BindView(R.id.tv_cur_weight_unit)
    TextView tvCurWeightUnit;
    @BindView(R.id.lose_weight_unit)
    TextView ivLoseWeightUnit;
    @BindView(R.id.lose_weight_state)
    TextView ivLostWeightState;
    @BindView(R.id.tv_lose_weight)
    TextView tvLoseWeight;

    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;

    /**
     * Put into select_contain in onCreate; toggleSelectContain shows or hides it and passes it the
     * current account id and the edit state.
     */
    private FitAccountSelectFragment accountSelectFragment;
    /**
     * Fed in refreshUI with seven indicator items built from currentWeightModel, or from an empty
     * placeholder model.
     */
    private FitIndicatorAdapter indicatorAdapter;

    /**
     * Chart fragment placed in weightPanel; refreshUI passes it the account id on every redraw, so
     * it must exist before loadData runs.
     */
    private ProSumWeightFragment weightFragment;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Account whose data is shown. Worker threads set it in loadData, and the main thread reads it
     * everywhere, so most UI code assumes loadData has completed at least once.
     */
    FitAccount fitAccount = null;
    /**
     * Record being shown: the latest one when fitDataTime is 0, otherwise the one at fitDataTime.
     * When it is null, refreshUI shows placeholders.
     */
    FitWeightModel currentWeightModel = null;
    /**
     * Record just before currentWeightModel in time, used only for the weight and BMI change
     * values; null leaves those as placeholders.
     */
    FitWeightModel previousWeightModel = null;

    /**
     * loadData treats exactly 0 as the admin account; any other value is looked up with findById.
     */
    private int fitId = 0; //小于等于0时为当前测量页面, 否则是某条详情时的数据
    /**
     * loadData overwrites this on every reload, and the follow-up callbacks read the field rather
     * than the parameter, so an account switch (which passes 0) sends them down the latest-data
     * path.
     */
    private long fitDataTime = 0L; //0时为当前测量页面, 否则是某条详情时的数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fit_detail_pro);
        ButterKnife.bind(this);
        // With no extras, both values stay 0, so the screen opens on the admin account's latest
        // record.
        if (getIntent() != null && getIntent().getExtras() != null) {
            fitId = getIntent().getExtras().getInt("fit_id");
            fitDataTime = getIntent().getExtras().getLong("fit_data_time", 0L);
        }
        titleLeft.setOnClickListener(clickListener);
        llTitle.setOnClickListener(clickListener);
        titleRight.setOnClickListener(clickListener);
        iconShare.setOnClickListener(clickListener);
        btnChangeGoal.setOnClickListener(clickListener);
        btnDeleteWeight.setOnClickListener(clickListener);

        //初始化
        bmiIndicatorView.setDataStruct(buildBmiDataStruct());
        // The list cannot scroll on its own, so its rows scroll with the outer ScrollView and the
        // indicators read as part of the page.
        indicatorAdapter = new FitIndicatorAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(indicatorAdapter);
        // Starts the page at its top rather than at whichever child took focus.
        mScrollView.smoothScrollTo(0, 0);
        // The chart fragment is created before loadData, because refreshUI calls
        // weightFragment.setFitId and would otherwise hit a null field.
        weightFragment = ProSumWeightFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.weightPanel, weightFragment)
                .commit();

        // The listener is set before the fragment is committed, so selections made in the panel
        // reach this activity.
        accountSelectFragment = FitAccountSelectFragment.newInstance();
        accountSelectFragment.setItemListener(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.select_contain, accountSelectFragment)
                .commitAllowingStateLoss();

        // Starts the asynchronous load; views stay in their layout defaults until its first
        // refreshUI.
        loadData(fitId, fitDataTime);

        applyStatusBarTint(R.color.fit_bottom_color);
        // Kept for registering fitWeightReceiver in onResume and unregistering it in onPause.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        if (this != null && !isDestroyed() && !isFinishing()) {
            // Runs the NpsHelper filter and two mapping steps on an io thread, waits three
            // seconds, then hands the result to FitSurveyOpener on the main thread. If the filter
            // drops the item, nothing reaches the opener.
            Observable.just(null).filter(new NpsHelper.FitBoundFilter()).subscribeOn(Schedulers.io())
                    .map(new NpsHelper.FitSurveyDueCheck()).map(new NpsHelper.FitStoredSurveyUploader())
                    .delay(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NpsHelper.FitSurveyOpener(this));
        }
    }

    /**
     * Reloads the whole screen for an account and time. It first fills fitAccount,
     * currentWeightModel and previousWeightModel from the database, then redraws, then starts one
     * server follow-up chosen by the resulting state. Each subscription goes into the composite
     * subscription.
     */
    private void loadData(final int fitId, long fitDataTime) {
        this.fitDataTime = fitDataTime;
        //获取基本信息
        Observable<Void> fitAccountObservable = Observable.just(fitId).map(new Func1<Integer, Void>() {
            @Override
            public Void call(Integer fitIdParam) {
                if (fitIdParam == 0) {
                    //获取当前用户的fitAccount
                    fitAccount = BongApp.getComponent().getFitAccountManager().getAdminAccount();
                } else {
                    //根据fitId获取fitAccount
                    fitAccount = BongApp.getComponent().getFitAccountManager().findById(fitIdParam);
                }
                return null;
            }
        });

        //获取比较时需要的体脂数据
        Observable<Void> fitWeightObservable = Observable.just(fitDataTime).map(new Func1<Long, Void>() {
            @Override
            public Void call(Long timeParam) {
                // A non-zero time means a history view, so the record is matched on exact time. A
                // zero time takes the account's latest stored record.
                if (timeParam != 0) {
                    //从db通过time获取对应的一条数据
                    FitWeightRepository repository = BongApp.getComponent().getFitWeightRepository();
                    int id = fitAccount.getId();
                    long time = timeParam;
                    new StringBuilder("getFitWeightModelByTime: fitId = ").append(id).append(", time = ").append(DateUtils.formatDateTime(time));
                    // Matches both account id and exact timestamp, with at most one row; an empty
                    // result leaves currentWeightModel null, which later starts getLastTwoData.
                    List<FitWeight> list = repository.dao.queryBuilder()
                            .where(FitWeightDao.Properties.FitId.eq(id))
                            .where(FitWeightDao.Properties.Time.eq(time))
                            .limit(1)
                            .build()
                            .forCurrentThread()
                            .list();
                    // The database entity is copied into a FitWeightModel, so the screen works on
                    // the model type rather than the stored row.
                    currentWeightModel = list != null && list.size() > 0 ? new FitWeightModel().copyModel(list.get(0)) : null;
                } else {
                    //从db通过fitId,获取最新的FitWeightModel
                    currentWeightModel = BongApp.getComponent().getFitWeightRepository().getLatest(fitAccount.getId());
                }
                // The predecessor lookup uses the found record's own time, so on the latest path
                // it is whatever came before the newest stored record.
                if (currentWeightModel != null) {
                    FitWeightRepository repository = BongApp.getComponent().getFitWeightRepository();
                    int id = fitAccount.getId();
                    long dataTime = currentWeightModel.getDataTime();
                    new StringBuilder("getLatestFitWeightModelByTimeNotContain: fitId = ").append(id).append(", time = ").append(DateUtils.formatDateTime(dataTime));
                    // A strictly-less time filter, descending order and limit 1 give the single
                    // nearest earlier record. For records at times 100, 200 and 300 with dataTime
                    // 300, it returns the one at 200.
                    List<FitWeight> list = repository.dao.queryBuilder()
                            .where(FitWeightDao.Properties.FitId.eq(id))
                            .where(FitWeightDao.Properties.Time.lt(dataTime))
                            .orderDesc(FitWeightDao.Properties.Time)
                            .limit(1)
                            .build()
                            .forCurrentThread()
                            .list();
                    previousWeightModel = list != null && list.size() > 0 ? new FitWeightModel().copyModel(list.get(0)) : null;
                } else {
                    previousWeightModel = null;
                }
                return null;
            }
        });
        // merge subscribes to the account observable first, and both are synchronous just/map
        // chains on the same io subscription, so fitAccount is set before the weight step reads
        // fitAccount.getId(). Swapping their order would read the account of the previous load, or
        // null.
        Subscription subscription = Observable.merge(fitAccountObservable, fitWeightObservable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        refreshUI();
                        // Three follow-ups. On the latest view, check the server for something
                        // newer. In history with no local record, fetch the record and its
                        // predecessor. In history with a local record, fetch only the predecessor.
                        if (FitProActivity.this.fitDataTime == 0) {
                            //该界面为当前数据界面,可能需要从服务器拉一次数据
                            judgeIsDataTime(fitAccount.getId(), FitProActivity.this.fitDataTime);
                        } else {
                            if (currentWeightModel == null) {
                                //历史数据界面,如果数据不存在,需要从服务器拉取数据
                                getLastTwoData(fitAccount.getId(), FitProActivity.this.fitDataTime);
                            } else {
                                //历史数据界面,数据存在,补全另一条数据
                                getLastOneData(fitAccount.getId(), currentWeightModel, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
        getCompositeSubscription().add(subscription);
    }


    //根据fitId去后台拉取数据
    private void judgeIsDataTime(final int fitId, long fitDataTime) {
        new StringBuilder("judgeIsDataTime() called with: fitId = [").append(fitId).append("], fitDataTime = [").append(fitDataTime).append("]");
        // Only acts on the latest-data view; the filter drops any non-zero time, and then neither
        // onNext nor getLastOneData runs.
        Subscription subscription = Observable.just(fitDataTime).subscribeOn(Schedulers.io())
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long dataTime) {
                        return dataTime == 0;
                    }
                })
                .map(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        boolean isNeedRefresh = false;
                        //取系统时间作为查询数据的时间
                        long now = System.currentTimeMillis();
                        // Asking with the current wall-clock time requests the account's newest
                        // server record.
                        FitWeightModel latestFitWeightModel =
                                getLatestDataByTimeFromServer(fitId, now);
                        // The fitId comparison drops the result if another account was chosen
                        // while the request was in flight. A server record replaces the current
                        // one only when there is none locally, or when the server one is strictly
                        // newer.
                        if (latestFitWeightModel != null && fitId == fitAccount.getId() &&
                            (currentWeightModel == null || currentWeightModel.getDataTime() < latestFitWeightModel.getDataTime())) {

                            // The redraw happens later, in getLastOneData, once the predecessor of
                            // this new record is known, so current and previous are shown
                            // together.
                            isNeedRefresh = true;
                            currentWeightModel = latestFitWeightModel;
                            // 将最新的数据存入数据库
                            BongApp.getComponent().getFitWeightRepository().save(latestFitWeightModel, false);
                        }
                        return isNeedRefresh;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "judgeIsDataTime onError: ", e);
                    }

                    @Override
                    public void onNext(Boolean isNeedRefresh) {
                        new StringBuilder("judgeIsDataTime onNext: isNeedRefresh = ").append(isNeedRefresh);
                        // Always follows up with the predecessor lookup, even without a newer
                        // record. In that case isNeedRefresh is false and getLastOneData redraws
                        // only if the predecessor differs.
                        getLastOneData(fitAccount.getId(), currentWeightModel, isNeedRefresh);

                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * For a history view whose record is missing locally: fetches the record for the requested
     * time, then the one before it, saves both and redraws. A zero time is filtered out, so
     * nothing runs.
     */
    private void getLastTwoData(final int fitId, final long fitDataTime) {
        new StringBuilder("getLastTwoData() called with: fitId = [").append(fitId).append("], fitDataTime = [").append(fitDataTime).append("]");
        Subscription subscription = Observable.just(fitDataTime).subscribeOn(Schedulers.io())
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long dataTime) {
                        return dataTime != 0;
                    }
                })
                .map(new Func1<Long, FitWeightModel>() {
                    @Override
                    public FitWeightModel call(Long dataTime) {
                        //得到当前数据的原因,是因为数据库中不存在这条数据
                        return getLatestDataByTimeFromServer(fitId, dataTime);
                    }
                })
                .map(new Func1<FitWeightModel, FitWeightModel>() {

                    @Override
                    public FitWeightModel call(FitWeightModel fitWeightModel) {
                        // With no record on the server, or once another account is picked, null flows
                        // on and onNext does not redraw.
                        // The screen stays as loadData left it.
                        if (fitWeightModel == null || fitId != fitAccount.getId()) {
                            return null;
                        }
                        currentWeightModel = fitWeightModel;
                        // One second before the fetched record's time, so the second request asks
                        // for data up to just before it, not the record itself.
                        long previousTime = fitWeightModel.getDataTime() - TimeUnit.SECONDS.toMillis(1);
                        //从服务器拉取
                        previousWeightModel = getLatestDataByTimeFromServer(fitId, previousTime);
                        if (previousWeightModel != null) {
                            // 将数据存入数据库
                            BongApp.getComponent().getFitWeightRepository().save(previousWeightModel, false);
                        }
                        // Both records go to the local repository, so reopening this history entry
                        // finds it in the database and takes the getLastOneData path instead.
                        BongApp.getComponent().getFitWeightRepository().save(fitWeightModel, false);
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
                        Log.e(TAG, "getLastTwoData onError: ", e);
                    }

                    @Override
                    public void onNext(FitWeightModel fitWeightModel) {
                        new StringBuilder("getLastTwoData onNext: fitWeightModel = ").append(fitWeightModel);
                        // A null from the map step means the server had nothing or the account
                        // changed, so the screen keeps what loadData drew.
                        if (fitWeightModel != null) {
                            refreshUI();
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Makes a blocking Retrofit call with execute(), so it must run off the main thread; every
     * caller here uses an io scheduler. Returns null for a failed HTTP status, an empty body, a
     * body whose success() is false, a missing result, or an IOException.
     */
    static FitWeightModel getLatestDataByTimeFromServer(int fitId, long endTime) {
        new StringBuilder("getLatestDataByTimeFromServer called with: fitId = [").append(fitId).append("], endTime = [").append(DateUtils.formatDateTime(endTime)).append("]");
        LoginedParams loginedParams = new LoginedParams();
        loginedParams.append("dataTime", String.valueOf(endTime))
                .append("bongFitUserId", String.valueOf(fitId));
        Call<BaseModel<FitServerSingleDataModel>> cloudCall = BongApp.getComponent().getApi().getLatestDataByTime(loginedParams);
        try {
            // The account id goes as bongFitUserId and the cut-off time as dataTime, both sent as
            // decimal strings.
            Response<BaseModel<FitServerSingleDataModel>> cloudResponse = cloudCall.execute();
            new StringBuilder("getLatestDataByTimeFromServer: response = ").append(cloudResponse.body());
            if (cloudResponse.isSuccessful()) {
                BaseModel<FitServerSingleDataModel> cloudModel = cloudResponse.body();
                if (cloudModel != null && cloudModel.success()) {
                    FitServerSingleDataModel fitServerSingleDataModel = cloudModel.getResult();
                    if (fitServerSingleDataModel == null) {
                        return null;
                    }
                    return fitServerSingleDataModel.getBongFitData();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches the record before fitWeightModel from the server and saves it, then decides on the
     * main thread whether previousWeightModel and the screen should change. A null model is
     * filtered out, so nothing happens.
     */
    private void getLastOneData(final int fitId, final FitWeightModel fitWeightModel, final boolean isNeedRefresh) {
        new StringBuilder("getLastOneData() called with: fitId = [").append(fitId).append("], fitWeightModel = [").append(fitWeightModel).append("]");
        Subscription subscription = Observable.just(fitWeightModel).subscribeOn(Schedulers.io())
                .filter(new Func1<FitWeightModel, Boolean>() {
                    @Override
                    public Boolean call(FitWeightModel fm) {
                        return fm != null;
                    }
                })
                .map(new Func1<FitWeightModel, FitWeightModel>() {
                    @Override
                    public FitWeightModel call(FitWeightModel fm) {
                        // 计算一个时间,这个时间比当前时候早一秒
                        long previousTime = fm.getDataTime() - TimeUnit.SECONDS.toMillis(1);
                        // Time example: a record at 1 000 000 ms asks the server for data up to
                        // 999 000 ms.
                        FitWeightModel previousModel = getLatestDataByTimeFromServer(fitId, previousTime);
                        if (previousModel != null) {
                            // 将数据存入数据库
                            BongApp.getComponent().getFitWeightRepository().save(previousModel, false);
                        }
                        return previousModel;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FitWeightModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getLastOneData onError: ", e);
                    }

                    @Override
                    public void onNext(FitWeightModel fitWeightModel) {
                        new StringBuilder("getLastOneData onNext: fitWeightModel = ").append(fitWeightModel);
                        // Drops the result if the user switched accounts while the request ran, so
                        // one account's predecessor is never paired with another's record.
                        if (fitId != fitAccount.getId()) {
                            return;
                        }
                        // With isNeedRefresh true, judgeIsDataTime has already replaced
                        // currentWeightModel, so the screen is redrawn even when no predecessor
                        // came back.
                        if (isNeedRefresh) { //需要刷新数据
                            if (fitWeightModel != null) {
                                previousWeightModel = fitWeightModel;
                            }

                            refreshUI();
                        } else {
                            // Otherwise it redraws only when the server's predecessor is new or
                            // has a different time from the one loadData read locally, which
                            // avoids redrawing identical data.
                            if (fitWeightModel != null && (previousWeightModel == null ||
                                previousWeightModel.getDataTime() != fitWeightModel.getDataTime())) {
                                previousWeightModel = fitWeightModel;
                                refreshUI();
                            }
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Builds the five BMI bands for the gauge: open-ended below 18.5, then 18.5–24, 24–28 and
     * 28–35.1, then open-ended from 35.1. Each band carries a level from 1 to 5 and a display
     * label.
     */
    private FitIndicatorView.DataStruct buildBmiDataStruct() {
        FitIndicatorView.DataStruct dataStruct = new FitIndicatorView.DataStruct();
        List<FitIndicatorView.Range> items = new ArrayList<>();
        Resources resources = getResources();
        // The index only picks which band to fill, so each pass adds exactly one Range and the
        // list keeps the ascending band order.
        for (int i = 0; i < 5; i++) {
            FitIndicatorView.Range indicatorData = new FitIndicatorView.Range();
            if (i == 0) {
                indicatorData.noLowerBound = true;
                indicatorData.max = 18.5f;
                indicatorData.name = resources.getString(R.string.fit_bmi_thin);
                indicatorData.label = "<18.5";
                indicatorData.level = 1;
            } else if (i == 1) {
                indicatorData.min = 18.5f;
                indicatorData.max = 24f;
                indicatorData.name = resources.getString(R.string.fit_bmi_normal);
                indicatorData.label = "18.5-24";
                indicatorData.level = 2;
            } else if (i == 2) {
                indicatorData.min = 24f;
                indicatorData.max = 28f;
                indicatorData.name = resources.getString(R.string.fit_bmi_overweight);
                indicatorData.label = "24-28";
                indicatorData.level = 3;
            } else if (i == 3) {
                indicatorData.min = 28f;
                indicatorData.max = 35.1f;
                indicatorData.name = resources.getString(R.string.fit_bmi_obese);
                indicatorData.label = "28-35";
                indicatorData.level = 4;
            } else if (i == 4) {
                indicatorData.min = 35.1f;
                indicatorData.noUpperBound = true;
                indicatorData.name = resources.getString(R.string.fit_bmi_very_obese);
                indicatorData.label = ">35";
                indicatorData.level = 5;
            }
            items.add(indicatorData);
        }
        dataStruct.ranges = items;
        return dataStruct;
    }

    /**
     * 刷新UI
     */
    final void refreshUI() {
        // Redraws every view from fitAccount, currentWeightModel and previousWeightModel, then the
        // goal panel and the chart. fitAccount must be non-null, while both weight models may be
        // null. It is called on the main thread from the load and follow-up callbacks.
        new StringBuilder("refreshUI: fitAccount = ").append(fitAccount);
        new StringBuilder("refreshUI: fitWeightModel = ").append(currentWeightModel);
        new StringBuilder("refreshUI: secondehtModel = ").append(previousWeightModel);
        // 用户昵称
        title.setText(String.valueOf(fitAccount.getName()));
        // The unit label comes from AppUtils on each redraw, so a unit setting changed elsewhere
        // shows on the next refresh.
        tvChangeUnit.setText(getString(AppUtils.getWeightUnitResId()));
        tvWUnit.setText(getString(AppUtils.getWeightUnitResId()));
        //设置名字的头像显示
        String nameHead = fitAccount.getName();
        // Names longer than two characters are cut to their last two, for example "abcde" becomes
        // "de"; an empty or short name is shown as is.
        if (!TextUtils.isEmpty(nameHead) && nameHead.length() > 2) {
            nameHead = nameHead.substring(nameHead.length() - 2, nameHead.length());
        }
        this.accountImg.setText(nameHead);
        // The background is built from the account id, so each account keeps the same dot between
        // redraws.
        ColorDotDrawable drawable = new ColorDotDrawable(fitAccount.getId());
        this.accountImg.setBackground(drawable);

        // 显示最新的测量数据
        if (currentWeightModel != null) {
            // A positive time on today's date shows the today string with a clock time. Another
            // day shows just the date, and a time of 0 or less shows "--".
            tvMeasureTime.setText(currentWeightModel.getDataTime() > 0L ? DateUtils.isToday(currentWeightModel.getDataTime()) ? getResources()
                    .getString(R.string.upload_succeed_today, DateUtils.formatTime(currentWeightModel.getDataTime())) : DateUtils.formatDate(currentWeightModel.getDataTime()) : "--");
            // Restarting the counter from 0 makes the weight animate up to its new value on each
            // redraw.
            tvRunningWeight.setStartNumber(0);
            tvRunningWeight.setAndRunTextNumber(AppUtils.scaleAndRound(currentWeightModel.getWeight()));
            tvScoreValue.setText(String.valueOf(computeScore()));

            if (previousWeightModel != null) {
                // Sign is written by hand because the magnitude goes through scaleAndRound. For
                // example, 70.4 after 71.0 gives a negative change and shows "-" followed by the
                // rounded 0.6.
                float weightChange = currentWeightModel.getWeight() - previousWeightModel.getWeight();
                if (weightChange > 0) {
                    tvChangeValue.setText(String.valueOf("+" + AppUtils.scaleAndRound(weightChange))); //体重较前一次
                } else if (weightChange < 0) {
                    tvChangeValue.setText(String.valueOf("-" + AppUtils.scaleAndRound(Math.abs(weightChange))));
                } else {
                    tvChangeValue.setText("0");
                }
                // Both values use the account's current height, so a height change alters both
                // alike.
                float currentBmi = AppUtils.calcRoundedRatio(currentWeightModel.getWeight(), fitAccount.getHeight());
                float previousBmi = AppUtils.calcRoundedRatio(previousWeightModel.getWeight(), fitAccount.getHeight());
                // A zero previous value would make the percentage divide by zero, so the
                // placeholder is shown instead.
                if (previousBmi != 0) {
                    // Percentage change, not absolute. For example, previous 20.0 and current 22.0
                    // give (2 / 20) × 100 = 10, shown as "+10.0" after roundToOneDecimal.
                    float bmiChange = (currentBmi - previousBmi) / previousBmi * 100;
                    bmiChange = AppUtils.roundToOneDecimal(bmiChange);
                    if (bmiChange > 0) {
                        tvBmiChangeValue.setText(String.valueOf("+" + bmiChange));
                    } else if (bmiChange < 0) {
                        tvBmiChangeValue.setText(String.valueOf("-" + Math.abs(bmiChange)));
                    } else {
                        tvBmiChangeValue.setText("0");
                    }
                } else {
                    tvBmiChangeValue.setText(getString(R.string.empty_data));
                }
            } else {
                tvChangeValue.setText(getString(R.string.empty_data));
                tvBmiChangeValue.setText(getString(R.string.empty_data));
            }
        } else {
            tvMeasureTime.setText(getString(R.string.empty_data));
            tvRunningWeight.setTextValue(getString(R.string.empty_data));
            tvScoreValue.setText(getString(R.string.empty_data));
            tvChangeValue.setText(getString(R.string.empty_data));
            tvBmiChangeValue.setText(getString(R.string.empty_data));
        }

        // bmi
        if (currentWeightModel != null) {
            // The same value feeds the gauge marker, the number label and the level lookup, so the
            // three always agree.
            float bmi = AppUtils.calcRoundedRatio(currentWeightModel.getWeight(), fitAccount.getHeight());
            bmiIndicatorView.setDataValue(bmi);
            tvBmiValue.setText(String.valueOf(bmi));

            // bmi 范围和状态更新
            FitLevels.BmiLevel bmiLevel = FitLevels.BmiLevel.getType(bmi);
            // The state badge is only visible when a record exists; without one, the gauge marker
            // goes to 0 and the introduction text replaces the advice.
            tvBmiState.setVisibility(View.VISIBLE);
            tvBmiState.setText(getResources().getString(bmiLevel.getTextId()));
            tvBmiState.setBackground(getResources().getDrawable(bmiLevel.getTextBgId()));
            tvBmiAdvice.setText(getResources().getString(bmiLevel.getAdviceId()));
        } else {
            tvBmiState.setVisibility(View.GONE);
            bmiIndicatorView.setDataValue(0);
            tvBmiValue.setText(getString(R.string.empty_data));
            // 还没去测量
            tvBmiAdvice.setText(getResources().getString(FitLevels.BmiLevel.getIntroduceResId()));
        }

        // Without a record, a placeholder model with zero metrics, the account's ids and the
        // current time is used. Each indicator then falls to its introduction text, because every
        // value is not above 0.
        FitIndicatorAdapter adapter = indicatorAdapter;
        FitWeightModel adapterModel = currentWeightModel;
        FitAccount adapterAccount = fitAccount;
        if (adapterModel == null) {
            // 没有数据时用一条空数据显示各项指标说明
            adapterModel = new FitWeightModel();
            adapterModel.setUserId(adapterAccount.getParentUserId());
            adapterModel.setBongFitUserId(adapterAccount.getId());
            adapterModel.setDataTime(System.currentTimeMillis());
        }
        adapter.weightModel = adapterModel;
        adapter.fitAccount = adapterAccount;
        if (adapter.weightModel != null) {
            List<FitIndicatorAdapter.IndicatorItem> items = new ArrayList<>();
            // Passed to the gender-aware level lookups and range builders; which gender 0 stands
            // for is defined by FitAccount.
            boolean genderFlag = adapter.fitAccount.getGender() == 0;
            // Age is the current year minus getBirthday, so birthday is used here as a year
            // number.
            int age = DateUtils.currentYear() - adapter.fitAccount.getBirthday();

            // 体脂率
            float bfp = adapter.weightModel.getBfp();
            // Each indicator follows the same pattern: look up a level from the value, copy that
            // level's resources into an IndicatorItem, use the advice text only for a value above
            // 0, and attach a gauge range with the value set on it.
            FitLevels.BodyFatLevel bfpLevel = FitLevels.BodyFatLevel.getType(genderFlag, bfp);
            FitIndicatorAdapter.IndicatorItem bfpItem = adapter.new IndicatorItem();
            bfpItem.nameResId = bfpLevel.getNameResId();
            bfpItem.value = bfp;
            bfpItem.valueText = String.valueOf(AppUtils.roundToOneDecimal(bfp));
            if (bfp > 0) {
                bfpItem.adviceResId = bfpLevel.getAdviceId();
            } else {
                bfpItem.adviceResId = FitLevels.BodyFatLevel.getIntroduceResId();
            }
            bfpItem.textBgResId = bfpLevel.getTextBgId();
            bfpItem.textResId = bfpLevel.getTextId();
            bfpItem.logoResId = bfpLevel.getLogoId();
            bfpItem.unitResId = bfpLevel.getUnitId();
            FitIndicatorView.DataStruct bfpStruct = FitIndicatorStructs.bodyFat(genderFlag, adapter.context);
            bfpStruct.value = bfp;
            bfpItem.dataStruct = bfpStruct;

            // 水分
            float tbw = adapter.weightModel.getTbw();
            // Unlike the other indicators, this lookup and its range also depend on age.
            FitLevels.WaterLevel tbwLevel = FitLevels.WaterLevel.getType(genderFlag, age, tbw);
            FitIndicatorAdapter.IndicatorItem tbwItem = adapter.new IndicatorItem();
            tbwItem.nameResId = tbwLevel.getNameResId();
            tbwItem.value = tbw;
            tbwItem.valueText = String.valueOf(AppUtils.roundToOneDecimal(tbw));
            if (tbw > 0) {
                tbwItem.adviceResId = tbwLevel.getAdviceId();
            } else {
                tbwItem.adviceResId = FitLevels.WaterLevel.getIntroduceResId();
            }
            tbwItem.textBgResId = tbwLevel.getTextBgId();
            tbwItem.textResId = tbwLevel.getTextId();
            tbwItem.logoResId = tbwLevel.getLogoId();
            tbwItem.unitResId = tbwLevel.getUnitId();
            FitIndicatorView.DataStruct tbwStruct = FitIndicatorStructs.water(genderFlag, age, adapter.context);
            tbwStruct.value = tbw;
            tbwItem.dataStruct = tbwStruct;

            // 肌肉
            float mmp = adapter.weightModel.getMmp();
            FitLevels.MuscleLevel mmpLevel = FitLevels.MuscleLevel.getType(genderFlag, mmp);
            FitIndicatorAdapter.IndicatorItem mmpItem = adapter.new IndicatorItem();
            mmpItem.nameResId = mmpLevel.getNameResId();
            mmpItem.value = mmp;
            mmpItem.valueText = String.valueOf(AppUtils.roundToOneDecimal(mmp));
            if (mmp > 0) {
                mmpItem.adviceResId = mmpLevel.getAdviceId();
            } else {
                mmpItem.adviceResId = FitLevels.MuscleLevel.getIntroduceResId();
            }
            mmpItem.textBgResId = mmpLevel.getTextBgId();
            mmpItem.textResId = mmpLevel.getTextId();
            mmpItem.logoResId = mmpLevel.getLogoId();
            mmpItem.unitResId = mmpLevel.getUnitId();
            FitIndicatorView.DataStruct mmpStruct = FitIndicatorStructs.muscle(genderFlag, adapter.context);
            mmpStruct.value = mmp;
            mmpItem.dataStruct = mmpStruct;

            // 骨量
            float bm = adapter.weightModel.getBm();
            FitLevels.BoneMassLevel bmLevel = FitLevels.BoneMassLevel.getType(bm);
            FitIndicatorAdapter.IndicatorItem bmItem = adapter.new IndicatorItem();
            bmItem.nameResId = bmLevel.getNameResId();
            bmItem.value = bm;
            bmItem.valueText = String.valueOf(AppUtils.roundToOneDecimal(bm));
            if (bm > 0) {
                bmItem.adviceResId = bmLevel.getAdviceId();
            } else {
                bmItem.adviceResId = FitLevels.BoneMassLevel.getIntroduceResId();
            }
            bmItem.textBgResId = bmLevel.getTextBgId();
            bmItem.textResId = bmLevel.getTextId();
            bmItem.logoResId = bmLevel.getLogoId();
            bmItem.unitResId = bmLevel.getUnitId();
            FitIndicatorView.DataStruct bmStruct = FitIndicatorStructs.boneMass(adapter.context);
            bmStruct.value = bm;
            bmItem.dataStruct = bmStruct;

            // 内脏脂肪
            float vf = adapter.weightModel.getVf();
            FitLevels.VisceralFatLevel vfLevel = FitLevels.VisceralFatLevel.getType(vf);
            FitIndicatorAdapter.IndicatorItem vfItem = adapter.new IndicatorItem();
            vfItem.nameResId = vfLevel.getNameResId();
            vfItem.value = vf;
            // This value is shown truncated to an integer, while the float indicators above use
            // one decimal.
            vfItem.valueText = String.valueOf((int) vf);
            if (vf > 0) {
                vfItem.adviceResId = vfLevel.getAdviceId();
            } else {
                vfItem.adviceResId = FitLevels.VisceralFatLevel.getIntroduceResId();
            }
            vfItem.textBgResId = vfLevel.getTextBgId();
            vfItem.textResId = vfLevel.getTextId();
            vfItem.logoResId = vfLevel.getLogoId();
            vfItem.unitResId = vfLevel.getUnitId();
            FitIndicatorView.DataStruct vfStruct = FitIndicatorStructs.visceralFat(adapter.context);
            vfStruct.value = vf;
            vfItem.dataStruct = vfStruct;

            // 基础代谢
            int bmr = adapter.weightModel.getBmr();
            FitIndicatorAdapter.IndicatorItem bmrItem = adapter.new IndicatorItem();
            // The level compares the measured value to a standard value from the adapter for this
            // gender and age; the same standard sets the gauge range below.
            FitLevels.BmrLevel bmrLevel = FitLevels.BmrLevel.getType(bmr, adapter.getStandardBmr(genderFlag, age));
            bmrItem.nameResId = bmrLevel.getNameResId();
            bmrItem.value = bmr;
            bmrItem.valueText = String.valueOf(bmr);
            if (bmr > 0) {
                bmrItem.adviceResId = bmrLevel.getAdviceId();
            } else {
                bmrItem.adviceResId = FitLevels.BmrLevel.getIntroduceResId();
            }
            bmrItem.textBgResId = bmrLevel.getTextBgId();
            bmrItem.textResId = bmrLevel.getTextId();
            bmrItem.logoResId = bmrLevel.getLogoId();
            bmrItem.unitResId = bmrLevel.getUnitId();
            FitIndicatorView.DataStruct bmrStruct = FitIndicatorStructs.bmr(adapter.context, adapter.getStandardBmr(genderFlag, age));
            bmrStruct.value = bmr;
            // Integer display matches the int value and its integer text.
            bmrStruct.showInteger = true;
            bmrItem.dataStruct = bmrStruct;

            // 身体年龄
            int bodyAge = adapter.weightModel.getBodyAge();
            FitIndicatorAdapter.IndicatorItem bodyAgeItem = adapter.new IndicatorItem();
            // The level and gauge range are set relative to the account's calendar age.
            FitLevels.BodyAgeLevel bodyAgeLevel = FitLevels.BodyAgeLevel.getType(bodyAge, age);
            bodyAgeItem.nameResId = bodyAgeLevel.getNameResId();
            bodyAgeItem.value = bodyAge;
            bodyAgeItem.valueText = String.valueOf(bodyAge);
            if (bodyAge > 0) {
                bodyAgeItem.adviceResId = bodyAgeLevel.getAdviceId();
            } else {
                bodyAgeItem.adviceResId = FitLevels.BodyAgeLevel.getIntroduceResId();
            }
            bodyAgeItem.textBgResId = bodyAgeLevel.getTextBgId();
            bodyAgeItem.textResId = bodyAgeLevel.getTextId();
            bodyAgeItem.logoResId = bodyAgeLevel.getLogoId();
            bodyAgeItem.unitResId = bodyAgeLevel.getUnitId();
            FitIndicatorView.DataStruct bodyAgeStruct = FitIndicatorStructs.bodyAge(adapter.context, age);
            bodyAgeStruct.value = bodyAge;
            bodyAgeStruct.showInteger = true;
            bodyAgeItem.dataStruct = bodyAgeStruct;

            // The add order fixes the row order in the list.
            items.add(bfpItem);
            items.add(tbwItem);
            items.add(mmpItem);
            items.add(bmItem);
            items.add(vfItem);
            items.add(bmrItem);
            items.add(bodyAgeItem);
            // The list is replaced whole and then fully rebound; no per-item change notices are
            // used.
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
        //目标界面
        refreshGoal();

        //刷新图表
        weightFragment.setFitId(fitAccount.getId());

    }

    /**
     * Updates the goal card from currentWeightModel and fitAccount. It is called from refreshUI
     * and again from onResume, so the card changes when the account's start and goal weights do.
     */
    private void refreshGoal() {
        if (currentWeightModel != null) {
            tvCurWeight.setText(String.valueOf(AppUtils.scaleAndRound(currentWeightModel.getWeight())));
            tvCurWeightUnit.setText(getString(AppUtils.getWeightUnitResId()));
        } else {
            tvCurWeight.setText(getString(R.string.empty_data));
            tvCurWeightUnit.setText(getString(AppUtils.getWeightUnitResId()));
        }
        // The goal card appears only when both start and goal weight are above 0; otherwise the
        // set-goal card shows and the button reads set instead of change.
        if (fitAccount.getStartWeight() > 0 && fitAccount.getGoalWeight() > 0) {
            btnChangeGoal.setText(getString(R.string.change));
            rlNoGoal.setVisibility(View.GONE);
            rlGoal.setVisibility(View.VISIBLE);

            // The change is measured from the start weight, not the goal. For example, start 80
            // and current 76.5 give -3.5, shown as the lose text with the rounded 3.5. Without a
            // record it stays 0 and shows no change.
            float loseWeight = 0;
            if (currentWeightModel != null) {
                loseWeight = currentWeightModel.getWeight() - fitAccount.getStartWeight();
            }

            ivLoseWeightUnit.setText(getString(AppUtils.getWeightUnitResId()));
            if (loseWeight > 0) {
                ivLostWeightState.setText(getResources().getString(R.string.increase));
                tvLoseWeight.setText(String.valueOf(AppUtils.scaleAndRound(loseWeight)));
            } else if (loseWeight < 0) {
                ivLostWeightState.setText(getResources().getString(R.string.lose));
                tvLoseWeight.setText(String.valueOf(AppUtils.scaleAndRound(Math.abs(loseWeight))));
            } else {
                ivLostWeightState.setText(getResources().getString(R.string.no_change));
                tvLoseWeight.setText(String.valueOf(AppUtils.scaleAndRound(Math.abs(loseWeight))));
            }
        } else {
            btnChangeGoal.setText(getString(R.string.set));
            rlNoGoal.setVisibility(View.VISIBLE);
            rlGoal.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAccountSelected(int fitId) {
        toggleSelectContain();
        // The panel is always closed. A reload, always on the latest-data path, happens only when
        // a different account was picked.
        if (fitId != fitAccount.getId()) {
            loadData(fitId, 0L);
            EventTracker.trackEvent("bongfit_user_choose");
        }
    }

    @Override
    public final void onBack() {
        handleBack();
    }

    /**
     * One listener serves the back icon, the share icon, the edit toggle, the delete and goal
     * buttons, and the title bar; the ids are wired in onCreate.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.title_left:
                    handleBack();
                    break;
                // Sharing needs a record; without one, a toast is shown and nothing is built.
                case R.id.iconShare:
                    // 分享
                    if (currentWeightModel == null) {
                        ToastUtils.showToast(getString(R.string.fit_no_weight_data));
                        return;
                    }
                    // The change strings are taken from the views as refreshUI last set them, so
                    // the shared image matches what is on screen.
                    FitShareData shareData = new FitShareData();
                    shareData.weightModel = currentWeightModel;
                    shareData.fitId = fitAccount.getId();
                    shareData.score = computeScore();
                    shareData.weightChangeStr = tvChangeValue.getText().toString();
                    shareData.bmiChangeStr = tvBmiChangeValue.getText().toString();
                    // A raw Subscriber receives the Bitmap made by FitShareMapper. A null bitmap
                    // does nothing, and an error shows the save-failed toast.
                    Subscriber subscriber = new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "onError: ", e);
                            ToastUtils.showSuccessToast(FitProActivity.this, getString(R.string.save_failed));
                        }

                        @Override
                        public void onNext(Object o) {
                            Bitmap bitmap = (Bitmap) o;
                            if (bitmap != null) {
                                BongApp.getComponent().getUserManager();
                                if (TextUtils.equals("international", "prod")) {
                                    ShareUtils.shareImage(FitProActivity.this, bitmap);
                                } else {
                                    ShareDialogFragment shareFragment = new ShareDialogFragment();
                                    shareFragment.setBitmap(bitmap);
                                    shareFragment.setShareFromType(4);
                                    shareFragment.show(getSupportFragmentManager());
                                }
                            }
                        }
                    };
                    if (shareData.weightModel != null) {
                        // The share image is rendered on the computation scheduler and handed back
                        // to the main thread, where the dialog fragment is shown.
                        Observable.just(FitProActivity.this).subscribeOn(Schedulers.computation())
                                .map(new FitShareMapper(shareData))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(subscriber);
                    } else {
                        subscriber.onStart();
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }

                    break;
                // The label shows the action the next tap will take. Tapping while it reads done
                // switches the panel into edit mode and hides the back icon, and tapping again
                // returns to normal mode.
                case R.id.title_right:
                    // 进入编辑界面
                    if (TextUtils.equals(titleRight.getText(), getString(R.string.done))) {
                        titleRight.setText(getString(R.string.edit));
                        titleLeft.setVisibility(View.INVISIBLE);
                        accountSelectFragment.onEditState(true);
                    } else {
                        titleRight.setText(getString(R.string.done));
                        titleLeft.setVisibility(View.VISIBLE);
                        accountSelectFragment.onEditState(false);
                    }
                    break;
                // Deletion asks for confirmation first; without a current record, only the no-data
                // toast appears.
                case R.id.btn_delete:
                    if (currentWeightModel == null) {
                        ToastUtils.showToast(getString(R.string.fit_no_weight_data));
                        return;
                    }
                    BongDialogFragment dialogFragment = new BongDialogFragment();
                    dialogFragment.setCancel(getString(R.string.cancel));
                    dialogFragment.setConfirm(getString(R.string.sure));
                    dialogFragment.setContent(getString(R.string.fit_delete));
                    dialogFragment.setOnDialogConfirmClickListener(new BongDialogFragment.ConfirmClickListener() {
                        @Override
                        public void onConfirm() {
                            // Checked again at confirm time, because a reload may have changed or
                            // cleared the record while the dialog was open.
                            if (currentWeightModel == null || currentWeightModel.getDataTime() == 0) {
                                return;
                            }
                            final int fitId = fitAccount.getId();
                            final long time = currentWeightModel.getDataTime();
                            String message = getString(R.string.waiting);
                            // The dialog is created once and cannot be cancelled, so the user
                            // waits for the server reply; dismissProgress clears it so the next
                            // delete makes a new one.
                            if (progressDialog == null) {
                                progressDialog = new ProgressDialog(FitProActivity.this);
                                progressDialog.setCancelable(false);
                            }
                            progressDialog.setMessage(message);
                            if (!progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                            // The record is identified on the server by account id and record
                            // time, the same pair used for the local lookup below.
                            LoginedParams loginedParams = new LoginedParams();
                            loginedParams.append("bongFitUserId", String.valueOf(fitId))
                            .append("dataTime", String.valueOf(time));
                            Subscription subscription =
                                    BongApp.getComponent().getApi().deleteFitWeightData(loginedParams)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<BaseModel>() {
                                                @Override
                                                public void onCompleted() {
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    Log.e(TAG, "onError: ", e);
                                                    dismissProgress();
                                                    ToastUtils.showSuccessToast(FitProActivity.this, getString(R.string.network_error));
                                                }

                                                @Override
                                                public void onNext(BaseModel stringBaseModel) {
                                                    new StringBuilder("onNext() called with: stringBaseModel = [").append(stringBaseModel).append("]");
                                                    dismissProgress();
                                                    // The local row is removed only after the server
                                                    // confirms. The shared changed flag is set only when
                                                    // a matching local row existed, and the screen
                                                    // closes on success either way.
                                                    if (stringBaseModel.success()) {
                                                        ToastUtils.showToast(getString(R.string.delete_success));
                                                        FitWeightRepository fitWeightRepository = BongApp.getComponent().getFitWeightRepository();
                                                        List<FitWeight> weightList = fitWeightRepository.dao.queryBuilder()
                                                                .where(FitWeightDao.Properties.FitId.eq(fitId))
                                                                .where(FitWeightDao.Properties.Time.eq(time))
                                                                .limit(1)
                                                                .build()
                                                                .forCurrentThread()
                                                                .list();
                                                        if (weightList != null && weightList.size() > 0) {
                                                            AppState.fitDataChanged = true;
                                                            fitWeightRepository.dao.delete(weightList.get(0));

                                                        }
                                                        FitProActivity.this.finish();
                                                    } else {
                                                        ToastUtils.showToast(getString(R.string.delete_failed));
                                                    }
                                                }
                                            });
                            getCompositeSubscription().add(subscription);
                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), null);

                    break;
                // Opens the goal screen through CommonShareActivity with this account's id;
                // onResume then redraws the goal card.
                case R.id.btn_change_goal:
                    Intent intent = new Intent(FitProActivity.this, CommonShareActivity.class);
                    intent.putExtra("fragment_path", "fit_goal");
                    intent.putExtra("fit_id", fitAccount.getId());
                    startActivity(intent);
                    logEvent("bongfit_goal");
                    break;
                // Tapping the title bar opens or closes the account panel.
                case R.id.title_bar:
                    logEvent("bongfit_user");
                    toggleSelectContain();
                    break;
            }
        }
    };

    /**
     * Receives scale results while the screen is in front (registered in onResume, removed in
     * onPause). A weight above 0 with status 0 opens the measurement screen and closes this one.
     */
    private BroadcastReceiver fitWeightReceiver = new BodyTestReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            final FitWeightModel fitWeightModel = intent.getParcelableExtra("fit_weight_value");
            new StringBuilder("onReceive: ..state = ").append(fitWeightModel.getStatus()).append(", wegith = ").append(fitWeightModel.getWeight());
            // Results with weight 0 or another status are ignored, and this screen stays.
            if (fitWeightModel.getWeight() > 0 && fitWeightModel.getStatus() == 0) {
                Intent it = new Intent();
                it.setClass(FitProActivity.this, CommonShareActivity.class);
                it.putExtra("fragment_path", "fit_measure");
                startActivity(it);
                FitProActivity.this.finish();
            }
        }
    };

    /**
     * Back first closes the account panel if it is open; only a second back closes the screen.
     */
    private void handleBack() {
        if (selectContain.getVisibility() == View.VISIBLE) {
            toggleSelectContain();
        } else {
            this.finish();
        }
    }

    @Override
    public final void onAccountDeleted(int fitId) {
        //判断界面是否为当前删除的fitId的界面,若是则重新加载默认账户
        if (fitId == fitAccount.getId()) {
            // If the shown account was deleted, the screen falls back to the admin account's
            // latest record; deleting another account changes nothing here.
            loadData(0, 0L);
        }
    }

    /**
     * Switches between the panel-open and panel-closed looks. Visibility of select_contain is the
     * only state it reads, so every caller toggles relative to what is showing.
     */
    private void toggleSelectContain() {
        Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in);
        Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out);
        if (selectContain.getVisibility() == View.GONE) {
            selectContain.setAnimation(inAnim);
            // The delete button is made unclickable while the panel covers the page, so a record
            // cannot be deleted behind it.
            btnDeleteWeight.setClickable(false);
            selectContain.setVisibility(View.VISIBLE);
            titleRight.setVisibility(View.VISIBLE);
            iconShare.setVisibility(View.GONE);
            titleRight.setText(getString(R.string.done)); //每次进来编辑都是隐藏状态
            iconArrow.setText(R.string.fit_arrow_up);
            accountSelectFragment.onSelectId(fitAccount.getId());
            accountSelectFragment.onEditState(false);
            titleLeft.setVisibility(View.VISIBLE);
            // 改变底色
            applyStatusBarTint(R.color.fit_pro_title);
            llCommon.setBackgroundColor(getResources().getColor(R.color.fit_pro_title));
        } else {
            btnDeleteWeight.setClickable(true);
            selectContain.setAnimation(outAnim);
            selectContain.setVisibility(View.GONE);
            titleRight.setVisibility(View.GONE);
            iconShare.setVisibility(View.VISIBLE);
            titleLeft.setVisibility(View.VISIBLE);
            iconArrow.setText(R.string.fit_arrow_down);
            applyStatusBarTint(R.color.fit_bottom_color);
            llCommon.setBackgroundColor(getResources().getColor(R.color.fit_bottom_color));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so measurement broadcasts only redirect the
        // screen while it is in front.
        localBroadcastManager.registerReceiver(fitWeightReceiver, new IntentFilter("cn.dalrerel.bong.fit_weight"));
        // onResume can run before the first load has set fitAccount, and refreshGoal reads it, so
        // it is skipped until then.
        if (fitAccount != null) {
            refreshGoal();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        localBroadcastManager.unregisterReceiver(fitWeightReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a delete progress dialog still showing as the activity goes away.
        dismissProgress();
    }

    /**
     * Score peaks at 100 for a BMI of 21 and falls linearly on both sides, truncated to an int.
     * For example, a BMI of 24.5 gives 200 − 2450 / 21 ≈ 83.3, so 83; a BMI of 18 gives 1800 / 21
     * ≈ 85.7, so 85. It needs currentWeightModel to be non-null.
     */
    private int computeScore() {
        float bmi = AppUtils.calcRoundedRatio(currentWeightModel.getWeight(), fitAccount.getHeight());
        float score = 100;
        float highBmi = 21;
        // Above 21 the score falls by the same rate it rises below 21, reaching 0 at a BMI of 42
        // and going below 0 past it.
        if (bmi > highBmi) {
            score = 200 - (bmi * 100) / highBmi;
        } else if (bmi < highBmi) {
            score = (bmi * 100) / highBmi;
        }
        return (int) score;
    }

    /**
     * Created lazily by the delete confirm handler and set back to null by dismissProgress.
     */
    ProgressDialog progressDialog;
    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * fitId 0 and time 0 open the admin account's latest record.
     */
    public static void start (Context context) {
        startWithFitIdAndTime(context, 0, 0L);
    }

    public static void startWithFitId (Context context, int fitId) {
        startWithFitIdAndTime(context, fitId, 0L);
    }

    /**
     * Packs fitId and time into the extras that onCreate reads, and opens the screen with a
     * pull-up enter animation; a time of 0 means the latest record.
     */
    public static void startWithFitIdAndTime (Context context, int fitId, long time) {
        EventTracker.trackEvent("bongfit_historydata");
        Intent intent = new Intent(context, FitProActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("fit_data_time", time);
        bundle.putInt("fit_id", fitId);
        intent.putExtras(bundle);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.enter_pull_up, R.anim.do_not_move);
        // From an Activity, ActivityCompat applies the animation bundle; other contexts start the
        // activity directly with the same bundle.
        if (context instanceof Activity) {
            ActivityCompat.startActivity((Activity) context, intent, options.toBundle());
        } else {
            context.startActivity(intent, options.toBundle());
        }
    }
}
