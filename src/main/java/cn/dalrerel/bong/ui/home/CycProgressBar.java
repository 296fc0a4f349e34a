/*
 * Draws one ring of the home summary and reports taps on it. setContent stores the item and its
 * type and redraws; onDraw sizes the stroke and radius from the smaller side, draws a 270-degree
 * track and the progress arc on top, then the texts. onTouchEvent keeps the touch-down point and,
 * on release, tells the listener whether the item still needs loading and whether that point was
 * in the lower-left value area. Thumbnail rings use a thicker relative stroke, skip the lower text
 * line and never report taps.
 */
package cn.dalrerel.bong.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.FitMetricItem;

/**
 * One ring of the home summary: the item's progress as an arc, its title and value in the middle,
 * its start and end values below. A Thumbnail ring is one of the two small side rings. A tap on
 * the ring reports to the DetailListener: main when the item is not loaded yet (nothing bound to
 * fill it), left when the lower-left value was tapped, neither for the ring itself.
 */
public class CycProgressBar extends View {

    public enum ContentType {
        Sport, Sleep, Weight, Thumbnail
    }

    public interface DetailListener {
        void onProgressClick(ContentType type, boolean main, boolean left);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private FitMetricItem content;
    private ContentType contentType = ContentType.Sport;
    private DetailListener detailListener;
    /**
     * Touch-down position; the tap is judged by where the finger went down, not where it was
     * lifted.
     */
    private float downX, downY;

    public CycProgressBar(Context context) {
        this(context, null);
    }

    public CycProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x55FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setContent(FitMetricItem content, ContentType type) {
        this.content = content;
        this.contentType = type;
        invalidate();
    }

    public void setOnDetailClick(DetailListener listener) {
        this.detailListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && detailListener != null
                && contentType != ContentType.Thumbnail) {
            boolean main = content == null || !content.loaded;
            // Lower-left means the left third and the bottom third: on a 300 by 300 ring, a
            // touch-down at (80, 250) has 80 < 100 and 250 > 200, so left is true.
            boolean left = !main && downX < getWidth() / 3f && downY > getHeight() * 2 / 3f;
            detailListener.onProgressClick(contentType, main, left);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Nothing is drawn before the view has a size.
        if (size <= 0) {
            return;
        }
        // Thumbnails get a relatively thicker stroke: a 140-pixel thumbnail gets 10, while a
        // 200-pixel ring gets 10 as well.
        float stroke = size / (contentType == ContentType.Thumbnail ? 14f : 20f);
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        // Subtracting a full stroke keeps the stroke inside the view: size 200 gives stroke 10 and
        // r 90, so the outer edge sits 95 from the centre, within the 100 available.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - stroke;
        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        // Android measures angles clockwise from three o'clock, so starting at 135 and sweeping
        // 270 leaves the 90-degree gap at the bottom.
        canvas.drawArc(arcRect, 135, 270, false, trackPaint);
        // Progress is clamped to 0..100; 40 sweeps 270 * 40 / 100 = 108 degrees, and a null item
        // draws the bare track.
        int progress = content == null ? 0 : Math.max(0, Math.min(100, content.progress));
        canvas.drawArc(arcRect, 135, 270 * progress / 100f, false, arcPaint);
        if (content == null) {
            return;
        }
        textPaint.setTextSize(size / 5f);
        canvas.drawText(content.title, cx, cy, textPaint);
        textPaint.setTextSize(size / 12f);
        canvas.drawText(content.value, cx, cy + size / 8f, textPaint);
        if (contentType != ContentType.Thumbnail) {
            // A loaded item shows its start value left of centre, at cx - r/2; an item not yet
            // loaded shows its hint centred on the same line instead.
            canvas.drawText(content.loaded ? content.start : content.hint, cx - (content.loaded ? r / 2 : 0), cy + r * 0.8f, textPaint);
            if (content.loaded) {
                canvas.drawText(content.end, cx + r / 2, cy + r * 0.8f, textPaint);
            }
        }
    }
}
