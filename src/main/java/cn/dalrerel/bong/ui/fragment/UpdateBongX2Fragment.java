/*
 * Shows a font or firmware update screen for the device and reflects the progress that
 * UpdateService broadcasts. newInstance packs the update model into arguments. onCreate reads them
 * back and leaves at once when neither font nor firmware info is present. Otherwise it starts
 * UpdateService, unless the update is already marked complete. onCreateView then either shows the
 * finished result or opens a progress dialog. From then on the UpdateBroadcastReceiver, registered
 * in onStart and removed in onDestroyView, drives the dialog, the progress bar and the closing
 * dialogs according to the broadcast type code. forceUpdate keeps the user on the screen until the
 * service reports an end state, and dialogShowing stops closing dialogs from stacking.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.model.BongX2UpdateModel;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.service.UpdateService;
import cn.dalrerel.bong.ui.view.NumberProgressBar;

import com.rqg.common.R;

import java.util.ArrayList;

import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import unnamed.HawkStore;
import unnamed.ToastUtils;

public class UpdateBongX2Fragment extends BaseFragment {
    public static final String TAG = UpdateBongX2Fragment.class.getSimpleName();
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_update_name)
    TextView tvUpdateName;
    @BindView(R.id.tv_old_version)
    TextView tvOldVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.ll_update_contain)
    LinearLayout llUpdateContain;
    @BindView(R.id.ll_update_des)
    LinearLayout llUpdateDes;
    @BindView(R.id.numberProgressBar)
    NumberProgressBar numberProgressBar;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Update info and prior versions for the font and the firmware. Either info may be null, and
     * its old version is read only when the info is present.
     */
    private FirmwareInfo fontInfo;
    private FirmwareInfo firmInfo;
    /**
     * Passed through to UpdateService unchanged; its values are not interpreted here.
     */
    private int updateType;
    private UpdateBroadcastReceiver broadcastReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private String fontOldVersion;
    private String firmOldVersion;
    private ProgressDialog progressDialog;
    @BindView(R.id.tv_update_tip)
    TextView tvUpdateTip;
    @BindView(R.id.tv_to)
    TextView tvTo;
    /**
     * True when the arguments say the update already finished. In that case no service is started,
     * and onCreateView shows the result instead of a progress dialog.
     */
    private boolean haveComplete = false;
    /**
     * Current max of the progress bar, cached so setMax runs only when a broadcast reports a
     * different total.
     */
    int maxProgress = 100;
    //强制升级不允许用户退出页面升级
    private boolean forceUpdate = false;
    //进度条为100%
    private boolean progressComplete = false;
    /**
     * Acquired on each onResume and released on each onPause, so the screen is held on only while
     * this fragment is resumed.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Set while a closing dialog is up and cleared in its callback just before back(). Repeated
     * broadcasts therefore open at most one such dialog.
     */
    boolean dialogShowing = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastReceiver = new UpdateBroadcastReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            fontInfo = (FirmwareInfo) bundle.getSerializable("firmware_font_info");
            if (fontInfo != null) {
                fontOldVersion = bundle.getString("firmware_font_old_ver");
            }
            firmInfo = (FirmwareInfo) bundle.getSerializable("firmware_firm_info");
            if (firmInfo != null) {
                firmOldVersion = bundle.getString("firmware_firm_old_ver");
            }
            updateType = bundle.getInt("firmware_update_type");
            haveComplete = bundle.getBoolean("firmware_have_complete");
            forceUpdate = bundle.getBoolean("firmware_force_update");
        }
        // With nothing to update there is no service to start, so the fragment leaves and skips
        // the rest of setup.
        if (fontInfo == null && firmInfo == null) {
            back();
            return;
        }
        if (!haveComplete) {
            // These extra keys must match what UpdateService reads. A version is sent only for the
            // parts that have info.
            Intent intent = new Intent(getActivity(), UpdateService.class);
            intent.putExtra("firmware_update_type", updateType);
            if (firmInfo != null) {
                intent.putExtra("firmware_update_firm_ver", firmInfo.getVersion());
            }
            if (fontInfo != null) {
                intent.putExtra("firmware_update_font_ver", fontInfo.getVersion());
            }
            getActivity().startService(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_bong, container, false);
        ButterKnife.bind(this, view);
        left.setOnClickListener(clickListener);
        tvTitle.setText(R.string.title_update);
        llUpdateDes.setVisibility(View.GONE);
        // Font info takes priority on screen. Firmware info shows only when there is no font
        // update, or later after the font step finishes.
        if (fontInfo != null) {
            showFirmwareInfo(true, fontInfo);
        } else {
            showFirmwareInfo(false, firmInfo);
        }
        if (haveComplete) {
            if (haveComplete) {
                ArrayList<String> des = new ArrayList<>();
                String newverString = "";
                // In the finished state a part is listed only if its new version equals its stored
                // old version. Example: font 2.0 over old 2.0 and firmware 1.3 over old 1.3 gives
                // the font label plus 2.0, a comma, then the firmware label plus 1.3. If only
                // firmware matches, no comma is added.
                if (fontInfo != null && fontInfo.getVersion().equals(fontOldVersion)) {
                    des.addAll(fontInfo.getDescriptionLines());
                    newverString += getString(R.string.firmware_font) + fontInfo.getVersion();
                }
                if (firmInfo != null && firmInfo.getVersion().equals(firmOldVersion)) {
                    des.addAll(firmInfo.getDescriptionLines());
                    if (!TextUtils.isEmpty(newverString)) {
                        newverString += ",";
                    }
                    newverString += getString(R.string.firmware_firm) + firmInfo.getVersion();
                }
                // The description header shows only when at least one line exists; empty lines are
                // still skipped below.
                if (des.size() > 0) {
                    llUpdateDes.setVisibility(View.VISIBLE);
                }
                llUpdateContain.removeAllViews();
                for (String d : des) {
                    if (!TextUtils.isEmpty(d)) {
                        View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_update_des, null);
                        TextView tvDes = (TextView) item.findViewById(R.id.tv_update_des);
                        tvDes.setText(d);
                        llUpdateContain.addView(item);
                    }
                }
                tvUpdateName.setVisibility(View.GONE);
                tvOldVersion.setVisibility(View.GONE);
                tvNewVersion.setText(newverString);
                tvUpdateTip.setText(getString(R.string.update_complete));
                tvTo.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the bottom area's space, so the layout does not
                // shift.
                llBottom.setVisibility(View.INVISIBLE);
            }

        } else if (fontInfo != null || firmInfo != null) {
            // Before any broadcast arrives, the dialog shows the send-file message at step 1 of
            // its max of 5.
            showDialog(getString(R.string.send_file), 1);
        }
        return view;
    }

    /**
     * The flag picks the label and which old version to show; the info argument, despite its name,
     * may be firmware info. A null info leaves the views as they were. The description list is
     * cleared before refilling, so switching from font to firmware does not mix their lines.
     */
    private void showFirmwareInfo(boolean font, FirmwareInfo fontInfo) {
        if (fontInfo != null) {
            if (font) {
                tvUpdateName.setText(getString(R.string.font_update));
                tvOldVersion.setText(fontOldVersion);
            } else {
                tvUpdateName.setText(getString(R.string.firmware_update));
                tvOldVersion.setText(firmOldVersion);
            }
            tvNewVersion.setText(fontInfo.getVersion());
            llUpdateContain.removeAllViews();
            ArrayList<String> des = fontInfo.getDescriptionLines();
            if (des.size() > 0) {
                llUpdateDes.setVisibility(View.VISIBLE);
            }
            for (String d : des) {
                if (!TextUtils.isEmpty(d)) {
                    View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_update_des, null);
                    TextView tvDes = (TextView) item.findViewById(R.id.tv_update_des);
                    tvDes.setText(d);
                    llUpdateContain.addView(item);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart  注册广播");
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.dalrerel.bong.firmware_update");
        // Removing first means a repeated onStart does not register the receiver twice. It stays
        // registered through onStop until onDestroyView.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        localBroadcastManager.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar stays hidden until the first progress broadcast makes it visible.
        numberProgressBar.setVisibility(View.GONE);
        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        //开启屏幕唤醒锁，避免屏幕在升级时熄灭
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "wakelock_tag");
        wakeLock.acquire();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    /**
     * The argument keys written here are the ones onCreate reads. A null model gives empty
     * arguments, which onCreate treats as nothing to update, so the fragment leaves.
     */
    public static UpdateBongX2Fragment newInstance(BongX2UpdateModel bongX2UpdateModel) {
        Bundle args = new Bundle();
        if (bongX2UpdateModel != null) {
            if (bongX2UpdateModel.getFontInfo() != null) {
                args.putSerializable("firmware_font_info", bongX2UpdateModel.getFontInfo());
                args.putString("firmware_font_old_ver", bongX2UpdateModel.getOldFontVer());
            }
            if (bongX2UpdateModel.getFirmInfo() != null) {
                args.putSerializable("firmware_firm_info", bongX2UpdateModel.getFirmInfo());
                args.putString("firmware_firm_old_ver", bongX2UpdateModel.getOldFirmVer());
            }
            args.putInt("firmware_update_type", bongX2UpdateModel.getUpdateType());
            args.putBoolean("firmware_have_complete", bongX2UpdateModel.isHaveComplete());
            args.putBoolean("firmware_force_update", bongX2UpdateModel.isForceUpdate());
        }
        UpdateBongX2Fragment fragment = new UpdateBongX2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed. During a forced update it only shows the exit tip dialog, whose
        // callback does nothing, so the user stays on the screen.
        if (forceUpdate) {
            showConfirmDialog();
        } else {
            back();
        }
        return true;
    }

    /**
     * Handles the top-left back area the same way as onBackPressed.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left:
                    if (forceUpdate) {
                        showConfirmDialog();
                    } else {
                        back();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView 注销广播");
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        dismissProgress();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class UpdateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or any other action is ignored. A missing type reads as -2, which
            // matches no case.
            String action = intent != null ? intent.getAction() : null;
            if (intent != null && "cn.dalrerel.bong.firmware_update".equals(action)) {
                int type = intent.getIntExtra("firmware_type", -2);
                switch (type) {
                    case 0:
                        // Clearing forceUpdate here, and in the -1 and 3 cases, lets the user
                        // leave once the service reports this state.
                        forceUpdate = false;
                        dismissProgress();
                        boolean hasNewVersion = intent.getBooleanExtra("firmware_progress_new_version", false);
                        // The last-step flag defaults to true, so a broadcast without it is taken
                        // as success.
                        boolean updateSuccess = intent.getBooleanExtra("firmware_progress_success_last_step", true);
                        if (updateSuccess) {
                            if (hasNewVersion) {
                                HawkStore.setUpdateSuccessStatus(-1);
                                if (isAdded()) {
                                    if (!dialogShowing) {
                                        dialogShowing = true;
                                        DialogUtils.showDialog(getActivity(), "升级成功", new Runnable() {
                                            @Override
                                            public void run() {
                                                dialogShowing = false;
                                                back();
                                            }
                                        });
                                    }
                                }
                            } else {
                                if (isAdded()) {
                                    if (!dialogShowing) {
                                        dialogShowing = true;
                                        DialogUtils.showDialog(getActivity(), "当前已经是最新版本", new Runnable() {
                                            @Override
                                            public void run() {
                                                dialogShowing = false;
                                                back();
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            // When the last-step flag is false, the bar is hidden and reset to 1
                            // and the firmware info replaces the font info on screen, ready for
                            // the next part.
                            if (isAdded()) {
                                ToastUtils.showToast(getActivity(), "字体升级完成，需要继续升级固件");
                                numberProgressBar.setVisibility(View.GONE);
                                numberProgressBar.setProgress(1);
                                showFirmwareInfo(false, firmInfo);
                            }
                        }
                        break;
                    case 3:
                        forceUpdate = false;
                        dismissProgress();
                        break;
                    case -1:
                        int errorCode = intent.getIntExtra("firmware_error_code", 0);
                        dismissProgress();
                        forceUpdate = false;
                        // An error that arrives after the last progress broadcast reached its
                        // total is shown as success rather than as an error.
                        if (progressComplete) {
                            HawkStore.setUpdateSuccessStatus(-1);
                            if (isAdded()) {
                                if (!dialogShowing) {
                                    dialogShowing = true;
                                    DialogUtils.showDialog(getActivity(), "升级成功~", new Runnable() {
                                        @Override
                                        public void run() {
                                            dialogShowing = false;
                                            back();
                                        }
                                    });
                                }

                            }
                        } else {
                            if (isAdded()) {
                                if (!dialogShowing) {
                                    dialogShowing = true;
                                    // The broadcast's error code, default 0, is shown to the user
                                    // inside the message.
                                    DialogUtils.showDialog(getActivity(), "升级出错[" + errorCode + "],请在 设置->已经绑定我的bongX2->系统升级 重试", new Runnable() {
                                        @Override
                                        public void run() {
                                            dialogShowing = false;
                                            back();
                                        }
                                    });
                                }

                            }
                        }

                        break;
                    case 1:
                        // Any open step dialog closes once index progress starts, leaving only the
                        // bar.
                        dismissProgress();
                        int index = intent.getIntExtra("firmware_progress_index", 0);
                        int total = intent.getIntExtra("firmware_progress_total", 0);
                        // Example: index 120 of total 120 sets progressComplete. A broadcast with
                        // neither extra gives 0 of 0 and sets it too.
                        progressComplete = index >= total ? true : false;
                        if (isAdded()) {
                            if (numberProgressBar.getVisibility() != View.VISIBLE) {
                                numberProgressBar.setVisibility(View.VISIBLE);
                            }
                            if (maxProgress != total) {
                                numberProgressBar.setMax(total);
                                maxProgress = total;
                            }
                            numberProgressBar.setProgress(index);
                        }
                        break;
                    case 2:
                        int step = intent.getIntExtra("firmware_progress_step_code", -1);
                        // The step code is shifted by one for the dialog, so code 2 shows as 3 of
                        // 5 and a missing code (-1) shows as 0.
                        showDialog(getString(R.string.send_file), step + 1);
                        break;
                }
            }
        }
    }

    /**
     * Posts to the UI thread because the receiver and onDestroyView both call it. It does nothing
     * once the fragment is detached.
     */
    public void dismissProgress() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * Creates the dialog once, non-cancelable with max 5, then reuses it, updating the message and
     * step on each call. Like dismissProgress, it runs on the UI thread and only while the
     * fragment is added.
     */
    public void showDialog(final String msg, final int progress) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setMax(5);
                        progressDialog.setCancelable(false);
                    }
                    progressDialog.setMessage(msg);
                    progressDialog.setProgress(progress);
                    progressDialog.show();
                }
            });
        }

    }

    private void showConfirmDialog() {
        DialogUtils.showDialog(getActivity(), getString(R.string.exit_update_tip), new Runnable() {
            @Override
            public void run() {

            }
        });
    }
}
