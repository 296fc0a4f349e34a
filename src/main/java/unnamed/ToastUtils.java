/*
 * Shows short in-activity messages as Croutons: every public Activity method ends in one of two
 * display routines that skip a null or finishing activity or an empty message, pick a layout by
 * activity class, and post the work to the UI thread. The success, warning and error variants
 * differ only in the Style they build, mainly the background colour, and in duration: 1000 ms by
 * default, 3000 ms for the long success message. Each display first clears the activity's existing
 * Croutons so only the latest message shows.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.LoginAndRegisterActivity;
import cn.dalrerel.bong.ui.activity.MainActivity;

import io.github.fantasyrqg.crouton.Configuration;
import io.github.fantasyrqg.crouton.Crouton;
import io.github.fantasyrqg.crouton.Style;

/** Toast工具 */
public final class ToastUtils {
	/**
	 * Uses the 36 dp style for one second.
	 */
	public static void showToast(final Activity activity, final String message) {
		showToastWithDuration(activity, message, 1000);
	}

	/** Without an activity the message goes to the application toast of ToastUtil. */
	public static void showToast(final String message) {
		ToastUtil.showToast(message);
	}

	public static void showToastWithDuration(final Activity activity,
			final String message, final int duration) {
		// Drops the message silently for a null or finishing activity or an empty text, so callers
		// need no checks of their own.
		if (activity == null || activity.isFinishing()
				|| TextUtils.isEmpty(message)) {
			return;
		}
		// Zero means no custom layout, so Crouton's own layout is used for activities outside the
		// three known classes.
		int layout = 0;
		if (activity instanceof MainActivity) {
			layout = R.layout.view_toast_white;
		} else if (activity instanceof CommonActivity
				|| activity instanceof LoginAndRegisterActivity) {
			layout = R.layout.view_toast;
		}
		final int finalLayout = layout;
		// Posting to the UI thread lets callers invoke this from background threads.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Clearing first replaces any pending or visible Crouton instead of queueing
				// behind it.
				Crouton.clearCroutonsForActivity(activity);
				Style style = new Style.Builder()
						.setHeight(NumberUtil.dpToPx(activity, 36))
						.setTextColor(
								2131558635)
						.setBackgroundColorValue(
								activity.getResources().getColor(R.color.tipGray))
						.build();
				if (finalLayout == 0) {
					Crouton.makeText(activity, message, style)
							.setConfiguration(
									new Configuration.Builder()
											.setDuration(duration).build())
							.show();
				} else
					Crouton.makeText(activity, message, style, finalLayout)
							.setConfiguration(
									new Configuration.Builder()
											.setDuration(duration).build())
							.show();
			}
		});
	}

	public static void showWarningToast(final Activity activity,
			final String message) {
		// The orange background sets warnings apart; green is used for success and red for errors
		// below.
		Style style = new Style.Builder()
				.setHeight(NumberUtil.dpToPx(activity, 32))
				.setTextSize(13)
				.setTextColor(2131558635)
				.setBackgroundColorValue(
						activity.getResources().getColor(R.color.tipOrange))
				.build();
		showStyledToast(activity, message, style);
	}

	/**
	 * String resources go through the success style, not the neutral one.
	 */
	public static void showToastResource(Activity activity,
			@StringRes int textId) {
		if (activity != null) {
			showSuccessToast(activity, activity.getString(textId));
		}
	}

	public static void showSuccessToast(final Activity activity,
			final String message) {
		Style style = new Style.Builder()
				.setTextSize(13)
				.setHeight(NumberUtil.dpToPx(activity, 32))
				.setTextColor(2131558635)
				.setBackgroundColorValue(
						activity.getResources().getColor(R.color.tipGreen))
				.build();
		showStyledToast(activity, message, style);
	}

	public static void showLongSuccessToast(final Activity activity,
			final String message) {
		Style style = new Style.Builder()
				.setTextSize(13)
				.setHeight(NumberUtil.dpToPx(activity, 32))
				.setTextColor(2131558635)
				.setBackgroundColorValue(
						activity.getResources().getColor(R.color.tipGreen))
				.build();
		// Same green style as showSuccessToast but shown for three seconds.
		showStyledToastWithDuration(activity, message, style, 3000);
	}

	public static void showErrorResource(Activity activity,
			@StringRes int textId) {
		if (activity != null) {
			showErrorToast(activity, activity.getString(textId));
		}
	}

	public static void showErrorToast(final Activity activity,
			final String message) {
		Style style = new Style.Builder()
				.setHeight(NumberUtil.dpToPx(activity, 32))
				.setTextSize(13)
				.setTextColor(2131558635)
				.setBackgroundColorValue(
						activity.getResources().getColor(R.color.tipRed))
				.build();
		showStyledToast(activity, message, style);
	}

	private static void showStyledToast(final Activity activity,
			final String message, final Style style) {
		showStyledToastWithDuration(activity, message, style, 1000);
	}

	/**
	 * Repeats the guard, layout choice and clearing of showToastWithDuration, but with the
	 * caller's style.
	 */
	private static void showStyledToastWithDuration(final Activity activity,
			final String message, final Style style, final int duration) {
		if (activity == null || activity.isFinishing()
				|| TextUtils.isEmpty(message)) {
			return;
		}
		int layout = 0;
		if (activity instanceof MainActivity) {
			layout = R.layout.view_toast_white;
		} else if (activity instanceof CommonActivity
				|| activity instanceof LoginAndRegisterActivity) {
			layout = R.layout.view_toast;
		}
		final int finalLayout = layout;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Crouton.clearCroutonsForActivity(activity);
				if (finalLayout == 0) {
					Crouton.makeText(activity, message, style)
							.setConfiguration(
									new Configuration.Builder()
											.setDuration(duration).build())
							.show();
				} else
					Crouton.makeText(activity, message, style, finalLayout)
							.setConfiguration(
									new Configuration.Builder()
											.setDuration(duration).build())
							.show();
			}
		});
	}
}
