/*
 * Collects the last registration step: targets for activity minutes, calories and sleep, each
 * chosen through a popup picker that writes back into its text view. onCreateView binds the views,
 * sets defaults and estimates a calorie target from the gender, height, weight and birth year in
 * registerData. onActivityCreated then fetches the API service, the input method manager and the
 * user manager that the submit path needs. One click listener dispatches on view id: the three
 * rows open pickers, and the button registers using the earlier steps' answers plus the sleep and
 * calorie targets. After a successful registration it logs in with the same credentials, starts an
 * avatar upload and opens MainActivity, or returns to LoginAndRegisterActivity if login fails.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.RegisterParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.LoginAndRegisterActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.bigkoo.pickerview.OptionsPopupWindow;

import java.io.File;
import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DebouncedClickListener;
import unnamed.DateUtils;
import unnamed.NumberUtil;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 注册个人信息-目标数据
 * Use the {@link RegisterFiveFragment#newInstance} factory method to create an instance of this fragment.
 */
public class RegisterFiveFragment extends BaseFragment {

    public static final String TAG = RegisterFiveFragment.class.getSimpleName();
    /**
     * Answers from the earlier registration steps, read from the "register_data" argument in
     * onCreate; stays null when the fragment has no arguments, in which case onCreateView skips
     * the calorie estimate.
     */
    Bundle registerData = null;
    /**
     * Backing lists for the pickers, cleared and refilled on every row click so each opening
     * starts from the full range.
     */
    ArrayList<String> activityOptions = new ArrayList<>();
    ArrayList<String> sportOptions = new ArrayList<>();
    ArrayList<String> sleepHourOptions = new ArrayList<>();
    /**
     * One entry per hour option, and every entry is the same minute list instance, so
     * sleepMinuteOptions.get(0) stands for all of them.
     */
    ArrayList<ArrayList<String>> sleepMinuteOptions = new ArrayList<>();
    /**
     * Created lazily by showProgress and reused; each finishing branch of the submit flow
     * dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Set in onActivityCreated; the submit branch of clickListener uses these three fields.
     */
    BongService bongService;
    InputMethodManager inputMethodManager;
    UserManager userManager;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;
    @BindView(R.id.rl_sport)
    RelativeLayout rlSport;
    @BindView(R.id.rl_sleep)
    RelativeLayout rlSleep;
    @BindView(R.id.et_activity_input)
    TextView etActivityInput;
    @BindView(R.id.et_sport_input)
    TextView etSportInput;
    @BindView(R.id.et_sleep_input)
    TextView etSleepInput;
    @BindView(R.id.iv_close)
    IconTextView ivClose;
    /**
     * Sleep target in minutes, sent as targetSleepTime; kept apart from etSleepInput's text, set
     * to 480 in onCreateView alongside the default sleep text, and changed afterwards only by the
     * sleep picker.
     */
    int targetSleepTime = 0;
    /**
     * Shared popup for the single-column activity and sport pickers, while sleepPicker is a
     * separate two-column popup; both are created on first use and reconfigured on each show.
     */
    private OptionsPopupWindow optionsPicker;
    private OptionsPopupWindow sleepPicker;
    /**
     * Single listener for the close icon, the three target rows and the submit button, branching
     * on the clicked view's id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    back();
                    break;
                case R.id.rl_activity:
                    activityOptions.clear();
                    // Options "50" to "480" in steps of 1, 431 entries, so index i holds the value
                    // i + 50.
                    for (int i = 50; i <= 480; i++) {
                        activityOptions.add(String.valueOf(i));
                    }
                    OptionsPopupWindow.OnOptionsSelectListener activityListener = new OptionsPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            // Ignores an index beyond the list, so a stale selection never throws.
                            if (option1 < activityOptions.size()) {
                                etActivityInput.setText(activityOptions.get(option1));
                            }
                        }
                    };
                    // The picker needs an attached activity for getString and the popup; with the
                    // default text "80", indexOfOption preselects index 30.
                    if (RegisterFiveFragment.this.isAdded()) {
                        showOptionsPicker(activityOptions, indexOfOption(activityOptions, etActivityInput.getText().toString()), getString(R.string.label_time_minute), activityListener);
                    }
                    break;
                case R.id.rl_sport:
                    sportOptions.clear();
                    // Options "100" to "1000", 901 entries; the calorie estimate from onCreateView
                    // is preselected when it lies in this range, otherwise index 0 ("100").
                    for (int i = 100; i <= 1000; i++) {
                        sportOptions.add(String.valueOf(i));
                    }
                    OptionsPopupWindow.OnOptionsSelectListener sportListener = new OptionsPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            if (option1 < sportOptions.size()) {
                                etSportInput.setText(sportOptions.get(option1));
                            }
                        }
                    };
                    if (RegisterFiveFragment.this.isAdded()) {
                        showOptionsPicker(sportOptions, indexOfOption(sportOptions, etSportInput.getText().toString()), getString(R.string.label_calorie), sportListener);
                    }
                    break;
                case R.id.rl_sleep:
                    sleepHourOptions.clear();
                    sleepMinuteOptions.clear();
                    ArrayList<String> minuteList = new ArrayList<>();
                    // Minutes 00, 05 ... 55 (12 entries) and hours 04 to 12 (9 entries),
                    // zero-padded so they match the text parsed back below.
                    for (int i = 0; i <= 55; i = i + 5) {
                        minuteList.add(formatTwoDigits(i));
                    }
                    for (int i = 4; i <= 12; i++) {
                        sleepHourOptions.add(formatTwoDigits(i));
                        sleepMinuteOptions.add(minuteList);
                    }
                    OptionsPopupWindow.OnOptionsSelectListener sleepListener = new OptionsPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            if (sleepHourOptions.size() != 0) {
                                // Bounds check against the shared minute list; returning leaves
                                // both the text and targetSleepTime unchanged.
                                if (option1 >= sleepHourOptions.size() || option2 >= sleepMinuteOptions.get(0).size()) {
                                    return;
                                }
                                // A zero minute shows the hour alone, which gives the short text
                                // form handled by the length-4 branch below.
                                if (option2 != 0) {
                                    etSleepInput.setText(sleepHourOptions.get(option1) + getString(R.string.label_hour) + sleepMinuteOptions.get(option1).get(option2) + getString(R.string.label_time_minute));
                                } else {
                                    etSleepInput.setText(sleepHourOptions.get(option1) + getString(R.string.label_hour));
                                }
                                // Example: option1 3 picks "07" and option2 6 picks "30", giving 7
                                // * 60 + 30 = 450 minutes.
                                targetSleepTime = Integer.parseInt(sleepHourOptions.get(option1)) * 60 + Integer.parseInt(sleepMinuteOptions.get(option1).get(option2));
                            }
                        }
                    };
                    String inputValue = etSleepInput.getText().toString();
                    //根据上次显示的值 显示选择内容
                    String hour = "08";
                    String minute = "00";
                    // Recovers the previous choice from the text: length 4 takes the two hour
                    // digits, and length 8 also takes the minute digits at positions 4 and 5. This
                    // matches the listener's text only when each label is two characters long; any
                    // other text keeps 08 and 00.
                    if (inputValue.length() == 4) {
                        hour = inputValue.substring(0, 2);
                    }
                    if (inputValue.length() == 8) {
                        hour = inputValue.substring(0, 2);
                        minute = inputValue.substring(4, 6);
                    }
                    // A value that is absent from the lists, such as one that is not two digits,
                    // falls back to index 0 through indexOfOption.
                    int hourIndex = indexOfOption(sleepHourOptions, hour);
                    int minuteIndex = indexOfOption(sleepMinuteOptions.get(0), minute);
                    if (RegisterFiveFragment.this.isAdded()) {
                        showOptionsPicker(sleepHourOptions, sleepMinuteOptions, hourIndex, minuteIndex, getString(R.string.label_sleep_hour), getString(R.string.label_sleep_minute), sleepListener);
                    }
                    break;
                case R.id.btn_register_next:
                    final String activityInput = etActivityInput.getText().toString();
                    final String sportInput = etSportInput.getText().toString();
                    // Concatenating an int never gives an empty string, so the check below can
                    // only reject on the activity or sport text.
                    String sleepInput = "" + targetSleepTime;
                    if (!TextUtils.isEmpty(activityInput) && !TextUtils.isEmpty(sportInput) && !TextUtils.isEmpty(sleepInput)) {
                        // The sport target is multiplied by 4.184 and truncated before sending;
                        // for example "459" gives 1920.456, sent as "1920".
                        String calorieStr = String.valueOf((int) (NumberUtil.toInt(sportInput) * 4.184f));  //千焦
                        RegisterParams params = new RegisterParams();
                        params.append("birthday", registerData.getString("register_birthday"));
                        params.append("name", registerData.getString("register_nick_name"));
                        params.append("gender", registerData.getString("register_gender"));
                        params.append("height", registerData.getString("register_high"));
                        params.append("weight", registerData.getString("register_weight"));
                        params.append("password", registerData.getString("register_password"));
                        params.append("loginName", registerData.getString("register_login"));
                        params.append("targetSleepTime", sleepInput);
                        params.append("targetCalorie", calorieStr);
                        params.append("phoneNumber", registerData.getString("register_phone"));
                        params.append("authCode", registerData.getString("register_code"));
                        params.append("inactive", "1");
                        // The dialog shows before the request and is dismissed on every error or
                        // failure branch; on success it stays up through the login call.
                        RegisterFiveFragment.this.showProgress("");
                        // The request runs on the io scheduler and its callbacks return on the
                        // main thread, where views, toasts and the dialog are touched.
                        Subscription subscription = bongService.registerUser(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast(getActivity(), getString(R.string.error_network));
                                Log.e(TAG, "onError ", e);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onNext(BaseModel model) {
                                // A reply that is not a success shows the server's message and
                                // leaves the user on this screen.
                                if (model.success()) {
                                    //注册成功自动登陆
                                    RegisterFiveFragment.this.showProgress("");
                                    // Logs in with the login name and password that were just
                                    // registered.
                                    userManager.login(getActivity(), registerData.getString("register_login"), registerData.getString("register_password"), new UserManager.LoginCallback() {
                                        @Override
                                        public void onLoginSuccess(User user) {
                                            if (user != null) {
                                                String path = null;
                                                if (registerData != null) {
                                                    path = registerData.getString("register_avator_path");
                                                }
                                                //上传头像，结果不做处理
                                                Observer<BaseModel<String>> avatarObserver = new Observer<BaseModel<String>>() {
                                                    @Override
                                                    public void onCompleted() {
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                    }

                                                    @Override
                                                    public void onNext(BaseModel<String> model) {
                                                    }
                                                };
                                                // An empty path is passed straight to the no-op
                                                // observer, and a path that is not an existing
                                                // regular file starts no upload; either way the flow
                                                // goes on to MainActivity without waiting for any
                                                // upload result.
                                                if (TextUtils.isEmpty(path)) {
                                                    avatarObserver.onError(new IllegalArgumentException(" param is null"));
                                                } else {
                                                    File file = new File(path);
                                                    if (file.exists() && !file.isDirectory()) {
                                                        userManager.uploadAvatar(file, avatarObserver);
                                                    }
                                                }
                                                //注册成功登陆成功，进入主页面
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                // Finishing the hosting activity removes the
                                                // registration screens from behind MainActivity.
                                                if (RegisterFiveFragment.this.isAdded()) {
                                                    startActivity(new Intent(getActivity(), MainActivity.class));
                                                    getActivity().finish();
                                                }
                                            } else { //返回login页
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                ToastUtils.showToast(getActivity(), getString(R.string.hint_register_login_error));
                                                // No user came back from login: after the toast, the
                                                // app restarts at LoginAndRegisterActivity.
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(), LoginAndRegisterActivity.class);
                                                // NEW_TASK together with CLEAR_TASK discards every
                                                // activity of the current task, including this
                                                // registration flow.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onLoginError(String userName, String password, Throwable t) {
                                            // A login error after a successful registration also
                                            // returns to LoginAndRegisterActivity with the task
                                            // cleared, so no session is started here.
                                            ToastUtils.showToast(getActivity(), getString(R.string.error_network));
                                            Log.e(TAG, "onError ", t);
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), LoginAndRegisterActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    ToastUtils.showToast(getActivity(), model.message);
                                }
                            }
                        });
                        // Adds the request to the fragment's composite subscription from
                        // getCompositeSubscription().
                        getCompositeSubscription().add(subscription);
                    } else {
                        // Reached when the activity or sport text is empty.
                        ToastUtils.showToast(getActivity(), getString(R.string.hint_target_nuill_tips));
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads only the nested bundle that newInstance stored under "register_data".
        Bundle bundle = getArguments();
        if (bundle != null) {
            registerData = bundle.getBundle("register_data");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bongService = BongApp.getComponent().getApi();
        inputMethodManager = BongApp.getComponent().getInputMethodManager();
        userManager = BongApp.getComponent().getUserManager();
        // getView() returns the view from onCreateView at this point; this hides any soft keyboard
        // still open for its window.
        if (getView() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_five, container, false);
        // Binding has to come before the listeners and defaults below, which use the bound fields.
        ButterKnife.bind(this, view);
        //event
        ivClose.setOnClickListener(clickListener);
        btnRegisterNext.setOnClickListener(clickListener);
        rlActivity.setOnClickListener(clickListener);
        rlSport.setOnClickListener(clickListener);
        rlSleep.setOnClickListener(clickListener);
        //data
        etActivityInput.setText("80");
        etSleepInput.setText(getString(R.string.value_sleep_default));
        targetSleepTime = 480;
        if (registerData != null) {
            //Harris-Benedict Equation 计算基础代谢
            String userSex = registerData.getString("register_gender");
            // Height, weight and birthday must be integer strings, since Integer.parseInt throws
            // NumberFormatException otherwise; the age is the current year minus the birthday
            // value.
            int userHigh = Integer.parseInt(registerData.getString("register_high"));
            int userWeight = Integer.parseInt(registerData.getString("register_weight"));
            int currentYear = DateUtils.getCurrentYear();
            int userBirthYear = Integer.parseInt(registerData.getString("register_birthday"));
            int userAge = currentYear - userBirthYear;
            //千卡
            double a, b, c, d;
            // Gender "1" selects the first coefficient set; any other value, including null,
            // selects the second.
            if ("1".equals(userSex)) {
                a = 66;
                b = 13.7;
                c = 5;
                d = 6.8;
            } else {
                a = 655;
                b = 9.6;
                c = 1.8;
                d = 4.7;
            }
            // Example for gender "1", height 170, weight 60, age 30: 66 + (5 * 170 + 13.7 * 60 -
            // 6.8 * 30) = 1534.
            double bmr = a + (c * userHigh + b * userWeight - d * userAge);
            // Continuing the example, 1534 * 1.2552 truncates to 1925, and 1925 / 4.186 truncates
            // to 459, which is shown as the sport target.
            int sportCalories = (int) ((int) (bmr * 1.2552) / 4.186);
            etSportInput.setText(String.valueOf(sportCalories));
        }
        return view;
    }

    /**
     * Nests the caller's bundle under "register_data" in the arguments, where onCreate reads it,
     * including after the fragment is recreated.
     */
    public static RegisterFiveFragment newInstance(Bundle registerData) {

        Bundle args = new Bundle();
        RegisterFiveFragment fragment = new RegisterFiveFragment();
        args.putBundle("register_data", registerData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns the position of value, or 0 when the list is null or empty, value is null, or value
     * is absent (indexOf gives -1); for example "80" among "50".."480" gives 30.
     */
    private static int indexOfOption(ArrayList<String> options, String value) {
        if (options != null && options.size() != 0 && value != null) {
            int index = options.indexOf(value);
            if (index > 0) {
                return index;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    private static String formatTwoDigits(int time) {
        // Pads single digits with a leading zero, so 5 becomes "05" and 12 stays "12".
        return time < 10 ? "0" + time : String.valueOf(time);
    }

    /**
     * Reuses one popup for both single-column pickers and replaces its list, selection, label and
     * listener each time, so only the last caller's listener receives selections; the popup shows
     * at the bottom of this fragment's view.
     */
    private void showOptionsPicker(ArrayList<String> options, int indexOfOption, String label, OptionsPopupWindow.OnOptionsSelectListener listener) {
        if (optionsPicker == null) {
            optionsPicker = new OptionsPopupWindow(getActivity());
        }
        optionsPicker.setPicker(options);
        optionsPicker.setSelectOptions(indexOfOption);
        optionsPicker.setLabels(label);
        optionsPicker.setFocusable(true);
        optionsPicker.setCyclic(false);
        optionsPicker.setOnoptionsSelectListener(listener);
        optionsPicker.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same pattern for the two-column sleep picker, which keeps its own popup apart from
     * optionsPicker.
     */
    private void showOptionsPicker(ArrayList<String> options1, ArrayList<ArrayList<String>> options2, int indexOfOption1, int indexOfOption2, String label1, String label2, OptionsPopupWindow.OnOptionsSelectListener listener) {
        if (sleepPicker == null) {
            sleepPicker = new OptionsPopupWindow(getActivity());
        }
        sleepPicker.setPicker(options1, options2, false);
        sleepPicker.setSelectOptions(indexOfOption1, indexOfOption2);
        sleepPicker.setLabels(label1, label2);
        sleepPicker.setFocusable(true);
        sleepPicker.setCyclic(false);
        sleepPicker.setOnoptionsSelectListener(listener);
        sleepPicker.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Does nothing once the fragment is detached, because the dialog needs the activity; the
     * dialog is made non-cancelable once, and if it is already visible only its message changes.
     */
    private void showProgress(String message) {
        if (!RegisterFiveFragment.this.isAdded()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
