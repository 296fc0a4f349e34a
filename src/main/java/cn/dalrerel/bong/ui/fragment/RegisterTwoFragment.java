/*
 * Runs the second registration step, where the user sets a password. It receives the bundle built
 * by the first step and keeps the next button disabled until both password fields have text. On
 * tap it checks length and match, adds the password to that bundle and shows RegisterThreeFragment
 * over this hidden fragment. The two watchers share passwordFilled and repeatFilled, and each
 * enables the button only when the other field is also filled.
 */
package cn.dalrerel.bong.ui.fragment;

import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.activity.BaseActivity;
import cn.dalrerel.bong.ui.view.IconTextView;

import unnamed.DebouncedClickListener;
import unnamed.ToastUtils;

public class RegisterTwoFragment extends BaseFragment {
    public static final String TAG = RegisterTwoFragment.class.getSimpleName();

    @BindView(R.id.iconClose)
    IconTextView ivClose;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_password_repeat)
    EditText etPasswordRepeat;

    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerData stays null when no arguments were set; newInstance always sets them with a
        // register_data entry.
        Bundle arguments = getArguments();
        if (arguments != null) {
            registerData = arguments.getBundle("register_data");
        }
        // Hosts other than BaseActivity keep their status bar colour.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).applyStatusBarTint(R.color.white);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_two, container, false);
        ButterKnife.bind(this, rootView);
        btnRegisterNext.setOnClickListener(clickListener);
        ivClose.setOnClickListener(clickListener);

        // Starts disabled; the watchers enable it only when both fields hold text.
        btnRegisterNext.setEnabled(false);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    passwordFilled = false;
                } else {
                    passwordFilled = true;

                    // Returning here skips the shared disable below, so the button ends up enabled
                    // only when both flags are true.
                    if (repeatFilled) {
                        btnRegisterNext.setEnabled(true);
                        return;
                    }
                }
                btnRegisterNext.setEnabled(false);
            }
        });

        etPasswordRepeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same logic as the password watcher with the roles of the two flags swapped.
                if (TextUtils.isEmpty(s.toString())) {
                    repeatFilled = false;
                } else {
                    repeatFilled = true;
                    if (passwordFilled) {
                        btnRegisterNext.setEnabled(true);
                        return;
                    }
                }
                btnRegisterNext.setEnabled(false);
            }
        });
        return rootView;
    }

    /**
     * Bundle from the first step holding the phone, login and code; the next tap adds the password
     * and passes this same object to the third step.
     */
    Bundle registerData = null;

    /**
     * Wraps the previous step's bundle under register_data, the key onCreate reads back.
     */
    public static RegisterTwoFragment newInstance(Bundle registerData) {
        Bundle args = new Bundle();
        RegisterTwoFragment fragment = new RegisterTwoFragment();
        args.putBundle("register_data", registerData);
        fragment.setArguments(args);
        return fragment;
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.iconClose:
                    back();
                    break;

                case R.id.btn_register_next:
                    // Both fields are trimmed before checking, so surrounding spaces are neither
                    // counted nor stored. Checks stop at the first failure: "abc12" is refused for
                    // having 5 characters, and "abc123" against "abc124" passes the length and
                    // empty checks but fails the match.
                    String password = etPassword.getText().toString().trim();
                    String passwordRepeat = etPasswordRepeat.getText().toString().trim();
                    if (TextUtils.isEmpty(password) || password.length() < 6) {
                        ToastUtils.showToast(getActivity(), getString(R.string.text_registration_pwd_notification));
                        return;
                    }
                    if (TextUtils.isEmpty(passwordRepeat)) {
                        ToastUtils.showToast(getActivity(), getString(R.string.text_registration_pwd_repeat_notification));
                        return;
                    }
                    if (!password.equals(passwordRepeat)) {
                        ToastUtils.showToast(getActivity(), getString(R.string.tip_no_match_pwd));
                        return;
                    }

                    // Stored under register_password in the shared bundle; the third step is then
                    // added over this hidden fragment on the back stack, so going back returns
                    // here.
                    registerData.putString("register_password",password);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
                    ft.add(R.id.rl_fragment_parent_main, RegisterThreeFragment.newInstance(registerData));
                    ft.addToBackStack(null);
                    ft.hide(RegisterTwoFragment.this);
                    ft.commit();
                    break;


            }
        }
    };

    /**
     * Set by the text watchers; each watcher reads the other's flag.
     */
    private boolean passwordFilled = false;
    private boolean repeatFilled = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
