/*
 * Builds one equal-width TextView tab per string and keeps the index of the checked tab. A tap on
 * a tab, or a call to check(), stores that index, restyles every tab and then notifies both
 * listeners. The two listeners are independent and set through two setCheckListener overloads.
 * setItems keeps the checked index when it still fits, so call it before relying on
 * getCheckedIndex.
 */
package cn.dalrerel.bong.ui.view.report;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of text tabs of which one is checked (the first at start); a tap checks a tab and tells
 * the listener its index.
 */
public class PagerCheckTabStrip extends LinearLayout {
    /**
     * Survives setItems, clamped to the new tab count.
     */
    private int checkedIndex = 0;
    private OnCheckListener onCheckListener;
    /**
     * A second listener, separate from onCheckListener. Both are called on every check.
     */
    private CheckListener checkListener;

    public PagerCheckTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(List<String> items) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // A final copy of i, because the click listener captures the index of its own tab.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(index);
                }
            });
            // Width 0 with weight 1 divides the row equally among the tabs, whatever the text
            // lengths.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Clamps the old index to the new range. For example, index 3 with 2 items becomes 1, and
        // with no items it becomes 0.
        checkedIndex = Math.min(checkedIndex, Math.max(0, items.size() - 1));
        refresh();
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void check(int index) {
        // The index is stored as given. refresh() then highlights the tab at that index, so an
        // index outside the tabs leaves all of them unselected.
        checkedIndex = index;
        refresh();
        // onCheckListener is called before checkListener, and each is called only when set.
        if (onCheckListener != null) {
            onCheckListener.onCheck(index);
        }
        if (checkListener != null) {
            checkListener.onCheckChanged(index);
        }
    }

    /**
     * Sets selected state, text colour and background on every tab, so exactly the tab at
     * checkedIndex, if it exists, shows as checked.
     */
    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean checked = i == checkedIndex;
            tab.setSelected(checked);
            tab.setTextColor(checked ? Color.WHITE : Color.GRAY);
            tab.setBackgroundColor(checked ? Color.rgb(0x2e, 0xb8, 0x6b) : Color.TRANSPARENT);
        }
    }

    public void setCheckListener(OnCheckListener listener) {
        onCheckListener = listener;
    }

    public void setCheckListener(CheckListener listener) {
        checkListener = listener;
    }

    public interface OnCheckListener {
        void onCheck(int index);
    }

    public interface CheckListener {
        void onCheckChanged(int pos);
    }
}
