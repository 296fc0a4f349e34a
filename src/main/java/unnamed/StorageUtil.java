/*
 * Resolves storage locations. getCacheDir returns the app's external cache directory, or the
 * external storage root when no Context is given. getDatabaseDir derives the databases directory
 * from the files directory.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Get Storage location
 */
public class StorageUtil {

    /**
     * Tag.
     */
    public static final String tag = StorageUtil.class.getSimpleName();

    public static File getCacheDir(Context context) {
        File file;
        if (context != null) {
            file = context.getExternalCacheDir();
            // getExternalCacheDir returns null when external storage is unavailable, and that null
            // is returned as is. The result of mkdir is ignored, so the returned directory might
            // not exist.
            if (file != null && !file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.mkdir();
            }
        } else {
            // Without a context, the external storage root is used only while media is mounted;
            // otherwise the result is null.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                file = Environment.getExternalStorageDirectory();
            } else {
                file = null;
            }
        }
        return file;
    }

    /**
     * @param context context
     * @return database folder
     */
    public static String getDatabaseDir(Context context) {
        String result = null;

        if (context != null) {
            // Every "/files" substring in the path is replaced; e.g. /data/user/0/pkg/files
            // becomes /data/user/0/pkg/databases. A null context gives null.
            result = context.getFilesDir().getAbsolutePath().replace("/files", "/databases");
        }

        return result;
    }
}
