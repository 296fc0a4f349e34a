/*
 * A ViewPager that stops intercepting touches once the finger has stayed within 20 px of its down
 * point for 100 ms, so the page does not swipe and children keep the gesture. dispatchTouchEvent
 * sees each event before interception: it starts the timer on down and cancels it on release or
 * after a move of more than 20 px on either axis. onInterceptTouchEvent refuses while the flag is
 * set, and the flag clears only on down, up or cancel.
 */
package cn.dalrerel.bong.ui.view.report;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoLongPressViewPager extends ViewPager {
    public NoLongPressViewPager(Context context) {
        this(context, null);
    }

    private boolean longPressTriggered = false;
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressTriggered = true;
        }
    };
    private float downX;
    private float downY;
    /**
     * Only the first move beyond 20 px cancels the timer.
     */
    private boolean moved;

    public NoLongPressViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                longPressTriggered = false;

                downX = x;
                downY = y;
                moved = false;

                this.postDelayed(longPressRunnable, 100);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.removeCallbacks(longPressRunnable);
                longPressTriggered = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && (Math.abs(downX - x) > 20 || Math.abs(downY - y) > 20)) {
                    moved = true;
                    this.removeCallbacks(longPressRunnable);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !longPressTriggered && super.onInterceptTouchEvent(ev);
    }
}
