/*
 * Collects a phone number for sign-up, asks the server to send an SMS code to it, and moves on to
 * the verify screen. The base class inflates a view stub, which onInflateViewStub binds, and then
 * onViewCreated wires the phone field. Country-code changes and phone validity arrive through
 * base-class hooks, which update the label and enable or disable the button built in
 * getButtonProgressFragment. A button click builds the request, runs it on an IO thread and
 * handles the reply on the main thread. The reply's code then decides between navigating, the
 * already-registered dialog and an error message.
 */
package cn.dalrerel.bong.account.register;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.account.AlreadyRegisterDialogFragment;
import cn.dalrerel.bong.account.BaseCountryCodeFragment;
import cn.dalrerel.bong.account.ButtonProgressFragment;
import cn.dalrerel.bong.account.login.VerifyFragment;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.model.BaseModel;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DeviceBrandUtil;
import unnamed.FragmentUtils;
import unnamed.KeyboardUtil;
import unnamed.StubRegisterPhoneBinding;

public class RegisterPhoneFragment extends BaseCountryCodeFragment {
    StubRegisterPhoneBinding stubBinding;

    @Override
    protected final void onInflateViewStub(View viewStub) {
        // stubBinding stays null until the stub is bound here, which is why later hooks check it
        // before use.
        stubBinding = DataBindingUtil.bind(viewStub);
        // Passes this fragment to the stub layout as its binding variable, so the layout's
        // expressions can refer to it.
        stubBinding.setRegisterPhoneFragment(this);
        binding.footerText.setText(R.string.input_mobile);
    }

    @Override
    protected final int getViewStubRes() {
        return R.layout.stub_register_phone;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // countryCode is inherited from the base class. This line reads stubBinding without a null
        // check, so it relies on the stub having been bound during super.onViewCreated.
        stubBinding.countryCodeText.setText(countryCode);
        stubBinding.phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Any edit to the number removes an error that is still shown, so the message
                // disappears as soon as the user starts correcting the input.
                if (errorShown) {
                    dismissError();
                }
            }
        });
        stubBinding.phoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action, whatever its actionId, triggers the button only while the
                // button is enabled.
                if (buttonProgressFragment.isButtonEnable()) {
                    buttonProgressFragment.performButtonClick();
                }
                // Returning true consumes the action, so the keyboard's default handling does not
                // run, even when the button is disabled.
                return true;
            }
        });
    }

    @Override
    protected final void onCountryCodeChange(String codeCountry) {
        // This hook can fire before the stub is bound. The null check skips the label update and
        // revalidation until stubBinding exists.
        if (stubBinding != null) {
            stubBinding.countryCodeText.setText(codeCountry);
            // Re-runs validation on the current text so the button state matches the newly chosen
            // code.
            validatePhone(stubBinding.phoneEditText.getText().toString());
        }
    }

    @Override
    protected final EditText getPhoneEditor() {
        // Returns null before the stub is bound, so the base class must accept a null editor.
        return stubBinding == null ? null : stubBinding.phoneEditText;
    }

    @Override
    protected final void onPhoneValidChange(boolean validPhone) {
        // The button is enabled exactly while the base class reports a valid number.
        buttonProgressFragment.enableButton(validPhone);
    }

    @Override
    protected final ButtonProgressFragment getButtonProgressFragment() {
        // The button's click listener holds the whole send-code flow. It calls back into the
        // fragment's fields when the reply arrives.
        return ButtonProgressFragment.newInstance(R.string.sms_code, false, R.string.next, new ButtonProgressFragment.ButtonClickListener() {
            @Override
            public final void onButtonClick() {
                // Takes the second space-separated token of the country label. For a label "X +86"
                // it yields "+86". The label must contain a space, or indexing [1] throws.
                String countryCodeString = stubBinding.countryCodeText.getText().toString().split(" ")[1];
                String phoneNum = DeviceBrandUtil.removeSpaces(stubBinding.phoneEditText.getText().toString());
                NonLoggedParams params = new NonLoggedParams();
                // The code and number are joined with no separator. For example, "+86" and
                // "123456" give "+86123456".
                params.append("mobileNumber", countryCodeString + phoneNum);


                // subscribeOn(io) keeps the network call off the UI thread, and
                // observeOn(mainThread) lets the callbacks touch views and fragments.
                Subscription subscription = BongApp.getComponent().getApi()
                        .getRegisterSmsCode(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseModel>() {
                            @Override
                            public final void onCompleted() {

                            }

                            @Override
                            public final void onError(Throwable e) {
                                // Any transport or parsing error shows the generic failure text
                                // and hands the button back through actionFinished.
                                showError(getString(R.string.login_failure));
                                buttonProgressFragment.actionFinished();
                            }

                            @Override
                            public final void onNext(BaseModel baseModel) {
                                // Codes "0" and "5204" both count as success. The verify screen
                                // receives the raw label and the unstripped phone text, plus the
                                // flag true. This path does not call actionFinished.
                                if (TextUtils.equals("0", baseModel.code) ||
                                        TextUtils.equals("5204", baseModel.code)) {
                                    FragmentUtils.replaceFragment(getFragmentManager(),
                                            VerifyFragment.newInstance(stubBinding.countryCodeText.getText().toString(), stubBinding.phoneEditText.getText().toString(), true));
                                } else if (TextUtils.equals("5301", baseModel.code)) {
                                    // For code "5301" the field is cleared and the server's
                                    // message is shown. The dialog targets this fragment so it can
                                    // report back to it.
                                    stubBinding.phoneEditText.setText("");
                                    showError(baseModel.message);
                                    buttonProgressFragment.actionFinished();
                                    AlreadyRegisterDialogFragment fragment = new AlreadyRegisterDialogFragment();
                                    fragment.setTargetFragment(RegisterPhoneFragment.this, 0);
                                    fragment.show(getFragmentManager(), null);
                                } else {
                                    // Any other code shows the send-failure text with the server
                                    // message appended directly to it.
                                    showError(getString(R.string.send_failure) + baseModel.message);
                                    buttonProgressFragment.actionFinished();
                                }
                            }
                        });
                // Keeping the subscription in the fragment's composite subscription ties it to the
                // same lifetime as the fragment's other requests.
                getCompositeSubscription().add(subscription);
            }
        });
    }

    @Override
    public void onLeftClick() {
        // A null name combined with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack,
        // and the keyboard is then hidden.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        KeyboardUtil.hideKeyboard(getActivity());
    }

    public static RegisterPhoneFragment newInstance() {
        return new RegisterPhoneFragment();
    }
}
