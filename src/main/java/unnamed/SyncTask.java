/*
 * Extends the band sync helper with work around each sync pass. init also sends a language
 * command; onSync writes today's calorie, step, distance and, where supported, sleep totals to the
 * band, then uploads weather for either the current location or the configured city.
 * onSyncFinished sends a zeroed extended command when no fitness time is recorded and sleep is
 * unsupported. Every BLE send uses a callback that ignores the outcome.
 */
package unnamed;

import android.support.v4.content.LocalBroadcastManager;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.model.ContentConfigModel;
import cn.dalrerel.bong.model.Sum;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The sync of the hex bands (3HR, 4, V, VR) over SportDataSyncHelper; also the base of a single
 * sync pass that reports its outcome through SyncCallback, as the scale's FitWeightSync runs.
 */
public class SyncTask extends SportDataSyncHelper {

	@Override
	protected final void onSync() {
		super.onSync();

		// 记录今日bong数据到设备
		long now = System.currentTimeMillis();
		// Today's blocks are looked up by the current time in seconds; with no blocks, nothing is
		// written to the band.
		List<DomainBongBlock> blocks = BongAlgorithm.getBongBlockByDay(now / 1000);
		if (blocks != null) {
			Sum sum = BongAlgorithm.buildSum(blocks, now);
			byte[] data;
			boolean isSleepSupported = BongApp.getComponent().getUserManager().isSleepSupported();
			// Bands that support sleep get a four-value command with sleep length added; others
			// get three values.
			if (isSleepSupported) {
				// The cast applies before the multiplication, so calories are truncated first:
				// 12.7 becomes 12, then 12000.
				data = CommandEncoder.buildQuadValueCommand((int) sum.getCalories() * 1000,
						sum.getStep(), (int) sum.getDistance(), (int) sum.getSleepTimeLength());
			} else {
				data = CommandEncoder.buildTripleValueCommand(
						(int) sum.getCalories() * 1000, sum.getStep(), (int) sum.getDistance());
			}

			BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(data, new BleCallback() {

				@Override
				public void onSuccess() {

				}

				@Override
				public void onFailure(Exception ignore) {

				}
			}));
		}

		// 同步天气
		Observable.just(BongApp.getComponent().getSettings().contentConfigSetting.contentConfigModel.getWeather())
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ContentConfigModel.Weather>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(ContentConfigModel.Weather w) {
						// Nothing is uploaded when weather display is off. With auto location the
						// upload waits for a location fix; otherwise the configured city name and
						// coordinates are used directly.
						if (w.isShowWeather()) {
							if (w.isAutoLocation()) {
								final LocationController fetcher = new LocationController(BongApp.getComponent().getContext());
								// The first fix uploads the weather of its place; the fetcher stops either way.
								fetcher.listener = new LocationController.LocationCallback() {
									@Override
									public void onLocationResolved(String province, String city, String cityId, String district, double lat, double lon) {
										fetcher.stopLocating();
										WeatherUploader.uploadWeatherByLocation(city, lat, lon);
									}

									@Override
									public void onCityResolved(String province, String city, String cityId, String district) {
									}

									@Override
									public void onLocationFailed(int errorCode) {
										fetcher.stopLocating();
									}
								};
								fetcher.startLocating();
							} else {
								WeatherUploader.uploadWeatherByLocation(w.getCityName(), w.getLat(), w.getLon());
							}
						}
					}
				});
	}

	@Override
	public final void init(LocalBroadcastManager mLocalBroadcastManager) {
		// The parent setup runs first, then the language command is sent to the band.
		super.init(mLocalBroadcastManager);

		byte[] bytes = CommandEncoder.buildLanguageCommand();
		BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(bytes, new BleCallback() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailure(Exception ignore) {
			}

		}));
	}

	@Override
	protected final void onSyncFinished() {

		long lastFitnessTime = HawkUtil.getOrDefault("hawk_last_fitness_time", -1L);
		boolean isSleepSupported = BongApp.getComponent().getUserManager().isSleepSupported();

		// Applies only when the stored last fitness time is missing, taken as the default -1, or
		// not positive, and the band lacks sleep support; then five zero values are sent.
		if (lastFitnessTime <= 0 && !isSleepSupported) {
			byte[] data = CommandEncoder.buildExtendedCommand(0, 0, 0, 0, 0);
			BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(data, new BleCallback() {

				@Override
				public void onSuccess() {

				}

				@Override
				public void onFailure(Exception ignore) {

				}
			}));
		}
	}

	/**
	 * A single sync pass that reports its outcome through SyncCallback. FitWeightSync runs one;
	 * the band's sync runs through start and the helper's sync instead.
	 */
	public void sync(SyncCallback callback) {
		// Subclasses that run a single pass must override this; calling it here always throws.
		throw new UnsupportedOperationException("sync(SyncCallback) is run by a subclass");
	}

	public interface SyncCallback {

		void onResult(int count);

		void onUnbound();

		void onSynced();

		void onFailed();
	}
}
