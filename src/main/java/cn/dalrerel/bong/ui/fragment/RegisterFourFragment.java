/*
 * Collects a user's height, weight and birth year as one step of a multi-fragment registration
 * flow, then passes the accumulated data on to the next step. The registration Bundle arrives
 * through newInstance's arguments and is read in onCreate. onCreateView uses it to set
 * gender-based defaults, and goNext adds the three new values to it. Each tappable row opens one
 * shared OptionsPopupWindow filled with a freshly built list of numeric strings, and the chosen
 * entry is written back into the matching TextView. All clicks go through one debounced listener
 * that dispatches by view id.
 */
package cn.dalrerel.bong.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.bigkoo.pickerview.OptionsPopupWindow;

import java.util.ArrayList;

import unnamed.DateUtils;
import unnamed.DebouncedClickListener;
import unnamed.ToastUtils;

public class RegisterFourFragment extends BaseFragment {

    public static final String TAG = RegisterFourFragment.class.getSimpleName();
    @BindView(R.id.iv_close)
    IconTextView ivClose;
    @BindView(R.id.et_high_input)
    TextView etHighInput;
    @BindView(R.id.et_weight_input)
    TextView etWeightInput;
    @BindView(R.id.et_birthday_input)
    TextView etBirthdayInput;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;
    @BindView(R.id.rl_high)
    RelativeLayout rlHigh;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    /**
     * Created lazily on the first picker request and then reused by all three pickers. Each show
     * call replaces its options, preselection, label and listener.
     */
    OptionsPopupWindow pickerPopup;
    /**
     * Carries the values from earlier steps. It stays null when no arguments were passed, in which
     * case goNext creates a fresh Bundle.
     */
    Bundle registerData = null;
    /**
     * The three lists are rebuilt every time a picker opens and are read by the select listeners,
     * so an option index maps into the list most recently filled for that row.
     */
    ArrayList<String> highList = new ArrayList<>();
    ArrayList<String> weightList = new ArrayList<>();
    ArrayList<String> birthdayList = new ArrayList<>();
    InputMethodManager inputMethodManager;
    /**
     * One listener serves all five clickable views. Because it dispatches on the view id, a new
     * clickable view needs both a setOnClickListener call and a case here.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public final void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.iv_close:
                    back();
                    break;
                case R.id.rl_high:
                    showHighPicker(RegisterFourFragment.this);
                    break;
                case R.id.rl_weight:
                    showWeightPicker(RegisterFourFragment.this);
                    break;
                case R.id.rl_birthday:
                    showBirthdayPicker(RegisterFourFragment.this);
                    break;
                case R.id.btn_register_next:
                    goNext(RegisterFourFragment.this);
                    break;
                default:
            }
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // try read args
        Bundle args = getArguments();
        // Arguments are absent when the fragment is built without newInstance, which leaves
        // registerData null.
        if (args != null) {
            registerData = args.getBundle("register_data");
            if (registerData != null) {
                new StringBuilder("password = ").append(registerData.getString("register_password")).append(", nickName = ").append(registerData.getString("register_nick_name")).append(", gender = ").append(registerData.getString("register_gender"));
            }
        }
        
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // hide keyboard if show
        inputMethodManager = BongApp.getComponent().getInputMethodManager();
        View view = getView();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_register_step_four, container, false);
        ButterKnife.bind(this, view);
        btnRegisterNext.setOnClickListener(clickListener);
        ivClose.setOnClickListener(clickListener);
        rlHigh.setOnClickListener(clickListener);
        rlWeight.setOnClickListener(clickListener);
        rlBirthday.setOnClickListener(clickListener);
        // A null registerData or a missing gender key leads to the else branch below, so the
        // 170/65 defaults apply.
        String genderType;
        if (registerData != null) {
            genderType = registerData.getString("register_gender");
        } else {
            genderType = "";
        }
        // Only the exact string "2" selects the 160/50 defaults. Any other value, including null,
        // falls to the else branch.
        if ("2".equals(genderType)) {
            etHighInput.setText("160");
            etWeightInput.setText("50");
        } else {
            etHighInput.setText("170");
            etWeightInput.setText("65");
        }
        etBirthdayInput.setText("1990");
        return view;
    }
    
    /**
     * Wraps the previous step's Bundle under "register_data", the key onCreate reads back.
     */
    public static RegisterFourFragment newInstance(Bundle registerData) {
        Bundle args = new Bundle();
        RegisterFourFragment fragment = new RegisterFourFragment();
        args.putBundle("register_data", registerData);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    /**
     * 查找 key 在列表中的 index，找不到时返回 0
     */
    private static int findIndex(ArrayList<String> arr, String key) {
        // indexOf returns -1 for a missing key, and the ternary turns that into 0, as it does a
        // genuine match at 0, so the picker opens on the first entry. For example, "170" in the
        // 100..250 height list gives index 70.
        if (null != arr && arr.size() != 0 && null != key) {
            int index = arr.indexOf(key);
            return index > 0 ? index : 0;
        }
        return 0;
    }
    
    /**
     * Configures the single popup for the given list and shows it anchored at the bottom of this
     * fragment's view. getView must be non-null, which holds while the fragment is added and its
     * view exists.
     */
    private void showPicker(ArrayList<String> arr, int index, String title, OptionsPopupWindow.OnOptionsSelectListener listener) {
        //选项选择器
        if (pickerPopup == null) {
            pickerPopup = new OptionsPopupWindow(getActivity());
        }
        //各种标签显示
        pickerPopup.setPicker(arr);
        pickerPopup.setSelectOptions(index);
        pickerPopup.setLabels(title);
        pickerPopup.setFocusable(true);
        pickerPopup.setCyclic(false);
        pickerPopup.setOnoptionsSelectListener(listener);
        pickerPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }
    
    /**
     * Fills 151 height strings from 100 to 250 inclusive, so a list position equals its value
     * minus 100.
     */
    static void showHighPicker(final RegisterFourFragment fragment) {
        fragment.highList.clear();
        for (int i = 100; i <= 250; i++) {
            fragment.highList.add(String.valueOf(i));
        }
        OptionsPopupWindow.OnOptionsSelectListener listener = new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public final void onOptionsSelect(int option1, int option2, int option3) {
                // Checks that the index is within the list before writing the chosen text back.
                if (option1 < fragment.highList.size()) {
                    fragment.etHighInput.setText(fragment.highList.get(option1));
                }
            }
        };
        
        // getString and the popup's getActivity need an attached fragment, so a click arriving
        // after detachment opens nothing.
        if (fragment.isAdded()) {
            fragment.showPicker(fragment.highList, findIndex(fragment.highList, fragment.etHighInput.getText().toString()), fragment.getString(R.string.register_input_high), listener);
        }
    }
    
