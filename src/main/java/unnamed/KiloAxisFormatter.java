/*
 * Labels a chart Y axis: values under 1000 become truncated whole numbers, and larger ones become
 * thousands followed by k.
 */
package unnamed;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public final class KiloAxisFormatter implements YAxisValueFormatter {

    private DecimalFormat decimalFormat;

    public KiloAxisFormatter() {
        decimalFormat = new DecimalFormat("###,###,###");
    }

    @Override
    public String getFormattedValue(float v, YAxis yAxis) {
        if (v < 1000) {
            return String.valueOf((int) v);
        } else {
            // The multiple-of-1000 test truncates first, so 3000 and 3000.7 both give 3k, while
            // 2500 gives NumberUtil.roundToOneDecimal(2.5) followed by k.
            return ((int) v) % 1000 == 0 ? String.valueOf(((int) v) / 1000 + "k") : String.valueOf(NumberUtil.roundToOneDecimal(v / 1000) + "k");
        }
    }
}
