/*
 * Runs the Fit settings screen, where click handling, the weight-unit radio group and the firmware
 * and unbind flows share one lazily created progress dialog. A firmware check goes through the
 * updater for the Fit's band type and then, on the main thread, either opens the firmware update
 * screen in CommonActivity or shows a toast. Unbinding asks for confirmation and tries to connect
 * to the band. It then calls the server, clears the stored Fit, sends the band a user-id command
 * and tears down the connection and session. Unit changes and a successful unbind are broadcast,
 * and the target fragment is refreshed after unbinding.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.fragment.BongDialogFragment;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AlarmRequest;
import unnamed.BaseFirmwareUpdater;
import unnamed.BongModel;
import unnamed.CommandEncoder;
import unnamed.DebouncedClickListener;
import unnamed.ErrorIcons;
import unnamed.FirmwareUpdateHelper;
import unnamed.HexUtil;
import unnamed.ResponseCallback;
import unnamed.SelectionListener;
import unnamed.ToastUtils;

/**
 * Settings page for the bound Fit. It shows the firmware version, checks for firmware updates,
 * unbinds the Fit and switches the weight unit between jin and kg. Changes are announced as a
 * local broadcast on "cn.dalrerel.bong.fit_setup_change" with a "state" extra.
 */
public class BongFitSetupFragment extends BaseFragment {

    private static final String TAG = "BongFitSetupFragment";

    @BindView(R.id.tv_sys_version)
    TextView tvSysVersion;
    @BindView(R.id.rl_firmware_update)
    RelativeLayout rlFirmwareUpdate;
    @BindView(R.id.rl_unbind)
    RelativeLayout rlUnbind;

    /**
     * Badge beside the firmware row; its visibility is set in onResume by FirmwareUpdateHelper.
     */
    @BindView(R.id.red_point)
    View mRedPoint;
    /**
     * Holds radioBtnJin and radioBtnKg; its listener is attached only after the initial check is
     * set, so restoring the saved unit does not save or broadcast again.
     */
    @BindView(R.id.radio_weight)
    RadioGroup radioGroup;

    @BindView(R.id.radio_btn_jin)
    RadioButton radioBtnJin;

    @BindView(R.id.radio_btn_kg)
    RadioButton radioBtnKg;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fit_setup, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rlUnbind.setOnClickListener(clickListener);
        rlFirmwareUpdate.setOnClickListener(clickListener);

