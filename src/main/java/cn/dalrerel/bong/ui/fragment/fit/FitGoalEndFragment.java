/*
 * Lets the user pick a goal weight on a ruler and saves it, together with the start weight, onto
 * the fit account loaded in onCreate. onCreate reads the type, start weight and account id written
 * by newInstance. onViewCreated seeds the ruler, and its listener keeps goalWeight and the weight,
 * BMI and level labels in step through refreshValues. The next button checks the goal against the
 * type. It then either stores an account with id 0 through HawkStore or sends it with putFitUser
 * under a progress dialog, and both paths set AppState's fitAccountChanged flag and close only on
 * success.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.widget.HorizontalRulerView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.DensityUtil;
import unnamed.FitIndicatorFactory;
import unnamed.FitLevels;
import unnamed.HawkStore;
import unnamed.ToastUtils;

public class FitGoalEndFragment extends BaseFragment {

    /**
     * Looked up by fitId in onCreate; onViewCreated and refreshValues read its height, and the
     * save path writes both weights into it.
     */
    FitAccount fitAccount;
    private int fitId = 0;
    /**
     * Goal code from FitGoalFragment: 0 for the loss button, 1 for body, 2 for muscle. The 1 only
     * remains with no arguments at all, because getInt without a default gives 0 for a missing
     * key.
     */
    private int fitType = 1;
    private float startWeight = 0;
    /**
     * Current ruler value, seeded in onViewCreated and changed only by the value listener.
     */
    private float goalWeight = 0;
    @BindView(R.id.title_left)
    IconTextView titleLeft;
    @BindView(R.id.tv_weight_value)
    TextView tvWeightValue;
    @BindView(R.id.tv_bmi_value)
    TextView tvBmiValue;
    @BindView(R.id.item_tv_state)
    TextView itemTvState;
    @BindView(R.id.fit_weight_ruler)
    HorizontalRulerView fitWeightRuler;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Created on the first server save and reused by later ones; until then it is null, which
     * dismissProgress and onDestroyView check.
     */
    ProgressDialog progressDialog;

    public FitGoalEndFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys must match those written by newInstance; a missing key reads as 0.
        if (getArguments() != null) {
            fitType = getArguments().getInt("fit_type");
            startWeight = getArguments().getFloat("fit_start");
            fitId = getArguments().getInt("fit_id");
        }

        fitAccount = BongApp.getComponent().getFitAccountManager().findById(this.fitId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_fit_goal_end, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCustomStatusColor(R.color.title_blue);

        // The int cast drops the fraction, so 63.7 becomes 63.0. If that is below the start weight
        // the ruler begins at the start instead: start 70 with ideal 63 begins at 70.
        float idealWeight = (int) FitIndicatorFactory.calculateIdealWeight(fitAccount.getHeight());
        if (idealWeight < startWeight) {
            idealWeight = startWeight;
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
        // Same 20.0F and 300.0F range arguments as FitGoalStartFragment, with idealWeight as the
        // first.
        fitWeightRuler.setRange(idealWeight, 20.0F, 300.0F);
        // Seeding goalWeight here means a save without moving the ruler sends this value rather
        // than 0.
        goalWeight = idealWeight;
        refreshValues(goalWeight);

        fitWeightRuler.setValueChangeListener(new HorizontalRulerView.ValueChangeListener() {
            @Override
            public void onValueChanged(float newValue) {
                if (goalWeight != newValue) {
                    goalWeight = newValue;
                    refreshValues(goalWeight);
                }
            }
        });

        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new StringBuilder()
                        .append("onSave: type = ")
                        .append(fitType)
                        .append(", start = ")
                        .append(startWeight)
                        .append(", end = ")
                        .append(goalWeight)
                        .append(", fitId = ")
                       .append(fitId)
                       .append(", account = ")
                        .append(fitAccount);
                // Losing weight needs a goal not above the start, gaining muscle one not below it
                if (fitType == 0) {
                    // Example: for type 0, start 70 with goal 72 is rejected with the decrease
                    // message, and goal 70 passes. Type 2 rejects goal 68 against start 70. Type 1
                    // and any other code skip both checks.
                    if (startWeight < goalWeight) {
                        showToast(getString(R.string.msg_plan_fit_decrease));
                        return;
                    }
                } else if (fitType == 2) {
                    if (startWeight > goalWeight) {
                        showToast(getString(R.string.msg_plan_fit_increase));
                        return;
                    }
                }


                // Both weights go into the account before either branch, so the request parameters
                // below read them back from it.
                fitAccount.setStartWeight(startWeight);
                fitAccount.setGoalWeight(goalWeight);
                // With id 0 the account is written through HawkStore with no server request, and
                // the screen closes at once.
                if(fitAccount.getId()==0){
                    HawkStore.setFitAccount(fitAccount);
                    AppState.getInstance().fitAccountChanged = true;
                    showToast(getString(R.string.msg_save_success));
                    close();
                }else{
                    // The dialog is shown only while attached. It is not cancelable, so it stays
                    // up until onError, onNext or onDestroyView dismisses it.
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog == null) {
                                    progressDialog = new ProgressDialog(getActivity());
                                }
                                progressDialog.setMessage("");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                            }
                        });
                    }
                    // Profile fields plus both new weights, each turned into text by
                    // String.valueOf; bongFitUserId carries the non-zero id that chose this
                    // branch.
                    LoginedParams params = new LoginedParams();
                    params.append("birthday", String.valueOf(fitAccount.getBirthday()));
                    params.append("gender", String.valueOf(fitAccount.getGender()));
                    params.append("bongFitUserId", String.valueOf(fitAccount.getId()));
                    params.append("name", String.valueOf(fitAccount.getName()));
                    params.append("height", String.valueOf(fitAccount.getHeight()));

                    params.append("startWeight", String.valueOf(fitAccount.getStartWeight()));
                    params.append("goalWeight", String.valueOf(fitAccount.getGoalWeight()));

                    // The request runs on the io scheduler, and its callbacks come back on the
                    // main thread, so they can touch views and the dialog.
                    Subscription addFitSubscription = BongApp.getComponent().getApi().putFitUser(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseModel>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("FitGoalEndFragment", "onError: " ,e );
                                    // The fragment may have detached while the request ran, and
                                    // getString needs it attached; then nothing is shown and
                                    // onDestroyView has already closed the dialog.
                                    if (isAdded()) {
                                        showToast(getString(R.string.msg_net_abnormal));
                                        dismissProgress();
                                    }
                                }

                                @Override
                                public void onNext(BaseModel fitAddBaseModel) {
                                    new StringBuilder().append("onNext() called with: fitAddBaseModel = [").append(fitAddBaseModel).append("]");
                                    // Only a successful result saves the account through the
                                    // account manager and closes; a failed result leaves the
                                    // screen open with the dialog gone so the user can try again.
                                    if (isAdded()) {
                                        dismissProgress();
                                        if (fitAddBaseModel.success()) {
                                            BongApp.getComponent().getFitAccountManager().saveAccount(fitAccount);
                                            AppState.getInstance().fitAccountChanged = true;
                                            showToast(getString(R.string.msg_save_success));
                                            close();
                                        } else {
                                            showToast(getString(R.string.msg_save_failed));
                                        }
                                    }
                                }
                            });
                    getCompositeSubscription().add(addFitSubscription);
                }
            }
        });
    }

    /**
     * Shows the weight, the calcRoundedRatio result as BMI, and the level text and background that
     * BmiLevel.getType picks for it. The isAdded check guards getString and getResources, which
     * need an attached fragment.
     */
    private void refreshValues(float newValue) {
        if (isAdded()) {
            float bmi = AppUtils.calcRoundedRatio(newValue, fitAccount.getHeight());
            tvWeightValue.setText(String.valueOf(newValue));
            tvBmiValue.setText(String.valueOf(bmi));
            FitLevels.BmiLevel type = FitLevels.BmiLevel.getType(bmi);
            itemTvState.setText(getString(type.getTextId()));
            itemTvState.setBackground(getResources().getDrawable(type.getTextBgId()));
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
     * Writes the three keys onCreate reads; weight becomes startWeight and type the goal code
     * checked on save.
     */
    public static FitGoalEndFragment newInstance(final float weight, int type, final int fitId) {

        Bundle args = new Bundle();
        args.putInt("fit_type", type);
        args.putFloat("fit_start", weight);
        args.putInt("fit_id", fitId);
        FitGoalEndFragment fragment = new FitGoalEndFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when detached. The null and isShowing checks cover a dialog never created or
     * already closed, so repeated calls are harmless.
     */
    protected final void dismissProgress() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Closing before the view goes keeps the non-cancelable dialog from staying up when the
        // fragment leaves during a pending request.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
