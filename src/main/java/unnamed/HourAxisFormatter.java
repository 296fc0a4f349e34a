/*
 * Labels a chart Y axis by truncating the value, dividing by 60 and appending h, so 150 gives 2h.
 */
package unnamed;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public final class HourAxisFormatter implements YAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return (int) value / 60 + "h";
    }
}
