/*
 * Fills a downward-pointing triangle over the whole view: its base runs along the top edge and its
 * apex sits at the bottom centre. The path is rebuilt in onSizeChanged and drawn in onDraw with a
 * fill paint. The paint's colour comes from an app resource at construction, and setTriangleColor
 * can replace it.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class Triangle extends View {
    public static final String TAG = Triangle.class.getSimpleName();
    private Paint fillPaint;
    private int color;
    private Path path = new Path();


    public Triangle(Context context) {
        super(context);
        initPaint();
    }

    public Triangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public Triangle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    private void initPaint() {
        color = getResources().getColor(2131558429);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
    }

    public void setTriangleColor(int color) {
        this.color = color;
        fillPaint.setColor(color);
        // Only the paint changes here, and the path stays as it is, so a redraw is enough.
        invalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example with w = 100 and h = 50: the corners are (0,0), (100,0) and (50,50).
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w / 2, h);
        path.close();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, fillPaint);
    }

}
