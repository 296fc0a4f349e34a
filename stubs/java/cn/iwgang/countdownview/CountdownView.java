// Stand-in for CountdownView (cn.iwgang.countdownview), which no registry serves: counts down
// from a time and draws the seconds left; tells a listener when it reaches zero.
package cn.iwgang.countdownview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class CountdownView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long endTime;
    private long remainTime;
    private OnCountdownEndListener onCountdownEndListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainTime = Math.max(0, endTime - SystemClock.elapsedRealtime());
            invalidate();
            if (remainTime == 0) {
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            } else {
                postDelayed(this, Math.min(1000, remainTime));
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void start(long millisecond) {
        stop();
        endTime = SystemClock.elapsedRealtime() + millisecond;
        remainTime = millisecond;
        post(tick);
    }

    public void stop() {
        removeCallbacks(tick);
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) paint.measureText("000s") + 8, widthMeasureSpec),
                resolveSize((int) (paint.getTextSize() * 1.5f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only whole seconds left are drawn, rounded up (1500 ms gives 2s), where the library
        // draws the time in the units its attributes pick, such as hours, minutes and seconds.
        String text = ((remainTime + 999) / 1000) + "s";
        canvas.drawText(text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
