/*
 * Drives an over-the-air firmware update screen for a wristband. It reads the firmware info, an
 * optional DFU-mode MAC and a model string from its arguments, shows the release notes, and runs
 * the update through the BaseFirmwareUpdater for that model. A single int state (IDLE, PREPARING,
 * UPDATING, FAILED, SUCCESS) is changed on the UI thread and drawn by updateStateView, which sets
 * the buttons and the CircleWaveLoadView mode. Updater callbacks hop to the UI thread and check
 * isAdded again before they touch views. On success the new version is saved to the user and
 * HawkStore and a scan starts; after the second error since the last restartUpdate the screen
 * shows FAILED with a retry button.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.CircleWaveLoadView;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseFirmwareUpdater;
import unnamed.BongModel;
import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import unnamed.HawkStore;
import unnamed.SelectionListener;
import unnamed.ToastUtils;

public class BongXUpgradeFragment extends BaseFragment {
  /**
   * Counts errors since the last restartUpdate; onError retries automatically only while this
   * stays below 2.
   */
  private int retryCount = 0;
  /**
   * Current UpdateState value; the click listener and onBackPressed read it to decide what the
   * buttons and back do.
   */
  private int state = UpdateState.IDLE;

  /**
   * Int constants for the screen's state machine: usually IDLE to PREPARING to UPDATING to
   * SUCCESS, or to FAILED, from which the complete button restarts the update.
   */
  static final class UpdateState {
    public static final int IDLE = 1;
    public static final int PREPARING = 2;
    public static final int UPDATING = 3;
    public static final int FAILED = 4;
    public static final int SUCCESS = 5;

    private static final int[] allStates = {IDLE, PREPARING, UPDATING, FAILED, SUCCESS};
  }

  /**
   * Acquired once in onViewCreated and released in onDestroy, so the screen stays on during the
   * transfer.
   */
  private PowerManager.WakeLock wakeLock = null;
  // 请注意 此dfuMac是专门给OTA升级进入升级模式后的设备Mac 而不是手环的EMAC
  private String dfuMac = null;
  // 默认是2S
  protected BongModel bongType = BongModel.BONG_2S;
  /**
   * Firmware to install; its version is passed to the updater and stored after success, so the
   * code after onCreate assumes it is non-null.
   */
  private FirmwareInfo firmwareInfo;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Keys match the ones written by newInstance.
      firmwareInfo = (FirmwareInfo) bundle.getSerializable("firmware_firm_info");
      dfuMac = bundle.getString("firmware_dfu_mac");
      String bindType = bundle.getString("bong_bind_type");

      // Compares the model string with each BongModel's toString; a null or unmatched string
      // leaves the BONG_2S default.
      if (TextUtils.equals(BongModel.BONG_2P.toString(), bindType)) {
        bongType = BongModel.BONG_2P;
      } else if (TextUtils.equals(BongModel.BONG_2PH.toString(), bindType)) {
        bongType = BongModel.BONG_2PH;
      } else if (TextUtils.equals(BongModel.BONG_NX2.toString(), bindType)) {
        bongType = BongModel.BONG_NX2;
      } else if (TextUtils.equals(BongModel.BONG_3HR.toString(), bindType)) {
        bongType = BongModel.BONG_3HR;
      } else if (TextUtils.equals(BongModel.BONG_4.toString(), bindType)) {
        bongType = BongModel.BONG_4;
      } else if (TextUtils.equals(BongModel.BONG_V.toString(), bindType)) {
        bongType = BongModel.BONG_V;
      } else if (TextUtils.equals(BongModel.BONG_VR.toString(), bindType)) {
        bongType = BongModel.BONG_VR;
      } else if (TextUtils.equals(BongModel.BONG_FIT.toString(), bindType)) {
        bongType = BongModel.BONG_FIT;
      }
    }

    // With no firmware there is nothing to install, so the screen leaves, though the rest of
    // onCreate still runs.
    if (firmwareInfo == null) {
      back();
    }
    new StringBuilder("onCreate: bong  = ").append(bongType).append(", dfuMac = ").append(dfuMac)
        .append(", firmInfo = ").append(firmwareInfo);
  }

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_bong_x_upgrade, container, false);
    ButterKnife.bind(this, view);
    btnCancel.setOnClickListener(clickListener);
    btnComplete.setOnClickListener(clickListener);

    // The release-notes container stays hidden unless the description has at least one line; empty
    // lines are skipped but still count toward showing it.
    llUpdateContain.setVisibility(View.GONE);
    if (firmwareInfo != null) {
      updateStatusTV.setText(String.valueOf("V" + firmwareInfo.getVersion()));
      llUpdateContain.removeAllViews();
      ArrayList<String> list = firmwareInfo.getDescriptionLines();
      if (list.size() > 0) {
        llUpdateContain.setVisibility(View.VISIBLE);
      }
      for (String content : list) {
        if (!TextUtils.isEmpty(content)) {
          View lineItem = LayoutInflater.from(getActivity()).inflate(2130968645, null);
          ((TextView) lineItem.findViewById(R.id.tv_left)).setText(content);
          llUpdateContain.addView(lineItem);
        }
      }
    }

    // Draws the current state, which is IDLE on first creation.
    updateStateView(state);

    setCustomStatusColor(R.color.textColorPrimaryDark);
    return view;
  }

  @BindView(R.id.update_status_tv)
  TextView updateStatusTV;
  @BindView(R.id.cwlv_ota)
  CircleWaveLoadView circleWaveLoadView;
  @BindView(R.id.btn_cancel)
  TextView btnCancel;
  @BindView(R.id.btn_complete)
  TextView btnComplete;
  @BindView(R.id.ll_update_contain)
  LinearLayout llUpdateContain;
  @BindView(R.id.tv_update_tip)
  TextView tvUpdateTip;
  private DebouncedClickListener clickListener = new DebouncedClickListener() {
    @Override
    public void onSafeClick(View v) {
      switch (v.getId()) {
        case R.id.btn_cancel:
          onUmengEvent("device_update_next");
          back();
          break;
        case R.id.btn_complete:
          // In IDLE or FAILED the button restarts with a fresh retry count, and in SUCCESS it
          // leaves; during PREPARING and UPDATING both buttons are invisible, so no other case is
          // handled.
          if (state == UpdateState.IDLE || state == UpdateState.FAILED) {
            onUmengEvent("device_update_repeat");
            restartUpdate();
          } else if (state == UpdateState.SUCCESS) {
            onUmengEvent("device_update_success");
            back();
          }
          break;
      }
    }
  };

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A DFU MAC starts the update at once without a tap; otherwise the user starts it from the
    // IDLE button.
    if (!TextUtils.isEmpty(dfuMac)) {
      restartUpdate();
    }

    //申请电源锁 ，进入升级界面不允许屏幕变黑
    PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
    // The null check keeps a recreated view from acquiring a second lock.
    if (wakeLock == null) {
      wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "wakelock_tag");
      wakeLock.acquire();
    }
  }

  /**
   * Maps a state to button visibility, labels and wave-view mode; callers assign state first and
   * then call this.
   */
  private void updateStateView(int updateState) {
    if (updateState == UpdateState.IDLE) {
      btnCancel.setVisibility(View.GONE);
      btnComplete.setVisibility(View.VISIBLE);
      btnComplete.setText(getString(R.string.update));
      circleWaveLoadView.state = CircleWaveLoadView.State.IDLE;
      circleWaveLoadView.invalidate();
    } else if (updateState == UpdateState.PREPARING) {
      btnCancel.setVisibility(View.INVISIBLE);
      btnComplete.setVisibility(View.INVISIBLE);
      circleWaveLoadView.showWaiting();
    } else if (updateState == UpdateState.UPDATING) {
      btnCancel.setVisibility(View.INVISIBLE);
      btnComplete.setVisibility(View.INVISIBLE);
      circleWaveLoadView.state = CircleWaveLoadView.State.PROGRESS;
      // Removes any pending progress runnable before posting a new one, so only one runs at a
      // time.
      circleWaveLoadView.removeCallbacks(circleWaveLoadView.progressRunnable);
      circleWaveLoadView.progressRunnable = circleWaveLoadView.new ProgressRunnable();
      circleWaveLoadView.post(circleWaveLoadView.progressRunnable);
    } else if (updateState == UpdateState.FAILED) {
      btnCancel.setVisibility(View.VISIBLE);
      btnComplete.setVisibility(View.VISIBLE);
      btnCancel.setText(getString(2131231519));
      btnComplete.setText(getString(R.string.retry_1));
      updateStatusTV.setText(String.valueOf(getString(R.string.update_failure)));
      circleWaveLoadView.showWaiting();
    } else if (updateState == UpdateState.SUCCESS) {
      btnCancel.setVisibility(View.GONE);
      btnComplete.setVisibility(View.VISIBLE);
      btnComplete.setText(getString(R.string.complete));
      circleWaveLoadView.state = CircleWaveLoadView.State.SUCCESS;
      circleWaveLoadView.stopAnimation();
      // animate the success check mark
      ObjectAnimator animator = ObjectAnimator.ofFloat(circleWaveLoadView, "right_X",
          circleWaveLoadView.checkStartX, circleWaveLoadView.checkEndX).setDuration(800L);
      // Cancels a running check-mark animation before starting a new one, so two never overlap.
      if (circleWaveLoadView.checkAnimatorSet != null && circleWaveLoadView.checkAnimatorSet.isRunning()) {
        circleWaveLoadView.checkAnimatorSet.cancel();
        circleWaveLoadView.checkAnimatorSet = null;
      }
      circleWaveLoadView.checkAnimatorSet = new AnimatorSet();
      circleWaveLoadView.checkAnimatorSet.play(animator);
      circleWaveLoadView.checkAnimatorSet.start();
      updateStatusTV.setText(String.valueOf(getString(R.string.update_success)));

      // After success, starts a scan with no selection listener: the connection manager for FIT,
      // the BLE manager for every other model.
      if (isAdded()) {
        if (bongType == BongModel.BONG_FIT) {
          BongApp.getComponent().getConnectionManager().startScan((SelectionListener) null);
        } else {
          BongApp.getComponent().getBleManager().startScan((SelectionListener) null);
        }
      }
    }
  }

  /**
   * Resets the retry budget for starts made by the user; onError calls startUpdate directly so its
   * count keeps growing.
   */
  private void restartUpdate() {
    retryCount = 0;
    startUpdate();
  }

  /**
   * Builds the callbacks, picks the target address, calls loadFirmwareFile and then shows
   * PREPARING; each callback posts its work to the UI thread through runOnUiThread.
   */
  private void startUpdate() {
    BaseFirmwareUpdater firmwareUpdater = BaseFirmwareUpdater.getInstance(bongType);
    BaseFirmwareUpdater.DfuStateCallback dfuProgressCallback = new BaseFirmwareUpdater.DfuStateCallback() {
      @Override
      public void onProgress(final int progress) {
        if (isAdded()) {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (isAdded()) {
                // The first progress report moves the screen from PREPARING to UPDATING once;
                // later reports only update the percentage.
                if (state != UpdateState.UPDATING) {
                  state = UpdateState.UPDATING;
                  updateStateView(state);
                }
                circleWaveLoadView.setProgress(progress);
                updateStatusTV.setText(
                    String.valueOf(getString(R.string.please_not_break_with_blank_space) + progress + "%"));
              }
            }
          });
        }
      }

      @Override
      public void onCompleted() {
        if (isAdded()) {
          // Stores the version on the model's bong or fit entry and in HawkStore before switching
          // the UI; if the user has no such entry, only HawkStore is updated.
          final String newVersion = firmwareInfo.getVersion();
          User user = BongApp.getComponent().getUserManager().getUser();
          if (bongType == BongModel.BONG_FIT) {
            Bong mFitBong = user.getFit();
            if (mFitBong != null) {
              mFitBong.setVersion(newVersion);
              user.setFit(mFitBong);
              BongApp.getComponent().getUserManager().saveUser(user);
            }
            HawkStore.setLastFitVersion(newVersion);
          } else {
            Bong mBong = user.getBong();
            if (mBong != null) {
              mBong.setVersion(newVersion);
              user.setBong(mBong);
              BongApp.getComponent().getUserManager().saveUser(user);
            }
            HawkStore.setLastFirmwareVersion(newVersion);
          }

          getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
              if (isAdded()) {
                state = UpdateState.SUCCESS;
                updateStateView(state);
              }
            }
          });
        }
      }

      @Override
      public void onError(final int errorType, final String message) {
        Log.e("BongXUpgradeFragment", "onError: type = " + errorType + ", msg = " + message);
        if (isAdded()) {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (!isAdded()) {
                return;
              }
              // Worked: the first error makes retryCount 1, so it toasts and calls startUpdate
              // again; the second makes it 2 and the screen goes to FAILED.
              retryCount++;
              if (retryCount < 2) {
                showToast("正在重试");
                startUpdate();
              } else {
                state = UpdateState.FAILED;
                updateStateView(state);
                int id;
                // The message picks the toast text, with errorType as its format argument; every
                // message except error_file_download and error_network ends up with error_init.
                if (TextUtils.equals(message, "error_file_download")) {
                  id = R.string.error_file_download;
                } else if (TextUtils.equals(message, "error_network")) {
                  id = R.string.error_network;
                } else if (TextUtils.equals(message, "error_dfu_model")
                    || TextUtils.equals(message, "error_init")) {
                  id = R.string.error_init;
                } else if (TextUtils.equals(message, "error_dfu_abort")) {
                  id = R.string.error_init;
                } else {
                  id = R.string.error_init;
                }
                ToastUtils.showLongSuccessToast(getActivity(), getString(id, errorType));
              }
            }
          });
        }
      }

      @Override public void onState(final int errorType) {
        if (isAdded()) {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (isAdded()) {
                // Worked: startUpdate sends onState(1) before loading, which shows 1*100/8 = 12%
                // with integer division; a value of 8 would show 100%.
                updateStatusTV.setText(
                    getString(R.string.wait_10_minutes_later_connect_bong) + errorType * 100 / 8 + "%");
              }
            }
          });
        }
      }
    };

    // Without a DFU MAC, the address comes from the bound fit or bong for this model; if none is
    // bound the screen leaves. The third loadFirmwareFile argument is false here and true on the
    // DFU MAC path.
    if (TextUtils.isEmpty(dfuMac)) {
      User user = BongApp.getComponent().getUserManager().getUser();
      String mac = null;
      if (bongType == BongModel.BONG_FIT) {
        if (user.isBindFit()) {
          mac = user.getFit().getMac();
        }
      } else {
        if (user.isBind()) {
          mac = user.getBong().getMac();
        }
      }
      if (!TextUtils.isEmpty(mac)) {
        final String newVersion = firmwareInfo.getVersion();
        new StringBuilder("startUpdate: address = ").append(mac).append(", newVersion = ").append(newVersion);

        firmwareUpdater.stateCallback = dfuProgressCallback;
        if (firmwareUpdater.stateCallback != null) {
          firmwareUpdater.stateCallback.onState(1);
        }
        // Passes the result of AppUtils.incrementHexSuffix on the bound device's MAC rather than
        // the MAC itself.
        firmwareUpdater.loadFirmwareFile(newVersion, AppUtils.incrementHexSuffix(mac), false);
      } else {
        back();

      }
    } else {
      final String address = dfuMac;
      final String newVersion = firmwareInfo.getVersion();
      firmwareUpdater.stateCallback = dfuProgressCallback;
      new StringBuilder("startDfuUpdate: address = ").append(address).append(", newVersion = ").append(newVersion);
      if (firmwareUpdater.stateCallback != null) {
        firmwareUpdater.stateCallback.onState(1);
      }
      firmwareUpdater.loadFirmwareFile(newVersion, address, true);
    }

    // PREPARING hides both buttons and shows the waiting animation until the first progress report
    // arrives.
    state = UpdateState.PREPARING;
    updateStateView(state);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the lock taken in onViewCreated.
    if (wakeLock != null) {
      wakeLock.release();
    }
    if (circleWaveLoadView != null) {
      circleWaveLoadView.release();
    }
  }

  /**
   * bongType should be a BongModel toString value, or onCreate falls back to BONG_2S.
   */
  public static BongXUpgradeFragment newInstance(FirmwareInfo info, String dfuMac, String bongType) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("firmware_firm_info", info);
    bundle.putString("firmware_dfu_mac", dfuMac);
    bundle.putString("bong_bind_type", bongType);
    BongXUpgradeFragment bongXUpgradeFragment = new BongXUpgradeFragment();
    bongXUpgradeFragment.setArguments(bundle);
    return bongXUpgradeFragment;
  }

  @Override
  public boolean onBackPressed() {
    // While preparing or updating, back only shows a warning dialog whose action does nothing;
    // returning true consumes the back press in every case.
    if (state == UpdateState.PREPARING || state == UpdateState.UPDATING) {
      DialogUtils.showDialog(getActivity(),
          getString(R.string.dont_interrupt_when_updating), new Runnable() {
            @Override public void run() {
            }
          });
    } else {
      back();
    }
    return true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
