/*
 * Login screen that enables its login button only while both the phone and password fields hold
 * non-blank text, then logs in through LoginManager while a progress dialog is shown. On a
 * successful login that returns a user, it opens MainActivity and finishes the host activity; any
 * other outcome shows a message and leaves the screen in place. The register, reset-password,
 * purchase and two legal links each add a new fragment over this one, hide this one and push the
 * change onto the back stack, so Back returns here with the typed text intact. The two validity
 * flags are shared by the two text watchers, which together decide the button state.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.BaseActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.view.IconTextView;

import unnamed.LoginManager;
import unnamed.MessageUtil;
import unnamed.ViewClickListener;

public class LoginFragment extends BaseFragment {
    public static final String TAG = LoginFragment.class.getSimpleName();
    @Bind(R.id.iv_close)
    IconTextView ivClose;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_psw)
    EditText etPsw;
    @Bind(R.id.tv_go_register)
    TextView tvGoRegister;
    @Bind(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_fwtk)
    TextView tvFwtk;
    @Bind(R.id.tv_ystk)
    TextView tvYstk;
    @Bind(R.id.tv_buy)
    TextView tvBuyBong;

    /**
     * Assigned in onActivityCreated, which runs after onCreateView, so it is set before any click
     * can reach login().
     */
    LoginManager loginManager;

    /**
     * Created on the first login attempt and reused on later ones; dismissed from the login
     * callbacks and from onDestroyView.
     */
    ProgressDialog progressDialog;
    /**
     * Each flag is written only by its own field's watcher and read by the other field's watcher,
     * so the button is enabled only when both are true.
     */
    private boolean phoneValid = false;
    private boolean pswValid = false;

    /**
     * A single listener serves all seven clickable views registered in onCreateView, switching on
     * the clicked view's id; ids not listed fall through to default and do nothing.
     */
    private ViewClickListener clickHandler = new ViewClickListener() {

        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:

                    goBack();

                    break;
                case R.id.btn_login:

                    login();

                    break;
                // The new fragment is added with hide(this) rather than replacing this one, so
                // this fragment's view and typed input survive. addToBackStack lets Back undo both
                // the add and the hide.
                case R.id.tv_go_register: {
                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.push_in, R.anim.push_out, R.anim.pop_in, R.anim.pop_out);
                    fragmentTransaction.add(R.id.fragment_container, RegisterOneFragment.newInstance());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.hide(LoginFragment.this);
                    fragmentTransaction.commit();

                }
                break;
                case R.id.tv_forget_psw: {
                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.push_in, R.anim.push_out, R.anim.pop_in, R.anim.pop_out);
                    fragmentTransaction.add(R.id.fragment_container, ResetPwdOneFragment.newInstance());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.hide(LoginFragment.this);
                    fragmentTransaction.commit();
                    break;
                }


                // The purchase and legal pages open in a WebViewFragment built from a fixed URL
                // and a string-resource title. The transaction runs only while this fragment is
                // attached to its activity.
                case R.id.tv_buy: {
                    String url = "http://www.band.example/";
                    String title = getString(R.string.str_buy);

                    if (isAdded()) {
                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = manager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.push_in, R.anim.push_out, R.anim.pop_in, R.anim.pop_out);
                        fragmentTransaction.add(R.id.fragment_container, WebViewFragment.newInstance(url, title));
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.hide(LoginFragment.this);
                        fragmentTransaction.commit();
                    }


                    break;
                }


                case R.id.tv_fwtk: {

                    String url = "http://band.example/legal/";
                    String title = getString(R.string.str_fws);
                    if (isAdded()) {
                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = manager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.push_in, R.anim.push_out, R.anim.pop_in, R.anim.pop_out);
                        fragmentTransaction.add(R.id.fragment_container, WebViewFragment.newInstance(url, title));
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.hide(LoginFragment.this);
                        fragmentTransaction.commit();
                    }

                    break;
                }
                case R.id.tv_ystk: {
                    String url = "http://band.example/privacy";
                    String title = getString(R.string.str_ystk);
                    if (isAdded()) {
                        FragmentManager manager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = manager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.push_in, R.anim.push_out, R.anim.pop_in, R.anim.pop_out);
                        fragmentTransaction.add(R.id.fragment_container, WebViewFragment.newInstance(url, title));
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.hide(LoginFragment.this);
                        fragmentTransaction.commit();
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The same user manager is fetched again in onCreateView to read the saved phone number.
        loginManager = BongApp.getComponent().getUserManager();

        // The theme is applied only when the host extends BaseActivity; other hosts keep their own
        // theme.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = ((BaseActivity) getActivity());
            activity.applyTheme(2131558425);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_login, container, false);
        // Must come before the listener calls below, because the bound fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);

        ivClose.setOnClickListener(clickHandler);
        btnLogin.setOnClickListener(clickHandler);
        tvGoRegister.setOnClickListener(clickHandler);
        tvForgetPsw.setOnClickListener(clickHandler);

        tvFwtk.setOnClickListener(clickHandler);
        tvYstk.setOnClickListener(clickHandler);
        tvBuyBong.setOnClickListener(clickHandler);

        // The button starts disabled and only the watchers below enable it. For example, typing a
        // phone number first sets phoneValid but leaves the button off; typing one password
        // character then sets pswValid and, since phoneValid is true, enables it.
        btnLogin.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty: "   " trims to "" and
                // disables the button.
                final String phone = s.toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    phoneValid = false;
                    btnLogin.setEnabled(false);
                } else {
                    phoneValid = true;
                    if (pswValid) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }
        });

        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String psw = s.toString().trim();
                if (TextUtils.isEmpty(psw)) {
                    pswValid = false;
                    btnLogin.setEnabled(false);
                } else {
                    pswValid = true;
                    if (phoneValid) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }
        });

        // This watcher is already attached, so setText fires afterTextChanged and marks the phone
        // valid. The button still stays disabled until a password is typed.
        String phone = BongApp.getComponent().getUserManager().getSavedPhone();
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }


        return view;
    }

    /**
     * Re-checks both fields even though the button is gated; if either is blank after trimming, it
     * shows an error and returns without calling the login manager.
     */
    private void login() {
        final String phone = etPhone.getText().toString().trim();
        final String psw = etPsw.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psw)) {
            MessageUtil.show(getActivity(), getString(R.string.str_invalid_vlalues));
            return;
        }


        if (getView() != null) {
            BongApp.getComponent().getInputMethodManager().hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }

        String title = getString(R.string.hint_logining);

        // The dialog is non-cancelable, so the user cannot dismiss it while the request runs.
        // Checking isShowing keeps a repeated tap from showing it twice, while the message is
        // refreshed every time.
        if (isAdded()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(title);

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

        }

        // The callback can arrive after the fragment has left its activity, so each branch checks
        // isAdded before touching getActivity or string resources.
        loginManager.login(getActivity(), phone, psw, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess(User user) {
                if (isAdded()) {
                    // A success callback carrying a null user is handled like a failed login: the
                    // dialog is dismissed and an error message is shown.
                    if (user != null) {

                        dismissProgressDialog();
                        if (isAdded()) {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                            // Finishing the host activity means Back from MainActivity does not
                            // return to this login screen.
                            getActivity().finish();
                        }
                    } else {
                        dismissProgressDialog();
                        MessageUtil.show(getActivity(), getString(R.string.str_login_error));
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, Throwable cause) {
                if (isAdded()) {
                    dismissProgressDialog();
                    // Error codes map to messages: "U_CODE_1" shows str_phone_exist, "U_CODE_2"
                    // shows str_login_validation_code_error, and any other code shows
                    // str_login_error1. The literal is the receiver of equals, so a null errorCode
                    // reaches the last branch without throwing.
                    if ("U_CODE_1".equals(errorCode)) {
                        MessageUtil.show(getActivity(), getString(R.string.str_phone_exist));
                    } else if ("U_CODE_2".equals(errorCode)) {
                        MessageUtil.show(getActivity(), getString(R.string.str_login_validation_code_error));

                    } else {
                        MessageUtil.show(getActivity(), getString(R.string.str_login_error1));
                    }
                }
            }
        });
    }

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a dialog that could still be showing if the view is torn down while a login
        // request is in flight.
        dismissProgressDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen pauses, for example while a pushed fragment
        // takes over or the app goes to the background.
        if (getView() != null) {
            BongApp.getComponent().getInputMethodManager().hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }

    }

    /**
     * Does nothing if no dialog was ever created or if it is not showing, so the callbacks and
     * onDestroyView can each call it without checking first.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
