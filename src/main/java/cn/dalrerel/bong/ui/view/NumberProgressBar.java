/*
 * Draws a reached line, the percentage text after it and an unreached line for the rest. onMeasure
 * fits the height to the text, and onDraw shares the width left after the text and its gaps
 * between the two lines.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar with its percentage written after the reached part.
 */
public class NumberProgressBar extends View {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(Color.rgb(0x2e, 0xb8, 0x6b));
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(Color.LTGRAY);
        unreachedPaint.setStrokeWidth(1 * density);
        textPaint.setColor(Color.rgb(0x2e, 0xb8, 0x6b));
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) {
            // A non-positive max is ignored, so onDraw never divides by zero.
            this.max = max;
            invalidate();
        }
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) (textPaint.getTextSize() * 1.5f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Whole percent by integer division: progress 37 of max 200 shows 18%.
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float gap = textWidth / 4;
        // With width 300 and text 40 wide, the gap is 10 and 240 remain, so progress 37 of 200
        // ends the reached line at 44.4.
        float available = getWidth() - textWidth - 2 * gap;
        float reachedEnd = available * progress / max;
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, reachedEnd, y, reachedPaint);
        // Adding half of ascent plus descent centres the text on the line.
        canvas.drawText(text, reachedEnd + gap, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.drawLine(reachedEnd + textWidth + 2 * gap, y, getWidth(), y, unreachedPaint);
    }
}
