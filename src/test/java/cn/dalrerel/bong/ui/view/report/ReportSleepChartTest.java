/*
 * Draws a ReportSleepChart of three sleep segments into an 800x400 bitmap and checks, by reading
 * pixel colours, that a five-hour awake segment takes the width of two hours. The test builds
 * entries with entry, lays the view out at the bitmap's size, and draws it. It then finds the
 * lowest row that holds green and measures the blue and green spans on that row with firstFrom.
 */
package cn.dalrerel.bong.ui.view.report;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.SleepChartEntry;
import unnamed.SleepState;

/** The sleep report bar gives each segment its share of the night, awake spells at most 2 hours. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportSleepChartTest {

    /**
     * Sets only the state's integer type code, the duration in seconds and the fill colour that
     * the pixel scan later looks for.
     */
    private static SleepChartEntry entry(SleepState state, long seconds, int color) {
        SleepChartEntry entry = new SleepChartEntry();
        entry.type = state.getTypeInt();
        entry.duration = seconds;
        entry.color = color;
        return entry;
    }

    @Test
    public void anAwakeSpellCountsAtMostTwoHours() {
        ReportSleepChart chart = new ReportSleepChart(RuntimeEnvironment.getApplication(), null);
        // The view is built directly rather than inflated, so this call is made by hand here.
        chart.onFinishInflate();
        // Measuring and laying out at exactly 800x400 makes the drawn chart match the bitmap it is
        // drawn into.
        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 800, 400);
        // One hour deep, five hours awake (counted as two), one hour light: widths 1:2:1.
        chart.setSleepData(Arrays.asList(entry(SleepState.DeepSleep, 3600, Color.BLUE),
                entry(SleepState.Awake, 5 * 3600, Color.RED), entry(SleepState.LightSleep, 3600, Color.GREEN)));
        Bitmap bitmap = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));

        // Rows are scanned bottom-up and the first with green wins. firstFrom returns 0 both for
        // "not found" and for a hit at the edge, so the pixel is read again to tell the two apart.
        int row = -1;
        for (int y = 399; y >= 0 && row < 0; y--) {
            if (bitmap.getPixel(bitmap.getWidth() - 1 - firstFrom(bitmap, y, Color.GREEN, true), y) == Color.GREEN) {
                row = y;
            }
        }
        // With widths 1:2:1 blue and awake take three quarters of the bar. For a bar over columns
        // 0-799, green starts at 600: 600 / (799 + 1 - 0) = 0.75. greenEnd is inclusive, hence the
        // +1.
        int blueStart = firstFrom(bitmap, row, Color.BLUE, false);
        int greenStart = firstFrom(bitmap, row, Color.GREEN, false);
        int greenEnd = bitmap.getWidth() - 1 - firstFrom(bitmap, row, Color.GREEN, true);
        assertEquals(0.75, (greenStart - blueStart) / (double) (greenEnd + 1 - blueStart), 0.01);
    }

    /** The first column (from the left, or from the right) of a row in the colour, or 0. */
    private static int firstFrom(Bitmap bitmap, int y, int color, boolean fromRight) {
        // i counts from the chosen edge, so a right-side result is a distance from the right,
        // which callers turn into a column as width - 1 - i.
        for (int i = 0; i < bitmap.getWidth(); i++) {
            int x = fromRight ? bitmap.getWidth() - 1 - i : i;
            if (bitmap.getPixel(x, y) == color) {
                return i;
            }
        }
        // No match also gives 0, the same as a match in the first column scanned.
        return 0;
    }
}
