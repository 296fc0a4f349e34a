/*
 * An Rx Func1 that uses the given Context for string resources and renders a white 720x900
 * ARGB_8888 bitmap from the slices, day start and day sum passed to the constructor. The pie is
 * drawn first, then the date, then the steps and sleep line under it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.Sum;
import cn.dalrerel.bong.ui.view.piechart.PieChartData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Func1;

/**
 * Draws the timeline day to share: the day's pie of blocks (starting at midnight at the top), the
 * date, and the day's steps and sleep under it.
 */
public final class ShareBitmapFunc implements Func1<Context, Bitmap> {
    private final List<PieChartData> pieDatas;
    private final long dayStart;
    private final Sum daySum;

    public ShareBitmapFunc(List<PieChartData> pieDatas, long dayStart, Sum daySum) {
        this.pieDatas = pieDatas;
        this.dayStart = dayStart;
        this.daySum = daySum;
    }

    @Override
    public Bitmap call(Context context) {
        int width = 720;
        int height = 900;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A 500x500 square from (110, 80) to (610, 580), centred horizontally at x = 360.
        RectF pie = new RectF(110, 80, width - 110, width - 140);
        // Canvas angles run clockwise from 3 o'clock, so -90 is 12 o'clock.
        float start = -90;
        if (pieDatas != null) {
            for (PieChartData slice : pieDatas) {
                // A slice with colour 0 is not drawn but still moves the start angle, which leaves
                // a gap. For example, after a 90-degree colour-0 slice, the next slice starts at
                // 0.
                if (slice.color != 0) {
                    paint.setColor(slice.color);
                    canvas.drawArc(pie, start, slice.sweepAngle, true, paint);
                }
                start += slice.sweepAngle;
            }
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(40);
        String date = new SimpleDateFormat(context.getString(R.string.bong_date_format), Locale.getDefault()).format(new Date(dayStart));
        // The baseline is at y = 660, below the pie's bottom edge at 580.
        canvas.drawText(date, width / 2f, width - 60, paint);
        if (daySum != null) {
            paint.setTextSize(34);
            // The sleep length is split with /60 and %60, so 450 prints as 7, the hour label, 30,
            // and the minute label. This line's baseline is at y = 740.
            canvas.drawText(daySum.getStep() + " " + context.getString(R.string.bong_step)
                    + "   " + daySum.getSleepTimeLength() / 60 + context.getString(R.string.bong_sleep_hour_data_format2)
                    + daySum.getSleepTimeLength() % 60 + context.getString(R.string.bong_sleep_minute_data_format2),
                    width / 2f, width + 20, paint);
        }
        return bitmap;
    }
}
