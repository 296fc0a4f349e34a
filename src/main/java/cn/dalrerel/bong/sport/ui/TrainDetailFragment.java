/*
 * Shows one training level at a time: its "LV" label, a list of that level's workout steps, and
 * the stored result for that level if one exists. newInstance fills three static fields (start
 * position, level count, result list) that onActivityCreated then reads, so it must be called
 * before the fragment's activity is created. The two arrow icons move position down or up. Each
 * move picks the matching record, calls showRecord or showEmpty to switch panels and colors, and
 * replaces the list adapter.
 */
package cn.dalrerel.bong.sport.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.WorkoutStep;
import unnamed.RunTrainDetailBinding;
import unnamed.DBRunTrainer;
import unnamed.DateUtils;
import unnamed.SpanUtil;
import unnamed.SplitAdapter;

public class TrainDetailFragment extends BaseFragment {
    /**
     * Results indexed by level position; a level with no entry at its index is shown as empty.
     * Shared by every instance and replaced by newInstance.
     */
    static List<DBRunTrainer> records;
    /**
     * One-based label shown as "LV" + level; every change below keeps it equal to position + 1.
     */
    int level;
    /**
     * Number of levels the arrows can reach; position stays within 0..levelCount - 1.
     */
    static int levelCount;
    /**
     * When levelCount equals this, tapping forward on the last level does nothing; otherwise it
     * opens a dialog.
     */
    int initialCount = 8;
    DBRunTrainer record;
    RunTrainDetailBinding binding;
    /**
     * One list of workout steps per level, indexed by position; position must be a valid index
     * here or building the adapter throws.
     */
    ArrayList<ArrayList<WorkoutStep>> groups;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.run_train_detail, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCustomStatusColor(R.color.c1g);

        WorkoutStep.setAppContext(getContext());
        // createPlans builds the step lists for all levels, and they are rebuilt each time the
        // activity is created.
        groups = new WorkoutStep().createPlans();
        level = position + 1;
        // iconTwo steps back and iconOne steps forward, so each takes its edge image at the first
        // or last position; with a single level, position 0 is both ends and both icons take edge
        // images.
        if (position == 0) {
            if (levelCount == 1) {
                binding.iconTwo.setImageResource(R.drawable.v1);
                binding.iconOne.setImageResource(R.drawable.va);
            } else {
                binding.iconTwo.setImageResource(R.drawable.v1);
                binding.iconOne.setImageResource(R.drawable.vs);
            }
        } else if (position == levelCount - 1) {
            binding.iconTwo.setImageResource(R.drawable.v2);
            binding.iconOne.setImageResource(R.drawable.va);
        } else {
            binding.iconTwo.setImageResource(R.drawable.v2);
            binding.iconOne.setImageResource(R.drawable.vs);
        }

