/*
 * Shows and edits one flow card's settings: a do-not-disturb switch with a start-end time range, a
 * vibration (shock) switch and a left/right wear choice. The card arrives as a serialized
 * argument, its custom map becomes a SetupModel, and the views are filled from that model. Each
 * user change updates the model and goes through syncSetting, which writes the model back into the
 * card, saves the card through FlowCardManager and, on success, pushes the matching setting to the
 * device through DeviceSyncManager. After a failed save, the changed control is put back, and a
 * skip flag keeps a reverted switch from starting a second save.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.model.card.SetupModel;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DebouncedClickListener;
import unnamed.DeviceSyncManager;
import unnamed.FlowCardManager;
import unnamed.NumberUtil;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class CardSetupFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    public static final String TAG = CardSetupFragment.class.getSimpleName();
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.noDisturbSwitch)
    SwitchButton noDisturbSwitch;
    @BindView(R.id.tv_noDisturb_startTime)
    TextView tvNoDisturbTime;
    @BindView(R.id.shockSwitch)
    SwitchButton shockSwitch;
    @BindView(R.id.tv_wear_choose)
    TextView tvWearChoose;
    /**
     * Created lazily by syncSetting and reused across saves; dismissed by the sync callbacks and
     * by onDestroyView.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.rl_disturb)
    RelativeLayout rlDisturb;
    @BindView(R.id.rl_wear_choose)
    RelativeLayout rlWearChoose;
    /**
     * Built on the first click of the time row and reused on later clicks.
     */
    OptionsPopupWindow timePicker;
    /**
     * Stays null only when no card was passed, in which case onCreate finishes the activity; the
     * handlers check it before saving.
     */
    private FlowCardStruct flowCard;
    private SetupModel setupModel = null;
    /**
     * Filled on first use with 288 entries, "0:00" to "23:55" in 5-minute steps, with unpadded
     * hours and padded minutes, so "8:00" is an entry but "08:00" is not.
     */
    ArrayList<String> timeOptions = new ArrayList<>();
    /**
     * Holds timeOptions once, so the picker's second wheel offers the same times as the first.
     */
    private ArrayList<ArrayList<String>> timeOptionGroups = new ArrayList<>();

    // Set while a switch is reverted in code so that its change callback is ignored once.
    private boolean skipNoDisturbEvent = false;
    private boolean skipShockEvent = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one newInstance writes.
            flowCard = (FlowCardStruct) arguments.getSerializable("path_data");
        }
        // With no card, setupModel stays null, so onCreateView returns the inflated view without
        // wiring or filling it.
        if (flowCard == null) {
            getActivity().finish();
        } else {
            if (flowCard == null) {
                if (setupModel == null) setupModel = new SetupModel();
            } else {
                // The card's custom map is converted into a model; a null result falls back to a
                // default model.
                setupModel = AppUtils.fromMap(flowCard.getCustom(), SetupModel.class);
                if (setupModel == null) setupModel = new SetupModel();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_card_setup, container, false);
        ButterKnife.bind(this, rootView);
        if (setupModel == null) return rootView;

        left.setOnClickListener(clickListener);
        tvTitle.setText(R.string.find_phone);
        rlDisturb.setOnClickListener(clickListener);
        rlWearChoose.setOnClickListener(clickListener);
        if (setupModel.isNoDisturb())
            rlDisturb.setVisibility(View.VISIBLE);
        else
            rlDisturb.setVisibility(View.GONE);
        // All four values at zero are treated as unset and shown as the default range; otherwise,
        // start 23:5 and end 7:0 display as "23:05-7:00".
        if (setupModel.getStartHour() == 0 && setupModel.getStartMin() == 0 && setupModel.getEndHour() == 0 && setupModel.getEndMin() == 0)
            tvNoDisturbTime.setText("22:00-8:00");
        else
            tvNoDisturbTime.setText(setupModel.getStartHour() + ":" + formatMinute(setupModel.getStartMin()) + "-" + setupModel.getEndHour() + ":" + formatMinute(setupModel.getEndMin()));
        // Checked states are set before the listeners are attached, so filling the views does not
        // fire onCheckedChanged and start a save.
        noDisturbSwitch.setChecked(setupModel.isNoDisturb());
        shockSwitch.setChecked(setupModel.isShockFeed());
        noDisturbSwitch.setOnCheckedChangeListener(this);
        shockSwitch.setOnCheckedChangeListener(this);
        // The label comes from isWearRight: true shows wear_left and false shows wear_right; the
        // click handler compares against these same strings.
        if (setupModel.isWearRight()) {
            tvWearChoose.setText(getString(R.string.wear_left));
        } else {
            tvWearChoose.setText(getString(R.string.wear_right));
        }
        return rootView;
    }

    /**
     * Builds the fragment with the card stored under the key that onCreate reads.
     */
    public static CardSetupFragment newInstance(FlowCardStruct flowCardStruct) {
        Bundle args = new Bundle();
        args.putSerializable("path_data", flowCardStruct);
        CardSetupFragment fragment = new CardSetupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.noDisturbSwitch:
                // The flag is consumed by exactly one callback, the one fired when a failed save
                // reverts the switch in code.
                if (skipNoDisturbEvent) {
                    skipNoDisturbEvent = false;
                    return;
                }
                if (isChecked) {
                    rlDisturb.setVisibility(View.VISIBLE);
                } else {
                    rlDisturb.setVisibility(View.GONE);
                }
                try {
                    // The range is read back from the label, so "22:00-8:00" gives "22:00" and
                    // "8:00"; a label without "-" throws, is caught and nothing is saved.
                    String[] split = tvNoDisturbTime.getText().toString().split("-");
                    saveNoDisturb(false, isChecked, split[0], split[1]);
                } catch (Exception e) {

                }
                break;
            case R.id.shockSwitch:
                if (skipShockEvent) {
                    skipShockEvent = false;
                    return;
                }
                // The shock setting goes to the model first, so syncSetting serializes the new
                // value into the card.
                if (flowCard != null) {
                    setupModel.setShockFeed(isChecked);
                    syncSetting(SetupType.SHOCK, isChecked);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to the activity's window, so it is closed here rather than left
        // showing after the view is gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

   /**
    * Parses "H:MM" strings into the model, so "22:00" and "8:00" give start 22:0 and end 8:0. A
    * parse failure is swallowed after any earlier setters ran, and the save still proceeds.
    */
   final void saveNoDisturb(boolean isTimeChange, boolean on, String start, String end) {
        if (flowCard != null) {
            try {
                String[] startParts = start.split(":");
                String[] endParts = end.split(":");
                setupModel.setNoDisturb(on);
                setupModel.setStartHour(NumberUtil.toInt(startParts[0]));
                setupModel.setStartMin(NumberUtil.toInt(startParts[1]));
                setupModel.setEndHour(NumberUtil.toInt(endParts[0]));
                setupModel.setEndMin(NumberUtil.toInt(endParts[1]));
            } catch (Exception e) {
            }
            // Both types lead to a device setup sync on success, but on failure only NO_DISTURB
            // reverts the switch.
            if (isTimeChange)
                syncSetting(SetupType.DISTURB_TIME, on);
            else
                syncSetting(SetupType.NO_DISTURB, on);
        }
    }

    /**
     * Writes setupModel into the card, saves the card, and then, by setupType, syncs the device or
     * reverts the UI; on is the new value of the setting being changed.
     */
    private void syncSetting(final int setupType, final boolean on) {
        // The dialog needs an activity, so it is only shown while attached; it is not cancelable,
        // so it stays up until a callback dismisses it.
        if (isAdded()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage("设置中");
            if (!progressDialog.isShowing()) progressDialog.show();
        }
        // The model is serialized into the card before the save, so the saved card carries the
        // change.
        flowCard.setCustom(AppUtils.toMap(setupModel));
        final FlowCardManager manager = new FlowCardManager();
        manager.listener = new FlowCardManager.Listener() {
            @Override
            public void onSuccess() {
                // The cached card list is updated before the isAdded check, so it changes even if
                // the fragment has been detached.
                manager.replaceCardInList(flowCard);
                if (!isAdded()) return;
                if (SetupType.DISTURB_TIME == setupType || SetupType.NO_DISTURB == setupType) {

                    new DeviceSyncManager().syncSetup(setupModel, new DeviceSyncManager.Callback() {
                        @Override
                        public void onSuccess() {
                            if (!isAdded()) return;
                            if (progressDialog !=null&&progressDialog.isShowing())progressDialog.dismiss();
                            unnamed.ToastUtils.showToast(getActivity(), getString(R.string.toast_sync_success));
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (!isAdded()) return;
                            if (progressDialog !=null&&progressDialog.isShowing())progressDialog.dismiss();
                            unnamed.ToastUtils.showToast(getActivity(), getString(R.string.toast_sync_failed));
                        }
                    });


                } else if (SetupType.SHOCK == setupType) {

                    new DeviceSyncManager().syncSwitch(on, new DeviceSyncManager.Callback() {
                        @Override
                        public void onSuccess() {
                            if (!isAdded()) return;
                            if (progressDialog !=null&&progressDialog.isShowing())progressDialog.dismiss();
                            unnamed.ToastUtils.showToast(getActivity(), getString(R.string.toast_sync_success));
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (!isAdded()) return;
                            if (progressDialog !=null&&progressDialog.isShowing())progressDialog.dismiss();
                            unnamed.ToastUtils.showToast(getActivity(), getString(R.string.toast_sync_failed));
                        }
                    });
                }else if (SetupType.WEAR == setupType) {
                    // true maps to position 0 and false to 1, matching the setWearPosition values
                    // the click handler pairs with each flag.
                    int wearPosition = on ? 0 : 1;
                    // The user profile is changed and saved locally before it is sent to the
                    // device.
                    UserManager userManager = BongApp.getComponent().getUserManager();
                    User user = userManager.getUser();
                    user.setWearPosition(wearPosition);
                    userManager.saveUser(user);

                    new DeviceSyncManager().syncUser(user, new DeviceSyncManager.Callback() {
                        @Override
                        public void onSuccess() {
                            if (!isAdded()) return;
                            if (progressDialog !=null&&progressDialog.isShowing())progressDialog.dismiss();
                            unnamed.ToastUtils.showToast(getActivity(), getString(R.string.toast_sync_success));
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (!isAdded()) return;
                            if (progressDialog !=null&&progressDialog.isShowing())progressDialog.dismiss();
                            unnamed.ToastUtils.showToast(getActivity(), getString(R.string.toast_sync_failed));
                        }
                    });
                }
            }

            @Override
            public void onFailure(boolean isNetWorkError, String msg) {
                // Every failure shows the network toast, whatever the reason given.
                if (!isAdded()) return;
                if (progressDialog !=null&&progressDialog.isShowing())progressDialog.dismiss();
                unnamed.ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                if (SetupType.DISTURB_TIME == setupType) {
                } else if (SetupType.NO_DISTURB == setupType) {
                    // The flag is set before setChecked so the callback that setChecked triggers
                    // is skipped instead of saving again.
                    skipNoDisturbEvent = true;
                    setupModel.setNoDisturb(!on);
                    flowCard.setCustom(AppUtils.toMap(setupModel));
                    noDisturbSwitch.setChecked(!on);
                    if (noDisturbSwitch.isChecked()) rlDisturb.setVisibility(View.VISIBLE);
                    else rlDisturb.setVisibility(View.GONE);
                } else if (SetupType.SHOCK == setupType) {
                    skipShockEvent = true;
                    setupModel.setShockFeed(!on);
                    flowCard.setCustom(AppUtils.toMap(setupModel));
                    shockSwitch.setChecked(!on);
                } else if (SetupType.WEAR == setupType) {
                    // on is true when the click had switched the label to wear_right, so the
                    // previous wear_left label is restored, and the reverse when on is false.
                    if (on) {
                        tvWearChoose.setText(getString(R.string.wear_left));
                    } else {
                        tvWearChoose.setText(getString(R.string.wear_right));
                    }
                }
            }
        };
        // The listener above is assigned before this call, so the save's result has somewhere to
        // go.
        manager.updateCardSetting(flowCard);
    }

    /**
     * Handles the back button, the wear row and the time row through onSafeClick.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left:
                    back();
                    break;
                case R.id.rl_wear_choose: {
                    // The displayed label decides the toggle: wear_right becomes wear_left with
                    // position 1 and flag false; anything else becomes wear_right with position 0
                    // and flag true.
                    if (TextUtils.equals(getString(R.string.wear_right), tvWearChoose.getText().toString())) {
                        tvWearChoose.setText(getString(R.string.wear_left));
                        if (flowCard != null) {
                            setupModel.setWearPosition(1);
                            syncSetting(SetupType.WEAR, false);
                        }
                    } else {
                        tvWearChoose.setText(getString(R.string.wear_right));
                        if (flowCard != null) {
                            setupModel.setWearPosition(0);
                            syncSetting(SetupType.WEAR, true);
                        }
                    }
                    break;
                }
                case R.id.rl_disturb: {
                    // Built once, since the list is reused by later clicks and by the select
                    // listener.
                    if (timeOptions.size() == 0) {
                        for (int i = 0; i < 24; ++i) {
                            for (int j = 0; j < 60; j = j + 5) {
                                String time = i + ":" + formatMinute(j);
                                timeOptions.add(time);
                            }
                        }
                    }
                    if (timeOptionGroups.size() == 0) timeOptionGroups.add(timeOptions);
                    // Defaults preselect 22:00, index 22*12 = 264, and 8:00, index 96; the current
                    // label overrides them when it splits into two parts.
                    int startOption = indexOfTime(timeOptions, "22:00");
                    int endOption = indexOfTime(timeOptions, "8:00");
                    try {
                        String[] split = tvNoDisturbTime.getText().toString().split("-");
                        if (split.length == 2) {
                            startOption = indexOfTime(timeOptions, split[0]);
                            endOption = indexOfTime(timeOptions, split[1]);
                        }
                    } catch (Exception e) {

                    }

                    OptionsPopupWindow.OnOptionsSelectListener timeOptionListener = new OptionsPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            if (!isAdded()) return;
                            // A range whose start equals its end is rejected with a toast and not
                            // saved.
                            if (options1 == option2) {
                                ToastUtils.showToast(getActivity(), getString(R.string.no_disturb_ts_second));
                                return;
                            }
                            // Indices outside the 288-entry list are ignored.
                            if (options1 >= timeOptions.size() || option2 >= timeOptions.size())
                                return;
                            // The label is updated before saving, since the no-disturb switch
                            // later reads the range back from this text.
                            tvNoDisturbTime.setText(timeOptions.get(options1) + "-" + timeOptions.get(option2));
                            saveNoDisturb(true, true, timeOptions.get(options1), timeOptions.get(option2));
                        }
                    };

                    if (timePicker == null)
                        timePicker = new OptionsPopupWindow(CardSetupFragment.this.getActivity());
                    timePicker.setPicker(timeOptions, timeOptionGroups, false);
                    // The wheels open on the current range, or at index 0 for a time missing from
                    // the list.
                    timePicker.setSelectOptions(startOption, endOption);
                    timePicker.setLabels("~");
                    timePicker.setFocusable(true);
                    timePicker.setCyclic(false);
                    timePicker.setOnoptionsSelectListener(timeOptionListener);
                    timePicker.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                }
                break;
                default:
                    break;
            }


        }
    };

    /**
     * Returns the index of dateStr, or 0 for null or empty input or a string not in the list, so
     * "7:03" (indexOf gives -1) maps to 0, the "0:00" entry.
     */
    private static int indexOfTime(ArrayList<String> timeOptions, String dateStr) {
        int idx = 0;
        if (timeOptions == null || timeOptions.size() == 0 || dateStr == null) return idx;
        idx = timeOptions.indexOf(dateStr);
        idx = idx > 0 ? idx : 0;
        return idx;
    }

    /**
     * Integer codes that syncSetting uses to choose the device sync and the failure rollback.
     */
    public static final class SetupType {
        public static final int NO_DISTURB = 1, DISTURB_TIME = 2, SHOCK = 3, WEAR = 4;
        private static final int[] values = new int[]{NO_DISTURB, DISTURB_TIME, SHOCK, WEAR};

        protected SetupType() {
        }
    }

    /**
     * Pads single-digit minutes only, so 5 gives "05" and 30 gives "30".
     */
    private static String formatMinute(int m) {
        return m < 10 ? "0" + m : String.valueOf(m);
    }

}
