package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp, sp and pixels with the display metrics of a context, and reads the screen
 * size.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float dpToPx(Context context, float dp) {
        return dp * getDisplayMetrics(context).density;
    }

    public static float dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** A length in CSS pixels of a web page (density-independent) in screen pixels. */
    public static float toPixels(Context context, float cssPx) {
        return dpToPx(context, cssPx);
    }

    public static float spToPx(Context context, float sp) {
        return sp * getDisplayMetrics(context).scaledDensity;
    }

    /** A size given in percent of the screen width, in dp. */
    public static float getScaledSize(Context context, float percentOfWidth) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics.widthPixels / metrics.density * percentOfWidth / 100f;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }
}
