package cn.dalrerel.bong.ui.view;

import java.util.TimerTask;

public final class TimerDownTextView$1 extends TimerTask {

    final TimerDownTextView view;

    public TimerDownTextView$1(TimerDownTextView view) {
        super();
        this.view = view;

    }

    @Override
    public final void run() {
        // At zero the next tick cancels the timer, so the count never goes below zero.
        if (view.remainingTime <= 0) {
            view.cancelTimer();
            return;
        }

        view.remainingTime--;
        view.elapsedTime++;
        // Remaining is captured now for the text. Elapsed and total are read later on the main
        // thread.
        final int remaining = view.remainingTime;
        view.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (view.listener != null) {
                    view.listener.onTick(view.elapsedTime, remaining, view.totalTime);
                }
                view.setText(TimerDownTextView.formatTime(remaining));
            }
        });
    }
}
