/*
 * Draws a circular progress ring with up to six centred text pieces, in one of two modes. In
 * determinate mode, a background ring is drawn and a progress arc runs clockwise from
 * startProgress to progress, measured from the top. In indeterminate mode, a gradient ring is
 * drawn over a glow ring whose alpha an ObjectAnimator pulses through the "circleAlpha" property;
 * setIndeterminate and the attach and detach callbacks start and stop it. onMeasure fixes a square
 * side, derives the wheel width, rebuilds the paints and shaders, computes the radius, then lays
 * out the text. Drawing happens on a canvas translated to the ring centre, so all bounds and text
 * coordinates are relative to it.
 */
package cn.dalrerel.bong.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.rqg.common.util.DisplayUtil;

import cn.dalrerel.bong.R;
import unnamed.AppResources;

/**
 * A smart <code>ProgressBar</code> which can switch between determinate and indeterminate modes
 * 能够在确定与不确定模式间直接切换的 <code>进度条</code>
 */
public class HoloCircularProgressBar extends View {

    /**
     * Fraction of the measured side used as the ring width; onMeasure overwrites wheelSize with it
     * on every pass.
     */
    private float wheelRatio = 0.05F;//直径的占比
    private Paint progressPaint;//表盘进度
    private Paint backgroundPaint = new Paint();//表盘背景
    private int progressColor;
    private int progressBackgroundColor;
    private int textColor;
    private int wheelSize = 20;//表盘宽度
    /**
     * Set once in the constructor to twice the wheel size at that time. Later measures do not
     * update it, yet it still decides the ring spacing while the thumb is enabled.
     */
    private int thumbSize = 20;//指针大小
    private int textOffsetX = 0;
    private int textOffsetY = 0;
    private int gravity = Gravity.CENTER;
    private float radius;//表盘半径
    private float centerX, centerY;//表盘中心点
    /**
     * While true, setProgress and setStartProgress skip invalidate. It is cleared at the end of
     * the constructor.
     */
    private boolean initializing = true;
    private boolean markerEnabled = false;
    private boolean thumbEnabled = true;
    private float markerProgress = 0.0F;
    /**
     * setProgress keeps this at or above a small minimum and below 1. A full circle is signalled
     * separately through fullRotation.
     */
    private float progress = 0.3F;
    private boolean fullRotation = false;
    private float startProgress = 0.0F;
    private Paint marker;
    private boolean indeterminate = false;//是否为非知道模式
    private ObjectAnimator animator;//进度条循环动画
    private final RectF arcBounds = new RectF();
    private final RectF innerBounds = new RectF();
    private Shader radialShader;//径向渐变
    private Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Shader linearShader;//线性渐变
    private RectF glowBounds = new RectF();
    private final int highlightColor;
    private Paint topTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint bottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds both the strings and their computed positions; layoutText writes the positions back
     * into this object.
     */
    private CenterText centerText = new CenterText();

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray attributes = context.obtainStyledAttributes(attrs, AppResources.Styleable.HoloCircularProgressBar, defStyle, 0);
        if (attributes != null) {
            // These setters run while initializing is still true, so progress values are stored
            // without a redraw.
            try {
                // Sets the values of the circular progress bar
                setProgressColor(attributes.getColor(R.styleable.HoloCircularProgressBar_progress_color, Color.CYAN));
                setProgressBackgroundColor(attributes.getColor(R.styleable.HoloCircularProgressBar_stroke_color, Color.GREEN));
                setProgress(attributes.getFloat(R.styleable.HoloCircularProgressBar_progress, 0.0f));
                // setMarkerProgress also switches markerEnabled on, so setMarkerEnabled must come
                // after it for the attribute to take effect.
                setMarkerProgress(attributes.getFloat(R.styleable.HoloCircularProgressBar_marker_progress, 0.0f));
                setWheelSize((int) attributes.getDimension(R.styleable.HoloCircularProgressBar_stroke_width, 20));
                setThumbEnabled(attributes.getBoolean(R.styleable.HoloCircularProgressBar_progressThumb, true));
                setMarkerEnabled(attributes.getBoolean(R.styleable.HoloCircularProgressBar_progressMarker, true));
                // Gravity becomes top-left only when attributes were read; computeGravityOffsets
                // then yields zero offsets.
                gravity = Gravity.TOP | Gravity.LEFT;
            } finally {
                attributes.recycle();
            }
        }

        textColor = context.getResources().getColor(R.color.font_high_grey);
        highlightColor = context.getResources().getColor(R.color.main_color);

