/*
 * Binds the home day list: an optional tip row at position 0, then one row per DomainBase item, or
 * a single no-data row when the list is null or empty. Each item's HomeType picks both the view
 * type and the layout, and onBindViewHolder then tells rows apart by their binding class. Block
 * and sleep rows open BongProActivity through ProClick, and weight rows open the weight report.
 * Heart and no-data rows have no click action. Both fields are public and are read on every call,
 * so the adapter must be notified after they change.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.domain.DomainBase;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.domain.DomainHeart;
import cn.dalrerel.bong.domain.DomainSleepSession;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.report.weight.WeightReportActivity;
import cn.dalrerel.bong.ui.activity.BongProActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The home day list (HomeFragment, HomeItemFragment): one row per block, sleep session, weight and
 * heart rate, by the item's HomeType, and a "no data" row for an empty day. With showHeader a tip
 * row leads the list. Block and sleep rows open BongProActivity, weight rows the weight report.
 */
public final class BlockAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * Adds one leading row, and every item position is shifted by headerCount().
     */
    public boolean showHeader = false;
    /**
     * Null and empty are treated alike: both show the single no-data row.
     */
    public List<DomainBase> blocks;

    private final Context context;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public BlockAdapter(Context context) {
        this.context = context;
    }

    private int headerCount() {
        return showHeader ? 1 : 0;
    }

    private boolean isEmpty() {
        return blocks == null || blocks.isEmpty();
    }

    @Override
    public int getItemCount() {
        // With the header and 3 items there are 4 rows. With the header and no items there are 2
        // (tip plus no-data). With neither there is 1.
        return headerCount() + (isEmpty() ? 1 : blocks.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The header row takes the Remind type, which has no case in onCreateViewHolder, so it
        // gets the no-data layout too.
        if (position < headerCount()) {
            return HomeType.Remind.getType();
        }
        return isEmpty() ? HomeType.NoData.getType() : blocks.get(position - headerCount()).getHomeType().getType();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (HomeType.valueOf(viewType)) {
            case Block:
                layout = R.layout.item_home_block;
                break;
            case Sleep:
                layout = R.layout.item_home_sleep;
                break;
            case Weight:
                layout = R.layout.item_home_weight;
                break;
            case Heart:
                layout = R.layout.item_home_heart;
                break;
            default:
                layout = R.layout.item_home_no_data;
                break;
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ViewDataBinding binding = holder.binding;
        View root = binding.getRoot();
        // Holders are recycled, so any listener from an earlier binding is cleared first. Heart
        // and no-data rows then keep none.
        root.setOnClickListener(null);
        if (binding instanceof ItemHomeNoDataBinding) {
            ((ItemHomeNoDataBinding) binding).messageText.setText(position < headerCount()
                    ? R.string.pull_down_refresh_data : R.string.no_data);
            return;
        }
        // Only reached when items exist, because an empty list yields only no-data bindings. The
        // header offset maps the position to its item.
        final DomainBase item = blocks.get(position - headerCount());
        if (binding instanceof ItemHomeSleepBinding) {
            // The sleep session goes to timeRange and ProClick, which take a DomainBongBlock, so
            // it is handled as a block there.
            DomainSleepSession sleep = (DomainSleepSession) item;
            ItemHomeSleepBinding b = (ItemHomeSleepBinding) binding;
            b.firstLabel.setText(timeRange(sleep));
            b.secondLabel.setText(SpanUtil.formatDuration(sleep.deepSleepDuration));
            b.thirdLabel.setText(SpanUtil.formatDuration(sleep.lightSleepDuration));
            b.fourthLabel.setText(SpanUtil.formatDuration(sleep.awakeDuration));
            b.stageResultView.setStageValue(String.valueOf(sleep.score),
                    SpanUtil.formatDuration(sleep.getDuration()).toString(), timeRange(sleep));
            root.setOnClickListener(new ProClick(sleep));
        } else if (binding instanceof ItemHomeBlockBinding) {
            DomainBongBlock block = (DomainBongBlock) item;
            ItemHomeBlockBinding b = (ItemHomeBlockBinding) binding;
            SportType type = block.getSportType();
            // A sport type without a long-name resource (-1) shows its enum name instead.
            b.valueText.setText(type.getLongNameRes() != -1 ? context.getString(type.getLongNameRes()) : type.name());
            b.timeText.setText(timeRange(block));
            b.captionText.setText(SpanUtil.formatDuration(block.getDuration()));
            b.unitText.setText(block.getStepsSummary(context));
            b.stageResultView.setStageValue(String.valueOf((int) block.getEnergy()),
                    String.valueOf(block.getSteps()), SpanUtil.formatDuration(block.getDuration()).toString());
            root.setOnClickListener(new ProClick(block));
        } else if (binding instanceof ItemHomeWeightBinding) {
            FitWeightModel weight = (FitWeightModel) item;
            ItemHomeWeightBinding b = (ItemHomeWeightBinding) binding;
            // The rounded weight appears both in the row and as the first stage value. The third
            // stage value is always "--".
            String kg = String.valueOf(NumberUtil.roundToOneDecimal(weight.getWeight()));
            b.firstText.setText(kg + context.getString(R.string.kg_weight));
            // Weight times are used directly as milliseconds, while block and heart times are
            // seconds.
            b.secondText.setText(timeFormat.format(new Date(weight.getDataTime())));
            b.stageResultView.setStageValue(kg, String.valueOf(NumberUtil.roundToOneDecimal(weight.getBfp())), "--");
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof Activity) {
                        WeightReportActivity.start((Activity) context);
                    }
                }
            });
        } else if (binding instanceof ItemHomeHeartBinding) {
            DomainHeart heart = (DomainHeart) item;
            ItemHomeHeartBinding b = (ItemHomeHeartBinding) binding;
            // heart.valid only controls the row's own text; the stage result gets heartRate either
            // way.
            b.valueText.setText(heart.valid ? String.valueOf(heart.heartRate) : "--");
            b.stageResultView.setStageValue(String.valueOf(heart.heartRate), "--",
                    timeFormat.format(new Date(heart.timestamp * 1000)));
        }
    }

    /** Block times are in seconds. */
    private String timeRange(DomainBongBlock block) {
        // Seconds are multiplied by 1000 for Date and then formatted as local HH:mm, so a block
        // from 07:30 to 08:15 reads "07:30 - 08:15".
        return timeFormat.format(new Date(block.getStartTime() * 1000)) + " - "
                + timeFormat.format(new Date(block.getEndTime() * 1000));
    }

    /**
     * Opens BongProActivity for the block or sleep session it was built with, using the Context
     * given to the adapter.
     */
    private final class ProClick extends DebouncedClickListener {
        private final DomainBongBlock block;

        ProClick(DomainBongBlock block) {
            this.block = block;
        }

        @Override
        public void onSafeClick(View view) {
            BongProActivity.start(context, block);
        }
    }
}
