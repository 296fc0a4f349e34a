/*
 * Converts dp to pixels by scaling with densityDpi / 160, e.g. 10dp at 480 dpi gives 30px.
 */
package unnamed;

import android.content.Context;

public final class DensityUtils {

    public static float dpToPx(final float dp, Context context){
        float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return dp * scale;
    }

    public static float dipToPx(Context context, float dp) {
        return dpToPx(dp, context);
    }

}
