/*
 * Lets the user pick a place for an existing group. searchPositions sets a callback on the shared
 * CreateGroupFlow and calls locate, then passes each POI list to the view. savePosition sends the
 * chosen title and coordinates for the group. Only a response code of "0" posts the POI on PoiBus,
 * which CreateGroupPresenter.start listens to, and then closes this screen.
 */
package unnamed;

import android.content.Context;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class PoiPositionPresenter implements PoiSearchContract.Presenter {
	PoiSearchContract.View view;
	Context context;

	public PoiPositionPresenter(PoiSearchContract.View view, Context context) {
		this.view = view;
		this.context = context;
		view.setPresenter(this);
	}

	@Override
	public final void start() {

	}

	@Override
	public final void stop() {

	}

	@Override
	public final void loadPositions() {
		final CreateGroupFlow flow = BongApp.getComponent().getCreateGroupFlow();
		// Only asks the shared flow to load positions; results arrive through whichever
		// poiCallback is installed on it at that time.
		flow.loadPositions();
	}

	@Override
	public final void savePosition(final PoiItem poi, int groupId) {

		LoginedParams params = new LoginedParams();
		params.append("groupId", String.valueOf(groupId));
		params.append("location", poi.getTitle());
		// Coordinates go through HexUtils.toParam while groupId and the title are plain strings.
		params.append("latitude", HexUtils.toParam(Double.valueOf(poi.getLatLonPoint().getLatitude())));
		params.append("longitude", HexUtils.toParam(Double.valueOf(poi.getLatLonPoint().getLongitude())));

		BongApp.getComponent().getApi().setGroupBaseInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseModel>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public final void onError(Throwable e) {
				view.showToastMsg(context.getResources().getString(R.string.error_network));
			}

			@Override
			public final void onNext(BaseModel result) {
				// Any other code shows the same network-error text as a transport failure, so the
				// user cannot tell them apart.
				if (result.code.equals("0")) {
					//send a notification
					PoiBus.post(poi);
					view.backFragment();
				} else {
					view.showToastMsg(context.getResources().getString(R.string.error_network));
				}
			}
		});
	}

	@Override
	public final void searchPositions() {

		//set location callback for positon
		final CreateGroupFlow flow = BongApp.getComponent().getCreateGroupFlow();
		// Replaces any callback set by CreateGroupPresenter.loadLabels on the same shared flow.
		// onSuccess also dismisses the progress bar, while onResult only updates the list.
		flow.poiCallback = new PoiCallback<List<PoiItem>>() {
			@Override
			public void onSuccess(List<PoiItem> poiItems) {
				//on location success
				view.dismissProgressBar();
				view.setPositionInfo(poiItems);
			}


			@Override
			public void onResult(List<PoiItem> poiItems) {
				//display position
				view.setPositionInfo(poiItems);
			}

			@Override
			public void onCode(int code) {
				view.setLocationError();
			}
		};

		//start location
		flow.locate();
	}
}
