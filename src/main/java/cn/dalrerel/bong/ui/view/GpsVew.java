/*
 * Draws a rounded, pill-shaped GPS badge with a translucent fill, a grey border, the label "GPS"
 * on the left and three signal bars on the right. onMeasure derives all of the geometry from the
 * available size and fixes a 3:1 shape, so drawing relies on a completed measure pass. setSignal
 * maps a raw signal number to a level from 0 to 3 and requests a redraw. onDraw then fills that
 * many bars in the signal colour and the rest in white.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.dalrerel.bong.R;

/**
 * GPS状态绘制
 */
public class GpsVew extends View {

    private final Paint backgroundPaint;
    private final Paint borderPaint;
    private final Paint signalPaint;
    private final Paint textPaint;
    /**
     * These bar rectangles are reused across measure passes. onMeasure sets them left to right,
     * and onDraw lights them from index 0 upward.
     */
    private final RectF[] signalBars = new RectF[]{new RectF(), new RectF(), new RectF()};
    private RectF rect = new RectF();
    private Rect textBound = new Rect();
    /**
     * Number of lit bars, from 0 to 3, as set by setSignal.
     */
    private int level = 0;
    private float radius;
    private float textX, textY;
    /**
     * onMeasure replaces this with 9% of the height. onDraw uses half of it as the corner radius,
     * which gives the bars fully rounded ends.
     */
    private float barWidth = 10;


    public GpsVew(Context context) {
        this(context, null);
    }

    public GpsVew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GpsVew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#7F000000"));
        backgroundPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.parseColor("#666666"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);

        signalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        signalPaint.setColor(getResources().getColor(R.color.main_dark_blue));
        signalPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
        canvas.drawText("GPS", textX, textY, textPaint);
        float defaultRadius = barWidth/2;
        int barCount = signalBars.length;
        for (int i = 0; i < barCount; i++) {
            // Bars below the level use the signal colour; the others reuse the white text paint.
            // For level 2, bars 0 and 1 are coloured and bar 2 is white.
            if (i < level) {
                canvas.drawRoundRect(signalBars[i], defaultRadius, defaultRadius, signalPaint);
            } else {
                canvas.drawRoundRect(signalBars[i], defaultRadius, defaultRadius, textPaint);
            }
        }
    }

    public void setSignal(int signal) {
        // 9 or more gives 3 bars, 6 to 8 gives 2, 1 to 5 gives 1, and zero or a negative value
        // gives none.
        if (signal >= 9) {
            level = 3;
        } else if (signal >= 6) {
            level = 2;
        } else if (signal > 0) {
            level = 1;
        } else {
            level = 0;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        float h = getDefaultSize(getSuggestedMinimumWidth(), heightMeasureSpec);
        // The badge is three times as wide as it is high, so the height is limited by both the
        // given height and a third of the given width. Example: 300 by 60 gives size 60 and a 180
        // by 60 badge.
        float size = Math.min(w / 3, h);
        int realWidth = (int) (size * 3);
        int realHeight = (int) (size);
        float padding = realHeight * 0.04f;

        rect = new RectF();
        rect.set(0, 0, realWidth, realHeight);
        rect.inset(padding, padding);

        textPaint.setTextSize(realHeight * 0.7f);

        radius = realHeight / 2f;
        textX = radius * 4 / 5;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically on
        // radius, which is the badge's middle.
        textY = radius - (fontMetrics.ascent + fontMetrics.descent) / 2;

        float sp = 0.1f * realHeight;
        barWidth = 0.09f * realHeight;

        borderPaint.setStrokeWidth(padding);

        textPaint.getTextBounds("GPS", 0, 3, textBound);

        // Places the bars so the last one ends one gap past the right edge minus radius. For 180
        // by 60: padding 2.4, right edge 177.6, radius 30, sp 6, barWidth 5.4, start 119.4, and
        // bars span 125.4–130.8, 136.8–142.2 and 148.2–153.6.
        float start = rect.left + rect.width() + sp - radius - (sp + barWidth) * 3;
        // The bars share a bottom edge at the text baseline plus the font's bottom minus descent.
        // Each rises 90% of the label's measured height.
        float top = textY + fontMetrics.bottom - fontMetrics.descent;

        signalBars[0].set(start + sp, top - textBound.height() * 0.9f, start + sp + barWidth, top);
        signalBars[1].set(start + sp * 2 + barWidth, top - textBound.height() * 0.9f, start + sp * 2 + barWidth * 2, top);
        signalBars[2].set(start + sp * 3 + barWidth * 2, top - textBound.height() * 0.9f, start + sp * 3 + barWidth * 3, top);

        setMeasuredDimension(realWidth, realHeight);
    }
}
