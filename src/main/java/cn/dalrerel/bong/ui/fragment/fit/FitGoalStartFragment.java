/*
 * Second step of goal setup: the user confirms a starting weight on a ruler before choosing the
 * goal weight. The weight starts from the latest recorded weight for the account or, failing that,
 * from the user's profile weight. The ruler listener keeps the weight field and its label in step.
 * Next adds a FitGoalEndFragment carrying weight, goal code and account id on top of this one.
 * Both back paths call setUserVisibleHint(true) on the target FitGoalFragment so its buttons
 * reset.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.widget.HorizontalRulerView;

import unnamed.DensityUtil;

public class FitGoalStartFragment extends BaseFragment {

    /**
     * Goal code from FitGoalFragment; it stays 1 even when arguments lack the key, because getInt
     * is called with 1 as the default.
     */
    private int fitType = 1;
    private int fitId = 0;
    /**
     * Current ruler value, read when next is clicked and sent on as the start weight.
     */
    private float weight = 0;
    private FitAccount fitAccount;
    @BindView(R.id.title_left)
    IconTextView titleLeft;
    @BindView(R.id.tv_weight_value)
    TextView tvWeightValue;
    @BindView(R.id.fit_weight_ruler)
    HorizontalRulerView fitWeightRuler;
    @BindView(R.id.tv_next)
    TextView tvNext;

    public FitGoalStartFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fitType = getArguments().getInt("fit_type", 1);
            fitId = getArguments().getInt("fit_id");
        }
        fitAccount = BongApp.getComponent().getFitAccountManager().findById(this.fitId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_fit_goal_start, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCustomStatusColor(R.color.title_blue);
        // Needs fitAccount from onCreate; a null result means no weight is recorded for that
        // account id.
        FitWeightModel model = BongApp.getComponent().getFitWeightRepository().getLatest(fitAccount.getId());
        if (model != null) {
            weight = model.getWeight();
        } else {
            // No recorded weight for this account, fall back to the user's profile weight
            weight = BongApp.getComponent().getUserManager().getUser().getWeight();
        }
        // Raised to 20 so it is not below the 20.0F passed to setRange; for example, a profile
        // weight of 0 starts the ruler at 20.
        if (weight < 20.0F) {
            weight = 20.0F;
        }
        fitWeightRuler.setParam(
                DensityUtil.dp2px(getContext(), 10),
                DensityUtil.dp2px(getContext(), 50),
                DensityUtil.dp2px(getContext(), 28),
                DensityUtil.dp2px(getContext(), 14),
                DensityUtil.dp2px(getContext(), 5),
                DensityUtil.dp2px(getContext(), 12)
        );
        fitWeightRuler.setUserHeight(fitAccount.getHeight());
        fitWeightRuler.setRange(weight, 20.0F, 300.0F);
        fitWeightRuler.setValueChangeListener(new HorizontalRulerView.ValueChangeListener() {
            @Override
            public void onValueChanged(float newValue) {
                if (weight != newValue) {
                    weight = newValue;
                    refreshWeightText(weight);
                }

            }
        });
        // Fills the label for the starting weight before any ruler movement.
        refreshWeightText(weight);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While detached or paused the click is ignored, so no transaction starts then.
                if (isAdded() && isResumed()) {

                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, R.anim.slide_left_in, R.anim.slide_left_out);
                    // weight is read at click time, so the end step gets the last ruler value.
                    transaction.add(R.id.common_container, FitGoalEndFragment.newInstance(weight, fitType, fitId));
                    // Unnamed back stack entry; popping it removes the end step and shows this one
                    // again.
                    transaction.addToBackStack(null);
                    transaction.hide(FitGoalStartFragment.this);
                    transaction.commitAllowingStateLoss();
                }
            }
        });
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target is the FitGoalFragment set in newInstance; a true hint clears its
                // radio buttons before this step is popped.
                getTargetFragment().setUserVisibleHint(true);
                back();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        back();
        getTargetFragment().setUserVisibleHint(true);
        return true;
    }

    private void refreshWeightText(float weight) {
        if (isAdded()) {
            tvWeightValue.setText(String.valueOf(weight));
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
     * Both back paths reach the goal picker through the target fragment; request code 0 is not
     * read in this class.
     */
    public static FitGoalStartFragment newInstance(Fragment targetFragment, final int type, final int fitId) {

        Bundle args = new Bundle();
        FitGoalStartFragment fragment = new FitGoalStartFragment();
        args.putInt("fit_type", type);
        args.putInt("fit_id", fitId);
        fragment.setArguments(args);
        fragment.setTargetFragment(targetFragment, 0);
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
