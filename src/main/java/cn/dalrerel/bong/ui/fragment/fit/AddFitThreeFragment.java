/*
 * Asks for the height on a vertical ruler as the last step of adding a FitAccount. Without
 * temporary weight data in HawkStore, it moves on to AddFitEndFragment. With that data and a bound
 * device, it connects if needed and sends the account to the server through putFitUser. On
 * success, it saves the account and the pending weight record with the new ids, then sends a
 * profile command to the device. Once the device answers or fails, it opens FitProActivity for the
 * new account and closes. A single progress dialog, shown and dismissed on the UI thread, covers
 * the connect and submit steps.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitAdd;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.widget.VerticalRulerView;

import com.rqg.common.R;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AlarmRequest;
import unnamed.CommandEncoder;
import unnamed.DensityUtil;
import unnamed.FitIndicatorFactory;
import unnamed.HawkStore;
import unnamed.HexUtil;
import unnamed.ResponseCallback;
import unnamed.SelectionListener;
import unnamed.ToastUtil;
import unnamed.ToastUtils;

public class AddFitThreeFragment extends BaseFragment {

    @BindView(R.id.title_left)
    IconTextView titleLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.vr_fit_height)
    VerticalRulerView verticalRulerView;
    @BindView(R.id.btn_fit_end)
    TextView btnAdd;
    /**
     * Replaced in onViewCreated by a default based on gender and kept equal to the ruler's value
     * by its listener, so a tap always reads the last value picked.
     */
    private int height = 170;
    private ProgressDialog progressDialog;
    /**
     * Read from the "fit_add_account" argument written by newInstance. Without it, the page goes
     * back at once.
     */
    private FitAccount account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            account = (FitAccount) getArguments().getSerializable("fit_add_account");
        }
        if (account == null) {
            back();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_fit_3, container, false);
        ButterKnife.bind(this, root);
        setCustomStatusColor(R.color.color_text_white);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gender 0 (male) starts the ruler at 175, and any other gender starts it at 160.
        if (account.getGender() == 0) {
            height = 175;
        } else {
            height = 160;
        }

        // Gives the ruler its hint text, the starting height, the numbers 20 and 280, and two
        // sizes converted from 50 dp and 30 dp to pixels.
        verticalRulerView.setRange(getString(R.string.add_fit_3_hint), height, 20, 280,
                DensityUtil.dipToPx(getContext(), 50.0F),
                DensityUtil.dipToPx(getContext(), 30.0F));

        verticalRulerView.setValueChangeListener(new VerticalRulerView.OnValueChangeListener() {
            @Override
            public void onValueChanged(int value) {
                if (height != value) {
                    height = value;
                }
            }
        });
        //标题
        title.setText(getString(R.string.fit_hint_height));
        btnAdd.setText(getString(R.string.finish));
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The height goes into the account only at tap time, so moving the ruler without
                // tapping changes nothing.
                account.setHeight(height);
                // Temporary weight data decides the path. If it exists, the account is created at
                // once with the device. Otherwise, the flow continues to AddFitEndFragment.
                FitWeightModel fitWeightModel = HawkStore.getFitTempData();
                if (fitWeightModel != null) {
                    // Without a bound device, only a toast is shown, and the page neither submits
                    // nor navigates.
                    if (BongApp.getComponent().getUserManager().getUser().isBindFit()) {
                        // Submission starts either right away when the device is already
                        // connected, or from onConnected after connecting to the bound device's
                        // MAC.
                        if (!BongApp.getComponent().getConnectionManager().isConnected()) {
                            showProgress(getString(R.string.progress_check_imei));
                            // Submission only starts from onConnected. onConnectFailed just
                            // closes the progress dialog and shows a toast.
                            BongApp.getComponent().getConnectionManager().connect(BongApp.getComponent().getUserManager().getUser().getFit().getMac(), new SelectionListener() {
                                @Override
                                public boolean onConnectFailed(int code) {
                                    if (isAdded()) {
                                        dismissProgress();
                                        ToastUtils.showSuccessToast(getActivity(), getString(R.string.fit_is_connected));
                                    }
                                    return false;
                                }

                                @Override
                                public void onConnected() {
                                    submitFitUser();
                                }
                            });
                        } else {
                            submitFitUser();
                        }
                    } else {
                        ToastUtils.showSuccessToast(getActivity(), getString(R.string.fit_not_bond));
                    }
                } else {
                    // Passes the account with its height on to AddFitEndFragment. The back stack
                    // entry is named "search", and commitAllowingStateLoss does not throw if the
                    // state was already saved.
                    if (isAdded() && isResumed()) {
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        AddFitEndFragment fragment = AddFitEndFragment.newInstance(account);
                        transaction.add(R.id.common_container, fragment);
                        transaction.addToBackStack("search");
                        transaction.hide(AddFitThreeFragment.this);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        });

        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public static AddFitThreeFragment newInstance(FitAccount account) {
        Bundle args = new Bundle();
        AddFitThreeFragment fragment = new AddFitThreeFragment();
        args.putSerializable("fit_add_account", account);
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

    /**
     * Sends birthday, gender, name and height as strings. The progress message is replaced with an
     * empty one while the same dialog stays up.
     */
    final void submitFitUser() {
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
                        Log.e("AddFitThreeFragment", "onError: ", e);
                        // On a network or parse error, shows the add_fit_17 message and closes the
                        // progress dialog, but only while the fragment is still attached.
                        if (isAdded()) {
                            ToastUtils.showSuccessToast(getActivity(), getString(R.string.add_fit_17));
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onNext(BaseModel<FitAdd> fitAddBaseModel) {
                        new StringBuilder("onNext() called with: fitAddBaseModel = [").append(fitAddBaseModel).append("]");
                        // The server's user and sub ids, and the current user as parent, must be
                        // set on the account before it is saved, because the weight record below
                        // copies them.
                        if (fitAddBaseModel.success()) {
                            account.setId(fitAddBaseModel.getResult().getBongFitUserId());
                            account.setSubId(fitAddBaseModel.getResult().getSubId());
                            //补全完整AccountModel，以赋予将所创建的FitAccount所能感知到的主用户
                            account.setParentUserId(BongApp.getComponent().getUserManager().getUser().getId());
                            BongApp.getComponent().getFitAccountManager().saveAccount(account);
                            // This final local copy lets the device callbacks below reach the
                            // account.
                            final FitAccount account = AddFitThreeFragment.this.account;
                            // 体测设置个人资料 体重默认值
                            float defaultWeight = FitIndicatorFactory.calculateIdealWeight(account.getHeight());
                            FitWeightModel fitWeightModel = HawkStore.getFitTempData();
                            if (fitWeightModel != null) {
                                defaultWeight = fitWeightModel.getWeight();
                                // Cleared before saving, so the pending weight data is used only
                                // once. The saved record then carries the new fit user id and the
                                // parent user id.
                                HawkStore.setFitTempData((FitWeightModel) null);
                                fitWeightModel.setBongFitUserId(AddFitThreeFragment.this.account.getId());
                                fitWeightModel.setUserId(AddFitThreeFragment.this.account.getParentUserId());
                                BongApp.getComponent().getFitWeightRepository().save(fitWeightModel, true);
                            }
                            // Both callbacks end the same way (close the dialog, open
                            // FitProActivity for the new id, close this page). Only the toast
                            // differs, since the account already exists on the server.
                            AlarmRequest alarmRequest = new AlarmRequest(
                                    CommandEncoder.buildProfileCommand(account, defaultWeight),
                                    new ResponseCallback() {
                                        @Override
                                        public void onResponse(byte[] data) {
                                            new StringBuilder("添加用户 onReceive: ...resp - ").append(HexUtil.toHexString(data));
                                            if (isAdded()) {
                                                ToastUtil.showToast(getString(R.string.add_fit_18));
                                                dismissProgress();
                                                if (isAdded() && isResumed()) {
                                                    FitProActivity.startWithFitId(getActivity(), account.getId());
                                                    AddFitThreeFragment.this.close();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Exception exception) {
                                            Log.e("AddFitThreeFragment", "添加用户 onError: ", exception);
                                            if (isAdded()) {
                                                ToastUtil.showToast(getString(R.string.add_fit_16));
                                                dismissProgress();
                                                if (isAdded() && isResumed()) {
                                                    FitProActivity.startWithFitId(getActivity(), account.getId());
                                                    AddFitThreeFragment.this.close();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                            BongApp.getComponent().getConnectionManager().send(alarmRequest, null);
                        } else {
                            // Server code "5624" shows the fit_limit message, and any other failed
                            // response shows alarm_12. Both close the progress dialog.
                            if (TextUtils.equals(fitAddBaseModel.code, "5624")) {
                                ToastUtil.showToast(getString(R.string.fit_limit));
                                dismissProgress();
                            } else {
                                if (isAdded()) {
                                    ToastUtils.showSuccessToast(getActivity(), getString(R.string.alarm_12));
                                    dismissProgress();
                                }
                            }
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Posts the dismissal to the UI thread, so it can be called from device or network callbacks.
     * It does nothing when the fragment is detached or the dialog is not showing.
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

    /**
     * Creates one dialog the first time and reuses it after that. The dialog cannot be cancelled,
     * so the user waits until a callback dismisses it.
     */
    private void showProgress(final String message) {
        if (isAdded()) {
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
}
