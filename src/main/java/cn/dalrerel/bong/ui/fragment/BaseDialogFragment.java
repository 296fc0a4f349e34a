package cn.dalrerel.bong.ui.fragment;

import android.support.v4.app.DialogFragment;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's dialogs: like BaseFragment, the Rx subscriptions added through
 * getCompositeSubscription end with the dialog.
 */
public class BaseDialogFragment extends DialogFragment {

    private CompositeSubscription subscriptions;

    public final CompositeSubscription getCompositeSubscription() {
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        return subscriptions;
    }

    @Override
    public void onDestroy() {
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        super.onDestroy();
    }
}
