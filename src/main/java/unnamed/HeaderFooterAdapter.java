/*
 * Wraps another RecyclerView adapter and puts header views before its rows and footer views after
 * them. Positions and view types are shifted into separate ranges. The wrapped adapter's change
 * events are relayed with positions offset by the header count. Header and footer rows reuse the
 * stored View objects and are never bound; only wrapped rows are created and bound by the wrapped
 * adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter wrappedAdapter;
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();

    /**
     * Forwards the wrapped adapter's events to this adapter's own observers. Without the header
     * offset, an insert at wrapped position 0 with 2 headers would be reported at 0 instead of 2.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            int offset = getHeaderCount();
            notifyItemMoved(offset + fromPosition, offset + toPosition);
        }
    };

    /* 使用 view type base 避免和系统 ViewType 或者自定义的 ViewType 冲突 */
    private Map<Class, Integer> viewTypeBases = new HashMap<>();

    public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.wrappedAdapter = wrappedAdapter;
        Class adapterClass = this.wrappedAdapter.getClass();
        if (!viewTypeBases.containsKey(adapterClass)) {
            // Each adapter class gets a block of 100 types starting at Integer.MIN_VALUE + 20 +
            // 100 × (classes already seen). The map belongs to this instance and is filled only
            // here, so the base is Integer.MIN_VALUE + 20.
            int scale = viewTypeBases.size();
            // 每种 adapter 预留 100 个自定义 view type
            int type = Integer.MIN_VALUE + 20 + scale * 100;
            viewTypeBases.put(adapterClass, type);
        }
        this.wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 3 wrapped rows and 1 footer: positions 0 and 1 give MIN_VALUE
        // and MIN_VALUE + 1, positions 2 to 4 give MIN_VALUE + 20 plus the wrapped type, and
        // position 5 gives MIN_VALUE + 10 + 5 - 2 - 3 = MIN_VALUE + 10.
        int headerCount = getHeaderCount();

        if (position < headerCount) {
            // headerView type, 位于最底部
            return Integer.MIN_VALUE + position;
        }

        int wrappedEnd = headerCount + wrappedAdapter.getItemCount();
        if (position < wrappedEnd) {
            // 被包装 adapter 的 view type 加上偏移
            int base = getViewTypeBase();
            return base + wrappedAdapter.getItemViewType(position - headerCount);
        }

        // footerView type, 紧邻 headerView type 之上
        return Integer.MIN_VALUE + 10 + position - headerCount - wrappedAdapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Decodes the ranges in order: header types lie below MIN_VALUE + headerCount, footer
        // types below MIN_VALUE + 10 + footerCount, and anything else is a wrapped type with the
        // base removed. In the example, MIN_VALUE + 10 maps to footer index 0.
        if (viewType < getHeaderCount() + Integer.MIN_VALUE) {
            return new HeaderFooterViewHolder(headerViews.get(viewType - Integer.MIN_VALUE));
        }

        if (viewType < Integer.MIN_VALUE + 10 + getFooterCount()) {
            return new HeaderFooterViewHolder(footerViews.get(viewType - (Integer.MIN_VALUE + 10)));
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType - getViewTypeBase());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderCount();
        // Header and footer holders are skipped because their content is the View passed in;
        // wrapped rows are bound at their position minus the header count.
        if (position >= headerCount && position < headerCount + wrappedAdapter.getItemCount()) {
            wrappedAdapter.onBindViewHolder(holder, position - headerCount);
        }
    }

    public void addFooterView(View view) {
        // No change notification is sent here.
        footerViews.add(view);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + wrappedAdapter.getItemCount();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    /**
     * @return 获取 wrappedAdapter 的 view type 偏移
     */
    private int getViewTypeBase() {
        return viewTypeBases.get(wrappedAdapter.getClass());
    }

    /**
     * header 和 footer 的 viewHolder
     */
    static final class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
