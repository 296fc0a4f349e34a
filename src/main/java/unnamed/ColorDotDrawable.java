/*
 * Draws a filled oval in one of five fixed colors, chosen by an index. The outer drawable
 * registers one wildcard state, so the same ShapeDrawable shows in every view state. The nested
 * shape keeps its bounds in step with its size through onResize and paints the oval into those
 * bounds on each draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.StateSet;

public final class ColorDotDrawable extends StateListDrawable {

    public ColorDotDrawable(int index) {
        // index % 5 folds any non-negative index onto the five colors; for example 7 gives 2,
        // which is pink. A negative index gives a negative remainder, such as -7 giving -2, which
        // falls to the default teal.
        addState(StateSet.WILD_CARD, new ShapeDrawable(new ColorDotShape(index % 5)));
    }

    public static final class ColorDotShape extends Shape {

        private int colorTeal = Color.parseColor("#08CFA8");
        private int colorCyan = Color.parseColor("#00AEA4");
        private int colorPink = Color.parseColor("#EB006E");
        private int colorOrange = Color.parseColor("#FA9528");
        private int colorPurple = Color.parseColor("#B06BFF");
        private int colorIndex = 0;
        /**
         * This rectangle is reused on every draw and sized only in onResize. Until the first
         * resize it stays empty, so draw paints nothing.
         */
        private RectF bounds = new RectF();

        public ColorDotShape(int colorIndex) {
            this.colorIndex = colorIndex;
        }

        @Override
        public final void draw(Canvas canvas, Paint paint) {
            int color = colorTeal;
            switch (colorIndex) {
                case 0: {
                    color = colorTeal;
                    break;
                }
                case 1: {
                    color = colorCyan;
                    break;
                }
                case 2: {
                    color = colorPink;
                    break;
                }
                case 3: {
                    color = colorOrange;
                    break;
                }
                case 4: {
                    color = colorPurple;
                    break;
                }
                default: {
                    color = colorTeal;
                    break;
                }
            }

            // The Paint comes from the caller, so its color and FILL style are set again on every
            // draw.
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawOval(bounds, paint);
        }

        @Override
        protected final void onResize(float width, float height) {
            new StringBuilder("onResize() called with: width = [").append(width).append("], height = [").append(height).append("]");
            // The oval fills the whole shape area, so unequal width and height give an ellipse.
            bounds.set(0, 0, width, height);
        }
    }
}
