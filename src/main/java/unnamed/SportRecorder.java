/*
 * Backs a sport screen: it starts the manual sport service, rebuilds the GPS path from the
 * database and relays heart rate, GPS, signal and finish events to the SportView. The nested
 * observers and functions each hold the recorder and forward one event type. LocationAppender
 * grows the shared locations list, which getPathSize and notifyPathChanged read and loadGpsPath
 * replaces.
 */
package unnamed;

import android.content.Intent;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.db.GpsInfoDao;
import cn.dalrerel.bong.sport.ManualSportService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 运动数据管理
 */
public final class SportRecorder {

	public SportView listener;
	public boolean running = false;
	/** Set while the sport screen is paused, so that resuming reloads the GPS path. */
	public boolean paused;

	public long startTime;
	public SportType sportConfig;

	List<GpsPoint> locations = new ArrayList<>();

	/**
	 * Starts at 220 and is replaced in the constructor by 220 minus the user's age, taken as the
	 * current year minus the stored birth year. A 30-year gap gives 190.
	 */
	public int maxHeartRate = 220;

	public SportRecorder(SportView listener, SportType sportConfig) {
		this.listener = listener;
		this.sportConfig = sportConfig;
		int birthday = BongApp.getComponent().getUserManager().getUser().getBirthday();
		int year = DateUtils.getCurrentYear();
		maxHeartRate = 220 - (year - birthday);
	}

	/**
	 * startTime must be set before this is called, since it is passed to the service as the
	 * fitness start time together with the sport type and command 1.
	 */
	public final void startSportService() {

		Intent intent = new Intent(listener.fetchActivity(), ManualSportService.class);
		intent.putExtra("sport_type", sportConfig.getTypeInt());
		intent.putExtra("fitness_start_time", startTime);
		intent.putExtra("sport_command", 1);
		listener.fetchActivity().startService(intent);
	}

	/**
	 * -2 and -1 are connection signals rather than readings: -2 reports the band as disconnected
	 * and -1 as connected. Any other value is passed through as a heart rate.
	 */
	public final void handleHeartRate(int level) {
		 if (level == -2) {
			listener.onBleConnectionChange(false);
			return;
		}
		if (level == -1) {
			listener.onBleConnectionChange(true);
			return;
		}
		listener.onHeartRateChange(level);
	}

	/**
	 * Reloads the path recorded since startTime off the main thread and replaces locations on the
	 * main thread. The filter drops the load when startTime is not before the current time.
	 */
	public final void loadGpsPath() {

		Subscription subscription = Observable.create(new Observable.OnSubscribe<Long>() {
			@Override
			public void call(Subscriber<? super Long> subscriber) {
				subscriber.onStart();
				subscriber.onNext(startTime);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).
				filter(new Func1<Long, Boolean>() {
					@Override
					public Boolean call(Long startTime) {
						return startTime < System.currentTimeMillis();
					}
				}).map(new Func1<Long, List<GpsPoint>>() {
			@Override
			public List<GpsPoint> call(Long startTime) {

				// startTime is in milliseconds, while GPS rows are stored in seconds, hence the
				// division by 1000; the result is copied into a new list.
				List<GpsPoint> list = BongApp.getComponent().getGpsInfoDao().queryBuilder().
						where(GpsInfoDao.Properties.Time.ge(startTime / 1000)).build().forCurrentThread().list();

				if (list == null) {
					return null;
				}

				return new ArrayList<>(list);
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<GpsPoint>>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(List<GpsPoint> gpsPoints) {
				// A null result leaves the current path untouched. An empty result still replaces
				// it and reports zero distance but no last location.
				if (gpsPoints != null) {
					locations = gpsPoints;
					listener.onGpsPathChange(locations, LocationUtils.totalDistance(locations));
					if (!locations.isEmpty()) {
						listener.onLocation(locations.get(locations.size()-1));
					}
				}
			}
		});
		// Added to the view's composite subscription so that the view can cancel the load together
		// with its other subscriptions.
		listener.fetchCompositeSubscription().add(subscription);
	}

	public final int getPathSize() {
		return locations.size();
	}

	public final void notifyPathChanged() {

		listener.onGpsPathChange(locations, LocationUtils.totalDistance(locations));
	}

	public static final class HeartRateObserver implements Observer {
		final SportRecorder recorder;

		public HeartRateObserver(SportRecorder sportRecorder) {
			recorder = sportRecorder;
		}

		@Override
		public final void onNext(Object o) {
			Integer p = (Integer) o;
			new StringBuilder("onNext: heart = ").append(p);
			recorder.handleHeartRate(p);
		}

		@Override
		public final void onCompleted() {
		}

		@Override
		public final void onError(Throwable e) {
		}
	}

	public static final class SportFinishObserver implements Observer {
		final SportRecorder recorder;

		public SportFinishObserver(SportRecorder sportRecorder) {
			recorder = sportRecorder;
		}

		@Override
		public final void onNext(Object obj) {
			final ObjectBus.Payload p = (ObjectBus.Payload) obj;
			// Only payloads with level 1 end the sport; other levels are ignored.
			if (p.level == 1) {
				recorder.listener.onSportFinished(p.payload);
			}
		}

		@Override
		public final void onCompleted() {
		}

		@Override
		public final void onError(Throwable e) {
		}
	}

	public static final class GpsPathNotifier implements Action1 {
		final SportRecorder recorder;

		public GpsPathNotifier(SportRecorder sportRecorder) {
			recorder = sportRecorder;
		}

		@Override
		public final void call(Object o) {
			List<GpsPoint> p = (List<GpsPoint>) o;
			recorder.listener.onGpsPathChange(p, LocationUtils.totalDistance(p));
		}

	}

	/**
	 * Appends each point to the recorder's path, reports it as the current location and returns
	 * the whole shared list, so the next step receives the full path rather than a single point.
	 */
	public static final class LocationAppender implements Func1 {
		final SportRecorder recorder;

		public LocationAppender(SportRecorder sportRecorder) {
			recorder = sportRecorder;
		}

		@Override
		public final Object call(Object o) {
			GpsPoint p = (GpsPoint) o;
			recorder.locations.add(p);
			recorder.listener.onLocation(p);
			return recorder.locations;
		}

	}

	public static final class GpsSignalNotifier implements Action1 {
		final SportRecorder recorder;

		public GpsSignalNotifier(SportRecorder sportRecorder) {
			recorder = sportRecorder;
		}

		@Override
		public final void call(Object o) {
			Integer p = (Integer) o;
			recorder.listener.onGpsSignalChange(p);
		}

	}
}
