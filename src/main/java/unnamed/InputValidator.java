package unnamed;

import android.text.TextUtils;

/**
 * Input rules of the account screens.
 */
public final class InputValidator {

    /**
     * A password needs at least six characters, the length the older register and reset screens
     * asked for.
     */
    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && password.length() >= 6;
    }
}
