/*
 * Interface for fetching a string by integer resource id.
 */
package unnamed;

public interface ResourceLookup {
    String getString(int resId);
}
