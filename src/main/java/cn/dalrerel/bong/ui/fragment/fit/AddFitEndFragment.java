/*
 * Last step of adding a fit account: the account built earlier comes in through the arguments, and
 * the user picks a weight on a ruler while weight, BMI and BMI level update live. Next requires
 * that the current user has a bound fit device; if it isn't connected, the code connects to it by
 * its MAC address, and then uploadFitUser sends the profile to the server. On success the returned
 * ids are stored on the account, the account is saved, and a profile command with the chosen
 * weight goes to the band; the band's reply or error closes the screen. One lazily created
 * ProgressDialog serves every step.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import cn.dalrerel.bong.model.FitAdd;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.widget.HorizontalRulerView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AlarmRequest;
import unnamed.AppUtils;
import unnamed.CommandEncoder;
import unnamed.DensityUtil;
import unnamed.FitIndicatorFactory;
import unnamed.FitLevels;
import unnamed.HexUtil;
import unnamed.ResponseCallback;
import unnamed.SelectionListener;
import unnamed.ToastUtil;
import unnamed.ToastUtils;

public class AddFitEndFragment extends BaseFragment {

    private ProgressDialog progressDialog;

    /**
     * Passes the account as a Serializable argument under the key that onCreate reads back.
     */
    public static AddFitEndFragment newInstance(FitAccount fitAccount) {
        Bundle args = new Bundle();
        AddFitEndFragment fragment = new AddFitEndFragment();
        args.putSerializable("fit_add_account", fitAccount);
        fragment.setArguments(args);
        return fragment;
    }

    private FitAccount account;
    @BindView(R.id.title_left)
    IconTextView titleLeft;
    @BindView(R.id.tv_weight_value)
    TextView tvWeightValue;
    @BindView(R.id.tvBmiValue)
    TextView tvBmiValue;
    @BindView(R.id.item_tv_state)
    TextView itemTvState;
    @BindView(R.id.fitWeightRuler)
    HorizontalRulerView fitWeightRuler;
    @BindView(R.id.tvNext)
    TextView tvNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            account = (FitAccount) getArguments().getSerializable("fit_add_account");
        }
        // Every later step reads account, so a missing account sends the fragment back.
        if (account == null) {
            back();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_add_fit_end, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCustomStatusColor(R.color.bong_orange);
        // The starting weight is the ideal weight for the account's height, truncated and raised
        // to at least 10: an ideal weight of 63.7 starts the ruler at 63, and one of 8.2 starts it
        // at 10.
        float defaultWeight = FitIndicatorFactory.calculateIdealWeight(account.getHeight());
        defaultWeight = (int) (defaultWeight);
        if (defaultWeight < 10) {
            defaultWeight = 10;
        }
        // weight holds the current choice; buildProfileCommand later encodes it for the band.
        weight = defaultWeight;
        // Ruler dimensions are given in dp and converted to pixels for this screen's density.
        fitWeightRuler.setParam(DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 50), DensityUtil.dp2px(getContext(), 28), DensityUtil.dp2px(getContext(), 14), DensityUtil.dp2px(getContext(), 5), DensityUtil.dp2px(getContext(), 12));
        fitWeightRuler.setUserHeight(account.getHeight());
        // The default is passed with 10 and 250, the same 10 used as the floor above.
        fitWeightRuler.setRange(defaultWeight, 10, 250);
        // Labels are filled for the default weight before any ruler change arrives.
        updateWeightView(weight);
        fitWeightRuler.setValueChangeListener(new HorizontalRulerView.ValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                // Unchanged values are skipped, so repeated reports of the same position don't
                // reformat the labels.
                if (weight != value) {
                    weight = value;
                    updateWeightView(weight);
                }
            }
        });
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fit device must be bound before anything is uploaded; otherwise only a tip
                // is shown.
                if (BongApp.getComponent().getUserManager().getUser().isBindFit()) {
                    if (BongApp.getComponent().getConnectionManager().isConnected()) {
                        uploadFitUser();
                    } else {
                        // The dialog shows during the connection; once uploadFitUser starts, its
                        // message is replaced with an empty one.
                        showProgress(getString(R.string.connecting_band));
                        BongApp.getComponent().getConnectionManager().connect(BongApp.getComponent().getUserManager().getUser().getFit().getMac(), new SelectionListener() {
                            @Override
                            public void onConnected() {
                                // onConnected is the path that continues to the upload;
                                // onConnectFailed is handled as a failed connection.
                                uploadFitUser();

                            }

                            @Override
                            public boolean onConnectFailed(int code) {
                                // A failed connection dismisses the dialog and shows a message
                                // only while the fragment is still attached.
                                if (isAdded()) {
                                    dismissProgress();
                                    ToastUtils.showSuccessToast(getActivity(), getString(R.string.connect_band_failed));
                                }
                                return false;
                            }
                        });
                    }
                } else {
                    ToastUtils.showSuccessToast(getActivity(), getString(R.string.fit_not_bind_tip));

                }
            }
        });
    }

    private float weight = 0f;

    /**
     * BMI comes from the weight and the account's height via AppUtils.calcRoundedRatio, and the
     * level chosen for that BMI supplies both the label text and its background. Nothing happens
     * once the fragment is detached.
     */
    private void updateWeightView(float weight) {
        if (isAdded()) {
            float bmiValue = AppUtils.calcRoundedRatio(weight, account.getHeight());
            tvWeightValue.setText(String.valueOf(weight));
            tvBmiValue.setText(String.valueOf(bmiValue));
            FitLevels.BmiLevel level = FitLevels.BmiLevel.getType(bmiValue);
            itemTvState.setText(getString(level.getTextId()));
            itemTvState.setBackground(getResources().getDrawable(level.getTextBgId()));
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

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and dropped along with the view so it doesn't outlive its
        // window; the next showProgress builds a new one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends birthday, gender, name and height as strings; weight is not part of this request and
     * goes only to the band. The request runs on an io thread, its result arrives on the main
     * thread, and the subscription is kept with the fragment's others.
     */
    final void uploadFitUser() {
        showProgress("");
        LoginedParams params = new LoginedParams();
        params.append("birthday", String.valueOf(account.getBirthday()));
        params.append("gender", String.valueOf(account.getGender()));
        params.append("name", String.valueOf(account.getName()));
        params.append("height", String.valueOf(account.getHeight()));
        Subscription subscription = BongApp.getComponent().getApi().putFitUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<FitAdd>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("AddFitEndFragment", "onError: ", e);
                        if (isAdded()) {
                            ToastUtils.showSuccessToast(getActivity(), getString(R.string.NetworkErrorRetry));
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onNext(BaseModel<FitAdd> fitAddBaseModel) {
                        new StringBuilder("onNext() called with: fitAddBaseModel = [").append(fitAddBaseModel).append("]");

                        // A reply counts as success only if it says so and carries a result;
                        // anything else falls to the failure branch.
                        if (fitAddBaseModel.success() && fitAddBaseModel.getResult() != null) {
                            // The server's ids and the current user's id are set on the account
                            // before it is saved, so the stored record carries them.
                            account.setId(fitAddBaseModel.getResult().getBongFitUserId());
                            account.setSubId(fitAddBaseModel.getResult().getSubId());
                            account.setParentUserId(BongApp.getComponent().getUserManager().getUser().getId());
                            // Saving comes before the band command, so the account stays stored
                            // even if the band later reports an error.
                            BongApp.getComponent().getFitAccountManager().saveAccount(account);
                            // send the new user's profile and weight to the band
                            byte[] data = CommandEncoder.buildProfileCommand(account, weight);
                            // The screen closes on either the band's reply or its error, with a
                            // different toast for each, and only while the fragment is attached.
                            BongApp.getComponent().getConnectionManager().send(new AlarmRequest(data, new ResponseCallback() {
                                @Override
                                public void onResponse(byte[] value) {
                                    new StringBuilder("添加用户 onReceive: ...resp - ").append(HexUtil.toHexString(value));
                                    if (isAdded()) {
                                        ToastUtil.showToast(getString(R.string.upload_success));
                                        dismissProgress();
                                        close();

                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    Log.e("AddFitEndFragment", "添加用户 onError: ", e);
                                    if (isAdded()) {
                                        ToastUtil.showToast(getString(R.string.fit_add_user_failed));
                                        dismissProgress();
                                        close();
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }
                            }), null);
                        } else {
                            // This server code shows the duplicate-account message and leaves the
                            // screen open. Other failures show the generic upload-failed toast
                            // while the fragment is attached.
                            if (TextUtils.equals(fitAddBaseModel.code, "5624")) {
                                ToastUtil.showToast(getString(R.string.DalrerelAccountDuplicate));
                                dismissProgress();
                                return;
                            }
                            if (isAdded()) {
                                ToastUtils.showSuccessToast(getActivity(), getString(R.string.upload_failed));
                                dismissProgress();
                            }
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Posted to the UI thread so callbacks on any thread can call it. It does nothing when the
     * fragment is detached or no dialog is showing.
     */
    protected final void dismissProgress() {
        if (isAdded())
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
    }

    /**
     * Reuses the single dialog, creating it on first use, and makes it non-cancelable so the user
     * can't dismiss it while a connection or upload is pending. Like dismissProgress, it does
     * nothing when the fragment is detached.
     */
    private void showProgress(final String message) {
        if (isAdded())
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(getActivity());
                    }
                    progressDialog.setMessage(message);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });

    }
}
