/*
 * Blurs a bitmap with the RenderScript intrinsic blur into a mutable copy and then releases the
 * RenderScript objects it made. On older platforms or on failure the input bitmap is returned
 * unblurred.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

public final class BlurUtils {
	/**
	 * RenderScript fast blur.
	 *
	 * @param bitmap
	 * @param radius
	 * @return Bitmap
	 */
	@SuppressLint("NewApi")
	public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
		// the more the blurrier
		float blurRadius = radius <= 0 ? 0.5f : radius > 25 ? 25f : radius;
		// Blurs only above Jelly Bean; on that level and below the input comes back unchanged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			// The copy receives the result, so the input bitmap is not written to.
			Bitmap outBitmap = bitmap.copy(bitmap.getConfig(), true);
			RenderScript rs = null;
			Allocation tmpIn = null;
			Allocation tmpOut = null;
			ScriptIntrinsicBlur theIntrinsic = null;
			try {
				rs = RenderScript.create(context);
				rs.setMessageHandler(new RenderScript.RSMessageHandler());

				tmpIn = Allocation.createFromBitmap(rs, bitmap,
						Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
				tmpOut = Allocation.createTyped(rs, tmpIn.getType());
				theIntrinsic = ScriptIntrinsicBlur.create(rs,
						Element.U8_4(rs));
				// The radius arrives clamped into the (0, 25] range the intrinsic accepts; 0
				// becomes 0.5 and 40 becomes 25.
				theIntrinsic.setRadius(blurRadius);
				theIntrinsic.setInput(tmpIn);
				theIntrinsic.forEach(tmpOut);
				tmpOut.copyTo(outBitmap);
			} catch (Exception e) {
				Log.e("Blur", "fastBlur: ", e);
				// Returning here still runs the finally block below.
				return bitmap;
			} finally {
				if (theIntrinsic != null) {
					theIntrinsic.destroy();
					theIntrinsic = null;
				}
				if (tmpIn != null) {
					tmpIn.destroy();
					tmpIn = null;
				}
				if (tmpOut != null) {
					tmpOut.destroy();
					tmpOut = null;
				}
				if (rs != null) {
					rs.finish();
					rs.destroy();
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// On API 23 and later all cached RenderScript contexts are also released.
					RenderScript.releaseAllContexts();
				}
			}
			return outBitmap;
		}
		return bitmap;
	}
}
