/*
 * Shows the bind confirmation screen for a band and hands the binding work to an X2BindPresenter.
 * The fragment drives the presenter through onStart, start and onStop, and the presenter calls
 * back through the X2BindContract.View methods. The device address and model arrive in the
 * arguments written by newInstance and are read in onCreate before the presenter is built.
 * Confirming starts the presenter. Cancelling, pressing back or a reported failure all end in
 * finishBinding, which stops Bluetooth work and reports a result code straight to the target
 * fragment. Success instead stacks BongBindSuccessFragment over this screen, and a firmware update
 * hands off to CommonActivity.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.bluetooth.BluetoothAdapter;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import unnamed.BongModel;
import unnamed.DebouncedClickListener;
import unnamed.X2BindContract;
import unnamed.ToastUtils;
import unnamed.X2BindPresenter;

public class BindX2Fragment extends BaseFragment implements X2BindContract.View {

    @BindView(R.id.btn_bong_bind_yes)
    TextView btnYes;
    @BindView(R.id.btn_no_function)
    TextView btnNo;
    @BindView(R.id.iv_bind_bxpack)
    ImageView ivProductImg;
    @BindView(R.id.tv_bind_title)
    TextView tvBindTitle;
    @BindView(R.id.tv_is_ensure)
    TextView tvIsEnsure;
    @BindView(R.id.iv_bong_x_shock)
    ImageView ivBongxShock;
    /**
     * Non-null from onCreate onward; onActivityCreated and onDestroyView dereference it without a
     * check.
     */
    private X2BindContract.Presenter presenter;
    private String bindAddress;
    private BongModel bindType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read back from the arguments rather than kept from the field that
        // newInstance also sets. The system restores arguments when it recreates a fragment, but
        // not fields, so this keeps them after recreation. Without arguments, address and model
        // stay null and the presenter receives nulls.
        Bundle argument = getArguments();
        if (argument != null) {
            bindAddress = argument.getString("bong_x2_bind");
            bindType = (BongModel) argument.getSerializable("bong_x2_bind_type");
        }
        // the presenter registers itself through setPresenter
        new X2BindPresenter(this, bindType, bindAddress);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound right after inflation, through BindX2Fragment_ViewBinding, so the view
        // fields used below are non-null.
        View view = inflater.inflate(2130968678, container,
                false);
        ButterKnife.bind(this, view);
        tvIsEnsure.setText(getString(2131230861));
        tvBindTitle.setText(2131230874);
        // Both buttons share one listener that dispatches on the view ID.
        btnYes.setOnClickListener(clickListener);
        btnNo.setOnClickListener(clickListener);
        ivProductImg.setImageResource(2130838052);
        ivBongxShock.setVisibility(View.GONE);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with presenter.onStop in onDestroyView. The presenter must already exist here, so
        // onCreate has to run first.
        presenter.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any open progress dialog is dismissed together with the presenter, so it does not
        // outlive the view.
        presenter.onStop();
        dismissProgress();
    }

    /**
     * Created with the instance, so it exists before onCreateView attaches it. Confirm reports the
     * "deviceadd_bind" event and asks the presenter to start binding. The other button reports
     * "deviceadd_cancel" and ends the flow through finishBinding(false).
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.btn_bong_bind_yes:
                    onUmengEvent("deviceadd_bind");
                    presenter.start();
                    break;
                case R.id.btn_no_function:
                    onUmengEvent("deviceadd_cancel");
                    finishBinding(false);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The address and the model go into the arguments, and the result is
     * delivered to targetFragment with requestCode.
     */
    public static BindX2Fragment newInstance(String bindAddress, BongModel BongModel,
                                             Fragment targetFragment, int requestCode) {
        Bundle args = new Bundle();
        BindX2Fragment fragment = new BindX2Fragment();
        // This assignment matters only until onCreate, which reads the model again from the
        // arguments.
        fragment.bindType = BongModel;
        fragment.setTargetFragment(targetFragment, requestCode);
        args.putString("bong_x2_bind", bindAddress);
        args.putSerializable("bong_x2_bind_type", BongModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cancels pending Bluetooth requests, drops the connection and stops the scan that uses the
     * DFU scanner callback. It then calls the target fragment's onActivityResult directly with the
     * stored request code and leaves the screen. radio true reports RESULT_CANCELED, which is the
     * onBindFailure path; false reports RESULT_OK, which the cancel button and back press use. The
     * target fragment has to be set, as newInstance does, because getTargetFragment is
     * dereferenced without a check.
     */
    protected final void finishBinding(boolean radio) {
        BongApp.getComponent().getBleManager().cancelAll();
        BongApp.getComponent().getBleManager().disconnect();
        BluetoothAdapter.getDefaultAdapter().stopLeScan(BongApp.getComponent().getDfuScanner().scanCallback);
        Intent resultIntent = new Intent();
        if (radio) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED,
                    resultIntent);
        } else {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, resultIntent);
        }
        back();
    }

    @Override
    public boolean onBackPressed() {
        // Back is treated exactly like the cancel button.
        finishBinding(false);
        return true;
    }

    /**
     * Created on first use and reused for every later message.
     */
    private ProgressDialog progressDialog;

    /**
     * Posts to the UI thread, so the presenter may call it from another thread, and does nothing
     * once the fragment is detached. The dialog is not cancelable by the user, so only
     * dismissProgress removes it.
     */
    public void showProgress(final String message) {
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

    @Override
    public void showErrorTip(@StringRes int errorMsg) {
        String result = getString(errorMsg);
        ToastUtils.showSuccessToast(getActivity(), result);
    }


    @Override
    public void showProgress(@StringRes int message) {
        // Resolves the resource and reuses the string overload.
        showProgress(getString(message));
    }

    @Override
    public void dismissProgress() {
        // Also guarded by isAdded and run on the UI thread. Does nothing when no dialog was ever
        // created or it is already hidden.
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
    public void gotoNextStep() {
        // Adds BongBindSuccessFragment over this one in the shared container and records the
        // transaction on the back stack, so popping it shows this screen again. Skipped if the
        // fragment is detached.
        if (isAdded()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.setCustomAnimations(2131034132, 2131034133,
                    2131034140, 2131034141);
            ft.add(R.id.fragment_content, BongBindSuccessFragment.newInstance(bindType));
            ft.addToBackStack(null);
            ft.hide(this);//隐藏当前Fragment
            ft.commit();
        }


    }

    @Override
    public void onBindFailure() {
        // A failed bind reports RESULT_CANCELED to the target fragment.
        finishBinding(true);
    }

    @Override
    public void setPresenter(X2BindContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void startToUpdate(final String dfuMac, FirmwareInfo firmInfo, BongModel bongType) {
        // Passes the firmware info, the DFU address and the model as its toString text, so
        // bongType must be non-null. This screen closes right after the activity is started.
        Intent intent = new Intent(getActivity(), CommonActivity.class);
        intent.putExtra("firmware_firm_info", firmInfo);
        intent.putExtra("firmware_dfu_mac", dfuMac);
        intent.putExtra("bong_bind_type", bongType.toString());
        intent.putExtra("fragment_path", "bong_firmware_update");
        startActivity(intent);
        close();
    }
}
