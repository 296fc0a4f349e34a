/*
 * Connects the exercise reminder screen to its presenter in both directions. The switch, the week
 * picker and the time picker send edits forward as a boolean, a weekday list, and start and end
 * hours and minutes. Presenter callbacks send state back, and the setters post their view updates
 * to the UI thread through getActivity(). weekStatus holds the last weekday list seen and seeds
 * the week picker. The order of setup is: fields are bound in onCreateView, listeners are attached
 * in onViewCreated, then the presenter is built and refreshed in onActivityCreated.
 */
package cn.dalrerel.bong.setting.nx2.exercise;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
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
import butterknife.OnClick;

import cn.dalrerel.bong.setting.nx2.week.WeekAdapter;
import cn.dalrerel.bong.setting.nx2.week.WeekPickFragment;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExercisePresenter;
import unnamed.ExerciseReminderContract;
import unnamed.NumberUtil;
import unnamed.PairSelectOptionsListener;
import unnamed.StringListUtil;
import unnamed.ToastUtils;

/**
 * Screen for the exercise reminder: on/off switch, active time window and repeat weekdays. User
 * changes go to the presenter, and the presenter reports state back through the View methods
 * below.
 */
public class ExerciseFragment extends BaseFragment implements ExerciseReminderContract.View {

	@BindView(R.id.main_action_bar_common_title_left)
	IconTextView mTitleLeft;

	@BindView(R.id.main_action_bar_common_title_right)
	IconTextView mTitleRight;

	@BindView(R.id.title)
	TextView mTitle;

	@BindView(R.id.sw_onoff)
	SwitchButton mOnOff;
	@BindView(R.id.tv_valid_time)
	TextView mValidTime;
	@BindView(R.id.tv_week_next)
	IconTextView mWeekNext;
	@BindView(R.id.tv_week)
	TextView mWeekTextView;

	@BindView(R.id.rl_week_pan)
	RelativeLayout mWeekPan;

	@BindView(R.id.device_setting_reminder_exercise_summary)
	TextView mRemindDesc;

