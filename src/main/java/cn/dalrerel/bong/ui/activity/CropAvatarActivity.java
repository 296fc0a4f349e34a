/*
 * Loads an image from the URI in the "fileName" extra, caps its longer side at 2048 px and shows
 * it in a crop view locked to a square frame. The crop button stores the result in a static field
 * and finishes with RESULT_OK, so the caller reads it through getCroppedBitmap once the result
 * arrives. If decoding, scaling or cropping fails, a toast is shown and the activity finishes.
 */
package cn.dalrerel.bong.ui.activity;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.edmodo.cropper.CropImageView;

import cn.dalrerel.bong.R;

import unnamed.BitmapUtils;
import unnamed.ToastUtil;

public class CropAvatarActivity extends BaseActivity {

    /**
     * Static, so the crop outlives this activity instance for the caller to read; the crop button
     * handler is its only writer.
     */
    private static Bitmap croppedBitmap = null;

    private int aspectRatioX = 10;
    private int aspectRatioY = 10;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The ratio fields round-trip through the instance state under these two keys; onCreate
        // still configures the view with a fixed 10:10 ratio.
        outState.putInt("ASPECT_RATIO_X", aspectRatioX);
        outState.putInt("ASPECT_RATIO_Y", aspectRatioY);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt yields 0 for a key that is absent from the bundle.
        aspectRatioX = savedInstanceState.getInt("ASPECT_RATIO_X");
        aspectRatioY = savedInstanceState.getInt("ASPECT_RATIO_Y");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarTint(R.color.color_theme);
        setContentView(R.layout.activity_crop_avatar);

        String fileName = getIntent().getStringExtra("fileName");
        final CropImageView cropImageView = (CropImageView) findViewById(R.id.ci);
        cropImageView.setAspectRatio(10, 10);
        cropImageView.setFixedAspectRatio(true);
        ContentResolver resolver = getContentResolver();
        Bitmap bitmap = null;
        try {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The screen's pixel width and height are passed with the URI; any exception is logged
            // and leaves bitmap null, which leads to the "get pic failed" branch below.
            bitmap = BitmapUtils.decodeUri(resolver, Uri.parse(fileName), dm.widthPixels, dm.heightPixels);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage(), e);
        }
        if (bitmap != null) {
            if (bitmap.getWidth() > 2048 || bitmap.getHeight() > 2048) {
                // Scale down so that the longer side is 2048 px, keeping the aspect ratio
                int newWidth = 2048;
                int newHeight = 2048;
                // Landscape 4000x3000 gives newHeight = 3000/4000*2048 = 1536, so 2048x1536;
                // portrait 1500x3000 gives newWidth = 1500/3000*2048 = 1024, so 1024x2048.
                if (bitmap.getWidth() >= bitmap.getHeight()) {
                    newHeight = (int) (bitmap.getHeight() * 1d / bitmap.getWidth() * 2048);
                } else {
                    newWidth = (int) (bitmap.getWidth() * 1d / bitmap.getHeight() * 2048);
                }
                Bitmap sourceBitmap = bitmap;
                float scaleWidth = ((float) newWidth) / sourceBitmap.getWidth();
                float scaleHeight = ((float) newHeight) / sourceBitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                // The scaled copy is made with filtering on, and only then is the oversized
                // original recycled.
                bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
                sourceBitmap.recycle();
                if (bitmap != null) {
                    cropImageView.setImageBitmap(bitmap);
                    cropImageView.invalidate();
                } else {
                    ToastUtil.showToast(getString(R.string.scale_pic_failed));
                    // finish() does not end onCreate, so the crop button below is still wired up.
                    finish();
                }
            } else {
                cropImageView.setImageBitmap(bitmap);
                cropImageView.invalidate();
            }
        } else {
            Log.e("CropAvatarActivity", "bitmap == null");
            ToastUtil.showToast(getString(R.string.get_pic_failed));
            finish();
        }
        Button button = (Button) findViewById(R.id.cropBtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // On success the result is RESULT_OK; on an exception the result is never set,
                    // so the caller gets the activity's default cancelled result.
                    croppedBitmap = cropImageView.getCroppedImage();
                    setResult(RESULT_OK);
                    finish();
                } catch (Exception e) {
                    ToastUtil.showToast(getString(R.string.cut_failed));
                    finish();
                }
            }
        });
    }

    /**
     * Returns the most recent crop in this process, or null if none has succeeded yet.
     */
    public static Bitmap getCroppedBitmap() {
        return croppedBitmap;
    }
}