        binding.strideText.setText("LV" + level);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.splitList.setLayoutManager(layoutManager);
        // A list shorter than position + 1 means this level has no result, e.g. two records with
        // position 2 shows the empty state.
        if (records == null || records.size() <= 0 || records.size() <= position) {
            record = null;
            showEmpty();
        } else {
            record = records.get(position);
            showRecord(record);
        }
        // The adapter gets the level's steps, the record or null, and levelCount; it is recreated
        // on every level change rather than updated.
        SplitAdapter adapter = new SplitAdapter(getContext(),
                groups.get(position), record, levelCount);
        binding.splitList.setAdapter(adapter);
        binding.iconOne.setOnClickListener(v -> {
            // A forward step happens only while a higher level exists; the back icon then always
            // returns to its non-edge image, and the forward icon changes only on reaching the
            // last level.
            if (position < levelCount - 1) {
                position++;
                level++;
                binding.strideText.setText("LV" + level);

                if (records.size() > position) {
                    record = records.get(position);
                    showRecord(record);
                } else {
                    record = null;
                    showEmpty();
                }
                SplitAdapter splitAdapter = new SplitAdapter(getContext(),
                        groups.get(position), record, levelCount);
                binding.splitList.setAdapter(splitAdapter);
                binding.iconTwo.setImageResource(R.drawable.v2);
                if (position == levelCount - 1) {
                    binding.iconOne.setImageResource(R.drawable.va);
                }
            } else if (levelCount != initialCount) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                // The findViewById calls below search alert_dialog, which setContentView installs
                // after the dialog is shown.
                dialog.show();
                dialog.setContentView(R.layout.alert_dialog);
                TextView text = (TextView) dialog.findViewById(R.id.dialog_text);
                text.setText(getActivity().getString(R.string.train_new, levelCount + 1, levelCount));
                TextView sure = (TextView) dialog.findViewById(R.id.sure);
                // The sure button only dismisses the dialog.
                sure.setOnClickListener(v1 -> dialog.dismiss());
            }
        });
        binding.iconTwo.setOnClickListener(v -> {
            // A backward step mirrors the forward one: the forward icon returns to its non-edge
            // image and the back icon changes only on reaching position 0.
            if (position > 0) {
                position--;
                level--;
                binding.strideText.setText("LV" + level);

                if (records.size() > position) {
                    record = records.get(position);
                    showRecord(record);
                } else {
                    record = null;
                    showEmpty();
                }
                showRecord(record);
                SplitAdapter splitAdapter = new SplitAdapter(getContext(),
                        groups.get(position), record, levelCount);
                binding.splitList.setAdapter(splitAdapter);
                binding.iconOne.setImageResource(R.drawable.vs);
                if (position == 0) {
                    binding.iconTwo.setImageResource(R.drawable.v1);
                }
            }
        });
    }

    /**
     * Current zero-based level; because it is static, moves made with the arrows carry over to the
     * next instance unless newInstance resets it.
     */
    static int position;

    /**
     * Fills the stats for a stored result and colors the screen by the pass threshold; a null
     * record leaves every view unchanged.
     */
    private void showRecord(DBRunTrainer record) {
        if (record != null) {
            int index = record.index.intValue();
            int total = record.total.intValue();
            double one = Double.valueOf(index);
            double two = Double.valueOf(total);
            // at least 80% finished counts as passed
            double hold = Math.floor(one / two * 10);
            // Example: index 7 of total 9 gives floor(7.77) = 7, below 8, so not passed, while 8
            // of 10 gives exactly 8 and passes. As doubles, total 0 gives infinity (passed) for a
            // nonzero index and NaN (not passed) for index 0.
            if (hold >= 8) {
                if (record != null) {
                    binding.timeText.setText(getString(R.string.run_like_content));
                    binding.heartRateText.setVisibility(View.VISIBLE);
                    binding.heartRateText.setText(DateUtils.formatTime(record.endTime));
                    binding.statsLayoutOne.setVisibility(View.VISIBLE);
                    binding.summaryLayout.setVisibility(View.VISIBLE);
                    binding.statsLayoutTwo.setVisibility(View.GONE);
                    binding.iconThree.setVisibility(View.VISIBLE);
                    // Shows the completed and total step counts as plain numbers.
                    binding.distanceText.setText("" + record.index);
                    binding.paceText.setText("" + record.total);
                    if (record.calories != null && record.calories.floatValue() != 0.0f) {
                        // intValue truncates before the division and the cast truncates again,
                        // e.g. 418.9 becomes 418, then 99.9, shown as 99; a null or zero value
                        // shows R.string.null_calory instead.
                        binding.speedText.setText("" + (int) (record.calories.intValue() / 4.184f));
                    } else {
                        binding.speedText.setText(getResources().getString(R.string.null_calory));
                    }
                    if (record.distances != null && record.distances.floatValue() != 0.0f) {
                        // For example, 2500 is shown as 2.50, using the default locale's decimal
                        // mark.
                        float cadence = record.distances.floatValue() / 1000.0f;
                        binding.cadenceText.setText(String.format(Locale.getDefault(), "%.2f", cadence));
                    } else {
                        binding.cadenceText.setText(getResources().getString(R.string.null_calory));
                    }
                    // Elapsed time from startTime to endTime in milliseconds, cut to whole seconds
                    // before formatting, e.g. 95400 ms gives 95 s.
                    binding.lapText.setText(SpanUtil.formatHms(TimeUnit.MILLISECONDS.toSeconds(record.endTime - record.startTime)));
                    binding.rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c1g));
                    binding.statsLayoutOne.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c1g));
                    setCustomStatusColor(R.color.c1g);
                }
            } else {
                if (record != null) {
                    // The not-passed branch shows the same stats, but the header adds
                    // R.string.train_dont, iconThree is hidden, and the background and status bar
                    // use c1nd.
                    binding.timeText.setText(getString(R.string.run_like_content) + " " + getString(R.string.train_dont));
                    binding.heartRateText.setVisibility(View.VISIBLE);
                    binding.heartRateText.setText(DateUtils.formatTime(record.endTime));
                    binding.statsLayoutOne.setVisibility(View.VISIBLE);
                    binding.summaryLayout.setVisibility(View.VISIBLE);
                    binding.statsLayoutTwo.setVisibility(View.GONE);
                    binding.iconThree.setVisibility(View.INVISIBLE);
                    binding.distanceText.setText("" + record.index);
                    binding.paceText.setText("" + record.total);
                    binding.lapText.setText(SpanUtil.formatHms(TimeUnit.MILLISECONDS.toSeconds(record.endTime - record.startTime)));
                    if (record.calories != null && record.calories.floatValue() != 0.0f) {
                        binding.speedText.setText("" + (int) (record.calories.intValue() / 4.184f));
                    } else {
                        binding.speedText.setText(getResources().getString(R.string.null_calory));
                    }
                    if (record.distances != null && record.distances.floatValue() != 0.0f) {
                        float cadence = record.distances.floatValue() / 1000.0f;
                        binding.cadenceText.setText(String.format(Locale.getDefault(), "%.2f", cadence));
                    } else {
                        binding.cadenceText.setText(getResources().getString(R.string.null_calory));
                    }
                    binding.rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c1nd));
                    binding.statsLayoutOne.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c1nd));
                    setCustomStatusColor(R.color.c1nd);
                }
            }
        }
    }

    /**
     * Swaps the result panels for statsLayoutTwo, hides the date and iconThree, and restores the
     * c1g colors that a not-passed record may have set.
     */
    final void showEmpty() {
        binding.timeText.setText(getString(R.string.run_like_content));
        binding.heartRateText.setVisibility(View.INVISIBLE);
        binding.statsLayoutOne.setVisibility(View.GONE);
        binding.summaryLayout.setVisibility(View.GONE);
        binding.statsLayoutTwo.setVisibility(View.VISIBLE);
        binding.iconThree.setVisibility(View.INVISIBLE);
        binding.rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c1g));
        setCustomStatusColor(R.color.c1g);
    }

    /**
     * The arguments go into static fields, not the fragment's arguments Bundle, so they apply to
     * whichever instance next runs onActivityCreated; index is the starting zero-based level and
     * level becomes levelCount.
     */
    public static TrainDetailFragment newInstance(int index, int level, List<DBRunTrainer> trainList) {
        TrainDetailFragment.position = index;
        TrainDetailFragment.levelCount = level;
        TrainDetailFragment.records = trainList;
        return new TrainDetailFragment();
    }
}