        // Uses the wheel size from the attribute, 20 by default, before onMeasure replaces it.
        thumbSize = wheelSize * 2;
        // Initialize the background paint
        initBackgroundPaint();
        // Initialize the marker paint
        marker = new Paint(Paint.ANTI_ALIAS_FLAG);
        marker.setColor(progressBackgroundColor);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(wheelSize / 2);

        invalidate();
        // Builds progressPaint even when the attribute block was skipped, so onDraw and onMeasure
        // always find a paint.
        refreshPaints();

        initializing = false;

        // Unit and centre strings are drawn in this asset font; the large value strings keep the
        // default typeface.
        bottomTextPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "icomoon.ttf"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(centerX, centerY);

        // Indeterminate mode draws two full circles: first the pulsing glow ring, then the
        // gradient progress ring on top of it.
        if (indeterminate) {
            canvas.drawArc(glowBounds, 0, 360, false, glowPaint);
            canvas.drawArc(arcBounds, 0, 360, false, progressPaint);
        } else {
            float sweepAngle = getCurrentRotation();
            // draw background
            canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);

            // Android measures angles clockwise from 3 o'clock, so 270 puts progress 0 at the top.
            // Example: progress 0.5 with startProgress 0.25 starts at 360 and sweeps 180 − 90 = 90
            // degrees, from the right side down to the bottom. fullRotation extends the end to a
            // full turn.
            float startAngle = 270 + startProgress * 360f;
            canvas.drawArc(arcBounds, startAngle, (fullRotation ? 360 : sweepAngle) - startProgress * 360f, false,
                    progressPaint);
        }

        // Both text paints are right-aligned, so each X stored in centerText is the right edge of
        // its string.
        if (centerText != null) {
            if (centerText.leftValue != null)
                canvas.drawText(centerText.leftValue,
                        centerText.leftValueX,
                        centerText.baselineTop, topTextPaint);
            if (centerText.leftUnit != null)
                canvas.drawText(centerText.leftUnit,
                        centerText.leftUnitX,
                        centerText.baselineTop, bottomTextPaint);
            if (centerText.rightValue != null)
                canvas.drawText(centerText.rightValue,
                        centerText.rightValueX,
                        centerText.baselineTop, topTextPaint);
            if (centerText.rightUnit != null)
                canvas.drawText(centerText.rightUnit,
                        centerText.rightUnitX,
                        centerText.baselineTop, bottomTextPaint);
            if (centerText.centerTop != null)
                canvas.drawText(centerText.centerTop,
                        centerText.centerTopX,
                        centerText.baselineMiddle,
                        bottomTextPaint);
            if (centerText.centerBottom != null) {
                // setColor also replaces the alpha, so the alpha from setTextAlpha is saved and
                // reapplied after switching to the highlight colour and after switching back.
                int textAlpha = bottomTextPaint.getAlpha();
                if (centerText.highlightBottom) {
                    bottomTextPaint.setColor(highlightColor);
                    bottomTextPaint.setAlpha(textAlpha);
                }
                canvas.drawText(centerText.centerBottom,
                        centerText.centerBottomX,
                        centerText.baselineBottom,
                        bottomTextPaint);
                if (centerText.highlightBottom) {
                    bottomTextPaint.setColor(textColor);
                    bottomTextPaint.setAlpha(textAlpha);
                }

            }
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int height = getDefaultSize(getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        final int width = getDefaultSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int finalValue;
        // When one dimension is unconstrained, the other sets the side. Otherwise the smaller side
        // wins and the leftover goes to the gravity offsets.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            finalValue = width;
            computeGravityOffsets(0, 0);
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            finalValue = height;
            computeGravityOffsets(0, 0);
        } else {
            finalValue = Math.min(width, height);
            computeGravityOffsets(width - finalValue, height - finalValue);
        }
        finalValue = finalValue < 3 ? 3 : finalValue;
        setMeasuredDimension(finalValue, finalValue);

        finalValue = finalValue < 3 ? 3 : finalValue;

        // Example: a 200 pixel side gives a wheel 10 pixels wide.
        this.wheelSize = (int) (finalValue * wheelRatio);

        // Both paints are rebuilt here because their stroke widths depend on the new wheel size.
        initProgressPaint();
        initBackgroundPaint();

        // recalculate sizes
        float r = finalValue * 0.5f;
        float spacing;
        // Spacing is the room between the ring and the view edge. Example: side 200 and thumbSize
        // 40 give spacing 33.3 and radius 100 − 33.3 − 1.5 = 65.2 with no padding.
        if (thumbEnabled) {
            spacing = thumbSize * (5f / 6f);
        } else {
            spacing = markerEnabled ? (wheelSize * 1.4f) : (wheelSize / 2f);
        }
        radius = r - spacing - 1.5f - getPaddingLeft();
        arcBounds.set(-radius, -radius, radius, radius);
        // The centre ignores padding, while the radius subtracts only the left padding.
        centerX = r;
        centerY = r;

        layoutText(radius);

        // A vertical two-colour gradient across the padded height, in view coordinates. The matrix
        // below shifts it by minus the centre to match the translated canvas.
        linearShader = new LinearGradient(
                getPaddingLeft(), getPaddingTop(),
                getPaddingLeft(), finalValue - getPaddingBottom(),
                new int[]{Color.parseColor("#08bacf"), Color.parseColor("#08cfa7")},
                null, Shader.TileMode.CLAMP);
        float glowWidth = wheelSize * 1.8f;
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(2f + glowWidth);
        float shaderRadius = radius + 1.3f * glowWidth;
        // Centred on the origin because onDraw translates the canvas. It is solid white up to the
        // ring radius, then steps sharply to a translucent colour that fades outward to
        // shaderRadius.
        radialShader = new RadialGradient(
                0, 0,
                shaderRadius,
                new int[]{Color.WHITE, Color.WHITE, Color.parseColor("#CF08CFA7"), Color.parseColor("#5CFFFFFF")},
                new float[]{0, radius / shaderRadius, radius / shaderRadius, 1},
                Shader.TileMode.CLAMP);
        glowPaint.setShader(radialShader);
        glowBounds.set(arcBounds);
        // Negating spacing makes the inset enlarge the bounds, placing the glow circle spacing
        // plus half the glow width, minus 2, outside the ring.
        spacing = -spacing - glowWidth / 2f;
        glowBounds.inset(2.0f + spacing, spacing + 2.0f);

        Matrix matrix = new Matrix();
        matrix.postTranslate(-centerX, -centerY);
        linearShader.setLocalMatrix(matrix);
        // initProgressPaint applied the previously built shader; this swaps in the one just
        // created.
        if (indeterminate) {
            progressPaint.setShader(linearShader);
        }
    }


    public int getCircleStrokeWidth() {
        return this.wheelSize;
    }

    /**
     * Get the progress of the Marker.
     */
    public float getMarkerProgress() {
        return this.markerProgress;
    }

    /**
     * Get the progress of the back wheel.
     *
     * @see #setProgress(float)
     */
    public float getProgress() {
        return this.progress;
    }

    /**
     * Return the current color of the progress wheel
     */
    public int getProgressColor() {
        return this.progressColor;
    }


    /**
     * Enable or disable the Marker.
     *
     * @param enabled whether the marker is enabled
     */
    public void setMarkerEnabled(boolean enabled) {
        markerEnabled = enabled;
    }

    /**
     * Set the progress of the Marker.
     *
     * @param progress The progress between 0 and 1.
     */
    public void setMarkerProgress(float progress) {
        markerEnabled = true;
        markerProgress = progress;
    }

    /**
     * Set the progress of the wheel
     * Values below a tiny minimum are raised to it; values of 1 and above mark a full rotation
     * and keep only their fractional part.
     *
     * @param progress a value between 0 and 1
     */
    public void setProgress(float progress) {
        // Ignored in indeterminate mode; values passed then are dropped, not deferred.
        if (!indeterminate) {

            // Example: 1.25 sets fullRotation and stores 0.25, but the arc still closes the whole
            // turn. Exactly 1 stores 0 and also draws a full circle.
            fullRotation = (progress >= 1) ? true : false;

            // Zero and negative values are raised to this minimum.
            if (progress < 0.00013888889F) {
                this.progress = 0.00013888889F;
            } else {
                this.progress = progress % 1.0F;
            }
            if (!initializing) {
                // redraw
                invalidate();
            }
        }
    }

    /**
     * Set the start position of the progress arc
     *
     * @param progress a value between 0 and 1
     */
    public void setStartProgress(float progress) {
        // Java's % keeps the sign, so -0.25 stays -0.25 and starts the arc at 9 o'clock, a quarter
        // turn counter-clockwise from the top.
        this.startProgress = progress % 1.0F;
        if (!initializing) {
            // redraw
            invalidate();
        }
    }

    public float getStartProgress() {
        return startProgress;
    }

    public void setProgressBackgroundColor(int color) {
        this.progressBackgroundColor = color;
        initBackgroundPaint();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        refreshPaints();
    }

    public void setThumbEnabled(boolean enabled) {
        this.thumbEnabled = enabled;
    }

    public void setWheelSize(int dimension) {
        // Lasts only until the next onMeasure, which recomputes the width from wheelRatio.
        this.wheelSize = dimension;
        initBackgroundPaint();
        refreshPaints();
    }

    @SuppressLint("NewApi")
    private void computeGravityOffsets(int width, int height) {
        int hgravity = gravity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Relative START and END gravity are resolved to LEFT or RIGHT using the layout
            // direction.
            hgravity = Gravity.getAbsoluteGravity(gravity, this.getLayoutDirection());
        }

        // Left and top get offset 0, right and bottom the whole leftover, and centre or anything
        // else half of it.
        switch (hgravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                textOffsetX = 0;
                break;
            case Gravity.RIGHT:
                textOffsetX = width;
                break;
            case Gravity.CENTER_HORIZONTAL:
            default:
                textOffsetX = width / 2;
                break;
        }

        switch (hgravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                textOffsetY = 0;
                break;
            case Gravity.BOTTOM:
                textOffsetY = height;
                break;
            case Gravity.CENTER_VERTICAL:
            default:
                textOffsetY = height / 2;
                break;
        }
    }

    public void setTextAlpha(float alpha) {
        // Maps 0–1 onto 0–255; for example 0.5 gives 127. Both text paints share the value.
        int integerAlpha = (int) (alpha * 0xFF);
        topTextPaint.setAlpha(integerAlpha);
        bottomTextPaint.setAlpha(integerAlpha);
        invalidate();
    }

    /**
     * @return The the progress of the wheel.
     */
    private float getCurrentRotation() {
        return (360 * progress);
    }

    /**
     * @return The the progress of the marker.
     */
    private float getMarkerRotation() {
        return (360 * markerProgress);
    }

    /**
     * Initialize the paint instance to draw the wheel background..
     */
    private void initBackgroundPaint() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(progressBackgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        // Half a pixel wider than the progress stroke on each side, leaving a thin rim around the
        // arc drawn over it.
        backgroundPaint.setStrokeWidth(wheelSize + 1);
        invalidate();
    }

    private void layoutText(float radius) {
        // Before the first measure the radius is 0, so text set then stays unplaced until
        // onMeasure calls this again.
        if (centerText == null || radius <= 0F)
            return;
        int charCount = 0;
        charCount += (centerText.leftValue != null) ? centerText.leftValue.length() : 0;
        charCount += (centerText.rightValue != null) ? centerText.rightValue.length() : 0;
        int groupCount = charCount;
        charCount = 0;
        charCount += (centerText.leftUnit != null) ? centerText.leftUnit.length() : 0;
        charCount += (centerText.rightUnit != null) ? centerText.rightUnit.length() : 0;
        int unitCount = charCount;
        // At least 2 value characters and at most 3 unit characters are assumed, plus one spare
        // unit slot. Example: radius 200, 14dp = 28 px, values "12" and "30", units "h" and "m"
        // give larger = (400 − 3 × 28) / 4 = 79.
        if (groupCount < 2) groupCount = 2;
        if (unitCount > 3) unitCount = 3;
        float smaller = DisplayUtil.dp2Px(getContext(), 14F);
        unitCount++;
        float larger = (radius * 2F - unitCount * smaller) / groupCount;
        bottomTextPaint.setColor(textColor);
        bottomTextPaint.setTextSize(smaller);
        bottomTextPaint.setTextAlign(Paint.Align.RIGHT);
        topTextPaint.setColor(textColor);
        topTextPaint.setTextSize(larger);
        topTextPaint.setTextAlign(Paint.Align.RIGHT);
        float gap = smaller * 0.3F;
        // Each X first holds its string's width plus a gap of 0.3 times the small size. The
        // running sums below turn these into right edges, laid out as value, unit, value, unit and
        // centred on 0 by the negative half-total offset.
        centerText.leftValueX = (centerText.leftValue != null) ? topTextPaint.measureText(centerText.leftValue) + gap : 0.0F;
        centerText.leftUnitX = (centerText.leftUnit != null) ? bottomTextPaint.measureText(centerText.leftUnit) + gap : 0.0F;
        centerText.rightValueX = (centerText.rightValue != null) ? topTextPaint.measureText(centerText.rightValue) + gap : 0.0F;
        centerText.rightUnitX = (centerText.rightUnit != null) ? bottomTextPaint.measureText(centerText.rightUnit) + gap : 0.0F;
        float offset = -(centerText.leftValueX + centerText.leftUnitX + centerText.rightUnitX + centerText.rightValueX) / 2.0F;
        centerText.leftValueX = offset + centerText.leftValueX;
        centerText.leftUnitX += centerText.leftValueX;
        centerText.rightValueX += centerText.leftUnitX;
        centerText.rightUnitX += centerText.rightValueX;
        // The top row sits just above the centre. Each following row is lower by the larger of a
        // multiple of the small size and a third of the radius.
        centerText.baselineTop = -smaller * 0.5F;
        float middleSpacing = Math.max(smaller * 2.3F, radius * 0.33F);
        centerText.baselineMiddle = middleSpacing + centerText.baselineTop;
        centerText.centerTopX = (centerText.centerTop != null) ? bottomTextPaint.measureText(centerText.centerTop) : 0.0F;
        // With right alignment, using half the width as X centres the string on the vertical axis.
        centerText.centerTopX = centerText.centerTopX / 2.0F;
        float bottomSpacing = Math.max(smaller * 1.8F, radius * 0.33F);
        centerText.baselineBottom = bottomSpacing + centerText.baselineMiddle;
        centerText.centerBottomX = (centerText.centerBottom != null) ? bottomTextPaint.measureText(centerText.centerBottom) : 0.0F;
        centerText.centerBottomX /= 2.0F;
    }

    /**
     * Initialize the paint instance to draw the wheel / progress..
     */
    private void initProgressPaint() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(wheelSize);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Reapplies the current mode's shader and animation state to the freshly created paint.
        setIndeterminate(indeterminate);
    }

    /**
     * Declared final, so subclasses cannot override a method that the constructor reaches through
     * initProgressPaint.
     */
    public final void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (indeterminate) {
            // Before the first measure linearShader is still null, so the ring uses plain
            // progressColor until onMeasure builds the gradient.
            progressPaint.setShader(linearShader);
            startAnimation();
        } else {
            progressPaint.setShader(null);
            stopAnimation();
            invalidate();
        }
    }

    private void startAnimation() {
        stopAnimation();
        // The animator calls setCircleAlpha by reflection, fading the glow from transparent to
        // opaque and back every 1.5 seconds without end.
        animator = ObjectAnimator.ofInt(this, "circleAlpha", 0, 255);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1500);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    private void stopAnimation() {
        // Only a running animator is cancelled and cleared.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    // Called through the "circleAlpha" property animation
    @SuppressWarnings("unused")
    public void setCircleAlpha(int alpha) {
        if (glowPaint != null) {
            glowPaint.setAlpha(alpha);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps the animator from redrawing a detached view; onAttachedToWindow
        // restarts it in indeterminate mode.
        stopAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (indeterminate) {
            startAnimation();
        }
    }

    /**
     * Refresh CircularProgressBar attributes.
     */
    private void refreshPaints() {
        initProgressPaint();
        invalidate();
    }

    public void setText(CenterText text) {
        // Stores the caller's object itself, not a copy, and writes the computed positions into
        // it.
        centerText = text;
        layoutText(radius);
        invalidate();
    }

    public CenterText getText() {
        // Returns a copy, so edits to it have no effect until it is passed back through setText.
        return centerText == null ? null : centerText.copy();
    }

    /**
     * Holds the six strings, any of which may be null to skip drawing it, plus the baselines and
     * right-edge X positions that layoutText fills in.
     */
    public static final class CenterText implements Cloneable {

        public String leftValue;
        public String leftUnit;
        public String rightValue;
        public String rightUnit;
        public String centerTop;
        public String centerBottom;
        public float baselineTop;
        public float baselineMiddle;
        public float baselineBottom;
        public boolean highlightBottom;
        public float leftValueX;
        public float rightValueX;
        public float leftUnitX;
        public float rightUnitX;
        public float centerTopX;
        public float centerBottomX;

        @Override
        public final Object clone() throws CloneNotSupportedException {
            return copy();
        }

        public final CenterText copy() {
            try {
                super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // Builds the copy field by field, so the strings are shared references.
            CenterText centerText = new CenterText();
            centerText.leftValue = leftValue;
            centerText.leftUnit = leftUnit;
            centerText.rightValue = rightValue;
            centerText.rightUnit = rightUnit;
            centerText.centerTop = centerTop;
            centerText.centerBottom = centerBottom;
            centerText.baselineTop = baselineTop;
            centerText.baselineMiddle = baselineMiddle;
            centerText.baselineBottom = baselineBottom;
            centerText.highlightBottom = highlightBottom;
            centerText.leftValueX = leftValueX;
            centerText.rightValueX = rightValueX;
            centerText.leftUnitX = leftUnitX;
            centerText.rightUnitX = rightUnitX;
            centerText.centerTopX = centerTopX;
            centerText.centerBottomX = centerBottomX;
            return centerText;
        }
    }

}
