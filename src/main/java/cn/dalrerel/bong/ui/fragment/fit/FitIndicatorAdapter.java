/*
 * Renders a list of IndicatorItem rows into a RecyclerView. Each row has a title row and a
 * collapsible bottom part holding a FitIndicatorView and an advice text. The items list,
 * weightModel and fitAccount are package fields filled by callers; getStandardBmr reads the last
 * two, so both must be set before it is called. Tapping a title flips that item's expanded flag
 * and rebinds only that row. onBindViewHolder derives the open state, the arrow selection and the
 * divider from the item and its position.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.ui.widget.FitIndicatorView;
import unnamed.FitIndicatorFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The body figures of one measurement on FitProActivity: a title row (logo, name, value, unit,
 * level) that opens and closes the figure's bands and advice below it.
 */
public final class FitIndicatorAdapter extends RecyclerView.Adapter<FitIndicatorAdapter.ItemViewHolder> {

    final Context context;
    FitWeightModel weightModel;
    FitAccount fitAccount;
    /**
     * Read directly by getItemCount and onBindViewHolder, so callers who change it must notify the
     * adapter themselves.
     */
    List<IndicatorItem> items = new ArrayList<>();

    public FitIndicatorAdapter(Context context) {
        this.context = context;
    }

    /** The standard BMR for the measured weight (the ideal weight when none), height and age. */
    final int getStandardBmr(boolean isMale, int age) {
        float height = fitAccount.getHeight();
        float weight = weightModel.getWeight();
        // A weight of zero or below counts as not measured, and the ideal weight for the height is
        // used instead.
        if (weight <= 0) {
            weight = FitIndicatorFactory.calculateIdealWeight(height);
        }
        // Example for a male with weight 60, height 170 and age 30: 13.7*60 + 5*170 - 6.8*30 + 66
        // = 822 + 850 - 204 + 66 = 1534. A female with the same figures gets 576 + 306 - 141 + 655
        // = 1396. The cast drops the fraction.
        return isMale ? (int) (13.7 * weight + 5 * height - 6.8 * age + 66)
                : (int) (9.6 * weight + 1.8 * height - 4.7 * age + 655);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fit_indicator, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final IndicatorItem item = items.get(position);
        holder.itemIvLogo.setImageResource(item.logoResId);
        holder.itemTvName.setText(item.nameResId);
        holder.itemTvValue.setText(item.valueText);
        holder.itemTvUnit.setText(item.unitResId);
        holder.itemTvState.setText(item.textResId);
        holder.itemTvState.setBackgroundResource(item.textBgResId);
        // A figure that was not measured shows no level.
        holder.itemTvState.setVisibility(item.value > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.tvAdvice.setText(item.adviceResId);
        // Set only when present; otherwise the view keeps the struct it already has.
        if (item.dataStruct != null) {
            holder.indicatorView.setDataStruct(item.dataStruct);
        }
        holder.llItemBottom.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
        holder.itemDownOrUp.setSelected(item.expanded);
        // The last row hides its divider line.
        holder.itemLine.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        holder.rlItemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured at bind time, so the flag flips on the tapped item;
                // getAdapterPosition gives the row's current position rather than the one it was
                // bound at.
                item.expanded = !item.expanded;
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    /**
     * A non-static inner class, so each instance holds its adapter and must be created through an
     * adapter instance.
     */
    public class IndicatorItem {
        public int nameResId;
        /**
         * Only its sign matters in this adapter: above zero shows the level label, while the
         * number shown comes from valueText.
         */
        public float value;
        public String valueText;
        public int adviceResId;
        public int textBgResId;
        public int textResId;
        public int logoResId;
        public int unitResId;
        public FitIndicatorView.DataStruct dataStruct;
        /**
         * Defaults to false, so every row starts collapsed.
         */
        boolean expanded;
    }

    /**
     * ButterKnife.bind in the constructor fills every bound field, so onBindViewHolder uses them
     * without null checks.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_logo)
        ImageView itemIvLogo;
        @BindView(R.id.item_tv_name)
        TextView itemTvName;
        @BindView(R.id.item_tv_value)
        TextView itemTvValue;
        @BindView(R.id.item_tv_unit)
        TextView itemTvUnit;
        @BindView(R.id.item_tv_state)
        TextView itemTvState;
        @BindView(R.id.item_down_or_up)
        ImageView itemDownOrUp;
        @BindView(R.id.item_line)
        View itemLine;
        @BindView(R.id.rl_item_title)
        RelativeLayout rlItemTitle;
        @BindView(R.id.indicatorView)
        FitIndicatorView indicatorView;
        @BindView(R.id.tv_advice)
        TextView tvAdvice;
        @BindView(R.id.ll_item_bottom)
        LinearLayout llItemBottom;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