	@BindView(R.id.ll_time_setting)
	LinearLayout llTimeSetting;
	/**
	 * Last list passed to setWeeks, from either the presenter or the picker. It stays null until
	 * the first setWeeks call and is handed unchanged to WeekPickFragment.
	 */
	private List<Boolean> weekStatus;

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_device_exercisereminder_setting, container, false);
		// Fills every @BindView field and attaches the @OnClick handler, so all view fields are
		// null before this line runs.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mTitleLeft.setText(R.string.ic_back);
		mTitle.setText(R.string.f2_title);
		mTitleRight.setVisibility(View.INVISIBLE);
		mTitleLeft.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				back();
			}
		});
		mWeekPan.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				onUmengEvent("fitcare_sedreminder_repeat");
				WeekPickFragment fragment = new WeekPickFragment();
				fragment.setListener(new WeekPickFragment.WeekPickListener() {
					@Override public void onWeeksPicked(List<Boolean> weekStatus) {
						for (Boolean aBoolean : weekStatus) {
							new StringBuilder("onPick: ").append(aBoolean);
						}
						// The picker result updates the label and weekStatus here first, then goes
						// to the presenter. Both receive the same list object.
						setWeeks(weekStatus);
						presenter.setWeeks(weekStatus);
					}
				});
				fragment.setWeeksStatus(weekStatus);
				fragment.show(getChildFragmentManager(), null);
			}
		});
		mOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				onUmengEvent("fitcare_sedreminder_onoff");
				// Forwards the new state with no local change, because the switch already shows
				// it.
				presenter.setOnOff(isChecked);
			}
		});

		setCustomStatusColor(R.color.white);
	}



	/**
	 * Opens a bottom picker whose two wheels list the 24 whole hours "0:00" to "23:00". It
	 * preselects the hours in the current label, or 22:00 and 8:00 if the label does not parse.
	 */
	@OnClick(R.id.tv_valid_time_pan)
	void onValidTimePanClick() {
		onUmengEvent("fitcare_sedreminder_time");

		StringListUtil stringListUtil = new StringListUtil();
		final View view = getView();
		String initTextForMe = mValidTime.getText().toString();
		final StringListUtil.OnPairSelectListener pairSelectListener = new StringListUtil.OnPairSelectListener() {
			@Override public void onPairSelected(String start, String end) {
				// An equal start and end is rejected with a toast, and nothing reaches the
				// presenter.
				if (TextUtils.equals(start, end)) {
					ToastUtils.showErrorToast(getActivity(), getString(R.string.start_end_not_same_warning));
				} else {
					// The start and end order is not checked, so a window that crosses midnight is
					// accepted. For example, "22:00" and "8:00" split on ":" into 22, 0 and 8, 0,
					// and the call becomes setValidTime(22, 0, 8, 0).
					mValidTime.setText(start + " - " + end);
					try {
						String[] startParts = start.split(":");
						String[] endParts = end.split(":");
						presenter.setValidTime(NumberUtil.toInt(startParts[0])
								, NumberUtil.toInt(startParts[1])
								, NumberUtil.toInt(endParts[0])
								, NumberUtil.toInt(endParts[1]));
					} catch (Exception e) {
					}
				}
			}
		};
		// The same hour list backs both wheels. options2Items wraps it so it can serve as the
		// second column.
		ArrayList<String> time = new ArrayList<>();
		for (int i = 0; i < 24; i++) {
			time.add(i + ":00");
		}
		ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
		options2Items.add(time);

		// The defaults sit at index 22 ("22:00") and index 8 ("8:00") of the list built above.
		int startIndex = StringListUtil.indexOfOrZero(time, "22:00");
		int endIndex = StringListUtil.indexOfOrZero(time, "8:00");
		// get value from input
		try {
			// A label such as "22:00 - 8:00" gives two parts that are looked up in the hour list.
			// Any other shape of label keeps the defaults.
			String[] split = initTextForMe.split(" - ");
			if (split.length == 2) {
				startIndex = StringListUtil.indexOfOrZero(time, split[0].trim());
				endIndex = StringListUtil.indexOfOrZero(time, split[1].trim());
			}
		} catch (Exception e) {
		}

		// Receives the hour list and pairSelectListener, which gets the chosen start and end
		// strings.
		PairSelectOptionsListener listener = new PairSelectOptionsListener(stringListUtil, time, pairSelectListener);
		OptionsPopupWindow mOptionsPopupWindow = new OptionsPopupWindow(view.getContext());
		mOptionsPopupWindow.setPicker(time, options2Items, false);
		mOptionsPopupWindow.setSelectOptions(startIndex, endIndex);
		mOptionsPopupWindow.setLabels("~");
		mOptionsPopupWindow.setFocusable(true);
		mOptionsPopupWindow.setCyclic(false);
		mOptionsPopupWindow.setOnoptionsSelectListener(listener);
		// getView() is used as the anchor, so the popup is shown at the bottom of this fragment's
		// own view.
		mOptionsPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}


	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// presenter is assigned only in setPresenter, so the ExercisePresenter constructor must
		// call it before refresh() runs. The constructed object itself is not kept here.
		new ExercisePresenter(this);
		presenter.refresh();
	}

	ExerciseReminderContract.Presenter presenter;

	@Override public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Posting to the UI thread lets the presenter call this from any thread. getActivity() must
	 * still be non-null, so the fragment has to be attached.
	 */
	@Override public void setOnOffChecked(final boolean isChecked) {
		getActivity().runOnUiThread(new Runnable() {
			@Override public void run() {
				mOnOff.setChecked(isChecked, false);
			}
		});
	}

	@Override public void setValidTime(final int start_h, final int start_m, final int end_h, final int end_m) {
		getActivity().runOnUiThread(new Runnable() {
			@Override public void run() {
				mValidTime.setText(getString(R.string.start_end_time_format, start_h, start_m, end_h, end_m));
			}
		});
	}

	/**
	 * Day i of weeks is labelled by WeekAdapter.getDayLabelRes(i), and each selected day adds a
	 * trailing space. If no day is selected the label is empty. Only setText is posted to the UI
	 * thread.
	 */
	@Override public void setWeeks(List<Boolean> weeks) {
		this.weekStatus = weeks;
		String week = "";
		for (int i = 0; i < weeks.size(); i++) {
			if (weeks.get(i)) {
				week += (getString(WeekAdapter.getDayLabelRes(i)) + " ");
			}
		}
		final String finalWeek = week;
		getActivity().runOnUiThread(new Runnable() {
			@Override public void run() {
				mWeekTextView.setText(finalWeek);
			}
		});
	}

	@Override public void showTipError(@StringRes int id) {
		ToastUtils.showErrorToast(getActivity(), getString(id));
	}

	@Override public void showTipSuccess(@StringRes int id) {
		ToastUtils.showSuccessToast(getActivity(), getString(id));
	}


	@Override public void setPresenter(ExerciseReminderContract.Presenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * Created on the first showDialog call as a non-cancelable dialog, then reused for every later
	 * call.
	 */
	private ProgressDialog progressDialog;

	@Override public void showDialog(@StringRes int id) {
		this.showDialog(getString(id));
	}

	/**
	 * Does nothing while the fragment is not added. Calling it while the dialog is already showing
	 * only replaces the message.
	 */
	public void showDialog(String text) {
		if (!isAdded()) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setCancelable(false);
		}
		progressDialog.setMessage(text);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Does nothing if the dialog was never created or is already hidden.
	 */
	@Override public void closeDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * GONE removes the time settings block from the layout entirely rather than only hiding it.
	 */
	@Override public void repeatVisibility(boolean repeat) {
		if (repeat){
			llTimeSetting.setVisibility(View.VISIBLE);
		}else {
			llTimeSetting.setVisibility(View.GONE);
		}
	}
}
