/*
 * Device settings screen acting as the view side of a firmware-update presenter. onCreateView
 * inflates the layout and ButterKnife fills the fields and click handlers. onActivityCreated then
 * creates the presenter, which registers itself through setPresenter before start() runs. Row
 * clicks forward to the presenter, and the presenter calls back into the dialog, toast, version
 * and navigation methods below. onDestroyView releases the view bindings once.
 */
package cn.dalrerel.bong.setting.nx2.device;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.setting.BaseSettingFragment;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.fragment.GestureHelpFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import unnamed.DialogUtils;
import unnamed.FirmwareUpdateContract;
import unnamed.FirmwareUpdateHelper;
import unnamed.FirmwareUpdatePresenter;
import unnamed.ToastUtils;

public class DeviceFragment extends BaseSettingFragment implements FirmwareUpdateContract.View {

    /**
     * Filled by DeviceFragment_ViewBinding during onCreateView and nulled by its unbind, so these
     * fields are usable only between onCreateView and onDestroyView.
     */
    @BindView(R.id.title_left) IconTextView mTitleLeft;
    @BindView(com.rqg.common.R.id.title) TextView mTitle;
    @BindView(R.id.title_right) IconTextView mTitleRight;
    @BindView(R.id.iv_firmware_update) IconTextView mIvFirmwareUpdate;
    @BindView(R.id.tv_sys_update) TextView mTvSysUpdate;
    @BindView(R.id.tv_sys_version) TextView mTvSysVersion;
    @BindView(R.id.iv_left_more) IconTextView mIvLeftMore;
    @BindView(R.id.rl_firmware_update) RelativeLayout mRlFirmwareUpdate;
    @BindView(R.id.iv_restart) IconTextView mIvRestart;
    @BindView(R.id.rl_restart) RelativeLayout mRlRestart;

    @BindView(R.id.iv_unbind_img) IconTextView mIvUnbindImg;
    @BindView(R.id.rl_unbind) RelativeLayout mRlUnbind;
    @BindView(R.id.red_point) View mRedPoint;

    /**
     * Created on the first showDialog and then reused. closeProgressDialog sets it back to null
     * after dismissing, so the next showDialog builds a fresh one.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned only through setPresenter. Every click handler assumes it is already set.
     */
    private FirmwareUpdateContract.Presenter presenter;
    /**
     * Null before onCreateView and again after onDestroyView.
     */
    private Unbinder unbinder;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130968789, container, false);
        // Builds the matching DeviceFragment_ViewBinding, which fills the @BindView fields and
        // wires the row and gesture click handlers. The returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The left title icon is wired by hand here, not through the binding, and it calls back().
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                back();
            }
        });
        mTitle.setText(2131230994);
        mTitleRight.setVisibility(View.INVISIBLE);

        this.setCustomStatusColor(2131558500);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // the presenter hands itself back through setPresenter
        new FirmwareUpdatePresenter(this);
        // Relies on the constructor above having already called setPresenter. start() is the first
        // call made through the field.
        presenter.start();
    }


    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, so the red point is re-evaluated each time. The work is tied to
        // the fragment's composite subscription.
        FirmwareUpdateHelper.checkFirmwareVisibility(getCompositeSubscription(), mRedPoint, false);
    }

    /**
     * Tapping this row only asks the presenter for device info; what follows is up to the
     * presenter.
     */
    @OnClick(R.id.rl_restart) void onRestart(View view) {
        presenter.requestDeviceInfo();
    }

    @OnClick(R.id.rl_unbind) void onUnbind(View view) {
        presenter.unbindDevice();
    }

    @OnClick(R.id.rl_firmware_update) void onFirmwareUpdate() {
        presenter.checkFirmwareVersion();
    }

    @Override public void setPresenter(FirmwareUpdateContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The null guard stops a second onDestroyView from calling unbind again, which would throw
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
    @OnClick(R.id.gesture) void onGestureClick() {
        // Shows the gesture help through the child fragment manager, with no tag.
        new GestureHelpFragment().show(getChildFragmentManager(),
                null);
    }

    @Override
    public void showDialog(String msg) {
        // Skipped when the fragment is detached, since the dialog needs the activity as its
        // context. One non-cancelable dialog is reused: a new message replaces the old text, and
        // show() runs only if it is not already visible.
        if (isAdded()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(msg);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void closeProgressDialog() {
        // A dialog that exists but is not showing is left in place and reused.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showErrorTip(int id) {
        // Error and warning tips both use the error toast, while showTopTip uses the plain toast.
        ToastUtils.showErrorToast(getActivity() , getString(id));
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void showTopTip(int r) {
        ToastUtils.showToast(getActivity() , getString(r));
    }

    @Override
    public void startToUpdate(String id, final FirmwareInfo info) {
        // Passes the firmware info, the id as the DFU address (null when reached from
        // updateWarnDialog), the current bong type as a string and a fragment_path value to
        // CommonActivity, then closes this screen.
        Intent intent = new Intent(getActivity(), CommonActivity.class);
        intent.putExtra("firmware_firm_info", info);
        intent.putExtra("firmware_dfu_mac", id);
        intent.putExtra("bong_bind_type" ,
            BongApp.getComponent().getUserManager().getUser().getBong().getBongType().toString());

        intent.putExtra("fragment_path", "bong_firmware_update");
        startActivity(intent);
        close();
    }

    @Override
    public void showWarnTip(int id) {
        ToastUtils.showErrorToast(getActivity() , getString(id));
    }

    @Override
    public void showProgressDialog(int id) {
        showDialog(getString(id));
    }

    @Override
    public void runOnUiThread(Runnable r) {
        getActivity().runOnUiThread(r);
    }

    @Override
    public void updateWarnDialog(final FirmwareInfo info) {
        // The first Runnable hops to the UI thread, whatever thread DialogUtils runs it on, logs
        // device_update_start and calls startToUpdate with a null id. The second Runnable does
        // nothing.
        DialogUtils.showCustomDialog(getActivity() ,
                getString(2131231983) ,
                getString(2131232014) ,
                getString(2131232013) , new Runnable() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onUmengEvent("device_update_start");
                                startToUpdate(null , info);
                            }
                        });
                    }
                } , new Runnable() {
                    @Override
                    public void run() {
                    }
                });
    }

    @Override
    public void refreshVersionUi() {
        // Shows the version with a V prefix; for example, version 2.1.0 becomes V2.1.0. When the
        // fragment is detached or the user, bong or version is missing, the old text stays.
        if(isAdded()){
            User user = BongApp.getComponent().getUserManager().getUser();
            if(user != null && user.getBong() != null && !TextUtils.isEmpty(user.getBong().getVersion())){
                mTvSysVersion.setText("V" + user.getBong().getVersion());
            }
        }
    }
}
