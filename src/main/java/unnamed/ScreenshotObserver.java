package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Watches the media store for new images while a share screen is shown (ShareActivity registers
 * and unregisters the two observers) and tells the listener about each one that is a screenshot
 * taken since startTime. Each path is reported once.
 */
public final class ScreenshotObserver {

    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screencap", "截屏"};

    private static ScreenshotObserver instance;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<String> callbackPaths = new ArrayList<>();
    public ScreenshotListener listener;
    public long startTime;
    public MediaContentObserver internalObserver;
    public MediaContentObserver externalObserver;

    private ScreenshotObserver(Context context) {
        this.context = context;
    }

    public static ScreenshotObserver getInstance(Context context) {
        checkThread();
        if (instance == null) {
            instance = new ScreenshotObserver(context.getApplicationContext());
        }
        return instance;
    }

    /** The observers are registered and read on the main thread only. */
    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ScreenshotObserver must be used on the main thread");
        }
    }

    /** Reads the newest image of uri and reports it if it is a screenshot not yet reported. */
    void handleChange(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long dateTaken = cursor.getLong(1);
            if (path != null && dateTaken >= startTime && isScreenshot(path) && !callbackPaths.contains(path)) {
                callbackPaths.add(path);
                if (listener != null) {
                    listener.onScreenshotTaken(path);
                }
            }
        } catch (Exception e) {
            Log.e("ScreenshotObserver", "handleChange ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean isScreenshot(String path) {
        String lower = path.toLowerCase(Locale.US);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public final class MediaContentObserver extends ContentObserver {
        private final Uri uri;

        public MediaContentObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleChange(uri);
        }
    }
}
