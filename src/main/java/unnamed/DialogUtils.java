/*
 * Shows modal Android alert dialogs that run caller-supplied Runnables when their buttons are
 * tapped. Each public show method drops the request when the activity is null or finishing.
 * Otherwise it takes a themed builder from buildDialog, sets whether the dialog can be cancelled,
 * attaches one or two buttons and shows the dialog at once. buildDialogFromResId instead returns
 * an unshown builder for the caller to finish.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.dalrerel.bong.R;

public final class DialogUtils {
    public static void showDialog(final Activity activity, String message, final Runnable positive) {
        // On a null or finishing activity no dialog appears, so positive is never run.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = buildDialog(activity, null, message);
        // With cancel disabled, back presses and outside touches do not dismiss the dialog, so the
        // user must tap OK.
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override public final void onClick(DialogInterface dialog, int which) {
                // A null callback is allowed; the button then only dismisses the dialog.
                if (positive != null) {
                    positive.run();
                }
            }
        }).show();
    }

    /**
     * Offers OK and Cancel, with the Cancel label placed on the neutral button, which runs neutral
     * when tapped.
     */
    public static void showDialogWithNeutral(final Activity activity, String message, final Runnable positive, final Runnable neutral) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = buildDialog(activity, null, message);
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override public final void onClick(DialogInterface dialog, int which) {
                if (positive != null) {
                    positive.run();
                }
            }
        }).setNeutralButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override public final void onClick(DialogInterface dialog, int which) {
                if (neutral != null) {
                    neutral.run();
                }
            }
        }).show();
    }

    /**
     * Uses the same two-button layout with caller-chosen labels: positiveButton labels the
     * positive slot, and negativeButton labels the neutral slot, whose tap runs neutral.
     */
    public static void showCustomDialog(final Activity activity, String message, String positiveButton,
                                        String negativeButton, final Runnable positive, final Runnable neutral) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = buildDialog(activity, null, message);
        builder.setCancelable(false);
        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override public final void onClick(DialogInterface dialog, int which) {
                if (positive != null) {
                    positive.run();
                }
            }
        }).setNeutralButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override public final void onClick(DialogInterface dialog, int which) {
                if (neutral != null) {
                    neutral.run();
                }
            }
        }).show();
    }

    public static void showCancelableDialog(final Activity activity, String message, String positiveButton,
                                            String negativeButton, final Runnable positive, final Runnable neutral) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = buildDialog(activity, null, message);
        // Unlike the other show methods, back or an outside touch dismisses this dialog. No cancel
        // listener is set, so such a dismissal runs neither positive nor neutral.
        builder.setCancelable(true);
        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override public final void onClick(DialogInterface dialog, int which) {
                if (positive != null) {
                    positive.run();
                }
            }
        }).setNeutralButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override public final void onClick(DialogInterface dialog, int which) {
                if (neutral != null) {
                    neutral.run();
                }
            }
        }).show();
    }

    /**
     * Applies the like_dialog style and sets message and title only when they are non-null, so a
     * null leaves that part out.
     */
    private static AlertDialog.Builder buildDialog(Activity act, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act, R.style.like_dialog);
        if (message != null) {
            builder.setMessage(message);
        }
        if (title != null) {
            builder.setTitle(title);
        }
        return builder;
    }

    /**
     * The resolved string is passed in the title position and the message is null, so the dialog
     * shows only a title. An id of 0 or less gives a builder with neither. The caller adds buttons
     * and calls show.
     */
    public static AlertDialog.Builder buildDialogFromResId(final Activity activity, int message) {
        return buildDialog(activity, message > 0 ? activity.getResources().getString(message) : null, (String) null);
    }
}
