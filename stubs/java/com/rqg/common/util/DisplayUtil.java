// Stand-in for the maker's own library com.rqg.common (not published): the display helper that
// the app calls.
package com.rqg.common.util;

import android.content.Context;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static float dp2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
