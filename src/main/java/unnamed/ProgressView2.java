package unnamed;

/**
 * Contract for views that show a message while work is in progress.
 */
public interface ProgressView2 {
	void showProgress(String message);

	void dismissProgress();
}
