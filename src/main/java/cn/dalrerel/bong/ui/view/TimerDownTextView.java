/*
 * Shows a countdown of whole seconds as "MM:SS". setTotalTime loads the start value into
 * remainingTime, zeroes elapsedTime and shows it. Each tick runs on the Timer's background thread
 * through MyTimerTask and CountdownTick, moving one second from remainingTime to elapsedTime. It
 * then posts to the main-thread handler, which calls the TickListener and updates the text. A tick
 * that finds remainingTime already at or below zero cancels and clears timer instead of counting.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Countdown label showing remaining seconds as "MM:SS". CountdownTick does the ticking; this
 * class only holds the counters and the Timer.
 */
public class TimerDownTextView extends TextView {

    int totalTime = 0;

    int remainingTime = 0;
    int elapsedTime = 0;
    /**
     * Bound to the main looper so results computed on the Timer thread reach setText and the
     * listener on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    TickListener listener;

    public Timer timer;

    public TimerDownTextView(Context context) {
        super(context);
    }

    public TimerDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Shows the current remainingTime, which is 0 unless it was changed earlier, so a freshly
        // inflated view reads "00:00".
        setText(formatTime(remainingTime));
    }

    public void setTimerRunnerListener(TickListener listener) {
        this.listener = listener;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        this.remainingTime = totalTime;
        this.elapsedTime = 0;
        setText(formatTime(this.remainingTime));
    }

    public final void cancelTimer() {
        // A cancelled Timer cannot take new tasks, so timer is nulled to mark the view as idle; a
        // second call does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    public int getTime() {
        return remainingTime;
    }


    public int getTimeTotal() {
        return totalTime;
    }

    /**
     * The value is in seconds. For example, 125 gives "02:05". Minutes are not capped: 6000 gives
     * "100:00".
     */
    static String formatTime(long totalSeconds) {
        // The casts bind before % and /, so the long is narrowed to int first: 125 gives 125 % 60
        // = 5 and 125 / 60 = 2.
        int seconds = (int) totalSeconds % 60;
        int minutes = (int) totalSeconds / 60;

        StringBuffer sb = new StringBuffer();

        if (minutes < 10) {
            sb.append("0" + minutes);
        } else {
            sb.append(minutes);
        }
        sb.append(":");
        if (seconds < 10) {
            sb.append("0" + seconds);
        } else {
            sb.append(seconds);
        }
        return sb.toString();
    }

    public interface TickListener {

        /**
         * Called on the main thread after each counted tick, before the label text changes.
         */
        void onTick(int elapsed, int remaining, int total);

    }

    /** One tick of the count-down, scheduled on timer every second. */
    public class MyTimerTask extends java.util.TimerTask {
        /**
         * A TimerTask instance can be scheduled only once, so each scheduling needs a new
         * MyTimerTask; the CountdownTick inside is never scheduled itself, only run directly.
         */
        private final CountdownTick tick = new CountdownTick(TimerDownTextView.this);

        @Override
        public void run() {
            tick.run();
        }
    }

    public static final class CountdownTick extends TimerTask {

        final TimerDownTextView view;

        public CountdownTick(TimerDownTextView view) {
            super();
            this.view = view;

        }

        @Override
        public final void run() {
            // Checked before decrementing so the count stops at 0. With a total of 2 the ticks
            // show "00:01" and then "00:00", and the third tick cancels the timer without posting.
            if (view.remainingTime <= 0) {
                view.cancelTimer();
                return;
            }

            view.remainingTime--;
            view.elapsedTime++;
            // remaining is captured now because the posted Runnable runs later on the main thread;
            // elapsedTime and totalTime are read at that later time instead.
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
}
