/*
 * Collects a phone number for a password reset, asks the server for a reset SMS code, and on
 * acceptance replaces itself with a VerifyFragment for that number. The base country-code fragment
 * binds the stub through onInflateViewStub, reports phone validity through onPhoneValidChange and
 * hosts the button built by getButtonProgressFragment, whose listener sends the request. The
 * request runs on the io scheduler, its results are handled on the main thread, and its
 * Subscription joins the base class's composite subscription. The keyboard send action goes
 * through the same button, so both paths share one validity check.
 */
package cn.dalrerel.bong.account.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.account.BaseCountryCodeFragment;
import cn.dalrerel.bong.account.ButtonProgressFragment;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.model.BaseModel;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DeviceBrandUtil;
import unnamed.FragmentUtils;
import unnamed.KeyboardUtil;
import unnamed.StubForgetPasswordBinding;

public class ForgetPasswordFragment extends BaseCountryCodeFragment {

    /**
     * Holds the stub views; it stays null until onInflateViewStub binds the stub.
     */
    StubForgetPasswordBinding stubBinding;

    @Override
    protected final void onCountryCodeChange(String newText) {
        // stubBinding is null until onInflateViewStub runs, so a country-code change that arrives
        // earlier is dropped here.
        if (stubBinding != null) {
            stubBinding.countryCodeText.setText(newText);
        }
    }

    @Override
    protected final EditText getPhoneEditor() {
        // Yields null while the stub is not yet bound.
        return stubBinding == null ? null : stubBinding.phoneEditText;
    }

    @Override
    protected final void onPhoneValidChange(boolean valid) {
        // The button follows the validity the base class reports, and each change clears any error
        // shown so it does not stay beside edited input.
        buttonProgressFragment.enableButton(valid);
        if (errorShown) {
            dismissError();
        }
    }

    public static ForgetPasswordFragment newInstance() {
        return new ForgetPasswordFragment();
    }


    @Override
    protected final void onInflateViewStub(View stub) {
        stubBinding = DataBindingUtil.bind(stub);
        stubBinding.setForgetPasswordFragment(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Copies the base class's current countryCode into the label once the view exists; later
        // changes come through onCountryCodeChange.
        stubBinding.countryCodeText.setText(countryCode);
        binding.titleText.setText(R.string.account_forget_password);
        stubBinding.phoneEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Returns true for every action so the editor consumes it, and clicks only when the button
        // is enabled, so an invalid number is never sent from the keyboard.
        stubBinding.phoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (buttonProgressFragment.isButtonEnable()) {
                    buttonProgressFragment.performButtonClick();
                }
                return true;
            }
        });
    }

    @Override
    protected final int getViewStubRes() {
        return R.layout.stub_forget_password;
    }

    @Override
    protected final ButtonProgressFragment getButtonProgressFragment() {
        return ButtonProgressFragment.newInstance(R.string.account_verify,
                false,
                R.string.account_next_step,
                new ButtonProgressFragment.ButtonClickListener() {
                    @Override
                    public final void onButtonClick() {
                        // Takes the second space-separated token of the label as the dialing code,
                        // e.g. "AA 123" gives "123"; label text with no space makes index 1 throw
                        // ArrayIndexOutOfBoundsException.
                        String code = stubBinding.countryCodeText.getText().toString().split(" ")[1];
                        String phone = stubBinding.phoneEditText.getText().toString();
                        phone = DeviceBrandUtil.removeSpaces(phone);
                        NonLoggedParams params = new NonLoggedParams();
                        // With code "123" and phone "45 67", removeSpaces yields "4567" and
                        // mobileNumber is "1234567".
                        params.append("mobileNumber", code + phone);
                        Subscription subscription = BongApp.getComponent().getApi().sendResetSmsCode(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseModel>() {
                                    @Override
                                    public final void onCompleted() {

                                    }

                                    @Override
                                    public final void onError(Throwable e) {
                                        // Any transport failure shows the generic network message,
                                        // and actionFinished hands the button back so the user can
                                        // retry.
                                        showError(getString(R.string.network_error));
                                        buttonProgressFragment.actionFinished();
                                    }

                                    @Override
                                    public final void onNext(BaseModel baseModel) {
                                        // Codes "0" and "5204" both move on to verification; any
                                        // other code shows sms_error plus the server message.
                                        // actionFinished is only called on the failure path
                                        // because on success this fragment is replaced.
                                        if (TextUtils.equals("0", baseModel.code)
                                                || TextUtils.equals("5204", baseModel.code)) {
                                            // Passes the raw label and raw phone text, spaces
                                            // included; VerifyFragment splits and strips them
                                            // itself, and false makes its resend use the reset SMS
                                            // endpoint.
                                            FragmentUtils.replaceFragment(getFragmentManager(), VerifyFragment.newInstance(stubBinding.countryCodeText.getText().toString(), stubBinding.phoneEditText.getText().toString(), false));
                                        } else {
                                            showError(getString(R.string.sms_error) + baseModel.message);
                                            buttonProgressFragment.actionFinished();
                                        }
                                    }
                                });
                        getCompositeSubscription().add(subscription);
                    }
                });
    }

    @Override
    public void onLeftClick() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, then the keyboard
        // is hidden.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        KeyboardUtil.hideKeyboard(getActivity());
    }

}
