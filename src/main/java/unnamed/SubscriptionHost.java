/*
 * Exposes the CompositeSubscription that collects an owner's Rx subscriptions.
 */
package unnamed;

import rx.subscriptions.CompositeSubscription;

public interface SubscriptionHost {
    CompositeSubscription fetchCompositeSubscription();
}
