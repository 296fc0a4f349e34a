/*
 * Generic result callback that delivers either a typed value on success or an integer code.
 */
package unnamed;

public interface Callback<T> {
    void onResult(T success);

    void onCode(int code);
}
