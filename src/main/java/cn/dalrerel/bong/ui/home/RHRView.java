/*
 * Draws a band of three nested white bars along the bottom of the view, each narrower bar more
 * opaque over the one before. Above them stand four dashed markers labelled 40, 60, 100 and 120,
 * rising from the bars' edges. onMeasure computes every rectangle and label point from the
 * measured size, so onDraw only paints.
 */
package cn.dalrerel.bong.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtil;

public class RHRView extends View {
    public static final String TAG = RHRView.class.getSimpleName();
    private Paint fillPaint;
    /**
     * Filled by onMeasure and read by onDraw.
     */
    private RectF fullRect = new RectF();
    private RectF outerRect = new RectF();
    private RectF innerRect = new RectF();
    private Paint textPaint;
    private Paint dashPaint;
    private PointF point40 = new PointF();
    private PointF point60 = new PointF();
    private PointF point100 = new PointF();
    private PointF point120 = new PointF();

    public RHRView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final float stroke = DensityUtil.dpToPx(getContext(), 1.0f);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dpToPx(getContext(), 12f));

        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(stroke);
        // Dashes are 8px on and 4px off, with a 1dp stroke.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(Color.WHITE);
    }

    public RHRView(Context context) {
        this(context, null);
    }

    public RHRView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only views inflated from XML get this software layer; views built in code keep the
        // default layer type.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label sits 3dp above its point, and its dashed line runs from that point down to
        // the bars' bottom.
        final float bottom = fullRect.bottom;
        final float yScale = DensityUtil.dpToPx(getContext(), 3f);
        canvas.drawText("40", point40.x, point40.y - yScale, textPaint);
        canvas.drawLine(point40.x, point40.y, point40.x, bottom, dashPaint);

        canvas.drawText("60", point60.x, point60.y - yScale, textPaint);
        canvas.drawLine(point60.x, point60.y, point60.x, bottom, dashPaint);

        canvas.drawText("100", point100.x, point100.y - yScale, textPaint);
        canvas.drawLine(point100.x, point100.y, point100.x, bottom, dashPaint);

        canvas.drawText("120", point120.x, point120.y - yScale, textPaint);
        canvas.drawLine(point120.x, point120.y, point120.x, bottom, dashPaint);

        // Alpha is set on the shared paint before each rect, so the order matters: the full-width
        // bar at 70, the middle one at 140, and the inner one opaque on top, giving three
        // brightness steps.
        fillPaint.setAlpha(70);
        canvas.drawRect(fullRect, fillPaint);
        fillPaint.setAlpha(140);
        canvas.drawRect(outerRect, fillPaint);
        fillPaint.setAlpha(255);
        canvas.drawRect(innerRect, fillPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int minHeight = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();
        int w = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        // getDefaultSize takes the spec size for EXACTLY and AT_MOST, and the padded minimum only
        // when the size is unspecified.
        int h = getDefaultSize(minHeight, heightMeasureSpec);
        w = getDefaultSize(w, widthMeasureSpec);
        setMeasuredDimension(w, h);
        // Example for 300x200: the bars span y 140..200, the outer bar x 42..258 and the inner bar
        // x 78..222. The labels stand at y 90, with 40 and 120 over the outer edges and 60 and 100
        // over the inner edges.
        fullRect.set(0, h * 0.7f, w, h);
        outerRect.set(fullRect);
        outerRect.left = w * 0.14f;
        outerRect.right = w * 0.86f;
        innerRect.set(fullRect);
        innerRect.left = w * 0.26f;
        innerRect.right = w * 0.74f;
        final float labelY = h * 0.45f;
        point40.set(outerRect.left, labelY);
        point60.set(innerRect.left, labelY);
        point100.set(innerRect.right, labelY);
        point120.set(outerRect.right, labelY);

    }


}
