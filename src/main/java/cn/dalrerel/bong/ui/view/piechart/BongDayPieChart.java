/*
 * Draws a 24-hour day pie chart: an outline circle, hour labels every two hours, and one slice per
 * dataList entry, going clockwise from 12 o'clock. renderCache draws these static parts once into
 * cacheBitmap. The cache is rebuilt on a size change or on setDataList, but only if it already
 * exists; otherwise the first normal onDraw creates it. onDraw copies the cache and then redraws
 * highlighted slices 8% larger with a shadow. When animating is true, it instead draws the cache
 * plus innerBitmap and outerBitmap scaled against each other by scale; this class only reads those
 * fields.
 */
package cn.dalrerel.bong.ui.view.piechart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import unnamed.DensityUtil;

public class BongDayPieChart extends View {

    public static final String TAG = BongDayPieChart.class.getSimpleName();

    private Paint outlinePaint;
    private Paint bitmapPaint;
    private Paint fillPaint;
    private Paint slicePaint;
    private Paint labelPaint;
    private Paint smallTextPaint;

    private RectF pieBounds; //饼图区域
    private List<PieChartData> dataList; //扇区数据

    private Bitmap cacheBitmap;
    private int cacheWidth;
    private int cacheHeight;

    /**
     * These are used only in the animating branch of onDraw, so they must be non-null whenever
     * animating is true.
     */
    Bitmap innerBitmap;
    Bitmap outerBitmap;

    /**
     * Blend factor for the animation: 0 draws the inner bitmap at 0.92 and the outer at 1.0, and 1
     * swaps those sizes.
     */
    float scale = 1.f;
    boolean animating = false;

    private RectF drawBounds = new RectF();


    public BongDayPieChart(Context context) {
        super(context);
        initPaints();
    }

    public BongDayPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public BongDayPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//画笔
        outlinePaint.setStrokeWidth(2.5f);//设置画笔粗细
        outlinePaint.setStyle(Paint.Style.STROKE);//设置空心
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setShadowLayer(3, 0, 0, Color.BLACK);
        outlinePaint.setAlpha(127);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//画笔
        fillPaint.setStyle(Paint.Style.FILL);//实心

        slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//画笔
        slicePaint.setStyle(Paint.Style.FILL);
        slicePaint.setShadowLayer(10, 0, 0, Color.BLACK);  //影子
        setLayerType(View.LAYER_TYPE_SOFTWARE, slicePaint);  //硬件加速需关闭

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//画笔
        // This text size also sets the margin left for labels around the pie in onSizeChanged.
        labelPaint.setTextSize(DensityUtil.dpToPx(getContext(), 15));   //文字大小
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);//文字居中
        labelPaint.setStyle(Paint.Style.STROKE); //设置空心

        smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//画笔
        smallTextPaint.setTextSize(DensityUtil.dpToPx(getContext(), 10));
        smallTextPaint.setColor(Color.GRAY);
        smallTextPaint.setTextAlign(Paint.Align.CENTER);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same minimum size for both dimensions
        int minw = (int) DensityUtil.dpToPx(getContext(), 50);
        // resolveSize returns the exact size when the parent fixes it, at most minw under an upper
        // limit, and minw when the size is unspecified. Width and height can differ, so later code
        // uses the smaller one.
        int w = Math.max(getSuggestedMinimumWidth(), resolveSize(minw, widthMeasureSpec));
        int h = Math.max(getSuggestedMinimumHeight(), resolveSize(minw, heightMeasureSpec));
        setMeasuredDimension(w, h);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Bounds are recomputed on every non-empty size change, and an existing cache is rebuilt
        // at the new size.
        if (w > 0 && h > 0) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The pie leaves 1.5 label heights of room for the labels. Example: a 300 px view with
            // 45 px text gives a radius of 150 - 67.5 = 82.5.
            float radius = Math.min(w, h) / 2.0f - labelPaint.getTextSize() * 1.5f;
            pieBounds = new RectF(-radius, -radius, radius, radius);

            radius = Math.min(w, h) / 2.0f - 1;
            // onDraw resets drawBounds to 1.08 times the pie radius before using it, so this value
            // is only a starting size.
            drawBounds = new RectF(-radius, -radius, radius, radius);

            // The cache is rebuilt only if it already exists; otherwise it is created on the first
            // non-animating onDraw at the size the view has then.
            if (cacheBitmap != null) {
                cacheWidth = w;
                cacheHeight = h;
                renderCache();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (animating) {
            bitmapPaint.setAlpha(255);
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);

            canvas.save();
            canvas.translate(getWidth() / 2, getHeight() / 2);

            canvas.save();
            // Inner scale = 0.92 + 0.08 × scale and outer = 1.92 - inner, so as scale goes from 0
            // to 1 the inner bitmap grows from 0.92 to 1.0 while the outer shrinks from 1.0 to
            // 0.92.
            float temp = 0.92f * 1 + 0.08f * scale;
            canvas.scale(temp, temp);
            // The offset of minus half the view size puts each bitmap's centre on the translated
            // origin, so scaling happens about the view centre.
            canvas.drawBitmap(innerBitmap, -getWidth() / 2.0f, -getHeight() / 2.0f, bitmapPaint);
            canvas.restore();


            temp = 1.92f - temp;
            // The inner scale was undone by restore, so the outer scale is applied to the
            // translated canvas only.
            canvas.scale(temp, temp);
            canvas.drawBitmap(outerBitmap, -getWidth() / 2.0f, -getHeight() / 2.0f, bitmapPaint);
            canvas.restore();


        } else {
            if (cacheBitmap == null) {
                cacheWidth = getWidth();
                cacheHeight = getHeight();
                renderCache();
            }

            canvas.drawBitmap(cacheBitmap, 0, 0, smallTextPaint);

            canvas.save();
            canvas.translate(getWidth() / 2.0f, getHeight() / 2.0f);//中心点

            if (dataList != null) {
                // start advances for every item, highlighted or not, so each enlarged slice sits
                // over its own place in the cached pie.
                float start = -90;
                // Highlighted slices are drawn 8% larger: a pie radius of 82.5 gives 89.1.
                float radius = pieBounds.right * 1.08f;

                drawBounds.set(-radius, -radius, radius, radius);
                for (PieChartData item : dataList) {
                    if (item.highlight && item.sweepAngle != 0) {
                        slicePaint.setColor(item.color);
                        canvas.drawArc(drawBounds, start, item.sweepAngle, true, slicePaint);
                    }
                    start += item.sweepAngle;
                }
            }
            canvas.restore();
        }
    }


    private void drawTickLabels(Canvas canvas) {

        labelPaint.setColor(Color.WHITE);
        labelPaint.setStyle(Paint.Style.FILL);

        float radius = pieBounds.right;//获得半径
        radius += labelPaint.getTextSize() * 1.1f;//移动到指定位置
        // Twelve labels, 0, 2, …, 22, each i × 15 degrees clockwise from the top; the integer
        // arithmetic is exact because 360 / 24 = 15.
        for (int i = 0; i <= 22; i += 2) {
            double ang = Math.toRadians(i * 360 / 24);//角度数转为弧度数
            float tx = (float) (radius * Math.sin(ang));
            // Canvas y grows downward, so -cos puts 0 above the centre and 12 below it. Adding a
            // third of the text size lowers the baseline so the text sits near the tick point.
            float ty = (float) (-radius * Math.cos(ang)) + labelPaint.getTextSize() / 3;

            // Only 0, 6, 12 and 18 use the larger white paint; the rest use the small grey one.
            if ((i % 6) == 0) {
                canvas.drawText(String.valueOf(i), tx, ty, labelPaint);
            } else {
                canvas.drawText(String.valueOf(i), tx, ty, smallTextPaint);
            }
        }
    }


    public List<PieChartData> getDataList() {
        return dataList;
    }


    public void setDataList(List<PieChartData> dataList) {
        // The list is kept by reference, so a later change to it shows only after the cache is
        // rebuilt.
        this.dataList = dataList;
        if (cacheBitmap != null) {
            renderCache();
        }
        // The invalidate is posted to the view's message queue rather than called directly, so the
        // redraw runs on the UI thread.
        post(new Runnable() {
            public void run() {
                BongDayPieChart.this.invalidate();
            }
        });
    }

    private void renderCache() {

        // Makes a new bitmap on every call. drawColor(0) leaves it fully transparent, and the
        // drawing order puts slices over the outline and the labels.
        cacheBitmap = Bitmap.createBitmap(cacheWidth, cacheHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cacheBitmap);
        canvas.drawColor(0);
        canvas.translate(cacheWidth / 2.0f, cacheHeight / 2.0f);
        // The full circle is stroked in half-transparent black with a shadow, showing the pie's
        // edge where no slice covers it.
        canvas.drawArc(pieBounds, 0, 360, true, outlinePaint);  //圆
        drawTickLabels(canvas);
        drawSlices(canvas);
    }

    private void drawSlices(Canvas canvas) {
        if (dataList != null) {
            float start = -90;
            for (PieChartData item : dataList) {
                // Zero sweeps are skipped. Slices of 90 and 180 degrees cover 12 to 3 o'clock and
                // 3 to 9 o'clock.
                if (item.sweepAngle != 0) {
                    fillPaint.setColor(item.color);
                    //画弧
                    canvas.drawArc(pieBounds, start, item.sweepAngle, true, fillPaint);
                    start += item.sweepAngle;
                }
            }
        }
    }

}
