/*
 * Shows the screen that confirms a band was bound and, for most models, then runs one firmware
 * check. newInstance stores the model's toString under "bong_bind_type". onCreate maps that string
 * back to a BongModel, and onCreateView picks the product image and title from it. For every model
 * except NX2 and X2, onResume posts pendingTask on a main-looper handler with a 500 ms delay, and
 * onPause removes it again. When the task runs, it shows a progress dialog and starts
 * BaseFirmwareUpdater. The callbacks then close the dialog and either open CommonActivity on the
 * "bong_firmware_update" path or show a toast. The confirm button and the back key both call
 * close().
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import unnamed.BaseFirmwareUpdater;
import unnamed.BongModel;
import unnamed.DebouncedClickListener;
import unnamed.ErrorIcons;
import unnamed.ToastUtils;

public class BongBindSuccessFragment extends BaseFragment {

    public static final String TAG = BongBindSuccessFragment.class.getSimpleName();
    @BindView(R.id.tv_bind_title)
    TextView tvBindTitle;
    @BindView(R.id.btn_yes)
    TextView btnYes;
    @BindView(R.id.iv_product_img)
    ImageView ivProductImg;
    @BindView(R.id.tv_ad1)
    TextView tvAd1;
    @BindView(R.id.tv_ad2)
    TextView tvAd2;
    /**
     * Bound to the main looper, so pendingTask's run() executes on the main thread. The same
     * handler instance is used to post the task in onResume and to remove it in onPause.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays BONG_2S when there are no arguments or when the stored string matches none of the
     * models tested in onCreate; no branch there assigns BONG_2S explicitly.
     */
    BongModel bindType = BongModel.BONG_2S;
    /**
     * Created lazily the first time pendingTask runs and reused after that. It is dismissed by
     * each updater callback and by onDestroyView.
     */
    ProgressDialog progressDialog;
    /**
     * Becomes true only once run() actually starts. A pause inside the 500 ms window therefore
     * leaves it false.
     */
    private boolean firmwareCheckStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomStatusColor(R.color.white);
        Bundle args = getArguments();
        if (args != null) {
            // The key must match the one newInstance writes. TextUtils.equals returns false when
            // typeStr is null, so a missing value keeps the default model.
            String typeStr = args.getString("bong_bind_type");
            if (TextUtils.equals(BongModel.BONG_2P.toString(), typeStr)) {
                bindType = BongModel.BONG_2P;
            } else if (TextUtils.equals(BongModel.BONG_2PH.toString(), typeStr)) {
                bindType = BongModel.BONG_2PH;
            } else if (TextUtils.equals(BongModel.BONG_NX2.toString(), typeStr)) {
                bindType = BongModel.BONG_NX2;
            } else if (TextUtils.equals(BongModel.BONG_3HR.toString(), typeStr)) {
                bindType = BongModel.BONG_3HR;
            } else if (TextUtils.equals(BongModel.BONG_4.toString(), typeStr)) {
                bindType = BongModel.BONG_4;
            } else if (TextUtils.equals(BongModel.BONG_X2.toString
                    (), typeStr)) {
                bindType = BongModel.BONG_X2;
            } else if (TextUtils.equals(BongModel.BONG_V.toString(), typeStr)) {
                bindType = BongModel.BONG_V;
            } else if (TextUtils.equals(BongModel.BONG_VR.toString(), typeStr)) {
                bindType = BongModel.BONG_VR;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_success, container, false);
        ButterKnife.bind(this, view);
        // Every model onCreate can assign has a branch here. 2P and 2PH share one image, and NX2
        // and X2 share another. Only NX2 and X2 overwrite tvAd2; the other models keep the
        // layout's own text there.
        if (bindType == BongModel.BONG_2S) {
            ivProductImg.setImageResource(R.drawable.img_bangding_bong2s);
            tvBindTitle.setText(R.string.bind_bong_success_800);
        } else if (bindType == BongModel.BONG_2P) {
            ivProductImg.setImageResource(R.drawable.img_bangding_bong2p);
            tvBindTitle.setText(R.string.bind_bong_success_1250);
        } else if (bindType == BongModel.BONG_2PH) {
            ivProductImg.setImageResource(R.drawable.img_bangding_bong2p);
            tvBindTitle.setText(R.string.bind_bong_success_1299);
        } else if (bindType == BongModel.BONG_3HR) {
            ivProductImg.setImageResource(R.drawable.img_bangding_bong3);
            tvBindTitle.setText(R.string.bind_bong_success_1350);
        } else if (bindType == BongModel.BONG_NX2) {
            ivProductImg.setImageResource(R.drawable.img_bangding_bongnx2);
            tvAd2.setText(getString(R.string.bindbong2s_02_text_pic));
            tvBindTitle.setText(R.string.bind_bong_success_1900);
        } else if (bindType == BongModel.BONG_X2) {
            ivProductImg.setImageResource(R.drawable.img_bangding_bongnx2);
            tvAd2.setText(getString(R.string.bindbong2s_02_text_pic));
            tvBindTitle.setText(R.string.bindbongX2_01_title_text);
        } else if (bindType == BongModel.BONG_4) {
            ivProductImg.setImageResource(R.drawable.img_bangding_bong4);
            tvBindTitle.setText(R.string.bind_bong_success_1450);
        } else if (bindType == BongModel.BONG_V) {
            ivProductImg.setImageResource(R.drawable.img_bangding_bongv);
            tvBindTitle.setText(R.string.bindbongV_01_title_text);
        } else if (bindType == BongModel.BONG_VR) {
            ivProductImg.setImageResource(R.drawable.img_bangding_bongvr);
            tvBindTitle.setText(R.string.bindbongVR_01_title_text);
        }

        // The analytics event "deviceadd_success" is sent only from this button. The back key
        // closes the screen without sending it.
        btnYes.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSafeClick(View view) {
                onUmengEvent("deviceadd_success");
                close();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // NX2 and X2 never run the firmware check from here. The check runs at most once per
        // fragment instance; if a pause cancels it before it runs, the next resume posts it again.
        if (bindType != BongModel.BONG_NX2 && bindType != BongModel.BONG_X2) {
            if (!firmwareCheckStarted) {
                // Example: resume at t=0, pause at t=300 ms. The task is removed before it runs,
                // the flag is still false, and the next resume schedules it again.
                handler.postDelayed(pendingTask, 500);
            }
        }
    }

    /**
     * Runs on the main thread through the handler. Its UI work is guarded by isAdded, and the
     * dialog calls go through runOnUiThread. The updater is started for the current bindType even
     * if the fragment is no longer attached.
     */
    private Runnable pendingTask = new Runnable() {
        @Override
        public void run() {
            // Set first, so a later resume never schedules a second check, even if this one ends
            // in onError.
            firmwareCheckStarted = true;
            final String updatingResName = getString(R.string.updating);

            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // setCancelable(false) means back cannot close the dialog. Only a callback
                        // or onDestroyView dismisses it.
                        if(progressDialog == null) {
                            progressDialog = new ProgressDialog(getActivity());
                        }
                        progressDialog.setMessage(updatingResName);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                });
            }

            // Each of the three callbacks checks isAdded before touching the activity. Each then
            // dismisses the dialog through runOnUiThread, whichever thread the updater calls back
            // on, before acting on its result.
            BaseFirmwareUpdater.getInstance(bindType).startUpdate(new BaseFirmwareUpdater.UpdateCallback() {
                @Override
                public final void onError(String errorCode) {
                    if (isAdded()) {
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
                        // The error code is turned into a message through
                        // ErrorIcons.getErrorMessageRes.
                        ToastUtils.showWarningToast(getActivity(), getString(ErrorIcons
                                .getErrorMessageRes(errorCode)));
                    }
                }

                @Override
                public final void onNeedUpdate(String dfuMac, FirmwareInfo info) {
                    if (isAdded()) {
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
                        // Carries the firmware info, the DFU MAC from the updater, the model
                        // string in the same form onCreate parses, and the fragment path
                        // CommonActivity is opened with.
                        Intent intent = new Intent(getActivity(), CommonActivity.class);
                        intent.putExtra("firmware_firm_info", info);
                        intent.putExtra("firmware_dfu_mac", dfuMac);
                        intent.putExtra("bong_bind_type", bindType.toString());
                        intent.putExtra("fragment_path", "bong_firmware_update");
                        startActivity(intent);
                    }
                }

                @Override
                public final void onCheckResult(boolean needUpgrade, final FirmwareInfo info) {
                    if (isAdded()) {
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
                        if (needUpgrade) {//需要升级
                            Intent intent = new Intent(getActivity(), CommonActivity.class);
                            intent.putExtra("firmware_firm_info", info);
                            // The cast selects the putExtra(String, String) overload. A bare null
                            // would match several overloads and not compile.
                            intent.putExtra("firmware_dfu_mac", (String) null);
                            intent.putExtra("bong_bind_type", bindType.toString());
                            intent.putExtra("fragment_path", "bong_firmware_update");
                            startActivity(intent);
                        } else {//不需要升级
                            new StringBuilder("onResult: 固件是最新版本 info = ").append(info.getVersion());
                            ToastUtils.showWarningToast(getActivity(),getString(R.string.updating_firmware_last_version));
                        }
                    }
                }
            });

        }
    };


    @Override
    public void onPause() {
        super.onPause();
        // This only cancels a check that is still waiting out its delay. Once run() has started,
        // the updater and its callbacks continue, and their isAdded checks decide whether any UI
        // is touched.
        handler.removeCallbacks(pendingTask);
    }

    @Override
    public void onDestroyView() {
        // A dialog still showing when the view is torn down would stay attached to the activity's
        // window, so it is closed here first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back key, so only close() runs and no default back handling
        // follows.
        close();
        return true;
    }

    /**
     * Example: newInstance(BongModel.BONG_4) stores BONG_4.toString(), which onCreate matches in
     * its BONG_4 branch. A model that onCreate does not test comes back as BONG_2S.
     */
    public static BongBindSuccessFragment newInstance(BongModel bongType) {
        Bundle args = new Bundle();
        BongBindSuccessFragment fragment = new BongBindSuccessFragment();
        args.putString("bong_bind_type", bongType.toString());
        fragment.setArguments(args);
        return fragment;
    }
}
