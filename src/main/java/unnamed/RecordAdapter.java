/*
 * Shows a list of training levels, one row per section of workout steps, with each row drawn as a
 * finished, current or locked card. getItemViewType chooses the card from mode and the records
 * list. onCreateViewHolder inflates the matching data-binding layout and stores the type in the
 * holder. onBindViewHolder fills that layout from the section's steps and, for finished cards,
 * from the record at the same position. setRecords replaces the records and can reset mode to 1,
 * so the types of all rows can change and the whole list is rebound; a tap on a row reports its
 * position through clickListener.
 */
package unnamed;

import cn.dalrerel.bong.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class RecordAdapter extends RecyclerView.Adapter {
    /**
     * Together with records, decides which positions are finished, current or locked; see
     * getItemViewType.
     */
    private int mode;

    final class RecordViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;
        /**
         * View type the holder was inflated for; onBindViewHolder switches on it to pick the
         * binding class to cast to.
         */
        private int type;

        public RecordViewHolder(ViewDataBinding b, int type) {
            super(b.getRoot());
            this.binding = b;
            this.type = type;
        }
    }

    private Context context;
    /**
     * One step list per level. Its size is the item count, and for current and locked rows the
     * steps from index 1 onward become chips.
     */
    private List<ArrayList<WorkoutStep>> sections;
    /**
     * Run records indexed by level position; null is allowed and changes how getItemViewType
     * assigns types.
     */
    private List<DBRunTrainer> records;

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RecordViewHolder viewHolder = (RecordViewHolder) holder;
        ArrayList<WorkoutStep> steps = sections.get(position);
        if (viewHolder.type == 0) {
            ItemTrainRecordUnlockBinding binding = (ItemTrainRecordUnlockBinding) viewHolder.binding;
            // Levels are shown one-based, so position 0 reads LV1.
            binding.textView6.setText("LV" + (position + 1));
            // Distance, calories, duration and date are filled in only for positions that have a
            // matching record.
            if (records != null && records.size() > 0 && position < records.size()) {
                DBRunTrainer trainingRecord = records.get(position);
                if (trainingRecord.distances == null || trainingRecord.distances.floatValue() == 0) {
                    binding.textView5.setText(context.getResources().getString(R.string.null_data));
                } else {
                    // Distance is divided by 1000 and shown with two decimals in the default
                    // locale, so 5234 is shown as 5.23.
                    binding.textView5.setText(String.format(Locale.getDefault(), "%.2f", trainingRecord.distances.floatValue() / 1000));
                }
                if (trainingRecord.calories == null || trainingRecord.calories.floatValue() == 0) {
                    binding.textView7.setText(context.getResources().getString(R.string.null_data));
                } else {
                    // Calories are truncated to int, divided by 4.184 and truncated again, so 1000
                    // is shown as 239.
                    binding.textView7.setText(String.valueOf((int) (trainingRecord.calories.intValue() / 4.184f)));
                }
                // Duration is end minus start in milliseconds, converted to whole seconds before
                // formatting; 125000 ms becomes 125 s.
                binding.textView8.setText(SpanUtil.formatHms(TimeUnit.MILLISECONDS.toSeconds(trainingRecord.endTime - trainingRecord.startTime)));
                binding.textView4.setText(DateUtils.formatDate(trainingRecord.endTime));

            }
        } else if (viewHolder.type == 1) {
            ItemTrainRecordIngBinding binding = (ItemTrainRecordIngBinding) viewHolder.binding;
            // A current-level section needs at least one step: step 0 labels and colours the level
            // itself, and only the later steps are added as chips.
            WorkoutStep step = steps.get(0);
            binding.textView10.setText("LV" + (position + 1));
            binding.textView13.setText(step.getKindName());
            GradientDrawable bg = (GradientDrawable) binding.textView12.getBackground();
            applyColorForType(step.kind, bg);
            // Chips are cleared first because a recycled holder may still hold the chips of
            // another level.
            binding.linearLayout5.removeAllViews();
            for (int i = 1; i < steps.size(); i++) {
                WorkoutStep chipStep = steps.get(i);
                LinearLayout linearLayout = binding.linearLayout5;
                LinearLayout item = (LinearLayout) View.inflate(context, R.layout.item_train_item, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins of 8 dp on the left and 6 dp on top are converted to pixels for the
                // device density.
                layoutParams.setMargins((int) DensityUtil.dpToPx(context, 8), (int) DensityUtil.dpToPx(context, 6), 0, 0);
                item.setLayoutParams(layoutParams);
                TextView textView = (TextView) item.findViewById(R.id.textView1);
                GradientDrawable chipBg = (GradientDrawable) textView.getBackground();
                applyColorForType(chipStep.kind, chipBg);
                textView.setText(chipStep.getDurationText());
                ((TextView) item.findViewById(R.id.textView2)).setText(chipStep.getKindName());
                linearLayout.addView(item);
            }

        } else if (viewHolder.type == 2) {
            ItemTrainRecordLockBinding binding = (ItemTrainRecordLockBinding) viewHolder.binding;

            // Locked rows ignore step kinds: the badge and every chip are painted gray, and no
            // chip text is set.
            GradientDrawable bg = (GradientDrawable) binding.textView0.getBackground();
            bg.setColor(context.getResources().getColor(R.color.colorGray));
            binding.textView9.setText("LV" + (position + 1));
            binding.linearLayout5.removeAllViews();
            for (int i = 1; i < steps.size(); i++) {
                LinearLayout linearLayout = binding.linearLayout5;
                LinearLayout item = (LinearLayout) View.inflate(context, R.layout.item_gray_item, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) DensityUtil.dpToPx(context, 8), (int) DensityUtil.dpToPx(context, 6), 0, 0);
                item.setLayoutParams(layoutParams);
                TextView textView = (TextView) item.findViewById(R.id.textView1);
                GradientDrawable chipBg = (GradientDrawable) textView.getBackground();
                chipBg.setColor(context.getResources().getColor(R.color.colorGray));
                linearLayout.addView(item);
            }

        }

        // The listener is read at bind time, so setting one later affects a row only after it is
        // rebound; each click handler keeps the position it was bound with.
        if (clickListener != null) {

            viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecordViewHolder viewHolder = null;
        // Any view type other than 0 or 1 gets the locked layout, which matches the 2 that
        // getItemViewType returns.
        if (viewType == 0) {
            ItemTrainRecordUnlockBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout
                            .item_train_record_unlock, parent, false);
            viewHolder = new RecordViewHolder(binding, viewType);
        } else if (viewType == 1) {
            ItemTrainRecordIngBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout
                    .item_train_record_ing, parent, false);
            viewHolder = new RecordViewHolder(binding, viewType);
        } else {
            ItemTrainRecordLockBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout
                    .item_train_record_lock, parent, false);
            viewHolder = new RecordViewHolder(binding, viewType);
        }
        return viewHolder;
    }

    public RecordAdapter(Context context, List<ArrayList<WorkoutStep>> sections, int mode) {
        this.context = context;
        this.sections = sections;
        this.mode = mode;
    }

    /**
     * A null list also forces mode to 1, which makes position 0 the current level and every other
     * position locked.
     */
    public final void setRecords(List<DBRunTrainer> records) {
        if (records != null) {
            this.records = records;
            notifyDataSetChanged();
        } else {
            this.records = null;
            mode = 1;
            notifyDataSetChanged();
        }
    }

    /**
     * Kinds other than LOW, HIGH and MEDIUM leave the drawable's colour unchanged.
     */
    private void applyColorForType(int kind, GradientDrawable bg) {
        if (kind == WorkoutStep.Kind.LOW) {
            bg.setColor(ContextCompat.getColor(context, R.color.colorGreen2));
        } else if (kind == WorkoutStep.Kind.HIGH) {
            bg.setColor(ContextCompat.getColor(context, R.color.colorRed2));
        } else if (kind == WorkoutStep.Kind.MEDIUM) {
            bg.setColor(ContextCompat.getColor(context, R.color.colorOrangeYellow));
        }
    }

    // 0: finished level, 1: current level, 2: locked level
    @Override
    public final int getItemViewType(int position) {
        // With mode 1 and no records, the first level is current and the rest are locked.
        if (mode == 1 && records == null) {
            if (position == 0) {
                return 1;
            } else {
                return 2;
            }

        } else if (mode == 1 && records != null && records.size() > 0) {
            if (position == 0) {
                return 0;
            } else {
                return 2;
            }
        } else {
            // If records is null or has exactly mode entries, positions below mode are finished
            // and the rest locked, so mode 3 with 3 records gives 0,0,0,2. Otherwise positions
            // below mode-1 are finished, position mode-1 is current and the rest are locked, so
            // mode 3 with 2 records gives 0,0,1,2.
            if (records == null || mode == records.size()) {
                if (position < mode) {
                    return 0;
                }
            } else {
                if (position < mode - 1) {
                    return 0;
                } else if (position == mode - 1) {
                    return 1;
                }
            }
        }
        return 2;
    }


    @Override
    public final int getItemCount() {
        // One row per section, however many records exist.
        return sections.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Public field assigned directly by the owner; while it is null, rows get no click handler.
     */
    public OnItemClickListener clickListener;
}
