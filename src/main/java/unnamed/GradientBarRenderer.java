/*
 * Bar chart renderer that paints every bar as a rounded pill no wider than 30 pixels, filled with
 * a vertical gradient. drawDataSet reruns the base chart's buffer pass itself so that it can set
 * the gradient shader on the bar paint before calling drawBar for each visible bar. The shader is
 * built lazily on first draw and rebuilt by setGradientColors only once it exists. drawHighlighted
 * replaces the default highlight with a red vertical line and a circle above the content area.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class GradientBarRenderer extends BarChartRenderer {

    public static final String LOG_TAG = GradientBarRenderer.class.getSimpleName();
    protected BarChart chart;
    protected int startColor;
    protected int endColor;
    /**
     * Reused for every bar to avoid allocating a rect per draw.
     */
    protected RectF barRect = new RectF();

    public GradientBarRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

        this.chart = chart;

    }


    @Override
    protected void drawBar(Canvas c, float left, float top, float right, float bottom) {
        barRect.set(left, top, right, bottom);

        // Wide bars are narrowed around their centre to 30 pixels, e.g. left 100 and right 160
        // become 115 to 145; narrower bars keep their width.
        if (barRect.width() > 30) {
            float center = (barRect.left + barRect.right) / 2;
            barRect.left = center - 15;
            barRect.right = center + 15;
        }

        // Draw rectangle
        float radius = Math.min(barRect.width(), barRect.height()) / 2;
        // A radius of half the shorter side rounds the ends fully, e.g. a 30x100 bar gets radius
        // 15.
        c.drawRoundRect(barRect, radius, radius, mRenderPaint);
    }

    @Override
    protected void drawDataSet(Canvas c, BarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mShadowPaint.setColor(dataSet.getBarShadowColor());

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        List<BarEntry> entries = dataSet.getYVals();

        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setBarSpace(dataSet.getBarSpace());
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.feed(entries);

        trans.pointValuesToPixel(buffer.buffer);

        // Built on first use so the content rect is already laid out, since the gradient spans it.
        if (gradientShader == null) {
            gradientShader = createGradientShader();
        }
        // One shader spans the whole content height, so short bars show only the colours near the
        // bottom of the gradient.
        mRenderPaint.setShader(gradientShader);

        // The buffer holds four pixel values per bar: left, top, right, bottom.
        for (int j = 0; j < buffer.size(); j += 4) {

            // Bars whose right edge is left of the view are skipped, and the loop stops at the
            // first bar whose left edge is past the right side, since later bars lie further
            // right.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                continue;

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                break;

            if (mChart.isDrawBarShadowEnabled()) {
                c.drawRect(buffer.buffer[j], mViewPortHandler.contentTop(), buffer.buffer[j + 2],
                        mViewPortHandler.contentBottom(), mShadowPaint);
            }

            drawBar(c, buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                    buffer.buffer[j + 3]);
        }
    }


    /**
     * Radius in pixels of the circle drawn above each highlight.
     */
    float circleRadius = 15f;

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        for (int i = 0; i < indices.length; i++) {
            BarDataSet set = mChart.getBarData().getDataSetByIndex(indices[i]
                    .getDataSetIndex());
            if (set == null) continue;

            if (!set.isHighlightEnabled())
                continue;

            int xIndex = indices[i].getXIndex(); // get the x-position

            // Skips indices beyond the part of the x range revealed so far by the animation.
            if (xIndex > mChart.getXChartMax() * mAnimator.getPhaseX()) continue;

            float yVal = set.getYValForXIndex(xIndex);
            if (Float.isNaN(yVal))
                continue;

            float y = yVal * mAnimator.getPhaseY();
            float x = xIndex;

            float[] pts = new float[]{x, y};

            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);

            x = pts[0];

            mHighlightPaint.setColor(Color.RED);
            mHighlightPaint.setStrokeWidth(2);

            mHighlightPaint.setStrokeCap(Paint.Cap.ROUND);
            // The line runs from the top of the content area to the full height of the chart view,
            // so it also crosses the axis area below.
            c.drawLine(x,
                    mViewPortHandler.contentTop(), x,
                    chart.getHeight(), mHighlightPaint);

            // The centre sits radius plus 10 above the content top, leaving a 10-pixel gap; with
            // contentTop 50 the circle spans 10 to 40.
            c.drawCircle(x, mViewPortHandler.contentTop() - circleRadius - 10, circleRadius, mHighlightPaint);
        }
    }


    /**
     * Colours set before the first draw are picked up by the lazy build; after that the shader is
     * rebuilt here at once.
     */
    public final void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        if(gradientShader != null){
            gradientShader = createGradientShader();
        }
    }

    protected Shader gradientShader = null;

    /**
     * Vertical gradient from startColor at the content top to endColor at the bottom, mirrored
     * beyond it, using the content rect at the time it is built.
     */
    private Shader createGradientShader() {
        RectF bounds = mViewPortHandler.getContentRect();
        return new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, startColor, endColor, Shader.TileMode.MIRROR);
    }

}
