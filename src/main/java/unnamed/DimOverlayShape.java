/*
 * Fills the whole canvas with one fixed translucent black; the paint and the shape size are
 * ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public final class DimOverlayShape extends Shape {
    private int color = Color.parseColor("#DE000000");

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawColor(color);
    }
}
