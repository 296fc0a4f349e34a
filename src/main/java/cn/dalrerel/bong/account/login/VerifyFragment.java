/*
 * Checks the SMS code sent to a phone number, for both the registration and reset flows.
 * newInstance puts the region text, phone and isRegister into the arguments; onCreate reads them
 * back, and onViewCreated formats the number for the hint and wires the code field. A 60-second
 * countdown hides the resend text until it ends. resendVerifyCode asks the register or reset
 * endpoint, chosen by isRegister, for a new SMS and restarts the countdown on success. The submit
 * button checks the code with authRegisterCode and, on success, replaces this fragment with
 * PasswordFragment, passing the dialing code, the stripped phone and the entered code.
 */
package cn.dalrerel.bong.account.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.account.BaseAccountFragment;
import cn.dalrerel.bong.account.ButtonProgressFragment;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.iwgang.countdownview.CountdownView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DeviceBrandUtil;
import unnamed.FragmentUtils;
import unnamed.StubVerifyBinding;

public class VerifyFragment extends BaseAccountFragment {

    private StubVerifyBinding stubBinding;
    /**
     * Full label text from the previous screen: its first space-separated token is used as the
     * parse region and its second as the dialing code.
     */
    private String regionCode;
    /**
     * The phone as typed, possibly with spaces; each request strips them before sending.
     */
    private String phone;
    boolean isRegister = false;

