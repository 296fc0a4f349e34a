/*
 * Fills its bounds with a pill-shaped rounded rectangle in the constructor's color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public final class RoundRectProgressShape extends Shape {
    private RectF rectF = new RectF();
    private int color = Color.parseColor("#FF08CFA7");
    private float cornerRadius;

    public RoundRectProgressShape(int color) {
        super();
        // Replaces the field's default color.
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void onResize(float width, float height) {
        rectF.set(0, 0, width, height);
        // Half the height makes the ends fully round; e.g. height 24 gives radius 12.
        cornerRadius = height / 2;
    }
}
