/*
 * Thin static wrappers over the Hawk key-value store. Every method is synchronized on the HawkUtil
 * class, so calls made through this wrapper run one at a time.
 */
package unnamed;

import com.orhanobut.hawk.Hawk;

public class HawkUtil {

    public static final String tag = HawkUtil.class.getSimpleName();

    public synchronized static <T> boolean put(String key, T t) {
        return Hawk.put(key, t);
    }

    /**
     * Returns the stored value for key, or t when Hawk holds none.
     */
    public synchronized static <T> T getOrDefault(String key, T t) {
        return Hawk.get(key, t);
    }

    public synchronized static <T> T get(String key) {
        return Hawk.get(key);
    }

    public synchronized static boolean remove(String key) {
        return Hawk.remove(key);
    }

    public synchronized static boolean clear() {
        return Hawk.clear();
    }

}
