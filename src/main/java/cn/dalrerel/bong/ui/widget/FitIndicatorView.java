package cn.dalrerel.bong.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scale of consecutive bands (e.g. BMI thin, normal, overweight, obese) with each band's name
 * above and its range label below, and a marker at the value, inside the band it falls in.
 */
public class FitIndicatorView extends View {
    private static final int[] LEVEL_COLORS = {Color.rgb(0x4f, 0xa8, 0xe0), Color.rgb(0x2e, 0xb8, 0x6b),
            Color.rgb(0xf5, 0xa6, 0x23), Color.rgb(0xf0, 0x71, 0x05), Color.rgb(0xe0, 0x3c, 0x31)};
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DataStruct dataStruct;

    public FitIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDataStruct(DataStruct dataStruct) {
        this.dataStruct = dataStruct;
        invalidate();
    }

    public void setDataValue(float value) {
        dataStruct.value = value;
        invalidate();
    }

    /** Where value falls on the scale, from 0 (left) to 1 (right): each band takes an equal width. */
    float valuePosition() {
        float value = dataStruct.value;
        List<Range> ranges = dataStruct.ranges;
        int count = ranges.size();
        for (int i = 0; i < count; i++) {
            Range range = ranges.get(i);
            boolean aboveMin = range.noLowerBound || value >= range.min;
            boolean belowMax = range.noUpperBound || value < range.max;
            if (aboveMin && belowMax) {
                float fraction = range.noLowerBound || range.noUpperBound || range.max <= range.min
                        ? 0.5f : (value - range.min) / (range.max - range.min);
                return (i + fraction) / count;
            }
        }
        return 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataStruct == null || dataStruct.ranges.isEmpty()) {
            return;
        }
        List<Range> ranges = dataStruct.ranges;
        float bandWidth = getWidth() / (float) ranges.size();
        float barTop = getHeight() * 0.4f;
        float barBottom = getHeight() * 0.55f;
        for (int i = 0; i < ranges.size(); i++) {
            Range range = ranges.get(i);
            bandPaint.setColor(LEVEL_COLORS[Math.max(0, range.level - 1) % LEVEL_COLORS.length]);
            canvas.drawRect(i * bandWidth, barTop, (i + 1) * bandWidth - 2, barBottom, bandPaint);
            float center = (i + 0.5f) * bandWidth;
            if (range.name != null) {
                canvas.drawText(range.name, inside(range.name, center), barTop - textPaint.descent() - 4, textPaint);
            }
            if (range.label != null) {
                canvas.drawText(range.label, inside(range.label, center), barBottom - textPaint.ascent() + 4, textPaint);
            }
        }
        if (dataStruct.value > 0) {
            float x = valuePosition() * getWidth();
            bandPaint.setColor(Color.DKGRAY);
            canvas.drawCircle(x, (barTop + barBottom) / 2, (barBottom - barTop), bandPaint);
        }
    }

    /** Where a text centred at x is drawn so that it stays whole inside the view (the end bands' names are wide). */
    private float inside(String text, float x) {
        float half = textPaint.measureText(text) / 2;
        return Math.max(half, Math.min(x, getWidth() - half));
    }

    /** The bands of a scale, left to right, and the value shown on it. */
    public static class DataStruct {
        public List<Range> ranges = new ArrayList<>();
        public float value;
        public boolean showInteger;
    }

    /** One band: [min, max), open below for the first band and above for the last. */
    public static class Range {
        public boolean noLowerBound;
        public boolean noUpperBound;
        public float min;
        public float max;
        public String name;
        public String label;
        public int level;
    }

    /** The bands of an indicator list item, as the indicator factory builds them. */
    public static class IndicatorData {
        public List<Indicator> items = new ArrayList<>();
    }

    /** One band of an indicator list item: [start, end), open before the first and after the last. */
    public static class Indicator {
        public boolean isFirst;
        public boolean isLast;
        public float start;
        public float end;
        public int level;
        public String levelText;
        public String rangeText;
    }
}
