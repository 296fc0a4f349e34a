/*
 * Builds a paged heart-rate chart in which each page shows one day as a combined bar and
 * dashed-line chart over hourly slots, with three horizontal limit lines. resetDefaults sets the
 * base fragment's paging and range fields, and setupChart fills the date picker with one label per
 * page. createPageView inflates and styles a chart, then calls computeDayRange and bindChartData
 * for that page. bindChartData fills barEntries before createLineData reads it, so the line
 * follows the bar heights. startTime and endTime are shared across pages and hold the range of
 * whichever page was created last.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.custom.YAxisSportRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils;
import unnamed.KiloAxisFormatter;

public abstract class HeartChartFragment extends HeartChartBaseFragment
{

    /**
     * Bar values of the page bound most recently; each bindChartData call rebuilds the list, and
     * createLineData reads it for the line series.
     */
    ArrayList<BarEntry> barEntries;
    /**
     * Day range of the last page passed to computeDayRange, written as a formatted date followed
     * by midnight; it stays empty until the first page is created.
     */
    protected String startTime = "";
    protected String endTime = "";

    @Override
    public void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState );
    }

    @Override
    public View onCreateView ( final LayoutInflater inflater, final ViewGroup container,
                               final Bundle savedInstanceState )
    {
        return super.onCreateView ( inflater, container, savedInstanceState );
    }

    @Override
    protected void resetDefaults ()
    {
        // These values drive the rest of the class: pageCount sets the picker labels and the day
        // offset, chartMaxValue sets the Y ceiling, the limit lines and the bar range, and
        // hoursPerDay sets how many bar and line entries each page gets.
        pageCount = 30; //30日
        chartMaxValue = 150; //Y轴数值
        chartMinValue = 0;
        hoursPerDay = 24; //24小时

        vTopHigh.setVisibility ( View.VISIBLE );
        vTopHigh2.setVisibility ( View.VISIBLE );
        vTopLow.setVisibility ( View.VISIBLE );
        vTopLow2.setVisibility ( View.VISIBLE );
        vTopBasic.setVisibility ( View.VISIBLE );
        vTopBasic2.setVisibility ( View.VISIBLE );
    }

    @Override
    protected void setupChart ()
    {
        // one picker label per page
        List<String> labelList = new ArrayList<> ();
        // The labels are the page indexes as strings, so with pageCount 30 the picker shows 0
        // through 29.
        for ( int i = 0; i < pageCount; i++ )
        {
            String yesterdayString = String.valueOf ( i );
            labelList.add ( yesterdayString );
        }
        datePicker.setItemsData ( labelList );
    }

    @Override
    protected final View createPageView ( Context context, int position )
    {
        // inflate chart layout
        View heartChartView = LayoutInflater.from ( context ).inflate ( R.layout.rl_heart_chart, null );
        // Every call inflates a new view and chart, so pages share nothing except the fields that
        // computeDayRange and bindChartData write.
        CombinedChart heartChart = (CombinedChart) heartChartView.findViewById ( R.id.combined_chart );

        // Chart Style ---------------
        heartChart.setDescription ( "" );
        heartChart.setBackgroundColor ( Color.TRANSPARENT );

        heartChart.setDrawBarShadow ( false );
        heartChart.setDrawValueAboveBar ( true );
        heartChart.setScaleEnabled ( false );
        heartChart.setDescription ( "" );
        heartChart.setNoDataTextDescription ( "" );
        heartChart.setNoDataText ( getString ( R.string.no_data ) );

        heartChart.setDrawGridBackground ( false );

        Legend l = heartChart.getLegend ();
        l.setEnabled ( false );

        Paint p = new Paint ( Paint.ANTI_ALIAS_FLAG );
        p.setColor ( Color.WHITE );
        p.setTextAlign ( Paint.Align.CENTER );
        p.setTextSize ( Utils.convertDpToPixel ( 15f ) );
        heartChart.setPaint ( p, 7 );
        // Chart parts are drawn in this order, so the bars come first and the dashed line is
        // painted over them.
        heartChart.setDrawOrder ( new DrawOrder[]{
                DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.CANDLE, DrawOrder.LINE, DrawOrder.SCATTER
        } );
        heartChart.setMarkerView ( new HeartMarkerView ( this.getActivity () ) );

        YAxis leftAxis;
        leftAxis = heartChart.getAxisLeft ();
        leftAxis.setEnabled ( true );
        leftAxis.setDrawLimitLinesBehindData ( true );

        leftAxis.setDrawGridLines ( false );
        // The axis is fixed from 0 to chartMaxValue, so forcing four evenly spaced labels gives
        // ticks at 0, 50, 100 and 150 for the default maximum of 150.
        leftAxis.setLabelCount ( 4, true );
        leftAxis.setTextColor ( getResources ().getColor ( R.color.white50 ) );
        leftAxis.setValueFormatter ( new KiloAxisFormatter () );
        leftAxis.setPosition ( YAxis.YAxisLabelPosition.OUTSIDE_CHART );
        leftAxis.setTextSize ( 8f );
        leftAxis.setYOffset ( 8f );
        leftAxis.setAxisMinValue ( 0f );
        leftAxis.setAxisMaxValue ( chartMaxValue );
        leftAxis.setDrawAxisLine ( false );

        YAxis rightAxis;
        rightAxis = heartChart.getAxisRight ();
        rightAxis.setEnabled ( false );

        // Replaces the chart's default left-axis renderer; it is built from this chart's own
        // viewport, axis and transformer, so each page needs its own instance.
        YAxisSportRenderer rendererLeftYAxis = new YAxisSportRenderer ( heartChart.getViewPortHandler (),
                heartChart.getAxisLeft (), heartChart.getTransformer ( YAxis.AxisDependency.LEFT ) );

        heartChart.setRendererLeftYAxis ( rendererLeftYAxis );

        heartChart.setHighlightPerDragEnabled ( true );


        XAxis xAxis = heartChart.getXAxis ();
        xAxis.setPosition ( XAxis.XAxisPosition.BOTTOM );
        xAxis.setDrawGridLines ( false );
        xAxis.setDrawAxisLine ( false );
        xAxis.setTextColor ( getResources ().getColor ( R.color.white50 ) );

        // Sets the shared day range for this page and then fills the chart; both steps run on
        // every page creation.
        computeDayRange ( position, pageCount );
        bindChartData ( heartChart, position );
        return heartChartView;
    }

    @Override
    protected void updateChart ( int position, int maxItem )
    {
        // The summary values are reset to placeholders whatever position or maxItem is passed in.
        tvHeartMin.setText ( "--");
        tvHeartBasic.setText ( "--");
        tvHeartMax.setText ( "--");
    }

    /**
     * 计算时间段
     */
    protected void computeDayRange ( int position, int pageCount )
    {
        // The offset is position + 1 - pageCount days from now: with pageCount 30, position 29
        // gives today and position 0 gives 29 days ago.
        Date currentDay = DateUtils.add ( new Date ( System.currentTimeMillis () ), Calendar.DATE,
                position + 1 - pageCount );
        Date nextDay = DateUtils.add ( currentDay, Calendar.DATE, 1 );
        startTime = DateUtils.formatDate ( currentDay ) + " 00:00:00";
        // endTime is the midnight that starts the following day, so the range covers exactly one
        // calendar day.
        endTime = DateUtils.formatDate ( nextDay ) + " 00:00:00";
        new StringBuilder ( "getDay: startTime= " )
                .append ( startTime )
                .append ( ", endTime = " )
                .append ( endTime );
    }



    /**
     * 画统计图
     */
    protected void bindChartData ( CombinedChart chart, int position )
    {
        // The X labels come from the base fragment's hourLabels, and the entries below use the
        // same 0-based hour index as their X position.
        CombinedData data = new CombinedData ( hourLabels );
        BarData barData = new BarData ();

        barEntries = new ArrayList<> ();
        // Branch order matters: the last hour is checked first, so with hoursPerDay 24, hour 23
        // gets a random value even though it also satisfies i > 20. Hours 0–2, 21, 22 and 11–14
        // get 0, and every other hour gets a random value.
        for ( int i = 0; i < hoursPerDay; i ++ )
        {
            if ( i == hoursPerDay - 1)
            {
                // randomBarValue(chartMaxValue - 50) gives values from 30 up to just below
                // chartMaxValue - 20, so with 150 the bars stay between 30 and 130, below the top
                // limit line.
                barEntries.add(new BarEntry ( randomBarValue ( chartMaxValue -  50), i));
            }
            else if ( i ==0 || i ==1 || i ==2 || i > hoursPerDay - 4 )
            {
                barEntries.add(new BarEntry ( 0, i));
            }
            else if ( i >10 && i < 15)
            {
                barEntries.add ( new BarEntry ( 0, i ) );
            }
            else
            {
                barEntries.add ( new BarEntry ( randomBarValue ( chartMaxValue - 50 ), i ) );

            }
        }

        BarDataSet barDataSet = new BarDataSet ( barEntries, "Bar DataSet" );
        barDataSet.setColor ( Color.rgb( 60, 220, 78));
        barDataSet.setValueTextColor ( Color.rgb( 60, 220, 78));
        barDataSet.setValueTextSize ( 10f );
        barDataSet.setDrawValues ( false );
        barDataSet.setBarSpacePercent ( 35f );
        barDataSet.setColor ( getResources ().getColor ( R.color.barchart_line_color ) );
        barDataSet.setHighLightColor ( getResources ().getColor ( R.color.barchart_key_color ) );
        barData.addDataSet ( barDataSet );

        barDataSet.setAxisDependency ( YAxis.AxisDependency.LEFT );
        data.setData ( barData );
        // The line data is built only after barEntries has been filled for this page; building it
        // earlier would read a stale or null list.
        data.setData ( createLineData () );
        chart.setData ( data );
        chart.invalidate ();

        //设置Y轴限制线
        setLimitLines( chart, (float) chartMaxValue );
    }

    private LineData createLineData ()
    {
        LineData lineData = new LineData ();

        ArrayList<Entry> entries2 = new ArrayList<> ();

        // Copies each bar's value at the same index, so barEntries must hold at least hoursPerDay
        // entries or get throws IndexOutOfBoundsException.
        for ( int index = 0; index < hoursPerDay; index++ )
            entries2.add ( new Entry ( barEntries.get ( index ).getVal(), index ) );

        LineDataSet set = new LineDataSet ( entries2, "Line DataSet" );
        set.setLineWidth ( 2.5f );
        set.setCircleColor ( Color.rgb ( 240, 238, 70 ) );
        set.setFillColor ( Color.rgb ( 240, 238, 70 ) );
        set.setDrawCubic ( false ); //圆角
        set.setDrawValues ( false );
        set.setValueTextSize ( 10f );
        set.setValueTextColor ( Color.rgb ( 240, 238, 70 ) );

        set.setAxisDependency ( YAxis.AxisDependency.LEFT );
        set.setLineWidth ( 4f );
        // Dashes are 10 on and 10 off with phase 1; with circles and fill turned off, the line is
        // drawn as a plain dashed path over the bars.
        set.enableDashedLine ( 10f, 10f, 1f );

        set.setColor ( getResources ().getColor ( R.color.white50 ) );

        set.setDrawCircles ( false );
        set.setDrawFilled ( false );
        set.setDrawHorizontalHighlightIndicator ( false );

        lineData.addDataSet ( set );

        return lineData;
    }

    // random value in [30, rangeMax + 30)
    private static float randomBarValue ( float rangeMax )
    {
        // A rangeMax of 100 gives values from 30 up to just under 130, and a rangeMax of 0 always
        // gives 30.
        return (float) ( Math.random () * rangeMax ) + 30;
    }

    //Y轴限制线
    protected void setLimitLines ( CombinedChart chart, float chartMaxValue )
    {
        // Turns touch back on, which applyFixedRange switches off, so the marker view and drag
        // highlighting respond on this chart.
        chart.setTouchEnabled ( true );

        // The lines sit at one third, two thirds and the full maximum, so with 150 they fall at
        // 50, 100 and 150.
        LimitLine basicLimitLine = new LimitLine ( chartMaxValue/3.0f );
        basicLimitLine.setLineWidth ( 0.3f );
        basicLimitLine.enableDashedLine ( 8f, 4f, 0f );
        basicLimitLine.setTextSize ( 10f );
        basicLimitLine.setLineColor ( getResources ().getColor ( R.color.white50 ) );

        LimitLine maxLimitLine = new LimitLine ( chartMaxValue/3.0f*2.0f );
        maxLimitLine.setLineWidth ( 0.3f );
        maxLimitLine.enableDashedLine ( 8f, 4f, 0f );
        maxLimitLine.setLineColor ( getResources ().getColor ( R.color.white50 ) );
        maxLimitLine.setTextSize ( 10f );


        LimitLine overLimitLine = new LimitLine ( chartMaxValue );
        overLimitLine.setLineWidth ( 0.3f );
        overLimitLine.enableDashedLine ( 8f, 4f, 0f );
        overLimitLine.setLineColor ( getResources ().getColor ( R.color.white50 ) );
        overLimitLine.setTextSize ( 10f );

        // 将限制线添加到y轴
        YAxis leftAxis = chart.getAxisLeft ();
        // The parameter chartMaxValue shadows the field here, so the axis ceiling follows the
        // argument while the floor still comes from the chartMinValue field.
        leftAxis.setAxisMaxValue ( chartMaxValue );
        leftAxis.setAxisMinValue ( chartMinValue );
        leftAxis.setStartAtZero ( false );
        // Existing limit lines are removed first, so repeated calls on the same chart leave
        // exactly these three.
        leftAxis.removeAllLimitLines ();
        leftAxis.addLimitLine ( basicLimitLine );
        leftAxis.addLimitLine ( maxLimitLine );
        leftAxis.addLimitLine ( overLimitLine );
    }

    // fixed Y range without limit lines, touch and left axis disabled
    protected void applyFixedRange ( CombinedChart chart, float chartMaxValue )
    {
        // Unlike setLimitLines, this adds no limit lines, turns touch off and hides the left axis,
        // while keeping the same Y range so the scale of the data does not change.
        chart.setTouchEnabled ( false );

        YAxis leftAxis = chart.getAxisLeft ();
        leftAxis.setAxisMaxValue ( chartMaxValue );
        leftAxis.setAxisMinValue ( chartMinValue );
        leftAxis.setStartAtZero ( false );
        leftAxis.removeAllLimitLines ();
        chart.getAxisLeft ().setEnabled ( false );
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

}
