/*
 * Opens the detailed "pro" view for one activity block. Callers build a DomainBongBlock, either
 * directly or from a DBWaitingBlock via startWithInfo, and start parcels it under "block".
 * onCreate reads the block back, logs an analytics event for its sport type, and maps that type to
 * one BongProBaseFragment subclass shown in fragment_pro_container. GPS types go to the out-run or
 * GPS-cycle fragments and the rest to per-type fragments. A type with no case is reported to
 * Bugly, and the activity closes.
 */
package cn.dalrerel.bong.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.ui.fragment.pro.BongProBaseFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProCycleFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProExerciseFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProFitnessFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProGpsCycleFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProGpsCycleIntFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProNoBongExerciseFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProOutRunFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProOutRunIntFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProRunFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProRunTrainerFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProSleepFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProSwimFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProWalkFragment;
import cn.dalrerel.bong.ui.fragment.pro.BongProWarmUpFragment;

import com.tencent.bugly.crashreport.CrashReport;

import unnamed.DBWaitingBlock;
import unnamed.EventTracker;

public class BongProActivity extends ShareActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Stays null when no case below matches, which makes onCreate finish instead of leaving an
        // empty screen.
        BongProBaseFragment fragment = null;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bong_pro);

        // Expects the parcel that start puts under the same "block" key.
        DomainBongBlock bongBlock = getIntent().getParcelableExtra("block");

        //event track start
        switch (bongBlock.getSportType()) {
            // The sleep phases share one event and the GPS types share another. Every other listed
            // type reports pro_sport, while unlisted types log nothing but still reach the
            // fragment choice below.
            case LightSleep:
            case DeepSleep:
            case WakeUp:
                EventTracker.trackEvent("pro_sleep");
                break;
            case GpsRun:
            case GpsCycle:
                EventTracker.trackEvent("pro_gps");
                break;
            case SportWalk:
            case Run:
            case Bicycle:
            case WarmUp:
            case Fitness:
            case Swim:
            case Walk:
            case NoBongExercise:
                EventTracker.trackEvent("pro_sport");
                break;

            // The run-trainer levels and Exercise send the same pro_sport event as the group
            // above.
            case RunTrainer_1:
            case RunTrainer_2:
            case RunTrainer_3:
            case RunTrainer_4:
            case RunTrainer_5:
            case RunTrainer_6:
            case RunTrainer_7:
            case Exercise:
                EventTracker.trackEvent("pro_sport");
                break;

        }
        //event track end

        if (bongBlock.getSportType().hasGps()) {
            BongApp.getComponent().getGpsInfoDao();
            final boolean isIntlEdt =
                    TextUtils.equals("international", "prod");
            // Only GpsRun and GpsCycle are handled here. Any other type whose hasGps is true falls
            // to default, leaving fragment null.
            switch (bongBlock.getSportType()) {
                case GpsRun:
                    if (isIntlEdt) {
                        final BongProOutRunIntFragment outRunIntFragment = new BongProOutRunIntFragment();
                        // newInstance receives the newly built fragment together with the block,
                        // and its return value is the fragment that gets shown.
                        fragment = BongProOutRunIntFragment.newInstance(outRunIntFragment, bongBlock);
                    } else {
                        final BongProOutRunFragment outRunFragment = new BongProOutRunFragment();
                        fragment = BongProOutRunFragment.newInstance(outRunFragment, bongBlock);
                    }
                    break;
                case GpsCycle:
                    if (isIntlEdt) {
                        final BongProGpsCycleIntFragment gpsCycleIntFragment = new BongProGpsCycleIntFragment();
                        fragment = BongProGpsCycleIntFragment.newInstance(gpsCycleIntFragment, bongBlock);
                    } else {
                        final BongProGpsCycleFragment gpsCycleFragment = new BongProGpsCycleFragment();
                        fragment = BongProGpsCycleFragment.newInstance(gpsCycleFragment, bongBlock);
                    }
                    break;
                default:
                    // The exception is reported as caught rather than thrown, so the app keeps
                    // running. fragment stays null, and the activity finishes below.
                    CrashReport.postCatchedException(new UnsupportedOperationException("unhandled type" + bongBlock.getSportType()));
                    break;
            }

        } else {
            // Each non-GPS type maps to its own fragment, with two shared cases: SportWalk and
            // Walk both use BongProWalkFragment, and all seven RunTrainer levels share one trainer
            // fragment.
            switch (bongBlock.getSportType()) {
                case LightSleep:
                case DeepSleep:
                case WakeUp:
                    final BongProSleepFragment sleepFragment = new BongProSleepFragment();
                    fragment = BongProBaseFragment.newInstance(sleepFragment, bongBlock);
                    break;
                case Exercise:
                    final BongProExerciseFragment exerciseFragment = new BongProExerciseFragment();
                    fragment = BongProBaseFragment.newInstance(exerciseFragment, bongBlock);
                    break;
                case WarmUp:
                    final BongProWarmUpFragment warmUpFragment = new BongProWarmUpFragment();
                    fragment = BongProBaseFragment.newInstance(warmUpFragment, bongBlock);
                    break;
                case Run:
                    final BongProRunFragment runFragment = new BongProRunFragment();
                    fragment = BongProBaseFragment.newInstance(runFragment, bongBlock);
                    break;
                case Bicycle:
                    final BongProCycleFragment cycleFragment = new BongProCycleFragment();
                    fragment = BongProBaseFragment.newInstance(cycleFragment, bongBlock);
                    break;
                case RunTrainer_1:
                case RunTrainer_2:
                case RunTrainer_3:
                case RunTrainer_4:
                case RunTrainer_5:
                case RunTrainer_6:
                case RunTrainer_7:
                    final BongProRunTrainerFragment bongProRunTrainerFragment = new BongProRunTrainerFragment();
                    fragment = BongProBaseFragment.newInstance(bongProRunTrainerFragment, bongBlock);
                    break;
                case SportWalk:
                    final BongProWalkFragment sportWalkFragment = new BongProWalkFragment();
                    fragment = BongProBaseFragment.newInstance(sportWalkFragment, bongBlock);
                    break;
                case Fitness:
                    final BongProFitnessFragment fitnessFragment = new BongProFitnessFragment();
                    fragment = BongProBaseFragment.newInstance(fitnessFragment, bongBlock);
                    break;
                case Swim:
                    final BongProSwimFragment swimFragment = new BongProSwimFragment();
                    fragment = BongProBaseFragment.newInstance(swimFragment, bongBlock);
                    break;
                case NoBongExercise:
                    final BongProNoBongExerciseFragment noBongExerciseFragment = new BongProNoBongExerciseFragment();
                    fragment = BongProBaseFragment.newInstance(noBongExerciseFragment, bongBlock);
                    break;

                case Walk:
                    final BongProWalkFragment walkFragment = new BongProWalkFragment();
                    fragment = BongProBaseFragment.newInstance(walkFragment, bongBlock);
                    break;
                // A type with no case in this switch is reported, and the activity then finishes.
                default:
                    CrashReport.postCatchedException(new UnsupportedOperationException("unhandled type" + bongBlock.getSportType()));
                    break;
            }

        }

        if (fragment == null) {
            // Goes through the overridden finish, so the sport_pro exit animation still plays.
            finish();
        } else {
            FragmentManager fm = getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_pro_container, fragment);
            fragmentTransaction.commit();
        }


    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit uses the sport_pro pair instead of the default
        // transition.
        overridePendingTransition(R.anim.sport_pro_in, R.anim.sport_pro_out);
    }

    public static void startWithInfo(Context context, DBWaitingBlock info) {
        // Builds a minimal block from a waiting record. Only the start and end times and the type
        // code are copied, synced is set to true, and a null presentType fails with a
        // NullPointerException at intValue.
        DomainBongBlock domainBongBlock = new DomainBongBlock();

        domainBongBlock.startTime = info.startTime;
        domainBongBlock.endTime = info.endTime;
        domainBongBlock.setCode(info.presentType.intValue());
        domainBongBlock.synced = true;

        start(context, domainBongBlock);
    }

    public static void start(Context context, DomainBongBlock bongBlock) {
        // A null block is logged and ignored, so no activity starts.
        if (bongBlock == null) {
            Log.e("BongProActivity", "Not Set Block");
            return;
        }

        Intent intent = new Intent(context, BongProActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("block", bongBlock);
        intent.putExtras(bundle);
        // sport_pro_enter animates this screen in, and flip_up_out animates the caller out.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeCustomAnimation(context, R.anim.sport_pro_enter, R.anim.flip_up_out);

        // An Activity context starts the screen normally with the animation options. Any other
        // context, such as the application, needs FLAG_ACTIVITY_NEW_TASK because it has no task
        // for the new activity to join.
        if (context instanceof Activity) {
            ActivityCompat.startActivity(((Activity) context), intent, options.toBundle());
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent, options.toBundle());
        }
    }
}
