/*
 * Stacks a header (child 0) above a content view (child 1) and lets the user drag the content up
 * to a collapsed top or down to reveal the header, with a little overscroll past the header
 * height. A ViewDragHelper moves the content. Its callback stores the new top in topOffset,
 * derives slideOffset and the panel state, notifies the PanelListener and requests a layout, and
 * onLayout then places both children from topOffset. On release the helper settles to the open or
 * collapsed top, and computeScroll drives that animation each frame. Touches are intercepted only
 * while the content is scrolled to its top, and once collapsed, moves are forwarded back to the
 * content so it can scroll.
 */
package cn.dalrerel.bong.ui.home;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class HomeLayout extends FrameLayout {

    View contentView;
    /**
     * True while the content cannot scroll further up. Starts true and, for RecyclerView content
     * only, is updated on each scroll. Both dragging and interception require it.
     */
    private boolean atTop = true;
    /**
     * Top of the content when collapsed. onLayout also shortens the content by this amount.
     */
    private int collapsedOffset = 0;

    private int topViewHeight;
    private int viewHeight;
    /**
     * Current top of the content and bottom of the header, in pixels. onLayout places both
     * children from this value.
     */
    private int topOffset;
    /**
     * 0 when collapsed and 1 when the top equals the header height; it exceeds 1 while
     * overscrolled.
     */
    private float slideOffset;

    private boolean touchStarted = false;
    /**
     * True while moves go to the content instead of the helper. initialTouchY holds the Y where
     * forwarding began, or Float.MAX_VALUE when idle.
     */
    private boolean dispatchingToContent = false;
    private float initialTouchY = Float.MAX_VALUE;
    private PanelState panelState = PanelState.EXPANDED;
    /**
     * Last end state reached, only ever EXPANDED or COLLAPSED, never SLIDING. It chooses the
     * release threshold.
     */
    private PanelState settledState = PanelState.EXPANDED;
    /**
     * Set while a drag step proposes a top above 0 while the panel is open, so interception
     * continues for that gesture.
     */
    private boolean overscrolling = false;

    PanelListener listener;
    private View topView;

    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {//此方法用来判断是否捕获这个capturedChild.
            // A touch on the header captures the content instead, so dragging the header moves the
            // panel; returning false keeps the header itself from being captured.
            if (child == topView) {
                dragHelper.captureChildView(contentView, pointerId);
                return false;
            }
            return child == contentView && atTop;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            topOffset = top;
            // Example with collapsedOffset 0 and a 400px header: top 300 gives slideOffset 0.75.
            requestLayout();
            slideOffset = ((float) topOffset - collapsedOffset) / (topViewHeight - collapsedOffset);
            // Any panel movement ends the forwarding of touches to the content.
            if (dispatchingToContent) {
                resetTouchState();
            }
            if (listener != null) {
                listener.onSliding(slideOffset, topViewHeight);
            }
            // Only the two ends update settledState. The listener hears the state on every move,
            // even when it has not changed.
            if (topOffset <= (getPaddingTop() + collapsedOffset)) {
                panelState = PanelState.COLLAPSED;
                settledState = panelState;
            } else if (topOffset >= topView.getHeight()) {
                panelState = PanelState.EXPANDED;
                settledState = panelState;
            } else {
                panelState = PanelState.SLIDING;
            }
            if (listener != null)
                listener.onPanelStateChanged(panelState);
        }

        @Override
        public int getViewVerticalDragRange(View child) {//拖动范围
            return viewHeight;
        }


        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (top < 0 && topOffset > 0) {
                overscrolling = true;
            } else {
                overscrolling = false;
            }
            // Clamps between the collapsed top and 1.22 times the header height; with a 500px
            // header the content can be pulled down to 610.
            return (int) (Math.min(topViewHeight * 1.22f, Math.max(top, collapsedOffset + getPaddingTop())));
        }


        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            if (listener != null)
                listener.onFingerRelease();
            int top = 0;

            // From EXPANDED the panel stays open only on a downward fling or when released below
            // 90% of the header height. From COLLAPSED, a downward fling or passing 20% opens it.
            // Example with a 500px header: released at 440 without downward speed, an open panel
            // collapses; released at 110, a collapsed panel opens.
            if (settledState == PanelState.EXPANDED) {
                if (!(yvel > 0) && !(topOffset > topViewHeight * 0.9f)) {
                    top = collapsedOffset + getPaddingTop();
                } else {
                    top = topViewHeight + getPaddingTop();
                }
            } else {
                if (!(yvel > 0) && !(topOffset > topViewHeight * 0.2f)) {
                    top = collapsedOffset + getPaddingTop();
                } else {
                    top = topViewHeight + getPaddingTop();
                }
            }

            // Starts the settle animation that computeScroll continues, and each animated step
            // reports through onViewPositionChanged.
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            postInvalidate();
        }


        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);

        }
    };
    ViewDragHelper dragHelper;

    public HomeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback);
    }

    public HomeLayout(Context context) {
        this(context, null);
    }

    public HomeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 becomes the header and child 1 the content. Any further children keep
        // FrameLayout's placement.
        if (getChildCount() < 2) {
            throw new RuntimeException("Content view must contains two child views at least.");
        }
        topView = getChildAt(0);
        contentView = getChildAt(1);
        // Only RecyclerView content updates atTop; for other content it stays true.
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    atTop = !recyclerView.canScrollVertically(-1);//没能向上滑动了 说明到顶了
                }
            });

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        viewHeight = getHeight();
        final int measureTopHeight = topView.getHeight();
        if (topViewHeight != measureTopHeight) {
            //顶部view高度变化了才会走到这儿
            if (panelState == PanelState.EXPANDED) {
                // When open, jump to the new header height and post a smooth slide so the helper
                // animates after this layout pass. When collapsed, stay at the collapsed top.
                // While sliding, the offset is kept.
                topOffset = measureTopHeight;
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        dragHelper.smoothSlideViewTo(contentView, getPaddingLeft(), measureTopHeight);
                        postInvalidate();
                    }
                });
            } else if (panelState == PanelState.COLLAPSED) {
                topOffset = collapsedOffset;
            }
            topViewHeight = measureTopHeight;
            if (listener != null) {
                listener.onMeasureTopView(topViewHeight);
            }
        }
        // Once the content has a height, it is sized to fill the space below the collapsed top.
        if (contentView != null && contentView.getHeight() != 0) {
            final ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            lp.height = getHeight() - collapsedOffset;
            contentView.setLayoutParams(lp);
        }
        // The header's top is topOffset minus its height, so its bottom tracks the content's top.
        // A 500px header collapsed at 0 lies at -500..0. Overscrolled to 610, its top becomes
        // min(paddingTop, 110), which stretches it.
        int ttp = Math.min(topView.getPaddingTop(), (topOffset - topViewHeight));
        topView.layout(0, ttp, r - l, topOffset);
        contentView.layout(0, topOffset, r - l, topOffset + contentView.getHeight());
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(HomeLayout.this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        try {
            // Intercepts only while the content is at its top, either when the helper detects a
            // drag or while overscrolling. A NullPointerException from the helper is logged and
            // counts as no interception.
            result = (atTop && dragHelper.shouldInterceptTouchEvent(event)) || atTop && overscrolling;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        if (!dispatchingToContent) {
            try {
                dragHelper.processTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When fully collapsed, moves go to the content. The first one is rewritten as ACTION_DOWN
        // and its Y is stored, so the content sees a new gesture.
        if (action == MotionEvent.ACTION_MOVE && slideOffset == 0) {
            dispatchingToContent = true;
            if (!touchStarted) {
                initialTouchY = event.getY();
                event.setAction(MotionEvent.ACTION_DOWN);
                touchStarted = true;
            }
            contentView.dispatchTouchEvent(event);
        }
        // A finger below its start point means a downward drag, so forwarding stops and the helper
        // can pull the panel open again.
        if (dispatchingToContent && initialTouchY < event.getY()) {
            resetTouchState();
        }
        // The up or cancel event is also sent to the content so it ends any gesture it was given.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            resetTouchState();
            contentView.dispatchTouchEvent(event);
        }
        return true;
    }

    private void resetTouchState() {
        touchStarted = false;
        dispatchingToContent = false;
        initialTouchY = Float.MAX_VALUE;
    }


    public interface PanelListener {
        void onSliding(float offset, int popViewHeight);

        void onMeasureTopView(int popViewHeight);

        void onPanelStateChanged(PanelState panelState);

        void onFingerRelease();
    }

    public enum PanelState {
        COLLAPSED(0),
        EXPANDED(1),
        SLIDING(2);
        private int value;

        PanelState(int value) {
            this.value = value;
        }
    }
}
