/*
 * Draws a rounded box with a small upward triangle pointer on its top edge, placed radius pixels
 * left of the right edge.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public final class RoundTriangleShape extends Shape {
    private RectF rect = new RectF();
    private Path path = new Path();
    private int color;
    private float radius = 0;

    public RoundTriangleShape(float radius, int color) {
        super();
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        canvas.drawRoundRect(rect, 10, 10, paint);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onResize(float width, float height) {
        float triangleHeight = height * 0.2f;
        // The body starts one pixel above the triangle's base, so the two overlap with no gap.
        rect.set(0, triangleHeight - 1, width, height);

        path.reset();
        // E.g. width 200, height 100 and radius 30 give apex 170,0 and a base from 150,20 to
        // 190,20.
        path.moveTo(width - radius, 0);
        path.lineTo(width - radius - triangleHeight, triangleHeight);
        path.lineTo(width - radius + triangleHeight, triangleHeight);
    }
}
