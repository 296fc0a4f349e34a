/*
 * Draws a square ring of two 145-degree arcs, with a large value in the middle and two smaller
 * values in circles placed on the ring. onMeasure takes the smaller side. computeLayout derives
 * the stroke, text sizes, arc bounds and both small circles from it, in coordinates centred on the
 * view. onDraw moves the origin to the centre and fits each string into its bounds. setStageValue
 * replaces the strings and redraws.
 */
package cn.dalrerel.bong.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class StageResultView extends View {
    /**
     * Side of the square, used by onDraw to move the origin to the centre.
     */
    private float size;
    private final RectF arcBounds = new RectF();
    private RectF secondaryBounds = new RectF();
    private RectF tertiaryBounds = new RectF();
    private String primaryValue = "--";
    private String secondaryValue = "--";
    private String tertiaryValue = "--";

    private Paint arcPaint;
    private Paint valuePaint;
    private Paint labelPaint;

    public StageResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.WHITE);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.WHITE);
        computeLayout(20);//初始尺寸
    }

    public StageResultView(Context context) {
        this(context, null);
    }

    public StageResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void computeLayout(final int wh) {
        // Example for wh 400: stroke is max(5, 4) = 5, radius 200 - 2.5 - 20 = 177.5, label text
        // 56, value text 152 and small circle radius 71. wh / 2 is integer division, so odd sizes
        // lose half a pixel.
        final int strokeWidth = Math.max(5, (int) (wh * 0.01));
        final float radius = wh / 2 - strokeWidth / 2f - wh * 0.05f;
        arcBounds.set(-radius, -radius, radius, radius);

        arcPaint.setStrokeWidth(strokeWidth);
        labelPaint.setTextSize(wh * 0.14f);
        valuePaint.setTextSize(wh * 0.38f);
        final float cr = radius * 0.4f;
        RectF cb = new RectF(-cr, -cr, cr, cr);
        tertiaryBounds.set(cb);
        // Each small circle is centred on the ring at the given angle in radians.
        tertiaryBounds.offset((float) Math.cos(0.7330383062362671) * radius, (float) Math.sin(0.7330383062362671) * radius);
        secondaryBounds.set(cb);
        secondaryBounds.offset((float) Math.cos(3.9269907474517822) * radius, radius * (float) Math.sin(3.9269907474517822));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int hvm = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();//获取默认的高度 最小高度+padding
        int wvm = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();//获取默认宽度 最小宽度+padding
        int h = getDefaultSize(hvm, heightMeasureSpec);
        int w = getDefaultSize(wvm, widthMeasureSpec);
        int s = Math.min(h, w);//分别测量出宽度和高度 以两者的较小值作为wh的值
        size = s;
        setMeasuredDimension(s, s);//设置宽高
        //各个绘制部分的尺寸计算以宽高的较小值s为标准
        computeLayout(s);
    }

    @Override
    protected void onDraw(Canvas canvas) {//arc bounds计算的是以自身中心作为原点的坐标系统 所以要将原点移到中心 计算更方便
        super.onDraw(canvas);
        canvas.translate(size / 2f, size / 2f);
        // Angles are degrees clockwise from 3 o'clock. The arcs cover -115..30 and 60..205,
        // leaving gaps from 30 to 60 and from 205 to 245.
        canvas.drawArc(arcBounds, -115, 145, false, arcPaint);
        canvas.drawArc(arcBounds, 60, 145, false, arcPaint);
        // The middle value fits within the whole arc bounds.
        drawFittedText(canvas, primaryValue, arcBounds, valuePaint);
        drawFittedText(canvas, secondaryValue, secondaryBounds, labelPaint);
        drawFittedText(canvas, tertiaryValue, tertiaryBounds, labelPaint);
    }


    private static void drawFittedText(final Canvas canvas, final String text, final RectF bounds, final Paint textPaint) {
        // TextUtils.isEmpty also catches null, so a null or empty value leaves its slot blank.
        if (canvas == null || textPaint == null || TextUtils.isEmpty(text) || bounds == null) {
            return;
        }
        final float width = bounds.width();
        //将原来的paint深度拷贝一份出来 避免混乱 因为这里可能会有设置txtsize 和 textalign的操作
        final Paint paint = new Paint(textPaint);

        //先计算宽度
        float tw = paint.measureText(text);
        float size = paint.getTextSize();
        // Shrinks by 2 until the text fits or the size reaches 10 or less, so very long text can
        // still overflow.
        while (tw > width && size > 10) {
            size -= 2;
            paint.setTextSize(size);
            tw = paint.measureText(text);
        }
        //居中对齐的话要设置center
        final float x = bounds.centerX();
        final Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centres the glyphs vertically. Bounds -71..71 with top -60 and bottom 15 give a baseline
        // of (0 - 15 + 60) / 2 = 22.5.
        final float baseLine = (bounds.bottom + bounds.top - fm.bottom - fm.top) / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, baseLine, paint);
    }

    public void setStageValue(final String primaryValue, final String secondaryValue, final String tertiaryValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
        invalidate();//数字显示会变化 所以要重画
    }

}
