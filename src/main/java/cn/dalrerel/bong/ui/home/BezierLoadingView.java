/*
 * Draws a pull-down header: a light filled shape whose lower edge is a quadratic curve, with a
 * white arc or a line of text on top chosen by state. onLayout derives the curve, arc and text
 * boxes from the view size, and onDraw reads them on every frame. In PROGRESS the arc grows with
 * the view height and sets refreshReady once it closes. settleState, called directly or through
 * setRefresh, then either starts the REFRESHING spin and calls the listener or stays in PROGRESS.
 * setLoadingText shows a message, optionally led by an icon glyph, and a main-thread handler
 * returns to PROGRESS after three seconds.
 */
package cn.dalrerel.bong.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.dalrerel.bong.R;
import unnamed.DensityUtil;

public class BezierLoadingView extends View {

    private String loadingText;
    private float textSize;
    private int startAngle = 90;
    private int endAngle = 90;

    /**
     * True while the spinning arc lengthens and false while it shortens; onDraw flips it at 300
     * and 10 degrees of sweep.
     */
    private boolean growing = true;

    private float arcRadius = 10;

    private Path wavePath = new Path();
    private RectF waveBounds = new RectF();
    private RectF arcBounds = new RectF();
    private RectF textBounds = new RectF();

    private int viewHeight;
    private float waveTop = 50;
    /**
     * Height in pixels at which the progress arc appears; the arc is full at 2.25 times this
     * height.
     */
    private float progressStart = 10;

    private Paint fillPaint;
    private Paint strokePaint;
    private Paint textPaint;
    private Paint iconPaint;

