/*
 * Looks up a group by id and routes the answer to exactly one view callback. The id is trimmed
 * before it is sent as groupId. Blank input is logged and dropped with no request and no view
 * callback.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.RecGroup;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class GroupSearchPresenter implements GroupSearchContract.Presenter {
	GroupSearchContract.View view;

	private boolean searching = false;

	public GroupSearchPresenter(GroupSearchContract.View view) {
		this.view = view;
		view.setPresenter(this);
	}

	@Override
	public final void start() {

	}

	@Override
	public final void stop() {

	}

	@Override
	public final void searchGroup(String id) {
		new StringBuilder().append("search() called with: ").append("id = [").append(id).append("]");
		// Catches null, empty and whitespace-only ids, e.g. "  ", before any request is built.
		if (TextUtils.isEmpty(id) || TextUtils.isEmpty(id.trim())) {
			Log.e("GroupSearchPresenter", "search: id  is null");
		} else {
			LoginedParams params = new LoginedParams();
			params.append("groupId", id.trim());

			Subscription subscription = BongApp.getComponent().getApi().searchGroup(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<RecGroup>>() {
				@Override
				public void onCompleted() {
				}

				@Override
				public void onError(Throwable e) {
					Log.e("GroupSearchPresenter", "onError: ", e);
					view.onNetError();
				}

				@Override
				public void onNext(BaseModel<RecGroup> result) {
					// A failed response and a successful one without group info both end in
					// onNoSearchResult. Only a transport error reaches onNetError.
					if (result.success()) {
						if (result.getResult() != null && result.getResult().getGroupInfo() != null) {
							view.onSearchResult(result.getResult().getGroupInfo());
						} else {
							view.onNoSearchResult();
						}
					} else {
						view.onNoSearchResult();
					}
				}
			});
			// Tying the request to the view's CompositeSubscription lets the view cancel it with
			// its other work.
			view.getCompositeSubscription().add(subscription);
		}
	}
}
