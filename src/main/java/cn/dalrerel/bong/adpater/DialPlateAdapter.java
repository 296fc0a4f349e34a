/*
 * Shows a fixed list of dial plate images in a RecyclerView and tracks a single selected row. The
 * item count is the length of DIAL_PLATE_IMAGES. Each bind sets the row's image, hides the divider
 * on the first row, and installs a click listener. That listener reports the position and image
 * value to the OnPlateSelectedListener, stores the position as selectedPosition, and rebinds every
 * row so that only the selected one gets the darker background.
 */
package cn.dalrerel.bong.adpater;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;

public class DialPlateAdapter extends RecyclerView.Adapter {
    public static final String TAG = DialPlateAdapter.class.getSimpleName();
    public static final int[] DIAL_PLATE_IMAGES = {2130838139,
            2130838140,
            2130838141, 2130838142, 2130838143};
    /**
     * -1 matches no position, so every row starts with the unselected background until a click
     * happens.
     */
    public int selectedPosition = -1;
    OnPlateSelectedListener listener;
    /**
     * A color int of 0 is fully transparent, so unselected rows show whatever lies behind the
     * container.
     */
    private int unselectedColor = 0;
    private int selectedColor = Color.parseColor("#5b5b5b");

    public DialPlateAdapter(@NonNull OnPlateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(2130968835, parent, false);
        return new DialPlateHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DialPlateHolder dialPlateHolder = (DialPlateHolder) holder;
        // INVISIBLE keeps the divider's space, so the first row stays the same width as the others
        // while dividers appear only between rows.
        if (position == 0) {
            dialPlateHolder.mDivider.setVisibility(View.INVISIBLE);
        } else {
            dialPlateHolder.mDivider.setVisibility(View.VISIBLE);
        }
        dialPlateHolder.mDialPlate.setImageResource(DIAL_PLATE_IMAGES[position]);
        dialPlateHolder.itemView.setOnClickListener(new PositionClickListener(position) {
            @Override
            public void onClick(View v) {
                listener.onPlateSelected(position, DIAL_PLATE_IMAGES[position]);
                selectedPosition = position;
                // Rebinding all rows lets the previous selection lose its highlight: selecting row
                // 3 after row 1 repaints row 1 unselected and row 3 selected.
                notifyDataSetChanged();
            }
        });
        // Both branches set a color because holders are recycled and would otherwise keep the
        // background from an earlier position.
        if (position == selectedPosition) {
            dialPlateHolder.mContainer.setBackgroundColor(selectedColor);
        } else {
            dialPlateHolder.mContainer.setBackgroundColor(unselectedColor);
        }
    }

    @Override
    public int getItemCount() {
        return DIAL_PLATE_IMAGES.length;
    }

    public interface OnPlateSelectedListener {
        void onPlateSelected(int selectedPosition, int id);
    }

    /**
     * Abstract click listener that stores a row position at construction; subclasses provide
     * onClick.
     */
    public abstract static class PositionClickListener implements View.OnClickListener {

        protected int position;

        public PositionClickListener(int position) {
            this.position = position;
        }
    }

    public static class DialPlateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dial_plate)
        ImageView mDialPlate;

        @BindView(R.id.container)
        View mContainer;
        @BindView(R.id.vertical_divider)
        View mDivider;

        public DialPlateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
