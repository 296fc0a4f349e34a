/*
 * Shows a finished physical test result for the PhysicalData passed through newInstance. onCreate
 * reads that data back from the arguments and works out the record age and the user's age.
 * onCreateView compares those two ages to choose a tip, plots the user's and the average scores on
 * a BalanceView, and starts its animation. The right-hand view starts a share flow that renders an
 * image and passes it either to ShareUtils.shareImage or to a ShareDialogFragment. The complete
 * button and the back key both call close().
 */
package cn.dalrerel.bong.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.PhysicalData;
import cn.dalrerel.bong.ui.view.BalanceView;

import com.rqg.common.R;

import rx.Subscriber;

import unnamed.DateUtils;
import unnamed.DebouncedClickListener;
import unnamed.ShareUtils;
import unnamed.ToastUtils;

public class PhysicalTestResultFragment extends BaseFragment {

    @BindView(R.id.balance_view)
    BalanceView balanceView;
    @BindView(R.id.btn_start_complete)
    Button btnStartComplete;
    @BindView(R.id.year_old)
    TextView yearOld;
    @BindView(R.id.tv_year_tip)
    TextView tvYearTip;
    @BindView(R.id.right)
    LinearLayout right;

    private PhysicalData physicalData;
    private int age;
    /**
     * Set in onCreateView when the record has no positive score, and read later by the delayed
     * task to choose the idle animation.
     */
    private boolean noTestData = false;

    /**
     * The current year minus the stored birthday value; it is compared with age to choose the tip
     * text.
     */
    private int userAge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            physicalData = (PhysicalData) getArguments().getSerializable("physical_data");
            if (null != physicalData && null != physicalData.getFitnessRecord()) {
                // age stays 0 when there are no arguments, no data or no fitness record.
                age = physicalData.getFitnessRecord().getAge();
            }
        }

        userAge = DateUtils.getCurrentYear() - BongApp.getComponent().getUserManager().getUser().getBirthday().intValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_result, container, false);
        ButterKnife.bind(this, view);

        //设置tip 根据用户年龄设置
        if (age < userAge) {
            tvYearTip.setText(getString(R.string.test_result_tip1));
        } else if (age == userAge) {
            tvYearTip.setText(getString(R.string.test_result_tip));
        } else {
            tvYearTip.setText(getString(R.string.test_result_tip2));
        }


        // Default average of 0.6 on each axis, replaced below when the data carries fitness
        // averages.
        balanceView.setAverageData(0.6f, 0.6f, 0.6f);
        btnStartComplete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                close();
            }
        });

        // Shows 0 when no record age was found.
        yearOld.setText(age + "");

        right.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {

                if (physicalData != null) {
                    onUmengEvent("bodytest_share");
                    // The share helper needs the hosting activity, so the flow stops here once the
                    // fragment is detached.
                    if (!PhysicalTestResultFragment.this.isAdded()) {
                        return;
                    }
                    ShareUtils.shareBodyTest(getActivity(), physicalData, System.currentTimeMillis(), new Subscriber<Bitmap>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("PhysicalTestResultFragment", "onError: ", e);
                            // Share callbacks can arrive after the fragment has left its activity,
                            // where getActivity() returns null and getString() throws, so each
                            // callback checks isAdded first.
                            if (!PhysicalTestResultFragment.this.isAdded()) {
                                return;
                            }

                            ToastUtils.showErrorToast(getActivity(), getString(R.string.share_failed_plase_retry));
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            if (!PhysicalTestResultFragment.this.isAdded()) {
                                return;
                            }
                            BongApp.getComponent().getUserManager();
                            if (TextUtils.equals("international", "prod")) {
                                ShareUtils.shareImage(getActivity(), bitmap);

                            } else {
                                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                                shareDialogFragment.setBitmap(bitmap);
                                shareDialogFragment.setShareFromType(1);
                                shareDialogFragment.show(getChildFragmentManager());
                            }

                        }
                    });
                }
            }
        });

        if (physicalData != null) {

            if (physicalData.getFitnessRecord() != null) {
                float userAgilityData = physicalData.getFitnessRecord().getAgility();
                float userBalanceData = physicalData.getFitnessRecord().getBalance();
                float userStaminaData = physicalData.getFitnessRecord().getStamina();

                // The checks are written as negations so that a NaN score also counts as missing.
                // When all three scores are zero or below, the share view is hidden and no user
                // data is drawn.
                if (!(userAgilityData > 0) && !(userBalanceData > 0) && !(userStaminaData > 0)) {
                    noTestData = true;
                    right.setVisibility(View.GONE);
                } else {
                    right.setVisibility(View.VISIBLE);
                    // Scores are divided by 5 before plotting, so a stamina of 3 becomes 0.6, the
                    // same scale as the default average. The arguments go in the order stamina,
                    // agility, balance.
                    balanceView.setUserData(userStaminaData / 5, userAgilityData / 5, userBalanceData / 5);
                }
            }

            if (physicalData.getFitnessAvg() != null) {
                float averageAgilityData = physicalData.getFitnessAvg().getAgility();
                float averageBalanceData = physicalData.getFitnessAvg().getBalance();
                float averageStaminaData = physicalData.getFitnessAvg().getStamina();
                balanceView.setAverageData(averageStaminaData / 5, averageAgilityData / 5, averageBalanceData / 5);
            }
        }

        // The Handler is bound to the looper of the calling thread, here the main thread. The 300
        // ms delay lets the view lay out before the animation starts, and noTestData is read when
        // the task runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (noTestData){
                    balanceView.startIdleAnimation();
                }else{
                    balanceView.startResultAnimation();
                }
            }
        }, 300);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        close();
        // Returns true after close() to report the back press as handled.
        return true;
    }


    /**
     * The key must match the one read in onCreate. The data is stored as a Serializable in the
     * arguments, which are restored when the fragment is recreated.
     */
    public static PhysicalTestResultFragment newInstance(PhysicalData physicalData) {
        Bundle args = new Bundle();
        PhysicalTestResultFragment fragment = new PhysicalTestResultFragment();
        args.putSerializable("physical_data", physicalData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
