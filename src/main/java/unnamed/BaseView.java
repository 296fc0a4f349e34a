package unnamed;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the contracts' views: receives its presenter and owns the subscriptions the presenter
 * starts, so they end with the screen.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);

    CompositeSubscription getCompositeSubscription();
}
