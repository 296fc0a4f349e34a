/*
 * First step of a password reset by phone. The user types a phone number and an SMS code, and the
 * fragment builds a number of the form "+<country digits><phone>". It asks the service to send or
 * verify the code, and once the code is verified it adds ResetPwdTwoFragment on top, passing the
 * full number, the phone as typed and the code. The two text watchers and the countdown handler
 * share phoneFilled, yzmFilled, canResend and countdown to decide when the send and next buttons
 * are enabled. Network calls subscribe on the io scheduler, report on the main thread and are
 * added to the composite subscription.
 */
package cn.dalrerel.bong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.ui.activity.BaseActivity;
import cn.dalrerel.bong.ui.view.IconTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DebouncedClickListener;
import unnamed.ToastUtils;

public class ResetPwdOneFragment extends BaseFragment {
    public static final String tag = ResetPwdOneFragment.class.getSimpleName();
    @BindView(R.id.iv_close)
    IconTextView ivClose;
    @BindView(R.id.tl_area)
    RelativeLayout tlArea;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_sendcode)
    Button btnSendcode;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    BongService service;
    /**
     * True while the phone field has text; the next button is enabled only when this and yzmFilled
     * are both true.
     */
    private boolean phoneFilled = false;
    private boolean yzmFilled = false;
    /**
     * Becomes true only when a countdown has run down to zero; while it is true, the next send
     * first calls the force reset endpoint.
     */
    private boolean canResend = false;
    /**
     * Seconds left before a resend. Sixty means no countdown has ticked yet, and zero or below
     * means it has finished; the phone watcher enables the send button only in those two states.
     */
    private int countdown = 60;
    /**
     * Each message with what == 1 takes one second off the countdown and re-posts itself one
     * second later while time remains. For example, after a send sets countdown to 60, the first
     * tick shows "59s", and the sixtieth tick reaches 0, shows the resend label and sets
     * canResend.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    countdown--;
                    if (countdown > 0) {
                        canResend = false;
                        btnSendcode.setEnabled(false);
                        btnSendcode.setText("" + countdown + "s");
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        btnSendcode.setText(getString(R.string.resend_sms));
                        canResend = true;
                        btnSendcode.setEnabled(true);
                    }
                    break;
            }
        }
    };
    /**
     * onSafeClick handles the close icon, the next button, the send button and the country row;
     * unknown ids fall through the switch and do nothing.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    //退出
                    back();
                    break;
                case R.id.btn_register_next:
                    // The code is trimmed, but the phone below is not, so any spaces typed in the
                    // phone field go to the server.
                    final String yzmCode = etYzm.getText().toString().trim();
                    if (TextUtils.isEmpty(yzmCode)) {
                        ToastUtils.showToast(getActivity(), getString(R.string.register_input_yzm));
                        break;
                    } else {
                        final String phone = etPhone.getText().toString();
                        // Only the first run of digits in the country label counts, so the label
                        // must carry the dialing code; a label with no digits gives "" and the
                        // country error toast.
                        String countryCode = extractDigits(tvCountry.getText().toString());
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showToast(getActivity(), getString(R.string.register_input_account));
                        } else if (TextUtils.isEmpty(countryCode)) {
                            ToastUtils.showToast(getActivity(), getString(R.string.contry_error));
                        } else {
                            // For example, country digits "86" and phone "12345" give "+8612345".
                            final String fullNumber = "+" + countryCode + phone;
                            NonLoggedParams authparams = new NonLoggedParams();
                            authparams.append("mobileNumber", fullNumber);
                            authparams.append("authCode", yzmCode);
                            // Checks the code on the server before moving on, so step two is
                            // reached only with a code the server has accepted.
                            final Subscription subscription = service.authRegisterCode(authparams)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<BaseModel>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtils.showToast(getActivity(), getString(R.string.registed_network_error));
                                        }

                                        @Override
                                        public void onNext(BaseModel baseModel) {
                                            // A code of "0" means the code was accepted; any other
                                            // code shows the server's message, and the user stays
                                            // on this screen.
                                            if (baseModel.code.equals("0")) {
                                                Bundle resetPhoneInfo = new Bundle();
                                                resetPhoneInfo.putString("reset_pwd_phone", fullNumber);
                                                resetPhoneInfo.putString("reset_pwd_login", phone);
                                                resetPhoneInfo.putString("reset_pwd_code", yzmCode);
                                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                                transaction.setCustomAnimations(R.anim.slide_child_right_in,
                                                        R.anim.slide_child_left_out,
                                                        R.anim.slide_child_left_in,
                                                        R.anim.slide_child_right_out);
                                                // Step two is added on top and this fragment is
                                                // hidden instead of replaced, so popping the back
                                                // stack shows this screen again with its fields as
                                                // typed.
                                                transaction.add(R.id.root_layout, ResetPwdTwoFragment.newInstance(resetPhoneInfo));
                                                transaction.addToBackStack(null);
                                                transaction.hide(ResetPwdOneFragment.this);
                                                transaction.commit();

                                            } else {
                                                ToastUtils.showToast(getActivity(), baseModel.message);
                                            }
                                        }
                                    });
                            // Registered with the composite subscription that BaseFragment
                            // provides.
                            getCompositeSubscription().add(subscription);
                        }
                    }
                    break;
                case R.id.btn_sendcode:
                    sendResetSmsCode();
                    break;
                case R.id.tl_area:
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_child_right_in,
                            R.anim.slide_child_left_out,
                            R.anim.slide_child_left_in,
                            R.anim.slide_child_right_out);
                    // This fragment and request code 100 are passed to the picker;
                    // onActivityResult reads the chosen country only for code 100.
                    transaction.add(R.id.root_layout, CountryPickFragment.newInstance(ResetPwdOneFragment.this, 100));
                    transaction.addToBackStack(null);
                    transaction.hide(ResetPwdOneFragment.this);
                    transaction.commit();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is fetched here, before any view exists, because both the send and the
        // verify paths use it.
        service = BongApp.getComponent().getApi();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The status bar is tinted only when the host is a BaseActivity; other hosts are left as
        // they are.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).applyStatusBarTint(R.color.bg_registed);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resetpwd_one, container, false);
        ButterKnife.bind(this, view);
        ivClose.setOnClickListener(clickListener);
        btnRegisterNext.setOnClickListener(clickListener);
        btnSendcode.setOnClickListener(clickListener);
        tlArea.setOnClickListener(clickListener);
        // Both buttons start disabled; the text watchers below enable them once the fields have
        // text.
        btnSendcode.setEnabled(false);
        btnRegisterNext.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the phone disables both buttons. Typing one enables the send button
                // only outside a running countdown, and enables next only if a code is already
                // entered.
                if (TextUtils.isEmpty(s.toString())) {
                    btnSendcode.setEnabled(false);
                    phoneFilled = false;
                    btnRegisterNext.setEnabled(false);
                } else {
                    //如果是倒计时结束或未开始，才允许发送验证码
                    if (countdown == 60 || countdown <= 0) {
                        btnSendcode.setEnabled(true);
                    }
                    phoneFilled = true;
                    if (yzmFilled) {
                        btnRegisterNext.setEnabled(true);
                    } else {
                        btnRegisterNext.setEnabled(false);
                    }
                }
            }
        });
        etYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher for the code field, but it never touches the send
                // button.
                if (TextUtils.isEmpty(s.toString())) {
                    yzmFilled = false;
                    btnRegisterNext.setEnabled(false);
                } else {
                    yzmFilled = true;
                    if (phoneFilled) {
                        btnRegisterNext.setEnabled(true);
                    } else {
                        btnRegisterNext.setEnabled(false);
                    }
                }
            }
        });
        return view;
    }

    /**
     * The argument bundle is empty, and nothing in this class reads it.
     */
    public static ResetPwdOneFragment newInstance() {
        Bundle args = new Bundle();
        ResetPwdOneFragment fragment = new ResetPwdOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending countdown ticks are removed so the handler stops posting updates once the view
        // is gone; countdown keeps the value it had reached.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the first run of one or more digits in the input, or "" for null, empty or
     * digit-free input. For example, "HK +852" gives "852", and "1-684" gives only "1".
     */
    private static String extractDigits(final String in) {
        String result = "";
        if (!TextUtils.isEmpty(in)) {
            final Pattern pattern = Pattern.compile("\\d+");
            final Matcher matcher = pattern.matcher(in);
            if (matcher.find()) {
                result = matcher.group(0);
            }
        }
        return result;
    }

    /**
     * Validates the phone and country like the next button does, and disables the send button
     * while the request runs. A "0" reply starts the 60 second countdown; an error or any other
     * code re-enables the button so the user can try again.
     */
    public void sendResetSmsCode() {
        final String phone = etPhone.getText().toString();
        String countryCode = extractDigits(tvCountry.getText().toString());
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getActivity(), getString(R.string.register_input_account));
        } else if (TextUtils.isEmpty(countryCode)) {
            ToastUtils.showToast(getActivity(), getString(R.string.contry_error));
        } else {
            final String fullNumber = "+" + countryCode + phone;
            NonLoggedParams sendparams = new NonLoggedParams();
            sendparams.append("mobileNumber", fullNumber);
            // Disabled before the request so repeated taps cannot start a second send while this
            // one is pending.
            btnSendcode.setEnabled(false);
            Observable<BaseModel<String>> sendRequest = service.sendResetSmsCode(sendparams);
            //如果是重新发送，先请求强制重置接口
            if (canResend) {
                // The send waits for the reset to end, whatever its result, so the reset cannot
                // reach the server after the new code and void it.
                sendRequest = service.forceResetSmsCode(sendparams)
                        .ignoreElements()
                        .onErrorResumeNext(Observable.<BaseModel<String>>empty())
                        .concatWith(sendRequest);
            }
            // When the force reset is chained in front, onNext still sees only the send reply,
            // because the reset's items are dropped and its error is swallowed.
            Subscription subscription = sendRequest
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            btnSendcode.setEnabled(true);
                            ToastUtils.showToast(getActivity(), getString(R.string.registed_network_error));
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            if (baseModel.code.equals("0")) {
                                ToastUtils.showToast(getActivity(), getString(R.string.sms_list_success));
                                //开始倒计时
                                countdown = 60;
                                // Countdown is set back to 60 first, since a finished countdown
                                // leaves it at 0; the first tick arrives one second later and sets
                                // canResend back to false.
                                countdownHandler.sendEmptyMessageDelayed(1, 1000);
                            } else {
                                btnSendcode.setEnabled(true);
                                ToastUtils.showToast(getActivity(), baseModel.message);
                            }
                        }
                    });
            getCompositeSubscription().add(subscription);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 from the country picker is handled. A null intent leaves the label
        // unchanged, and a missing pick_country extra falls back to the contry_zh string.
        if (requestCode == 100) {
            if (data != null) {
                String countryName = data.getExtras().getString("pick_country");
                if (countryName == null) {
                    countryName = getResources().getString(R.string.contry_zh);
                }
                tvCountry.setText(countryName);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
