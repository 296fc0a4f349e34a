/*
 * Builds the share card of a scale measurement and lays its indicators out in a six-span grid. The
 * base constructor calls createView, which inflates the card, binds its views and attaches a
 * GridLayoutManager with IndicatorSpanSizeLookup and an empty IndicAdapter. IndicAdapter binds
 * each Item to an item layout and hides its divider lines by the same row rule that the span
 * lookup uses, so the two must change together.
 */
package cn.dalrerel.bong.share;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import cn.dalrerel.bong.R;
import unnamed.BaseShareViewHolder;

/**
 * Share card of a scale measurement: the account, time, weight, score and changes, and a grid of
 * indicators (three per row for the first six, two per row after, see IndicatorSpanSizeLookup).
 * Fields set in createView have no initialiser, because the base constructor calls createView.
 */
public class FitProShareViewHolder extends BaseShareViewHolder<Object> {

    public TextView ivUserImg;
    public TextView tvWeight;
    public TextView tvScoreValue;
    public TextView tvChangeValue;
    public TextView tvBmiChangeValue;
    public RecyclerView recyclerView;
    public TextView tvAccount;
    public TextView tvTime;
    public IndicAdapter adapter;

    public FitProShareViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_fit_pro, null, false);
        // Must run before the grid is set up, because recyclerView is only assigned by this
        // binding.
        ButterKnife.bind(this, view);
        // Six spans divide evenly by both span sizes that IndicatorSpanSizeLookup returns, 2 and
        // 3.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        layoutManager.setSpanSizeLookup(new IndicatorSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IndicAdapter();
        // The adapter starts with an empty items list; items added later show only once the
        // adapter is notified of the change.
        recyclerView.setAdapter(adapter);
        return view;
    }

    /** One indicator: its name, value and level (state text, its background, logo and unit). */
    public class Item {
        /**
         * These ids are resources: strings for nameResId, textId and unitId, and drawables for
         * logoId and textBgId.
         */
        public int nameResId;
        public float value;
        public String valueText;
        public int textBgId;
        public int textId;
        public int logoId;
        public int unitId;
    }

    public class IndicAdapter extends RecyclerView.Adapter<IndicAdapter.ItemViewHolder> {
        public List<Item> items = new ArrayList<>();

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_share_fit_indicator, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            Item item = items.get(position);
            holder.ivIcon.setImageResource(item.logoId);
            holder.tvName.setText(item.nameResId);
            holder.tvValue.setText(item.valueText);
            holder.tvState.setText(item.textId);
            holder.tvState.setBackgroundResource(item.textBgId);
            holder.tvUnit.setText(item.unitId);
            // No line after the last item of a row, nor under the last row.
            boolean lastInRow = position < 6 ? position % 3 == 2 : (position - 6) % 2 == 1;
            // Example: position 7 gives (7 - 6) % 2 == 1, the second item of a two-wide row, so
            // its side line is hidden; position 4 gives 4 % 3 == 1, so it keeps its line.
            holder.vHeightLine.setVisibility(lastInRow ? View.INVISIBLE : View.VISIBLE);
            // The bottom line shows only on the first six items, which fill the two three-wide
            // rows.
            holder.vWidthLine.setVisibility(position >= 6 ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvName;
            TextView tvValue;
            TextView tvState;
            TextView tvUnit;
            View vWidthLine;
            View vHeightLine;

            ItemViewHolder(View itemView) {
                super(itemView);
                // Assigns the fields above from the item layout by view id.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    static final class IndicatorSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        final FitProShareViewHolder outer;

        IndicatorSpanSizeLookup(FitProShareViewHolder holder)
        {
            super();
            this.outer = holder;
        }

        @Override
        public final int getSpanSize(int position)
        {
            byte spanSize;
            // Positions 0 to 5 take 2 of the 6 spans, so three share a row; from position 6 on
            // each takes 3, so two share a row, and position 6 starts the third row at span 0.
            if(position > 5)
            {
                spanSize = 3;
            }
            else
            {
                spanSize = 2;
            }

            return spanSize;
        }
    }
}
