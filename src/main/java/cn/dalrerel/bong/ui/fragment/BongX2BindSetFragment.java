/*
 * Lets the user choose which wrist a BONG_X2 is worn on, then drives the rest of setup. On
 * completion the choice is saved to the local user and uploaded, and then show_course_card is sent
 * to the device. Neither the upload result nor the device reply changes what follows: the flow
 * always moves on to checkFirmwareUpdate. That check either opens CommonActivity on the
 * bong_x2_update path or, on error or when the firmware is already newest, passes a new
 * BongX2BindSuccessFragment to a transaction from C.a(). One ProgressDialog is reused across these
 * steps and shown and hidden through runOnUiThread, and each callback that acts returns early when
 * i() is false.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.q;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.constant.BongModel;
import cn.dalrerel.bong.device.BongConnector;
import cn.dalrerel.bong.device.command.ResponseCallback;
import cn.dalrerel.bong.device.command.request.DeviceCommandRequest;
import cn.dalrerel.bong.device.command.type.CommandType;
import cn.dalrerel.bong.misc.AppUtils;
import cn.dalrerel.bong.misc.OnSingleClickListener;
import cn.dalrerel.bong.misc.UpdateCheckListener;
import cn.dalrerel.bong.misc.UpdateChecker;
import cn.dalrerel.bong.misc.UserUploadCallback;
import cn.dalrerel.bong.misc.UserUploader;
import cn.dalrerel.bong.model.BongX2UpdateModel;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.utils.DialogUtil;
import cn.dalrerel.bong.utils.ToastUtil;

public class BongX2BindSetFragment extends BaseFragment {

    public final static String TAG = BongX2BindSetFragment.class.getSimpleName();

    @Bind(R.id.tv_title)
    TextView     tvTitle;

    @Bind(R.id.radioBtn_left)
    RadioButton  radioBtnLeft;

    @Bind(R.id.radioBtn_right)
    RadioButton  radioBtnRight;

    @Bind(R.id.btn_complete)
    Button       btnComplete;

    /**
     * Set in a(Bundle) and used by both upload callbacks to send show_course_card.
     */
    BongConnector commandSender;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Records BONG_X2 as the band type in the app's type manager as soon as this override
        // runs, before any command is sent.
        BongApp.getInstance().getBongTypeManager().setBongType(BongModel.BONG_X2);
        commandSender = BongApp.getInstance().getBongConnector();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_bongx2_handchoose, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText(R.string.set_bong_choose_hand);
        btnComplete.setOnClickListener(clickListener);
        // Left is preselected, so the click handler's else branch is reached only if both buttons
        // end up unchecked.
        radioBtnLeft.setChecked(true);
        return view;
    }

    public static BongX2BindSetFragment newInstance() {
        Bundle args = new Bundle();
        BongX2BindSetFragment fragment = new BongX2BindSetFragment();
        fragment.f(args);
        return fragment;
    }

    /**
     * Only btn_complete is matched; any other id falls through the switch with no effect.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_complete:
                    // At least one wrist must be selected; otherwise a dialog with the
                    // set_hand_choose text is shown and nothing is saved or sent.
                    if (radioBtnLeft.isChecked() || radioBtnRight.isChecked()) {
                        showProgress(a(R.string.bind_init_set));
                        // 0 = left wrist, 1 = right wrist
                        int pos = radioBtnRight.isChecked() ? 1 : 0;
                        // The wear position is written to the locally saved user before the
                        // upload, so it is kept even when the upload fails. For example, with
                        // right checked, pos 1 is saved first.
                        AppUtils appUtils = BongApp.getComponent().getUserManager();
                        User user = appUtils.getUser();
                        user.setWearPosition(pos);
                        appUtils.saveUser(user);
                        UserUploader userUploader = new UserUploader();
                        // onSuccess and onFailure run the same steps, so the upload result does
                        // not change what happens next. Both show the bind_init_set text again and
                        // send show_course_card.
                        userUploader.upload(user, new UserUploadCallback() {
                            @Override
                            public void onSuccess() {
                                // Returns early when i() is false, so neither the dialog nor the
                                // device is touched after that point.
                                if (!BongX2BindSetFragment.this.i()) {
                                    return;
                                }
                                showProgress(a(R.string.bind_init_set));
                                // The class name is passed as the second argument of send. Only
                                // onReceive and onException move the flow on; onProgress and
                                // onResponse are empty.
                                commandSender.send(new DeviceCommandRequest(CommandType.show_course_card, new ResponseCallback() {
                                    @Override
                                    public void onProgress(int current, int total) {
                                    }

                                    @Override
                                    public void onResponse(Object o) {
                                    }

                                    @Override
                                    public void onReceive(List response) {
                                        new StringBuilder("onReceive rsp").append(response.toString());
                                        if (!BongX2BindSetFragment.this.i()) {
                                            return;
                                        }
                                        checkFirmwareUpdate();
                                    }

                                    @Override
                                    public void onException(Exception e) {
                                        if (!BongX2BindSetFragment.this.i()) {
                                            return;
                                        }
                                        // A failed command also leads to the firmware check, so a
                                        // device error does not stop setup.
                                        checkFirmwareUpdate();
                                    }
                                }), BongX2BindSetFragment.this.getClass().getName());
                            }

                            @Override
                            public void onFailure() {
                                if (!BongX2BindSetFragment.this.i()) {
                                    return;
                                }
                                showProgress(a(R.string.bind_init_set));
                                commandSender.send(new DeviceCommandRequest(CommandType.show_course_card, new ResponseCallback() {
                                    @Override
                                    public void onProgress(int current, int total) {
                                    }

                                    @Override
                                    public void onResponse(Object o) {
                                    }

                                    @Override
                                    public void onReceive(List response) {
                                        new StringBuilder("onReceive rsp").append(response.toString());
                                        if (!BongX2BindSetFragment.this.i()) {
                                            return;
                                        }
                                        checkFirmwareUpdate();
                                    }

                                    @Override
                                    public void onException(Exception e) {
                                        if (!BongX2BindSetFragment.this.i()) {
                                            return;
                                        }
                                        checkFirmwareUpdate();
                                    }
                                }), BongX2BindSetFragment.this.getClass().getName());
                            }
                        });
                    } else {
                        DialogUtil.show(f(), a(R.string.set_hand_choose));
                    }
                    break;
            }
        }
    };

    @Override
    public void m() {
        super.m();
    }

    @Override
    public void n() {
        // Hides the progress dialog before the super call. dismissProgress does nothing when i()
        // is false, and the dialog object is kept for reuse.
        dismissProgress();
        super.n();
    }

    /**
     * Always returns true, even when i() is false and no prompt appears. Confirming the
     * bind_success_before_exit prompt calls u(); the second runnable is empty, so cancelling only
     * closes the prompt.
     */
    @Override
    public boolean s() {
        if (i()) {
            ToastUtil.showConfirm(f(), a(R.string.bind_success_before_exit), new Runnable() {
                @Override
                public void run() {
                    u();
                }
            }, new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        return true;
    }

    @Override
    public void d() {
        super.d();
        ButterKnife.unbind(this);
        // Dismisses a still-visible dialog and drops the reference, so a later showProgress builds
        // a new ProgressDialog instead of reusing this one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void o() {
        super.o();
    }

    //----------------------- check for firmware ------------------------------//
    public void checkFirmwareUpdate() {
        // The dialog from the click flow is dismissed and shown again with the update_system_check
        // text; showProgress reuses the same ProgressDialog while the field is set.
        dismissProgress();
        showProgress(a(R.string.update_system_check));
        // The checker is built from the band type of the saved user's bong, not from the BONG_X2
        // value set in a(Bundle).
        UpdateChecker updateChecker = new UpdateChecker(BongApp.getComponent().getUserManager().getUser().getBong().getBongType());
        updateChecker.check(new UpdateCheckListener() {
            @Override
            public void onError(int errorType) {
                if (!i()) {
                    return;
                }
                // Shows the raw code, e.g. errorType 3 gives the text [ErrorType:3]. It then moves
                // on to the success screen just as onNewest does, so a failed check does not block
                // binding.
                DialogUtil.show(f(), "[ErrorType:" + errorType + "]");
                dismissProgress();
                showExitTransaction();
            }

            @Override
            public void onNewest() {
                if (!i()) {
                    return;
                }
                DialogUtil.show(f(), a(R.string.update_system_check_newest));
                dismissProgress();
                showExitTransaction();
            }

            @Override
            public void onUpdate(int updateType, String oldFontVer, FirmwareInfo fontInfo, String oldFirmVer, FirmwareInfo firmInfo) {
                if (!i()) {
                    return;
                }
                dismissProgress();
                // The model carries both font and firmware info together with their old versions.
                // forceUpdate true and haveComplete false are fixed here for every update reached
                // from binding.
                BongX2UpdateModel model = new BongX2UpdateModel();
                model.setHaveComplete(false);
                model.setUpdateType(updateType);
                model.setFontInfo(fontInfo);
                model.setOldFontVer(oldFontVer);
                model.setFirmInfo(firmInfo);
                model.setOldFirmVer(oldFirmVer);
                model.setForceUpdate(true);
                if (i()) {
                    // CommonActivity receives the route name in path and the model in path_data,
                    // so BongX2UpdateModel must be storable as an Intent extra. u() is called
                    // right after a(intent).
                    Intent intent = new Intent(f(), CommonActivity.class);
                    intent.putExtra("path", "bong_x2_update");
                    intent.putExtra("path_data", model);
                    a(intent);
                    u();
                }
            }
        });
    }

    private void showExitTransaction() {
        if (i()) {
            // Runs only while i() holds. The q from C.a() is given the four animation resources
            // and a new BongX2BindSuccessFragment. Then b(), c with this fragment, and c() are
            // called in that order.
            q transaction = C.a();
            transaction.a(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.a(BongX2BindSuccessFragment.newInstance());
            transaction.b();
            transaction.c(BongX2BindSetFragment.this);
            transaction.c();
        }
    }

    //------------------------------- progress -------------------------------//

    ProgressDialog progressDialog;

    /**
     * Posts the dismiss through runOnUiThread, so it can be called from any callback thread. A
     * null dialog is skipped, and the field stays set.
     */
    public void dismissProgress() {
        if (i()) {
            f().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Creates the dialog on first use and afterwards only changes its message, so repeated calls
     * show one dialog that cannot be cancelled. For example, bind_init_set is replaced in place by
     * update_system_check.
     */
    private void showProgress(final String msg) {
        if (i()) {
            f().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(f());
                    }
                    progressDialog.setMessage(msg);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
        }
    }
}
