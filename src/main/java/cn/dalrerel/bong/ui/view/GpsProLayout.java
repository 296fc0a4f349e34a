/*
 * Lays out four child groups found by id: a content area below a fixed top dock, a map above it, a
 * header just below the status bar and a footer at the bottom dock. onMeasure must run before
 * onLayout, because it looks up the children and computes topDock and bottomDock, which onLayout,
 * the map animator and the getters all use. setExpanded slides the map so that it ends either at
 * bottomDock or at topDock. It does this by animating the map's bottom edge through
 * setGpsMapBottom, which offsets the view without a new layout.
 */
package cn.dalrerel.bong.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;
import unnamed.DensityUtil;

public class GpsProLayout extends ViewGroup {
    /**
     * True when the map reaches down to bottomDock and false when it ends at topDock; onLayout
     * places the map from this flag.
     */
    public boolean expanded = true;

    private ViewGroup headerView;
    private ViewGroup mapView;
    private ViewGroup contentView;
    private ViewGroup footerView;

    /**
     * Top of the content area, 250 dp in pixels, set in onMeasure.
     */
    private int topDock;
    /**
     * Top of the footer: the layout height minus the title bar and bottom bar heights.
     */
    private int bottomDock;

    /**
     * Created once, on the first setExpanded call, so its start and end positions are the dock
     * values at that moment.
     */
    private ObjectAnimator mapAnimator;

    public GpsProLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GpsProLayout(Context context) {
        this(context, null);
    }

    public GpsProLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Content fills the space from topDock to the bottom, in coordinates relative to this
        // layout.
        contentView.layout(0, topDock, r - l, b - t);
        if (expanded) {
            // Expanded, the map starts at the top and, being measured bottomDock tall, ends at
            // bottomDock; collapsed, it is shifted up so its bottom meets topDock.
            mapView.layout(0, 0, r - l, mapView.getMeasuredHeight());
        } else {
            mapView.layout(0, topDock - mapView.getMeasuredHeight(), r - l, topDock);
        }
        // The header starts below the status bar so the bar does not cover it.
        int top = getStatusBarHeight();
        headerView.layout(0, top, r - l, top + headerView.getMeasuredHeight());
        footerView.layout(0, bottomDock, r - l, bottomDock + footerView.getMeasuredHeight());
    }

    public int getStatusBarHeight() {
        // Looks up the platform's own status bar height dimension, giving 0 when the platform has
        // none.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) return getResources().getDimensionPixelSize(resourceId);
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        setMeasuredDimension(w, h);

        // For example, 750 px on a screen with density 3.
        topDock = (int) DensityUtil.dpToPx(getContext(), 250f);

        headerView = (ViewGroup) findViewById(R.id.header_view);
        mapView = (ViewGroup) findViewById(R.id.gps_map_container);
        contentView = (ViewGroup) findViewById(R.id.info_container);
        footerView = (ViewGroup) findViewById(R.id.gps_pause_panel);
        View topBar = findViewById(R.id.title_bar);
        View bottomBar = findViewById(R.id.bottom_bar);
        // Children are measured only when all of these views are found; otherwise they keep their
        // earlier measured sizes.
        if (headerView != null && mapView != null && contentView != null
                && topBar != null && bottomBar != null) {
            int childWidth = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            int childHeight = MeasureSpec.makeMeasureSpec(h - topDock, MeasureSpec.EXACTLY);
            // content view
            measureChild(contentView, childWidth, childHeight);
            // For a height of 1920 with a 144 px title bar and a 168 px bottom bar, bottomDock is
            // 1608, the map is measured 1608 tall and the footer 312.
            bottomDock = h - (topBar.getMeasuredHeight() + bottomBar.getMeasuredHeight());
            // header view
            childWidth = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            childHeight = MeasureSpec.makeMeasureSpec(topDock, MeasureSpec.EXACTLY);
            measureChild(headerView, childWidth, childHeight);
            // map view
            childWidth = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            childHeight = MeasureSpec.makeMeasureSpec(bottomDock, MeasureSpec.EXACTLY);
            measureChild(mapView, childWidth, childHeight);
            // footer view
            childWidth = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            childHeight = MeasureSpec.makeMeasureSpec(h - bottomDock, MeasureSpec.EXACTLY);
            measureChild(footerView, childWidth, childHeight);

        }
    }

    public final void setExpanded(boolean expand) {
        // Passing the current state again does nothing.
        if (expanded != expand) {
            expanded = expand;
            if (expanded) {
                updateAnimator();
                // start runs topDock → bottomDock to expand, and reverse runs bottomDock → topDock
                // to collapse.
                mapAnimator.start();
            } else {
                updateAnimator();
                mapAnimator.reverse();
            }
        }
    }

    private ObjectAnimator getAnimator() {
        if (mapAnimator != null && mapAnimator.isRunning()) {
            mapAnimator.cancel();
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(GpsProLayout.this, "gpsMapBottom", topDock, bottomDock);
        animator.setDuration(200);
        return animator;
    }

    // called by the animator through the "gpsMapBottom" property
    @SuppressWarnings("unused")
    public void setGpsMapBottom(int bottom) {
        // Shifts the map so its bottom equals the animated value without a new layout; going from
        // 1608 to 750, for example, moves it up 858 px.
        ViewCompat.offsetTopAndBottom(mapView, bottom - mapView.getBottom());
    }

    private void updateAnimator() {
        // Later calls reuse this animator and cancel a run still in progress before it is started
        // or reversed again.
        if (mapAnimator == null) {
            mapAnimator = getAnimator();
        } else {
            if (mapAnimator.isRunning()) {
                mapAnimator.cancel();
            }
        }
    }

    public int getTopDock() {
        return topDock;
    }

    public int getBottomDock() {
        return bottomDock;
    }
}
