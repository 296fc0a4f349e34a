/*
 * Drives the screen that binds a fit scale. It waits for a stable weight broadcast, then runs a
 * chain of band commands and server calls carried by the helper callbacks in this package. The
 * weight receiver starts the chain with a timestamp command. The callbacks then step through sync
 * flag, reset status, server account check and bind, then user, profile and day commands, and
 * finally sub-account profiles. The helpers share this fragment's mac and weightModel fields and
 * call back into showProgress, dismissProgress, cancelBinding, updateSubFitAccounts and
 * showBindSuccess. Any failure ends through cancelBinding, which tears down the connection and
 * returns RESULT_CANCELED to the target fragment.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.receiver.BodyTestReceiver;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.RunningTextView;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.AlarmRequest;
import unnamed.AlarmSyncRequest;
import unnamed.AppUtils;
import unnamed.FitIndicatorFactory;
import unnamed.CommandEncoder;
import unnamed.HexUtil;
import unnamed.ResponseCallback;

public class BongFitBindFragment extends BaseFragment {
    private static final String TAG = "BongFitBindFragment";

    private static final String BONG_X2_BIND = "bong_x2_bind";

    /**
     * Device address taken from the arguments in onCreate; the helpers strip its colons and change
     * its case before sending it to the server or storing it.
     */
    String mac;
    @BindView(R.id.view_switch)
    ViewSwitcher viewSwitch;
    @BindView(R.id.running_text)
    RunningTextView runningText;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_action_status)
    TextView tvActionStatus;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Receives the weight broadcasts. Status 1 means a finished reading: the first one with a
     * positive weight is kept as weightModel and starts the binding chain. Any other status shows
     * a live reading and switches to the binding view.
     */
    BroadcastReceiver weightReceiver = new BodyTestReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            FitWeightModel fitResponse = intent.getParcelableExtra("fit_weight_value");
            if (!isAdded()) {
                return;
            }
            if (fitResponse == null) {
                return;
            }

            if (fitResponse.getStatus() == 1) {
                // weightHandled lets only the first status-1 broadcast through; it is cleared
                // again only when a broadcast with another status arrives.
                if (!weightHandled) {

                    weightHandled = true;
                    Log.d(TAG, "onReceive: ...fitResponse = " + fitResponse);
                    // A zero or negative finished reading does not start binding; the screen
                    // returns to the check prompt and waits for a new measurement.
                    if (fitResponse.getWeight() > 0) {
                        weightModel = fitResponse;
                        // Unregistering here stops further readings from restarting the chain.
                        // onResume also skips registration once weightModel is set.
                        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(weightReceiver);
                        showProgress(getString(R.string.bong_fit_working_new, "."));
                        // First device step: the timestamp command, whose outcome SyncFlagCallback
                        // follows with the sync flag command.
                        AlarmSyncRequest request = new AlarmSyncRequest(CommandEncoder.buildTimestampCommand(), new SyncFlagCallback(BongFitBindFragment.this));
                        BongApp.getComponent().getConnectionManager().send(request, null);
                    } else {
                        updateActionStatus(true);
                    }

                    tvUnit.setText(getResources().getString(AppUtils.getWeightUnitResId()));
                    runningText.setAndRunTextNumber(AppUtils.scaleAndRound(fitResponse.getWeight()));
                }
            } else {
                // Clearing the flag lets the next finished reading be handled again after the user
                // steps back on.
                weightHandled = false;
                updateActionStatus(false);
                Log.d(TAG, "onReceive: ...fitResponse = " + fitResponse);
                tvUnit.setText(getResources().getString(AppUtils.getWeightUnitResId()));
                runningText.setAndRunTextNumber(AppUtils.scaleAndRound(fitResponse.getWeight()));
            }
        }
    };
    /**
     * Guards the receiver against handling the same finished reading more than once; see the
     * receiver for when it is set and cleared.
     */
    private boolean weightHandled = false;
    private ProgressDialog progressDialog;
    /**
     * The reading that began binding; null means binding has not started. UnbindDeviceCallback
     * reads its weight and showBindSuccess passes it on.
     */
    FitWeightModel weightModel = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mac = arguments.getString(BONG_X2_BIND);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bong_fit_bind, container, false);
        ButterKnife.bind(this, view);

        updateActionStatus(true);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBinding();
            }
        });
        return view;
    }

    /**
     * true shows the check prompt with Cancel visible, and false shows the binding text with
     * Cancel hidden. The switcher is kept so that child 0 is displayed exactly when show is true.
     */
    private void updateActionStatus(boolean show) {
        if (show) {
            tvActionStatus.setText(getString(R.string.bong_fit_check));
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvActionStatus.setText(getString(R.string.bong_fit_binding));
            tvCancel.setVisibility(View.INVISIBLE);
        }

        // showNext is called only when the displayed child disagrees with show. For example,
        // show=false with child 0 displayed gives false != true, so it advances to the other
        // child; a repeated call does nothing.
        if (show != (viewSwitch.getDisplayedChild() == 0)) {
            viewSwitch.showNext();
        }
    }


    @Override
    public boolean onBackPressed() {
        cancelBinding();
        // Returning true consumes the back press, so leaving always goes through the connection
        // teardown.
        return true;
    }

    /**
     * Used by every failure path of the chain as well as by Cancel and back. The connection is
     * released, its queued requests cancelled, then disconnected and reset before the target hears
     * RESULT_CANCELED and the fragment pops.
     */
    protected final void cancelBinding() {
        BongApp.getComponent().getConnectionManager().release();
        BongApp.getComponent().getConnectionManager().cancelAll();
        BongApp.getComponent().getConnectionManager().disconnect();
        BongApp.getComponent().getConnectionManager().reset();
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, new Intent());
        back();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and before binding starts; readings that arrive while
        // paused are lost.
        if (weightModel == null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(weightReceiver, new IntentFilter("cn.dalrerel.bong.fit_weight"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver may already have been removed after a valid reading; LocalBroadcastManager
        // ignores an unregister call for a receiver it does not hold.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(weightReceiver);
    }

    /**
     * The target fragment and request code given here receive the cancel result from
     * cancelBinding.
     */
    public static BongFitBindFragment newInstance(String mac, Fragment fragment, int targetRequestCode) {
        Bundle args = new Bundle();
        BongFitBindFragment bongX2Bind = new BongFitBindFragment();
        bongX2Bind.setTargetFragment(fragment, targetRequestCode);
        args.putString(BONG_X2_BIND, mac);
        bongX2Bind.setArguments(args);
        return bongX2Bind;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    final void dismissProgress() {
        if (!isAdded()) {
            return;
        }

        // Both dialog methods post to the UI thread so the device and network callbacks can call
        // them from any thread; they do nothing once the fragment is detached.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    void showProgress(final String message) {
        if (!isAdded()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // One dialog is created lazily and reused, so later steps only change its message.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(getActivity());
                }
                progressDialog.setMessage(message);
                // The dialog cannot be cancelled by the user; only dismissProgress closes it.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }

    /**
     * Writes each non-admin account's profile to the device one at a time, advancing to index + 1
     * after each reply or error. When index reaches the list size, binding is reported as a
     * success. For a list of [admin, a, b], calls with index 0, 1, 2 and 3 skip the admin, send a,
     * send b and then finish.
     */
    final void updateSubFitAccounts(final List<FitAccount> fitAccountList, final int index) {
        Log.d(TAG, "updateSubFitAccountToDevice() called with: fitAccountList Size = [" + fitAccountList.size() + "], index = [" + index + "]");
        if (index >= fitAccountList.size()) {
            showBindSuccess();
        } else {
            final FitAccount fitAccount = fitAccountList.get(index);
            // The admin profile was already sent by UnbindDeviceCallback, so it is skipped without
            // a device round trip.
            if (fitAccount.isAdmin()) {
                updateSubFitAccounts(fitAccountList, index + 1);
                return;
            }

            Log.d(TAG, "updateSubFitAccountToDevice: fitAccount = " + fitAccount);

            // The repository lookup runs on the io scheduler and the command is sent from the main
            // thread.
            Observable.just(fitAccount).subscribeOn(Schedulers.io()).map(new Func1<FitAccount, Float>() {
                @Override
                public Float call(FitAccount fitAccount) {
                    FitWeightModel fitWeightModel = BongApp.getComponent().getFitWeightRepository().getLatest(fitAccount.getId());
                    if (fitWeightModel != null) {
                        return fitWeightModel.getWeight();
                    }
                    // An account with no stored weight falls back to an ideal weight derived from
                    // its height.
                    return FitIndicatorFactory.calculateIdealWeight(fitAccount.getHeight());
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Float>() {
                @Override
                public void call(Float weightToSyncSubAccount) {
                    AlarmRequest alarmRequest = new AlarmRequest(CommandEncoder.buildProfileCommand(fitAccount, weightToSyncSubAccount), new ResponseCallback() {
                        @Override
                        public void onReceive(byte[] resp) {
                            Log.d(TAG, "更新子账户 onReceive: ...resp - " + HexUtil.toHexString(resp));
                            // Success and error both advance the index, so one failing sub-account
                            // does not stop the rest or the final success screen.
                            updateSubFitAccounts(fitAccountList, index + 1);
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e(TAG, "更新子账户 onError: ", e);
                            updateSubFitAccounts(fitAccountList, index + 1);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                    BongApp.getComponent().getConnectionManager().send(alarmRequest, null);
                }
            });

        }
    }

    /**
     * Ends a successful chain. The success fragment receives weightModel and is added over this
     * one, which is hidden and kept on the back stack.
     */
    final void showBindSuccess() {
        if (!isAdded()) {
            return;
        }

        dismissProgress();
        // If the fragment is not resumed, only the dialog is dismissed and no success screen is
        // shown.
        if (isAdded() && isResumed()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
            FitBindSuccessFragment fragment = FitBindSuccessFragment.newInstance(weightModel);
            transaction.add(R.id.common_container, fragment);
            transaction.addToBackStack("search");
            transaction.hide(this);
            // commitAllowingStateLoss lets the commit go through even if the activity state was
            // already saved.
            transaction.commitAllowingStateLoss();
        }
    }

}
