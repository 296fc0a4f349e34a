/*
 * Drives the home screen for one selected date: start shows the formatted date, then calls load.
 * load first renders stored data through loadBlock. It then downloads bong blocks for a window one
 * day either side of the date and, when an admin fit account exists, that day's fit weight data.
 * The mappers save both, and SyncCompletionObserver calls loadBlock again once the merged download
 * completes. loadBlock builds the day's list on an io thread and hands it to the view on the main
 * thread.
 */
package unnamed;

import cn.dalrerel.bong.R;
import android.content.Context;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.domain.DomainBase;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.domain.DomainHeart;
import cn.dalrerel.bong.model.FitAccount;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 首页的视图控制器.
 */
public final class HomePresenter implements DateContract.Presenter {
	private Context context;
	DateContract.View view;

	public HomePresenter(Context context, DateContract.View view) {
		this.context = context;
		this.view = view;
		view.setPresenter(this);
	}

	@Override
	public final void start() {
		view.onDateChange(formatDate(view.getCurrentDate()));
		load();
	}

	@Override
	public final void stop() {

	}


	public final String formatDate(long time){
		Date date = new Date(time);
		// Takes the pattern from a string resource and builds a new formatter on each call, in the
		// default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.yyyyMMdd), Locale.getDefault());
		format.setTimeZone(TimeZone.getDefault());
		return format.format(date);
	}

	@SuppressWarnings({"ConstantConditions", "unchecked"})
	@Override
	public final void load() {
		final long defaultTime = view.getCurrentDate();
		new StringBuilder("loadBongBlock() called with:  date = ").append(DateUtils.formatDateTime(view.getCurrentDate()));
		loadBlock(defaultTime);
		// Builds the window in seconds, one day either side: a date of 1,000,000,000 ms gives
		// 1,000,000 s, so start is 913,600 s and end is 1,086,400 s, both sent as milliseconds;
		// converting to seconds drops any sub-second part.
		final long defaultTimeSec = TimeUnit.MILLISECONDS.toSeconds(defaultTime);
		final long startSec = defaultTimeSec - TimeUnit.DAYS.toSeconds(1);
		final long endSec = defaultTimeSec + TimeUnit.DAYS.toSeconds(1);
		new StringBuilder("downloadBlockFromServer start:").append(DateUtils.formatDateTime(startSec * 1000)).append(" end:").append(DateUtils.formatDateTime(endSec * 1000));

		final Observable<?> downloadBlocksObservable = BongApp.getComponent().getApi().downloadBlockRx((LoginedParams) new LoginedParams()
				.append("startTime", String.valueOf(startSec * 1000))
				.append("endTime", String.valueOf(endSec * 1000))
		).map(new BlockDownloadMapper(this));

		final FitAccount account = BongApp.getComponent().getFitAccountManager().getAdminAccount();
		Observable<?> downloadFitObservable;
		// Without an admin account id above zero, a one-item Observable replaces the fit download,
		// so the merge still completes and the reload still runs.
		if (account.getId() <= 0) {
			downloadFitObservable = Observable.just(new Object()).asObservable();
		} else {
			// The fit request covers only the selected calendar day, from 00:00:00.000 to
			// 23:59:59.999 in the default time zone, unlike the two-day block window.
			final Calendar instance = Calendar.getInstance();
			instance.setTimeInMillis(defaultTime);
			instance.set(Calendar.HOUR_OF_DAY, 0);
			instance.set(Calendar.MINUTE, 0);
			instance.set(Calendar.SECOND, 0);
			instance.set(Calendar.MILLISECOND, 0);
			final long startTime = instance.getTimeInMillis();
			instance.set(Calendar.HOUR_OF_DAY, 23);
			instance.set(Calendar.MINUTE, 59);
			instance.set(Calendar.SECOND, 59);
			instance.set(Calendar.MILLISECOND, 999);
			final long endTime = instance.getTimeInMillis();
			new StringBuilder("downloadFitFromServer: time start = ").append(DateUtils.formatDateTime(startTime)).append(", end = ").append(DateUtils.formatDateTime(endTime));

			downloadFitObservable = BongApp.getComponent().getApi().loadFitDataRx((LoginedParams) new LoginedParams()
					.append("startTime", String.valueOf(startTime))
					.append("endTime", String.valueOf(endTime))
					.append("bongFitUserId", String.valueOf(account.getId()))
			).map(new FitDataMapper(this));
		}


		// Both downloads run on an io thread. merge completes only after both sources complete,
		// and an error in either ends the stream, so the reload in SyncCompletionObserver is
		// skipped.
		final Subscription subscribe = Observable.merge(downloadBlocksObservable, downloadFitObservable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SyncCompletionObserver(this, defaultTime));

		view.getCompositeSubscription().add(subscribe);
	}



