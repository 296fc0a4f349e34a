/*
 * Scroll listener for a RecyclerView driven by a LinearLayoutManager that asks subclasses for the
 * next page. Once the end of the list is in view and no load is pending, it increments the page
 * and calls onLoadMore. A load counts as finished when the item count grows past the count
 * recorded for the previous load.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 以View分页为基础的分页滚动监听器
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private int previousTotal = 0;
    /**
     * Starts true with previousTotal 0, so the first items that appear clear it; currentPage
     * starts at 1, so the first request is page 2.
     */
    private boolean loading = true;
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    private int currentPage = 1;
    private LinearLayoutManager layoutManager;

    /**
     * 分页滚动监听器
     *
     * @param layoutManager 以线性布局管理者为基础
     */
    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // A list holding one item that is fully shown never triggers paging.
        if (visibleItemCount == totalItemCount && visibleItemCount == 1) {
            return;
        }
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            } else if (totalItemCount < previousTotal) {
                // A shrunken list, e.g. one that was cleared, resets the baseline so its next
                // growth ends the pending load.
                previousTotal = 0;
            }
        }
        // Example: 20 items, 5 children and the first visible at 15 gives 15 <= 15, so the next
        // page is requested.
        if (!loading && (totalItemCount - visibleItemCount) <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
