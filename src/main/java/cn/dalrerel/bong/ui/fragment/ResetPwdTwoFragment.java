/*
 * Second step of a password reset: it collects a new password twice, sends it to the server with
 * the phone number and verification code passed in from the previous step, then signs the user in
 * with the new password. The two text watchers share the hasPassword and hasPasswordRepeat flags
 * so the save button is enabled only while both fields are non-empty. A click on the button
 * validates the input, then calls resetPwd off the main thread and reacts to its result on the
 * main thread. On success a UserManager login follows; it opens MainActivity or, if login fails,
 * restarts LoginAndRegisterActivity in a new task. One ProgressDialog, shown through showProgress,
 * covers both network calls.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.LoginParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.LoginAndRegisterActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.view.IconTextView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DebouncedClickListener;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class ResetPwdTwoFragment extends BaseFragment {

    public static final String TAG = ResetPwdTwoFragment.class.getSimpleName();

    @BindView(R.id.iv_close)
    IconTextView ivClose;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_repeat)
    EditText etPasswordRepeat;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;
    /**
     * Assigned in onActivityCreated and read only inside the save-button handler, so both are set
     * before any click can reach them.
     */
    BongService bongService;
    /**
     * Stays null when the fragment has no arguments; the save handler then does nothing after
     * validation.
     */
    Bundle registerData = null;
    UserManager accountManager;

    /**
     * Each flag records whether its field is currently non-empty, before trimming; each watcher
     * checks the other field's flag before enabling the button.
     */
    private boolean hasPassword = false;
    private boolean hasPasswordRepeat = false;
    /**
     * Shared by showProgress, every network callback and onDestroyView; it is nulled when the view
     * is destroyed.
     */
    ProgressDialog progressDialog;

    public ResetPwdTwoFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance stores the previous step's data under "register_data"; fragment arguments
        // are kept when the system recreates the fragment.
        Bundle arguments = getArguments();
        if (arguments != null) {
            registerData = arguments.getBundle("register_data");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both services come from the application-wide component held by BongApp.
        bongService = BongApp.getComponent().getApi();
        accountManager = BongApp.getComponent().getUserManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_reset_pwd_two, container, false);
        ButterKnife.bind(this, view);

        btnRegisterNext.setOnClickListener(clickListener);
        ivClose.setOnClickListener(clickListener);

        // Starts disabled because both fields start empty and the watchers only run on later
        // edits.
        btnRegisterNext.setEnabled(false);
        btnRegisterNext.setText(getString(R.string.reset_pwd_save_pwd));
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text clears the flag and falls through to disable the button; non-empty
                // text sets the flag and returns early with the button state decided by the other
                // field.
                if (TextUtils.isEmpty(s.toString())) {
                    hasPassword = false;
                } else {
                    hasPassword = true;
                    if (hasPasswordRepeat)
                        btnRegisterNext.setEnabled(true);
                    else
                        btnRegisterNext.setEnabled(false);
                    return;
                }
                btnRegisterNext.setEnabled(false);
            }
        });
        // Mirror of the first watcher, with the roles of the two flags swapped.
        etPasswordRepeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(s.toString())) {
                    hasPasswordRepeat = false;
                } else {
                    hasPasswordRepeat = true;
                    if (hasPassword)
                        btnRegisterNext.setEnabled(true);
                    else
                        btnRegisterNext.setEnabled(false);
                    return;
                }
                btnRegisterNext.setEnabled(false);
            }
        });

        return view;

    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    back();
                    break;
                case R.id.btn_register_next:

                    // The watchers test the raw text, but validation uses trimmed text, so an
                    // all-space entry enables the button yet fails the length check below.
                    final String password = etPassword.getText().toString().trim();
                    String passwordRepeat = etPasswordRepeat.getText().toString().trim();

                    // Example: "abc12" has 5 characters and shows the length toast; "abc123" has 6
                    // and passes.
                    if (TextUtils.isEmpty(password) || (password.length() < 6)) {
                        ToastUtils.showToast(getActivity(), getString(R.string.register_pwd_not_satisfied_length));
                        return;
                    }
                    if (TextUtils.isEmpty(passwordRepeat)) {
                        ToastUtils.showToast(getActivity(), getString(R.string.register_pwd_repeat_is_empty));
                        return;
                    }

                    // The comparison runs on trimmed values, so " abc123" and "abc123 " count as
                    // the same password.
                    if (!password.equals(passwordRepeat)) {
                        ToastUtils.showToast(getActivity(), getString(R.string.register_pwd_not_same));
                        return;
                    }

                    if (registerData != null) {

                        final String code = registerData.getString("reset_pwd_code");
                        final String phone = registerData.getString("reset_pwd_phone");
                        final String login = registerData.getString("reset_pwd_login");
                        // Each of the three values is needed below (code and phone for the reset
                        // request, login for signing in), so if any is missing the click silently
                        // does nothing.
                        if ((code == null) || (phone == null) || (login == null)) {
                            return;
                        }
                        // The phone number goes both into the request parameters and into
                        // setoSign.
                        LoginParams loginParams = new LoginParams();
                        loginParams.append("password", password);
                        loginParams.append("phoneNumber", phone);
                        loginParams.append("authCode", code);
                        loginParams.setoSign(phone);

                        showProgress("");
                        // The request runs on the IO scheduler and its callbacks run on the main
                        // thread, where the dialog and the activity can be touched.
                        Subscription subscription = bongService.resetPwd(loginParams).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseModel>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                        // Any transport or parsing failure ends here: the dialog
                                        // closes and a generic network-error toast is shown.
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        ToastUtils.showToast(getActivity(), getString(R.string.app_net_err));
                                    }

                                    @Override
                                    public void onNext(BaseModel model) {
                                        // showProgress only shows the dialog when it is not
                                        // already showing, so here it keeps the reset's dialog up
                                        // during the login call.
                                        if (model.success()) {
                                            showProgress("");
                                            // Signs in with the "reset_pwd_login" value, which may
                                            // differ from the phone number used for the reset,
                                            // together with the untrimmed-then-trimmed new
                                            // password.
                                            accountManager.login(getActivity(),
                                                    login, password, new UserManager.LoginCallback() {
                                                        @Override
                                                        public void onLoginSuccess(User userData) {
                                                            // The login callback can arrive after the fragment
                                                            // has been detached, when getActivity would return
                                                            // null.
                                                            if (!isAdded()) {
                                                                return;
                                                            }
                                                            // A successful call with no user data is treated
                                                            // like a failed login and sends the user back to the
                                                            // login screen.
                                                            if (userData != null) {
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                if (!isAdded()) {
                                                                    return;
                                                                }
                                                                startActivity(new Intent(getActivity(), MainActivity.class));
                                                                getActivity().finish();
                                                            } else {
                                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                Intent intent = new Intent();
                                                                intent.setClass(getActivity(), LoginAndRegisterActivity.class);
                                                                // CLEAR_TASK together with NEW_TASK starts the login
                                                                // screen in a fresh task and finishes every activity
                                                                // in the current one.
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                startActivity(intent);
                                                            }
                                                        }

                                                        @Override
                                                        public void onLoginError(String err_msg, String errCode, Throwable e) {
                                                            if (!isAdded()) {
                                                                return;
                                                            }
                                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                                progressDialog.dismiss();
                                                            }
                                                            Intent intent = new Intent();
                                                            intent.setClass(getActivity(), LoginAndRegisterActivity.class);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            startActivity(intent);
                                                        }
                                                    });
                                        } else {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            // Appends the server's code to the message, e.g. the
                                            // server-error text followed by its code value.
                                            ToastUtils.showToast(getActivity(), getString(R.string.app_server_err) + model.code);
                                        }
                                    }
                                });
                        // Registers the request with the base class's composite subscription
                        // rather than keeping a field for it.
                        getCompositeSubscription().add(subscription);
                    } else {
                        return;
                    }
                    break;
            }
        }
    };

    /**
     * Nests the caller's bundle under "register_data"; that bundle is expected to carry
     * "reset_pwd_code", "reset_pwd_phone" and "reset_pwd_login".
     */
    public static ResetPwdTwoFragment newInstance(Bundle registerData) {
        ResetPwdTwoFragment resetPwdTwoFragment = new ResetPwdTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putBundle("register_data", registerData);
        resetPwdTwoFragment.setArguments(bundle);
        return resetPwdTwoFragment;
    }

    @Override
    public void onDestroyView() {
        // Closing the dialog here keeps it from outliving the view's window, and nulling it makes
        // the next showProgress build a new dialog for the current activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroyView();
    }


    private void showProgress(String msg) {
        // The dialog needs a live activity, so nothing is shown once the fragment is detached.
        if (!isAdded()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            // Not cancelable, so the user cannot close it with Back while a request is running;
            // only the code paths above dismiss it.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
}
