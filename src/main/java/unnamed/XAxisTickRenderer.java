/*
 * X-axis renderer that draws a vertical tick line in place of each label text, using the label
 * paint at stroke width 2.
 */
package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisTickRenderer extends XAxisRenderer {

    protected float tickLength = Utils.convertPixelsToDp(68);

    public XAxisTickRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mAxisLabelPaint.setStrokeWidth(2);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, int xIndex, float x, float y) {
        // The tick runs upward from the label position by tickLength, and no text is drawn.
        c.drawLine(x, y, x, y - tickLength, mAxisLabelPaint);
    }
}
