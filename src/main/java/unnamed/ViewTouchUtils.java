/*
 * Darkens a drawable while its view is pressed and restores it when the press ends or is
 * cancelled.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class ViewTouchUtils {
    public static final String TAG = ViewTouchUtils.class.getSimpleName();

    public static void attachPressFilter(View view, final Drawable drawable) {
        if (view == null || drawable == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Multiplying by a mid-grey darkens every colour channel to roughly half.
                        drawable.setColorFilter(0xFF888888, PorterDuff.Mode.MULTIPLY);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        drawable.clearColorFilter();
                        break;
                }
                // Returning false lets the view handle the event as well. The view must consume
                // ACTION_DOWN itself, for example by being clickable, so that the later UP or
                // CANCEL that clears the filter reaches this listener.
                return false;
            }
        });
    }

}
