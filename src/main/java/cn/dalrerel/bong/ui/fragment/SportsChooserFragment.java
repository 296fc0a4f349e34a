/*
 * Shows a sport picker with entries for outdoor run, fitness, cycling, run training and a body
 * test, each opening its own screen. onActivityCreated sets up the title bar and uses the band
 * model from UserManager to choose which entries are visible. Tapping the title's left icon, or
 * the root view outside the options, calls back(). Taps on an entry go through onClick, which
 * shows a toast and stops unless a band is bound and User.isBong2p() is false; it then launches
 * SportsActivity with a per-sport key and closes the picker.
 */
package cn.dalrerel.bong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.sport.ui.SportsActivity;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.view.IconTextView;

import unnamed.AppUtils;
import unnamed.BongModel;
import unnamed.UserManager;

public class SportsChooserFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.title_left)
    IconTextView mTitleLeft;

    @BindView(R.id.title_right)
    IconTextView mTitleRight;

    @BindView(com.rqg.common.R.id.title)
    TextView mTitle;
    @BindView(R.id.outrun)
    LinearLayout mOutRun;
    @BindView(R.id.fitness)
    LinearLayout mFitness;
    @BindView(R.id.cycle)
    LinearLayout mCycle;
    @BindView(R.id.body_test)
    FrameLayout mBodyTest;
    @BindView(R.id.fl_action_bar)
    RelativeLayout mActionBarCommon;
    @BindView(R.id.run_train)
    FrameLayout mRunTrain;

    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the views.
     */
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clicks on the root view that no child consumes close the picker.
        View view = inflater.inflate(2130968801, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Title-bar text comes from string resources; the right icon is set INVISIBLE so it still
        // takes its space, and the bar's background is removed.
        mTitleLeft.setText(2131232197);
        mTitleRight.setVisibility(View.INVISIBLE);
        mTitle.setText(2131231766);
        mActionBarCommon.setBackground(null);
        mOutRun.setOnClickListener(this);
        mFitness.setOnClickListener(this);
        mCycle.setOnClickListener(this);
        mBodyTest.setOnClickListener(this);
        mRunTrain.setOnClickListener(this);
        UserManager userManager = BongApp.getComponent().getUserManager();
        // The BONG_X2 check runs only when a device is attached. getBong() returning null just
        // leaves isX2 false.
        boolean isX2 = userManager.getUser().getBong() != null&& userManager.getUser().getBong().getBongType() == BongModel.BONG_X2;
        // The body-test entry is hidden for X2, Nx2, Bong3Hr, Bong42 and Bong2P bands; every other
        // model keeps the layout's visibility.
        if (isX2||BongApp.getComponent().getUserManager().isNx2Bong()||BongApp.getComponent().getUserManager().isBong3Hr()
                || BongApp.getComponent().getUserManager().isBong42() || BongApp.getComponent().getUserManager().isBong2P()) {
            mBodyTest.setVisibility(View.GONE);
        }
        // Run training is made visible only for Bong42; for other bands it keeps whatever
        // visibility the layout gives it.
        if(BongApp.getComponent().getUserManager().isBong42()){
            mRunTrain.setVisibility(View.VISIBLE);
        }
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * Factory that sets an empty argument bundle; the fragment reads no arguments.
     */
    public static SportsChooserFragment newInstance() {
        Bundle args = new Bundle();
        SportsChooserFragment fragment = new SportsChooserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // These guards return before back(), so a refused tap leaves the picker open with a toast:
        // first when no band is bound, then when User.isBong2p() is true.
        if (!BongApp.getComponent().getUserManager().getUser().isBind()) {
            showToast(getString(2131231530));
            return;
        }
        if (BongApp.getComponent().getUserManager().getUser().isBong2p()) {
            showToast(getString(2131231927));
            return;
        }
        switch (v.getId()) {
            case R.id.outrun:
                // Each entry passes its own string key to SportsActivity.launch.
                SportsActivity.launch(getActivity(), "sports_outrun");
                break;
            case R.id.fitness:
                SportsActivity.launch(getActivity(), "sports_fitness");
                break;
            case R.id.cycle:
                SportsActivity.launch(getActivity(), "sports_cycle");
                break;
            case R.id.run_train:
                SportsActivity.launch(getActivity(), "sports_run_train");
                break;
            case R.id.body_test:
                User user = BongApp.getComponent().getUserManager().getUser();
                // The analytics event is logged before deciding whether the test can start.
                onUmengEvent("bodytest_start");
                // Bong2s bands pass when AppUtils.isStrictNewVersion accepts "2.33" against the
                // band's version, and Bong2PH bands pass outright; both open the same
                // CommonShareActivity page.
                if (user.isBong2s() && AppUtils.isStrictNewVersion("2.33", user.getBong().getVersion())) {
                    CommonShareActivity.launchWithIntent(getActivity(), "bong_physical_test", null);
                    break;
                }
                if (user.isBong2PH()) {
                    CommonShareActivity.launchWithIntent(getActivity(), "bong_physical_test", null);
                    break;
                }
                // Otherwise the test is refused with a toast whose message depends on whether a
                // band is bound, and control falls through default to back().
                if (user.isBind()) {
                    showToast(getString(2131230922));
                } else showToast(getString(2131231530));
            default:
        }
        // Reached after every launch and after a refused body test, so the picker closes in each
        // of those cases.
        back();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so the reference is nulled after the first call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
