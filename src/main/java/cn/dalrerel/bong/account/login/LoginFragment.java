/*
 * Phone-and-password login screen. The login button is enabled only while phoneValid, set by the
 * base class through onPhoneValidChange, and passwordValid, set by textWatcher, are both true;
 * updateButtonState combines them and clears any error shown. A button click or the keyboard's
 * done action strips spaces from the phone and calls login, which delegates to UserManager.login
 * and, on success, starts MainActivity and finishes the current activity. Error codes from the
 * callback map to messages, and actionFinished re-enables the button. toForgetPassword replaces
 * this screen with ForgetPasswordFragment.
 */
package cn.dalrerel.bong.account.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.account.BaseCountryCodeFragment;
import cn.dalrerel.bong.account.ButtonProgressFragment;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.MainActivity;

import rx.Subscription;

import unnamed.DeviceBrandUtil;
import unnamed.FragmentUtils;
import unnamed.InputValidator;
import unnamed.KeyboardUtil;
import unnamed.StubLoginBinding;
import unnamed.UserManager;

public class LoginFragment extends BaseCountryCodeFragment {

    private StubLoginBinding stubBinding;
    /**
     * Both start false, so the button stays disabled until both inputs have been reported valid.
     */
    private boolean phoneValid = false, passwordValid = false;

    @Override
    protected final void onInflateViewStub(View stub) {
        stubBinding = DataBindingUtil.bind(stub);
        // Hands this fragment to the binding so layout expressions can reach it.
        stubBinding.setLoginFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stubBinding.countryCodeText.setText(countryCode);

        stubBinding.passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                new StringBuilder().append("onFocusChange() ").append("called with: v = [").append(v).append("], hasFocus = [").append(hasFocus).append("]");
                if (!hasFocus) return;
                boolean pointFocus = v.requestFocus();
                if (pointFocus) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        // Labels the keyboard's done action with the login string; the listener below submits only
        // when the button is enabled and consumes every action by returning true.
        stubBinding.passwordEditText.setImeActionLabel(getString(R.string.account_login), EditorInfo.IME_ACTION_DONE);
        stubBinding.passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (buttonProgressFragment.isButtonEnable()) {
                    buttonProgressFragment.performButtonClick();
                }
                return true;
            }
        });
        // The watcher is attached here once per view creation and feeds passwordValid.
        stubBinding.passwordEditText.addTextChangedListener(textWatcher);
    }


    @Override
    protected final void onPhoneValidChange(boolean valid) {
        phoneValid = valid;
        updateButtonState();
    }

    private void updateButtonState() {
        if (errorShown) {
            dismissError();
        }
        // The button is enabled only when both flags are true, e.g. a valid phone with a rejected
        // password keeps it disabled.
        buttonProgressFragment.enableButton(phoneValid && passwordValid);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Revalidated on every edit, so deleting characters can turn the button back off.
            passwordValid = InputValidator.isValidPassword(s.toString());
            updateButtonState();
        }
    };

    public void toForgetPassword() {
        // Swaps in the forget-password screen through the shared fragment helper.
        FragmentUtils.replaceFragment(getFragmentManager(), ForgetPasswordFragment.newInstance());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected final int getViewStubRes() {
        return R.layout.stub_login;
    }

    @Override
    protected final ButtonProgressFragment getButtonProgressFragment() {
        return ButtonProgressFragment.newInstance(R.string.account_login,
                false,
                R.string.account_next_step,
                new ButtonProgressFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        stubBinding.countryCodeText.getText().toString();
                        // The login name is the phone number with spaces removed; the country-code
                        // label is not part of it.
                        String phoneNumber = DeviceBrandUtil.removeSpaces(stubBinding.phoneEditText.getText().toString());
                        login(phoneNumber, stubBinding.passwordEditText.getText().toString());
                    }
                });
    }


    @Override
    public void onLeftClick() {
        // Pops every back-stack entry, as the null name with the inclusive flag does, then hides
        // the keyboard.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        KeyboardUtil.hideKeyboard(getActivity());
    }

    @Override
    protected final void onCountryCodeChange(String newText) {
        if (stubBinding != null) {
            stubBinding.countryCodeText.setText(newText);
        }
    }

    @Override
    protected final EditText getPhoneEditor() {
        return stubBinding == null ? null : stubBinding.phoneEditText;
    }

    public void login(String name, String password) {
        // UserManager receives the activity and a callback; the returned Subscription is kept in
        // the composite subscription shared with the base class.
        Subscription subscription = BongApp.getComponent().getUserManager().login(getActivity(), name, password, new UserManager.LoginCallback() {
            @Override
            public void onLoginSuccess(User user) {
                new StringBuilder().append("onSuccess user ").append(user).toString();
                // The callback can arrive after the fragment is detached, when getActivity would
                // be null and getString would throw, so it returns without touching the UI.
                if (!isAdded()) {
                    return;
                }
                // A null user counts as a failed login and frees the button for another try.
                if (user != null) {
                    KeyboardUtil.hideKeyboard(getActivity());
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    // Finishing the host activity keeps back navigation from returning to the
                    // login screen.
                    getActivity().finish();
                } else {
                    showError(getString(R.string.login_error_message));
                    buttonProgressFragment.actionFinished();
                }
            }

            @Override
            public void onLoginError(String error, String message, Throwable e) {
                if (!isAdded()) {
                    return;
                }
                // Known error codes map to fixed messages; any other code shows the generic login
                // message with the server message appended. Every path ends with actionFinished.
                if ("U_CODE_1".equals(error)) {
                    showError(getString(R.string.network_error));
                } else if ("U_CODE_2".equals(error)) {
                    showError(getString(R.string.auth_fail_error));
                } else if ("1001".equals(error)) {
                    showError(getString(R.string.login_user_not_exist));
                } else {
                    showError(getString(R.string.login_error_message) + message);
                }
                buttonProgressFragment.actionFinished();
            }
        });
        getCompositeSubscription().add(subscription);
    }

}
