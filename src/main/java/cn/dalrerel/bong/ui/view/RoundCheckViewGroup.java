/*
 * Keeps a list of text and id pairs and builds one round button per item in refresh. check
 * recolours every button and reports the id, after a tap or from refresh, so a refresh always
 * tells the listener the checked id. setItems only stores the list, and the buttons match it only
 * once refresh runs again.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of round buttons, one an item (text, id), of which one is checked. refresh lays the items
 * out again, keeps the checked item (or checks the first) and tells the listener its id; a tap
 * checks an item and tells the listener too.
 */
public class RoundCheckViewGroup extends LinearLayout {
    private List<Pair<String, Integer>> items = new ArrayList<>();
    private OnCheckListener checkListener;
    /**
     * -1 until the first check.
     */
    private int checkedId = -1;

    public RoundCheckViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setItems(List<Pair<String, Integer>> items) {
        // Stores the given list itself; the buttons follow it only after refresh.
        this.items = items;
    }

    public List<Pair<String, Integer>> getItems() {
        return items;
    }

    public void setCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void refresh() {
        removeAllViews();
        boolean found = false;
        for (final Pair<String, Integer> item : items) {
            // Notes whether the last checked id is still among the items; the ids unbox here, so
            // none may be null.
            found |= item.second == checkedId;
            TextView button = new TextView(getContext());
            button.setText(item.first);
            button.setGravity(Gravity.CENTER);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            button.setPadding(padding, padding, padding, padding);
            button.setTextSize(12); // three items fit a 320dp screen
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(item.second);
                }
            });
            addView(button);
        }
        if (!items.isEmpty()) {
            // Keeps the last choice when it is still there, otherwise the first item; with no
            // items nothing is checked or reported.
            check(found ? checkedId : items.get(0).second);
        }
    }

    /**
     * Relies on child i matching item i, as refresh builds them in the same order.
     */
    private void check(int id) {
        checkedId = id;
        for (int i = 0; i < getChildCount(); i++) {
            boolean checked = items.get(i).second == id;
            GradientDrawable background = new GradientDrawable();
            // A radius larger than half the button's height rounds its ends.
            background.setCornerRadius(100);
            background.setColor(checked ? Color.rgb(0x2e, 0xb8, 0x6b) : Color.TRANSPARENT);
            background.setStroke(2, Color.rgb(0x2e, 0xb8, 0x6b));
            TextView button = (TextView) getChildAt(i);
            button.setBackground(background);
            button.setTextColor(checked ? Color.WHITE : Color.rgb(0x2e, 0xb8, 0x6b));
            button.setSelected(checked);
        }
        if (checkListener != null) {
            // Reported even when the id was already checked, so a refresh always reports once.
            checkListener.onCheck(id);
        }
    }

    public interface OnCheckListener {
        void onCheck(int id);
    }
}
