/*
 * Shared helpers for the app's screens: navigation (back, close, showFragment), guarded toasts,
 * one reused progress dialog, event tracking and a lazily created CompositeSubscription for Rx
 * work. Almost every helper first checks isAdded, so it does nothing once the fragment is
 * detached. onDestroy unsubscribes the subscriptions and dismisses the progress dialog, so a
 * subclass that overrides it must call super.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.activity.BaseActivity;

import rx.subscriptions.CompositeSubscription;

import unnamed.EventTracker;

public class BaseFragment extends BackPressedFragment {

    /**
     * Created by the first showBaseProgress and reused afterwards; it is only touched inside
     * runnables posted to the UI thread.
     */
    private ProgressDialog progressDialog;
    /**
     * Subscriptions added through getCompositeSubscription are unsubscribed in onDestroy.
     */
    protected CompositeSubscription subscriptions;

    public BaseFragment() {
    }

    public void back() {
        if (!isAdded()) {
            return;
        }
        // If there are back stack entries, such as one pushed by showFragment, the top one is
        // popped; with none, the activity finishes.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            try {
                getFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
                if (isAdded()) {
                    getActivity().finish();
                }
            }
        } else {
            getActivity().finish();
        }
    }

    public void setCustomStatusColor(@DrawableRes int statusColorRes) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).applyStatusBarTint(statusColorRes);
        }
    }

    public void close() {
        if (!isAdded()) {
            return;
        }
        getActivity().finish();
    }

    public void showToast(String msg) {
        if (!isAdded()) {
            return;
        }
        // Skipped while the activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        if (!isAdded()) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // Unsubscribing here stops Rx callbacks from reaching a destroyed fragment.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void showBaseProgress(final String message) {
        if (!isAdded()) {
            return;
        }
        // Posted to the UI thread so callers on background threads can use it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(getActivity());
                }
                // The message is set on every call because the same dialog instance is reused.
                progressDialog.setMessage(message);
                // Not cancelable, so the dialog closes only through dismissBaseProgress or
                // onDestroy.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }

    public void showBaseProgress(@StringRes int res) {
        try {
            // An unknown resource id is caught and logged, and no dialog is shown.
            String text = getResources().getString(res);
            showBaseProgress(text);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    public void dismissBaseProgress() {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when the dialog was never created or is already hidden.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void onUmengEvent(String eventId) {
        if (!isAdded()) {
            return;
        }
        // Forwards the id to EventTracker only while the fragment is attached.
        EventTracker.trackEvent(eventId);
    }

    public final CompositeSubscription getCompositeSubscription() {
        // A CompositeSubscription that has been unsubscribed immediately unsubscribes anything
        // added to it, so a fresh one replaces it, for example after onDestroy.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        return subscriptions;
    }

    public final void showFragment(Fragment fragment) {
        if (!isAdded()) {
            return;
        }
        // A fragment that is not resumed drops the request silently.
        if (!isResumed()) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_in, R.anim.anim_left_out, R.anim.anim_left_in,
                R.anim.anim_right_out);
        // Adds the new fragment to R.id.content and hides this one in the same transaction.
        // addToBackStack lets back() reverse both steps, which shows this fragment again, and
        // onHiddenChanged then re-registers it for back presses.
        transaction.add(R.id.content, fragment);
        transaction.addToBackStack(null);
        transaction.hide(this);
        transaction.commit();
    }

}
