/*
 * Detects the soft keyboard opening and closing by watching the window's visible height on every
 * layout pass. A height change schedules a check 100 ms later on the main thread and cancels any
 * earlier pending check. The check reports shown or hidden only when the height moved by at least
 * a fifth of the root view's height.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardHeightObserver {
    View view;
    KeyboardListener listener;

    public KeyboardHeightObserver(final View view, KeyboardListener listener) {
        this.listener = listener;
        this.view = view;
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                view.getWindowVisibleDisplayFrame(visibleFrame);
                final int height = visibleFrame.bottom - visibleFrame.top;
                if (height != lastHeight) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            int totalHeight = view.getRootView().getHeight();
                            int keyboardHeight = totalHeight - height;
                            // Example with a root height of 2000: the visible height falls from
                            // 2000 to 1200, a move of 800, which is at least 400, and the keyboard
                            // height of 800 is above 500, so onKeyboardShown fires. Returning to
                            // 2000 leaves a keyboard height of 0, so onKeyboardHidden fires.
                            if (Math.abs(height - lastHeight) >= totalHeight / 5) {
                                if (keyboardHeight > totalHeight / 4) {
                                    listener.onKeyboardShown(visibleFrame);
                                } else {
                                    listener.onKeyboardHidden();
                                }
                            }
                            lastHeight = height;
                        }
                    }, 100);
                }

            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Starts from the full root height, which treats the keyboard as closed at construction.
        lastHeight = view.getRootView().getHeight();
    }

    /**
     * Field initializers run before the constructor body, so this frame and the handler below
     * exist before the layout listener is registered.
     */
    Rect visibleFrame = new Rect();
    int lastHeight;

    Handler handler = new Handler(Looper.getMainLooper());

    public interface KeyboardListener {
        void onKeyboardShown(Rect visibleFrame);

        void onKeyboardHidden();
    }
}
