/*
 * Runs the confirm step of binding a Bong X2 band whose MAC arrives in the fragment's arguments.
 * Tapping yes sends a BindRequest through the shared BongConnector, and either reply then leads to
 * a factory_set command. recoveryCallback handles that command's replies and resends it until
 * retryCount reaches 3. When factory_set succeeds, the pid and normalized MAC are posted to the
 * bind API; a successful reply saves the band on the stored user and moves to
 * BongX2BindSetFragment. Tapping no shows a message and calls goBack after one second. All stage
 * and error feedback goes through one reused ProgressDialog, changed only inside runOnUiThread.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.q;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.constants.BongModel;
import cn.dalrerel.bong.device.BongConnector;
import cn.dalrerel.bong.device.command.ResponseCallback;
import cn.dalrerel.bong.device.command.model.CommandResponse;
import cn.dalrerel.bong.device.command.model.CommandType;
import cn.dalrerel.bong.device.command.model.ResultCode;
import cn.dalrerel.bong.device.command.request.BindRequest;
import cn.dalrerel.bong.device.command.request.DeviceCommandRequest;
import cn.dalrerel.bong.misc.AppUtils;
import cn.dalrerel.bong.misc.OnSingleClickListener;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.util.DialogUtil;

import java.util.List;

public class BongX2BindConfirmFragment extends BaseFragment {

    public static final String TAG = BongX2BindConfirmFragment.class.getSimpleName();

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.btn_yes)
    Button btnYes;

    @Bind(R.id.btn_no)
    Button btnNo;

    /**
     * MAC read from the bong_x2_bind argument. Before it reaches the API or the saved Bong, colons
     * are removed and it is lower-cased, so AA:BB:CC:DD:EE:FF becomes aabbccddeeff.
     */
    String mac;

    /**
     * Counts factory_set attempts starting from 1. Each failed result or error raises it, and at 3
     * the flow ends with order_recover_failed. A successful factory_set resets it to 1, while the
     * bind-request callbacks only read it.
     */
    int retryCount = 1;

    /**
     * Created on the first showProgress call and reused for every later stage message, so it is
     * null until then.
     */
    ProgressDialog progressDialog;

    /**
     * Set in a(Bundle) from BongApp. Every device command in this fragment goes through it, tagged
     * with this class's name.
     */
    BongConnector requestExecutor;

    OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_no:
                    // Both buttons are disabled so no further tap can start a bind while goBack is
                    // pending.
                    btnNo.setClickable(false);
                    btnYes.setClickable(false);
                    DialogUtil.showMessage(f(), g().getString(R.string.set_bongx2_no_light));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goBack();
                        }
                    }, 1000);
                    break;
                case R.id.btn_yes:
                    showProgress(a(R.string.bind_progress_1));
                    // The bind reply is never inspected. onReceive and onError both go on to
                    // factory_set, so only the factory_set result decides whether binding
                    // continues.
                    requestExecutor.execute(new BindRequest(new ResponseCallback() {
                        @Override
                        public void onReceive(List rsp) {
                            String tag = TAG;
                            new StringBuilder("setTime onReceive rsp = ").append(rsp);
                            // Each callback returns early when i() is false, before it touches the
                            // dialog or sends another command.
                            if (!i()) {
                                return;
                            }
                            showProgress(a(R.string.bind_progress_2));
                            if (retryCount >= 3) {
                                showMessageAndDismiss(a(R.string.order_recover_failed));
                            } else {
                                requestExecutor.execute(new DeviceCommandRequest(CommandType.factory_set, recoveryCallback), BongX2BindConfirmFragment.this.getClass().getName());
                            }
                        }

                        @Override
                        public void onReceivePerPackage(Object o) {

                        }

                        @Override
                        public void onError(Exception e) {
                            String tag = TAG;
                            if (!i()) {
                                return;
                            }
                            showProgress(a(R.string.bind_progress_2));
                            if (retryCount >= 3) {
                                showMessageAndDismiss(a(R.string.order_recover_failed));
                            } else {
                                requestExecutor.execute(new DeviceCommandRequest(CommandType.factory_set, recoveryCallback), BongX2BindConfirmFragment.this.getClass().getName());
                            }
                        }

                        @Override
                        public void onSendPerPackage(int index, int total) {

                        }
                    }), BongX2BindConfirmFragment.this.getClass().getName());
                    break;
            }
        }
    };

    /**
     * Handles factory_set replies. A success result starts the server bind. A failed result or an
     * error raises retryCount and resends the same command with this same callback, until
     * retryCount reaches 3.
     */
    private final ResponseCallback recoveryCallback = new ResponseCallback() {
        @Override
        public void onReceive(List rsp) {
            String tag = TAG;
            new StringBuilder("recoveryDevice onReceive rsp = ").append(rsp);
            if (!i()) {
                return;
            }

            // Only the first response in the list is checked for its result code.
            if (((CommandResponse) rsp.get(0)).resultCode == ResultCode.success) {
                retryCount = 1;
                showProgress(a(R.string.bind_progress_3));
                final LoginedParams params = new LoginedParams();
                params.append("pid", BongModel.BONG_X2.getPid());
                params.append("mac", mac.replace(":", "").toLowerCase());
                // The observer below reacts to the API call. a() only closes the progress dialog,
                // a(Throwable) shows net_wrong and schedules finishPage, and a(Object) acts on the
                // BaseModel result.
                BongApp.getInstance().getApiService().bindBongDevice(params)
                        .b(e.g.h.b())
                        .a(e.a.b.a_2.a())
                        .a(new e.e_2() {
                            @Override
                            public void a() {
                                String tag = TAG;
                                if (!i()) {
                                    return;
                                }

                                if (!i()) {
                                    return;
                                }

                                // The dialog is dismissed only if it exists and is still showing.
                                f().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void a(Throwable throwable) {
                                String tag = TAG;
                                if (!i()) {
                                    return;
                                }

                                showMessageAndDismiss(BongX2BindConfirmFragment.this.a(R.string.net_wrong));
                            }

                            @Override
                            public void a(Object o) {
                                BaseModel stringBaseModel = (BaseModel) o;
                                String tag = TAG;
                                new StringBuilder("onNext stringBaseModel = ").append(stringBaseModel);
                                // On success the user record is saved before the i() check, so the
                                // band is stored even when the screen change below is skipped.
                                if (stringBaseModel.success()) {
                                    AppUtils util = BongApp.getComponent().getUserManager();
                                    User user = util.getUser();
                                    Bong bong = new Bong();
                                    bong.setMac(mac.replace(":", "").toLowerCase());
                                    bong.setPid(BongModel.BONG_X2.getPid());
                                    user.setBong(bong);
                                    util.saveUser(user);

                                    if (!i()) {
                                        return;
                                    }

                                    // Moves to BongX2BindSetFragment using the enter, exit,
                                    // pop_enter and pop_exit animations, and passes this fragment
                                    // to c in the same chain.
                                    q ft = C.a();
                                    ft.a(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                                    ft.a(BongX2BindSetFragment.newInstance());
                                    ft.b();
                                    ft.c(BongX2BindConfirmFragment.this).c();
                                } else if ("5622".equals(stringBaseModel.code)) {
                                    // device is already bound
                                    if (!i()) {
                                        return;
                                    }

                                    // Server code 5622 gets the localized bind_already_bind text.
                                    // Any other failure shows the server's own message.
                                    showMessageAndDismiss(BongX2BindConfirmFragment.this.a(R.string.bind_already_bind));
                                } else {
                                    if (!i()) {
                                        return;
                                    }

                                    showMessageAndDismiss(stringBaseModel.message);
                                }
                            }
                        });
            } else {
                // Worked run: the first factory_set goes out with retryCount 1. A failure makes it
                // 2, which is below 3, so the command is resent. A second failure makes it 3, and
                // the flow ends with order_recover_failed. So at most two factory_set commands are
                // sent per bind attempt.
                retryCount++;
                showProgress(a(R.string.bind_progress_2));
                if (retryCount >= 3) {
                    showMessageAndDismiss(a(R.string.order_recover_failed));
                } else {
                    requestExecutor.execute(new DeviceCommandRequest(CommandType.factory_set, recoveryCallback), BongX2BindConfirmFragment.this.getClass().getName());
                }
                // Shows the stage text followed by the count, so the second attempt reads
                // bind_progress_2 then [ 2 ].
                showProgress(a(R.string.bind_progress_2) + "[ " + retryCount + " ]");
            }
        }

        @Override
        public void onReceivePerPackage(Object o) {
            CommandResponse perResponse = (CommandResponse) o;
            String tag = TAG;
            new StringBuilder(" recoveryDevice onReceivePerPackage perRsp = ").append(perResponse);
        }

        @Override
        public void onError(Exception e) {
            String tag = TAG;
            new StringBuilder("recoveryDevice onError e = ").append(e);
            if (!i()) {
                return;
            }
            // Same retry counting as for a failed result code in onReceive: 1 becomes 2 and the
            // command is resent, then 3 ends the flow.
            retryCount++;
            showProgress(a(R.string.bind_progress_2));
            if (retryCount >= 3) {
                showMessageAndDismiss(a(R.string.order_recover_failed));
            } else {
                requestExecutor.execute(new DeviceCommandRequest(CommandType.factory_set, recoveryCallback), BongX2BindConfirmFragment.this.getClass().getName());
            }
            showProgress(a(R.string.bind_progress_2) + "[ " + retryCount + " ]");
        }

        @Override
        public void onSendPerPackage(int index, int total) {
            String tag = TAG;
            new StringBuilder("recoveryDevice onSendPerPackage index = ").append(index).append(",total = ").append(total);
        }


    };


    /**
     * Reads the MAC from the arguments. When it is missing or empty, a message is shown and f() is
     * finished, but the rest of this method still runs.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        Bundle b = r_2;
        if (b != null) {
            mac = b.getString("bong_x2_bind");
        }
        new StringBuilder("onCreate mac = ").append(mac);
        if (TextUtils.isEmpty(mac)) {
            DialogUtil.showMessage(f(), "请重新绑定");
            f().finish();
        }
        // Makes Bong X2 the BLE manager's current type, and obtains the connector, before any
        // button can send a command.
        BongApp.getComponent().getBleManager().setCurrentType(BongModel.BONG_X2);
        requestExecutor = BongApp.getInstance().getBongConnector();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is set in code rather than in the layout. Both buttons share clickListener,
        // which dispatches on the view id.
        View view = inflater.inflate(R.layout.frag_bongx2_confirm, container, false);
        ButterKnife.bind(BongX2BindConfirmFragment.this, view);
        tvTitle.setText(R.string.set_bong_confirm);
        btnYes.setOnClickListener(clickListener);
        btnNo.setOnClickListener(clickListener);
        return view;
    }

    /**
     * Stores the MAC under bong_x2_bind, the same key a(Bundle) reads back, in the Bundle handed
     * to f.
     */
    public static BongX2BindConfirmFragment newInstance(String mac) {
        Bundle b = new Bundle();
        BongX2BindConfirmFragment fragment = new BongX2BindConfirmFragment();
        b.putString("bong_x2_bind", mac);
        fragment.f(b);
        return fragment;
    }

    /**
     * Unbinds the Butter Knife fields after super.d(), so they no longer point at the old views.
     */
    @Override
    public void d() {
        super.d();
        ButterKnife.unbind(BongX2BindConfirmFragment.this);
    }

    /**
     * Does nothing when i() is false. Otherwise, on the UI thread, it creates the dialog on first
     * use and shows the message as non-cancelable, so the user cannot dismiss a running stage.
     */
    private void showProgress(final String message) {
        if (!i()) {
            return;
        }

        f()
                .runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(f());
                        }
                        progressDialog.setMessage(message);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                });
    }

    /**
     * On the UI thread, and only when i() is true, shows the message as an error, closes the
     * progress dialog and schedules finishPage one second later.
     */
    void showMessageAndDismiss(final String message) {
        if (!i()) {
            return;
        }
        f().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The close is scheduled before the error appears, so the page finishes about one
                // second after the message shows.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishPage();
                    }
                }, 1000);
                DialogUtil.showError(f(), message);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