	/**
	 * Builds the home list for the day that contains time, in this order: that day's stored blocks
	 * merged into sessions and filtered for the home screen, then that day's weight items, then
	 * the latest heart rate. load calls it first, and it runs again after a server sync.
	 */
	public final void loadBlock(final long time) {
		final Subscription subscription = Observable.just(TimeUnit.MILLISECONDS.toSeconds(time))
				.subscribeOn(Schedulers.io())
				.map(new Func1<Long, List<DomainBongBlock>>() {
					@Override
					public List<DomainBongBlock> call(Long s) {
						return BongAlgorithm.getBongBlockByDay(s);
					}
				})
				.map(new Func1<List<DomainBongBlock>, List<DomainBongBlock>>() {
					@Override
					public List<DomainBongBlock> call(List<DomainBongBlock> bongBlocks) {
						//合成session!
						return BongAlgorithm.buildSessions(bongBlocks);
					}
				})
				.map(new Func1<List<DomainBongBlock>, List<DomainBase>>() {
					@Override
					public List<DomainBase> call(List<DomainBongBlock> bongSessions) {
						return BongAlgorithm.filterHomeBlocks(bongSessions);
					}
				})
				.map(new Func1<List<DomainBase>, List<DomainBase>>() {
					@Override
					public List<DomainBase> call(List<DomainBase> bongSessions) {
						//处理bongBlock
						List blocks = bongSessions == null ? new ArrayList<DomainBase>() : bongSessions;
						//处理weight record
						final Calendar instance = Calendar.getInstance();
						instance.setTimeInMillis(time);
						instance.set(Calendar.HOUR_OF_DAY, 0);
						instance.set(Calendar.MINUTE, 0);
						instance.set(Calendar.SECOND, 0);
						instance.set(Calendar.MILLISECOND, 0);
						final long startTime = instance.getTimeInMillis();
						instance.set(Calendar.HOUR_OF_DAY, 23);
						instance.set(Calendar.MINUTE, 59);
						instance.set(Calendar.SECOND, 59);
						instance.set(Calendar.MILLISECOND, 999);
						final long endTime = instance.getTimeInMillis();

						final FitAccount account = BongApp.getComponent().getFitAccountManager().getAdminAccount();
						// Reads weight records for the admin account over the day range computed
						// above; the output of weightHomeItems is appended only when it is
						// non-null and non-empty.
						List fitWeightModels = BongApp.getComponent().getFitWeightRepository().listByTimeRange(account.getId(), startTime, endTime);
						fitWeightModels = BongAlgorithm.weightHomeItems(fitWeightModels);
						if (fitWeightModels != null && fitWeightModels.size() > 0) {
							blocks.addAll(fitWeightModels);
						}
						return blocks;
					}
				})
				.map(new Func1<List<DomainBase>, List<DomainBase>>() {
					@Override
					public List<DomainBase> call(List<DomainBase> blocks) {
						final Calendar instance = Calendar.getInstance();
						instance.setTimeInMillis(time);
						instance.set(Calendar.HOUR_OF_DAY, 0);
						instance.set(Calendar.MINUTE, 0);
						instance.set(Calendar.SECOND, 0);
						instance.set(Calendar.MILLISECOND, 0);
						final long startTime = instance.getTimeInMillis();
						instance.set(Calendar.HOUR_OF_DAY, 23);
						instance.set(Calendar.MINUTE, 59);
						instance.set(Calendar.SECOND, 59);
						instance.set(Calendar.MILLISECOND, 999);
						final long endTime = instance.getTimeInMillis();

						// The heart lookup takes seconds, so the millisecond day bounds are
						// divided by 1000.
						final DBHeart heart = BlockHelper.loadLatestHeartRate(startTime / 1000, endTime / 1000);
						new StringBuilder().append("call: heart =  ").append(heart);
						if (heart != null) {
							final DomainHeart domainHeart = new DomainHeart();
							domainHeart.setHomeType(HomeType.Heart);
							domainHeart.heartRate = heart.heart.shortValue();
							// A stored reading of zero or below is still added to the list, but is
							// marked invalid.
							domainHeart.valid = heart.heart > 0;
							domainHeart.timestamp = heart.timestamp;
							blocks.add(domainHeart);
						}
						return blocks;
					}
				}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<DomainBase>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// A failure at any step in the chain gives the view null instead of a
						// list.
						Log.e("HomePresenter", "onError: ....", e);
						view.onLoadBlockResult(null);
					}

					@Override
					public void onNext(List<DomainBase> dbBongBlocks) {
						new StringBuilder().append("onNext: blocks = ").append(dbBongBlocks);
						view.onLoadBlockResult(dbBongBlocks);
						// The date label is refreshed only after a successful result, using the
						// same time the list was built for.
						view.onDateChange(formatDate(time));
					}
				});
		view.getCompositeSubscription().add(subscription);
	}

}
