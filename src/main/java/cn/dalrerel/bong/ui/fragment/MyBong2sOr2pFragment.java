/*
 * Shows the bound band's settings page and runs its device actions: unbinding, restarting and
 * checking for firmware. onCreate takes the band model from the current user, or calls back() when
 * no band is bound. The view is then bound and its action rows share one click listener, while
 * onResume and onHiddenChanged refresh the version label from the stored user. Unbind, restart and
 * firmware check each open the one shared progress dialog and close it from their result
 * callbacks, guarded by isAdded() so late callbacks skip the UI. The unbind call runs on RxJava's
 * io scheduler and returns on the main thread, and its subscription joins the composite
 * subscription. The firmware callbacks post their UI work with runOnUiThread themselves.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AlarmRequest;
import unnamed.AlarmSyncRequest;
import unnamed.BaseFirmwareUpdater;
import unnamed.BleCallback;
import unnamed.BongDeviceManager;
import unnamed.BongModel;
import unnamed.CommandEncoder;
import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import unnamed.ErrorIcons;
import unnamed.FirmwareUpdateHelper;
import unnamed.HexUtil;
import unnamed.ParamUtils;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;

public class MyBong2sOr2pFragment extends BaseFragment {

    @BindView(R.id.rl_firmware_update)
    RelativeLayout rlFirmwareUpdate;
    @BindView(R.id.rl_restart)
    RelativeLayout rlRestart;
    @BindView(R.id.rl_unbind)
    RelativeLayout rlUnbind;
    @BindView(R.id.tv_sys_version)
    TextView tvSysVersion;
    @BindView(R.id.v_red_point)
    View mRedPoint;
    @BindView(R.id.nx2_gesture_pan)
    RelativeLayout mNx2GesturePan;
    @BindView(R.id.gesture_group)
    LinearLayout mGestureGroup;
    @BindView(R.id.title_left)
    IconTextView mTitleLeft;
    @BindView(R.id.title_right)
    IconTextView mTitleRight;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Created lazily by showProgress and reused while it stays non-null; dismissProgress and
     * onDestroyView reset it to null, so the next action builds a fresh dialog.
     */
    ProgressDialog progressDialog;
    BongDeviceManager bongManager;
    /**
     * Starts as BONG_2S and is replaced in onCreate by the bound band's model. It then selects the
     * title text, the firmware updater instance and the bong_bind_type extra sent to the update
     * screen.
     */
    BongModel bongType = BongModel.BONG_2S;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no bound band, back() is called and bongType keeps its BONG_2S default, which
        // onViewCreated still uses for the title if it runs.
        if (BongApp.getComponent().getUserManager().getUser().isBind()) {
            bongType = BongApp.getComponent().getUserManager().getUser().getBong().getBongType();
        } else {
            back();
        }
    }

    /**
     * Fields must be bound before listeners are attached. clickListener is a field initializer, so
     * it already exists here. The firmware, restart, unbind and back-arrow views all go to that
     * one listener, and the gesture row is wired separately in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mybong_2s_or_2p, container, false);

        ButterKnife.bind(this, view);

        rlUnbind.setOnClickListener(clickListener);
        rlRestart.setOnClickListener(clickListener);
        mTitleLeft.setOnClickListener(clickListener);

        rlFirmwareUpdate.setOnClickListener(clickListener);

        setCustomStatusColor(R.color.white);

        return view;
    }

    /**
     * The gesture group is shown and its row wired only when the user manager reports gesture
     * support; otherwise it is GONE, takes no space and its row gets no listener.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (BongApp.getComponent().getUserManager().isGestureSupported()) {
            mGestureGroup.setVisibility(View.VISIBLE);
            mNx2GesturePan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUmengEvent("device_gesture_book");
                    // The help fragment is shown through the child fragment manager with no tag,
                    // so each tap adds a new instance.
                    GestureHelpFragment helpFragment = new GestureHelpFragment();
                    helpFragment.show(getChildFragmentManager(), null);
                }
            });
        } else {
            mGestureGroup.setVisibility(View.GONE);
        }
        // bongType is already settled by onCreate at this point. The right title icon is INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        mTitle.setText(getString(R.string.string_my_bong_tab_title_bong, bongType.getName(getContext())));
        mTitleRight.setVisibility(View.INVISIBLE);
    }

    /**
     * The argument bundle is empty; the fragment reads everything it needs from the user manager
     * rather than from arguments.
     */
    public static MyBong2sOr2pFragment newInstance() {

        Bundle args = new Bundle();

        MyBong2sOr2pFragment fragment = new MyBong2sOr2pFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the label and the red point follow whatever the stored user and
        // the firmware helper report at that moment. The red point check is tied to the fragment's
        // composite subscription.
        refreshSysVersion();
        FirmwareUpdateHelper.checkFirmwareVisibility(getCompositeSubscription(), mRedPoint, false);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Prefixes the stored version with V, e.g. a stored version 1.2.3 shows as V1.2.3. With no
     * user, no band or an empty version the label keeps its previous text instead of being
     * cleared. The isAdded() guard lets the firmware callback call this safely after the fragment
     * is detached.
     */
    final void refreshSysVersion() {
        if (isAdded()) {
            User userModel = BongApp.getComponent().getUserManager().getUser();
            if (userModel != null && userModel.getBong() != null && !TextUtils.isEmpty(userModel.getBong().getVersion())) {
                tvSysVersion.setText("V" + userModel.getBong().getVersion());
            }
        }
    }

    /**
     * Showing or hiding a fragment through a transaction does not call onResume, so the version is
     * refreshed here whenever the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshSysVersion();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is going away, so any open dialog is closed. The later null assignment also
        // drops a dialog that exists but is not showing, which dismissProgress leaves in place.
        dismissProgress();
        progressDialog = null;
    }

    /**
     * progress dialog
     *
     * @param text message
     */
    private void showProgress(String text) {
        // When the fragment is detached no dialog is built, because getActivity() may be null and
        // the dialog needs it.
        if (!isAdded()) return;
        // Repeated calls reuse the same dialog and only change its message, so no dialogs stack.
        // It is not cancelable, so the user cannot close it while a request is running.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(text);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * dismiss dialog
     */
    final void dismissProgress() {
        // Only a showing dialog is dismissed and released. Calling this twice, or before any
        // showProgress, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Shared by the back arrow and the three action rows, and dispatched by the clicked view's id.
     * Any other id reaches default and does nothing.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.title_left:
                    close();
                    break;
                //取消绑定
                case R.id.rl_unbind:
                    onUmengEvent("devicemy_unbind");
                    // Nothing is sent until the user confirms in the dialog; the second Runnable
                    // passed here does nothing.
                    DialogUtils.showDialogWithNeutral(getActivity(), getString(R.string.string_unbind_tip), new Runnable() {
                        @Override
                        public void run() {
                            showProgress(getString(R.string.string_waitting));
                            LoginedParams loginedParams = new LoginedParams();
                            // The request is a fresh LoginedParams with nothing set here. It runs
                            // on the io scheduler and is delivered on the main thread, so the
                            // callbacks may touch views. The subscription is kept in the
                            // fragment's composite subscription.
                            Subscription subscription = BongApp.getComponent().getApi().unbindBongDevices(loginedParams)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<BaseModel>() {
                                        @Override
                                        public void onCompleted() {
                                            // After onNext returns this closes the dialog. In the
                                            // connected branch that happens before the band
                                            // answers the BLE request, and it does nothing if a
                                            // branch already closed the dialog.
                                            if (isAdded()) {
                                                dismissProgress();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Log.e("MyBong2sOr2pFragment", "onError ", e);
                                            // The server call failed, so the local binding is left
                                            // untouched and the user stays on this screen.
                                            if (isAdded()) {
                                                ToastUtils.showSuccessToast(getActivity(), getString(R.string.string_unbind_error));
                                                dismissProgress();
                                            }
                                        }

                                        @Override
                                        public void onNext(BaseModel stringBaseModel) {
                                            new StringBuilder("onNext stringBaseModel = ").append(stringBaseModel);
                                            // A null model, or one whose success() is false,
                                            // counts as a refused unbind. Only a toast is shown,
                                            // the binding is kept, and onCompleted closes the
                                            // dialog.
                                            if (stringBaseModel != null && stringBaseModel.success()) {
                                                //如果连接蓝牙，则先恢复出厂设置
                                                if (BongApp.getComponent().getBleManager().isConnected()) {
                                                    // The request carries
                                                    // CommandEncoder.buildQueryBatteryCommand(). Local
                                                    // cleanup runs only from this request's onComplete
                                                    // or onError, never before the band's reply or
                                                    // failure.
                                                    AlarmRequest request = new AlarmRequest(CommandEncoder
                                                            .buildQueryBatteryCommand(), new ResponseCallback() {
                                                        @Override
                                                        public void onReceive(byte[] data) {
                                                            new StringBuilder("恢复出厂设置成功 onReceive() called with: rsp = [")
                                                                    .append(HexUtil.toHexString(data)).append("]");
                                                        }

                                                        // The server has already accepted the unbind, so a
                                                        // BLE failure still runs the same local cleanup as
                                                        // onComplete.
                                                        @Override
                                                        public void onError(Exception cause) {
                                                            Log.e("MyBong2sOr2pFragment", "recoveryFactory onError: ", cause);

                                                            // Cleanup order: clear the band from the user and
                                                            // save it, disconnect and release the BLE manager,
                                                            // reset the device manager module, then close the
                                                            // activity. The shared state is cleared even if the
                                                            // fragment is detached; only the dialog and finish()
                                                            // are skipped then.
                                                            User user = BongApp.getComponent().getUserManager().getUser();
                                                            user.setBong(null);
                                                            BongApp.getComponent().getUserManager().saveUser(user);
                                                            BongApp.getComponent().getBleManager().disconnect();
                                                            BongApp.getComponent().getBleManager().release();
                                                            BongApp.getComponent().getDeviceManagerModule().reset();
                                                            if (isAdded()) {
                                                                dismissProgress();
                                                                getActivity().finish();
                                                            }
                                                        }

                                                        @Override
                                                        public void onComplete() {
                                                            User user = BongApp.getComponent().getUserManager().getUser();
                                                            user.setBong(null);
                                                            BongApp.getComponent().getUserManager().saveUser(user);
                                                            BongApp.getComponent().getBleManager().disconnect();
                                                            BongApp.getComponent().getBleManager().release();
                                                            BongApp.getComponent().getDeviceManagerModule().reset();
                                                            if (isAdded()) {
                                                                dismissProgress();
                                                                getActivity().finish();
                                                            }
                                                        }
                                                    });

                                                    BongApp.getComponent().getBleManager().send(request);
                                                } else {
                                                    // With no BLE connection the band is not contacted,
                                                    // and the same cleanup runs at once.
                                                    User user = BongApp.getComponent().getUserManager().getUser();
                                                    user.setBong(null);
                                                    BongApp.getComponent().getUserManager().saveUser(user);
                                                    BongApp.getComponent().getBleManager().disconnect();
                                                    BongApp.getComponent().getBleManager().release();
                                                    BongApp.getComponent().getDeviceManagerModule().reset();
                                                    if (isAdded()) {
                                                        dismissProgress();
                                                        getActivity().finish();
                                                    }
                                                }
                                            } else {
                                                ToastUtils.showSuccessToast(getActivity(), getString(R.string.string_unbein_failure));
                                            }
                                        }
                                    });
                            getCompositeSubscription().add(subscription);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    break;
                case R.id.rl_restart:
                    onUmengEvent("devicemy_restart");
                    // Restart also waits for confirmation. The band's MAC must be known before any
                    // command goes out.
                    DialogUtils.showDialogWithNeutral(getActivity(), getString(R.string.string_bong_restart), new Runnable() {

                        @Override
                        public void run() {
                            Bong bong = BongApp.getComponent().getUserManager().getUser().getBong();
                            // A missing band or empty MAC stops here with an error toast; no
                            // progress dialog opens and nothing is sent.
                            if (bong == null || TextUtils.isEmpty(bong.getMac())) {
                                if (isAdded()) {
                                    ToastUtils.showErrorToast(getActivity(), getString(R.string.string_device_need_inquire));
                                }
                                return;
                            }
                            bongManager = BongApp.getComponent().getBleManager();
                            showProgress(getString(R.string.string_restarting));
                            // The payload is CommandEncoder.getEnabledFlag() encoded by
                            // ParamUtils. The outcome arrives through the BleCallback, and both of
                            // its branches close the dialog only while attached.
                            final String enabledAt = CommandEncoder.getEnabledFlag();
                            AlarmSyncRequest request = new AlarmSyncRequest(ParamUtils.encode(enabledAt), new BleCallback() {
                                @Override
                                public void onError(Exception cause) {
                                    Log.e("MyBong2sOr2pFragment", "onError: ", cause);
                                    if (isAdded()) {
                                        ToastUtils.showSuccessToast(getActivity(), getString(R.string.string_recovery_factoryed));
                                        dismissProgress();
                                    }

                                }

                                @Override
                                public void onSuccess() {
                                    if (isAdded()) {
                                        ToastUtils.showWarningToast(getActivity(), getString(R.string.string_recovery_fail));
                                        dismissProgress();
                                    }
                                }
                            });
                            // The request is tagged with the fragment's runtime class name.
                            BongApp.getComponent().getBleManager().send(request, MyBong2sOr2pFragment.this.getClass().getName());

                        }
                    }, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    break;
                //固件升级
                case R.id.rl_firmware_update:
                    onUmengEvent("devicemy_update");
                    // This is the same MAC check as for restart; without a MAC no updater is
                    // started and no dialog opens.
                    Bong bong = BongApp.getComponent().getUserManager().getUser().getBong();
                    if (bong == null || TextUtils.isEmpty(bong.getMac())) {
                        if (isAdded()) {
                            ToastUtils.showErrorToast(getActivity(), getString(R.string.string_device_need_inquire));
                        }
                        return;
                    }
                    showProgress(getString(R.string.string_device_info_fetching));
                    BaseFirmwareUpdater bongFirmwareUpdater;
                    // getInstance picks the updater for the model resolved in onCreate. Each
                    // callback below posts its UI work through runOnUiThread instead of assuming
                    // it is on the main thread, and checks isAdded() first because it needs
                    // getActivity() to post.
                    bongFirmwareUpdater = BaseFirmwareUpdater.getInstance(bongType);
                    bongFirmwareUpdater.startUpdate(new BaseFirmwareUpdater.UpdateCallback() {
                        @Override
                        public void onError(final String errorType) {
                            Log.e("MyBong2sOr2pFragment", "onError: type = " + errorType);
                            if (isAdded()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgress();
                                        // errorType is turned into a string resource by
                                        // ErrorIcons.getErrorMessageRes before the toast is shown.
                                        ToastUtils.showWarningToast(getActivity(), getString(ErrorIcons.getErrorMessageRes(errorType)));
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCheckResult(final boolean isDfuModel, final FirmwareInfo info) {
                            if (isAdded()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dialog closes and the label refreshes in every case.
                                        // When isDfuModel is true the user must confirm before the
                                        // update screen opens; when false, a toast only reports
                                        // that no update is needed.
                                        dismissProgress();
                                        refreshSysVersion();
                                        if (isDfuModel) {
                                            DialogUtils.showCustomDialog(getActivity()
                                                    , getString(R.string.string_device_update)
                                                    , getString(R.string.string_update_warning_1)
                                                    , getString(R.string.string_update_warning_2)
                                                    , new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The confirm action posts to the UI thread again
                                                            // and opens CommonActivity on the
                                                            // bong_firmware_update path with a null DFU MAC.
                                                            // onNeedUpdate instead passes the MAC it received.
                                                            getActivity().runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    onUmengEvent("device_update_start");
                                                                    Intent intent = new Intent(getActivity(), CommonActivity.class);
                                                                    intent.putExtra("firmware_firm_info", info);
                                                                    // The String cast picks the putExtra(String, String)
                                                                    // overload; a bare null would be ambiguous between
                                                                    // the overloads.
                                                                    intent.putExtra("firmware_dfu_mac", (String) null);
                                                                    // bongType travels as its toString() text, which the
                                                                    // update screen gets under bong_bind_type.
                                                                    intent.putExtra("bong_bind_type", bongType.toString());
                                                                    intent.putExtra("fragment_path", "bong_firmware_update");
                                                                    startActivity(intent);
                                                                }
                                                            });

                                                        }
                                                    }, new Runnable() {
                                                        @Override
                                                        public void run() {

                                                        }
                                                    });
                                        } else {
                                            ToastUtils.showToast(getActivity(), getString(R.string.string_no_need_update));
                                        }
                                    }
                                });
                            }

                        }

                        @Override
                        public void onNeedUpdate(final String dfuMac, final FirmwareInfo info) {
                            new StringBuilder("onDfuModel: info = ").append(info).append(", dfuMac = ").append(dfuMac);
                            if (isAdded()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgress();
                                        Intent intent = new Intent(getActivity(), CommonActivity.class);
                                        intent.putExtra("firmware_firm_info", info);
                                        intent.putExtra("firmware_dfu_mac", dfuMac);
                                        intent.putExtra("bong_bind_type", bongType.toString());
                                        intent.putExtra("fragment_path", "bong_firmware_update");
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

}