    static void showWeightPicker(final RegisterFourFragment fragment) {
        fragment.weightList.clear();
        // Builds 181 entries from 25 to 205. The default "65" sits at index 40 and "50" at index
        // 25.
        for (int i = 25; i <= 205; i++) {
            fragment.weightList.add(String.valueOf(i));
        }
        OptionsPopupWindow.OnOptionsSelectListener listener = new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public final void onOptionsSelect(int option1, int option2, int option3) {
                if (option1 < fragment.weightList.size()) {
                    fragment.etWeightInput.setText(fragment.weightList.get(option1));
                }
            }
        };
        
        if (fragment.isAdded()) {
            fragment.showPicker(fragment.weightList, findIndex(fragment.weightList, fragment.etWeightInput.getText().toString()), fragment.getString(R.string.register_input_weight), listener);
        }
    }
    
    static void showBirthdayPicker(final RegisterFourFragment fragment) {
        fragment.birthdayList.clear();
        // The upper bound is the current year, but it never drops below the literal floor assigned
        // here.
        int maxYear = 2015;
        if (2015 <= DateUtils.getCurrentYear()) {
            maxYear = DateUtils.getCurrentYear();
        }
        // Consecutive years from the first value, so an index equals the year minus the start. The
        // default birthday text set in onCreateView lands at index 60.
        for (int i = 1930; i <= maxYear; i++) {
            fragment.birthdayList.add(String.valueOf(i));
        }
        OptionsPopupWindow.OnOptionsSelectListener listener = new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public final void onOptionsSelect(int option1, int option2, int option3) {
                if (option1 < fragment.birthdayList.size()) {
                    fragment.etBirthdayInput.setText(fragment.birthdayList.get(option1));
                }
            }
        };
        
        
        if (fragment.isAdded()) {
            fragment.showPicker(fragment.birthdayList, findIndex(fragment.birthdayList, fragment.etBirthdayInput.getText().toString()), fragment.getString(R.string.register_input_birthday), listener);
        }
    }
    
    static void goNext(RegisterFourFragment fragment) {
        // Values are trimmed before the emptiness check, so whitespace-only text counts as empty.
        // In that case the toast is shown and registerData is left unchanged.
        String high = fragment.etHighInput.getText().toString().trim();
        String weight = fragment.etWeightInput.getText().toString().trim();
        String birthday = fragment.etBirthdayInput.getText().toString().trim();
        
        if (TextUtils.isEmpty(high) || TextUtils.isEmpty(weight) || TextUtils.isEmpty(birthday)) {
            ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.input_can_not_emprt));
            return;
        }
        // Creates a Bundle if none arrived, so the three puts below always have a target. Keys
        // from earlier steps, when present, are kept and passed along.
        if (null == fragment.registerData) {
            fragment.registerData = new Bundle();
        }
        fragment.registerData.putString("register_high", high);
        fragment.registerData.putString("register_weight", weight);
        fragment.registerData.putString("register_birthday", birthday);
        
        FragmentManager fragmentManager = fragment.getFragmentManager();
        
        FragmentTransaction trans = fragmentManager.beginTransaction();
        // Sets four animations: enter and exit for this transaction, then pop-enter and pop-exit
        // for when the back stack is popped.
        trans.setCustomAnimations(R.anim.bottom_in, R.anim.bottom_out2, R.anim.bottom_in2, R.anim.bottom_out);
        // The next fragment receives the same Bundle instance, which now holds the three new keys.
        trans.add(R.id.container_fragment, RegisterFiveFragment.newInstance(fragment.registerData));
        trans.addToBackStack(null);
        // Hiding rather than replacing keeps this fragment and its view alive. Popping the back
        // stack then shows it again with the chosen values still in the TextViews.
        trans.hide(fragment);
        trans.commit();
    }
}
