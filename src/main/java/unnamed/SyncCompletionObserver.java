/*
 * Observes the merged server download. Only when both sources complete does it reload the day from
 * storage through loadBlock, so saved data reaches the view; an error is only logged.
 */
package unnamed;

import android.util.Log;

import rx.Observer;

final class SyncCompletionObserver implements Observer<Object> {
	final HomePresenter presenter;

	final long time;

	SyncCompletionObserver(HomePresenter presenter, long time) {
		this.presenter = presenter;
		this.time = time;
	}

	@Override
	public void onCompleted() {
		presenter.loadBlock(time);
	}

	@Override
	public void onError(Throwable e) {
		Log.e("HomePresenter", "loadServerData onError: ", e);
	}

	@Override
	public void onNext(Object o) {
		new StringBuilder("onNext:  o = ").append(o);
	}
}
