package unnamed;

/**
 * Told the file path of each new screenshot that ScreenshotObserver finds.
 */
public interface ScreenshotListener {
    void onScreenshotTaken(String path);
}
