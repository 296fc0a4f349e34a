/*
 * Runs one weighing session on the body-fat scale screen. Live readings arrive as local broadcasts
 * while the fragment is resumed, and refreshUI animates the weight. A finished reading is then
 * assigned to one stored account, either straight through saveWeightToAccount when the grouping
 * yields a single close match, or through the guide, save and account-picker dialogs. Two shared
 * flags, measureDone and measureTimedOut, make a finished reading count once and let a failure
 * reopen the session. Saving stores the reading, sends the account profile and weight to the
 * device, stops listening and opens FitProActivity for that account.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.receiver.BodyTestReceiver;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.RunningTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AlarmRequest;
import unnamed.AlarmSyncRequest;
import unnamed.AppUtils;
import unnamed.BleCallback;
import unnamed.CommandEncoder;
import unnamed.FitAccountGroup;
import unnamed.HawkStore;
import unnamed.HexUtil;
import unnamed.ResponseCallback;

public class FitMeasureFragment extends BaseFragment {
    @BindView(R.id.tv_running_weight)
    RunningTextView tvRunningWeight;
    @BindView(R.id.tv_w_unit)
    TextView tvWUnit;
    /**
     * Counts back-to-back non-positive live readings; any positive reading resets it, and the
     * screen closes once it goes past 4.
     */
    private int zeroCount = 0;
  @BindView(R.id.tv_measure_status)
  TextView tvMeasureStatus;

    /**
     * Takes the reading from the fit_weight_value extra after the base receiver has run; a missing
     * extra gives null, which refreshUI ignores.
     */
    BroadcastReceiver weightReceiver = new BodyTestReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            FitWeightModel fitWeightModel = intent.getParcelableExtra("fit_weight_value");
            refreshUI(fitWeightModel);
        }
    };
    /**
     * Set when a finished reading is accepted; from then on refreshUI drops every broadcast, and
     * back presses are swallowed unless a failure follows.
     */
    private boolean measureDone = false;
    /**
     * Set by showMeasureFailed; it blocks acceptance of a finished reading until a live reading
     * clears it.
     */
    private boolean measureTimedOut = false;


    /**
     * Handles one reading: status 1 means the scale finished, and any other status is a live
     * value.
     */
    private void refreshUI(FitWeightModel model) {
        // isAdded guards the getString and getResources calls below; once measureDone is set, no
        // later reading, live or final, changes the screen.
        if (!isAdded() || model == null || measureDone) {
            return;
        }
        final float weight = model.getWeight();
        // A finished reading is accepted only with a positive weight and while no failure is
        // pending; otherwise it is dropped and the session waits for the next reading.
        if (model.getStatus() == 1) {
            //测试结束
            if (model.getWeight() > 0 && !this.measureDone && !this.measureTimedOut) {
                this.measureDone = true;
                this.tvMeasureStatus.setText(getString(R.string.measure_finished));
                // The accepted reading is stamped with the phone clock here; saveWeightToAccount
                // stamps it again at save time.
                model.setDataTime(System.currentTimeMillis());
                new StringBuilder("onMeasureSuccess: ...FitWeightModel = ").append(model);
                // A reading with no positive body age but a non-zero user id goes through the save
                // dialog, preceded once by the guide; every other reading goes to the delayed
                // account match.
                if (model.getBodyAge() <= 0 && model.getUserId() != 0) {
                    // The guide flag is cleared before the resumed check, so the guide is offered
                    // at most once even when it could not be shown now; its confirm leads into
                    // showSaveDialog.
                    if (HawkStore.shouldShowFitGuide()) {
                        HawkStore.hideFitGuide();
                        if (isAdded() && isResumed()) {
                            FitGuideDialogFragment fitGuideDialogFragment = new FitGuideDialogFragment();
                            fitGuideDialogFragment.setOnDialogListener(new FitGuideDialogFragment.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    showSaveDialog(model);
                                }
                            });
                            fitGuideDialogFragment.show(getChildFragmentManager(), null);
                        }
                    } else {
                        showSaveDialog(model);
                    }
                } else {
                    // The match runs one second later on the app handler; the isAdded and
                    // isResumed check inside guards the picker against the fragment having left in
                    // that second.
                    BongApp.getComponent().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (model == null) {
                                showMeasureFailed();
                            } else {
                                float weight = model.getWeight();
                                FitAccountGroup fitAccountGroup = new FitAccountGroup();
                                List<FitAccount> primaryFitAccount = new ArrayList<>();
                                List<FitAccount> secondaryFitAccount = new ArrayList<>();
                                List<FitAccount> tertiaryFitAccount = new ArrayList<>();
                                // 按与该账户最近一次体重的差值分组
                                for (int i = 0; i < accounts.size(); i++) {
                                    // Each account is placed by its latest stored weight compared
                                    // with this one: no record or a non-positive weight goes to
                                    // secondary, a gap under 3 to primary, under 5 to tertiary,
                                    // and 5 or more leaves it out. Example with weight 60: a
                                    // latest of 58.5 gives primary, 64 gives tertiary, no record
                                    // gives secondary, and 70 is dropped.
                                    FitAccount fitAccount = accounts.get(i);
                                    FitWeightModel fitWeightModel = BongApp.getComponent().getFitWeightRepository().getLatest(fitAccount.getId());
                                    if (fitWeightModel == null || fitWeightModel.getWeight() <= 0) {
                                        secondaryFitAccount.add(fitAccount);
                                        continue;
                                    }
                                    if (Math.abs(fitWeightModel.getWeight() - weight) < 3) {
                                        primaryFitAccount.add(fitAccount);
                                    } else if (Math.abs(fitWeightModel.getWeight() - weight) < 5) {
                                        tertiaryFitAccount.add(fitAccount);
                                    }
                                }
                                fitAccountGroup.primaryAccounts = primaryFitAccount;
                                // With two or more close matches, the looser tertiary matches are
                                // discarded so they are not passed on with the closest ones.
                                if (primaryFitAccount.size() >= 2) {
                                    tertiaryFitAccount.clear();
                                }
                                fitAccountGroup.secondaryAccounts = secondaryFitAccount;
                                fitAccountGroup.tertiaryAccounts = tertiaryFitAccount;
                                fitAccountGroup.primaryAccounts = primaryFitAccount;
                                fitAccountGroup.changed = false;
                                // Auto-save happens only when mergeAccounts returns one account
                                // and primary holds exactly one match; when mergeAccounts returns
                                // none, the whole account list is put in the tertiary group before
                                // the picker is built.
                                if (fitAccountGroup.mergeAccounts().size() == 1 && primaryFitAccount.size() == 1) {
                                    fitAccountGroup.changed = true;
                                } else if (fitAccountGroup.mergeAccounts().size() == 0) {
                                    fitAccountGroup.tertiaryAccounts = accounts;
                                }
                                if (fitAccountGroup.changed) {
                                    // get(0) is the single merged account checked just above.
                                    saveWeightToAccount(fitAccountGroup.mergeAccounts().get(0).getId(), model);
                                } else {
                                    // The picker needs a resumed fragment; if it is not resumed,
                                    // the accepted reading is left unsaved.
                                    if (!isAdded() || !isResumed()) {
                                        return;
                                    }
                                    FitSelectDialogFragment fitSelectDialogFragment = new FitSelectDialogFragment();
                                    fitSelectDialogFragment.setOnDialogClickListener(new FitSelectDialogFragment.DialogClickListener() {
                                        @Override
                                        public void onAccountSelected(int accountId) {
                                            saveWeightToAccount(accountId, model);
                                        }

                                        @Override
                                        public void onCancel() {
                                            // Cancelling the picker marks the session failed, so a
                                            // live reading must come in before another finished
                                            // one is accepted.
                                            showMeasureFailed();
                                        }

                                        // Adding an account zeroes seven metric values of the
                                        // reading but keeps its weight, stores it with
                                        // HawkStore.setFitTempData, opens the add-account screen
                                        // and closes this one.
                                        @Override
                                        public void onAddAccount() {
                                            //add account
                                            model.setBfp(0);
                                            model.setBm(0);
                                            model.setBodyAge(0);
                                            model.setBmr(0);
                                            model.setVf(0);
                                            model.setTbw(0);
                                            model.setMmp(0);
                                            HawkStore.setFitTempData(model);
                                            CommonShareActivity.launchFromContext(getContext(), "fit_add_account");
                                            close();
                                        }
                                    });
                                    fitSelectDialogFragment.setFitAccountList(fitAccountGroup.mergeAccounts());
                                    fitSelectDialogFragment.show(getChildFragmentManager(), null);
                                }
                            }
                        }
                    }, TimeUnit.SECONDS.toMillis(1));
                }
                // The sync-flag command is sent for every accepted reading on both branches,
                // before any dialog or delayed match has finished; only an error is logged.
                BongApp.getComponent().getConnectionManager().send(new AlarmSyncRequest(CommandEncoder.buildSyncFlagCommand(),
                    new BleCallback() {
                      @Override
                      public void onComplete() {

                      }

                      @Override
                      public void onError(Exception e) {
                        Log.e("FitMeasureFragment", "onError: ", e);
                      }
                    }), null);
            }
        } else {
            //测量中，刷新实时体重
            this.measureDone = false;
            // A live reading clears a pending failure, so the next finished reading can be
            // accepted again.
            this.measureTimedOut = false;

            // A positive weight passes through AppUtils.scaleAndRound and is shown with the chosen
            // unit; zero or below is shown as received and counted.
            if (weight > 0) {
              zeroCount = 0;
              tvRunningWeight.setAndRunTextNumber(AppUtils.scaleAndRound(weight));
              tvWUnit.setText(getResources().getString(AppUtils.getWeightUnitResId()));
            } else {
              zeroCount++;
              tvRunningWeight.setAndRunTextNumber(weight);
            }
            tvMeasureStatus.setText(getString(R.string.measuring));
            // Example: five readings of 0 in a row raise zeroCount to 5 and close the screen on
            // the fifth; a positive reading in between resets the count.
            if (zeroCount > 4) {
              close();
            }
        }
        new StringBuilder("refreshUI: zeroCount = ").append(zeroCount).append(", weight= ").append(weight);
    }

    /**
     * Shows the save-or-repeat dialog only while resumed. Repeat marks the session failed, and
     * save runs the same account grouping as the delayed path in refreshUI with the same
     * thresholds, so the two stay in step only if they are edited together.
     */
    private void showSaveDialog(FitWeightModel model) {
        if (!isAdded() || !isResumed()) {
            return;
        }
        FitDialogFragment dialogFragment = new FitDialogFragment();
        dialogFragment.setOnDialogRepeatClickListener(new FitDialogFragment.FitDialogRepeatListener() {
            @Override
            public void onRepeat() {
                showMeasureFailed();
            }
        });
        dialogFragment.setOnDialogSaveClickListener(new FitDialogFragment.FitDialogSaveListener() {
            @Override
            public void onSave() {
                if (model == null) {
                    showMeasureFailed();
                } else {
                    float weight = model.getWeight();
                    FitAccountGroup fitAccountGroup = new FitAccountGroup();
                    List<FitAccount> primaryFitAccount = new ArrayList<>();
                    List<FitAccount> secondaryFitAccount = new ArrayList<>();
                    List<FitAccount> tertiaryFitAccount = new ArrayList<>();
                    // 按与该账户最近一次体重的差值分组
                    for (int i = 0; i < accounts.size(); i++) {
                        FitAccount fitAccount = accounts.get(i);
                        FitWeightModel fitWeightModel = BongApp.getComponent().getFitWeightRepository().getLatest(fitAccount.getId());
                        if (fitWeightModel == null || fitWeightModel.getWeight() <= 0) {
                            secondaryFitAccount.add(fitAccount);
                            continue;
                        }
                        if (Math.abs(fitWeightModel.getWeight() - weight) < 3) {
                            primaryFitAccount.add(fitAccount);
                        } else if (Math.abs(fitWeightModel.getWeight() - weight) < 5) {
                            tertiaryFitAccount.add(fitAccount);
                        }
                    }
                    fitAccountGroup.primaryAccounts = primaryFitAccount;
                    if (primaryFitAccount.size() >= 2) {
                        tertiaryFitAccount.clear();
                    }
                    fitAccountGroup.secondaryAccounts = secondaryFitAccount;
                    fitAccountGroup.tertiaryAccounts = tertiaryFitAccount;
                    fitAccountGroup.primaryAccounts = primaryFitAccount;
                    fitAccountGroup.changed = false;
                    // Same auto-save rule as in refreshUI: one merged account that is also the
                    // only primary match.
                    if (fitAccountGroup.mergeAccounts().size() == 1 && primaryFitAccount.size() == 1) {
                        fitAccountGroup.changed = true;
                    } else if (fitAccountGroup.mergeAccounts().size() == 0) {
                        fitAccountGroup.tertiaryAccounts = accounts;
                    }
                    if (fitAccountGroup.changed) {
                        saveWeightToAccount(fitAccountGroup.mergeAccounts().get(0).getId(), model);
                    } else {
                        if (!isAdded() || !isResumed()) {
                            return;
                        }
                        FitSelectDialogFragment fitSelectDialogFragment = new FitSelectDialogFragment();
                        fitSelectDialogFragment.setOnDialogClickListener(new FitSelectDialogFragment.DialogClickListener() {
                            @Override
                            public void onAccountSelected(int accountId) {
                                saveWeightToAccount(accountId, model);
                            }

                            @Override
                            public void onCancel() {
                                showMeasureFailed();
                            }

                            // Same reset-and-store path as in refreshUI before the add-account
                            // screen opens.
                            @Override
                            public void onAddAccount() {
                                //add account
                                model.setBfp(0);
                                model.setBm(0);
                                model.setBodyAge(0);
                                model.setBmr(0);
                                model.setVf(0);
                                model.setTbw(0);
                                model.setMmp(0);
                                HawkStore.setFitTempData(model);
                                CommonShareActivity.launchFromContext(getContext(), "fit_add_account");
                                close();
                            }
                        });
                        fitSelectDialogFragment.setFitAccountList(fitAccountGroup.mergeAccounts());
                        fitSelectDialogFragment.show(getChildFragmentManager(), null);
                    }
                }
            }
        });
        dialogFragment.show(getChildFragmentManager(), null);
    }

    /**
     * Marks the session failed: measureTimedOut blocks the next finished reading and lets back
     * close the screen, and measureDone is cleared; the whole method does nothing while the
     * fragment is detached.
     */
    final void showMeasureFailed() {
        if (isAdded()) {
            measureTimedOut = true;
            measureDone = false;
            showToast(getString(R.string.fail_measure));
            tvMeasureStatus.setText(getString(R.string.fail_measure));
            tvRunningWeight.setAndRunTextNumber(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the account manager's fitAccounts list, read once per fragment instance; both
        // grouping paths iterate over it.
        accounts = BongApp.getComponent().getFitAccountManager().fitAccounts;
    }

    /**
     * Set in onCreate and used as the account source for grouping and as the fallback tertiary
     * group.
     */
    List<FitAccount> accounts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fit_measure, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCustomStatusColor(R.color.white_singlet);
    }

    /**
     * Assigns the reading to account fitId. It copies the account's parent user id and id into the
     * model, restamps the time, stores the model, then sends the goal-profile command with the
     * account and weight to the device. The screen steps after that run only while the fragment is
     * resumed: the receiver is removed first so no further readings arrive, then FitProActivity
     * opens for fitId and this screen closes.
     */
    final void saveWeightToAccount(int fitId, FitWeightModel model) {
        FitAccount account = BongApp.getComponent().getFitAccountManager().findById(fitId);
        model.setUserId(account.getParentUserId());
        model.setBongFitUserId(account.getId());
        model.setDataTime(System.currentTimeMillis());
        BongApp.getComponent().getFitWeightRepository().save(model, true);
        // The device reply is not awaited; of its callbacks, only onError logs anything.
        BongApp.getComponent().getConnectionManager().send(new AlarmRequest(CommandEncoder.buildGoalProfileCommand(account, model.getWeight()),
            new ResponseCallback() {
                @Override
                public void onReceive(byte[] bytes) {
                    new StringBuilder("更新用户信息 updateToDevices onReceive: ...resp - ").append(HexUtil.toHexString(bytes));
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Exception e) {
                    Log.e("FitMeasureFragment", "更新用户信息 updateToDevices onError: ", e);
                }
            }), null);
        if (!isAdded() || !isResumed()) {
            return;
        }

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(weightReceiver);
        if (!isAdded() || !isResumed()) {
            return;
        }
        //成功
        FitProActivity.startWithFitId(getActivity(), fitId);
        close();
    }

    /**
     * The arguments bundle is empty; the fragment reads its accounts from the app component in
     * onCreate.
     */
    public static FitMeasureFragment newInstance() {
        Bundle args = new Bundle();
        FitMeasureFragment fragment = new FitMeasureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Readings are received only between onResume and onPause, for the action
        // cn.dalrerel.bong.fit_weight.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(weightReceiver, new IntentFilter("cn.dalrerel.bong.fit_weight"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(weightReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Always consumes back. It closes while no reading has been accepted or after a failure; while
     * an accepted reading is being saved, back does nothing.
     */
    @Override
    public boolean onBackPressed() {
        if (!measureDone || measureTimedOut) {
            close();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
