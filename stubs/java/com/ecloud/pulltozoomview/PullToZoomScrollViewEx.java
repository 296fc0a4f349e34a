// Stand-in for PullToZoomView (com.ecloud.pulltozoomview), which no registry serves: a scroll
// view with a header (a zoom view behind a header view) above its content; pulling down at the
// top stretches the header and letting go springs it back.
package com.ecloud.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullToZoomScrollViewEx extends ScrollView {
    private static final float FRICTION = 2.0f;
    protected View mHeaderView;
    protected View mZoomView;
    protected View mRootView;
    private final LinearLayout mRootContainer;
    private final FrameLayout mHeaderContainer;
    private final FrameLayout mContentContainer;
    private int mHeaderHeight;
    private float mLastMotionY = -1;
    private float mInitialMotionY;
    private boolean mZooming;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootContainer = new LinearLayout(context);
        mRootContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        mContentContainer = new FrameLayout(context);
        mRootContainer.addView(mHeaderContainer);
        mRootContainer.addView(mContentContainer);
        addView(mRootContainer);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Views are only added, never replaced: setting the header or zoom view again leaves the
        // old one in the container, whereas the library clears the header container and adds the
        // zoom and header views again.
        mHeaderContainer.addView(headerView);
    }

    public void setZoomView(View zoomView) {
        mZoomView = zoomView;
        mHeaderContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollContentView(View contentView) {
        mRootView = contentView;
        mContentContainer.removeAllViews();
        mContentContainer.addView(contentView);
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        mHeaderContainer.setLayoutParams(layoutParams);
        mHeaderHeight = layoutParams.height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = mInitialMotionY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pulling stretches nothing until setHeaderLayoutParams has given a positive
                // height; the library takes the header's laid-out height when none was set.
                if (getScrollY() == 0 && event.getY() > mInitialMotionY && mHeaderHeight > 0) {
                    mZooming = true;
                    pullHeaderToZoom(Math.round(Math.min(mInitialMotionY - event.getY(), 0) / FRICTION));
                    mLastMotionY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mZooming) {
                    mZooming = false;
                    smoothScrollToTop();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Stretches the header by the pulled distance (a negative scroll value). */
    protected void pullHeaderToZoom(int newScrollValue) {
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        params.height = mHeaderHeight + Math.abs(newScrollValue);
        mHeaderContainer.setLayoutParams(params);
    }

    /** Springs the header back to its height. */
    protected void smoothScrollToTop() {
        final ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(params.height, mHeaderHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                mHeaderContainer.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
