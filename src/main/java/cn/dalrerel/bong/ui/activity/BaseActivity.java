/*
 * Shared base for the app's fragment activities. It reports pause and resume to MobclickAgent
 * analytics, cancels Croutons on pause, and gives one registered BackPressedFragment the first
 * chance at the back key. It also owns a lazily created CompositeSubscription: subclasses add to
 * it through getCompositeSubscription, and onDestroy unsubscribes it, so those subscriptions end
 * with the activity.
 */
package cn.dalrerel.bong.ui.activity;

import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import cn.dalrerel.bong.ui.fragment.BackPressedFragment;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import io.github.fantasyrqg.crouton.Crouton;

import rx.subscriptions.CompositeSubscription;

import unnamed.BackPressedListener;
import unnamed.EventTracker;

public class BaseActivity extends FragmentActivity implements BackPressedListener {
    /**
     * Holds at most one fragment. Each call to setBackPressedFragment replaces the previous one,
     * and null turns the forwarding off.
     */
    private BackPressedFragment backPressedFragment;

    private CompositeSubscription compositeSubscription;

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        // Cancels every queued or showing Crouton so none of them outlive the activity's
        // foreground period.
        Crouton.cancelAllCroutons();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. A composite that was never created, or is already
        // unsubscribed, is skipped.
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }

        super.onDestroy();
    }

    public void applyStatusBarTint(@DrawableRes int statusBarColorRes) {
        // FLAG_TRANSLUCENT_STATUS is added only on KitKat and later, but the tint manager below is
        // set up on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(statusBarColorRes);
    }

    @Override
    public void onBackPressed() {
        // the registered fragment gets the first chance to consume the back press
        if (backPressedFragment == null || !backPressedFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void setBackPressedFragment(BackPressedFragment backPressedFragment) {
        this.backPressedFragment = backPressedFragment;
    }

    public static void logEvent(String eventId) {
        EventTracker.trackEvent(eventId);
    }

    public final CompositeSubscription getCompositeSubscription() {
        // An unsubscribed CompositeSubscription immediately unsubscribes anything added to it, so
        // a fresh one replaces it here, including after onDestroy.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = new CompositeSubscription();
        }
        return compositeSubscription;
    }
}
