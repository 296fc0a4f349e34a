/*
 * Drives the home screen: loads the selected day's band blocks, summary, heart rate and scale
 * weights and hands them to the view as metric items and a list. loadBongBlock first renders local
 * data through loadBlocks, then downloads band blocks and the admin scale account's records in
 * parallel and renders again once all three requests complete. Broadcast receivers react to an
 * unbind, a new weight measurement and the end of a sync. After a successful sync,
 * refreshAfterSync runs the SourceMapper, BlockFilter and BlockMapper chain, which shares
 * lastDataTime and lastSyncTime with this presenter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.domain.DomainHeart;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.DownloadBlock;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitServerDataModel;
import cn.dalrerel.bong.model.FitServerSingleDataModel;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.model.Sum;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.receiver.BodyTestReceiver;
import cn.dalrerel.bong.receiver.SyncReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class HomeFragmentPresenter implements HomeContract.Presenter {

    /**
     * Assigned first in the constructor; every asynchronous callback below reads it when it fires,
     * not when it is created.
     */
    public HomeContract.View view;

    /**
     * Supplies the string resources and date patterns for the metric items and title texts.
     */
    public Context context;

    /**
     * Keeps the last bind flags the view reported and turns them into a title icon resource id.
     */
    public BindIconResolver iconResolver;

    /**
     * Title text and label for the summary card, rewritten on the main thread each time loadBlocks
     * delivers a Sum.
     */
    public String summaryDate;
    public String summaryDateLabel;

    /**
     * Title text and label for the weight card; loadBlocks and the unbind receiver fill them by
     * the same rules.
     */
    public String weightDate;
    public String weightDateLabel;

    public User user;
    public LocalBroadcastManager broadcastManager;


    public HomeFragmentPresenter(Context context, HomeContract.View view) {
        this.view = view;
        this.context = context;

        // setPresenter runs before iconResolver, user and broadcastManager are assigned, so they
        // are still null during that call; the receivers and the two timestamps already exist,
        // because field initializers run before the constructor body.
        this.view.setPresenter(this);
        iconResolver = new BindIconResolver();
        // The user is captured once here and reused by loadData. Other places, the progress
        // calculations among them, fetch the current user again.
        user = BongApp.getComponent().getUserManager().getUser();
        broadcastManager = LocalBroadcastManager.getInstance(this.context);
    }


    @Override
    public void loadData() {
        // Schedules one automatic pull-to-refresh a second later, only for a user with a band or
        // scale bound and a stored last fitness time that is not above zero. If either filter
        // drops the value the stream just completes and the view is untouched. The filters and the
        // map run on the io scheduler, the view call on the main thread.
        Subscription subscription = Observable.just(true)
                .observeOn(Schedulers.io())
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return user.isBind() || user.isBindFit();
                    }
                })
                .map(new Func1<Boolean, Long>() {
                    @Override
                    public Long call(Boolean aBoolean) {
                        return HawkStore.getLastFitnessTime();
                    }
                })
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        // A null or positive value stops the chain; e.g. 0 or -1 passes and leads
                        // to startRefresh, while any positive time does not.
                        return aLong != null && aLong <= 0;
                    }
                })
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        view.startRefresh();
                    }
                });
        view.getCompositeSubscription().add(subscription);
    }

    /**
     * Acts only on broadcasts whose state extra is "unbind" (TextUtils.equals treats a missing
     * extra as unequal) and rebuilds the weight card for the shown day from the local repository,
     * without downloading anything.
     */
    public BroadcastReceiver unbindReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            String state = intent.getStringExtra("state");

            if (TextUtils.equals(state, "unbind")) {
                // Read once when the broadcast arrives, so the query uses the day shown at that
                // moment.
                final long selectedTime = view.getCurrentDate();
                // Without subscribeOn, getAdminAccount, the map and its database query run
                // synchronously on the thread that delivers the broadcast; only onNext is posted
                // to the main thread through observeOn.
                Subscription subscription = Observable.just(BongApp.getComponent().getFitAccountManager().getAdminAccount())
                        .map(new Func1<FitAccount, FitWeightModel>() {
                            @Override
                            public FitWeightModel call(FitAccount fitAccount) {
                                // Moves the instant to the last millisecond of its day, e.g. 10:15
                                // becomes 23:59:59.999 of the same date, so a record taken later
                                // that day still counts as the latest.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(selectedTime);
                                calendar.set(Calendar.HOUR_OF_DAY, 23);
                                calendar.set(Calendar.MINUTE, 59);
                                calendar.set(Calendar.SECOND, 59);
                                calendar.set(Calendar.MILLISECOND, 999);

                                // May yield null when the account has no record up to that time;
                                // onNext handles that case.
                                return BongApp.getComponent().getFitWeightRepository()
                                        .getLatestBeforeTime(fitAccount.getId(), calendar.getTimeInMillis());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<FitWeightModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("HomePresenter", "onError: ", e);
                            }

                            @Override
                            public void onNext(FitWeightModel weightLatest) {
                                // Builds the same item as the weight observer in loadBlocks, so
                                // the card looks the same after an unbind as after a reload.
                                SimpleDateFormat weightFormat = new SimpleDateFormat(context.getString(R.string.date_format_month_day), Locale.getDefault());

                                // With no record the title and label become placeholder strings
                                // instead of a date.
                                if (weightLatest == null) {
                                    weightDate = context.getString(R.string.home_fit_no_weight);
                                    weightDateLabel = context.getString(R.string.home_fit_weight_data);
                                } else {
                                    long time = weightLatest.getDataTime();
                                    // Today gets the today title with the date inside the summary
                                    // label; other days get month-day text and the plain formatted
                                    // date, without that label wrapper.
                                    if (DateUtils.isToday(time)) {
                                        weightDate = context.getString(R.string.home_title_today);
                                        weightDateLabel = context.getString(R.string.home_summary_label, DateUtils.formatDate(time));
                                    } else {
                                        weightDate = weightFormat.format(new Date(time));
                                        weightDateLabel = DateUtils.formatDate(time);
                                    }
                                }

                                boolean fitBind = BongApp.getComponent().getUserManager().getUser().isBindFit();
                                FitMetricItem weightItem = new FitMetricItem();
                                weightItem.value = context.getString(R.string.home_item_fit_weight);
                                // status carries a string resource id rather than text, as in the
                                // other metric items.
                                weightItem.status = R.string.ic_monitor_wight_w;
                                weightItem.end = context.getString(R.string.kg_weight);
                                if (weightLatest != null) {
                                    // Weight and getBfp values rounded to one decimal; with no
                                    // record both read "--".
                                    weightItem.title = String.valueOf(NumberUtil.roundToOneDecimal(weightLatest.getWeight()));
                                    weightItem.start = String.valueOf(NumberUtil.roundToOneDecimal(weightLatest.getBfp()));
                                } else {
                                    weightItem.title = "--";
                                    weightItem.start = "--";
                                }
                                // loaded mirrors whether a scale is bound for the current user.
                                weightItem.loaded = fitBind;
                                weightItem.hint = context.getString(R.string.home_text_fit_entry);
                                // weightDate and its label are already set when the view is told
                                // to update.
                                view.onWeightUpdate(weightItem);
                                view.refreshTitleStatus();
                            }
                        });
                view.getCompositeSubscription().add(subscription);
            }
        }
    };

    /**
     * Extends BodyTestReceiver and lets it handle the intent first. The intent must carry a
     * parcelable under "fit_weight_value": without it model is null and the next call throws.
     */
    public BroadcastReceiver weightReceiver = new BodyTestReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            FitWeightModel model = intent.getParcelableExtra("fit_weight_value");

            new StringBuilder().append("onReceive: ..state = ").append(model.getStatus()).append(", wegith = ").append(model.getWeight());

            // Opens the measuring screen only for a positive weight with status 0; e.g. weight 0,
            // or status 1, leaves the view as it is.
            if (model.getWeight() > 0 && model.getStatus() == 0) {
                view.gotoFitMeasureFragment();
            }
        }
    };

    /**
     * Last sync timestamp and weight data time seen by the post-sync check; in this code only
     * BlockMapper writes them. Starting at -1 means that when neither a sync timestamp nor a
     * weight record exists, both read as 0, still differ, and the first check after construction
     * passes.
     */
    public long lastSyncTime = -1;
    public long lastDataTime = -1;

    /**
     * view is still null while this initializer runs; the action only dereferences it when a sync
     * end is reported, after the constructor has set it. The receiver is unregistered in onDetach.
     */
    public SyncReceiver syncReceiver = new SyncReceiver(syncEnd(new Action1<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            // Every end stops the pull spinner; only a true result leads to a check, which runs 800 ms later on the main handler.
            view.finishRefresh();
            if (aBoolean) {
                refreshAfterSync(800L);
            }
        }
    }));

    /**
     * The receiver reports each sync broadcast type; this presenter only needs to know when a sync
     * ended: true after one that stored blocks (2) or finished uploading (8), false after a failed
     * (1), skipped (4), empty (5), unsupported (6) or unbound (7) one. Progress (3) is ignored.
     * A failed one (1) is a Bluetooth error, which the view shows in its error dialog. The scale's
     * sync ends likewise: true once it stored records.
     */
    private SyncReceiver.SyncListener syncEnd(final Action1<Boolean> onEnd) {
        // A SyncFitListener, so one object takes both the band's callbacks and the scale's.
        // onSyncing and onSyncDefault never call onEnd, so they neither stop the spinner nor start
        // a check.
        return new SyncReceiver.SyncFitListener() {
            // the scale's sync (SyncFitService): failed (11), records stored (10, with their count), unbound (12)
            @Override
            public void onFitSyncFailed() {
                onEnd.call(false);
            }

            @Override
            public void onFitDataReceived(int number) {
                // Any count above zero asks for a check; e.g. 0 records still stops the spinner
                // but starts nothing. The held-record lookup below runs for every count.
                onEnd.call(number > 0);
                // a record the scale could give to nobody waits in HawkStore (stored before this count
                // arrives): the user picks whose it is among all the accounts
                FitWeightModel held = HawkStore.getFitSelectData();
                if (held != null) {
                    // Only tertiaryAccounts is set, so the view gets the manager's account list to
                    // choose from together with the held record.
                    FitAccountGroup group = new FitAccountGroup();
                    group.tertiaryAccounts = BongApp.getComponent().getFitAccountManager().fitAccounts;
                    view.onSelectFitData(group, held);
                }
            }

            @Override
            public void onFitUnbound() {
                onEnd.call(false);
            }

            @Override
            public void onSyncFailed() {
                // onEnd runs first, so the spinner stops before the error dialog opens.
                onEnd.call(false);
                view.showBleErrorFragment();
            }

            @Override
            public void onSyncSucceeded() {
                onEnd.call(true);
            }

            @Override
            public void onSyncing() {

            }

            @Override
            public void onSyncSkipped() {
                onEnd.call(false);
            }

            @Override
            public void onNoBlock() {
                onEnd.call(false);
            }

            @Override
            public void onSyncDefault() {

            }

            @Override
            public void onUnsupportedBand() {
                onEnd.call(false);
            }

            @Override
            public void onUnbound() {
                onEnd.call(false);
            }

            @Override
            public void onUploadFinished() {
                onEnd.call(true);
            }
        };
    }

    // Reloads the blocks after a sync once the stored data or sync time has changed
    private void refreshAfterSync(long delay) {
        // The order of the chain matters. SourceMapper reads the latest weight time, then
        // BlockFilter compares it and the sync timestamp with the recorded values, and only then
        // does BlockMapper overwrite them. If the filter and mapper were swapped, every comparison
        // would be equal and no refresh would pass. The check runs on io, and loadBongBlock runs
        // on the main thread.
        view.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each posted run adds a new subscription. A run that starts after an earlier
                // run's BlockMapper has recorded its values finds them equal and stops at
                // BlockFilter, unless the data changed again in between.
                Subscription subscription = Observable.just(true)
                        .map(new SourceMapper(HomeFragmentPresenter.this))
                        .filter(new BlockFilter(HomeFragmentPresenter.this))
                        .map(new BlockMapper(HomeFragmentPresenter.this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BlockSubscriber(HomeFragmentPresenter.this));
                view.getCompositeSubscription().add(subscription);
            }
        }, delay);
    }

    @Override
    public void onDetach() {
        // Only syncReceiver is unregistered here.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(syncReceiver);
    }

    public void finishRefreshing() {
        view.finishRefresh();
    }

    /**
     * Shows the local data for the selected day at once, then downloads band blocks and the admin
     * scale account's records in parallel, and shows the local data again after all of them have
     * been saved.
     */
    public void loadBongBlock() {
        new StringBuilder("loadBongBlock() called with: ").append(" date = ")
                .append(DateUtils.formatDateTime(view.getCurrentDate()));

        // Read once, so the local load, all three requests and the final reload use the same date
        // even if the view moves to another day meanwhile.
        final long currentDate = view.getCurrentDate();

        //本地
        loadBlocks(currentDate);
        //服务器 bong block
        final long startInSecond = TimeUnit.MILLISECONDS.toSeconds(currentDate) - TimeUnit.DAYS.toSeconds(1L);
        // A window of one day on either side of the selected instant, not aligned to midnight;
        // e.g. currentDate 1,000,000,000 ms becomes 1,000,000 s, so the start is 913,600 s and the
        // end 1,086,400 s.
        final long end = TimeUnit.MILLISECONDS.toSeconds(currentDate) + TimeUnit.DAYS.toSeconds(1L);

        new StringBuilder().append("downloadBlockFromServer start:").append(DateUtils.formatDateTime(startInSecond * 1000))
                .append(" end:").append(DateUtils.formatDateTime(end * 1000));

        LoginedParams params = new LoginedParams();
        // Sent back in milliseconds, with the sub-second part lost in the conversion to seconds:
        // the example above sends 913600000 and 1086400000.
        params.append("startTime", String.valueOf(startInSecond * 1000))
                .append("endTime", String.valueOf(end * 1000));

        // Saves the downloaded blocks as a side effect and emits null; an unsuccessful reply or
        // one without a result saves nothing but still lets the stream complete.
        Observable<Object> bongObservable = BongApp.getComponent().getApi()
                .downloadBlockRx(params)
                .map(new Func1<BaseModel<DownloadBlock>, Object>() {
                    @Override
                    public Object call(BaseModel<DownloadBlock> ret) {
                        new StringBuilder().append("加载服务器 bong block数据 downloadBlockFromServer :  ").append(ret);
                        if (ret.success() && ret.getResult() != null) {
                            BlockHelper.saveBlocksFromServer(ret.getResult().getBlocks());
                        }
                        return null;
                    }
                });

        Observable<Object> fitObservable;
        // Read synchronously when loadBongBlock runs, not when the merged stream is subscribed on
        // io.
        FitAccount fitAccount = BongApp.getComponent().getFitAccountManager().getAdminAccount();

        // An id of zero or below skips the request: an observable that emits one object and
        // completes takes its place, so merge can still complete.
        if (fitAccount.getId() <= 0) {
            fitObservable = Observable.just(new Object()).asObservable();
        } else {
            // Bounds of the selected calendar day in the default time zone; e.g. 15:30 gives
            // 00:00:00.000 and 23:59:59.999 of that date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentDate);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            final long startTime = calendar.getTimeInMillis();

            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            final long endTime = calendar.getTimeInMillis();

            new StringBuilder().append("downloadFitFromServer: time start = ").append(DateUtils.formatDateTime(startTime))
                    .append(", end = ").append(DateUtils.formatDateTime(endTime));

            LoginedParams fitParams = new LoginedParams();
            fitParams.append("startTime", String.valueOf(startTime))
                    .append("endTime", String.valueOf(endTime))
                    .append("bongFitUserId", String.valueOf(fitAccount.getId()));

            fitObservable = BongApp.getComponent().getApi().loadFitDataRx(fitParams)
                    .map(new Func1<BaseModel<FitServerDataModel>, Object>() {
                        @Override
                        public Object call(BaseModel<FitServerDataModel> bongFitDataModelBaseModel) {
                            // A null or unsuccessful reply saves nothing. A success whose result
                            // or record list is null throws, which ends the merged stream with
                            // onError.
                            if (bongFitDataModelBaseModel != null && bongFitDataModelBaseModel.success()) {
                                FitServerDataModel model = bongFitDataModelBaseModel.getResult();
                                List<FitWeightModel> models = new ArrayList<>(model.getBongFitDatas());
                                // Sorted newest first before saving. The long difference is cast
                                // to int, which keeps its sign while records lie within the
                                // requested day: the widest gap there is 86,399,999 ms, far below
                                // the int limit.
                                Collections.sort(models, new Comparator<FitWeightModel>() {
                                    @Override
                                    public int compare(FitWeightModel lhs, FitWeightModel rhs) {
                                        return (int) (rhs.getDataTime() - lhs.getDataTime());
                                    }
                                });
                                BongApp.getComponent().getFitWeightRepository().saveAll(models, false);
                            }
                            return null;
                        }
                    });
        }

        // Fetched again, apart from fitAccount; the same id rule decides whether the latest-record
        // request runs.
        FitAccount latestAccount = BongApp.getComponent().getFitAccountManager().getAdminAccount();
        final Observable<Object> latestObservable;
        if (latestAccount.getId() <= 0) {
            latestObservable = Observable.just(new Object()).asObservable();
        } else {
            LoginedParams latestParams = new LoginedParams();
            // dataTime is the selected instant itself, not a day bound.
            latestParams.append("dataTime", String.valueOf(currentDate))
                    .append("bongFitUserId", String.valueOf(latestAccount.getId()));

            latestObservable = BongApp.getComponent().getApi()
                    .getLatestDataByTimeRx(latestParams)
                    .map(new Func1<BaseModel<FitServerSingleDataModel>, Object>() {
                        @Override
                        public Object call(BaseModel<FitServerSingleDataModel> fitServerDataModelBaseModel) {
                            new StringBuilder().append("call: fitServerDataModelBaseModel = ").append(fitServerDataModelBaseModel);
                            if(fitServerDataModelBaseModel!= null && fitServerDataModelBaseModel.success()) {
                                FitServerSingleDataModel model = fitServerDataModelBaseModel.getResult();
                                // A success with a null result throws here and ends the merged
                                // stream with onError.
                                BongApp.getComponent().getFitWeightRepository().save(model.getBongFitData(), false);
                            }
                            return null;
                        }
                    });
        }

        // Runs the three requests on io. Each emits once, and onNext only builds a log text.
        // onCompleted fires only after all three complete and reloads the local data with what was
        // saved; if any one fails, merge ends with onError, nothing is reloaded and the view keeps
        // the first local load.
        Subscription subscription = Observable.merge(bongObservable, fitObservable, latestObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        loadBlocks(currentDate);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("HomePresenter", "loadServerData onError: ", e);
                    }

                    @Override
                    public void onNext(Object o) {
                        new StringBuilder().append("onNext:  o = ").append(o);
                    }
                });

        view.getCompositeSubscription().add(subscription);
    }

    /**
     * Builds the home screen for the day containing time, on io: the day's blocks become sessions,
     * the summary and weight cards are refreshed as side effects, then the list gets the filtered
     * home blocks, that day's scale weights and the day's latest heart rate and goes to the view
     * on the main thread. An error anywhere in this chain sends null to the view instead.
     */
    public void loadBlocks(final long time) {
        // The block lookup takes seconds; e.g. 1,000,000,500 ms becomes 1,000,000 s, truncating
        // the milliseconds.
        Subscription subscription = Observable.just(TimeUnit.MILLISECONDS.toSeconds(time))
                .subscribeOn(Schedulers.io()).map(new Func1<Long, List>() {
                    @Override
                    public List call(Long aLong) {
                        return BongAlgorithm.getBongBlockByDay(aLong);
                    }
                })
                .map(new Func1<List, List>() {
                    @Override
                    public List call(List dbBlocks) {
                        return BongAlgorithm.buildSessions(dbBlocks);
                    }
                })
                .map(new Func1<List, List>() {
                    @Override
                    public List call(List dbBlocks) {
                        // Without subscribeOn, buildSum runs synchronously here on the io thread;
                        // only the card update is posted to the main thread.
                        Subscription subscription = Observable.just(dbBlocks).map(new Func1<List, Sum>() {
                            @Override
                            public Sum call(List dbBlocks) {
                                return BongAlgorithm.buildSum(dbBlocks, time);
                            }
                        })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Sum>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("HomePresenter", "onError: ", e);
                                    }

                                    @Override
                                    public void onNext(Sum sum) {
                                        new StringBuilder().append("updateSummaryData: sum = ").append(sum);
                                        FitMetricItem stepsItem = new FitMetricItem();
                                        // Steps go in the title, and the calorie figure converted
                                        // by caloriesToKj goes in the start slot.
                                        stepsItem.title = String.valueOf(sum.getStep());
                                        stepsItem.value = context.getResources().getString(R.string.home_steps);
                                        stepsItem.status = R.string.ic_monitor_steps_w;
                                        stepsItem.start = String.valueOf(SportCalcUtil.caloriesToKj(sum));
                                        stepsItem.end = context.getResources().getString(R.string.calories_kj);

                                        FitMetricItem sleepItem = new FitMetricItem();
                                        sleepItem.value = context.getResources().getString(R.string.home_sleep);
                                        // Below 60 the value is shown as it is with the time_min
                                        // unit; from 60 up it is divided by 60 and rounded to one
                                        // decimal, e.g. 45 shows 45 and 135 becomes 2.25 before
                                        // rounding.
                                        long time = sum.getSleepTimeLength();
                                        if (time < 60) {
                                            sleepItem.title = String.valueOf(time);
                                            sleepItem.value = context.getResources().getString(R.string.time_min);
                                        } else {
                                            sleepItem.title = String.valueOf(NumberUtil.roundToOneDecimal((time * 1f / 60)));
                                            sleepItem.value = context.getResources().getString(R.string.home_sleep);
                                        }
                                        sleepItem.status = R.string.ic_sleep_sleep_w;
                                        sleepItem.end = "";
                                        // Quality is doubled and cast to int, dropping any
                                        // fraction.
                                        sleepItem.start = String.valueOf((int) (sum.getSleepQuality() * 2));

                                        User current = BongApp.getComponent().getUserManager().getUser(); // its goals as they are now
                                        int processValue = SportCalcUtil.getCalorieProgress(sum, current);
                                        int sleepValue = SportCalcUtil.getSleepProgress(sum, current);
                                        stepsItem.progress = processValue;
                                        sleepItem.progress = sleepValue;

                                        long summaryTime = sum.getDate();
                                        new StringBuilder().append("updateSummaryUI: ... format = ").append(DateUtils.formatDateTime(summaryTime));

                                        SimpleDateFormat summaryFormat = new SimpleDateFormat(context.getString(R.string.date_format_month_day), Locale.getDefault());

                                        // A zero date means the Sum has no data: the title uses
                                        // the view's current date and the label says there is no
                                        // data.
                                        if (summaryTime == 0) {
                                            summaryTime = view.getCurrentDate();
                                            summaryDate = summaryFormat.format(new Date(summaryTime));
                                            summaryDateLabel = context.getString(R.string.no_data);
                                        } else {
                                            // Today shows the today title, other days the
                                            // month-day text; both use the summary label around
                                            // the formatted date.
                                            if (DateUtils.isToday(summaryTime)) {
                                                summaryDate = context.getString(R.string.home_title_today);
                                                summaryDateLabel = context.getString(R.string.home_summary_label, DateUtils.formatDate(summaryTime));
                                            } else {
                                                summaryDate = summaryFormat.format(new Date(summaryTime));
                                                summaryDateLabel = context.getString(R.string.home_summary_label, DateUtils.formatDate(summaryTime));
                                            }
                                        }

                                        // summaryDate and its label are already set when the cards
                                        // are sent and the title is refreshed.
                                        view.onSummaryUpdate(stepsItem, sleepItem);
                                        view.refreshTitleStatus();
                                    }
                                });
                        view.getCompositeSubscription().add(subscription);
                        final long currentDate = time;
                        //加载体重
                        Subscription weightSubscription = Observable.just(BongApp.getComponent().getFitAccountManager().getAdminAccount())
                                .map(new Func1<FitAccount, FitWeightModel>() {
                                    @Override
                                    public FitWeightModel call(FitAccount fitAccount) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTimeInMillis(currentDate);
                                        calendar.set(Calendar.HOUR_OF_DAY, 23);
                                        calendar.set(Calendar.MINUTE, 59);
                                        calendar.set(Calendar.SECOND, 59);
                                        calendar.set(Calendar.MILLISECOND, 999);

                                        return BongApp.getComponent().getFitWeightRepository()
                                                .getLatestBeforeTime(fitAccount.getId(), calendar.getTimeInMillis());
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<FitWeightModel>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("HomePresenter", "onError: ", e);
                                    }

                                    @Override
                                    public void onNext(FitWeightModel weightLatest) {
                                        SimpleDateFormat weightFormat = new SimpleDateFormat(context.getString(R.string.date_format_month_day), Locale.getDefault());

                                        if (weightLatest == null) {
                                            weightDate = context.getString(R.string.home_fit_no_weight);
                                            weightDateLabel = context.getString(R.string.home_fit_weight_data);
                                        } else {
                                            long time = weightLatest.getDataTime();
                                            if (DateUtils.isToday(time)) {
                                                weightDate = context.getString(R.string.home_title_today);
                                                weightDateLabel = context.getString(R.string.home_summary_label, DateUtils.formatDate(time));
                                            } else {
                                                weightDate = weightFormat.format(new Date(time));
                                                weightDateLabel = DateUtils.formatDate(time);
                                            }
                                        }

                                        boolean fitBind = BongApp.getComponent().getUserManager().getUser().isBindFit();
                                        FitMetricItem weightItem = new FitMetricItem();
                                        weightItem.value = context.getString(R.string.home_item_fit_weight);
                                        weightItem.status = R.string.ic_monitor_wight_w;
                                        weightItem.end = context.getString(R.string.kg_weight);
                                        if (weightLatest != null) {
                                            weightItem.title = String.valueOf(NumberUtil.roundToOneDecimal(weightLatest.getWeight()));
                                            weightItem.start = String.valueOf(NumberUtil.roundToOneDecimal(weightLatest.getBfp()));
                                        } else {
                                            weightItem.title = "--";
                                            weightItem.start = "--";
                                        }
                                        weightItem.loaded = fitBind;
                                        weightItem.hint = context.getString(R.string.home_text_fit_entry);
                                        view.onWeightUpdate(weightItem);
                                        view.refreshTitleStatus();
                                    }
                                });
                        view.getCompositeSubscription().add(weightSubscription);
                        // The blocks pass through unchanged; the two subscriptions above are side
                        // effects.
                        return dbBlocks;
                    }
                })
                .map(new Func1<List, List>() {
                    @Override
                    public List call(List dbBlocks) {
                        return BongAlgorithm.filterHomeBlocks(dbBlocks);
                    }
                })
                .map(new Func1<List, List>() {
                    @Override
                    public List call(List objects) {
                        // A null filter result becomes a new empty list; otherwise the weights are
                        // appended to the returned list itself.
                        List data = objects == null ? new ArrayList<>() : objects;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(time);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        // Day bounds as elsewhere: 00:00:00.000 and 23:59:59.999 of the day
                        // containing time.
                        long startOfDay = calendar.getTimeInMillis();

                        calendar.set(Calendar.HOUR_OF_DAY, 23);
                        calendar.set(Calendar.MINUTE, 59);
                        calendar.set(Calendar.SECOND, 59);
                        calendar.set(Calendar.MILLISECOND, 999);
                        long endOfDay = calendar.getTimeInMillis();

                        // Uses the admin account even when its id is zero or below, whereas
                        // loadBongBlock skips its scale requests in that case.
                        FitAccount account = BongApp.getComponent().getFitAccountManager().getAdminAccount();

                        List weights = BongApp.getComponent().getFitWeightRepository()
                                .listByTimeRange(account.getId(), startOfDay, endOfDay);

                        // A null or empty result adds nothing.
                        List weightItems = BongAlgorithm.weightHomeItems(weights);
                        if (weightItems != null && weightItems.size() > 0) {
                            data.addAll(weightItems);
                        }

                        return data;
                    }
                })
                .map(new Func1<List, List>() {
                    @Override
                    public List call(List objects) {
                        // The bounds are computed again, here in a two-slot array: start of day
                        // first, end of day second.
                        Long[] startAndEndOfDay = new Long[2];
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(time);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        startAndEndOfDay[0] = calendar.getTimeInMillis();

                        calendar.set(Calendar.HOUR_OF_DAY, 23);
                        calendar.set(Calendar.MINUTE, 59);
                        calendar.set(Calendar.SECOND, 59);
                        calendar.set(Calendar.MILLISECOND, 999);
                        startAndEndOfDay[1] = calendar.getTimeInMillis();

                        // Heart records are queried in seconds, so both bounds are divided by
                        // 1000, e.g. 1,000,000,000,000 ms becomes 1,000,000,000 s.
                        DBHeart heart = BlockHelper.loadLatestHeartRate(startAndEndOfDay[0] / 1000, startAndEndOfDay[1] / 1000);
                        new StringBuilder().append("call: heart =  ").append(heart);

                        if (heart != null) {
                            DomainHeart heartItem = new DomainHeart();
                            heartItem.setHomeType(HomeType.Heart);
                            // The rate is narrowed to short, and valid is true only for a rate
                            // above zero.
                            heartItem.heartRate = heart.heart.shortValue();
                            heartItem.valid = heart.heart > 0;
                            heartItem.timestamp = heart.timestamp;
                            // objects is never null here, because the previous step always returns
                            // a list.
                            objects.add(heartItem);
                        }
                        return objects;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("HomePresenter", "onError: ....", e);
                        // On any error in the chain the view receives null instead of a list;
                        // failures in the two card subscriptions are only logged by their own
                        // observers.
                        view.onLoadBlockResult(null);
                    }

                    @Override
                    public void onNext(List dbBlocks) {
                        new StringBuilder().append("onNext: blocks = ").append(dbBlocks);
                        view.onLoadBlockResult(dbBlocks);
                    }
                });

        view.getCompositeSubscription().add(subscription);
    }

    /**
     * Combines the last bind flags reported through the two setters with the current user's bind
     * state into a title icon resource id. Each flag is -1 until its setter is first called, then
     * 1 for true and 0 for false.
     */
    public final class BindIconResolver {

        public int bindValue = -1;
        public int bindFitValue = -1;

        /**
         * Both setters store their flag and return the icon that results from it together with the
         * other flag.
         */
        public int setBindValue(boolean bind) {
            bindValue = bind ? 1 : 0;
            return resolveIcon();
        }

        public int setBindFitValue(boolean bind) {
            bindFitValue = bind ? 1 : 0;
            return resolveIcon();
        }

        /**
         * Both bound picks one of four icons by the flag pair, e.g. (1,0) gives ic_home_bands_w
         * and (0,1) ic_home_bands_r; with only the band or only the scale bound, that one flag
         * decides; with neither bound the result is ic_home_bands_all whatever the flags are. A -1
         * in a flag the case reads gives 0.
         */
        private int resolveIcon() {
            int icon = R.string.ic_home_bands_w;
            // Reads the current user on each call rather than the one captured by the presenter.
            User user = BongApp.getComponent().getUserManager().getUser();
            boolean bong = user.isBind();
            boolean fit = user.isBindFit();

            if (bong && fit) {
                if (bindValue == 1 && bindFitValue == 1) {
                    icon = R.string.ic_home_bands_all_l;
                } else if (bindValue == 1 && bindFitValue == 0) {
                    icon = R.string.ic_home_bands_w;
                } else if (bindValue == 0 && bindFitValue == 1) {
                    icon = R.string.ic_home_bands_r;
                } else if (bindValue == 0 && bindFitValue == 0) {
                    icon = R.string.ic_home_bands;
                } else {
                    icon = 0;
                }
            } else if (bong) {
                if (bindValue == 1) {
                    icon = R.string.ic_home_bands_w;
                } else if (bindValue == 0) {
                    icon = R.string.ic_home_bands;
                } else {
                    icon = 0;
                }
            } else {
                if (fit) {
                    if (bindFitValue == 1) {
                        icon = R.string.ic_home_bands_r;
                    } else if (bindFitValue == 0) {
                        icon = R.string.ic_home_bands;
                    } else {
                        icon = 0;
                    }
                } else {
                    icon = R.string.ic_home_bands_all;
                }
            }

            return icon;
        }
    }
}
