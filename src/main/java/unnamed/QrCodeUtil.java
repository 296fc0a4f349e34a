/*
 * Builds a QR code bitmap for a per-user download link with the given size, border and background.
 * The user id goes into the k parameter, and the link is passed through ParamUtils.encodeParam.
 */
package unnamed;

import android.graphics.Bitmap;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * 二维码生成
 */
public final class QrCodeUtil {
    /**
     * @param size 二维码高度和宽度
     */
    public static Bitmap createQrCode(int userId, int size, int border, Bitmap bgImage) {
        String content = String.format("http://app.example/download/?k=%1$s", String.valueOf(userId));
        // The QR code holds this encoded string, not the raw link.
        String encode = ParamUtils.encodeParam((Object) content);

        return QRCodeEncoder.syncEncodeQRCode(encode, size, border, bgImage);
    }
}
