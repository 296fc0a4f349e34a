/*
 * Lets a screen show a progress indicator with a message and dismiss it.
 */
package unnamed;

public interface ProgressView {
	void showProgress(String message);

	void dismissProgress();
}
