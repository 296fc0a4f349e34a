/*
 * Collects a nickname and a gender as the first step of creating a FitAccount, then adds
 * AddFitTwoFragment over this page and hides this page. The next button checks the input first. An
 * empty nickname puts an error on the input layout, and a missing gender shows a toast. When the
 * soft keyboard is up, it is hidden first, and navigation is started both by the keyboard-hidden
 * listener and by a 500 ms delayed emission. The navigated flag lets only the first of these move
 * on, and onHiddenChanged clears that flag when the page shows again. Leaving by back or by the
 * title's left view clears the temporary weight data in HawkStore.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.HawkStore;
import unnamed.KeyboardUtil;
import unnamed.SoftKeyboardDetector;

public class AddFitOneFragment extends BaseFragment {

    /**
     * Despite its name, this button does not add anything itself: it validates the input, builds
     * the account and moves to the next step.
     */
    @BindView(R.id.btn_fit_next)
    TextView btnAdd;
    @BindView(R.id.title_left)
    TextView titleLeft;
    /**
     * The tag of each gender view holds its selection state as "checked" or "unChecked", and the
     * next button reads these tags.
     */
    @BindView(R.id.iv_fit_male)
    ImageView ivFitMale;
    @BindView(R.id.iv_fit_female)
    ImageView ivFitFemale;
    @BindView(R.id.til_fit_nickname)
    TextInputLayout nickTextInputLayout;

    /**
     * Taken from nickTextInputLayout in onViewCreated, so it is set before the next button can be
     * tapped.
     */
    private EditText nickEditText;
    /**
     * Built again on each valid tap and passed to AddFitTwoFragment.newInstance by goNext.
     */
    private FitAccount account;
    //屏幕升降状态的监听器
    private SoftKeyboardDetector keyboardWatcher;
    /**
     * True from a tap that found the keyboard visible until the next keyboard-hidden event or the
     * next tap, so a keyboard hidden for any other reason does not navigate.
     */
    boolean waitingForKeyboard = false;
    /**
     * Set by the first goNext that performs the transaction. Later calls then do nothing until
     * onHiddenChanged(false) clears it.
     */
    boolean navigated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_fit_1, container, false);
        ButterKnife.bind(this, root);
        // Built on each view creation around the new root, and its listener is added in
        // onViewCreated.
        keyboardWatcher = new SoftKeyboardDetector(root, getContext());
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard flag is reset on every tap. navigated is reset only when this page
                // is shown again, so a tap after an earlier attempt that did not navigate can try again.
                waitingForKeyboard = false;

                final String nickName = nickEditText.getText().toString();
                if (TextUtils.isEmpty(nickName)) {
                    KeyboardUtil.hideKeyboard(getActivity());
                    nickTextInputLayout.setError(getString(R.string.fit_hint_nickname));
                } else {
                    String isMaleStr = ivFitMale.getTag().toString();
                    String isFemaleStr = ivFitFemale.getTag().toString();
                    // The gender click handlers always set one tag to "checked" and the other to
                    // "unChecked", so both being "unChecked" can only mean nothing has been picked
                    // yet.
                    if (TextUtils.equals("unChecked", isMaleStr) && TextUtils.equals("unChecked", isFemaleStr)) {
                        showToast(getString(R.string.fit_select_gender));
                        KeyboardUtil.hideKeyboard(getActivity());
                    } else {
                        boolean isMale = TextUtils.equals(ivFitMale.getTag().toString(), "checked");
                        new StringBuilder("goNext: ... isMale = ").append(isMale).append(", nickName = ").append(nickName);
                        account = new FitAccount();
                        account.setAdmin(false);
                        // Male is stored as gender 0 and female as 1. The height step uses gender
                        // 0 to pick a default of 175 instead of 160.
                        account.setGender(isMale ? 0 : 1);
                        account.setName(nickName);
                        //如果键盘是显示状态，则利用SoftKeyboardDetector进行监听，否则直接进入第二个页面
                        if (keyboardWatcher.keyboardVisible) {
                            waitingForKeyboard = true;
                            KeyboardUtil.hideKeyboard(getActivity());
                            // A fallback in case no hidden event arrives. After 500 ms, goNext
                            // runs on the main thread, and whichever of this call and the listener
                            // comes second is blocked by navigated.
                            Observable.just(null)
                                    .subscribeOn(Schedulers.io())
                                    .delay(500, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Object>() {
                                        @Override
                                        public void call(Object o) {
                                            goNext();
                                        }
                                    });
                        } else {
                            goNext();
                        }
                    }
                }
            }
        });

        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws away the weight data kept for later steps, so a new pass through the flow
                // does not reuse it.
                HawkStore.setFitTempData((FitWeightModel) null);
                back();
            }
        });

        // Both genders start unselected with their "off" images, and the tags are set here so the
        // next button's getTag calls never see null.
        ivFitMale.setTag("unChecked");
        ivFitFemale.setTag("unChecked");
        ivFitMale.setImageDrawable(getResources().getDrawable(R.drawable.account_male_off));
        ivFitFemale.setImageDrawable(getResources().getDrawable(R.drawable.account_female_off));
        ivFitMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivFitFemale.setImageDrawable(getResources().getDrawable(R.drawable.account_female_off));
                ivFitMale.setImageDrawable(getResources().getDrawable(R.drawable.account_male_on));
                ivFitMale.setTag("checked");
                ivFitFemale.setTag("unChecked");
            }
        });
        ivFitFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivFitFemale.setImageDrawable(getResources().getDrawable(R.drawable.account_female_on));
                ivFitMale.setImageDrawable(getResources().getDrawable(R.drawable.account_male_off));
                ivFitMale.setTag("unChecked");
                ivFitFemale.setTag("checked");
            }
        });

        nickEditText = nickTextInputLayout.getEditText();
        // Shows the nickname hint as an error whenever the field becomes empty and clears it once
        // text is typed, so the error does not wait for the next tap.
        nickEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    nickTextInputLayout.setError(getString(R.string.fit_hint_nickname));
                } else {
                    nickTextInputLayout.setError("");
                }
            }
        });

        // Navigates only when a tap has asked for it. The flag is cleared before goNext so that a
        // repeat hide event does nothing.
        keyboardWatcher.listeners.add(new SoftKeyboardDetector.KeyboardHiddenListener() {
            @Override
            public void onKeyboardHidden() {
                if (waitingForKeyboard) {
                    waitingForKeyboard = false;
                    goNext();
                }
            }
        });

        setCustomStatusColor(R.color.color_text_white);
    }


    @Override
    public boolean onBackPressed() {
        // Back is handled the same way as the title's left view, and the temporary weight data is
        // dropped here too.
        HawkStore.setFitTempData((FitWeightModel) null);
        back();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // goNext hides this fragment rather than removing it, so popping the next step shows it
        // again here. Clearing navigated then allows another trip forward.
        if (!hidden) {
            navigated = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open over whatever comes next.
        KeyboardUtil.hideKeyboard(getActivity());
    }


    public static AddFitOneFragment newInstance() {
        Bundle args = new Bundle();
        AddFitOneFragment fragment = new AddFitOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops the keyboard listener, which holds a reference to this fragment, when the fragment
        // is destroyed.
        super.onDestroy();
        if (keyboardWatcher != null) {
            keyboardWatcher.listeners.clear();
        }
    }

    /**
     * Moves forward only while the fragment is added, resumed and has not navigated yet. For
     * example, if the 500 ms delay fires after the fragment has paused, nothing happens, and
     * navigated stays false so a later tap can retry.
     */
    final void goNext() {
        if (isAdded() && isResumed() && !navigated) {
            navigated = true;
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Sets the enter and exit animations, and the reverse pair that plays when the back
            // stack pops the new page off.
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            AddFitTwoFragment fragment = AddFitTwoFragment.newInstance(account);
            transaction.add(R.id.common_container, fragment);
            // The back stack entry holds both the add and the hide, so going back removes
            // AddFitTwoFragment and shows this page again.
            transaction.addToBackStack(null);
            transaction.hide(AddFitOneFragment.this);
            // A plain commit throws once the state has been saved. The isResumed check ensures the
            // state is not yet saved at this point.
            transaction.commit();
        }
    }
}
