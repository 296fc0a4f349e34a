/*
 * Extends LineChart so that, after the library draws its own marker, a second MarkerView is drawn
 * for each highlighted entry. drawMarkers repeats the library's checks on each highlight, measures
 * and lays out the second marker, and moves it down when it would cross the top edge.
 */
package cn.dalrerel.bong.report.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Line chart that draws a second marker, set through setSecondMarkerView, on top of the library's own
 * marker.
 */
public class WeightChart extends LineChart {
    public WeightChart(Context context) {
        this(context, null);
    }

    public WeightChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Second marker; while it is null, drawMarkers draws only the library's marker.
     */
    protected MarkerView markerView;

    public void setSecondMarkerView(MarkerView v) {
        markerView = v;
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        super.drawMarkers(canvas);
        // while highlighting, draw the markers
        if (markerView != null && valuesToHighlight()) {

            // Skips highlights past the animated x range, highlights whose entry is missing or has
            // another x index, and positions outside the viewport.
            for (int i = 0; i < mIndicesToHighlight.length; i++) {
                Highlight highlight = mIndicesToHighlight[i];

                int xIndex = highlight.getXIndex();
                int dataSetIndex = highlight.getDataSetIndex();
                float deltaX = mDeltaX;

                if (xIndex <= deltaX && xIndex <= deltaX * mAnimator.getPhaseX()) {
                    Entry entry = mData.getEntryForHighlight(mIndicesToHighlight[i]);
                    if (entry == null || entry.getXIndex() != mIndicesToHighlight[i].getXIndex())
                        continue;

                    float[] pos = getMarkerPosition(entry, highlight);

                    // check bounds
                    if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                        continue;
                    }

                    // callbacks to update the content
                    markerView.refreshContent(entry, highlight);

                    // create the measure and layout specs
                    markerView.measure(
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                    // set the layout-size - this is important
                    markerView.layout(0, 0, markerView.getMeasuredWidth(),
                            markerView.getMeasuredHeight());
                    // The wider of the two markers' widths is passed to draw.
                    int markWidth = markerView.getMeasuredWidth();
                    if (markWidth < mMarkerView.getMeasuredWidth()) {
                        markWidth = mMarkerView.getMeasuredWidth();
                    }

                    // keep the marker inside the top edge of the chart
                    if (pos[1] - markerView.getHeight() <= 0) {
                        float dy = markerView.getHeight() - pos[1];
                        markerView.draw(canvas, pos[0], pos[1] + dy, getWidth(), markWidth, mViewPortHandler.contentTop(), mViewPortHandler.contentBottom());
                    } else {
                        markerView.draw(canvas, pos[0], pos[1], getWidth(), markWidth, mViewPortHandler.contentTop(), mViewPortHandler.contentBottom());
                    }
                }
            }
        }
    }
}
