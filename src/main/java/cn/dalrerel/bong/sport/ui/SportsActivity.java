/*
 * Hosts one of several summary fragments, picked by the "fragment_path" extra, and runs a start
 * sequence on each SignalBus event. That sequence is a circular reveal of the sports list layout,
 * then a swap to SportFragment for the signalled sport type, then a three-beat countdown
 * animation. PointBus events store the latest point, which the next reveal uses as its origin. The
 * animating flag is set when a signal arrives and cleared when the countdown animator ends or is
 * cancelled; onBackPressed checks it. Both bus subscriptions are added to the activity's composite
 * subscription.
 */
package cn.dalrerel.bong.sport.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.activity.ShareActivity;

import io.codetail.animation.ViewAnimationUtils;

import rx.Subscription;
import rx.functions.Action1;

import unnamed.EventTracker;
import unnamed.PointBus;
import unnamed.SignalBus;
import unnamed.SportType;
import unnamed.SportsActivityBinding;

public class SportsActivity extends ShareActivity {

    SportsActivityBinding binding;

    /**
     * Display size in pixels, read at the end of onCreate; the reveal uses it for its fallback
     * center and its end radius.
     */
    float screenWidth;
    float screenHeight;
    /**
     * Stays null until PointBus emits, and the reveal centers on the screen while it is null.
     */
    Point circleCenter;

    /**
     * Stays 0 for the "sports_run_train" path or any unmatched path, so trackSportEvent then
     * receives 0; each SignalBus event overwrites it.
     */
    int sportType = 0;

    boolean animating = false;
    /**
     * Reset to 3 on each signal and decremented on each countdown repeat, so the title text goes
     * to "2" and then "1".
     */
    int countdown = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        binding = DataBindingUtil.setContentView(this, R.layout.sports_activity);

        Intent intent = getIntent();
        // getStringExtra can turn this into null; TextUtils.equals accepts null, so no branch
        // matches and no fragment is shown.
        String fragmentPath = "";
        if (intent != null) {
            fragmentPath = intent.getStringExtra("fragment_path");
        }

        if (TextUtils.equals("sports_fitness", fragmentPath)) {
            sportType = SportType.Fitness.getTypeInt();
            showFragment(FitnessSumFragment.newInstance());
        } else if (TextUtils.equals("sports_outrun", fragmentPath)) {
            sportType = SportType.GpsRun.getTypeInt();
            showFragment(OutRunSumFragment.newInstance());
        } else if (TextUtils.equals("sports_cycle", fragmentPath)) {
            sportType = SportType.GpsCycle.getTypeInt();
            showFragment(CycleSumFragment.newInstance());
        } else if (TextUtils.equals("sports_run_train", fragmentPath)) {
            showFragment(RunningTrainFragment.newInstance());
        }

        EventTracker.trackSportEvent(sportType, "pro");

        Subscription sportStartSubscription = SignalBus.observe().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The SignalBus payload must be an Integer, since it is unboxed through this cast.
                sportType = (int) o;
                animating = true;
                countdown = 3;
                binding.sportsListLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // reveal from the last touch point, or the screen center, up to the screen height
                        int h = (int) screenHeight;
                        // The width is cast before dividing; on a 1080x1920 display the default
                        // center is (540, 960) and the end radius is 1920.
                        int llcenterx = (int) screenWidth / 2;
                        int llcentery = (int) screenHeight / 2;
                        if (circleCenter != null) {
                            llcenterx = circleCenter.x;
                            llcentery = circleCenter.y;
                        }
                        Animator anim = ViewAnimationUtils.createCircularReveal(binding.sportsListLayout, llcenterx, llcentery, 0, h);
                        anim.setDuration(1000);
                        anim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // onCreate left the layout GONE, so it must be shown here;
                                // bringToFront puts it above the fragment content while the reveal
                                // runs.
                                binding.sportsListLayout.setVisibility(View.VISIBLE);
                                binding.sportsListLayout.bringToFront();
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The content fragment is swapped only after the overlay fully
                                // covers it, and the countdown starts only after that.
                                showFragment(SportFragment.newInstance(sportType));
                                binding.sportsTitleText.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each cycle grows the title from 0.2x to 2.8x scale while
                                        // its alpha rises to full and falls back to 0 by the last
                                        // keyframe.
                                        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1f, 1.2f, 1.3f, 2.8f);
                                        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1f, 1.2f, 1.3f, 2.8f);
                                        PropertyValuesHolder phvA = PropertyValuesHolder.ofFloat("alpha", 0, 0.5f, 1f, 1, 0);
                                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(binding.sportsTitleText, pvhX, pvhY, phvA);
                                        animator.setDuration(1000);
                                        // Two repeats give three 1000 ms cycles, 3 seconds in
                                        // total, and onAnimationRepeat fires twice.
                                        animator.setRepeatCount(2);
                                        // This interpolator is linear, so the five keyframes fall
                                        // every 250 ms within each cycle.
                                        animator.setInterpolator(new TimeInterpolator() {
                                            @Override
                                            public float getInterpolation(float input) {
                                                return input;
                                            }
                                        });
                                        animator.setRepeatMode(ValueAnimator.RESTART);
                                        animator.addListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // Hiding the overlay uncovers the new SportFragment;
                                                // clearing the flag lets back presses through again.
                                                binding.sportsListLayout.setVisibility(View.GONE);
                                                animating = false;
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) {
                                                animating = false;
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) {
                                                // Runs between cycles: 3 becomes 2 after the first
                                                // cycle and 1 after the second.
                                                countdown--;
                                                binding.sportsTitleText.setText(String.valueOf(countdown));
                                            }
                                        });
                                        animator.start();
                                    }
                                });
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        anim.start();
                    }
                });
            }
        });

        Subscription circleCenterSubscription = PointBus.observe().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The PointBus payload must be a Point; it only affects reveals started after it
                // arrives.
                circleCenter = (Point) o;
            }
        });

        getCompositeSubscription().add(sportStartSubscription);
        getCompositeSubscription().add(circleCenterSubscription);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // The title starts fully transparent until the countdown animator drives its alpha.
        binding.sportsTitleText.setAlpha(0f);
        binding.sportsListLayout.setVisibility(View.GONE);

        // Returning true consumes every touch on the overlay, so taps don't reach the views
        // beneath it while it is shown.
        binding.sportsListLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    /**
     * Skipped once the activity is finishing; commitAllowingStateLoss lets a replace that comes
     * from an animation callback proceed even after state has been saved.
     */
    private void showFragment(Fragment fragment) {
        if (!isFinishing()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.sports_content, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The path should be one of the four strings matched in onCreate; any other value opens the
     * activity with no fragment.
     */
    public static void launch(Activity context, String path) {
        Intent intent = new Intent();
        intent.setClass(context, SportsActivity.class);
        intent.putExtra("fragment_path", path);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back presses are dropped while the start sequence runs.
        if (!animating)
            super.onBackPressed();
    }
}
