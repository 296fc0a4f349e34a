package cn.dalrerel.bong.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A number that runs from a start number up (or down) to its value, shown with one decimal.
 */
public class RunningTextView extends TextView {
    private static final long DURATION = 1000;
    private float startNumber;
    private float textNumber;
    private ValueAnimator animator;

    public RunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartNumber(float startNumber) {
        this.startNumber = startNumber;
    }

    /** Sets the value without running; startRunning runs to it. */
    public void setTextNumber(float number) {
        if (animator != null) {
            animator.cancel();
        }
        textNumber = number;
        showNumber(number);
    }

    public void setAndRunTextNumber(float number) {
        textNumber = number;
        startRunning();
    }

    /** Shows a text in place of a number, e.g. when there is no data. */
    public void setTextValue(String text) {
        if (animator != null) {
            animator.cancel();
        }
        setText(text);
    }

    public void startRunning() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(startNumber, textNumber);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showNumber((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void showNumber(float number) {
        setText(String.format(Locale.getDefault(), "%.1f", number));
    }
}
