/*
 * Final step of both the reset and registration flows: takes a new password and either submits it
 * with the verified phone and authCode, or forwards it in a Bundle to RegisterThreeFragment. The
 * fields regionCode, loginName, authCode and isRegister are only set by newInstance, and the
 * button click branches on isRegister. The button is enabled while InputValidator accepts the
 * password text. A successful reset shows a custom toast and, 150 ms later, pops the whole back
 * stack.
 */
package cn.dalrerel.bong.account.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.account.BaseAccountFragment;
import cn.dalrerel.bong.account.ButtonProgressFragment;
import cn.dalrerel.bong.api.params.LoginParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.ui.fragment.RegisterThreeFragment;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.InputValidator;
import unnamed.KeyboardUtil;
import unnamed.StubPasswordBinding;

public class PasswordFragment extends BaseAccountFragment {

    StubPasswordBinding stubBinding;
    /**
     * VerifyFragment passes the dialing-code part here and the phone with spaces removed as
     * loginName, so regionCode + loginName rebuilds the number it verified, e.g. "123" + "4567"
     * gives "1234567".
     */
    private String regionCode;
    private String loginName;
    private String authCode;
    private boolean isRegister = false;

    @Override
    protected final void onInflateViewStub(View stub) {
        stubBinding = DataBindingUtil.bind(stub);
        // Assigns the binding's field directly instead of calling a setter.
        stubBinding.passwordFragment = this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleText.setText(R.string.account_password_of_new);
        stubBinding.passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits from the keyboard only when the button is enabled; returning true
                // consumes the action either way.
                if (buttonProgressFragment.isButtonEnable()) {
                    buttonProgressFragment.performButtonClick();
                }
                return true;
            }
        });
        // Labels the left button for going back to the previous account screen.
        binding.leftButton.setText(R.string.title_account);
        stubBinding.passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Recomputed on every edit, so the button turns off as soon as the text stops
                // passing isValidPassword.
                buttonProgressFragment.enableButton(InputValidator.isValidPassword(s.toString()));
            }
        });
    }

    @Override
    protected final int getViewStubRes() {
        return R.layout.stub_password;
    }

    @Override
    protected final ButtonProgressFragment getButtonProgressFragment() {
        return ButtonProgressFragment.newInstance(R.string.account_finish,
                false,
                0, new ButtonProgressFragment.ButtonClickListener() {
                    @Override
                    public final void onButtonClick() {
                        if (isRegister) {
                            // The registration branch sends nothing to the server here; it hands
                            // the password and the verified identity to the next step.
                            String password = stubBinding.passwordEditText.getText().toString();
                            Bundle bundle = new Bundle();
                            bundle.putString("register_password", password);
                            bundle.putString("register_login", loginName);
                            // register_phone is the full number, dialing code followed by the
                            // phone, while register_login is the phone alone.
                            bundle.putString("register_phone", regionCode + loginName);
                            bundle.putString("register_code", authCode);
                            // The next fragment is added on top and this one hidden, with a
                            // back-stack entry, so popping it shows this fragment again with the
                            // entered password still in the field.
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.push_left_in_null, R.anim.push_left_out_null, R.anim.push_right_in_null, R.anim.push_right_out_null);
                            transaction.add(R.id.container_fragment, RegisterThreeFragment.newInstance(bundle));
                            transaction.addToBackStack(null);
                            transaction.hide(PasswordFragment.this);
                            transaction.commit();
                        } else {
                            // The reset branch sends the password, the full phone number and the
                            // verified authCode to resetPwd.
                            String password = stubBinding.passwordEditText.getText().toString();
                            String phone = regionCode + loginName;
                            LoginParams params = new LoginParams();
                            params.append("password", password);
                            params.append("phoneNumber", phone);
                            params.append("authCode", authCode);
                            params.setoSign(phone);
                            Subscription subscription = BongApp.getComponent().getApi().resetPwd(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
                                @Override
                                public final void onCompleted() {

                                }

                                @Override
                                public final void onError(Throwable e) {
                                    showError(getString(R.string.network_error));
                                    buttonProgressFragment.actionFinished();
                                }

                                @Override
                                public final void onNext(BaseModel baseModel) {
                                    // Success is judged by baseModel.success() here, while the
                                    // other screens compare the code string.
                                    if (baseModel.success()) {
                                        View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.view_toast_password_success, null);
                                        Toast toast = new Toast(getContext().getApplicationContext());
                                        // CENTER_VERTICAL with a y offset of -100 pixels places
                                        // the toast above the vertical center.
                                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, -100);
                                        toast.setDuration(Toast.LENGTH_LONG);
                                        toast.setView(toastRoot);
                                        toast.show();
                                        // The pop is posted 150 ms later on the edit text's
                                        // handler, so it runs after the toast has been shown.
                                        stubBinding.passwordEditText.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A null name with POP_BACK_STACK_INCLUSIVE clears
                                                // every entry, leaving the whole account flow.
                                                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                KeyboardUtil.hideKeyboard(getActivity());
                                            }
                                        }, 150);

                                    } else {
                                        // On failure the server message is appended to the
                                        // reset-failure text, and actionFinished lets the user
                                        // retry; the success path leaves the button alone because
                                        // the screen is leaving.
                                        showError(getString(R.string.password_reset_fail) + baseModel.message);
                                        buttonProgressFragment.actionFinished();
                                    }
                                }
                            });
                            getCompositeSubscription().add(subscription);
                        }
                    }
                });
    }

    @Override
    public void onLeftClick() {
        // Pops only the latest entry, returning to the verification screen, unlike a successful
        // reset, which pops all entries.
        getFragmentManager().popBackStack();
    }

    public static PasswordFragment newInstance(String regionCode, String phoneNumber, String authCode, boolean isRegister) {
        PasswordFragment fragment = new PasswordFragment();
        fragment.loginName = phoneNumber;
        fragment.authCode = authCode;
        fragment.regionCode = regionCode;
        fragment.isRegister = isRegister;
        return fragment;
    }
}
