/*
 * Loads the discover screen. It first shows the locally cached DiscoverModel, then sends two
 * independent network requests that run on an IO thread and deliver their results on the main
 * thread. A successful discover response updates the view and is saved back to the local config.
 * The group config response toggles the group section. Both subscriptions are added to the view's
 * composite subscription, which holds them for the view.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.ConfigInfo;
import cn.dalrerel.bong.model.DiscoverModel;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class DiscoverPresenter implements DiscoverContract.Presenter {
    DiscoverContract.View view;

    public DiscoverPresenter(DiscoverContract.View view) {
        this.view = view;
        // The presenter hands itself to the view while it is being constructed, so the view
        // already holds it before start runs.
        view.setPresenter(this);
    }

    @Override
    public final void start() {

        // Cached data is shown before any request, so the screen has content while the network
        // call runs.
        view.onLocalResult(BongApp.getComponent().getDiscoverComponent().discoverConfig.discover);

        Subscription discoverSubscription = BongApp.getComponent().getApi()
                .getDiscoveryConfig(new LoginedParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<DiscoverModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("DiscoverPresenter", "requestData onError: ", e);
                        view.onNetError();
                        view.dismissSwipe();
                    }

                    @Override
                    public void onNext(BaseModel<DiscoverModel> model) {
                        view.dismissSwipe();
                        if (model.success()) {
                            view.onServerResult(model.getResult());

                            // Saves the fresh result, so the next start shows it through
                            // onLocalResult.
                            BongApp.getComponent().getDiscoverComponent().discoverConfig.saveDiscover(model.getResult());
                        } else {

                            view.onServerError();
                        }
                    }
                });
        view.getCompositeSubscription().add(discoverSubscription);

        Subscription adConfigSubscription = BongApp.getComponent().getApi()
                .getGroupConfig(new LoginedParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<ConfigInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure here only ends the swipe refresh and leaves the group
                        // visibility as it was.
                        view.dismissSwipe();
                        Log.e("DiscoverPresenter", "requestData onError: ", e);

                    }

                    @Override
                    public void onNext(BaseModel<ConfigInfo> model) {
                        // An unsuccessful response neither dismisses the swipe nor changes the
                        // group visibility.
                        if (model.success()) {
                            view.dismissSwipe();
                            view.onGroupShow(model.getResult().isShow());
                        }

                    }
                });
        view.getCompositeSubscription().add(adConfigSubscription);
    }

    @Override
    public final void stop() {

    }
}
