/*
 * Detects when the soft keyboard is shown or hidden by listening to global layouts of a root view.
 * On each layout, it treats the gap between the root view's height and the visible window frame as
 * the keyboard height. The keyboard counts as shown when the gap exceeds a threshold: the real
 * display height minus the usable display height, clamped at 0, plus 100 px. keyboardVisible keeps
 * the last state, so action is taken only on a change. On hide, every non-null entry in the public
 * listeners list is notified.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Tag.
     */
    public static final String tag = SoftKeyboardDetector.class.getSimpleName();

    public interface KeyboardHiddenListener {
        void onKeyboardHidden();
    }

    private final View rootView;
    private int keyboardHeight;
    public boolean keyboardVisible;
    public final List<KeyboardHiddenListener> listeners = new LinkedList<>();
    private Context context;

    public SoftKeyboardDetector(View rootView, Context context) {
        this.rootView = rootView;
        this.keyboardVisible = false;
        this.context = context;
        // Registered at construction, so the detector receives layout passes from then on.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        // For example, a root of 2000 with a visible frame from top 60 to bottom 1200 gives 2000 -
        // 1140 = 860.
        int keypadHeight = screenHeight - (r.bottom - r.top);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The usable display size excludes part of the real display. For example, real 2160 and
        // usable 2040 give 120, and the threshold becomes 220.
        int threshold = getRealHeight() - point.y;

        // getRealHeight returns 0 on failure, which makes the difference negative; clamping keeps
        // the threshold at its 100 px floor.
        if (threshold < 0) {
            threshold = 0;
        }

        threshold += 100;

        // A gap exactly equal to the threshold changes neither state.
        if (!keyboardVisible && keypadHeight > threshold) { //Keyboard shown
            keyboardVisible = !keyboardVisible;
            dispatchKeyboardShown(keypadHeight);
        } else if (keyboardVisible && keypadHeight < threshold) { //Keyboard hidden
            keyboardVisible = !keyboardVisible;
            dispatchKeyboardHidden();
        }
    }

    /**
     * Calls Display.getRealMetrics through reflection. Any failure is printed and yields 0.
     */
    private int getRealHeight() {

        WindowManager windowManager = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            @SuppressWarnings("rawtypes")
            Class displayClass = Class.forName("android.view.Display");
            Method getRealMetrics = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            getRealMetrics.invoke(display, displayMetrics);

            realHeight = displayMetrics.heightPixels;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }

    private void dispatchKeyboardShown(int height) {
        // keyboardHeight is updated only when the keyboard is shown, so it keeps the last shown
        // height after a hide.
        this.keyboardHeight = height;
        for (KeyboardHiddenListener l : listeners) {

        }
    }

    private void dispatchKeyboardHidden() {
        // Null entries are skipped. A listener that removes itself from listeners during its
        // callback causes a ConcurrentModificationException.
        for (KeyboardHiddenListener l : listeners) {
            if (l != null) {
                l.onKeyboardHidden();
            }
        }
    }

}