    private boolean hasSubtitle = false;
    private String subtitle = "";
    /**
     * Set by onDraw once the progress arc reaches 360 degrees; settleState reads it to choose
     * between refreshing and staying in progress.
     */
    private boolean refreshReady;
    private SummaryLayout.RefreshListener refreshListener;
    /**
     * Runs the delayed return from TEXT to PROGRESS; both setters clear it first, so only the
     * latest schedule stands.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface LoadingState {
        int START = 1;
        int PROGRESS = 2;
        int REFRESHING = 3;
        int TEXT = 4;
    }

    public BezierLoadingView(Context context) {
        this(context, null);
    }

    public BezierLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xfff7f7f7);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 3.0F));
        strokePaint.setColor(Color.WHITE);

        textSize = DensityUtil.dp2px(getContext(), 14.0F);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // icon font used to draw the icon before the text
        Typeface iconFont = Typeface.createFromAsset(getContext().getAssets(), "icomoon.ttf");

        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setTextAlign(Paint.Align.LEFT);
        iconPaint.setTextSize(DensityUtil.dp2px(getContext(), 17.0F));
        iconPaint.setTypeface(iconFont);
        iconPaint.setColor(Color.parseColor("#FFFFFF"));

        arcRadius = DensityUtil.dp2px(getContext(), 12.0F);
        waveTop = DensityUtil.dp2px(getContext(), 12.0F);
        progressStart = DensityUtil.dp2px(getContext(), 52.0F);

        subtitle = getContext().getString(R.string.icon_sleep);
    }

    public void setRefreshListener(SummaryLayout.RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            viewHeight = getHeight();
            int viewWidth = getWidth();
            // The curve spans the full width from waveTop down to 90% of the height, and the path
            // fills everything below it.
            waveBounds.set(0, waveTop, viewWidth, viewHeight * 0.9f);
            // A square of side 2*arcRadius, centred horizontally and lying 0.5 to 2.5 radii below
            // the top, so its position does not follow the height.
            arcBounds.set(waveBounds.centerX() - arcRadius, arcRadius * 0.5f, waveBounds.centerX() + arcRadius, arcRadius * 2.5f);
            textBounds.set(arcBounds);
            // The text box keeps the arc's vertical span but covers 20% to 80% of the width.
            textBounds.left = viewWidth * 0.2f ;
            textBounds.right = viewWidth * 0.8f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no room below the curve's top edge, nothing is drawn.
        if(viewHeight <= waveTop) {
            return;
        }

        wavePath.reset();

        wavePath.moveTo(0, viewHeight);
        wavePath.lineTo(0, waveBounds.top);
        // The control point sits twice the box height H below the top, which puts the curve's
        // midpoint exactly at waveBounds.bottom: 0.25*top + 0.5*(top+2H) + 0.25*top = top+H.
        wavePath.quadTo(waveBounds.centerX(), waveBounds.top + (waveBounds.bottom - waveBounds.top) * 2, waveBounds.right, waveBounds.top);
        wavePath.lineTo(waveBounds.right, viewHeight);
        wavePath.close();
        canvas.drawPath(wavePath, fillPaint);

        if (state == LoadingState.PROGRESS) {
            if (viewHeight >= progressStart) {
                // Example: with progressStart at 100 px, a height of 200 px gives 100*0.8/100*360
                // = 288 degrees, and 225 px gives 360, which marks the refresh as ready.
                int arc = (int) ((viewHeight - progressStart) * 0.8f / progressStart * 360);
                if (arc <= 0) {
                    arc = 0;
                }
                if (arc >= 360) {
                    refreshReady = true;
                } else {
                    refreshReady = false;
                }
                canvas.drawArc(arcBounds, -90, arc, false, strokePaint);
            }
        } else if (state == LoadingState.REFRESHING) {
            // While growing, the end advances 10 and the start 3 per frame, so the sweep gains 7;
            // shrinking reverses this. From 90/90 the first frame gives 93/100, a sweep of 7.
            startAngle += growing ? 3 : 10;
            endAngle += growing ? 10 : 3;
            startAngle %= 360;
            endAngle %= 360;
            int sweep = endAngle - startAngle;
            // After the modulo the end can wrap below the start; for example, start 350 and end 20
            // give -330, corrected to 30.
            if (sweep < 0) {
                sweep += 360;
            }
            canvas.drawArc(arcBounds, startAngle, sweep, false, strokePaint);
            if (sweep >= 300) {
                growing = false;
            } else if (sweep <= 10) {
                growing = true;
            }
            // Requests another frame, so the spin continues for as long as the state stays
            // REFRESHING.
            postInvalidate();

        } else if (state == LoadingState.TEXT) {
            if(canvas == null) {
                return;
            }
            RectF bounds = textBounds;
            if(bounds == null) {
                return;
            }
            float textWidth;
            float iconWidth = 0f;
            if (hasSubtitle) {
                iconWidth = iconPaint.measureText(subtitle);
                // fitTextSize changes textPaint in place and returns that same object.
                textPaint = fitTextSize(loadingText, bounds.width() - iconWidth * 2, textPaint, textSize);
                textWidth = textPaint.measureText(loadingText);
            } else {
                textPaint = fitTextSize(loadingText, bounds.width(), textPaint, textSize);
                textWidth = textPaint.measureText(loadingText);
            }
            // Icon and text together span textWidth plus 1.5 icon widths, centred in textBounds;
            // the icon starts at the left of that span and the text 1.5 icon widths later.
            float subtitleLeft = (textBounds.centerX() - ((textWidth + iconWidth * 1.5f) / 2));
            float textLeft = (textBounds.centerX() - ((textWidth + iconWidth * 1.5f) / 2) + iconWidth * 1.5f);
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // fm.top and fm.bottom are offsets from the baseline, so subtracting their sum from
            // top+bottom centres the glyphs vertically in the box.
            float baseline = (textBounds.bottom + textBounds.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;

            if (hasSubtitle) {
                canvas.drawText(subtitle, subtitleLeft, baseline, iconPaint);
            }
            canvas.drawText(loadingText, textLeft, baseline + 2, textPaint);
        }

    }

    /**
     * Handles release: a full arc switches to the spin and calls refreshListener, which must
     * already be set; otherwise the progress arc stays.
     */
    public final void settleState() {
        if (refreshReady) {
            state = LoadingState.REFRESHING;
            refreshListener.onRefresh();
        } else {
            state = LoadingState.PROGRESS;
        }
        postInvalidate();
    }

    // shrinks the text size in steps of 2 until the text fits or the size reaches 10
    private static Paint fitTextSize(String text, float maxWidth, Paint paint, float maxSize) {
        float textSize = maxSize;
        paint.setTextSize(textSize);

        float textWidth = paint.measureText(text);
        // The last size tried stays on the paint, even when the text is still too wide at 10.
        while (textWidth > maxWidth && textSize > 10) {
            textSize -= 2;
            paint.setTextSize(textSize);
            textWidth = paint.measureText(text);
        }
        return paint;
    }

    /**
     * Shows the message at once and schedules the switch back to PROGRESS 3000 ms later; calling
     * again restarts that wait.
     */
    public void setLoadingText(boolean hasSubtitle, String loadingText) {
        this.hasSubtitle = hasSubtitle;
        this.loadingText = loadingText;
        refreshReady = false;
        state = LoadingState.TEXT;
        postInvalidate();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                state = LoadingState.PROGRESS;
                postInvalidate();
            }
        }, 3000);
    }

    public void setRefresh(boolean refresh) {
        // Cancels any pending return from a text message before settling.
        handler.removeCallbacksAndMessages(null);
        this.refreshReady = refresh;
        settleState();
    }

    int state = LoadingState.PROGRESS;
}
