/*
 * Line chart renderer that draws data lines through a vertical gradient shader and replaces the
 * default highlight with a red line and a filled circle above the content area. The shader is
 * created lazily on the first drawDataSet and rebuilt by setGradientColors once it exists.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class GradientLineRenderer extends LineChartRenderer {
    protected LineChart chart;
    protected int startColor;
    protected int endColor;

    public GradientLineRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

        this.chart = chart;
    }

    /**
     * Before the first draw only the colours are stored; the lazy build in drawDataSet uses them.
     */
    public final void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        if (gradientShader != null) {
            gradientShader = createGradientShader();
        }
    }

    /**
     * FILL style makes the circle solid; the line reaches the full chart view height, and the
     * circle sits 10 pixels above the content top.
     */
    public void drawHighlightLine(Canvas canvas, float x) {
        mHighlightPaint.setColor(Color.RED);
        mHighlightPaint.setStrokeWidth(2);
        mHighlightPaint.setStrokeCap(Paint.Cap.ROUND);
        mHighlightPaint.setStyle(Paint.Style.FILL);

        canvas.drawLine(x, mViewPortHandler.contentTop(), x, chart.getHeight(), mHighlightPaint);

        canvas.drawCircle(x, mViewPortHandler.contentTop() - circleRadius - 10, circleRadius, mHighlightPaint);
    }

    protected float circleRadius = 15f;

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        for (int i = 0; i < indices.length; i++) {

            LineDataSet set = mChart.getLineData().getDataSetByIndex(indices[i].getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            // Points past the x range shown so far by the animation are not highlighted.
            int xIndex = indices[i].getXIndex(); // get the
            // x-position

            if (xIndex > mChart.getXChartMax() * mAnimator.getPhaseX()) continue;

            final float yVal = set.getYValForXIndex(xIndex);
            if (Float.isNaN(yVal))
                continue;

            float[] pts = new float[2];

            pts[0] = xIndex;
            pts[1] = yVal * mAnimator.getPhaseY();

            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);

            drawHighlightLine(c, pts[0]);
        }
    }

    /**
     * Sets the gradient on mRenderPaint before the base renderer draws, so the lines it draws with
     * that paint take the gradient.
     */
    @Override
    protected void drawDataSet(Canvas c, LineDataSet dataSet) {
        if (gradientShader == null) {
            gradientShader = createGradientShader();
        }
        mRenderPaint.setShader(gradientShader);
        super.drawDataSet(c, dataSet);
    }

    protected Shader gradientShader = null;

    /**
     * Spans the content rect from top to bottom at the time it is built, mirrored outside it.
     */
    private Shader createGradientShader() {
        RectF bounds = mViewPortHandler.getContentRect();
        return new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, startColor, endColor, Shader.TileMode.MIRROR);
    }

}
