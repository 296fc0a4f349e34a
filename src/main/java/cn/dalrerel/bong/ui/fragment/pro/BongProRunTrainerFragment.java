/*
 * Builds the indoor run-trainer page on BongProSportFragment. It shows energy, pace, duration and
 * the training level from the inherited block, plus the trainer's position as "index of total" in
 * mUnitText. showData() looks up the trainer record through an RxJava chain. The chain tries the
 * greenDAO run-trainer table on an io thread, falls back to the API on a miss, and caches any
 * downloaded record. It then updates mUnitText on the main thread. The running Subscription is
 * kept in trainerSubscription and is cancelled when showData() runs again and in onDestroyView(),
 * so a late result never reaches views that are gone.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.DBRunTrainerDao;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.DownloadRunTrainer;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.DBRunTrainer;
import unnamed.DensityUtil;
import unnamed.SpanUtil;

public class BongProRunTrainerFragment extends BongProSportFragment {
    /**
     * Tag for the error log written in the trainer lookup's onError.
     */
    public static final String TAG = BongProRunTrainerFragment.class.getSimpleName();


    /**
     * Set in onCreateView(). Only showData() and setHeartRate() read it.
     */
    private ViewHolder viewHolder;

    /**
     * Holds the in-flight trainer lookup so it can be cancelled. It is null when no lookup is
     * pending.
     */
    private Subscription trainerSubscription;

    @Override
    public void onDestroyView() {
        // Unsubscribing before the views are destroyed stops onNext from touching mUnitText after
        // the view is gone.
        if (trainerSubscription != null) {
            trainerSubscription.unsubscribe();
            trainerSubscription = null;
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTableViewStub.setLayoutResource(2130968638);
        // setLayoutResource must come before inflate(). The inflated view becomes the ViewHolder's
        // root.
        viewHolder = new ViewHolder(mTableViewStub.inflate());
        return view;
    }

    @Override
    protected final void setupViews() {
        // The base setup runs first, so the settings below replace any it made.
        super.setupViews();

        final int normalColor = getResources().getColor(2131558437);

        mTopValue.setTextColor(normalColor);
        mUnitText.setTextColor(normalColor);


        // The icon is hidden for good, while the unit text is hidden only until the trainer lookup
        // finds a record.
        mTopIcon.setVisibility(View.GONE);
        mUnitText.setVisibility(View.GONE);
        // The size is given in pixels, computed by DensityUtil.spToPx from 2 * 6 = 12.
        mUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.spToPx(getContext(), 2 * 6));


        mLeftIcon.setText(2131232317);
        mLeftLabel.setText(2131231946);

        mRightIcon.setText(2131232214);
        mRightLabel.setText(2131231130);

        mActivityIcon.setTextColorRes(2131558437);
        mActivityIcon.setText(2131232296);

        // A random tip is chosen from the string resource on each setupViews() call.
        mTip.setText(pickRandomString(2131623950));

        // The title differs from BongProRunFragment's, while the icons and labels are the same.
        mProTitle.setText(2131231746);
    }

    @Override
    protected final void startLoading() {
    }

    @Override
    protected final void showData() {
        // The int cast drops the fraction of the energy value, so 320.8 shows as 320.
        mRightValue.setText(SpanUtil.buildSizedSpan(
                String.valueOf((int) block.getEnergy()),
                getString(2131230987),
                getResources().getDimensionPixelSize(2131296529)));


        // Pace is 1000 * duration / distance; 1800 and 6000 give 300. Zero distance gives 0.
        viewHolder.mAveragePace.setText(SpanUtil.buildColoredSpan(
                SpanUtil.formatPace(block.getDistance() == 0 ? 0 : 1000 * block.getDuration() / block.getDistance()).toString(),
                getString(2131231574),
                getResources().getDimensionPixelSize(2131296529), normalColor));


        // The top figure shows the training level that the block's sport type reports, not a step
        // count.
        mTopValue.setDefaultText(block.getSportType().getRunTrainLevel());

        // formatDuration renders the block's duration in the left figure.
        mLeftValue.setText(SpanUtil.formatDuration(block.getDuration()));

        // Look up the trainer record locally first, fall back to the server and cache the result
        if (trainerSubscription != null) {
            // Cancelling the older lookup keeps its late result from overwriting mUnitText after a
            // newer showData() call.
            trainerSubscription.unsubscribe();
        }
        // subscribeOn(Schedulers.io()) moves the database query and the flatMap off the main
        // thread. observeOn(mainThread) brings the result back for the view updates.
        trainerSubscription = Observable.just(block)
                .subscribeOn(Schedulers.io())
                .map(new Func1<DomainBongBlock, DBRunTrainer>() {
                    @Override
                    public DBRunTrainer call(DomainBongBlock block) {
                        // Only a record whose startTime and endTime both equal the block's counts
                        // as a match, and limit(1) keeps the first one. greenDAO queries are bound
                        // to a thread, and forCurrentThread() returns one usable on this io
                        // thread.
                        List<DBRunTrainer> list = BongApp.getComponent().getRunTrainerDao().queryBuilder()
                                .where(
                                        DBRunTrainerDao.Properties.startTime.eq(block.getStartTime()),
                                        DBRunTrainerDao.Properties.endTime.eq(block.getEndTime()))
                                .limit(1)
                                .build()
                                .forCurrentThread()
                                .list();

                        if (list != null && list.size() != 0) {
                            return list.get(0);
                        } else {
                            // RxJava 1 lets null pass through map. The flatMap below reads null as
                            // a cache miss.
                            return null;
                        }
                    }
                })
                .flatMap(new Func1<DBRunTrainer, Observable<? extends DBRunTrainer>>() {
                    @Override
                    public Observable<? extends DBRunTrainer> call(final DBRunTrainer val) {

                        // A cache miss asks the server and stores what it sends back.
                        if (val == null) {
                            LoginedParams loginedParams = new LoginedParams();
                            // This reads the fragment's block field, not the map parameter of the
                            // same name. The start time is multiplied by 1000L so the product is a
                            // long. For example, 1000 becomes "1000000".
                            loginedParams.append("startTime", String.valueOf(block.getStartTime() * 1000L));

                            return BongApp.getComponent().getApi().getRunTrainer(loginedParams)
                                    .map(new Func1<BaseModel<DownloadRunTrainer>, DBRunTrainer>() {
                                        @Override
                                        public DBRunTrainer call(BaseModel<DownloadRunTrainer> downloadRunTrainerBaseModel) {
                                            // A failed response, or a success with no result,
                                            // becomes null, and onNext then hides the unit text.
                                            return downloadRunTrainerBaseModel.success() && downloadRunTrainerBaseModel.getResult() != null ?
                                                    downloadRunTrainerBaseModel.getResult().clone2DBRunTrainer() : null;
                                        }
                                    }).map(new Func1<DBRunTrainer, DBRunTrainer>() {
                                        @Override
                                        public DBRunTrainer call(DBRunTrainer dbRunTrainer) {

                                            if (dbRunTrainer != null) {
                                                // Before the insert, every stored record whose time
                                                // span overlaps the downloaded one is deleted
                                                // (stored end >= new start and stored start <= new
                                                // end). A download covering 100-200 removes a stored
                                                // 150-300 but keeps 201-300.
                                                BongApp.getComponent().getRunTrainerDao().queryBuilder()
                                                        .where(DBRunTrainerDao.Properties.endTime.ge(dbRunTrainer.startTime),
                                                                DBRunTrainerDao.Properties.startTime.le(dbRunTrainer.endTime))
                                                        .buildDelete()
                                                        .forCurrentThread()
                                                        .executeDeleteWithoutDetachingEntities();

                                                // The overlapping records were just removed, so the
                                                // downloaded record becomes the only cached entry
                                                // for its span.
                                                BongApp.getComponent().getRunTrainerDao().insertOrReplace(dbRunTrainer);
                                            }

                                            return dbRunTrainer;
                                        }
                                    });
                        } else {
                            // A cache hit is wrapped in a one-item Observable that calls onStart,
                            // onNext and onCompleted by hand.
                            return Observable.create(new Observable.OnSubscribe<DBRunTrainer>() {
                                @Override
                                public void call(Subscriber<? super DBRunTrainer> subscriber) {
                                    subscriber.onStart();
                                    subscriber.onNext(val);
                                    subscriber.onCompleted();
                                }
                            });
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DBRunTrainer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and mUnitText keeps whatever visibility it had
                        // before.
                        Log.e(TAG, "onError: ", e);
                    }

                    @Override
                    public void onNext(DBRunTrainer runTrainer) {
                        // The text is made visible first and hidden again when no record was
                        // found. With a record, resource 2131231745 is formatted with
                        // runTrainer.index and runTrainer.total.
                        mUnitText.setVisibility(View.VISIBLE);
                        if (runTrainer == null) {
                            mUnitText.setVisibility(View.GONE);
                        } else {
                            mUnitText.setText(getString(2131231745, runTrainer.index, runTrainer.total));
                        }
                    }
                });

    }

    @Override
    protected final void setHeartRate(int heartRate) {

        // A rate of zero or below hides the heart panel with INVISIBLE, which keeps its space.
        // Nothing in this class shows it again.
        if (heartRate > 0) {
            viewHolder.mAverageHeartRate.setText(SpanUtil.buildColoredSpan(
                    String.valueOf(heartRate),
                    getString(2131231399),
                    getResources().getDimensionPixelSize(2131296529), normalColor));
        } else {
            viewHolder.mHeartPan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * ButterKnife.bind fills these fields by id from the inflated table and throws if any id is
     * missing.
     */
    static class ViewHolder {

        @BindView(R.id.tv_pro_run_average_pace)
        TextView mAveragePace;
        @BindView(R.id.tv_pro_run_average_heart_rate)
        TextView mAverageHeartRate;
        @BindView(R.id.ll_pro_average_heart_rate_pan)
        View mHeartPan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
