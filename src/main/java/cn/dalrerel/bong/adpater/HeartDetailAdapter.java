/*
 * Lists daily heart rate entries under one header row. Position 0 is always the header and shows
 * headerText; position n shows list entry n-1 as a formatted date and a min/max range.
 * getItemViewType picks HEAD or CONTENT, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder branches on the holder's class. Nothing is shown, not even the header, until
 * setData has received a non-null list.
 */
package cn.dalrerel.bong.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.HeartDailyData;

import java.util.List;

import unnamed.DateUtils;

public class HeartDetailAdapter extends RecyclerView.Adapter {

    public static final String TAG = HeartDetailAdapter.class.getSimpleName();
    /**
     * Stays null until setData gets a non-null list; getItemCount returns 0 while it is null.
     */
    private List<HeartDailyData.DailyHeartRateEntity> dailyHeartRates;
    /**
     * Read on each header bind, so a new value appears only after the header is rebound, for
     * example after setData.
     */
    public String headerText;

    @Override
    public int getItemViewType(int position) {
        // The ids come from ItemType: 0 for the header, 1 for all other positions.
        return position == 0 ? ItemType.HEAD.getViewTypeId() : ItemType.CONTENT.getViewTypeId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == ItemType.HEAD.getViewTypeId()) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(2130968846, parent, false);
            viewHolder = new HeaderViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(2130968845, parent, false);
            viewHolder = new ViewHolder(rootView);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        if (baseViewHolder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) baseViewHolder;
            // Subtracts the header row: position 1 reads list index 0.
            int dataPos = position - 1;
            // With getItemCount at 1 + size, the largest dataPos is size - 1, so this check passes
            // for every position the list asks about.
            if (dailyHeartRates != null && dataPos < dailyHeartRates.size()) {
                HeartDailyData.DailyHeartRateEntity dailyDataEntity = dailyHeartRates.get(dataPos);
                if (dailyDataEntity != null) {
                    viewHolder.tvDate.setText(DateUtils.formatDate(dailyDataEntity.getDate()));
                    int min = dailyDataEntity.getMin();
                    int max = dailyDataEntity.getMax();
                    String s = "-";
                    // A zero counts as a missing reading: 0 and 0 give "-", 62 and 0 give "62", 0
                    // and 110 give "110", and 58 and 121 give "58 - 121".
                    if (min == 0 && max == 0) {
                        s = "-";
                    } else if (min > 0 && max == 0) {
                        s = String.valueOf(min);
                    } else if (min == 0) {
                        s = String.valueOf(max);
                    } else {
                        s = dailyDataEntity.getMin() + " - " + dailyDataEntity.getMax();
                    }
                    viewHolder.tvHeartRange.setText(s);
                }
            }

        } else if (baseViewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) baseViewHolder;
            headerViewHolder.tvHeartRange.setText(headerText);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives a count of 1, the header alone.
        return dailyHeartRates == null ? 0 : 1 + dailyHeartRates.size();
    }

    public final void setData(List<HeartDailyData.DailyHeartRateEntity> dailyHeartRates) {
        // A null argument keeps the previous list but still triggers a refresh.
        if (dailyHeartRates != null) {
            this.dailyHeartRates = dailyHeartRates;
        }
        notifyDataSetChanged();
    }

    public enum ItemType {
        HEAD, CONTENT;

        /**
         * HEAD maps to 0 and CONTENT to 1; getItemViewType returns these values and
         * onCreateViewHolder compares against them.
         */
        public final int getViewTypeId() {
            int id = 1;
            switch (this) {
                case HEAD:
                    id = 0;
                    break;
                case CONTENT:
                    id = 1;
                    break;
            }
            return id;
        }
    }

    /**
     * Common base that lets onBindViewHolder cast any holder this adapter creates before checking
     * its exact class.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_heartrange)
        TextView tvHeartRange;

        @BindView(R.id.tv_date)
        TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Binds the same view id as ViewHolder.tvHeartRange, but inside the header's own layout.
     */
    public class HeaderViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_heartrange)
        TextView tvHeartRange;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
