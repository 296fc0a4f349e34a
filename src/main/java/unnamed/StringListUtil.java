/*
 * Looks up a string's position in a list, defaulting to 0, and declares the callback that receives
 * a selected pair of strings.
 */
package unnamed;

import java.util.ArrayList;

/**
 * <b>StringListUtil</b> <br>
 * StringListUtil
 */

public final class StringListUtil {

    public static int indexOfOrZero(ArrayList<String> data, String candidate) {
        // An empty list or a null candidate gives 0; a null list throws NullPointerException.
        if (data.size() != 0 && candidate != null) {
            int index = data.indexOf(candidate);
            // A not-found result (-1) maps to 0, the same as a match at index 0; e.g. "b" in [a,
            // b, c] gives 1 and "z" gives 0.
            return index > 0 ? index : 0;
        }

        return 0;
    }

    public interface OnPairSelectListener {
        void onPairSelected(String left, String right);
    }
}
