/*
 * Screen for changing the current user's phone number in two server calls: first an SMS code is
 * requested for the new number, then the code, password and number are submitted. Two text
 * watchers enable the send and submit buttons only while their fields are filled. A Handler runs a
 * 60-second countdown that keeps the send button disabled after a code goes out. The country
 * prefix comes from a picker fragment that reports back through onActivityResult with request code
 * 100, and extractDigits pulls the digits out of it. On success the locally saved user gets the
 * new login name and phone number, and the screen goes back one second later.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.User;

import com.rqg.common.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DebouncedClickListener;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * @Description 修改手机号
 */
public class ChangePhoneFragment extends BaseFragment {
    public static final String TAG = ChangePhoneFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Whether the phone and code fields are non-empty. The next button is enabled only when both
     * are true: each watcher sets its own flag and then checks the other one. The password field
     * plays no part in this and is checked only on submit.
     */
    private boolean phoneValid = false;
    private boolean codeValid = false;

    /**
     * Fetched in onActivityCreated, so it stays null until then; every place that hides the soft
     * keyboard uses it.
     */
    InputMethodManager inputMethodManager;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        inputMethodManager = BongApp.getComponent().getInputMethodManager();
    }

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tl_area)
    RelativeLayout tlArea;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_sendcode)
    Button btnSendcode;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewContent = inflater.inflate(R.layout.fragment_change_phone, container, false);
        ButterKnife.bind(this, viewContent);

        left.setOnClickListener(clickListener);
        tvTitle.setText(getString(R.string.user_change_phone));
        btnRegisterNext.setOnClickListener(clickListener);
        btnSendcode.setOnClickListener(clickListener);
        tlArea.setOnClickListener(clickListener);


        // Both buttons start disabled until the watchers see input.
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
                // Clearing the phone disables both buttons. A non-empty phone enables the send
                // button only when no countdown is running. Countdown is 60 before any code has
                // been sent and 0 after a countdown ends, while 59 down to 1 mean one is in
                // progress.
                if (TextUtils.isEmpty(s.toString())) {
                    btnSendcode.setEnabled(false);
                    phoneValid = false;
                    btnRegisterNext.setEnabled(false);
                } else {
                    if (countdown == 60 || countdown <= 0) {
                        btnSendcode.setEnabled(true);
                    }
                    phoneValid = true;
                    if (codeValid) {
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
                // Mirrors the phone watcher for the code field, but never touches the send button.
                if (TextUtils.isEmpty(s.toString())) {

                    codeValid = false;
                    btnRegisterNext.setEnabled(false);
                } else {

                    codeValid = true;
                    if (phoneValid) {
                        btnRegisterNext.setEnabled(true);
                    } else {
                        btnRegisterNext.setEnabled(false);
                    }
                }
            }
        });


        return viewContent;
    }


    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static ChangePhoneFragment newInstance() {
        Bundle args = new Bundle();
        ChangePhoneFragment fragment = new ChangePhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onSafeClick(View v) {
            // Dispatches by view id. Back hides the keyboard first, the area row opens the country
            // picker, and the two buttons start the SMS request and the submit request.
            switch (v.getId()) {
                case R.id.left:
                    if (getView() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    }
                    back();
                    break;
                case R.id.tl_area:
                    // Request code 100 is the one onActivityResult matches to read the picked
                    // country. The picker is added over the common container with this fragment
                    // hidden and the transaction on the back stack, so going back shows this
                    // screen again.
                    CountryPickFragment fragment = CountryPickFragment.newInstance(ChangePhoneFragment.this, 100);
                    getFragmentManager().beginTransaction()
                            .setCustomAnimations(2131034132, 2131034133,
                                    2131034140, 2131034141)
                            .add(R.id.common_container, fragment)
                            .addToBackStack(null)
                            .hide(ChangePhoneFragment.this)
                            .commit();
                    break;
                case R.id.btn_sendcode:
                    sendSmsCode();
                    break;
                case R.id.btn_register_next:
                    ChangePhoneFragment.this.changePhoneNumber();
                    break;
            }
        }
    };

    /**
     * Seconds left on the resend countdown; the phone watcher shows what the values 60 and 0 mean.
     */
    private int countdown = 60;


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message 1 decrements countdown. It then either reposts itself a second later
            // and shows the seconds left, or, on reaching 0, restores the button label and enables
            // the button. Starting from 60, the label runs from 59s down to 1s, and the button
            // comes back after 60 ticks, about a minute.
            switch (msg.what) {
                case 1:
                    countdown--;
                    if (countdown <= 0) {
                        btnSendcode.setText("验证");
                        btnSendcode.setEnabled(true);
                    } else {
                        btnSendcode.setEnabled(false);
                        btnSendcode.setText(countdown + "s");
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending countdown tick, so the loop stops updating the button once the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the country picker transaction hides this fragment, so the keyboard does not
        // stay open over the picker.
        if (hidden && getView() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The keyboard is hidden before back handling is handed to the base class, whose result is
        // returned.
        if (getView() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
        return super.onBackPressed();
    }

    /**
     * 提取 例如 +86, 提取出数字 86
     */
    private static String extractDigits(String str) {
        // Returns the first run of digits: "+86" gives "86", and "+1 684" gives "1". Null, empty
        // or digit-free text gives an empty string, which callers treat as no country chosen.
        if (!TextUtils.isEmpty(str)){
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(str);
            if (m.find()) {
                return m.group(0);
            }
        }
        return "";
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(){
        String phoneNum = etPhone.getText().toString();
        String countrycode = ChangePhoneFragment.extractDigits(tvCountry.getText().toString());

        // The phone is checked before the country; each failed check shows a toast and sends
        // nothing.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast(getActivity(), "请输入手机号码!");
        } else if (TextUtils.isEmpty(countrycode)) {
            ToastUtils.showToast(getActivity(), "请选择国家或地区");
        } else {
            LoginedParams loginedParams = new LoginedParams();
            // The number is sent in international form: country "+86" and phone "5551234" give
            // "+865551234".
            loginedParams.append("newPhoneNumber", "+"+countrycode + phoneNum);
            // Stays disabled while the request is in flight. An error or a reply code other than
            // "0" enables it again, while a "0" reply leaves it disabled and starts the countdown.
            btnSendcode.setEnabled(false);
            Subscription subscription = BongApp.getComponent().getApi().sendPhoneChangeCode(loginedParams).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Callbacks run on the main thread and may arrive after the fragment
                            // is detached, so each one checks isAdded before touching views or the
                            // activity.
                            if (isAdded()) {
                                btnSendcode.setEnabled(true);
                                ToastUtils.showToast(getActivity(), "请检查网络连接!");
                            }
                        }

                        @Override
                        public void onNext(BaseModel stringBaseModel) {
                            if (isAdded()) {
                                if (stringBaseModel.code.equals("0")) {
                                    ToastUtils.showToast(getActivity(), "验证码已发送");
                                    // Resets the countdown to 60 and schedules the first tick one
                                    // second later.
                                    countdown = 60;
                                    handler.sendEmptyMessageDelayed(1, 1000);
                                } else {
                                    btnSendcode.setEnabled(true);
                                    ToastUtils.showToast(getActivity(), stringBaseModel.message);
                                }
                            }
                        }
                    });

            // Registers the request with the base fragment's composite subscription.
            getCompositeSubscription().add(subscription);
        }
    }


    /**
     * Created on the first submit, made non-cancelable and then reused; onDestroy dismisses it if
     * it is still showing.
     */
    ProgressDialog progressDialog;

    /**
     * 修改手机号
     */
    private void changePhoneNumber(){

        // Checks run in this order: code, phone, country, password. The first empty one shows a
        // toast and returns before the dialog or any request.
        final String yzm = etYzm.getText().toString().trim();
        if (TextUtils.isEmpty(yzm)) {
            ToastUtils.showToast(getActivity(), "请输入验证码");
            return;
        }
        final String phoneNum = etPhone.getText().toString();
        final String countrycode =  ChangePhoneFragment.extractDigits(tvCountry.getText().toString());
        // The prefixed form, for example "+865551234", goes only into the local user record; the
        // request sends the bare phone as newPhoneNumber.
        final String newPhoneNumber = "+"+countrycode + phoneNum;
        final String newpassword = etPassword.getText().toString();



        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast(getActivity(), "请输入手机号码!");
            return;
        }
        if (TextUtils.isEmpty(countrycode)) {
            ToastUtils.showToast(getActivity(), "请选择国家或地区");
            return;
        }
        if (TextUtils.isEmpty(newpassword)) {
            ToastUtils.showToast(getActivity(), "请输入密码");
            return;
        }


        if (getView() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }



        if (isAdded()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
            }
            // The message is reset to an empty string each time, and show is skipped if the dialog
            // is already up.
            progressDialog.setMessage("");
            if (!progressDialog.isShowing()){
                progressDialog.show();
            }
        }

        // The current login name is read before the request and sent as currentPhoneNumber.
        UserManager userManager = BongApp.getComponent().getUserManager();
        User user = userManager.getUser();
        String currentPhoneNumber = user.getLoginName();



        LoginedParams loginedParams = new LoginedParams();
        loginedParams.append("authCode", yzm);
        loginedParams.append("password", newpassword);
        loginedParams.append("newPhoneNumber", phoneNum);
        loginedParams.append("currentPhoneNumber", currentPhoneNumber);

        Subscription subscription = BongApp.getComponent().getApi().changePhoneNumber(loginedParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isAdded()) {
                            ToastUtils.showToast(getActivity(), "请检查网络连接!");
                            if (isAdded() && progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onNext(BaseModel stringBaseModel) {
                        if (isAdded()) {

                            if (isAdded() && progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            // On code "0", the stored user gets the bare phone as login name and
                            // the prefixed number as phone number, and is saved. back then runs
                            // after 1000 ms on a Handler created here on the main thread, because
                            // onNext is observed there.
                            if (stringBaseModel.code.equals("0")) {

                                //保存成功
                                UserManager userManager = BongApp.getComponent().getUserManager();

                                User user = userManager.getUser();
                                user.setLoginName(phoneNum);
                                user.setPhoneNumber(newPhoneNumber);
                                userManager.saveUser(user);
                                ToastUtils.showToast(getActivity(), "修改成功~");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        back();
                                    }
                                }, 1000);

                            } else {
                                //保存失败
                                if (TextUtils.isEmpty(stringBaseModel.message)) {
                                    ToastUtils.showToast(getActivity(), "出错了，请重试~");
                                } else {
                                    ToastUtils.showToast(getActivity(), stringBaseModel.message);
                                }
                            }
                        }
                    }
                });

        getCompositeSubscription().add(subscription);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Case 100 matches the request code given to the country picker. A null intent leaves the
        // label unchanged; a missing pick_country extra shows the unknown-country string instead.
        switch (requestCode) {
            case 100://选择国家区域。
                if (data != null) {
                    String country = data.getExtras().getString("pick_country");
                    if (country == null) {
                        country = getResources().getString(R.string.unknown_country);
                    }
                    tvCountry.setText(country);
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, for example one from a request still pending
        // when the fragment is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
