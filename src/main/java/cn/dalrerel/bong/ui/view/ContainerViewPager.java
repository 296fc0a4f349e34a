/*
 * A ViewPager that leaves horizontal drags to any ViewPager nested among its children.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ContainerViewPager extends ViewPager {
    public ContainerViewPager(Context context) {
        super(context);
    }

    public ContainerViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v == this)
            return super.canScroll(v, checkV, dx, x, y);
        // Reporting a nested pager as scrollable stops this pager from taking the drag, so the
        // inner pager receives it.
        if (v instanceof ViewPager) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
