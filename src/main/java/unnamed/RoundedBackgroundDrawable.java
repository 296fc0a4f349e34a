package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * The rounded box of a chart marker with a pointer at its top corner: on the left edge for side
 * 1 (the marker stands right of its value), on the right edge for side 0 (it stands left of it).
 */
public final class RoundedBackgroundDrawable extends Shape {
    private final RectF rect = new RectF();
    private final Path pointer = new Path();
    private final int side;
    private final int color;

    public RoundedBackgroundDrawable(int side, int color) {
        this.side = side;
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        float radius = Math.min(rect.height(), rect.width()) / 4;
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.drawPath(pointer, paint);
    }

    @Override
    protected void onResize(float width, float height) {
        rect.set(0, 0, width, height);
        float size = Math.min(width, height) / 4;
        pointer.reset();
        float edge = side == 1 ? 0 : width;
        float inward = side == 1 ? size : -size;
        pointer.moveTo(edge, 0);
        pointer.lineTo(edge + inward * 2, 0);
        pointer.lineTo(edge, size * 2);
        pointer.close();
    }
}
