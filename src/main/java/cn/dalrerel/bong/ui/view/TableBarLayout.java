/*
 * Lays out TabItem views in equal-width slots and tracks which one is selected, where -1 means
 * none. Each tab's view carries its index as a tag. A click selects the tapped tab, deselects the
 * previous one and notifies the listener. selectTab does the same without notifying. setEnabled
 * restyles the current tab and passes the enabled state on to every item.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TableBarLayout extends LinearLayout implements View.OnClickListener {

    /**
     * The list order gives each tab its index, which also serves as its view's tag.
     */
    private List<TabItem> tabs = new ArrayList<>();

    private OnTabSelectedListener tabSelectedListener;

    private int selectedIndex = -1;

    public TableBarLayout(Context context) {
        super(context);
    }

    public TableBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加tab
     */
    public final void addTab(TabItem tabItem) {
        tabs.add(tabItem);

        // Zero width with weight 1, together with a weight sum equal to the tab count, gives every
        // tab the same width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        tabItem.getView().setOnClickListener(this);
        tabItem.getView().setTag(tabs.size() - 1);
        setWeightSum(tabs.size());
        addView(tabItem.getView(), params);
    }

    /**
     * 选中option 不会回调 OnTabSelectedListener
     */
    public final void selectTab(int index) {
        // Indexes at or beyond the tab count are ignored. The new tab is selected before the old
        // one is deselected, and choosing the current index again just calls select once more.
        if (tabs.size() > index) {
            tabs.get(index).select();
            if (selectedIndex >= 0 && selectedIndex != index)
                tabs.get(selectedIndex).deselect();
            selectedIndex = index;
        }
    }

    @Override
    public void onClick(View v) {
        if (isEnabled()) {
            // The tag is the index set in addTab, so only views added through addTab may use this
            // listener.
            int clickedIndex = (Integer) v.getTag();

            // Tapping the already selected tab changes nothing and fires no callback.
            if (selectedIndex == clickedIndex) {
                // do nothing
            } else if (clickedIndex >= 0) {
                tabs.get(clickedIndex).select();
                if (selectedIndex >= 0)
                    tabs.get(selectedIndex).deselect();
                selectedIndex = clickedIndex;

                if (tabSelectedListener != null) {
                    tabSelectedListener.onTabSelected(clickedIndex);
                }
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Disabling deselects the current tab's look but keeps selectedIndex, so enabling again
        // restores it.
        if (selectedIndex >= 0) {
            if (enabled) {
                tabs.get(selectedIndex).select();
            } else {
                tabs.get(selectedIndex).deselect();
            }
        }

        for (TabItem tabItem : tabs) {
            tabItem.setItemEnabled(enabled);
        }
    }

    /**
     * Before any selection the index is -1, and List.get throws for that.
     */
    public TabItem getSelected() {
        return tabs.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public int getTabSize() {
        int result = tabs == null ? 0 : tabs.size();
        return result;
    }

    /**
     * tab
     */
    public interface TabItem {

        // view
        public View getView();

        // 选中事件
        public void select();

        // 未选中事件
        public void deselect();

        // 设置是否可用
        public void setItemEnabled(boolean enabled);
    }

    /**
     * 选中事件监听
     */
    /** The tab type of the main screen's tabs: a TabItem. */
    public interface Tab extends TabItem {
    }

    /**
     * Called only from onClick, never from selectTab.
     */
    public interface OnTabSelectedListener {
        public void onTabSelected(int index);
    }
}
