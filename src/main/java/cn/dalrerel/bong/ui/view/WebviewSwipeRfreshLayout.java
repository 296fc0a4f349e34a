/*
 * Lets a callback decide whether the child can still scroll up. SwipeRefreshLayout asks
 * canChildScrollUp before it starts a pull-to-refresh. This class answers with the callback's
 * result, or with false when no callback is set.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class WebviewSwipeRfreshLayout extends SwipeRefreshLayout {

    private CanScrollUpCallback callback;


    public WebviewSwipeRfreshLayout(Context context) {
        super(context);
    }

    public WebviewSwipeRfreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanChildScrollUpCallback(CanScrollUpCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean canChildScrollUp() {
        if (callback != null)
            return callback.canScroll();
        // With no callback the child counts as being at its top, so a downward pull can start a
        // refresh.
        return false;
    }

    public interface CanScrollUpCallback {
        boolean canScroll();
    }

}
