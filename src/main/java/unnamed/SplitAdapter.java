/*
 * Lists the steps of one workout, with one row layout for the first step and another for the rest,
 * in two styles chosen by whether a run record was passed. Without a record (layoutType 3), rows
 * show only the planned duration, kind and speed. With a record (layoutType 4), rows also show a
 * split value taken from the record's comma-separated speedCollection at the same index. The
 * constructor fixes layoutType and splits once, getItemViewType separates position 0 from the
 * rest, onCreateViewHolder picks one of four bindings from both, and onBindViewHolder checks the
 * binding class before filling it.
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

import java.util.ArrayList;

public final class SplitAdapter extends RecyclerView.Adapter {

    final class ItemViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ItemViewHolder(ViewDataBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }

    private Context context;
    /**
     * Steps in display order; null gives an empty list.
     */
    private ArrayList<WorkoutStep> items;
    private DBRunTrainer runTrainer;
    /**
     * Split values as strings in step order. They stay null when there is no record or its
     * speedCollection is null, empty or the text "null".
     */
    private String[] splits;
    /**
     * 3 without a run record and 4 with one; set only in the constructor.
     */
    private int layoutType;
    private int mode;

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Every branch checks position against items.size() and the binding class with instanceof,
        // so a holder of another layout is left untouched instead of raising a ClassCastException.
        if (layoutType == 3) {
            if (position == 0) {
                if (position < items.size()) {
                    WorkoutStep step = items.get(position);
                    if (viewHolder.binding instanceof RunTrainDetailWarnBinding) {
                        RunTrainDetailWarnBinding binding = (RunTrainDetailWarnBinding) viewHolder.binding;
                        binding.textView1.setText(step.getDurationText());
                        binding.textView2.setText(step.getKindName());
                        binding.textView0.setText(step.getSpeedText());
                        GradientDrawable bg = (GradientDrawable) binding.textView1.getBackground();
                        applyColorForType(step.kind, bg);

                    }
                }
            } else {
                if (position < items.size()) {
                    WorkoutStep step = items.get(position);
                    if (viewHolder.binding instanceof ItemRunTrainDetailOfficialBinding) {
                        ItemRunTrainDetailOfficialBinding binding = (ItemRunTrainDetailOfficialBinding) viewHolder.binding;
                        binding.firstLabel.setText(step.getDurationText());
                        binding.secondLabel.setText(step.getKindName());
                        // A speed of 0 swaps the numeric speed block for the step's speed text;
                        // any other speed hides that text and shows the number itself.
                        if (step.speed == 0) {
                            binding.contentLayout.setVisibility(View.GONE);
                            binding.thirdLabel.setVisibility(View.VISIBLE);
                            binding.thirdLabel.setText(step.getSpeedText());
                        } else {
                            binding.thirdLabel.setVisibility(View.GONE);
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            binding.fifthLabel.setText(step.speed + "");
                        }

                        GradientDrawable bg = (GradientDrawable) binding.firstLabel.getBackground();
                        applyColorForType(step.kind, bg);
                        // The trailing view is hidden only on the last row, and INVISIBLE keeps
                        // the space it takes in the layout.
                        if (position == items.size() - 1) {
                            binding.sixthLabel.setVisibility(View.INVISIBLE);
                        } else {
                            binding.sixthLabel.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            if (position == 0) {
                if (position < items.size()) {
                    WorkoutStep step = items.get(position);
                    if (viewHolder.binding instanceof ItemRunTrainDetailWarnCompleteBinding) {
                        ItemRunTrainDetailWarnCompleteBinding binding = (ItemRunTrainDetailWarnCompleteBinding) viewHolder.binding;
                        binding.textView6.setText(step.getDurationText());
                        binding.textView7.setText(step.getKindName());
                        binding.textView5.setText(step.getSpeedText());
                        GradientDrawable bg = (GradientDrawable) binding.textView6.getBackground();
                        applyColorForType(step.kind, bg);
                        // The split cell shows " - - " in colorThree when there is no split list
                        // or the entry is exactly "0". Otherwise the value is divided by 1000 and
                        // shown with one decimal in colorOne, so "3200" is shown as 3.2.
                        if (splits == null) {

                            binding.textView0.setText(" - - ");
                            binding.textView0.setTextColor(ContextCompat.getColor(context, R.color.colorThree));
                            binding.textView4.setTextColor(ContextCompat.getColor(context, R.color.colorThree));

                        } else {
                            if (splits.length > position) {
                                if (!splits[position].equals("0")) {
                                    // String.format without a locale uses the default one, so the
                                    // decimal separator can be a comma; an entry that is not a
                                    // number makes Float.valueOf throw NumberFormatException.
                                    binding.textView0.setText(String.format("%.1f", Float.valueOf(splits[position]) / 1000));
                                    binding.textView0.setTextColor(ContextCompat.getColor(context, R.color.colorOne));
                                    binding.textView4.setTextColor(ContextCompat.getColor(context, R.color.colorOne));
                                } else {
                                    binding.textView0.setText(" - - ");
                                    binding.textView0.setTextColor(ContextCompat.getColor(context, R.color.colorThree));
                                    binding.textView4.setTextColor(ContextCompat.getColor(context, R.color.colorThree));
                                }
                            } else {
                                binding.textView0.setText(" - - ");
                                binding.textView0.setTextColor(ContextCompat.getColor(context, R.color.colorThree));
                                binding.textView4.setTextColor(ContextCompat.getColor(context, R.color.colorOne));
                            }
                        }
                    }
                }
            } else {
                // Later rows repeat the speed, colour and divider handling of the layoutType 3
                // branch and add the split cell.
                if (position < items.size()) {
                    WorkoutStep step = items.get(position);
                    if (viewHolder.binding instanceof ItemRunTrainDetailOfficialCompleteBinding) {
                        ItemRunTrainDetailOfficialCompleteBinding binding = (ItemRunTrainDetailOfficialCompleteBinding) viewHolder.binding;
                        binding.secondText.setText(step.getDurationText());
                        binding.thirdText.setText(step.getKindName());
                        if (step.speed == 0) {
                            binding.leftLayout.setVisibility(View.GONE);
                            binding.fifthText.setVisibility(View.VISIBLE);
                            binding.fifthText.setText(step.getSpeedText());
                        } else {
                            binding.fifthText.setVisibility(View.GONE);
                            binding.leftLayout.setVisibility(View.VISIBLE);
                            binding.sixthText.setText(step.speed + "");
                        }
                        GradientDrawable bg = (GradientDrawable) binding.secondText.getBackground();
                        applyColorForType(step.kind, bg);
                        if (position == items.size() - 1) {
                            binding.dividerView.setVisibility(View.INVISIBLE);
                        } else {
                            binding.dividerView.setVisibility(View.VISIBLE);
                        }
                        // Same split rules as the first row, using the entry at this row's
                        // position.
                        if (splits == null) {
                            binding.seventhText.setText(" - - ");
                            binding.seventhText.setTextColor(ContextCompat.getColor(context, R.color.colorThree));
                            binding.eighthText.setTextColor(ContextCompat.getColor(context, R.color.colorThree));

                        } else {
                            if (splits.length > position) {
                                if (!splits[position].equals("0")) {
                                    binding.seventhText.setText(String.format("%.1f", Float.valueOf(splits[position]) / 1000));
                                    binding.seventhText.setTextColor(ContextCompat.getColor(context, R.color.colorOne));
                                    binding.eighthText.setTextColor(ContextCompat.getColor(context, R.color.colorOne));
                                } else {
                                    binding.seventhText.setText(" - - ");
                                    binding.seventhText.setTextColor(ContextCompat.getColor(context, R.color.colorThree));
                                    binding.eighthText.setTextColor(ContextCompat.getColor(context, R.color.colorThree));
                                }
                            } else {
                                binding.seventhText.setText(" - - ");
                                binding.seventhText.setTextColor(ContextCompat.getColor(context, R.color.colorThree));
                                binding.eighthText.setTextColor(ContextCompat.getColor(context, R.color.colorOne));
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Four layouts, warn or official by view type and plain or complete by layoutType; these
        // are the binding classes the instanceof checks in onBindViewHolder expect.
        ItemViewHolder viewHolder = null;
        if (layoutType == 3) {
            if (viewType == 0) {
                RunTrainDetailWarnBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout
                        .item_run_train_detail_warn, parent, false);
                viewHolder = new ItemViewHolder(binding);
            } else {
                ItemRunTrainDetailOfficialBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout
                        .item_run_train_detail_official, parent, false);
                viewHolder = new ItemViewHolder(binding);
            }
        } else {
            if (viewType == 0) {
                ItemRunTrainDetailWarnCompleteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout
                        .item_run_train_detail_warn_complete, parent, false);
                viewHolder = new ItemViewHolder(binding);
            } else {
                ItemRunTrainDetailOfficialCompleteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout
                        .item_run_train_detail_official_complete, parent, false);
                viewHolder = new ItemViewHolder(binding);
            }
        }

        return viewHolder;
    }

    /**
     * The record decides layoutType and, through its speedCollection, splits; both are computed
     * here once, so later changes to the record are not picked up.
     */
    public SplitAdapter(Context context, ArrayList<WorkoutStep> items, DBRunTrainer runTrainer, int mode) {
        this.context = context;
        this.items = items;
        this.runTrainer = runTrainer;
        layoutType = this.runTrainer == null ? 3 : 4;
        this.mode = mode;
        if (this.runTrainer != null) {
            // Null, empty and the literal text "null" all leave splits null, so every split cell
            // shows " - - ".
            if (this.runTrainer.speedCollection == null || this.runTrainer.speedCollection.equals("") || this.runTrainer.speedCollection.equals("null")) {
                this.splits = null;
            } else {
                if (this.runTrainer.speedCollection.length() > 0) {
                    // "1200,0,850" gives three entries, and the "0" entry is later shown as " - -
                    // "; String.split drops trailing empty entries, so "1200,850," gives two.
                    this.splits = this.runTrainer.speedCollection.split(",");
                }
            }
        }

    }

    /**
     * Same kind-to-colour rule as in RecordAdapter; unknown kinds keep the drawable's colour.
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

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 gets type 0, so each list has at most one warn-style row.
        if (position == 0) {
            return 0;
        }
        return 1;

    }

}
