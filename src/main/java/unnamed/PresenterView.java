/*
 * Combines BaseView and ProgressView into one contract for presenter-driven screens.
 */
package unnamed;

public interface PresenterView<T> extends BaseView<T>, ProgressView {

}
