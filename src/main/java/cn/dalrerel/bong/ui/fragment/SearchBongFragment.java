/*
 * Finds the user's paired band over Bluetooth LE and then shows how close it is. It reads the
 * band's MAC once, and on first draw either reuses a link the BLE manager already holds or starts
 * an LE scan with a 2-second match window and a 40-second give-up timer. Once a matching device is
 * seen and the window has passed, scanning stops and a connect starts. On connect, signal strength
 * is polled every 2 seconds and a level command is resent every 5 seconds; failures restart the
 * search. Every timer shares one main-looper handler, which is cleared on restart, cancel and view
 * teardown.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.ui.activity.BaseActivity;
import cn.dalrerel.bong.ui.view.FindBongView;

import com.rqg.common.R;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AlarmSyncRequest;
import unnamed.BleCallback;
import unnamed.BongDeviceManager;
import unnamed.CommandEncoder;
import unnamed.ConnectRequest;
import unnamed.DebouncedClickListener;
import unnamed.SelectionListener;
import unnamed.ToastUtils;

/** 寻找手环*/
public class SearchBongFragment extends BaseFragment {
  static final String TAG = SearchBongFragment.class.getSimpleName();
  @BindView(R.id.left) LinearLayout left;
  @BindView(R.id.title) TextView tvTitle;
  @BindView(R.id.right) LinearLayout right;
  @BindView(R.id.find_bong_view) FindBongView findBongView;
  @BindView(R.id.tv_find_tip) TextView tvFindTip;
  @BindView(R.id.tv_signal_tip) TextView tvSignalTip;
  @BindView(R.id.tv_dbm) TextView tvDbm;
  @BindView(R.id.ll_dbm) LinearLayout llDbm;
  @BindView(R.id.iv_vibrate) ImageView ivVibrate;
  @BindView(R.id.iv_no_vibrate) ImageView ivNoVibrate;
  /**
   * Taken from ivVibrate's background in onCreateView and started there; onDestroyView stops it
   * and sets it to null.
   */
  private AnimationDrawable vibrateAnimation;
  BluetoothAdapter bluetoothAdapter;
  BongDeviceManager bongConnection;
  private String bongMac;
  /**
   * Last strength seen for the band during scanning; startSearchUi uses it for the first line
   * style. It stays 0 if no scan ran, which maps to MODE_TWO.
   */
  int rssi;
  /**
   * Set true only through FindBongView's animator callback and set false in startSearchUi;
   * readRssi changes the line style only while it is true.
   */
  boolean isPrepared=false;  //是否完成扩散动画
  /**
   * All delayed tasks go through this one handler, so removeCallbacksAndMessages(null) cancels
   * timeouts, RSSI polling and level resends together.
   */
  Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Becomes true when the 2-second window ends with no match; after that, the first scan result
   * that follows a match triggers the connect straight away.
   */
  boolean isSearchTimeout = false;
  /**
   * Matching device from the current scan; it is reset to null on each new search, so non-null
   * means the band was seen this round.
   */
  BluetoothDevice device = null;
  /**
   * Set true by startConnect and false on connect failure or a fresh scan; while it is true, the
   * scan callback ignores results.
   */
  final AtomicBoolean connecting = new AtomicBoolean(false);
  BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
    @Override public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
      synchronized (connecting) {
        // Results from other devices skip the assignment but still reach the connect check, so any
        // later result can trigger the connect once a match and the timeout both exist.
        if(!connecting.get()){
          if(TextUtils.equals(bongMac, device.getAddress())){
            SearchBongFragment.this.device = device;
            SearchBongFragment.this.rssi = rssi;
          }
          // Before the window ends, searchTimeoutTask makes this decision instead, so the connect
          // waits at least 2 seconds of scanning.
          if(SearchBongFragment.this.device!=null && isSearchTimeout){
            if (bluetoothAdapter != null) {
              bluetoothAdapter.stopLeScan(leScanCallback);
            }
            startConnect();
          }
        }
      }
    }
  };

  /**
   * The outcome reaches targetFragment through onActivityResult with requestCode; the arguments
   * bundle is empty.
   */
  public static SearchBongFragment newInstance(Fragment targetFragment, int requestCode) {
    Bundle bundle = new Bundle();
    SearchBongFragment fragment = new SearchBongFragment();
    fragment.setTargetFragment(targetFragment, requestCode);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The MAC is read once and is used both to match scan results and as the connect address.
    bongMac = BongApp.getComponent().getUserManager().getUser().getBong().getMac();
    bongConnection = BongApp.getComponent().getBleManager();
    if (getActivity() instanceof BaseActivity) {
      BaseActivity baseActivity = (BaseActivity) getActivity();
      baseActivity.applyStatusBarTint(2131558424);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    // Views must be bound before the listener and animation setup below touch them.
    View rootView = inflater.inflate(2130968728, container, false);
    ButterKnife.bind(this, rootView);
    left.setOnClickListener(clickListener);
    right.setOnClickListener(clickListener);
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // Assumes ivVibrate's background drawable is an AnimationDrawable; the cast fails otherwise.
    vibrateAnimation = (AnimationDrawable) ivVibrate.getBackground();
    vibrateAnimation.start();
    findBongView.setAnimatorCallback(new FindBongView.AnimatorCallback() {
      @Override public void onFinished() {
        // Moves the flag write onto the UI thread, where readRssi's update reads it.
        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            isPrepared=true;
          }
        });
      }
    });
    // Starts the search at the first pre-draw, after layout, so the search animator reads the
    // view's laid-out radii; the listener removes itself so this runs once.
    findBongView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override public boolean onPreDraw() {
        startScanAndSearch();
        findBongView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
      }
    });
    return rootView;
  }

  /**
   * left ends the search like Back; right opens a focusable popup below the button that closes
   * when its content is tapped.
   */
  DebouncedClickListener clickListener = new DebouncedClickListener() {
    @Override public void onSafeClick(View v) {
      switch (v.getId()) {
        case R.id.left:
          cancelSearch();
          break;
        case R.id.right:
          View contentView = LayoutInflater.from(getActivity()).inflate(2130968662, null);
          final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
          contentView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              if(window.isShowing()){
                window.dismiss();
              }
            }
          });
          window.setOutsideTouchable(false);
          window.setFocusable(true);
          if (isAdded()) {
            window.showAsDropDown(v);
          }
          break;
      }
    }
  };


  /**
   * Switches to the searching UI even when Bluetooth is off or missing; that case only shows a
   * toast and returns, with no scan, timers or animation.
   */
  private void startScanAndSearch() {
    setSearchingUi(true);
    if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
      ToastUtils.showSuccessToast(getActivity(), getString(2131230895));
      return;
    }
    device=null;
    isSearchTimeout = false;
    // Drops any pending poll, resend or timeout from an earlier round before new timers are
    // posted.
    handler.removeCallbacksAndMessages(null);
    boolean ready = bongConnection.isConnected();
    boolean isconnect = false;
    if(ready){
      // The request runs only when the manager reports a connection; a true result skips scanning
      // and goes to the connected UI after 1500 ms.
      isconnect = ConnectRequest.request(bongConnection, null);
    }

    if (ready && isconnect) {
      handler.postDelayed(connectTask, 1500);
    }else{
      // Clears the flag so the scan callback acts on the new results.
      connecting.set(false);
      bluetoothAdapter.startLeScan(leScanCallback);
      handler.postDelayed(searchTimeoutTask, TimeUnit.SECONDS.toMillis(2));
      handler.postDelayed(scanTimeoutTask, TimeUnit.SECONDS.toMillis(40));
    }
    findBongView.reset();
    // Ring radius runs from 0 to baseRadius + 1.5 × ringWidth every 1500 ms and repeats forever;
    // for example, baseRadius 100 and ringWidth 20 give 0 to 130.
    findBongView.phase = FindBongView.Phase.PHASE_FOUR;
    // 搜索扩散动画，无限重复
    ObjectAnimator searchAnimator = ObjectAnimator.ofFloat(findBongView, "searchRadius",
        0f, findBongView.baseRadius + 3f * findBongView.ringWidth / 2f).setDuration(1500);
    searchAnimator.setInterpolator(new FindBongView.ProgressRecordingInterpolator(findBongView));
    searchAnimator.setRepeatCount(ValueAnimator.INFINITE);
    searchAnimator.setRepeatMode(ValueAnimator.RESTART);
    if (findBongView.animatorSet != null && findBongView.animatorSet.isRunning()) {
      findBongView.animatorSet.cancel();
      findBongView.animatorSet = null;
    }
    findBongView.animatorSet = new AnimatorSet();
    findBongView.animatorSet.play(searchAnimator);
    findBongView.animatorSet.start();
  }

  private void startConnect() {
    // Set before connect so that scan results arriving meanwhile are ignored.
    connecting.set(true);
    bongConnection.connect(bongMac, new SelectionListener() {
      @Override
      public boolean onConnectFailed(int code) {
        Log.e(TAG, "onFailure: 连接超时 error :" + code);
        // Clears the flag and, if the fragment is still attached, restarts the whole search on the
        // UI thread.
        connecting.set(false);
        if (isAdded()) {
          getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
              startScanAndSearch();
            }
          });
        }
        return false;
      }

      @Override
      public void onConnected() {
        if (isAdded()) {
          // 开始连接，连接成功取消计时任务
          handler.removeCallbacks(scanTimeoutTask);
          startSearchUi();
          sendLevelRequest();
        }
      }
    });
  }

  /**
   * Sends the level command with argument 3, tagged with this class name. Each success schedules
   * another send 5 seconds later, so it repeats until an error, detachment or a handler clear; an
   * error shows a toast and stops the loop.
   */
  private void sendLevelRequest() {
    bongConnection.sendWithTag(new AlarmSyncRequest(CommandEncoder.buildSetLevelCommand(3),
      new BleCallback() {
        @Override public void onError(Exception e) {
          if (isAdded()) {
            ToastUtils.showSuccessToast(getActivity(), getString(2131232067));
          }
        }

        @Override public void onSuccess() {
          if (isAdded()) {
            handler.postDelayed(new Runnable() {
              @Override public void run() {
                sendLevelRequest();
              }
            }, TimeUnit.SECONDS.toMillis(5));
          }
        }
      }), getClass().getName());
  }

  /**
   * 读取信号强度，每两秒重复；requestConnect 返回 false 表示蓝牙未连接，此时重新扫描
   */
  private void readRssi() {
    // Each reading updates the UI on the UI thread. Values above -70 (e.g. -65) use MODE_TWO,
    // above -90 (e.g. -70 or -80) use MODE_THREE, and the rest (e.g. -90) use MODE_FOUR.
    boolean requestConnect = ConnectRequest.request(bongConnection, new ConnectRequest() {
      @Override public void onRssi(final int rssi) {
        if (isAdded()) {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              int lineStyle = FindBongView.LineStyle.MODE_FOUR;
              String rssiStr = "" + rssi;
              tvDbm.setText(rssiStr);
              if (rssi > -70) {
                tvFindTip.setText(getString(2131231208));
                tvSignalTip.setText(getString(2131231830));
                tvSignalTip.setBackground(getResources().getDrawable(2130837650));
                lineStyle = FindBongView.LineStyle.MODE_TWO;
              } else if (rssi > -90) {
                tvFindTip.setText(getString(2131231209));
                tvSignalTip.setText(getString(2131231829));
                tvSignalTip.setBackground(getResources().getDrawable(2130837649));
                lineStyle = FindBongView.LineStyle.MODE_THREE;
              } else {
                tvFindTip.setText(getString(2131231209));
                tvSignalTip.setText(getString(2131231831));
                tvSignalTip.setBackground(getResources().getDrawable(2130837651));
                lineStyle = FindBongView.LineStyle.MODE_FOUR;
              }
              if(isPrepared){
                findBongView.setLineStyle(lineStyle);
              }
            }
          });
        }
      }
    });
    // A false request means no link, so the search restarts. Otherwise the next poll is posted in
    // 2 seconds; if the fragment has detached, that runnable does nothing, which ends the loop.
    if (isAdded() && !requestConnect) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          startScanAndSearch();
        }
      });
    } else {
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          if (isAdded()) {
            readRssi();
          }
        }
      }, TimeUnit.SECONDS.toMillis(2));
    }
  }

  /**
   * Starts the polling loop, shows the found UI, and runs a 1-second prepare animation. Its line
   * style uses the same thresholds as readRssi, applied to the last scanned rssi.
   */
  private void startSearchUi() {
    if (isAdded()) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          readRssi();
          setSearchingUi(false);
          isPrepared=false;
          int lineStyle = FindBongView.LineStyle.MODE_FOUR;
          if (rssi > -70) {
            lineStyle = FindBongView.LineStyle.MODE_TWO;
          } else if (rssi > -90) {
            lineStyle = FindBongView.LineStyle.MODE_THREE;
          }
          findBongView.reset();
          findBongView.phase = FindBongView.Phase.PHASE_TWO;
          findBongView.lineStyle = lineStyle;
          findBongView.searchRadius = 0f;
          // minRadius goes from (radius − ringWidth)/12 to (radius − 2·ringWidth)/6; with radius
          // 120 and ringWidth 12 that is 9 to 16.
          ObjectAnimator prepareAnimator = ObjectAnimator.ofFloat(findBongView, "minRadius",
              (findBongView.radius - findBongView.ringWidth) / 12f,
              (findBongView.radius - findBongView.ringWidth * 2f) / 6f).setDuration(1000);
          prepareAnimator.addListener(new FindBongView.PrepareEndListener(findBongView));
          if (findBongView.animatorSet != null && findBongView.animatorSet.isRunning()) {
            findBongView.animatorSet.cancel();
            findBongView.animatorSet = null;
          }
          findBongView.animatorSet = new AnimatorSet();
          findBongView.animatorSet.play(prepareAnimator);
          findBongView.animatorSet.start();
        }
      });
    }
  }

  /**
   * Fires 40 seconds after a scan starts unless a connect removes it first; it stops the scan,
   * reports RESULT_CANCELED and leaves.
   */
  Runnable scanTimeoutTask = new Runnable() {
    @Override
    public void run() {
      if (bluetoothAdapter != null) {
        bluetoothAdapter.stopLeScan(leScanCallback);
      }
      getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, new Intent());
      back();
    }
  };
  /**
   * Used when a link already existed, skipping the scan and connect.
   */
  Runnable connectTask = new Runnable() {
    @Override
    public void run() {
      startSearchUi();
      sendLevelRequest();
    }
  };
  /**
   * Fires 2 seconds into the scan. With a match it connects at once; otherwise it sets the flag so
   * the scan callback connects on a later result.
   */
  Runnable searchTimeoutTask = new Runnable() {
    @Override
    public void run() {
      if (device!=null) {
        startConnect();
        if (bluetoothAdapter != null) {
          bluetoothAdapter.stopLeScan(leScanCallback);
        }
      }else{
        isSearchTimeout=true;
      }
    }
  };

  @Override
  public void onPause() {
    super.onPause();

  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Returns true to mark the back press as handled, after the same cancel path as the left button.
   */
  @Override public boolean onBackPressed() {
    cancelSearch();
    return true;
  }

  /**
   * Clears all pending tasks and reports RESULT_OK. The scan is stopped later, in onDestroyView.
   */
  private void cancelSearch() {
    setCustomStatusColor(2131558500);
    handler.removeCallbacksAndMessages(null);
    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
    back();
  }

  /**
   * true shows the searching layout and hides the signal readout and right button; false reverses
   * this and starts showing the vibrate icon.
   */
  private void setSearchingUi(boolean searching){
    if(searching){
      tvSignalTip.setVisibility(View.INVISIBLE);
      llDbm.setVisibility(View.INVISIBLE);
      right.setVisibility(View.GONE);
      tvTitle.setText(getString(2131231205));
      tvFindTip.setText(getString(2131231764));
      ivVibrate.setVisibility(View.GONE);
      ivNoVibrate.setVisibility(View.VISIBLE);
    }else{
      ivVibrate.setVisibility(View.VISIBLE);
      ivNoVibrate.setVisibility(View.GONE);
      tvSignalTip.setVisibility(View.VISIBLE);
      llDbm.setVisibility(View.VISIBLE);
      right.setVisibility(View.VISIBLE);
      tvTitle.setText(getString(2131231204));
      tvFindTip.setText(getString(2131231209));
    }
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stopping the scan and clearing the handler keeps callbacks and posted tasks from touching
    // views after they are unbound.
    if (bluetoothAdapter != null) {
      bluetoothAdapter.stopLeScan(leScanCallback);
      bluetoothAdapter = null;
    }
    findBongView.reset();
    if (vibrateAnimation != null) {
      vibrateAnimation.stop();
      vibrateAnimation = null;
    }
    handler.removeCallbacksAndMessages(null);
  }
}
