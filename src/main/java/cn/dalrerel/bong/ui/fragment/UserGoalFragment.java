/*
 * Lets the user view and edit two daily goals, a calorie target and a sleep duration, and saves
 * them to the account and to a bound wearable. onActivityCreated copies the stored user into the
 * user field and fills the option lists. Taps on the goal rows open wheel pickers that write the
 * choice into that copy and show the check icon. Tapping the check icon saves the copy through
 * UserManager and, on success, pushes the goals to the device by one of two routes chosen by
 * device type. The copy holds calories in kJ and sleep in minutes, while the screen shows kcal.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.bigkoo.pickerview.OptionsPopupWindow;

import java.util.ArrayList;

import unnamed.AlarmRequest;
import unnamed.AppUtils;
import unnamed.CommandEncoder;
import unnamed.DebouncedClickListener;
import unnamed.DeviceSyncManager;
import unnamed.HexUtil;
import unnamed.NumberUtil;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class UserGoalFragment extends BaseFragment {
  @BindView(R.id.rl_sport_goal) RelativeLayout rlSportGoal;
  @BindView(R.id.tv_sport_input) TextView tvSportInput;
  @BindView(R.id.rl_sleep_goal) RelativeLayout rlSleepGoal;
  @BindView(R.id.et_sleep_input) TextView etSleepInput;
  @BindView(R.id.tv_title_left) IconTextView mTitleLeft;
  @BindView(R.id.tv_title_right) IconTextView mTitleRight;
  @BindView(R.id.title) TextView mTitle;
  /**
   * Editable copy of the stored user, built in onActivityCreated; the pickers change only this
   * object, and save passes it to updateUserInfo.
   */
  User user;
  /**
   * Calorie choices as strings from "100" to "1000"; the picker index maps straight into this
   * list.
   */
  ArrayList<String> sportOptions = new ArrayList<>();
  ArrayList<String> sleepHours = new ArrayList<>();
  /**
   * One minutes list per hour row, all the same list object, so get(0) stands for every row.
   */
  ArrayList<ArrayList<String>> sleepMinutes = new ArrayList<>();
  private ProgressDialog progressDialog;
  private OptionsPopupWindow sportPicker;
  private OptionsPopupWindow sleepPicker;

  /**
   * One handler for the back icon, the check icon and both goal rows, dispatching on the view id.
   */
  DebouncedClickListener clickListener = new DebouncedClickListener() {
    @Override public void onSafeClick(View v) {
      switch (v.getId()) {
        case R.id.tv_title_left:
          back();
          break;
        case R.id.tv_title_right:
          // Shows a non-cancelable progress dialog, then saves the copy; each outcome that finds
          // the fragment still added dismisses it again.
          showDialog(getString(R.string.being_save));
          BongApp.getComponent().getUserManager().updateUserInfo(user, false, new UserManager.UpdateCallback() {
            @Override public void onUpdateSuccess() {
              unnamed.AppState.forceRefresh = true; // Home shows the day against the new goal
              if (!isAdded()) return;
              // Hiding the check icon marks nothing as pending until a picker changes a value
              // again.
              mTitleRight.setVisibility(View.INVISIBLE);
              // Bong X2 devices get sleep in seconds and calories in kcal: a copy with 480 minutes
              // and 2092 kJ sends 28800 and 500, and the dialog stays up until the sync answers.
              if (BongApp.getComponent().getUserManager().getUser().isBongX2()) {
                // 4.184 converts between kcal and kJ
                int calories = NumberUtil.roundHalfUp(user.getTargetCalorie() / 4.184f);
                int sleepTime = user.getTargetSleepTime() * 60;
                DeviceSyncManager deviceSyncManager = new DeviceSyncManager();
                deviceSyncManager.syncIntPair(sleepTime, calories, new DeviceSyncManager.Callback() {
                  @Override public void onSuccess() {
                    if (!isAdded()) return;
                    dismissProgress();
                    ToastUtils.showToast(getActivity(), getString(R.string.sync_success));
                  }

                  @Override public void onFailure(Exception cause) {
                    Log.e("UserGoalFragment", "onFail: ", cause);
                    if (!isAdded()) return;
                    dismissProgress();
                    ToastUtils.showToast(getActivity(), getString(R.string.set_goal_fail));
                  }
                });
              } else {
                // Other devices get the raw minutes and kJ values in one command, built from the
                // stored user rather than the edited copy. It is sent only when isUpgradeAvailable
                // reports false for 3.5 against the device version; with no bound device nothing
                // is sent.
                if (BongApp.getComponent().getUserManager().isBongBound()) {
                  User user = BongApp.getComponent().getUserManager().getUser();
                  if (!AppUtils.isUpgradeAvailable("3.5", user.getBong().getVersion())) {
                    BongApp.getComponent()
                        .getBleManager()
                        .sendRequest(new AlarmRequest(CommandEncoder.buildPairValueCommand(
                            user.getTargetCalorie(), user.getTargetSleepTime()),
                            new ResponseCallback() {
                              @Override public void onReceive(byte[] response) {
                                new StringBuilder("onReceive: rsp ").append(HexUtil.toHexString(response));
                              }

                              @Override public void onError(Exception e) {
                              }

                              @Override public void onComplete() {
                              }
                            }));
                  }
                }
                // Success is reported here at once, without waiting for the device to answer and
                // whether or not a command went out.
                dismissProgress();
                ToastUtils.showToast(getActivity(), getString(R.string.sync_success));
              }
            }

            @Override public void onUpdateError(String errorMsg) {
              if (!isAdded()) return;
              dismissProgress();
              ToastUtils.showToast(UserGoalFragment.this.getActivity(), getString(R.string.set_goal_fail));
            }
          });
          break;
        case R.id.rl_sport_goal:
          if (!isAdded()) return;
          // Preselects the wheel at the shown value; a value outside the list falls back to the
          // first entry, "100".
          int sportSelect = indexOfOption(sportOptions, tvSportInput.getText().toString());
          String sportLabel = getString(R.string.kcal);
          // The popup is created once and reused, but its options, labels and listener are set
          // again on each open.
          if (sportPicker == null) {
            sportPicker = new OptionsPopupWindow(getActivity());
          }
          sportPicker.setPicker(sportOptions);
          sportPicker.setSelectOptions(sportSelect);
          sportPicker.setLabels(sportLabel);
          sportPicker.setFocusable(true);
          sportPicker.setCyclic(false);
          sportPicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override public void onOptionsSelect(int options1, int option2, int option3) {
              // Stores the choice in kJ: picking "500" gives 500 × 4.184 = 2092, which the screen
              // later divides back to 500.
              if (options1 < sportOptions.size()) {
                tvSportInput.setText(sportOptions.get(options1));
                mTitleRight.setVisibility(View.VISIBLE);

                int calories = NumberUtil.roundHalfUp(NumberUtil.toInt(sportOptions.get(options1)) * 4.184f);
                user.setTargetCalorie(calories);
              }
            }
          });
          sportPicker.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

          break;

        case R.id.rl_sleep_goal:

          // Defaults used when the shown text matches neither length checked below.
          String confHours = "08";
          String confMinutes = "00";
          String text = etSleepInput.getText().toString();
          // text holds the hours, optionally followed by the minutes, each two digits plus a unit
          if (text.length() == 4) {
            confHours = text.substring(0, 2);
          }
          // Reads hours at 0–2 and minutes at 4–6, which lines up only when each unit string is
          // two characters long. With that, the four-character form is what the picker writes for
          // a whole hour.
          if (text.length() == 8) {
            confHours = text.substring(0, 2);
            confMinutes = text.substring(4, 6);
          }
          // Values missing from the lists land on index 0: a stored 3 hours selects "04", and 32
          // minutes, not a multiple of five, selects "00".
          int hoursSelect = indexOfOption(sleepHours, confHours);
          // Needs loadOptions to have filled the lists first, or get(0) throws.
          int minutesSelect = indexOfOption(sleepMinutes.get(0), confMinutes);
          if (!isAdded()) return;
          String hoursLabel = getString(R.string.hour_unit);
          String minutesLabel = getString(R.string.minute_unit);
          if (sleepPicker == null) {
            sleepPicker = new OptionsPopupWindow(getActivity());
          }
          sleepPicker.setPicker(sleepHours, sleepMinutes, false);
          sleepPicker.setSelectOptions(hoursSelect, minutesSelect);
          sleepPicker.setLabels(hoursLabel, minutesLabel);
          sleepPicker.setFocusable(true);
          sleepPicker.setCyclic(false);
          sleepPicker.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override public void onOptionsSelect(int options1, int options2, int options3) {
              // Rejects indexes outside the lists. Otherwise, picking "00" drops the minutes part
              // from the shown text.
              if (sleepHours.size() == 0 || options1 >= sleepHours.size()
                  || options2 >= sleepMinutes.get(0).size()) {
                return;
              }
              mTitleRight.setVisibility(View.VISIBLE);
              if (options2 != 0) {
                etSleepInput.setText(sleepHours.get(options1)
                    + getString(R.string.hours)
                    + sleepMinutes.get(options1).get(options2)
                    + getString(R.string.minutes));
              } else {
                etSleepInput.setText(sleepHours.get(options1) + getString(R.string.hours));
              }
              // Stores minutes: picking "07" and "30" gives 7 × 60 + 30 = 450.
              int sleepTime =
                  Integer.parseInt(sleepHours.get(options1)) * 60 + Integer.parseInt(sleepMinutes.get(options1).get(options2));
              user.setTargetSleepTime(sleepTime);
            }
          });
          sleepPicker.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
          break;
      }
    }
  };

  public static UserGoalFragment newInstance() {
    Bundle args = new Bundle();
    UserGoalFragment fragment = new UserGoalFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_user_goal, container, false);
    ButterKnife.bind(this, v);
    mTitleLeft.setOnClickListener(clickListener);
    mTitleRight.setOnClickListener(clickListener);
    mTitle.setText(getString(R.string.goal));
    rlSportGoal.setOnClickListener(clickListener);
    rlSleepGoal.setOnClickListener(clickListener);
    mTitleRight.setText(R.string.icon_check);
    mTitleRight.setVisibility(View.INVISIBLE);
    // getDimension already returns pixels, so the size is set in px to avoid scaling it a second
    // time.
    mTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.public_tv_left_textsize));
    setCustomStatusColor(R.color.theme);
    return v;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Builds a new User from the listed fields of the stored one, so the pickers' edits go to this
    // object and not to the stored user; fields not listed here are not carried over.
    User storedUser = BongApp.getComponent().getUserManager().getUser();
    user = new User();
    user.setName(storedUser.getName());
    user.setBirthday(storedUser.getBirthday());
    user.setWeight(storedUser.getWeight());
    user.setGender(storedUser.getGender());
    user.setBong(storedUser.getBong());
    user.setFit(storedUser.getFit());
    user.setBongIdChangeable(storedUser.isBongIdChangeable());
    user.setHeight(storedUser.getHeight());
    user.setId(storedUser.getId());
    user.setLoginName(storedUser.getLoginName());
    user.setPhoneNumber(storedUser.getPhoneNumber());
    user.setInactive(storedUser.getInactive());
    user.setWearPosition(storedUser.getWearPosition());
    user.setVipType(storedUser.getVipType());
    user.setTargetSleepTime(storedUser.getTargetSleepTime());
    user.setTargetCalorie(storedUser.getTargetCalorie());
    user.setBongId(storedUser.getBongId());

    int totalMinutes = user.getTargetSleepTime();
    // Shows the sleep goal with both parts: 450 minutes becomes "07" + hours + "30" + minutes.
    String goalSleep = String.format("%s%s%s%s",
        formatTwoDigits(totalMinutes / 60),
        getString(R.string.hours),
        formatTwoDigits(totalMinutes % 60),
        getString(R.string.minutes));
    etSleepInput.setText(goalSleep);
    // Shows the kJ goal as kcal; for example, 2092 / 4.184 rounds to 500.
    String goalCalories =
        String.valueOf(NumberUtil.roundHalfUp(user.getTargetCalorie() * 1.0f / 4.184f));
    tvSportInput.setText(goalCalories);
    // The picker handlers index into these lists, so they depend on this call having run.
    loadOptions();
  }

  private void loadOptions() {
    // Fills 901 calorie entries, 12 minute entries from "00" to "55" in steps of five, and 9 hour
    // rows from "04" to "12", each row given the same minutes list.
    for (int i = 100; i <= 1000; i++) {
      sportOptions.add(String.valueOf(i));
    }
    ArrayList<String> minutes = new ArrayList<>();
    for (int i = 0; i <= 55; i += 5) {
      minutes.add(formatTwoDigits(i));
    }
    for (int i = 4; i <= 12; i++) {
      sleepHours.add(formatTwoDigits(i));
      sleepMinutes.add(minutes);
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Closes a dialog left showing when the view goes away, for example if the screen is left
    // while a save is running.
    dismissProgress();
  }

  /**
   * Pads 0 to 9 with a leading zero: 5 gives "05", and 12 stays "12".
   */
  private static String formatTwoDigits(int value) {
    return value < 10 ? "0" + value : String.valueOf(value);
  }

  /**
   * Returns 0 for a null or empty list, a null value, or a value not in the list, so for a
   * non-empty list the result is always a valid wheel position.
   */
  private static int indexOfOption(ArrayList<String> options, String value) {
    if (options == null || options.size() == 0 || value == null) {
      return 0;
    } else {
      int idx = options.indexOf(value);
      return idx > 0 ? idx : 0;
    }
  }

  /**
   * Posts to the UI thread, so it can be called from any thread; it does nothing once the fragment
   * is not added.
   */
  public void dismissProgress() {
    if (!isAdded()) return;
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
      }
    });
  }

  /**
   * Reuses a single dialog and makes it non-cancelable, so the back key cannot close it and only
   * dismissProgress does.
   */
  public void showDialog(final String message) {
    if (!isAdded()) return;
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        if (progressDialog == null) {
          progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
      }
    });
  }
}
