/*
 * Converts and reshapes bitmaps for avatars and badges. decodeUri reads an image's bounds first,
 * then decodes it again at a power-of-two sample size. scaleBitmap caps the longer side at
 * AVATAR_SIZE. The circle, rounded, bordered and grey variants each draw the source onto a new
 * ARGB_8888 bitmap and leave the source as it was. toBytes is the only method that recycles its
 * input, so it must come last in any chain.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers: drawables to bitmaps, decoding within a size, scaling avatars down, and the
 * round, circle, bordered and grey copies that avatars and badges are shown as.
 */
public final class BitmapUtils {
    /** Avatars are saved at most this many pixels on a side. */
    private static final int AVATAR_SIZE = 320;

    private BitmapUtils() {
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is, not copied. Any other drawable is drawn at
     * its intrinsic size, raised to 1 because drawables without one report -1 and createBitmap
     * rejects sizes below 1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Decodes an image, sampled down so that it is not much larger than maxWidth x maxHeight. */
    public static Bitmap decodeUri(ContentResolver resolver, Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight. Decoding consumes the stream, so
            // it is closed and opened again for the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            if (in != null) in.close();
            int sample = 1;
            // Doubles the sample while one more halving still leaves both sides at or above the
            // limits. A 4000x3000 image with 1000x1000 limits stops at sample 2 (4000/4 = 1000,
            // but 3000/4 = 750), so it decodes to about 2000x1500.
            while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = resolver.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) in.close();
            return bitmap;
        } catch (IOException | SecurityException e) {
            // An unreadable or forbidden uri gives null instead of an exception, so callers must
            // check the result.
            return null;
        }
    }

    /** A copy no larger than the avatar size, keeping the aspect ratio. */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max <= AVATAR_SIZE) {
            return bitmap;
        }
        // A 640x480 bitmap gives a scale of 0.5 and a 320x240 copy. Each side is kept at least 1
        // pixel.
        float scale = AVATAR_SIZE / (float) max;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Shifts the canvas so that a circle centred on the source fills the square output. For a
        // 200x100 source, size is 100 and the shift is (-50, 0), so the circle at (100, 50) with
        // radius 50 lands centred and the sides are cropped.
        canvas.translate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
        return output;
    }

    /**
     * This and the three methods below all return the same centred circle crop.
     */
    public static Bitmap toAvatarBitmap(Bitmap bitmap) {
        return toCircleBitmap(bitmap);
    }

    public static Bitmap toDisplayBitmap(Bitmap bitmap) {
        return toCircleBitmap(bitmap);
    }

    public static Bitmap createDisplayBitmap(Bitmap bitmap) {
        return toCircleBitmap(bitmap);
    }

    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        return toCircleBitmap(bitmap);
    }

    /** A copy with rounded corners (a tenth of the shorter side). */
    public static Bitmap toRounded(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A 200x100 bitmap gets corners of radius 10.
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /** A circle copy inside a ring of the given colour. */
    public static Bitmap addBorder(Bitmap bitmap, int color) {
        Bitmap circle = toCircleBitmap(bitmap);
        // The ring is a twentieth of the circle's width but at least 2 pixels, so a 100-pixel
        // circle gets a 5-pixel ring in a 110-pixel output. The coloured disc is drawn first, so
        // the photo covers all of it except the ring.
        int border = Math.max(2, circle.getWidth() / 20);
        int size = circle.getWidth() + border * 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        canvas.drawBitmap(circle, border, border, null);
        return output;
    }

    public static Bitmap toGrayBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 leaves only luminance, so colours turn grey and alpha is kept.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /** The grey copy that badges not yet earned are shown as. */
    public static Bitmap processBitmap(Bitmap bitmap) {
        return toGrayBitmap(bitmap);
    }

    /** PNG bytes of the bitmap, which is recycled afterwards. */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect. The bitmap is recycled right after
        // compressing, so the caller must not draw or reuse it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
