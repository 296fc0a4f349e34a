package unnamed;

/**
 * Base of the contracts' presenters. start and stop are optional: presenters that load on their
 * own (HomeFragmentPresenter, the bind and settings presenters) don't implement them.
 */
public interface BasePresenter {
    default void start() {
    }

    default void stop() {
    }
}