    @Override
    protected final void onInflateViewStub(View stub) {
        stubBinding = DataBindingUtil.bind(stub);
        stubBinding.setVerifyFragment(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance; a fragment created any other way has none, and
        // getArguments returns null here.
        Bundle bundle = getArguments();
        regionCode = bundle.getString("region");
        phone = bundle.getString("phone");
        isRegister = bundle.getBoolean("isRegister");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleText.setText(R.string.account_verification);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // Parses with the first token of regionCode as the default region and renders the
            // number in NATIONAL format for the hint.
            PhoneNumber phoneNumber = phoneUtil.parse(phone, regionCode.split(" ")[0]);
            String formatPhone = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            stubBinding.phoneText.setText(getString(R.string.verifycode_sms_tip, formatPhone));
        } catch (NumberParseException e) {
            // If parsing fails, the hint keeps its layout text and setup continues with the
            // listeners below.
            e.printStackTrace();
        }

        stubBinding.codeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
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

        binding.leftButton.setText(R.string.title_account);
        // When the countdown ends, the countdown is hidden and submitText shown; INVISIBLE keeps
        // both in the layout so nothing shifts.
        stubBinding.resendCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public final void onEnd(CountdownView cv) {
                stubBinding.resendCountdownView.setVisibility(View.INVISIBLE);
                stubBinding.submitText.setVisibility(View.VISIBLE);
            }
        });
        stubBinding.codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public final void afterTextChanged(Editable s) {
                if (errorShown) {
                    dismissError();
                }
                // Any non-empty code enables the button; its format is not checked here.
                buttonProgressFragment.enableButton(s.length() > 0);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here, after onViewCreated, because startCountdown needs stubBinding. It starts
        // again whenever the fragment's activity is created again.
        startCountdown();
    }

    @Override
    protected final int getViewStubRes() {
        return R.layout.stub_verify;
    }

    @Override
    protected final ButtonProgressFragment getButtonProgressFragment() {
        return ButtonProgressFragment.newInstance(2131231799,
                false,
                R.string.auth_input_title,
                new ButtonProgressFragment.ButtonClickListener() {
                    @Override
                    public final void onButtonClick() {
                        // Rebuilds the same mobileNumber as ForgetPasswordFragment, e.g. label "AA
                        // 123" and phone "45 67" give "1234567"; regionCode with no space makes
                        // index 1 throw.
                        final String code = regionCode.split(" ")[1];
                        final String phoneNumber = DeviceBrandUtil.removeSpaces(phone);
                        final String authCode = stubBinding.codeEditText.getText().toString();
                        NonLoggedParams params = new NonLoggedParams();
                        params.append("mobileNumber", code + phoneNumber);
                        params.append("authCode", authCode);
                        Subscription subscription = BongApp.getComponent().getApi().authRegisterCode(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseModel>() {
                                    @Override
                                    public final void onCompleted() {

                                    }

                                    @Override
                                    public final void onError(Throwable e) {
                                        showError(getString(R.string.network_error));
                                        buttonProgressFragment.actionFinished();
                                    }

                                    @Override
                                    public final void onNext(BaseModel response) {
                                        // Only code "0" advances; any other code shows the
                                        // formatted message with the server message as its
                                        // argument.
                                        if (response.code.equals("0")) {
                                            // PasswordFragment gets the dialing code and stripped
                                            // phone separately and joins them again, plus the code
                                            // just checked and the flow flag.
                                            FragmentUtils.replaceFragment(getFragmentManager(), PasswordFragment.newInstance(code, phoneNumber, authCode,isRegister));
                                        } else {
                                            showError(getString(2131232065, response.message));
                                        }
                                        // Called on both outcomes, so the button is usable again
                                        // after a failure or when the user comes back to this
                                        // screen.
                                        buttonProgressFragment.actionFinished();
                                    }
                                });
                        getCompositeSubscription().add(subscription);
                    }
                });
    }

    private void startCountdown() {
        stubBinding.resendCountdownView.setVisibility(View.VISIBLE);
        // 60000 ms gives a 60-second wait; submitText stays hidden until onEnd shows it.
        stubBinding.resendCountdownView.start(60000);
        stubBinding.submitText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLeftClick() {
        // Pops only the latest entry, returning to the screen that requested the SMS.
        getFragmentManager().popBackStack();
    }

    public static VerifyFragment newInstance(String regionCode, String phone, boolean isRegister) {
        // isEmpty is true for both null and "", so either value throws IllegalArgumentException
        // before any fragment is built.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(regionCode)) {
            throw new IllegalArgumentException("phone number or region code can not be null");
        }
        Bundle bundle = new Bundle();
        VerifyFragment fragment = new VerifyFragment();
        bundle.putString("region", regionCode);
        bundle.putString("phone", phone);
        bundle.putBoolean("isRegister", isRegister);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void resendVerifyCode() {
        // Builds mobileNumber the same way as the submit path: the dialing code from the label
        // followed by the phone with spaces removed.
        final String code = regionCode.split(" ")[1];
        String phoneNumber = DeviceBrandUtil.removeSpaces(phone);
        NonLoggedParams params = new NonLoggedParams();
        params.append("mobileNumber", code + phoneNumber);
        Subscription subscription;
        // Registration resends through getRegisterSmsCode and reset through sendResetSmsCode; both
        // restart the countdown only when the code is "0".
        if (isRegister) {
            subscription = BongApp.getComponent().getApi().getRegisterSmsCode(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
                @Override
                public final void onCompleted() {

                }

                @Override
                public final void onError(Throwable e) {
                    // Resend failures only show a message; the main button is not involved, and
                    // the countdown and submitText visibility stay as they were.
                    showError(getString(R.string.network_error));
                }

                @Override
                public final void onNext(BaseModel baseModel) {
                    if(baseModel.code.equals("0")){
                        startCountdown();
                    }else{
                        showError(getString(R.string.sms_error) + baseModel.message);
                    }
                }
            });
        } else {
        subscription=BongApp.getComponent().getApi().sendResetSmsCode(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel>() {
                        @Override
                        public final void onCompleted() {

                        }

                        @Override
                        public final void onError(Throwable e) {
                            showError(getString(R.string.network_error));
                        }

                        @Override
                        public final void onNext(BaseModel baseModel) {
                            if (baseModel.code.equals("0")) {
                                startCountdown();
                            } else {
                                showError(getString(R.string.sms_error) + baseModel.message);
                            }
                        }
                    });
        }
        // Only one of the two branches assigns subscription, and that one is kept with the
        // fragment's other subscriptions.
        getCompositeSubscription().add(subscription);
    }
}
