/*
 * Draws at most three x-axis labels, at the first, middle and last visible index, and shifts the
 * edge labels inward so they fit inside the chart.
 */
package com.github.mikephil.charting.renderer.custom;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererHeartChart extends XAxisRenderer {

    public final static String TAG = XAxisRendererHeartChart.class.getSimpleName();

    /**
     * Pixel shift applied to the edge labels; it stays 0 when the three-argument constructor is
     * used.
     */
    private int mOffset;

    public XAxisRendererHeartChart(ViewPortHandler viewPortHandler , XAxis xAxis, Transformer trans, int offsetDp) {
        this(viewPortHandler, xAxis, trans);
        mOffset = (int)Utils.convertDpToPixel(offsetDp);
    }

    public XAxisRendererHeartChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * 去除了重合的标签，手动设置了标签左右侧的偏移量
     * @param c
     * @param y
     */
    @Override
    protected void drawLabels(Canvas c, float y) {
        float[] positions = new float[]{0f,0f};

        for(int i = mMinX; i <= mMaxX; i++){
            // Only three indices pass this check: with mMinX 0 and mMaxX 23 they are 0, 12 and 23.
            if(i != mMinX && i !=(mMinX+mMaxX+1)/2 && i!= mMaxX) continue;

            positions[0] = i;
            mTrans.pointValuesToPixel(positions);
            if (!mViewPortHandler.isInBoundsX(positions[0])) continue;
            String label = mXAxis.getValues().get(i);
            if(mXAxis.isAvoidFirstLastClippingEnabled()){
                float fontWidth = Utils.calcTextWidth(mAxisLabelPaint, label);
                // The last label moves left by half its width only when it is wider than twice the
                // right offset and would also run past the chart width.
                if(i == mXAxis.getValues().size() - 1 && mXAxis.getValues().size() > 1){
                    if (fontWidth > mViewPortHandler.offsetRight() * 2 && positions[0] + fontWidth > mViewPortHandler.getChartWidth())
                        positions[0] -= fontWidth / 2;
                }else if(i == 0){
                    positions[0] += Utils.calcTextWidth(mAxisLabelPaint, label) / 2;
                }
            }
            // mMaxX is checked before 0, so when both are the same index the label only moves
            // left; a first label at an index other than 0 gets no offset.
            if(i == mMaxX){
                positions[0] -= mOffset;
            }else if(i== 0){
                positions[0] += mOffset;
            }

            drawLabel(c, label, i, positions[0], y);
        }
    }

}
