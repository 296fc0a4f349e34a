/*
 * Feeds a three-column plate grid: adapter position 0 is a text header and plate i sits at
 * position i + 1. The selected, focused, loading and cover positions are stored in adapter
 * positions, with -1 meaning none. onBindViewHolder turns them into the border, cover, current
 * marker and progress overlay of each item. PlateFragment reads and writes these fields directly
 * and then calls notify, converting plate indices by adding or subtracting one.
 */
package cn.dalrerel.bong.setting.nx2.plate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.ui.view.WatchLoading;

import com.rqg.common.R;
import com.rqg.common.util.DisplayUtil;

import unnamed.WatchPlate;

public final class PlateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 2;

    /**
     * All four positions count the header, so plate 0 is position 1. progress is the download
     * fraction written by PlateFragment.
     */
    int selectedPosition = -1;
    int focusedPosition = -1;
    int loadingPosition = -1;
    int coverPosition = -1;
    float progress = 0;
    OnPlateClickListener listener;
    /**
     * The progress view of the item last bound at loadingPosition. It lets a progress update skip
     * rebinding.
     */
    WatchLoading loadingView;

    private WatchPlate[] plates;

    public PlateAdapter(WatchPlate[] plates) {
        this.plates = plates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                TextView textHeader = new TextView(c);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int p = (int) DisplayUtil.dp2Px(c, 5);
                textHeader.setPadding(p, p, p, p);
                textHeader.setGravity(Gravity.CENTER);
                textHeader.setLayoutParams(params);
                textHeader.setText(R.string.p2_header);
                return new HeaderViewHolder(textHeader);
            case VIEW_TYPE_ITEM:
                View v = LayoutInflater.from(c).inflate(R.layout.nx2_plate_item, parent, false);
                return new WatchViewHolder(v);
            default:
                throw new IllegalStateException("unhandled view type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int adapterPosition) {
        if (h instanceof WatchViewHolder) {
            // Removes the header slot, so adapter position 3 shows plates[2].
            int position = adapterPosition - 1;
            WatchPlate plate = plates[position];
            WatchViewHolder holder = (WatchViewHolder) h;
            holder.mWatchImg.setImageResource(plate.iconId);
            // A new listener is set on every bind so the click reports this item's current
            // position.
            holder.itemView.setOnClickListener(new PositionClickListener(adapterPosition));
            if (focusedPosition == adapterPosition) {
                holder.mWatchImg.setBackgroundResource(R.drawable.watch_plates_item_border);
            } else {
                holder.mWatchImg.setBackground(null);
            }
            // The cover appears only on the cover item, and only when that item is not the
            // selected one. With selected 2 and cover 2 it stays hidden; with selected 2 and cover
            // 4, item 4 shows it.
            if (coverPosition != selectedPosition && coverPosition == adapterPosition) {
                holder.mCover.setVisibility(View.VISIBLE);
            } else {
                holder.mCover.setVisibility(View.INVISIBLE);
            }
            if (selectedPosition == adapterPosition) {
                holder.mCurrent.setVisibility(View.VISIBLE);
            } else {
                holder.mCurrent.setVisibility(View.INVISIBLE);
            }
            if (loadingPosition == adapterPosition) {
                holder.mLoading.setVisibility(View.VISIBLE);
                holder.mLoading.setProgress(progress);
                holder.mPlateName.setText(R.string.x1_setting_files_download);
                // Captured so PlateFragment.setProgress can update this view directly.
                this.loadingView = holder.mLoading;
            } else {
                holder.mLoading.setVisibility(View.INVISIBLE);
                holder.mPlateName.setText(plate.nameId);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Plates plus one header. A null array yields a count of 1, which is the header alone.
        int i = 0;
        if (plates != null) {
            i = 0 + plates.length;
        }
        return i + 1;
    }

    public void setSelected(int selected) {
        // Takes a plate index, so setSelected(0) marks position 1.
        this.selectedPosition = selected + 1;
        notifyDataSetChanged();
    }

    public void setFocused(int focused) {
        new StringBuilder("setFocused() called with: focused = [").append(focused).append("]");
        focusedPosition = focused + 1;
        // The cover follows the focus only when no download is running or the focus lands on the
        // downloading item. With loading at 3 and focus moving to 5, the cover stays on 3.
        if (loadingPosition < 0 || loadingPosition == focusedPosition) {
            coverPosition = this.focusedPosition;
        }
        notifyDataSetChanged();
    }

    final class PositionClickListener implements View.OnClickListener {
        private int position;

        public PositionClickListener(int position) {
            // Stores the plate index, which is the adapter position minus the header.
            this.position = position - 1;
        }

        @Override
        public void onClick(View v) {
            // A click on the already focused plate does nothing. Otherwise the plate is focused
            // first and then reported to the listener as a plate index.
            if (focusedPosition != position + 1) {
                setFocused(position);
                if (listener != null) {
                    listener.onPlateClick(position);
                }
            }
        }
    }

    public static class WatchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_watch_img)
        ImageView mWatchImg;

        @BindView(R.id.tv_plate_name)
        TextView mPlateName;

        @BindView(R.id.d2_plate_cover)
        View mCover;
        @BindView(R.id.d2_plate_current)
        View mCurrent;
        @BindView(R.id.loading_view)
        WatchLoading mLoading;


        public WatchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnPlateClickListener {
        void onPlateClick(int position);
    }
}
