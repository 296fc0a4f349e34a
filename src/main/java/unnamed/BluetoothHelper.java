/*
 * Checks whether the default Bluetooth adapter is on and, if not, asks the system to enable it
 * through the fragment, with the outcome delivered to the fragment's onActivityResult under
 * requestCode.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 蓝牙设备接管帮助类
 */
public final class BluetoothHelper {

    /**
     * 打开系统蓝牙
     *
     * @param fragment    用于打开系统activity并返回结果
     * @param requestCode 请求码
     * @return 如果蓝牙已经打开则返回true，
     */
    public static boolean requestBluetoothEnable(Fragment fragment, int requestCode) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean isenable;
        try {
            isenable = mBluetoothAdapter.isEnabled();
            if (!isenable) {
                fragment.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                        requestCode);

            }
        } catch (Exception e) {
            // A missing adapter or any other failure reports Bluetooth as off.
            isenable = false;
        }
        return isenable;
    }


}
