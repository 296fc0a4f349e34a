/*
 * Counts seconds upward and shows them as "HH:MM:SS". startTimer schedules a task on a Timer that
 * adds one to seconds every second after a one-second delay, and posts each new value to the main
 * thread for display. pause saves the count and the wall-clock time, then stops the timer. resume
 * adds the whole seconds that passed and either restarts counting from there or, at three hours or
 * more, only shows the capped value. reset and onDetachedFromWindow also stop the timer.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import unnamed.DateUtils;

public class TimerTextView extends android.support.v7.widget.AppCompatTextView {

    long seconds = 0;
    long savedSeconds = 0;
    /**
     * 0 means no pause is recorded, and resume then does nothing.
     */
    long pausedAt = 0;
    private Timer timer;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setText(formatDuration(seconds));
    }

    public void setStartTime(long seconds) {
        this.seconds = seconds;
        setText(formatDuration(this.seconds));
    }

    public final void startTimer() {
        pausedAt = 0;
        // Call stopTimer or pause before starting again: each call adds another task to the same
        // Timer, so two calls would advance seconds twice per second.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; updateDisplay hands the value to the main thread
                // because setText must run there.
                seconds++;
                updateDisplay(seconds);
            }
        }, 1000, 1000);
    }

    private void updateDisplay(final long seconds) {
        // A new main-looper Handler is made on every call; the value is passed in so the text
        // shows the count at the time of the tick.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                setText(formatDuration(seconds));
            }
        });
    }


    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }


    public final void pause() {
        savedSeconds = getTime();
        new StringBuilder("onPause: alreadyTime = ").append(savedSeconds);
        pausedAt = System.currentTimeMillis();
        new StringBuilder("onPause: System Time = ").append(DateUtils.format(pausedAt));
        stopTimer();
    }

    public final void resume() {
        new StringBuilder("onResume: System Time ").append(DateUtils.format(System.currentTimeMillis()));
        if (pausedAt == 0) return;
        long gap = System.currentTimeMillis() - pausedAt;
        // Integer division drops the leftover milliseconds: a 65,400 ms pause adds 65 seconds.
        savedSeconds += gap / (long) 1000;
        new StringBuilder("onResume: alreadyTime = ").append(savedSeconds);

        // At 10800 seconds or more the display shows "03:00:00", but the timer is not restarted
        // and seconds keeps its old value.
        if(savedSeconds >= TimeUnit.HOURS.toSeconds(3))
            updateDisplay(TimeUnit.HOURS.toSeconds(3));
        else {
            setStartTime(savedSeconds);
            startTimer();
        }
    }

    public final void reset(){
        stopTimer();
        seconds = 0;
        setText(formatDuration(seconds));
    }

    public long getTime() {
        return seconds;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }


    private static String formatDuration(long secs) {
        // Example: 3725 gives hh = 1, mm = 2, ss = 5, so "01:02:05". Hours are not capped at 99.
        int ss = (int) secs % 3600 % 60;
        int hh = (int) secs / 3600;
        int mm = (int) secs % 3600 / 60;

        StringBuffer sb = new StringBuffer();

        if (hh < 10) {
            sb.append("0" + hh);
        } else {
            sb.append(hh);
        }
        sb.append(":");
        if (mm < 10) {
            sb.append("0" + mm);
        } else {
            sb.append(mm);
        }
        sb.append(":");
        if (ss < 10) {
            sb.append("0" + ss);
        } else {
            sb.append(ss);
        }
        return sb.toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the task once the view leaves the window, so no more updates are posted to it.
        stopTimer();
    }
}
