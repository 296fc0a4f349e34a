/*
 * Shows a fixed list of seven days, each a row with a label, a checkbox and a divider, and records
 * which days are checked. checkedDays is the only state: the constructor fills it with seven false
 * values, and onBindViewHolder reads it to set each checkbox. The checkbox listener writes changes
 * back to the list, and other code reads or overwrites it directly. Tapping anywhere on a row
 * toggles that row's checkbox, which updates the list through the same listener.
 */
package cn.dalrerel.bong.setting.nx2.week;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rqg.common.R;

import java.util.ArrayList;
import java.util.List;

public final class WeekAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so WeekPickFragment can seed it and read the result; its size must stay
     * seven, since getItemCount returns it and the binder treats index 6 as the last row.
     */
    List<Boolean> checkedDays = new ArrayList<>(7);

    public WeekAdapter() {
        for (int i = 0; i < 7; i++) {
            checkedDays.add(false);
        }
    }

    /**
     * Maps a row index from 0 to 6 to a label resource id; any other index leaves id at 0.
     */
    public static int getDayLabelRes(int i) {
        int id = 0;
        switch (i) {
            case 0:
                id = 2131232123;
                break;
            case 1:
                id = 2131232121;
                break;
            case 2:
                id = 2131232125;
                break;
            case 3:
                id = 2131232126;
                break;
            case 4:
                id = 2131232124;
                break;
            case 5:
                id = 2131232120;
                break;
            case 6:
                id = 2131232122;
                break;
        }
        return id;
    }

    @Override
    public int getItemCount() {
        return checkedDays.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(2130968877, viewGroup, false);
        return new WeekViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final WeekViewHolder holder = (WeekViewHolder) viewHolder;
        // The id from getDayLabelRes goes to setText(int), so it is read as a string resource.
        holder.mWeekText.setText(getDayLabelRes(position));
        // setChecked on the next line may fire this listener, which then stores the value it was
        // given; the index comes from getAdapterPosition at event time, so a recycled holder
        // writes to the row it currently shows.
        holder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                checkedDays.set(holder.getAdapterPosition(), b);
            }
        });
        // Restores the saved state for this row; if it differs from the recycled checkbox's state,
        // the listener above fires and writes the same value back, e.g. true to index 2.
        holder.mCheckbox.setChecked(checkedDays.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Toggling through setChecked rather than the list keeps the checkbox and
                // checkedDays in step via the listener.
                holder.mCheckbox.setChecked(!holder.mCheckbox.isChecked());
            }
        });
        // hide divider of last item
        if (position == 6) {
            holder.mDivider.setVisibility(View.INVISIBLE);
        } else {
            // Without this reset, a recycled holder that last showed row 6 would keep its divider
            // hidden.
            holder.mDivider.setVisibility(View.VISIBLE);
        }
    }


    /**
     * ButterKnife.bind in the constructor fills the three annotated fields from the item view, so
     * they are set before onBindViewHolder runs.
     */
    public static class WeekViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox mCheckbox;
        @BindView(2131690667)
        android.widget.TextView mWeekText;
        @BindView(2131689697)
        View mDivider;

        public WeekViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
