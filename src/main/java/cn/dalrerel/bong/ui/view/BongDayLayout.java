/*
 * Turns vertical drags over the day's content into header folding and pull-to-refresh.
 * onInterceptTouchEvent records the press and claims a move once it passes the slop in a direction
 * that applies; onTouchEvent then tracks the pull and, on release, either docks the header through
 * headerDock or starts a refresh. The flags collapsed, refreshing and pullReady carry state
 * between gestures and decide which listener calls happen. startRefresh and finishRefresh let
 * callers drive the refresh directly, and finishRefresh must follow each refresh before a pull or
 * startRefresh can begin another.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The timeline's day layout: a header (first child) over the day's content. Dragging the content
 * up folds the header away and dragging down at the top unfolds it; dragging down further while
 * the header is open pulls to refresh. The listeners hear the fold progress, the pull and the
 * refresh.
 */
public class BongDayLayout extends LinearLayout {

    public interface CanScrollListener {
        /**
         * True marks the content as not at its top, so downward drags are left to it; with no
         * listener set the content always counts as at its top.
         */
        boolean canScrollDown();
    }

    /**
     * headerDock calls these once each, in the order start, update, finish, with the final values,
     * because the fold jumps rather than animates.
     */
    public interface OnHeaderUpdate {
        void onStartUpdate(boolean atTop);

        void onUpdate(int now, int target, float percent);

        void onFinishUpdate(boolean atTop, float percent);
    }

    /**
     * Calls follow the pull: show when a downward drag is claimed, progress while it moves,
     * waitRefresh or cancelRefresh as it crosses refreshDistance either way, onRefresh on a
     * release past it, and hide when a release falls short or finishRefresh ends the refresh.
     */
    public interface OnRefreshListener {
        void showRefreshView();

        void hideRefreshView();

        void waitRefresh();

        void cancelRefresh();

        void onRefreshActiveProgress(float percent);

        void onRefresh();
    }

    private CanScrollListener canScrollListener;
    private OnHeaderUpdate headerUpdate;
    private OnRefreshListener refreshListener;
    private boolean collapsed = false;
    private boolean dragging = false;
    /**
     * True from onRefresh until finishRefresh; while set, a pull reports no progress and
     * startRefresh does nothing.
     */
    private boolean refreshing = false;
    /**
     * Set once a pull reaches refreshDistance, so waitRefresh and cancelRefresh fire only when the
     * pull crosses that distance, not on every move.
     */
    private boolean pullReady = false;
    private float downY;
    private final float touchSlop;
    private final float refreshDistance;

    public BongDayLayout(Context context) {
        this(context, null);
    }

    public BongDayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // With density 2 a drag must pass 16 px to count, and a pull must reach 160 px to arm a
        // refresh.
        touchSlop = 8 * density;
        refreshDistance = 80 * density;
    }

    public void setCanScrollListener(CanScrollListener listener) {
        canScrollListener = listener;
    }

    public void setHeaderUpdateListener(OnHeaderUpdate listener) {
        headerUpdate = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isDraggingVertical() {
        return dragging;
    }

    /** Folds the header away (true) or opens it (false). */
    public void headerDock(boolean toTop) {
        // Does nothing when there is no header or it is already in the asked state, so repeated
        // calls reach no listener.
        if (getChildCount() == 0 || collapsed == toTop) {
            return;
        }
        View header = getChildAt(0);
        int height = header.getHeight();
        if (headerUpdate != null) {
            headerUpdate.onStartUpdate(toTop);
        }
        collapsed = toTop;
        // The header is just hidden or shown, so the listener hears a single jump: folding reports
        // 0, 0 and 1, opening reports the height read above twice and 0.
        header.setVisibility(toTop ? GONE : VISIBLE);
        if (headerUpdate != null) {
            headerUpdate.onUpdate(toTop ? 0 : height, toTop ? 0 : height, toTop ? 1f : 0f);
            headerUpdate.onFinishUpdate(toTop, toTop ? 1f : 0f);
        }
    }

    public void startRefresh() {
        // Unlike a pull, this skips waitRefresh and shows the refresh view itself.
        if (!refreshing && refreshListener != null) {
            refreshing = true;
            refreshListener.showRefreshView();
            refreshListener.onRefresh();
        }
    }

    public void finishRefresh() {
        refreshing = false;
        pullReady = false;
        if (refreshListener != null) {
            refreshListener.hideRefreshView();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The press is never claimed, so children still get it; only downY and the drag flag are
        // reset.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            boolean atTop = canScrollListener == null || !canScrollListener.canScrollDown();
            // Up folds an open header; down at the top opens a folded one or pulls to refresh.
            if ((dy < -touchSlop && !collapsed) || (dy > touchSlop && atTop)) {
                dragging = true;
                // Only a pull with the header open shows the refresh view; a downward drag on a
                // folded header is an unfold.
                if (dy > 0 && !collapsed && !refreshing && refreshListener != null) {
                    refreshListener.showRefreshView();
                }
                // Claiming the move sends the rest of the gesture to onTouchEvent, and the child
                // gets ACTION_CANCEL.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Measured from the press, recorded in onInterceptTouchEvent or below when no child took
        // it.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && !collapsed && !refreshing && refreshListener != null) {
                    // With refreshDistance 160 px, a pull of 80 px gives 0.5; 200 px is capped at
                    // 1 and arms the refresh once.
                    float percent = Math.min(1f, dy / refreshDistance);
                    refreshListener.onRefreshActiveProgress(percent);
                    if (percent >= 1f && !pullReady) {
                        pullReady = true;
                        refreshListener.waitRefresh();
                    } else if (percent < 1f && pullReady) {
                        pullReady = false;
                        refreshListener.cancelRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Releasing more than the slop above the press folds the header; headerDock
                // ignores this when it is already folded.
                if (dy < -touchSlop) {
                    headerDock(true);
                } else if (dy > touchSlop && collapsed) {
                    headerDock(false);
                } else if (pullReady && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    pullReady = false;
                    refreshing = true;
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else if (!refreshing && refreshListener != null) {
                    // A release short of the threshold hides the refresh view, unless a refresh is
                    // already running.
                    refreshListener.hideRefreshView();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
