/*
 * Runs the first registration step: the user picks a country, enters a phone number, requests an
 * SMS code and submits it for checking. Two text watchers keep the send and next buttons enabled
 * only while the fields they depend on have text, and one click listener routes the four tappable
 * views to their actions. A successful send starts a handler-driven 60-second countdown that locks
 * the send button. When the countdown runs out it sets canResend, so the next send first asks the
 * server to reset the code. A verified code hands the full number, the local number and the code
 * to RegisterTwoFragment, which is shown on top of this hidden fragment.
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
import android.util.Log;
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

public class RegisterOneFragment extends BaseFragment {

    /**
     * Log tag used when a send request fails.
     */
    public static final String TAG = RegisterOneFragment.class.getSimpleName();

    @BindView(R.id.iconClose)
    IconTextView ivClose;

    @BindView(R.id.tl_area)
    RelativeLayout tlArea;

    @BindView(R.id.tv_country)
    TextView tvCountry;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.btn_sendcode)
    Button btnSendcode;

    @BindView(R.id.et_yzm)
    EditText etYzm;

    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;

    /**
     * API client taken from the app component in onCreate; every server call here goes through it,
     * so it must be set before any click reaches sendSmsCode or nextStep.
     */
    BongService bongService;

    /**
     * Whether each input currently holds text; each watcher reads the other's flag, so the next
     * button turns on only when both are non-empty.
     */
    private boolean phoneFilled = false;
    private boolean yzmFilled = false;
    /**
     * Seconds left on the resend countdown. 60 doubles as the idle value: the phone watcher only
     * re-enables the send button when the count is 60 or has reached 0, so typing during a running
     * countdown does not unlock it.
     */
    private int countdownSeconds = 60;

    /**
     * Set by the handler when a countdown reaches 0; a send made while it is true is preceded by a
     * server-side reset of the pending code.
     */
    private boolean canResend = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bongService = BongApp.getComponent().getApi();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a BaseActivity host has the tint call, so other hosts keep their status bar colour.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).applyStatusBarTint(R.color.white);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_one, container, false);
        // Binding must come before the listener calls below, since the annotated fields stay null
        // until then.
        ButterKnife.bind(this, view);
        ivClose.setOnClickListener(clickListener);
        btnRegisterNext.setOnClickListener(clickListener);
        btnSendcode.setOnClickListener(clickListener);
        tlArea.setOnClickListener(clickListener);

        // Both buttons start disabled; the watchers below enable them as the fields fill in.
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
                // An empty number disables sending at once and falls through to disable the next
                // button as well.
                if (TextUtils.isEmpty(s.toString())) {
                    btnSendcode.setEnabled(false);
                    phoneFilled = false;
                } else {
                    // Example: after a send the handler has taken the count to 42, so a new
                    // keystroke leaves the button off; once the count hits 0 it is allowed back
                    // on.
                    if (countdownSeconds == 60 || countdownSeconds <= 0) {
                        btnSendcode.setEnabled(true);
                    }
                    phoneFilled = true;
                    // Returning early skips the shared disable at the end, which happens only when
                    // both fields have text.
                    if (yzmFilled) {
                        btnRegisterNext.setEnabled(true);
                        return;
                    }
                }
                btnRegisterNext.setEnabled(false);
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
                // Mirrors the phone watcher but never touches the send button, which depends on
                // the phone field alone.
                if (TextUtils.isEmpty(s.toString())) {
                    yzmFilled = false;
                } else {
                    yzmFilled = true;
                    if (phoneFilled) {
                        btnRegisterNext.setEnabled(true);
                        return;
                    }
                }
                btnRegisterNext.setEnabled(false);
            }
        });
        return view;
    }


    public static RegisterOneFragment newInstance() {
        Bundle args = new Bundle();
        RegisterOneFragment fragment = new RegisterOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Validates the number and country, then requests an SMS code. The country code is the first
     * run of digits in the country label, so a label containing "+86" and the number 5551234 yield
     * "+865551234". The send button is disabled before the request and re-enabled only by a
     * failure or a non-zero server code; after a success the countdown takes it over.
     */
    public void sendSmsCode() {
        String etPhoneStr = etPhone.getText().toString();
        String tvCountryStr = extractDigits(tvCountry.getText().toString());
        if (TextUtils.isEmpty(etPhoneStr)) {
            ToastUtils.showToast(getActivity(), getString(R.string.text_no_phone));
            return;
        }
        if (TextUtils.isEmpty(tvCountryStr)) {
            ToastUtils.showToast(getActivity(), getString(R.string.text_no_country));
            return;
        }
        NonLoggedParams params = new NonLoggedParams();
        params.append("mobileNumber", "+" + tvCountryStr + etPhoneStr);
        btnSendcode.setEnabled(false);
        // canResend is true only after a countdown has finished, so the first send skips the
        // reset; the observer below sees only the send's response, because the reset's items are
        // dropped.
        Observable<BaseModel<String>> sendRequest = bongService.getRegisterSmsCode(params);
        //先重设
        if (canResend) {
            // The send waits for the reset to end, whatever its result, so the reset cannot reach
            // the server after the new code and void it.
            sendRequest = bongService.forceResetSmsCode(params)
                    .ignoreElements()
                    .onErrorResumeNext(Observable.<BaseModel<String>>empty())
                    .concatWith(sendRequest);
        }

        // The network work runs on the io scheduler and results come back on the main thread,
        // where the views are touched; isAdded checks skip view and toast work if the fragment has
        // left its activity by the time a reply lands.
        Subscription subscription = sendRequest
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   Log.e(TAG, "onError: ", e);
                                   if (isAdded()) {
                                       btnSendcode.setEnabled(true);
                                       ToastUtils.showToast(getActivity(), getString(R.string.wrong));
                                   }
                               }

                               @Override
                               public void onNext(BaseModel baseModel) {
                                   if (isAdded()) {
                                       // A code of "0" means success: the count is reset to 60 and
                                       // the first tick is posted a second later, which the
                                       // handler turns into 59.
                                       if (baseModel.code.equals("0")) {
                                           ToastUtils.showToast(getActivity(), getString(R.string.text_sendcode_success));
                                           countdownSeconds = 60;
                                           handler.sendEmptyMessageDelayed(1, 1000);
                                       } else {
                                           btnSendcode.setEnabled(true);
                                           ToastUtils.showToast(getActivity(), baseModel.message);
                                       }
                                   }
                               }
                           }

                );
        // Handed to the base fragment's composite subscription so it is tracked with the
        // fragment's other requests.
        getCompositeSubscription().

                add(subscription);

    }

    /**
     * Checks the code, number and country in that order, stopping at the first empty one with a
     * toast, then asks the server to verify the code for the full number. Only the code is
     * trimmed; the phone text is used as typed, both in the request and in the bundle passed on.
     */
    private void nextStep() {
        final String smsCode = etYzm.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showToast(getActivity(), getString(R.string.text_no_yanzhengma));
            return;
        } else {

            final String phone = etPhone.getText().toString();
            String countryCode = extractDigits(tvCountry.getText().toString());

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(getActivity(), getString(R.string.text_no_phone));
                return;
            }
            if (TextUtils.isEmpty(countryCode)) {
                ToastUtils.showToast(getActivity(), getString(R.string.text_no_country));
                return;
            } else {
                // Built the same way as in sendSmsCode, so the code is checked against the number
                // it was sent to, provided neither field changed in between.
                final String fullPhone = "+" + countryCode + phone;
                NonLoggedParams params = new NonLoggedParams();
                params.append("mobileNumber", fullPhone);
                params.append("authCode", smsCode);
                Subscription subscription = bongService.authRegisterCode(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseModel>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isAdded()) {
                                    ToastUtils.showToast(getActivity(), getString(R.string.wrong));
                                }
                            }

                            @Override
                            public void onNext(BaseModel baseModel) {
                                if (isAdded()) {
                                    if (baseModel.code.equals("0")) {
                                        // register_phone carries the number with its country
                                        // prefix and register_login the number alone;
                                        // RegisterTwoFragment receives this bundle and later adds
                                        // the password to it.
                                        Bundle registerData = new Bundle();
                                        registerData.putString("register_phone", fullPhone);
                                        registerData.putString("register_login", phone);
                                        registerData.putString("register_code", smsCode);
                                        // The next step is added over this one and this one is
                                        // hidden rather than replaced, with the transaction on the
                                        // back stack, so going back pops it and shows this
                                        // fragment again.
                                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                                        ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
                                        ft.add(R.id.rl_fragment_parent_main, RegisterTwoFragment.newInstance(registerData));
                                        ft.addToBackStack(null);
                                        ft.hide(RegisterOneFragment.this);
                                        ft.commit();
                                    } else {
                                        ToastUtils.showToast(getActivity(), baseModel.message);
                                    }
                                }
                            }
                        });
                getCompositeSubscription().add(subscription);

            }

        }
    }

    /**
     * Receives the country chosen in CountryPickFragment, which the click listener opened with
     * request code 100. A result without a pick_country extra falls back to the text_china string,
     * and a result without data leaves the label unchanged.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            String country = data.getExtras().getString("pick_country");
            if (country == null) {
                country = getResources().getString(R.string.text_china);
            }
            tvCountry.setText(country);
        }
    }

    /**
     * Single listener for all four clickable views, dispatching on view id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.btn_sendcode:
                    sendSmsCode();
                    break;
                case R.id.btn_register_next:
                    nextStep();
                    break;
                // Opens the country picker over this hidden fragment and passes this fragment with
                // request code 100, which onActivityResult matches.
                case R.id.tl_area:
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
                    ft.add(R.id.rl_fragment_parent_main, CountryPickFragment.newInstance(RegisterOneFragment.this, 100));
                    ft.addToBackStack(null);
                    ft.hide(RegisterOneFragment.this);
                    ft.commit();
                    break;

                case R.id.iconClose:
                    back();
                    break;

            }
        }
    };


    /**
     * Returns the first run of digits in the text, or "" for null, empty or digit-free input.
     * Example: "+86" gives "86", while "+1-684" gives only "1", since matching stops at the first
     * non-digit.
     */
    private static String extractDigits(String in) {
        if (!TextUtils.isEmpty(in)) {
            final Pattern p = Pattern.compile("\\d+");
            final Matcher m = p.matcher(in);

            if (m.find()) {
                return m.group(0); //得到对应全部字符
            }
        }

        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Drives the countdown on the queue of the thread that built the fragment, one what=1 message
     * per second. Above 0 it shows the seconds left and reposts itself; at 0 it shows the resend
     * label, enables the button and sets canResend. A full countdown from 60 takes 60 ticks, about
     * a minute.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Skipped once the fragment is detached, which also ends the chain because
                    // nothing is reposted.
                    if (isAdded()) {
                        countdownSeconds--;
                        if (countdownSeconds > 0) {
                            btnSendcode.setEnabled(false);
                            canResend = false;
                            btnSendcode.setText(countdownSeconds + "s");
                            handler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            btnSendcode.setText(getString(R.string.rl_text_resend));
                            canResend = true;
                            btnSendcode.setEnabled(true);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending tick so the handler does not reach views that are about to be
        // released; countdownSeconds keeps whatever value it had.
        handler.removeCallbacksAndMessages(null);
    }
}
