/*
 * Adapts a list of report entries to rows that show title, description, read count and image, and
 * forwards row taps to an ItemClickListener. setItems replaces the whole list, reports through
 * EmptyStateListener whether it is null or empty, and redraws every row. Both listeners are
 * package-visible fields that the owner assigns after construction.
 */
package cn.dalrerel.bong.ui.fragment.find;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.model.ReportItem;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rqg.common.R;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.DebouncedClickListener;

public final class TestReportListAdapter extends RecyclerView.Adapter {

    /**
     * Used only to reach resources when formatting the read count.
     */
    private final Activity activity;
    private List<ReportItem.EvaluationReportEntity.DataEntity> items;
    ItemClickListener itemClickListener;
    EmptyStateListener emptyStateListener;

    public interface ItemClickListener {
        void onItemClick(ReportItem.EvaluationReportEntity.DataEntity data);
    }

    public interface EmptyStateListener {
        void onEmptyChanged(boolean empty);
    }

    public TestReportListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(cn.dalrerel.bong.R.layout.test_report_item, parent, false);
        return new ReportViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReportViewHolder holder = (ReportViewHolder) viewHolder;
        // position is always below getItemCount, which is 0 for a null list, so items is non-null
        // here; a null entity leaves the row unbound.
        final ReportItem.EvaluationReportEntity.DataEntity entity = items.get(position);
        if (entity != null) {
            holder.describe.setText(entity.getDescription());
            // Hits are grouped with commas before being placed in report_read_num; for example,
            // 1234567 becomes "1,234,567".
            holder.hint.setText(activity.getResources().getString(cn.dalrerel.bong.R.string.report_read_num,
                    new DecimalFormat("#,###").format(entity.getHits())));
            holder.title.setText(entity.getTitle());
            ImageLoader.getInstance().displayImage(entity.getImage(), holder.image);

            // A new listener on each bind captures this row's entity and replaces the holder's
            // previous one; itemClickListener is read at click time, so it may be set after
            // binding.
            holder.item.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(entity);
                    }
                }
            });
        }
    }

    public void setItems(List<ReportItem.EvaluationReportEntity.DataEntity> items) {
        // The empty callback runs before the list is stored, so it also fires for null, which
        // getItemCount treats as zero rows.
        if (emptyStateListener != null) {
            if (items == null || items.size() == 0) {
                emptyStateListener.onEmptyChanged(true);
            } else {
                emptyStateListener.onEmptyChanged(false);
            }
        }

        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public class ReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(cn.dalrerel.bong.R.id.hint)
        TextView hint;
        @BindView(R.id.image)
        ImageView image;
        @BindView(cn.dalrerel.bong.R.id.describe)
        TextView describe;
        @BindView(cn.dalrerel.bong.R.id.item)
        RelativeLayout item;

        public ReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
