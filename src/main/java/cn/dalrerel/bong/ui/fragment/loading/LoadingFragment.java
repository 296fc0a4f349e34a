/*
 * Shows a non-cancelable, untitled dialog with an animated pie while a sync runs, and reports to a
 * LoadingListener how it ended. When the activity is created, it pulls the stored last-sync
 * timestamp back to the block's start time when the stored one is later, registers syncReceiver
 * for local broadcasts and starts SyncService. The pie creeps towards 0.95 until a sync result
 * arrives. Then either finishProgress fills it and ends with onProgressComplete, or the dialog
 * closes at once with onSyncFinished. progressAnimator holds the single active animation.
 */
package cn.dalrerel.bong.ui.fragment.loading;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.receiver.SyncReceiver;
import cn.dalrerel.bong.sync.SyncService;
import cn.dalrerel.bong.ui.view.PieProgressView;

import java.util.concurrent.TimeUnit;

import unnamed.HawkUtil;

public class LoadingFragment extends DialogFragment {
    /**
     * 40 seconds as milliseconds (40000), which is how long the pie takes to creep to 0.95.
     */
    protected static final long progressDuration = TimeUnit.SECONDS.toMillis(40);
    @BindView(R.id.progress)
    PieProgressView mPieProgressView;
    @BindView(R.id.describe)
    TextView mDescribeText;
    /**
     * The single active pie animation, or null. Each new animation cancels the previous one first.
     */
    protected ObjectAnimator progressAnimator;
    private LoadingListener listener;
    private DomainBongBlock block;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Passing getTheme() keeps the current theme. The style is set before super.onCreateDialog
        // builds the dialog.
        setStyle(STYLE_NO_TITLE, getTheme());
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置Dialog的背景为透明
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside touches cannot close the dialog. Only the dismiss calls in this
        // class do.
        setCancelable(false);
        mPieProgressView.setColor(getResources().getColor(R.color.primary_color));

        startProgress();
        // 同步时间戳大于运动项的时间戳时,将同步时间戳置为运动项的时间戳
        Long timeStamp = HawkUtil.getOrDefault("hawk_last_sync_time_stamp", Long.valueOf(0));
        // block is only set by newInstance. A fragment built any other way has a null block, and
        // the timestamp is then left as it is.
        if (block != null && timeStamp > block.getStartTime()) {
            HawkUtil.put("hawk_last_sync_time_stamp", block.getStartTime());
        }

        // With no live activity, nothing is registered or started, and the pie just runs its
        // 40-second animation.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // The receiver is registered before the service starts, so broadcasts on
            // sync_intent_filter that are sent early can already be received.
            LocalBroadcastManager.getInstance(activity).registerReceiver(syncReceiver, new IntentFilter("sync_intent_filter"));
            activity.startService(new Intent(activity, SyncService.class));
            startProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first avoids a second registration of the same receiver, since
        // onActivityCreated may already have registered it.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
        manager.unregisterReceiver(syncReceiver);
        manager.registerReceiver(syncReceiver, new IntentFilter("sync_intent_filter"));
    }

    @Override
    public void onPause() {
        cancelProgressAnimation();
        // Unregisters the receiver registered in onActivityCreated or onResume, so no sync
        // callback reaches this fragment while it is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncReceiver);
        super.onPause();
    }

    /**
     * listener and block are plain fields, not fragment arguments. Either may be null, and both
     * are checked before use.
     */
    public static LoadingFragment newInstance(DomainBongBlock block, LoadingListener listener) {
        LoadingFragment fragment = new LoadingFragment();
        fragment.listener = listener;
        fragment.block = block;
        return fragment;
    }

    /**
     * Restarts from 0 on each call and animates linearly to 0.95, so the pie never looks full
     * before finishProgress runs. For example, after 20 seconds it shows 0.475.
     */
    private void startProgress() {
        cancelProgressAnimation();
        ObjectAnimator drawProgressAnimator = ObjectAnimator.ofFloat(mPieProgressView, "progress", 0f, 0.95F);
        drawProgressAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        drawProgressAnimator.setDuration(progressDuration);
        progressAnimator = drawProgressAnimator;
        progressAnimator.start();
    }

    /**
     * Fills the pie from its current value to 1, then dismisses the dialog and calls
     * onProgressComplete.
     */
    protected final void finishProgress() {
        cancelProgressAnimation();
        ObjectAnimator finishProgressAnimator = ObjectAnimator.ofFloat(mPieProgressView, "progress", mPieProgressView.getProgress(), 1f);
        finishProgressAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        // The duration is the remaining fraction times 1000 ms. From 0.95 that is 50 ms, and from
        // 0.5 it is 500 ms.
        finishProgressAnimator.setDuration((long) (Math.abs(mPieProgressView.getProgress() - 1) * 1000));

        finishProgressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
                if (listener != null) {
                    listener.onProgressComplete();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        progressAnimator = finishProgressAnimator;
        progressAnimator.start();
    }

    private void cancelProgressAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // Animator.cancel also calls onAnimationEnd, so cancelling a running finish animation
            // still dismisses the dialog and calls onProgressComplete.
            progressAnimator.cancel();
        }
        progressAnimator = null;
    }

    /**
     * Success and no-block fill the pie. Failure, unbound, unsupported band, skipped and
     * upload-finished close the dialog at once. Default and syncing change nothing.
     */
    SyncReceiver syncReceiver = new SyncReceiver(new SyncReceiver.SyncListener() {
        @Override
        public void onSyncDefault() {
        }

        @Override
        public void onSyncFailed() {
            // Closes without waiting for the pie, and reports through onSyncFinished rather than
            // onProgressComplete.
            dismiss();
            if (listener != null) {
                listener.onSyncFinished();
            }
        }

        @Override
        public void onSyncSucceeded() {
            finishProgress();
        }

        @Override
        public void onNoBlock() {
            finishProgress();
        }

        @Override
        public void onSyncing() {
        }

        @Override
        public void onUnbound() {
            dismiss();
            if (listener != null) {
                listener.onSyncFinished();
            }
        }

        @Override
        public void onUnsupportedBand() {
            dismiss();
            if (listener != null) {
                listener.onSyncFinished();
            }
        }

        @Override
        public void onSyncSkipped() {
            dismiss();
            if (listener != null) {
                listener.onSyncFinished();
            }
        }

        @Override
        public void onUploadFinished() {
            dismiss();
            if (listener != null) {
                listener.onSyncFinished();
            }
        }
    });

    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, LoadingFragment.class.getSimpleName());
    }

    /**
     * onSyncFinished follows an early dismiss, and onProgressComplete follows a full pie.
     */
    public interface LoadingListener {
        void onSyncFinished();

        void onProgressComplete();
    }
}
