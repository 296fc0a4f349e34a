/*
 * Lets the user choose a fitness goal with three radio buttons and opens the starting-weight step
 * for it. Each button writes its code to selectedGoal: 0 for loss, 1 for body, 2 for muscle. It
 * then adds a FitGoalStartFragment on top, hides this one, and passes itself as the target
 * fragment. On the way back, FitGoalStartFragment calls setUserVisibleHint(true), which clears the
 * buttons so any goal, the same one included, can be picked again.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

public class FitGoalFragment extends BaseFragment {

    @BindView(R.id.title_left)
    IconTextView titleLeft;
    @BindView(R.id.rb_loss)
    RadioButton rbLoss;
    @BindView(R.id.rb_body)
    RadioButton rbBody;
    @BindView(R.id.rb_muscle)
    RadioButton rbMuscle;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    /**
     * Goal code handed to the next step; 1 is both the default and the value setUserVisibleHint
     * resets it to.
     */
    private int selectedGoal = 1;
    /**
     * Account id from the arguments, passed on unchanged to the next step.
     */
    private int fitId = 0;

    public FitGoalFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fitId = getArguments().getInt("fit_id");
        }
        new StringBuilder().append("onCreate: fit = ").append(fitId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_fit_goal, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCustomStatusColor(R.color.title_blue);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        // The change event fires when a button is unchecked too, so only isChecked moves on; the
        // three listeners differ only in the goal code.
        rbLoss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    selectedGoal = 0;
                    // No transaction starts unless the fragment is attached and resumed, so a
                    // check while paused records the goal without leaving the screen.
                    if (isAdded() && isResumed()) {
                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        // Enter and exit animations for the add, then the pop animations used when
                        // going back.
                        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_left_in, R.anim.slide_left_out);
                        // Added rather than replaced, so this fragment and its state stay alive
                        // underneath the new one.
                        transaction.add(R.id.common_container, FitGoalStartFragment.newInstance(FitGoalFragment.this, selectedGoal, fitId));
                        // A back press pops this entry, removing the start step and showing this
                        // fragment again.
                        transaction.addToBackStack("search");
                        transaction.hide(FitGoalFragment.this);
                        // Commits even after the activity has saved its state; such a transaction
                        // can then be lost on restore instead of throwing.
                        transaction.commitAllowingStateLoss();

                    }
                }
            }
        });
        rbBody.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    selectedGoal = 1;
                    if (isAdded() && isResumed()) {
                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_left_in, R.anim.slide_left_out);
                        transaction.add(R.id.common_container, FitGoalStartFragment.newInstance(FitGoalFragment.this, selectedGoal, fitId));
                        transaction.addToBackStack("search");
                        transaction.hide(FitGoalFragment.this);
                        transaction.commitAllowingStateLoss();

                    }
                }
            }
        });
        rbMuscle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    selectedGoal = 2;
                    if (isAdded() && isResumed()) {
                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_left_in, R.anim.slide_left_out);
                        transaction.add(R.id.common_container, FitGoalStartFragment.newInstance(FitGoalFragment.this, selectedGoal, fitId));
                        transaction.addToBackStack("search");
                        transaction.hide(FitGoalFragment.this);
                        transaction.commitAllowingStateLoss();

                    }
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A RadioButton that is already checked gives no change event when tapped again, so all
        // three are cleared here; otherwise choosing the same goal after returning would not
        // navigate.
        if (isVisibleToUser) {
            selectedGoal = 1;
            rbLoss.setChecked(false);
            rbBody.setChecked(false);
            rbMuscle.setChecked(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Stores fitId under the key onCreate reads.
     */
    public static FitGoalFragment newInstance(int fitId) {

        Bundle args = new Bundle();
        args.putInt("fit_id", fitId);
        FitGoalFragment fragment = new FitGoalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
