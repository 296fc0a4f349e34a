// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode), which no registry serves: the camera scan
// view of the group scan screen. No camera is had here, so it is a plain frame.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZXingView extends FrameLayout {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
