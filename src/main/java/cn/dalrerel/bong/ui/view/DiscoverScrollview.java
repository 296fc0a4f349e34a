/*
 * A ScrollView that passes each change of its scroll offset on to one optional listener after the
 * base class has handled it.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DiscoverScrollview extends ScrollView {
    private OnScrollChangedListener scrollListener;
    public DiscoverScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public DiscoverScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public DiscoverScrollview(Context context) {
        super(context);
    }
    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // The listener gets the new and the previous offsets in pixels; with no listener set,
        // scrolling only updates the view itself.
        if(scrollListener!=null)scrollListener.onScrollChanged(left, top, oldLeft, oldTop);
    }
    public void setOnScrollChangedListener(OnScrollChangedListener listener){
        // Only one listener is kept, so a later call replaces the earlier one and null turns
        // reporting off.
        this.scrollListener=listener;
    }
    public interface OnScrollChangedListener{
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }
}