        // A true stored flag means jin, so jin is checked; false selects kg.
        if (BongApp.getComponent().getUserManager().isKgOrJin()) {
            radioBtnJin.setChecked(true);
        } else {
            radioBtnKg.setChecked(true);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the jin button counts as kg, so the stored flag is true only
                // for jin.
                if (checkedId == R.id.radio_btn_jin) {
                    BongApp.getComponent().getUserManager().saveKgOrJin(true);
                } else {
                    BongApp.getComponent().getUserManager().saveKgOrJin(false);
                }
                // The change is announced after it is saved, so listeners reading the user manager
                // see the new unit.
                broadcastFitSetupState("unit");
            }
        });
    }

    /**
     * The caller becomes the target fragment with request code 0; after a successful unbind its
     * onResume is called to refresh it. The argument bundle is empty.
     */
    public static BongFitSetupFragment newInstance(Fragment targetFragment) {

        Bundle args = new Bundle();
        BongFitSetupFragment fragment = new BongFitSetupFragment();
        fragment.setTargetFragment(targetFragment, 0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both the version label and the firmware badge are refreshed each time the page comes back,
     * since an update or unbind done elsewhere may have changed them.
     */
    @Override
    public void onResume() {
        super.onResume();
        showFirmwareVersion();
        // The check is registered on the composite subscription so it is tracked with the
        // fragment's other work.
        FirmwareUpdateHelper.checkFirmwareVisibility(getCompositeSubscription(), mRedPoint, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Does nothing when the fragment is detached; when no Fit is stored or its version is empty,
     * the label keeps whatever text it had, so after an unbind the old version stays visible.
     */
    final void showFirmwareVersion() {
        if (isAdded()) {
            User user = BongApp.getComponent().getUserManager().getUser();
            if (user.getFit() != null && !TextUtils.isEmpty(user.getFit().getVersion())) {
                // For example a stored version "1.2.3" is shown as "V1.2.3".
                tvSysVersion.setText(String.valueOf("V" + user.getFit().getVersion()));
            }
        }
    }

    /**
     * A fragment shown again through hide and show gets no onResume, so the version is refreshed
     * here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showFirmwareVersion();
        }
    }

    /**
     * Created on first use by showProgress and set back to null by dismissProgress, so each wait
     * gets a new dialog built with the current activity.
     */
    private ProgressDialog progressDialog;

    /**
     * Shared by the firmware and unbind rows; the row's view id picks the flow.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.rl_firmware_update:
                    final Bong bong = BongApp.getComponent().getUserManager().getUser().getFit();
                    // A Fit with an empty MAC counts as not bound, and the user is told to bind
                    // first.
                    if (bong != null && !TextUtils.isEmpty(bong.getMac())) {
                        showProgress(getString(R.string.please_wait));
                        // The updater is picked by the Fit's band type. Its callbacks touch the UI
                        // only through runOnUiThread and only while the fragment is still added,
                        // since getActivity would be null after detaching.
                        BaseFirmwareUpdater.getInstance(bong.getBongType()).startUpdate(new BaseFirmwareUpdater.UpdateCallback() {

                            // Reached when an update is needed and a DFU address is known; that
                            // address is passed on to the update screen.
                            @Override
                            public void onNeedUpdate(final String dfuMac, final FirmwareInfo info) {
                                new StringBuilder("onDfuModel: info = ").append(info).append(", dfuMac = ").append(dfuMac);
                                if (isAdded()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgress();
                                            startToUpdate(dfuMac, info);
                                        }
                                    });
                                }
                            }

                            // The error type string is turned into a message resource by
                            // ErrorIcons and shown as a warning toast once the dialog is gone.
                            @Override
                            public void onError(final String type) {
                                Log.e(TAG, "onError: type = " + type);
                                if (isAdded()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgress();
                                            ToastUtils.showWarningToast(getActivity(), getString(ErrorIcons.getErrorMessageRes(type)));
                                        }
                                    });
                                }
                            }

                            // The version label is refreshed first, since the check may have
                            // updated the stored Fit. When ready is true the update screen opens
                            // with no DFU address; otherwise the user is told the firmware is
                            // current.
                            @Override
                            public void onCheckResult(final boolean ready, final FirmwareInfo info) {
                                if (isAdded()) {
                                    getActivity().runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            dismissProgress();
                                            showFirmwareVersion();
                                            if (ready) {
                                                startToUpdate(null, info);
                                            } else {
                                                ToastUtils.showToastResource(getActivity(), R.string.current_version_is_latest);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        if (isAdded()) {
                            ToastUtils.showErrorToast(getActivity(), getString(R.string.bind_fit_first));
                        }
                    }
                    break;
                case R.id.rl_unbind:
                    // The dialog is only shown while the fragment is resumed, so a click landing
                    // during a pause does not open it.
                    if (isAdded() && isResumed()) {
                        BongDialogFragment dialogFragment = new BongDialogFragment();
                        dialogFragment.setCancel(getString(R.string.cancel));
                        dialogFragment.setConfirm(getString(R.string.confirm));
                        dialogFragment.setContent(getString(R.string.do_you_want_to_unbind));
                        dialogFragment.setOnDialogConfirmClickListener(new BongDialogFragment.ConfirmClickListener() {
                            @Override
                            public void onConfirm() {
                                User user = BongApp.getComponent().getUserManager().getUser();
                                // Confirming does nothing unless the user is still bound to a Fit,
                                // which also keeps getFit() non-null for the MAC lookup below.
                                if (user.isBindFit()) {
                                    showProgress(getString(R.string.service_wait));
                                    // When already connected the server call starts at once;
                                    // otherwise a connection to the Fit's MAC is tried first.
                                    if (BongApp.getComponent().getConnectionManager().isConnected()) {
                                        unbindFit();
                                    } else {
                                        BongApp.getComponent().getConnectionManager().connect(user.getFit().getMac(), new SelectionListener() {

                                            @Override
                                            public void onConnected() {
                                                unbindFit();
                                            }

                                            // A failed connection does not stop the unbind: the
                                            // server call still runs and false is returned to the
                                            // connection manager.
                                            @Override
                                            public boolean onConnectFailed(int code) {
                                                unbindFit();
                                                return false;
                                            }
                                        });
                                    }
                                }
                            }
                        });
                        dialogFragment.show(getChildFragmentManager(), null);
                    }
                    break;
            }
        }
    };

    /**
     * Opens CommonActivity on its "bong_firmware_update" fragment with the firmware info, the DFU
     * address (null when taken from onCheckResult) and the BONG_FIT model name as extras.
     */
    private void startToUpdate(String dfuMac, FirmwareInfo info) {
        new StringBuilder("startToUpdate: dfu = ").append(dfuMac).append(",info = ").append(info);
        Intent intent = new Intent(getActivity(), CommonActivity.class);
        intent.putExtra("firmware_firm_info", info);
        intent.putExtra("firmware_dfu_mac", dfuMac);
        intent.putExtra("bong_bind_type", BongModel.BONG_FIT.toString());
        intent.putExtra("fragment_path", "bong_firmware_update");
        startActivity(intent);
    }

    /**
     * The request runs on the io scheduler and its results arrive on the main thread. Only a
     * non-null result whose success() is true changes local state; a failed or unsuccessful call
     * leaves the stored Fit in place and shows a toast.
     */
    final void unbindFit() {
        LoginedParams params = new LoginedParams();
        // LoginedParams is built empty here; whatever it carries comes from its own class.
        Subscription s =
                BongApp.getComponent()
                        .getApi()
                        .unBindFit(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Transport errors end the wait and show the operate_fail text, but
                            // only while the fragment is attached.
                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, "onError ", e);
                                if (isAdded()) {
                                    ToastUtils.showSuccessToast(getActivity(), getString(R.string.operate_fail));
                                    dismissProgress();
                                }
                            }

                            @Override
                            public void onNext(BaseModel baseModel) {
                                new StringBuilder("onNext stringBaseModel = ").append(baseModel);
                                if (isAdded()) {
                                    if (baseModel != null && baseModel.success()) {
                                        // The stored user is changed and saved before anything
                                        // else, so the unbind holds locally even if the command to
                                        // the band fails.
                                        User storedUser = BongApp.getComponent().getUserManager().getUser();
                                        storedUser.setFit(null);
                                        BongApp.getComponent().getUserManager().saveUser(storedUser);
                                        BongApp.getComponent().getUserManager().setUserDirty(false);
                                        final User user = BongApp.getComponent().getUserManager().getUser();
                                        // The command carries the user's numeric id. Whether the
                                        // band replies or the send fails, the connection is reset,
                                        // closed and released and the session module is reset, so
                                        // no link to the unbound Fit stays open.
                                        byte[] cmd = CommandEncoder.buildUserIdCommand(user.getId().intValue());
                                        BongApp.getComponent().getConnectionManager().send(new AlarmRequest(cmd, new ResponseCallback() {
                                            @Override
                                            public void onReceive(byte[] rsp) {
                                                new StringBuilder("onReceive: rsp = ").append(HexUtil.toHexString(rsp));
                                                BongApp.getComponent().getConnectionManager().reset();
                                                BongApp.getComponent().getConnectionManager().close();
                                                BongApp.getComponent().getConnectionManager().release();
                                                BongApp.getComponent().getSessionModule().reset();
                                            }

                                            @Override
                                            public void onFinish() {

                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                BongApp.getComponent().getConnectionManager().reset();
                                                BongApp.getComponent().getConnectionManager().close();
                                                BongApp.getComponent().getConnectionManager().release();
                                                BongApp.getComponent().getSessionModule().reset();
                                            }
                                        }), null);
                                        // The broadcast and the dialog dismissal run right after
                                        // the command is queued, without waiting for the band's
                                        // reply.
                                        broadcastFitSetupState("unbind");
                                        dismissProgress();
                                        // The target fragment's onResume is called directly so it
                                        // redraws for the unbound state; it is skipped when no
                                        // target was set.
                                        if (getTargetFragment() != null) {
                                            getTargetFragment().onResume();
                                        }
                                    } else {
                                        dismissProgress();
                                        ToastUtils.showSuccessToast(getActivity(), getString(R.string.unbind_failed));
                                    }
                                }
                            }
                        });
        // The subscription is added to the fragment's composite subscription so it is tracked with
        // the fragment's other work.
        getCompositeSubscription().add(s);
    }

    /**
     * The same intent goes out both as a local broadcast and as a broadcast through the activity,
     * so receivers on either path see it. Callers pass "unit" or "unbind" as the state.
     */
    private void broadcastFitSetupState(final String state) {
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        Intent intent = new Intent("cn.dalrerel.bong.fit_setup_change");
        intent.putExtra("state", state);
        mLocalBroadcastManager.sendBroadcast(intent);
        getActivity().sendBroadcast(intent); // Home listens on the app's context
    }

    /**
     * Reuses the open dialog and only swaps its message, so a second call while waiting does not
     * stack dialogs. It cannot be cancelled by the user, so every flow that shows it must dismiss
     * it.
     */
    final void showProgress(final String content) {
        if (isAdded()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(content);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * The field is cleared only when a showing dialog is dismissed. A dialog that exists but is
     * not showing is kept and reused by the next showProgress.
     */
    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgress();
        // Also drops a dialog that exists but is not showing, so a new view never reuses one tied
        // to the old activity.
        progressDialog = null;
    }
}
