/*
 * Paints a dark full-canvas overlay with a transparent circle punched out near the top-right
 * corner.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public final class CircleCutoutShape extends Shape {
    private RectF outerRect = new RectF();
    private RectF innerRect = new RectF();
    private int color = Color.parseColor("#DE000000");
    private float top;
    private float right;
    private float size;

    public CircleCutoutShape(float top, float right, float size) {
        super();
        this.top = top;
        this.right = right;
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawColor(color);
        // DST_OUT clears the already drawn overlay wherever the oval is painted, which leaves the
        // hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawOval(innerRect, paint);
    }

    @Override
    protected void onResize(float width, float height) {
        outerRect.set(0, 0, width, height);
        // A square of side size, with right and top measured from the edges; e.g. width 1080, size
        // 100, right 40 and top 60 give 940,60 to 1040,160.
        innerRect.set(width - size - right, top, width - right, top + size);
    }
}
