/*
 * Arranges child views in lines that wrap: horizontally by default, vertically for any other
 * orientation value. onMeasure walks the visible children in order and measures each one. It
 * decides whether each child starts a new line and stores the child's top-left corner in its
 * FlowLayoutParams. onLayout only reads those stored corners, so it depends on a measure pass
 * having run first. The gap after each child comes from its own margins when set, otherwise from
 * the layout-wide spacing read by loadAttributes. With the debug flag on, drawChild overlays those
 * gaps and forced breaks.
 */
package cn.dalrerel.bong.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AppResources;

/***
 * Flow layout container.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Holds per-child settings plus the output of measuring: positionX and positionY are written
     * by onMeasure and read by onLayout.
     */
    public static final class FlowLayoutParams extends LayoutParams {
        /**
         * Sentinel meaning no per-child margin was given, so the layout-wide spacing is used
         * instead.
         */
        static int UNSET = -1;

        int positionX;
        int positionY;
        int marginRight = UNSET;
        int marginBottom = UNSET;
        private boolean newLine = false;

        public FlowLayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        /**
         * Reads indexes 1 and 2 of the FlowLayout_LayoutParams styleable as pixel margins and
         * index 0 as the forced-break flag. The TypedArray is recycled in finally so it goes back
         * to the pool even if a read throws.
         */
        public FlowLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, AppResources.styleable.FlowLayout_LayoutParams);
            try {
                marginRight = a.getDimensionPixelSize(1, UNSET);
                marginBottom = a.getDimensionPixelSize(2, UNSET);
                newLine = a.getBoolean(0, false);
            } finally {
                a.recycle();
            }
        }

        /**
         * Only width and height are taken from source; the margins stay UNSET and newLine stays
         * false, so converted params fall back to the layout spacing.
         */
        public FlowLayoutParams(LayoutParams source) {
            super(source);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return new FlowLayoutParams(lp);
    }

    public FlowLayout(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    private static final int HORIZONTAL = 0;

    /**
     * These initializers run right after the super constructor returns and before loadAttributes
     * in the constructor body, so the values read from attributes are not overwritten.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    /**
     * Every check compares against HORIZONTAL only, so any other integer from the attributes gives
     * the vertical layout.
     */
    private int orientation = HORIZONTAL;
    private boolean debugDraw = false;

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Available space inside the padding. With an UNSPECIFIED spec the size may be 0 and this
        // can go negative, but it is then never compared, because wrapping is skipped for that
        // mode.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // sizeDimension and heightMode describe the axis along which a line grows
        int sizeDimension;
        if (orientation == HORIZONTAL) {
            sizeDimension = widthSize;
            heightMode = widthMode;
        } else {
            sizeDimension = heightSize;
        }

        // primarySize is the offset of the current line across the flow (the sum of earlier line
        // thicknesses, margins included). secondarySize is the thickest child on the current line.
        // currentPrimarySize is the running position along the line, trailing margins included.
        // currentSecondarySize is the current line's thickness including its margin.
        int primarySize = 0, secondarySize = 0;
        int currentPrimarySize = 0;
        int currentSecondarySize = 0;
        int resultPrimarySize = 0;
        int resultSecondarySize = 0;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // GONE children take no space and get no new position.
            if (child.getVisibility() != GONE) {
                FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();

                // Children are measured against the parent's own specs minus padding; margins and
                // spacing are not subtracted, so a child can be as large as the whole inner area.
                int childWidthSpec = getChildMeasureSpec(
                        widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight(),
                        params.width);

                int childHeightSpec = getChildMeasureSpec(
                        heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom(),
                        params.height);

                child.measure(childWidthSpec, childHeightSpec);

                int horizontalMargin = 0;
                int verticalMargin = 0;
                // A per-child margin, including 0, wins over the layout spacing; only UNSET falls
                // back.
                if (params.marginRight != FlowLayoutParams.UNSET) {
                    horizontalMargin = params.marginRight;
                } else {
                    horizontalMargin = horizontalSpacing;
                }

                if (params.marginBottom != FlowLayoutParams.UNSET) {
                    verticalMargin = params.marginBottom;
                } else {
                    verticalMargin = verticalSpacing;
                }

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int childPrimarySize;
                int childSecondarySize;
                int primaryMargin;
                int secondaryMargin;
                // Maps width and height onto the flow axes so the rest of the loop works the same
                // for both orientations.
                if (orientation == HORIZONTAL) {
                    childPrimarySize = childWidth;
                    childSecondarySize = childHeight;
                    primaryMargin = horizontalMargin;
                    secondaryMargin = verticalMargin;
                } else {
                    childPrimarySize = childHeight;
                    childSecondarySize = childWidth;
                    primaryMargin = verticalMargin;
                    secondaryMargin = horizontalMargin;
                }

                // childEnd is where this child would end on the current line. The cursor then
                // moves past it plus its trailing margin, so a margin after the last child on a
                // line never triggers a wrap.
                int childEnd = currentPrimarySize + childPrimarySize;
                currentPrimarySize = childEnd + primaryMargin;

                // Start a new line when forced or when the child does not fit in the current one
                int lineSecondarySize;
                // Because && binds tighter than ||, a forced break always wraps, while overflow
                // wraps only when the line axis has a bounded mode. The wrapped child starts at 0,
                // and the finished line's thickness is added to the cross offset. Example,
                // horizontal, inner width 100, spacing 10, three 40x20 children: ends 40 and 90
                // fit, the third would end at 140 and wraps, and the cross offset becomes 30.
                if (params.newLine || heightMode != MeasureSpec.UNSPECIFIED &&
                        childEnd > sizeDimension) {
                    secondarySize = childSecondarySize;
                    lineSecondarySize = childSecondarySize + secondaryMargin;
                    currentPrimarySize = primaryMargin + childPrimarySize;
                    primarySize += currentSecondarySize;
                    childEnd = childPrimarySize;
                } else {
                    lineSecondarySize = currentSecondarySize;
                }

                // Line thickness includes the cross margin, so the next line starts after it;
                // secondarySize tracks the thickest child without its margin.
                currentSecondarySize = Math.max(lineSecondarySize, secondaryMargin + childSecondarySize);
                secondarySize = Math.max(secondarySize, childSecondarySize);

                int positionX;
                int positionY;
                if (orientation == HORIZONTAL) {
                    // childEnd minus the child's size is its start on the line. In the example
                    // above, the third child gets x = left padding and y = top padding + 30.
                    positionX = getPaddingLeft() + childEnd - childPrimarySize;
                    positionY = getPaddingTop() + primarySize;
                } else {
                    positionX = getPaddingLeft() + primarySize;
                    positionY = getPaddingTop() + childEnd - childHeight;
                }

                params.positionX = positionX;
                params.positionY = positionY;

                // The extent along the flow is the longest line end seen, excluding trailing
                // margins. The cross extent is the current line offset plus its thickest child, so
                // the last line's margin is not counted. In the example this gives 90 by 50 before
                // padding.
                resultPrimarySize = Math.max(resultPrimarySize, childEnd);
                resultSecondarySize = primarySize + secondarySize;
            }
        }

        int measuredWidth;
        int measuredHeight;
        if (orientation == HORIZONTAL) {
            measuredWidth = resultPrimarySize + getPaddingLeft() + getPaddingRight();
            measuredHeight = resultSecondarySize + (getPaddingBottom() + getPaddingTop());
        } else {
            measuredWidth = resultSecondarySize + (getPaddingLeft() + getPaddingRight());
            measuredHeight = resultPrimarySize + getPaddingBottom() + getPaddingTop();
        }

        // Report our final dimensions.
        if (orientation == HORIZONTAL) {
            // resolveSize returns the spec size for EXACTLY, the smaller of the two sizes for
            // AT_MOST, and the computed size for UNSPECIFIED.
            setMeasuredDimension(
                    resolveSize(measuredWidth, widthMeasureSpec),
                    resolveSize(measuredHeight, heightMeasureSpec));
        } else {
            setMeasuredDimension(
                    resolveSize(measuredWidth, widthMeasureSpec),
                    resolveSize(measuredHeight, heightMeasureSpec));
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places every child at the corner onMeasure stored, sized by its measured size. The l, t,
        // r, b arguments are not needed because the stored corners already include padding.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();

            child.layout(
                    params.positionX,
                    params.positionY,
                    params.positionX + child.getMeasuredWidth(),
                    params.positionY + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn first so the debug marks appear on top of it.
        boolean retValue = super.drawChild(canvas, child, drawingTime);
        // Yellow arrows show a child's own margin, green arrows the layout spacing used in its
        // place, and a red tick marks a forced break. Each arrow head is two 4-pixel strokes
        // meeting at the tip. New paints are created for every child on every draw while the flag
        // is on.
        if (debugDraw) {
            Paint marginPaint = createDebugPaint(Color.YELLOW);
            Paint spacingPaint = createDebugPaint(Color.GREEN);
            Paint breakPaint = createDebugPaint(Color.RED);

            FlowLayoutParams p = (FlowLayoutParams) child.getLayoutParams();
            // UNSET is -1 and fails this test, as does a zero margin, so the spacing arrow is
            // drawn instead.
            if (p.marginRight > 0) {
                float x = child.getRight();
                float y = child.getTop() + (child.getHeight() / 2f);
                canvas.drawLine(x, y, x + p.marginRight, y, marginPaint);
                canvas.drawLine(x + p.marginRight - 4, y - 4, x + p.marginRight, y, marginPaint);
                canvas.drawLine(x + p.marginRight - 4, y + 4, x + p.marginRight, y, marginPaint);

            } else if (horizontalSpacing > 0) {
                float x = child.getRight();
                float y = child.getTop() + (child.getHeight() / 2f);
                canvas.drawLine(x, y, x + horizontalSpacing, y, spacingPaint);
                canvas.drawLine(x + horizontalSpacing - 4, y - 4, x + horizontalSpacing, y, spacingPaint);
                canvas.drawLine(x + horizontalSpacing - 4, y + 4, x + horizontalSpacing, y, spacingPaint);
            }

            if (p.marginBottom > 0) {
                float x = child.getLeft() + (child.getWidth() / 2f);
                float y = child.getBottom();
                canvas.drawLine(x, y, x, y + p.marginBottom, marginPaint);
                canvas.drawLine(x - 4, y + p.marginBottom - 4, x, y + p.marginBottom, marginPaint);
                canvas.drawLine(x + 4, y + p.marginBottom - 4, x, y + p.marginBottom, marginPaint);
            } else if (verticalSpacing > 0) {
                float x = child.getLeft() + (child.getWidth() / 2f);
                float y = child.getBottom();
                canvas.drawLine(x, y, x, y + verticalSpacing, spacingPaint);
                canvas.drawLine(x - 4, y + verticalSpacing - 4, x, y + verticalSpacing, spacingPaint);
                canvas.drawLine(x + 4, y + verticalSpacing - 4, x, y + verticalSpacing, spacingPaint);
            }

            // The tick is drawn across the child's start edge: vertical for horizontal flow,
            // horizontal for vertical flow.
            if (p.newLine) {
                if (orientation == HORIZONTAL) {
                    float x = child.getLeft();
                    float y = child.getTop() + (child.getHeight() / 2f);
                    canvas.drawLine(x, y - 6, x, y + 6, breakPaint);
                } else {
                    float x = child.getLeft() + (child.getWidth() / 2f);
                    float y = child.getTop();
                    canvas.drawLine(x - 6, y, x + 6, y, breakPaint);
                }
            }
        }

        return retValue;
    }

    /**
     * Returning false makes ViewGroup convert foreign params through
     * generateLayoutParams(LayoutParams) when a view is added with them. This keeps the casts to
     * FlowLayoutParams in onMeasure and onLayout valid.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }

    private void loadAttributes(Context context, AttributeSet attributes) {
        // Indexes 0 to 3 of the FlowLayout styleable give horizontal spacing, vertical spacing,
        // orientation and the debug flag, with 0, 0, HORIZONTAL and false as defaults.
        TypedArray a = context.obtainStyledAttributes(attributes, AppResources.styleable.FlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(0, 0);
            verticalSpacing = a.getDimensionPixelSize(1, 0);
            orientation = a.getInteger(2, HORIZONTAL);

            debugDraw = a.getBoolean(3, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Creates an anti-aliased two-pixel stroke in the given color for the debug overlay.
     */
    private static Paint createDebugPaint(int color) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(color);
        p.setStrokeWidth(2);
        return p;
    }
}
