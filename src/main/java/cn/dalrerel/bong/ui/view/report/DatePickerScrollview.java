/*
 * Shows a horizontal strip of labels, then snaps the label nearest the centre into place and
 * highlights it. setItemsData supplies the labels and populateItems builds them, each a seventh of
 * containerWidth (screen width minus 36 dp), with side padding so the first and last can reach the
 * centre. After a release or a tap, scrollCheckRunnable polls the scroll position on the
 * main-thread handler until it settles. It then reports the centred index to the listener and
 * calls setSelectItem, which scrolls to that label and recolours all of them.
 */
package cn.dalrerel.bong.ui.view.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

public class DatePickerScrollview extends HorizontalScrollView {
    public static final String TAG = DatePickerScrollview.class.getSimpleName();
    private int selectedIndex = 0;
    /**
     * Label text size in dp.
     */
    private int itemTextSize = 12;
    private int normalColor = 0xff004435;
    private int selectedColor = 0xffffffff;
    private Handler handler = new Handler(Looper.getMainLooper());
    private List<String> items = new ArrayList<>();
    /**
     * Width of the visible window the labels are laid out for; the item width and padding derive
     * from it.
     */
    private int containerWidth = 0;
    private OnScrollChangeIndexListener indexListener;
    /**
     * Number of labels built by the last populateItems; while it is 0, setSelectItem does not
     * scroll.
     */
    private int itemCount;
    private LinearLayout container;
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Set once a move goes farther than half a label from the down point.
     */
    boolean dragging = false;
    /**
     * Scroll position at the previous poll, compared to tell whether scrolling has settled.
     */
    private int lastScrollX;
    private Runnable scrollCheckRunnable;
    private GestureDetector gestureDetector;
    private float downX;
    private float downY;

    public DatePickerScrollview(Context context) {
        this(context, null);
    }

    public DatePickerScrollview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);

        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        containerWidth = DensityUtil.getScreenWidth(getContext()) - ((int) DensityUtil.dp2px(getContext(), 36));
        container.setLayoutParams(new FrameLayout.LayoutParams(-2, -1));
        // Each side gets half the window minus half a label, so scrollX = label left - padding
        // centres that label. A 972 px window gives 138 px labels and padding 417, so label i sits
        // at 417 + 138 i and is centred at scrollX 138 i.
        container.setPadding(containerWidth / 2 - (containerWidth / 7) / 2, 0, containerWidth / 2 - (containerWidth / 7) / 2, 0);
        addView(container);

        itemLayoutParams = new LinearLayout.LayoutParams(-2, -1);
        itemLayoutParams.width = containerWidth / 7;

        scrollCheckRunnable = new Runnable() {

            @Override
            public void run() {
                final int scrollX = getScrollX();
                // Settled when scrollX moved less than 30 px since the last poll; otherwise it
                // records the position and polls again in 50 ms.
                if (Math.abs(lastScrollX - scrollX) < 30) {
                    // Drops any other pending poll so only one snap happens.
                    handler.removeCallbacksAndMessages(null);
                    float centerX = getWidth() / 2;
                    final ViewGroup contentVg = (ViewGroup) getChildAt(0);
                    for (int i = 0; i < contentVg.getChildCount(); i++) {
                        View cview = contentVg.getChildAt(i);
                        // getX is relative to the content, so subtracting scrollX gives the
                        // position in the visible area; the first label spanning the centre wins,
                        // and if none does, nothing is reported.
                        float leftX = cview.getX() - getScrollX(); // item 相对可见区域的左边界
                        float rightX = leftX + cview.getWidth();

                        if (centerX >= leftX && centerX <= rightX) {
                            if (indexListener != null) {
                                indexListener.onIndexChanged(i);
                            }
                            setSelectItem(i);
                            break;
                        }
                    }
                } else {
                    lastScrollX = getScrollX();
                    handler.postDelayed(scrollCheckRunnable, 50);
                }
            }
        };

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                float x = event.getX();
                // Scrolls so the tapped point moves to the centre: a tap at x 600 with scrollX 0
                // in a 972 px view scrolls to 114.
                x = x + getScrollX() - getWidth() / 2;
                smoothScrollTo((int) x, 0);

                // Clears the highlight and restarts polling after 50 ms, replacing the 100 ms poll
                // that onTouchEvent posted for the same release before feeding the detector.
                highlightItem(-1);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(scrollCheckRunnable, 50);
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }
        });

    }

    public void setSelectItem(int index) {
        // Out-of-range indexes, including any index into an empty list, are ignored.
        if (index < 0 || index >= items.size()) return;
        selectedIndex = index;

        // Scrolling needs built, laid-out labels, so before populateItems only selectedIndex is
        // stored.
        if (itemCount != 0) {
            View view = container.getChildAt(index);
            int requestedLeft = 0;
            requestedLeft += view.getLeft();

            if (index >= 0) {
                // Subtracts the side padding so the label lands centred, as in the constructor
                // example.
                requestedLeft -= (containerWidth / 2 - (containerWidth / 7 / 2));
            }

            smoothScrollTo(requestedLeft, 0);
        }

        highlightItem(selectedIndex);
    }

    public void setOnScrollChangeIndexListener(OnScrollChangeIndexListener listener) {
        indexListener = listener;
    }

    public void setItemsData(List<String> items) {
        // Only stores the list; populateItems must run afterwards to rebuild the labels.
        this.items = items;
    }

    /**
     * Rebuilds all labels, then selects index after the next layout pass, once they have
     * positions; the listener removes itself so this happens once.
     */
    public final void populateItems(final int index) {
        container.removeAllViews();
        itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            String itemData = items.get(i);

            TextView tv = new TextView(getContext());
            tv.setText(itemData);
            tv.setGravity(Gravity.CENTER);
            tv.setFocusable(true);
            container.addView(tv, i, itemLayoutParams);
        }

        applyItemStyle();

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                selectedIndex = index;
                setSelectItem(selectedIndex);
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void applyItemStyle() {
        for (int i = 0; i < itemCount; i++) {
            View view = container.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, itemTextSize);
                tv.setTextColor(normalColor);
            }
        }
    }

    private void highlightItem(int index) {
        // An index past the end highlights the last label; -1 matches no label, so all take the
        // normal colour.
        if (index >= itemCount) {
            index = itemCount - 1;
        }

        for (int i = 0; i < itemCount; i++) {
            View view = container.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (i == index) {
                    tv.setTextColor(selectedColor);
                } else {
                    tv.setTextColor(normalColor);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                // A new touch cancels a pending poll and records the start point for the drag
                // test.
                handler.removeCallbacks(scrollCheckRunnable);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    double dis = Math.sqrt((double) (downX - ev.getX()) * (downX - ev.getX()) + (double) (downY - ev.getY()) * (downY - ev.getY()));
                    // With 138 px labels, moving more than 69 px from the down point clears the
                    // highlight and marks the drag.
                    if (dis > containerWidth / 7 / 2) {
                        highlightItem(-1);
                        dragging = true;
                    }

                }
                break;
        }

        // Each release or cancel restarts polling from the current scroll position after 100 ms,
        // so a fling is followed until it slows.
        if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL || ev.getActionMasked() == MotionEvent.ACTION_UP) {
            lastScrollX = getScrollX();
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(scrollCheckRunnable, 100);
        }

        // The detector's result is ignored; HorizontalScrollView still receives every event for
        // scrolling and flinging.
        gestureDetector.onTouchEvent(ev);

        return super.onTouchEvent(ev);
    }


    public interface OnScrollChangeIndexListener {
        void onIndexChanged(int index);
    }
}
