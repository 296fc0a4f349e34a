/*
 * Shows short toasts through one Toast, built on the application instance on first use and reused
 * afterwards. Each call replaces that toast's text and shows it again.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import cn.dalrerel.bong.BongApp;

/**
 * show toast
 */
public final class ToastUtil {

    private static Toast toast;

    public static void showToast(String message) {
        // The static toast is created once and reused. Toasts must be built and shown on a thread
        // with a Looper, normally the main thread.
        if (toast == null) {
            toast = Toast.makeText(BongApp.getInstance(), message, Toast.LENGTH_SHORT);
        }
        toast.setText(message);
        toast.show();
    }

    public static void showToastRes(int stringRes) {
        try {
            Context context = BongApp.getInstance();
            if (toast == null) {
                toast = Toast.makeText(BongApp.getInstance(), context.getString(stringRes), Toast.LENGTH_SHORT);
            }
            toast.setText(context.getString(stringRes));
            toast.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
