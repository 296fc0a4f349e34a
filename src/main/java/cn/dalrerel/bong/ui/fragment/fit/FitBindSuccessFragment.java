/*
 * Shown after a Fit is bound: it animates the measured weight handed in through newInstance and,
 * at the same time, checks the Fit's firmware. A non-cancelable progress dialog covers the check.
 * Each updater callback hides the dialog on the UI thread and then either opens the firmware
 * update screen in CommonActivity or toasts an error. The report button opens FitProActivity and
 * closes this screen; the back key only closes it.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.RunningTextView;

import unnamed.AppUtils;
import unnamed.BaseFirmwareUpdater;
import unnamed.BongModel;
import unnamed.ErrorIcons;

public class FitBindSuccessFragment extends BaseFragment{

    @BindView(R.id.runningText)
    RunningTextView runningText;
    @BindView(R.id.btn_go_report)
    TextView btnGoReport;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    ProgressDialog progressDialog;

    /**
     * Read from the arguments under fit_measure_data in onCreate; it is null when no arguments
     * were given.
     */
    private FitWeightModel weightModel;

    public FitBindSuccessFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one newInstance writes.
        if (getArguments() != null) {
            weightModel = getArguments().getParcelable("fit_measure_data");
            new StringBuilder().append("onCreate: ..fitResponse = ").append(weightModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_fit_success, container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final String message = getString(R.string.checking_fw);
        // The dialog stays up until one of the updater callbacks calls dismissProgress, because it
        // can't be cancelled.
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
        // bong Fit 固件更新
        BaseFirmwareUpdater updater = BaseFirmwareUpdater.getInstance(BongModel.BONG_FIT);
        // Each callback switches to the UI thread with runOnUiThread before touching views, and
        // does nothing once the fragment is detached.
        updater.startUpdate(new BaseFirmwareUpdater.UpdateCallback() {
            @Override
            public void onCheckResult(final boolean success, final FirmwareInfo firmwareInfo) {
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            // A successful check opens the update screen with a null DFU address;
                            // a failed check only shows a toast.
                            if(success){
                                String mac = null;
                                new StringBuilder().append("startToUpdate: dfu = ").append(mac).append(",info = ").append(firmwareInfo);
                                Intent intent = new Intent(getActivity(),CommonActivity.class);
                                // These four extras match the ones sent from onNeedUpdate, except
                                // for the DFU address.
                                intent.putExtra("firmware_firm_info",firmwareInfo);
                                intent.putExtra("firmware_dfu_mac",mac);
                                intent.putExtra("bong_bind_type",BongModel.BONG_FIT.toString());
                                intent.putExtra("fragment_path", "bong_firmware_update");
                                startActivity(intent);
                            }else {
                                showToast(getString(R.string.firmware_fetch_error));
                            }
                        }
                    });

                }
            }

            @Override
            public void onError(final String type) {
                Log.e("FitBindSuccessFragment", "onError: type = " + type);
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            // ErrorIcons turns the error type string into a message resource.
                            showToast(getString(ErrorIcons.getErrorMessageRes(type)));
                        }
                    });
                }
            }

            @Override
            public void onNeedUpdate(final String dfu, final FirmwareInfo info) {
                new StringBuilder().append("onDfuModel: info = ").append(info).append(", dfuMac = ").append(dfu);
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            new StringBuilder().append("startToUpdate: dfu = ").append(dfu).append(",info = ").append(info);
                            Intent intent = new Intent(getActivity(), CommonActivity.class);
                            intent.putExtra("firmware_firm_info", info);
                            intent.putExtra("firmware_dfu_mac", dfu);
                            intent.putExtra("bong_bind_type", BongModel.BONG_FIT.toString());
                            intent.putExtra("fragment_path", "bong_firmware_update");
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnGoReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the fragment is attached and resumed, so getActivity() is
                // non-null when FitProActivity is started.
                if (isAdded() && isResumed()) {
                    FitProActivity.start(getActivity());
                    close();
                }
            }
        });
        // The weight is passed through scaleAndRound before it is animated. The unit text comes
        // from getWeightUnitResId.
        if(weightModel != null){

            float weight = weightModel.getWeight();
            float finalValue = AppUtils.scaleAndRound(weight);

            runningText.setAndRunTextNumber(finalValue);
            tvUnit.setText(getResources().getString(AppUtils.getWeightUnitResId()));
        }

    }

    @Override
    public boolean onBackPressed() {
        close();
        return true;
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
     * Puts the weight model in the arguments so onCreate can read it back, including after the
     * fragment is re-created.
     */
    public static FitBindSuccessFragment newInstance(FitWeightModel response) {
        Bundle args = new Bundle();
        FitBindSuccessFragment fragment = new FitBindSuccessFragment();
        args.putParcelable("fit_measure_data", response);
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
     * Posts the dismissal to the UI thread, and skips it when the fragment is detached or no
     * dialog is showing.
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
}
