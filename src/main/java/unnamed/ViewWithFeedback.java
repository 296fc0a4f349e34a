package unnamed;

/**
 * Marker interface combining BaseView (for presenter type T) and FeedbackView. It adds no methods.
 */
public interface ViewWithFeedback<T> extends BaseView<T>, FeedbackView {
}
