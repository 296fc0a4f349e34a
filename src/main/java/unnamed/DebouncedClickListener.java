package unnamed;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * Starting at 0 lets the first click always pass.
     */
    private long lastClickTime = 0;

    // clicks within 500 ms of the last handled one are ignored
    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > 500) {
            // Only handled clicks move the window, so ignored taps don't extend it.
            lastClickTime = currentClickTime;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);

}
