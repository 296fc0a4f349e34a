/*
 * Mutable holder that pairs two values of independent types, one and two.
 */
package unnamed;

public final class RxResult<T, R> {
  public T one;
  public R two;

  @Override public final String toString() {
    return "RxResult{" +
        "one=" + one +
        ", two=" + two +
        '}';
  }
}
