package com.github.mikephil.charting.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.GradientBarRenderer;

/** A bar chart with the app's gradient bar renderer draws each value as a bar of its height. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartDrawTest {

    @Test
    public void barsAreDrawnWhereTheirValuesAre() {
        BarChart chart = new BarChart(RuntimeEnvironment.getApplication());
        chart.setDrawGridBackground(false);
        chart.setDescription("");
        chart.getAxisLeft().setAxisMinValue(0);
        chart.getAxisLeft().setAxisMaxValue(10);
        GradientBarRenderer renderer = new GradientBarRenderer(chart, chart.getAnimator(), chart.getViewPortHandler());
        renderer.setGradientColors(Color.RED, Color.RED);
        chart.setRenderer(renderer);
        List<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(0f, 0));
        entries.add(new BarEntry(10f, 1));
        chart.setData(new BarData(Arrays.asList("a", "b"), new BarDataSet(entries, "steps")));

        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 300);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));

        float[] full = {1f, 5f};
        float[] empty = {0f, 5f};
        chart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT).pointValuesToPixel(full);
        chart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT).pointValuesToPixel(empty);
        assertEquals(Color.RED, bitmap.getPixel((int) full[0], (int) full[1]));
        assertNotEquals(Color.RED, bitmap.getPixel((int) empty[0], (int) empty[1]));
    }
}
