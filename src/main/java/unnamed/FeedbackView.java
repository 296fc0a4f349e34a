/*
 * Lets a view report outcomes to the user from string resource ids: tips at four levels, a warning
 * dialog with title and content, and a progress dialog that is shown and closed.
 */
package unnamed;

import android.support.annotation.StringRes;

public interface FeedbackView {

    void showTopTip(@StringRes int text);

    void showWarnTip(@StringRes int text);

    void showErrorTip(@StringRes int text);

    void showSuccessTip(@StringRes int text);

    void showWarnDialog(@StringRes int title, @StringRes int content);

    void showProgressDialog(@StringRes int text);

    void closeProgressDialog();
}
