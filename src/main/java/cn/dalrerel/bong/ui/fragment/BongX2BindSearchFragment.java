/*
 * Runs the search step of binding a BONG_X2 device. A five-second BLE scan picks the device with
 * the strongest valid RSSI, and the server's checkAddress call decides whether that address may be
 * bound. The device is then connected and sent screen_on before BongX2BindConfirmFragment is shown
 * for its address. Devices rejected along the way are dropped from deviceRssiMap by reconnect(),
 * which tries the next strongest one, and a rescan starts when none is left. tvProgress shows each
 * step through showStatus. The close button, the back key, errors and finishDelayed all end in
 * stopAndFinish.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.q;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ble.BongConnector;
import cn.dalrerel.bong.ble.ConnectCallback;
import cn.dalrerel.bong.ble.LeScanner;
import cn.dalrerel.bong.ble.LeScanner$1;
import cn.dalrerel.bong.ble.ScanCallback;
import cn.dalrerel.bong.ble.command.ResponseCallback;
import cn.dalrerel.bong.ble.command.model.CommandResponse;
import cn.dalrerel.bong.ble.command.model.CommandType;
import cn.dalrerel.bong.ble.command.model.ResultCode;
import cn.dalrerel.bong.ble.command.request.DeviceCommandRequest;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.device.BongModel;
import cn.dalrerel.bong.util.DialogUtil;
import cn.dalrerel.bong.util.ToastUtil;
import cn.dalrerel.bong.misc.OnSingleClickListener;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Status;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BongX2BindSearchFragment extends BaseFragment {
    public static final String TAG = BongX2BindSearchFragment.class.getSimpleName();
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_anim_search)
    ImageView ivAnimSearch;
    @Bind(R.id.right)
    LinearLayout right;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.ll_searching)
    LinearLayout llSearching;
    /**
     * Taken from ivAnimSearch's background and started in onCreateView.
     */
    AnimationDrawable animDrawable;
    /**
     * Current LE scan. It is replaced on each startScan, and stopped and cleared when the fragment
     * is hidden or in d().
     */
    LeScanner scanner;
    /**
     * The same map object as the last scanner's rssiMap, kept after the scan so reconnect can
     * remove rejected devices and pick the next strongest.
     */
    Map<BluetoothDevice, Integer> deviceRssiMap;
    BongConnector connector;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * The device being checked or connected. reconnect removes it from deviceRssiMap before
     * choosing another.
     */
    BluetoothDevice nearestDevice;
    /**
     * Set true once the device accepts screen_on and the confirm step is built. When this fragment
     * is shown again, b(false) consumes it and moves on to the next device.
     */
    boolean isGoNext = false;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        isGoNext = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_bongx2_search, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText(R.string.set_bong_search);
        // The cast requires iv_anim_search to have an AnimationDrawable background; any other
        // background throws ClassCastException here.
        animDrawable = ((AnimationDrawable) ivAnimSearch.getBackground());
        animDrawable.start();
        // Stays hidden until startScan finds Bluetooth enabled and makes it visible.
        llSearching.setVisibility(View.GONE);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(clickListener);
        tvProgress.setText(R.string.set_searching);
        // Scanning starts as soon as the view exists. If Bluetooth is off, this shows the enable
        // prompt instead.
        startScan(false);
        return view;
    }

    public static BongX2BindSearchFragment newInstance() {

        Bundle args = new Bundle();

        BongX2BindSearchFragment fragment = new BongX2BindSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, for any request code, shows the ble_enable message and
        // closes the screen after 1.5 seconds.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the Bluetooth enable request sent from startScan, so an
                // accepted prompt restarts the first scan.
                case 1:
                    startScan(false);
                    break;
                default:
                    break;
            }
        } else {
            showMessage(g().getString(R.string.ble_enable));
            finishDelayed();
        }
    }

    /**
     * Scans for BONG_X2 devices for five seconds and then picks the strongest signal; isRescan
     * only changes the progress text. A scanner left from an earlier call is stopped and replaced.
     * When the default adapter is missing or disabled, the system enable prompt is shown with
     * request code 1 instead.
     */
    private void startScan(final boolean isRescan) {
        if (isRescan) {
            tvProgress.setText(R.string.set_searching_again);
        } else {
            tvProgress.setText(R.string.set_searching);
        }
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            llSearching.setVisibility(View.VISIBLE);
            if (scanner != null) {
                scanner.stop();
                scanner = null;
            }
            scanner = new LeScanner(BongModel.BONG_X2);
            ScanCallback callback = new ScanCallback() {
                @Override
                public void onScanFinished() {
                    if (i()) {
                        // pick the device with the strongest valid signal
                        BluetoothDevice bestDevice = null;
                        // Readings must lie strictly between -127 and 0. For example, {A: -60, B:
                        // -80, C: 0} skips C and picks A, since -60 is the highest remaining
                        // value. On a tie, the device the HashMap yields first wins.
                        if (scanner.rssiMap != null) {
                            int maxValue = -127;
                            for (BluetoothDevice bluetoothDevice : scanner.rssiMap.keySet()) {
                                int value = scanner.rssiMap.get(bluetoothDevice);
                                if (value < 0 && value > -127 && value > maxValue) {
                                    maxValue = value;
                                    bestDevice = bluetoothDevice;
                                }
                            }
                        }
                        nearestDevice = bestDevice;
                        // Kept so that reconnect can fall back to the other devices found by this
                        // scan.
                        deviceRssiMap = scanner.rssiMap;
                        // With no usable reading, the user chooses between a rescan and closing.
                        if (nearestDevice == null || nearestDevice.getAddress() == null) {
                            ToastUtil.showChoice(getActivity(), g().getString(R.string.rescan_devices), new Runnable() {
                                @Override
                                public void run() {
                                    startScan(true);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    stopAndFinish();
                                }
                            });
                        } else {
                            // First check of this address, so isRetry is false and the step2
                            // status text is shown.
                            checkAddress2(nearestDevice.getAddress(), false);
                        }
                    }
                }
            };
            long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
            // rssiMap is reset before the scan starts, so only this scan's readings are compared.
            // After 5000 ms, the LeScanner$1 runnable built with this scanner and the callback is
            // posted to the scanner's handler.
            scanner.rssiMap = new HashMap<>();
            scanner.adapter.startLeScan(scanner.leScanCallback);
            scanner.handler.postDelayed(new LeScanner$1(scanner, callback), timeoutMillis);
        } else {
            final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }
    }

    /**
     * Handles the outcome of connector.connect for one address. first marks the initial attempt:
     * its failure gets one retry with a freshly fetched connector, while a failure with first
     * false closes the screen. On success the device is sent screen_on, and only a success result
     * code moves on to BongX2BindConfirmFragment. The listener holds the fragment in a field and
     * checks fragment.i() before acting.
     */
    private static final class ConnectListener implements ConnectCallback {
        final BongX2BindSearchFragment fragment;
        final String mac;
        final boolean first;

        ConnectListener(BongX2BindSearchFragment fragment, String mac, boolean first) {
            this.fragment = fragment;
            this.mac = mac;
            this.first = first;
        }

        @Override
        public void onSuccess() {
            if (fragment.i()) {
                fragment.showStatus(R.string.bong_search_step4);

                fragment.connector.sendCommand(new DeviceCommandRequest(CommandType.screen_on, new ResponseCallback() {
                    @Override
                    public void onSendPerPackage(int i, int i2) {
                    }

                    @Override
                    public void onReceivePerPackage(Object o) {
                        CommandResponse perRsp = (CommandResponse) o;
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onReceive(List list) {
                        final List<CommandResponse> rsp = list;
                        if (!fragment.i()) {
                            return;
                        }
                        // Only the first response in the list is checked. On success, isGoNext is
                        // set and a transaction from fragment.C is built with the four animation
                        // resources and BongX2BindConfirmFragment for this mac.
                        if (rsp.get(0).resultCode == ResultCode.success) {
                            fragment.isGoNext = true;
                            q transaction = fragment.C.a();
                            transaction.a(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                            transaction.a(BongX2BindConfirmFragment.newInstance(mac));
                            transaction.b();
                            transaction.c(fragment);
                            transaction.c();
                        } else {
                            // A non-success code is reported as screen_on not supported, and a new
                            // scan starts; both steps are posted to the fragment's handler.
                            fragment.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showError(fragment.getActivity(), fragment.getString(R.string.order_screen_on_not_support));
                                    fragment.startScan(false);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A send or receive error likewise shows an error and restarts the scan
                        // through the handler.
                        if (fragment.i()) {
                            fragment.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showError(fragment.getActivity(), fragment.getString(R.string.order_screen_on_fail));
                                    fragment.startScan(false);
                                }
                            });
                        }
                    }
                }), fragment.getClass().getName());

            }
        }

        @Override
        public boolean onFailure() {
            if (fragment.i()) {
                // On the first failure, the error is reported, the bong type is set again, the
                // connector is fetched again and the same mac is retried with first false, so a
                // second failure ends the flow.
                if (first) {
                    DialogUtil.showError(fragment.getActivity(), fragment.getString(R.string.ble_connect_error_2));
                    fragment.showStatus(R.string.bong_search_step3_2);
                    BongApp.getComponent().getBleManager().setBongType(BongModel.BONG_X2);
                    fragment.connector = BongApp.getInstance().getConnector();
                    fragment.connector.connect(mac, new ConnectListener(fragment, mac, false));
                } else {
                    // On the second failure, an error is shown and the screen closes after 1.5
                    // seconds.
                    DialogUtil.showError(fragment.getActivity(), fragment.getString(R.string.ble_connect_error));
                    fragment.finishDelayed();
                }
            }
            // Returns false in both branches and when the i() check fails.
            return false;
        }
    }

    /**
     * Drops the current device from deviceRssiMap and checks the next strongest one as a retry,
     * using the same RSSI rules as the scan. For example, with {A: -60, B: -70, C: -90} and A
     * current, B is checked next. With no map, no current device or no valid remaining reading, it
     * falls back to a full rescan. Removals last until the next startScan creates a new map.
     */
    final void reconnect() {
        if (deviceRssiMap != null && nearestDevice != null) {
            deviceRssiMap.remove(nearestDevice);
            BluetoothDevice targetBluetoothDevice = null;
            int maxValue = -127;
            for (BluetoothDevice bluetoothDevice : deviceRssiMap.keySet()) {
                int value = deviceRssiMap.get(bluetoothDevice);
                if (value < 0 && value > -127 && value > maxValue) {
                    maxValue = value;
                    targetBluetoothDevice = bluetoothDevice;
                }
            }
            nearestDevice = targetBluetoothDevice;
            if (nearestDevice != null && nearestDevice.getAddress() != null) {
                checkAddress2(nearestDevice.getAddress(), true);
            } else {
                startScan(true);
            }
        } else {
            startScan(true);
        }
    }

    /**
     * Asks the server through checkAddress whether the device may be bound. The address is sent
     * with colons removed and lower-cased, so "AA:BB:CC:00:11:22" becomes "aabbcc001122". A null
     * address closes the screen after 1.5 seconds. isRetry only picks between the step2 and
     * step2_f status texts.
     */
    private void checkAddress2(final String address, final boolean isRetry) {
        if (address == null) {
            finishDelayed();
        } else {
            final String mac = address.replace(":", "").toLowerCase();
            if (isRetry) {
                showStatus(R.string.bong_search_step2_f);
            } else {
                showStatus(R.string.bong_search_step2);
            }
            LoginedParams params = new LoginedParams();
            params.append("mac", mac);
            final BongX2BindSearchFragment fragment = this;
            BongApp.getComponent().getApi().checkAddress(params)
                    .b(e.g.h.b())
                    .a(e.a.b.a_2.a())
                    .a(new e.e_2() {
                        public void a() {
                        }

                        // A request failure shows a net_wrong confirm, then the screen closes.
                        public void a(Throwable e) {
                            if (fragment.i()) {
                                ToastUtil.showConfirm(fragment.getActivity(), fragment.g().getString(R.string.net_wrong), new Runnable() {
                                    @Override
                                    public void run() {
                                        stopAndFinish();
                                    }
                                });
                            }
                        }

                        public void a(Object o) {
                            BaseModel model = (BaseModel) o;
                            if (fragment.i()) {
                                // Status "0" connects to the address in its original colon form,
                                // not the stripped mac. Status "1" shows an info message and moves
                                // on to the next device. Any other status leaves the screen as it
                                // is.
                                if (model != null && model.success()) {
                                    Status value = (Status) model.getResult();
                                    String status = value == null ? null : value.getStatus();
                                    if (status != null && status.equals("0")) {//不存在，去连接
                                        fragment.showStatus(R.string.bong_search_step3);
                                        BongApp.getComponent().getBleManager().setBongType(BongModel.BONG_X2);
                                        fragment.connector = BongApp.getInstance().getConnector();
                                        fragment.connector.connect(address, new ConnectListener(fragment, address, true));
                                    } else if (status != null && status.equals("1")) {//存在，重连
                                        DialogUtil.showInfo(fragment.getActivity(), mac + fragment.getString(R.string.is_reconnect));
                                        fragment.reconnect();
                                    }
                                } else {
                                    // Without a server message, the user may try the next device
                                    // or close. With a message, that text is shown and the choice
                                    // is a full rescan or close.
                                    if (model == null || TextUtils.isEmpty(model.message)) {
                                        ToastUtil.showChoice(fragment.getActivity(), fragment.g().getString(R.string.need_rescan), new Runnable() {
                                            @Override
                                            public void run() {
                                                fragment.reconnect();
                                            }
                                        }, new Runnable() {
                                            @Override
                                            public void run() {
                                                stopAndFinish();
                                            }
                                        });
                                    } else {
                                        ToastUtil.showChoice(fragment.getActivity(), model.message, new Runnable() {
                                            @Override
                                            public void run() {
                                                fragment.startScan(true);
                                            }
                                        }, new Runnable() {
                                            @Override
                                            public void run() {
                                                fragment.stopAndFinish();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Returns early for res 0 or when the i() check fails. Otherwise it reads the string first,
     * then posts the setText to handler.
     */
    private void showStatus(int res) {
        if (res == 0 || !i()) return;
        final String status = getString(res);
        if (i()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    tvProgress.setText(status);
                }
            });
        }
    }

    /**
     * Disconnects any connector, which is still null before the first connect, then finishes the
     * host activity only if the i() check passes.
     */
    final void stopAndFinish() {
        if (connector != null) {
            connector.disconnect();
        }
        if (i()) {
            getActivity().finish();
        }
    }

    final void finishDelayed() {
        // Runs stopAndFinish on handler after 1500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopAndFinish();
            }
        }, 1500);
    }


    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                // Only the right view, the close control set up in onCreateView, is handled.
                case R.id.right:
                    stopAndFinish();
                    break;
            }
        }
    };

    @Override
    public boolean onBackPressed() {
        // Back closes the whole flow and returns true in every case.
        stopAndFinish();
        return true;
    }

    @Override
    public void o() {
        super.o();
    }

    @Override
    public void b(boolean hidden) {
        super.b(hidden);
        // Hiding the fragment stops the scan. Showing it again after the confirm step was reached
        // (isGoNext) tries the next device from deviceRssiMap and then clears the flag.
        if (hidden) {
            if (scanner != null) {
                scanner.stop();
                scanner = null;
            }
        } else if (isGoNext) {
            reconnect();
            isGoNext = false;
        }
    }

    @Override
    public void m() {
        super.m();
    }

    @Override
    public void d() {
        super.d();
        // Unbinds the views, then stops and drops any running scanner.
        ButterKnife.unbind(this);
        if (scanner != null) {
            scanner.stop();
            scanner = null;
        }
    }
}
