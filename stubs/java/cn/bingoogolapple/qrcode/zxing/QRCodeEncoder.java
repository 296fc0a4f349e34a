// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode), which no registry serves: encodes text as
// a QR code with the served ZXing core and draws it over a background image.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeEncoder {

    /** A size x size bitmap of the code with a quiet zone of border modules; null if it can't encode. */
    public static Bitmap syncEncodeQRCode(String content, int size, int border, Bitmap bgImage) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, border);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (bgImage != null) {
            canvas.drawBitmap(bgImage, null, new Rect(0, 0, size, size), null);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (matrix.get(x, y)) {
                    canvas.drawPoint(x, y, paint);
                }
            }
        }
        return bitmap;
    }
}
