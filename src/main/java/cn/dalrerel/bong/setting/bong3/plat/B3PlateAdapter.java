/*
 * Shows an array of ResourceItem entries as image-and-label tiles and tracks two indices into that
 * array. checkedPosition marks the tile that gets the ring background and follows the user's taps.
 * selectedPosition marks the tile that shows the ivSelected icon and changes only through
 * setSelectedPosition. A tap on an unchecked tile moves the ring, rebinds the list and reports the
 * index to the listener.
 */
package cn.dalrerel.bong.setting.bong3.plat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;

import unnamed.ResourceItem;

public final class B3PlateAdapter extends RecyclerView.Adapter {

    /**
     * Neither index is range-checked here; a value outside the array matches no tile, so no ring
     * or icon is drawn.
     */
    int checkedPosition = 0;
    int selectedPosition = 0;
    OnWatchFocusChangeListener listener;
    private ResourceItem[] items;

    public B3PlateAdapter(ResourceItem[] items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns 0, and default falls into case 0, so every holder
        // inflates item_watch_face.
        switch (viewType) {
            default:
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_face, parent, false);
                return new WatchViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WatchViewHolder viewHolder = (WatchViewHolder) holder;
        final ResourceItem resourceItem = items[position];
        viewHolder.ivImg.setImageResource(resourceItem.iconRes);
        viewHolder.tvText.setText(resourceItem.labelRes);
        // Each bind creates a new listener that captures this position, so a recycled holder never
        // reports the index of a tile it showed earlier.
        viewHolder.item.setOnClickListener(new ItemClickListener(position));
        if (checkedPosition == position) {
            viewHolder.vChecked.setBackgroundResource(R.drawable.shape_circle_three_quarters_one_prime);
        } else {
            viewHolder.vChecked.setBackground(null);
        }
        if (selectedPosition == position) {
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelected.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * watchFace indexes the array directly, so a value outside 0..length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getImageResource(int watchFace) {
        return items[watchFace].iconRes;
    }

    public static class WatchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.v_checked)
        View vChecked;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        @BindView(R.id.item)
        RelativeLayout item;
        @BindView(R.id.tv_text)
        TextView tvText;

        public WatchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setCheckedPosition(int position) {
        // Every tile is rebound so the old ring is cleared too; moving from 2 to 5 redraws tile 2
        // with no background and tile 5 with the ring.
        this.checkedPosition = position;
        notifyDataSetChanged();
    }

    final class ItemClickListener implements View.OnClickListener {
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Tapping the already-checked tile does nothing, so the listener hears only real
            // changes.
            if (checkedPosition == position) return;
            setCheckedPosition(position);
            if (listener != null) {
                listener.onWatchFocusChange(position);
            }
        }
    }

    public interface OnWatchFocusChangeListener {
        void onWatchFocusChange(int index);
    }
}
